// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.graphics.texture.region;

import android.graphics.Bitmap;

/** An image cut into tileCount tiles side by side; the width is one tile's. */
public class TiledTextureRegion extends TextureRegion {
	private final int tileCount;

	public TiledTextureRegion(Bitmap bitmap, int tileCount) {
		super(bitmap);
		this.tileCount = tileCount;
	}

	public int getTileCount() {
		return tileCount;
	}

	/** A region of its own over the same image. */
	public TiledTextureRegion copy() {
		return new TiledTextureRegion(bitmap, tileCount);
	}

	@Override
	public float getWidth() {
		return bitmap.getWidth() / tileCount;
	}
}
