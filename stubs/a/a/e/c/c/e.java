// Stand-in for the game engine: a small working replacement, not the engine itself.
package a.a.e.c.c;

import android.graphics.Bitmap;

import lib.engine.graphics.texture.region.TiledTextureRegion;

/** Short name of TiledTextureRegion. */
public class e extends TiledTextureRegion implements c {
	public e(Bitmap bitmap, int tileCount) {
		super(bitmap, tileCount);
	}

	@Override
	public e k() {
		return new e(getBitmap(), getTileCount());
	}
}
