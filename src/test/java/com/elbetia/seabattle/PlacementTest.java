/*
 * Checks ship placement before battle. Each test starts a game and drags ships by index to a row
 * and column. It then reads shipRows, shipColumns, the sprite positions and
 * shipGrids.shipIndexGrid, whose cells hold the index of the ship on them or -1.
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacementTest {
	private static GameDriver easyGame() {
		GameDriver game = GameDriver.launch();
		game.confirmLanguage();
		game.newGame(false, false);
		return game;
	}

	/**
	 * A ship counts as back in its slot only when all three hold: its row is -1, its sprite sits
	 * exactly on its shipTargets point, and no grid cell still holds its index.
	 */
	private static void assertInSlot(MultiPlayerActivity activity, int ship) {
		assertEquals(-1, activity.shipRows[ship]);
		assertEquals(activity.shipTargets[ship].getX(), activity.shipSprites[ship].getX(), 0);
		assertEquals(activity.shipTargets[ship].getY(), activity.shipSprites[ship].getY(), 0);
		for (int[] row : activity.shipGrids.shipIndexGrid) {
			for (int cell : row) {
				assertTrue(cell != ship);
			}
		}
	}

	@Test
	public void aValidDropSnapsTheShipToTheCellUnderIt() {
		GameDriver game = easyGame();
		game.drag(1, 3, 2);
		MultiPlayerActivity activity = game.activity;
		assertEquals(3, activity.shipRows[1]);
		assertEquals(2, activity.shipColumns[1]);
		// Cells are 32 units, so column 2 lies 2 * 32 = 64 right of OWN_X and row 3 lies 96 below
		// BOARD_Y.
		assertEquals(MultiPlayerActivity.OWN_X + 2 * 32, activity.shipSprites[1].getX(), 0);
		assertEquals(MultiPlayerActivity.BOARD_Y + 3 * 32, activity.shipSprites[1].getY(), 0);
		int[] row = activity.shipGrids.shipIndexGrid[3];
		// Ship 1 covers columns 2 to 4, so it is three cells long.
		assertEquals("[-1, -1, 1, 1, 1, -1, -1, -1, -1, -1]", java.util.Arrays.toString(row));
		assertEquals(1, activity.gridCells[3][3].getState());
	}

	@Test
	public void aDropThatOverlapsTouchesOrLeavesTheGridGoesBackToTheSlot() {
		GameDriver game = easyGame();
		game.drag(0, 0, 0);
		game.drag(1, 1, 1);
		assertInSlot(game.activity, 1);
		game.drag(1, 0, 0);
		assertInSlot(game.activity, 1);
		game.drag(3, 5, 7);
		assertInSlot(game.activity, 3);
		assertEquals(0, game.activity.shipRows[0]);
	}

	@Test
	public void rotateTurnsTheSelectedShipOnlyWhereItFits() {
		GameDriver game = easyGame();
		MultiPlayerActivity activity = game.activity;
		game.drag(2, 0, 0);
		game.tap(90, 442);
		GameDriver.frame();
		assertEquals(1, activity.shipRotations[2]);
		assertTrue(activity.shipSprites[2].isFlipped());
		// Turned at (0,0), ship 2 now runs down column 0 to row 4, so it is five cells long.
		assertEquals(2, activity.shipGrids.shipIndexGrid[4][0]);
		assertEquals(-1, activity.shipGrids.shipIndexGrid[0][1]);

		// Turned at row 8, the three-cell ship 1 would need rows 8 to 10, one past row 9, so the
		// turn is refused and it keeps columns 4 to 6.
		game.drag(1, 8, 4);
		game.tap(90, 442);
		GameDriver.frame();
		assertEquals(0, activity.shipRotations[1]);
		assertEquals(1, activity.shipGrids.shipIndexGrid[8][6]);
	}

	@Test
	public void doneWaitsUntilEveryShipStandsOnTheGrid() {
		GameDriver game = easyGame();
		for (int ship = 0; ship < 4; ship++) {
			game.drag(ship, GameDriver.EASY_LAYOUT[ship][0], GameDriver.EASY_LAYOUT[ship][1]);
		}
		game.tapDone();
		// With ship 4 still off the grid, Done does not lock the ships.
		assertFalse(game.activity.shipsLocked);
		assertTrue(game.activity.endTurnButton.isVisible());
		// The pressed Done button comes back up 200 ms later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		game.drag(4, 8, 0);
		game.tapDone();
		assertTrue(game.activity.shipsLocked);
		assertTrue(game.activity.enemyBoard.isVisible());
	}
}
