/*
 * Checks the pause menu during battle. While paused, touches on the enemy board and engine frames
 * change nothing, and the sound toggle silences the hit sound. Quit opens a confirm dialog whose
 * two buttons end on the menu or resume with the boards intact. Another test checks that
 * OfflineCheckHandler opens no menu while the first ship sprite sits at its start column. Every
 * test starts from GameDriver.battle().
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import lib.engine.audio.sound.Sound;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	/**
	 * Counts the calls to play() on the overriding Sound.
	 */
	private int hitSounds;

	@Test
	public void whilePausedNoTouchOrFrameMovesTheGameAndResumeGoesOn() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		// A delay of 2 makes each frame's decrement visible: paused frames leave it at 2, and one
		// frame after resuming brings it to 1.
		activity.aiShotDelay = 2;
		game.tapPause();
		assertTrue(activity.paused);
		assertSame(activity.settingsScene, activity.gameScene.getChildScene());
		int[] cell = game.enemyCell(false);
		// An empty animState afterwards shows the tap on the enemy cell's centre started no shot.
		game.tap(MultiPlayerActivity.ENEMY_X + cell[1] * 32 + 16, MultiPlayerActivity.BOARD_Y + cell[0] * 32 + 16);
		GameDriver.frame();
		GameDriver.frame();
		assertEquals("", activity.animState);
		assertEquals(2, activity.aiShotDelay);
		game.tap(400, 135);
		assertFalse(activity.paused);
		assertNull(activity.gameScene.getChildScene());
		GameDriver.frame();
		assertEquals(1, activity.aiShotDelay);
	}

	@Test
	public void withSoundOffAHitPlaysNothing() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		activity.hitSound = new Sound(activity.soundPool, 0) {
			@Override
			public void play() {
				hitSounds++;
			}
		};
		// Enemy ship 1's first cell is a hit, so the sound plays once.
		game.shoot(activity.enemyShipRow[1], activity.enemyShipColumn[1]);
		assertEquals(1, hitSounds);
		game.tapPause();
		game.tap(400, 205);
		assertFalse(activity.soundOn);
		// Toggle state 1 shows that sound is off.
		assertEquals(1, activity.soundToggle.getState());
		game.tap(400, 135);
		game.shoot(activity.enemyShipRow[2], activity.enemyShipColumn[2]);
		// State 2 marks the hit, yet the counter stays at 1.
		assertEquals(2, activity.secondBoardCells[activity.enemyShipRow[2]][activity.enemyShipColumn[2]].getState());
		assertEquals(1, hitSounds);
	}

	@Test
	public void theOfflinePauseCheckOpensNoMenuWhileTheFirstShipIsAtTheStartColumn() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		// The handler is built directly, and sprite 0 is placed at centerX minus half of region
		// 29's width. A touch must then neither lock input nor open a child scene.
		OfflineCheckHandler check = new OfflineCheckHandler(activity, 0, 0,
				(TiledTextureRegion) activity.textureRegions.get(13), activity.vertexBufferManager);
		float startX = activity.centerX - activity.textureRegions.get(29).getWidth() / 2.0F;
		activity.shipSprites[0].setPosition(startX, activity.shipSprites[0].getY());
		check.onAreaTouched(new TouchEvent(1, 0, 0), 0, 0);
		assertFalse(activity.inputLocked);
		assertNull(activity.gameScene.getChildScene());
	}

	@Test
	public void quitAndConfirmEndsOnTheMenu() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		game.tapPause();
		game.tap(400, 345);
		assertSame(activity.confirmMenu, activity.gameScene.getChildScene());
		// An activeDialog other than -1 marks an open dialog.
		assertTrue(activity.activeDialog != -1);
		game.tap(280, 330);
		assertSame(activity.menuScene, activity.engine.getScene());
		assertNull(activity.gameScene.getChildScene());
	}

	@Test
	public void quitAndContinueGoesOnWithTheSameBoards() {
		GameDriver game = GameDriver.battle();
		MultiPlayerActivity activity = game.activity;
		int row = activity.enemyShipRow[1];
		int col = activity.enemyShipColumn[1];
		game.shoot(row, col);
		game.tapPause();
		game.tap(400, 345);
		// The other confirm button continues the game: the scene, the child scene, the pause flag
		// and the dialog all reset, and the earlier hit is still in state 2 on the same grid.
		game.tap(510, 330);
		assertSame(activity.gameScene, activity.engine.getScene());
		assertNull(activity.gameScene.getChildScene());
		assertFalse(activity.paused);
		assertEquals(-1, activity.activeDialog);
		assertEquals(2, activity.secondBoardCells[row][col].getState());
		assertEquals(1, activity.shipGrids.shipGroupGrid[row][col]);
		// A further hit must still register after resuming.
		int[] hit = game.enemyCell(true);
		game.shoot(hit[0], hit[1]);
		assertTrue(activity.secondBoardCells[hit[0]][hit[1]].isVisible());
	}
}
