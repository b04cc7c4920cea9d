/*
 * Checks the language screen and what it stores in preferences. A test picks a flag, optionally
 * ticks the remember box, confirms, then launches a fresh activity to see whether it opens on the
 * menu or asks again. label() finds a Text through the field name stored in activity.labels.
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
	/**
	 * Throws an AssertionError naming the field when no label matches.
	 */
	private static String label(MultiPlayerActivity activity, String field) {
		for (java.util.Map.Entry<lib.engine.entity.text.Text, String> label : activity.labels.entrySet()) {
			if (label.getValue().equals(field)) {
				return label.getKey().getText().toString();
			}
		}
		throw new AssertionError(field);
	}

	@Test
	public void aRememberedLanguageOpensTheMenuInThatLanguageAtTheNextLaunch() {
		GameDriver game = GameDriver.launch();
		game.tap(500, 145);
		assertEquals(1, game.activity.selectedFlag.getState());
		assertEquals("Español", game.activity.languageText.getText());
		assertEquals("AYUDA", label(game.activity, "helpLabel"));
		// This tap before confirming is what stores "remind" as "true". Without it, no remind key
		// is written.
		game.tap(266, 406);
		game.confirmLanguage();
		assertSame(game.activity.menuScene, game.activity.engine.getScene());
		assertEquals("1", game.activity.preferences.getString("lanCode", null));
		assertEquals("true", game.activity.preferences.getString("remind", null));

		// The second launch reads the same preferences, so it skips the language screen and opens
		// the menu already in Spanish.
		MultiPlayerActivity next = GameDriver.launch().activity;
		assertSame(next.menuScene, next.engine.getScene());
		assertEquals("AYUDA", label(next, "helpLabel"));
		assertEquals("Batalla Naval: Guerra Mundial", label(next, "appTitle"));
	}

	@Test
	public void withoutRememberMeTheNextLaunchAsksAgain() {
		GameDriver game = GameDriver.launch();
		game.tap(500, 145);
		game.confirmLanguage();
		assertSame(game.activity.menuScene, game.activity.engine.getScene());
		assertNull(game.activity.preferences.getString("remind", null));

		// With no remind key the next launch is back on the language screen, showing English
		// labels.
		MultiPlayerActivity next = GameDriver.launch().activity;
		assertSame(next.languageScene, next.engine.getScene());
		assertEquals("HELP", label(next, "helpLabel"));
	}
}
