/*
 * Fires at the computer's fleet in a battle that is already set up. Shots aim either at cells that
 * GameDriver.enemyCell picks as a hit or a miss, or at the first cell of an enemy ship. Each test
 * checks the enemy board tiles (0 miss, 2 hit, 1 sunk), the sunk count and whose turn it is.
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerShotsTest {
	@Test
	public void aMissPassesTheTurnToTheComputer() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		int[] miss = game.enemyCell(false);
		game.shoot(miss[0], miss[1]);
		assertTrue(activity.secondBoardCells[miss[0]][miss[1]].isVisible());
		assertEquals(0, activity.secondBoardCells[miss[0]][miss[1]].getState());
		assertTrue(activity.cpuBusy);
		// The turn stays the player's through 500 ms of the turn timer and passes to the computer
		// one millisecond later.
		game.runTurnTimer(500);
		assertEquals("player", activity.currentTurn);
		game.runTurnTimer(1);
		assertEquals("computer", activity.currentTurn);
	}

	@Test
	public void aHitKeepsTheTurnAndACellIsNotFiredTwice() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		int ship = 1;
		int row = activity.enemyShipRow[ship];
		int col = activity.enemyShipColumn[ship];
		game.shoot(row, col);
		assertEquals(2, activity.secondBoardCells[row][col].getState());
		assertFalse(activity.cpuBusy);
		assertEquals("player", activity.currentTurn);
		game.shoot(row, col);
		assertEquals(2, activity.secondBoardCells[row][col].getState());
		// One shot at ship 1's first cell sinks nothing, so that ship is longer than one cell, and
		// firing at the same cell again changes neither its tile nor the count.
		assertEquals(0, activity.playerSunkCount);
	}

	@Test
	public void aSunkShipShowsItsRingAndIconAndVibrates() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		int row = activity.enemyShipRow[0];
		int col = activity.enemyShipColumn[0];
		game.shoot(row, col);
		assertEquals(1, activity.playerSunkCount);
		assertEquals(1, activity.secondBoardCells[row][col].getState());
		assertTrue(activity.secondBoardSunkMarks[row][col].isVisible());
		// Counts the cells within one step of the ship's cell, clipped to the 10 by 10 board: 4 in
		// a corner, 9 in the middle.
		int ring = 0;
		for (int r = Math.max(0, row - 1); r <= Math.min(9, row + 1); r++) {
			for (int c = Math.max(0, col - 1); c <= Math.min(9, col + 1); c++) {
				assertTrue(activity.secondBoardCells[r][c].isVisible());
				ring++;
			}
		}
		// Matching the count means that exact ring is shown and no other enemy cell.
		assertEquals(ring, game.triedCells(activity.secondBoardCells));
		assertTrue(activity.opponentShipIcons[0].isVisible());
		assertArrayEquals(activity.vibratePattern, shadowOf(activity.vibrator).getPattern());
		assertEquals("player", activity.currentTurn);
	}

	@Test
	public void sinkingEveryShipWins() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		while (!activity.gameFinished) {
			int[] hit = game.enemyCell(true);
			game.shoot(hit[0], hit[1]);
		}
		assertEquals("player", activity.winner);
		assertSame(activity.resultScene, activity.engine.getScene());
		assertEquals("YOU WON", activity.resultText.getText());
	}
}
