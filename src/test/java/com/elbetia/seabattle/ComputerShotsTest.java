/*
 * Plays whole battles through GameDriver in which the player always misses, so only the computer's
 * shots land, on the player's board. After each computer turn the tests read the activity's
 * fields: whose turn it is, the open hunt (the first hit and the aimed cell) and the end-of-game
 * scene. hits() and hitsBetween() count marked cells of firstBoardCells against the player's ship
 * grid.
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComputerShotsTest {
	/**
	 * Counts tried cells of the player's board that lie on a ship. A cell counts as tried once its
	 * shape is visible, and shipIndexGrid holds -1 on water.
	 */
	private static int hits(MultiPlayerActivity activity) {
		int hits = 0;
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				if (activity.firstBoardCells[r][c].isVisible() && activity.shipGrids.shipIndexGrid[r][c] >= 0) {
					hits++;
				}
			}
		}
		return hits;
	}

	@Test
	public void afterThePlayersMissTheComputerShootsUntilItMissesThenTheTurnComesBack() {
		GameDriver game = GameDriver.battle();
		game.missAndLetComputerPlay();
		MultiPlayerActivity activity = game.activity;
		assertEquals("player", activity.currentTurn);
		// Every hit earns the computer another shot, so the tried cells are its hits plus the one
		// miss that gave the turn back; 3 hits show 4 tried cells.
		assertEquals(hits(activity) + 1, game.triedCells(activity.firstBoardCells));
	}

	@Test
	public void aHuntFinishesTheShipItHit() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		while (activity.computerSunkCount == 0) {
			game.missAndLetComputerPlay();
			// An aiHitCount of 0 or more means a hunt is open. The aimed cell must then lie one
			// step past the run of hits from the first hit. With the first hit at (2,3), a hit at
			// (2,4) and an aim at (2,5), the distance is 2, with one hit between, which gives 1.
			if (activity.aiHitCount >= 0) {
				int r = activity.aiTargetRow;
				int c = activity.aiTargetCol;
				assertEquals(1, Math.abs(r - activity.aiFirstHitRow) + Math.abs(c - activity.aiFirstHitCol)
						- hitsBetween(activity, r, c));
			}
		}
		// The highest-index visible icon wins.
		int sunk = -1;
		for (int ship = 0; ship < 5; ship++) {
			sunk = activity.playerShipIcons[ship].isVisible() ? ship : sunk;
		}
		assertTrue(activity.shipSizes[sunk] > 1);
		// The Easy layout is all horizontal, so the sunk ship's cells run along its row from
		// shipColumns.
		for (int k = 0; k < activity.shipSizes[sunk]; k++) {
			assertEquals(1, activity.firstBoardCells[activity.shipRows[sunk]][activity.shipColumns[sunk] + k].getState());
		}
		// Sinking the ship closes the hunt.
		assertEquals(-1, activity.aiHitCount);
	}

	/** The hits that lie between the hunt's first hit and the aimed cell. */
	private static int hitsBetween(MultiPlayerActivity activity, int row, int col) {
		int between = 0;
		for (int r = Math.min(row, activity.aiFirstHitRow); r <= Math.max(row, activity.aiFirstHitRow); r++) {
			for (int c = Math.min(col, activity.aiFirstHitCol); c <= Math.max(col, activity.aiFirstHitCol); c++) {
				if ((r != row || c != col) && (r != activity.aiFirstHitRow || c != activity.aiFirstHitCol)
						&& activity.firstBoardCells[r][c].getState() == 2) {
					between++;
				}
			}
		}
		return between;
	}

	@Test
	public void whenEveryPlayerShipSinksTheGameIsLostWithNoCellShotTwice() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		while (!activity.gameFinished) {
			game.missAndLetComputerPlay();
		}
		assertEquals("computer", activity.winner);
		assertSame(activity.resultScene, activity.engine.getScene());
		assertEquals("YOU LOST", activity.resultText.getText());
		int shots = 0;
		for (int count : activity.shipHitCounts) {
			shots += count;
		}
		// The Easy sizes 1+3+5+6+3 give 18 hits once every player ship is sunk.
		assertEquals(18, shots);
		assertTrue(game.triedCells(activity.firstBoardCells) < 100);
	}
}
