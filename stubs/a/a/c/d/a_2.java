// Stand-in for the game engine: a small working replacement, not the engine itself.
package a.a.c.d;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

/** Short name of ButtonSprite; a(event, x, y) is onAreaTouched, a(int)/C() the tile. */
public class a_2 extends ButtonSprite {
	public a_2(float x, float y, TiledTextureRegion region, VertexBufferManager vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, float touchX, float touchY) {
		return a((a.a.d.b.a_2) touchEvent, touchX, touchY);
	}

	public boolean a(a.a.d.b.a_2 touchEvent, float touchX, float touchY) {
		return super.onAreaTouched(touchEvent, touchX, touchY);
	}

	public void a(int tile) {
		setState(tile);
	}

	public int C() {
		return getState();
	}
}
