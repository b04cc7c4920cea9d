/*
 * Wins a battle, then taps from the result scene through the mode scene to a new game. It checks
 * that nothing of the last game remains: counters, turn, tried cells, both ship grids and the
 * opponent's ship icons.
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	@Test
	public void playAgainStartsWithFreshBoards() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		while (!activity.gameFinished) {
			int[] hit = game.enemyCell(true);
			game.shoot(hit[0], hit[1]);
		}
		assertSame(activity.resultScene, activity.engine.getScene());
		game.tap(400, 310);
		assertSame(activity.modeScene, activity.engine.getScene());
		game.tap(400, 180);
		game.tap(400, 180);
		GameDriver.frame();
		assertSame(activity.gameScene, activity.engine.getScene());
		assertFalse(activity.gameFinished);
		assertEquals(0, activity.playerSunkCount);
		assertEquals(-1, activity.aiHitCount);
		assertEquals("", activity.currentTurn);
		assertEquals(0, game.triedCells(activity.secondBoardCells));
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				assertEquals(-1, activity.shipGrids.shipGroupGrid[r][c]);
				assertEquals(-1, activity.shipGrids.shipIndexGrid[r][c]);
			}
		}
		game.placeFleet();
		game.tapDone();
		// Icon 0 was shown when that ship sank in the last game; once the new fleet is locked it
		// is hidden again.
		assertFalse(activity.opponentShipIcons[0].isVisible());
	}
}
