/*
 * Checks the fleet set-up of a new game: Easy gives five ships and Hard nine, each sprite waits on
 * its slot, and shipIndexGrid holds no ship. quit() leaves through Pause, Quit and confirm, so the
 * same activity can start a second game.
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {
	private static void assertFleetInSlots(MultiPlayerActivity activity, int[] sizes) {
		assertSame(activity.gameScene, activity.engine.getScene());
		assertArrayEquals(sizes, activity.shipSizes);
		for (int ship = 0; ship < sizes.length; ship++) {
			assertEquals(activity.shipTargets[ship].getX(), activity.shipSprites[ship].getX(), 0);
			assertEquals(activity.shipTargets[ship].getY(), activity.shipSprites[ship].getY(), 0);
			// Each sprite is 32 wide per cell, so a 5-cell ship is 160 wide.
			assertEquals(sizes[ship] * 32, activity.shipSprites[ship].getWidth(), 0);
			// A shipRows value of -1 means the ship is not yet on the grid.
			assertEquals(-1, activity.shipRows[ship]);
		}
		for (int[] row : activity.shipGrids.shipIndexGrid) {
			for (int cell : row) {
				assertEquals(-1, cell);
			}
		}
	}

	private static void quit(GameDriver game) {
		game.tapPause();
		game.tap(400, 345);
		game.tap(280, 330);
		assertSame(game.activity.menuScene, game.activity.engine.getScene());
	}

	@Test
	public void easyGivesFiveShipsAndHardNineWithTheSizesOfTheirLayouts() {
		GameDriver game = GameDriver.launch();
		game.confirmLanguage();
		game.newGame(false, false);
		assertFleetInSlots(game.activity, new int[] { 1, 3, 5, 6, 3 });
		quit(game);
		game.newGame(false, true);
		assertFleetInSlots(game.activity, new int[] { 1, 3, 4, 1, 2, 3, 2, 1, 4 });
		assertEquals(9, game.activity.opponentShipIcons.length);
	}

	@Test
	public void aSecondGameStartsWithAnEmptyGrid() {
		GameDriver game = GameDriver.launch();
		game.confirmLanguage();
		game.newGame(false, false);
		game.placeFleet();
		// All five ships are placed, so the next game after quitting must reset both the grid and
		// the sprites.
		assertEquals(5, game.activity.countPlacedShips());
		quit(game);
		game.newGame(false, false);
		assertFleetInSlots(game.activity, new int[] { 1, 3, 5, 6, 3 });
	}
}
