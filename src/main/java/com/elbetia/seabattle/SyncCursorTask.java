package com.elbetia.seabattle;

final class SyncCursorTask implements Runnable {
	private MultiPlayerActivity activity;

	SyncCursorTask(MultiPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The cursor fields are set first, so the timer's periodic moveComputerCursor uses the
		// same cell that is shot at next.
		activity.cpuCursorRow = activity.cpuTargetRow;
		activity.cpuCursorColumn = activity.cpuTargetColumn;
		activity.moveComputerCursor(activity.cpuTargetRow, activity.cpuTargetColumn);
		activity.updateTurnDisplay();
		activity.computerShoot();
	}
}
