/*
 * Checks the menu's navigation and exit rule. Help, About and Play open their scenes and Back
 * returns to the menu. A Back on the menu only warns with a toast, and a second Back finishes the
 * activity. TimeoutTask's run() is called by hand, because GameDriver keeps timers from running.
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void helpAndAboutOpenTheirScreensAndBackReturnsToTheMenu() {
		GameDriver game = GameDriver.launch();
		game.confirmLanguage();
		game.tap(400, 250);
		assertSame(game.activity.helpScene, game.activity.engine.getScene());
		game.pressBack();
		assertSame(game.activity.menuScene, game.activity.engine.getScene());
		game.tap(400, 340);
		assertSame(game.activity.aboutScene, game.activity.engine.getScene());
		game.pressBack();
		assertSame(game.activity.menuScene, game.activity.engine.getScene());
		game.tap(400, 160);
		assertSame(game.activity.modeScene, game.activity.engine.getScene());
		game.pressBack();
		assertSame(game.activity.menuScene, game.activity.engine.getScene());
		// Back from the sub-screens never finishes the activity.
		assertFalse(game.activity.isFinishing());
	}

	@Test
	public void backTwiceOnTheMenuExits() {
		GameDriver game = GameDriver.launch();
		game.confirmLanguage();
		game.pressBack();
		assertEquals(GameStrings.backAgainToExitMessage, ShadowToast.getTextOfLatestToast());
		assertFalse(game.activity.isFinishing());
		game.pressBack();
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void oneBackThenTheTimeoutDoesNotExit() {
		GameDriver game = GameDriver.launch();
		game.confirmLanguage();
		game.pressBack();
		TimeoutTask timeout = new TimeoutTask(game.activity);
		// Three runs of TimeoutTask clear the pending exit, so the next Back shows a second toast
		// instead of exiting.
		for (int second = 0; second < 3; second++) {
			timeout.run();
		}
		game.pressBack();
		assertFalse(game.activity.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
