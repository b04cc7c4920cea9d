// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.entity.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import lib.engine.entity.shape.Shape;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

/**
 * A sprite that shows one tile of its region, its state; pressed is tile 1, normal tile 0. a(int) and
 * C() are the short names of setState and getState that the game calls.
 */
public class ButtonSprite extends Shape {
	private final TiledTextureRegion region;
	private int state;
	private boolean enabled = true;

	public ButtonSprite(float x, float y, TiledTextureRegion region, VertexBufferManager vertexBufferManager) {
		super(x, y, region.getWidth(), region.getHeight());
		this.region = region;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void a(int tile) {
		setState(tile);
	}

	public int C() {
		return getState();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean onAreaTouched(TouchEvent touchEvent, float touchX, float touchY) {
		if (touchEvent.getAction() == 0) {
			setState(1);
		} else if (touchEvent.getAction() != 2) {
			setState(0);
		}
		return true;
	}

	/** Listens for a tap on a button sprite. */
	public interface OnClickListener {
		void onClick(ButtonSprite sprite);
	}

	@Override
	protected void onDraw(Canvas canvas, Paint paint) {
		int tiles = region.getTileCount();
		int tileWidth = region.getBitmap().getWidth() / tiles;
		int tile = Math.floorMod(state, tiles);
		if (isFlipped()) {
			canvas.translate(height, 0);
			canvas.rotate(90);
		}
		canvas.drawBitmap(region.getBitmap(), new Rect(tile * tileWidth, 0, (tile + 1) * tileWidth,
				region.getBitmap().getHeight()), new RectF(0, 0, width, height), paint);
	}
}
