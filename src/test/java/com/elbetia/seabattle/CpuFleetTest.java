/*
 * Checks the computer's Hard fleet and what a Back press in the middle of placement leaves behind.
 * It plays through GameDriver and reads shipGroupGrid, which holds the computer's ship index per
 * cell and -1 on water.
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CpuFleetTest {
	@Test
	public void everyComputerShipHasItsSizeInsideTheGridAndTouchesNoOther() {
		GameDriver game = GameDriver.launch();
		game.confirmLanguage();
		game.newGame(false, true);
		game.placeFleet();
		game.tapDone();
		MultiPlayerActivity activity = game.activity;
		assertSame(activity.gameScene, activity.engine.getScene());
		assertTrue(activity.startTurnButton.isVisible());
		int[][] grid = activity.shipGrids.shipGroupGrid;
		for (int ship = 0; ship < 9; ship++) {
			int cells = 0;
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 10; c++) {
					if (grid[r][c] != ship) {
						continue;
					}
					cells++;
					// The cell's offset from the ship's first cell: direction 0 takes the column
					// offset, any other direction the row offset. It must be in 0..size-1.
					int along = activity.enemyShipDirection[ship] == 0 ? c - activity.enemyShipColumn[ship] : r - activity.enemyShipRow[ship];
					assertTrue(along >= 0 && along < activity.shipSizes[ship]);
					// The 3x3 neighbourhood, clipped to 0..9, may hold only water or this ship, so
					// ships never touch, not even diagonally.
					for (int rr = Math.max(0, r - 1); rr <= Math.min(9, r + 1); rr++) {
						for (int cc = Math.max(0, c - 1); cc <= Math.min(9, c + 1); cc++) {
							assertTrue(grid[rr][cc] == -1 || grid[rr][cc] == ship);
						}
					}
				}
			}
			// A count equal to the size means no ship is cut short or overlapped.
			assertEquals(activity.shipSizes[ship], cells);
		}
	}

	@Test
	public void aStepAfterAReturnToTheMenuChangesNothing() {
		GameDriver game = GameDriver.launch();
		game.confirmLanguage();
		game.newGame(false, false);
		game.placeFleet();
		// tapNow does not idle, so the work queued by Done, Back and the two quit taps runs
		// together at idle(). After that the menu must show, the enemy board must be hidden and
		// the computer's grid must be empty.
		game.tapNow(330, 442);
		game.pressBack();
		game.tapNow(400, 345);
		game.tapNow(280, 330);
		GameDriver.idle();
		MultiPlayerActivity activity = game.activity;
		assertSame(activity.menuScene, activity.engine.getScene());
		assertTrue(activity.placingShip <= 1);
		assertFalse(activity.enemyBoard.isVisible());
		for (int[] row : activity.shipGrids.shipGroupGrid) {
			for (int cell : row) {
				assertEquals(-1, cell);
			}
		}
	}
}
