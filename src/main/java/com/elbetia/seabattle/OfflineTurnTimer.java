package com.elbetia.seabattle;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread and acts only in offline games that are still running.
 */
final class OfflineTurnTimer extends TimerTask {
	private MultiPlayerActivity activity;

	OfflineTurnTimer(MultiPlayerActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public final void run() {
		if(activity.connectionMode.equals("offline")) {//if offline game

			if(activity.engine!=null && activity.gameOverShown==false && activity.gameFinished==false) {//if the engine is set and the game is running

				if(activity.currentTurn.equals("player")) {
					if(activity.engine.d()!=null && activity.engine.d()== activity.gameScene) {//only if game scene

						if(activity.cpuBusy==true && activity.connectionMode.equals("offline")) {
							//count up; after 500 ticks the computer takes its turn
							activity.cpuDelay++;
							// The computer moves once cpuDelay passes 500, i.e. on the 501st tick
							// of the player's turn while cpuBusy stays true.
							if(activity.cpuDelay > 500 && (activity.remainingSeconds >= 0 || activity.gameMode.equals("normal"))) {
								// In timer mode the outer test needs remainingSeconds >= 0, so this branch
								// is taken only when remainingSeconds is exactly 0.
								if(activity.gameMode.equals("timer") && activity.remainingSeconds <= 0) {
									activity.cpuDelay=0;
									activity.currentTurn="computer";
									activity.updateTurnIndicator();
									activity.startTurnClock();
									if(activity.playerCursor!=null) {
										activity.playerCursor.b(-1000.0f, activity.playerCursor.h());//move out
									}

									activity.handlePlayerTimeout();

									// cpuBusy is cleared last, which stops the counting until it
									// is set again.
									activity.cpuBusy=false;
								} else {
									//reset
									activity.cpuDelay=0;
									activity.currentTurn="computer";
									activity.updateTurnIndicator();
									activity.startTurnClock();
									activity.startComputerTurn();


									activity.cpuBusy=false;

									activity.updateTurnDisplay();
								}
							}
						}
					}
					//player's turn
					if(activity.engine.d()== activity.gameScene  && activity.connectionMode.equals("offline"))
					{
						// The player cursor is moved every 10th tick, and the computer cursor
						// every 20th.
						activity.gameTicks++;

						if(activity.gameTicks%10==0)
						{
							if(activity.playerCursor!=null) {
								// The cursor is moved only while g() is strictly between 0 and
								// screenWidth.
								if(activity.playerCursor.g()>0 && activity.playerCursor.g()<MultiPlayerActivity.screenWidth) {
									//move the cursor
									activity.movePlayerCursor(activity.playerCursorRow, activity.playerCursorColumn);
								}
							}
						} //end show cursor
					}
				} else {
					//cpu turn
					if(activity.engine.d()== activity.gameScene) {//only if game scene is showing
						activity.gameTicks++;
						//set the enemy offline cursor movement here
						if(activity.gameMode.equals("timer") && activity.remainingSeconds <= 0 && activity.gameTicks%20==0 && activity.computerCursor!=null
								&& activity.computerCursor.g()>0
								&& activity.computerCursor.g()<MultiPlayerActivity.screenWidth) {
							// In timer mode, once remainingSeconds is 0 or less,
							// moveComputerCursorOnTimeout is used instead of moveComputerCursor.
							System.out.println("remainingSeconds:"+activity.remainingSeconds+"gametime:"+activity.gameTicks);
							activity.moveComputerCursorOnTimeout(activity.cpuCursorRow, activity.cpuCursorColumn);
							//move computer's cursor
						} else {

							if(activity.gameTicks%20==0 && activity.computerCursor!=null) {
								if(activity.computerCursor.g()>0 && activity.computerCursor.g()<MultiPlayerActivity.screenWidth) {
									//move the cursor
									activity.moveComputerCursor(activity.cpuCursorRow, activity.cpuCursorColumn);
								}
							}//end show cursor
						}
					}//end show cursor
				}//end else
			}

		}
	}
}
