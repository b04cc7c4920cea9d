/*
 * Copies the AI target into the computer cursor fields, moves the computer cursor there, updates
 * the turn display, then has the computer shoot.
 */
package com.elbetia.seabattle;

final class SyncCursorTask implements Runnable {
	private MultiPlayerActivity activity;

	SyncCursorTask(MultiPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.cpuCursorRow = activity.aiTargetRow;
		activity.cpuCursorColumn = activity.aiTargetCol;
		activity.moveComputerCursor(activity.aiTargetRow, activity.aiTargetCol);
		activity.updateTurnDisplay();
		activity.computerShoot();
	}
}
