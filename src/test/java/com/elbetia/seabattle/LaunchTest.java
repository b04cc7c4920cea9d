/*
 * Launches the activity once and checks that every texture, the hit sound and the language screen
 * are loaded. It then draws the decor view into an 800 by 480 bitmap and saves it as
 * target/screen.png.
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1; run alone it is the start command, and target/screen.png shows the first screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void firstLaunchLoadsEverythingAndShowsTheLanguageScreen() throws Exception {
		MultiPlayerActivity activity = GameDriver.launch().activity;
		assertSame(activity.languageScene, activity.engine.getScene());
		// One texture region per TEXTURES entry.
		assertEquals(MultiPlayerActivity.TEXTURES.length, activity.textureRegions.size());
		assertNotNull(activity.hitSound);
		assertEquals("Select Language", activity.selectLanguageText.getText());
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		activity.getWindow().getDecorView().draw(new Canvas(bitmap));
		// The target directory must already exist; otherwise the stream throws and the test fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
