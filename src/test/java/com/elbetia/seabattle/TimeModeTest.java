/*
 * Drives the timed game by calling CountdownTask.run() by hand, once per simulated second.
 * remainingSeconds starts at 65, and each run shows the current count as mm:ss and then lowers it,
 * so the first run shows 01:05.
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeModeTest {
	@Test
	public void theClockCountsDownFiveGetReadySecondsThenThePlayTime() {
		GameDriver game = GameDriver.launch();
		game.startBattle(true, false);
		MultiPlayerActivity activity = game.activity;
		assertEquals(65, activity.remainingSeconds);
		CountdownTask clock = new CountdownTask(activity);
		clock.run();
		assertEquals("01:05", activity.timerText.getText());
		assertTrue(activity.timerMarkers[0].isVisible());
		assertEquals(1, activity.timerMarkers[0].getState());
		assertEquals(0, activity.timerMarkers[1].getState());
		int[] cell = game.enemyCell(false);
		game.tap(MultiPlayerActivity.ENEMY_X + cell[1] * 32 + 16, MultiPlayerActivity.BOARD_Y + cell[0] * 32 + 16);
		// A shot during the get-ready seconds starts no animation.
		assertEquals("", activity.animState);
		for (int second = 0; second < 5; second++) {
			clock.run();
		}
		// Six runs in all: 65 - 5 = 60 is shown and 59 is left.
		assertEquals("01:00", activity.timerText.getText());
		assertEquals(59, activity.remainingSeconds);
		assertFalse(activity.timerMarkers[0].isVisible());
		assertTrue(activity.countdownPanel.isVisible());
		assertFalse(activity.inputLocked);
		for (int second = 0; second < 53; second++) {
			clock.run();
		}
		// After 59 runs, 65 - 58 = 7 is shown.
		assertEquals("00:07", activity.timerText.getText());
	}

	@Test
	public void aTimeoutHandsTheShotToTheComputer() {
		GameDriver game = GameDriver.launch();
		game.startBattle(true, false);
		MultiPlayerActivity activity = game.activity;
		CountdownTask clock = new CountdownTask(activity);
		for (int second = 0; second < 66; second++) {
			clock.run();
		}
		// The 66th run shows 65 - 65 = 0.
		assertEquals("00:00", activity.timerText.getText());
		GameDriver.frame();
		assertTrue(activity.cpuBusy);
		game.runTurnTimer(501);
		assertEquals(1, game.triedCells(activity.firstBoardCells));
		boolean hit = activity.shipGrids.shipIndexGrid[activity.aiFirstHitRow][activity.aiFirstHitCol] >= 0
				&& activity.firstBoardCells[activity.aiFirstHitRow][activity.aiFirstHitCol].isVisible();
		// The computer's single shot decides the turn: a hit keeps it with the computer, and a
		// miss returns it to the player, whose clock starts again at 65.
		assertEquals(hit ? "computer" : "player", activity.currentTurn);
		assertEquals(65, activity.remainingSeconds);
	}
}
