// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.graphics.texture.region;

import android.graphics.Bitmap;

/** An image, drawn at its own size. */
public class TextureRegion {
	protected final Bitmap bitmap;

	public TextureRegion(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public float getWidth() {
		return bitmap.getWidth();
	}

	public float getHeight() {
		return bitmap.getHeight();
	}
}
