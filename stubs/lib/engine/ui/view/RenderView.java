// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import lib.engine.core.Engine;
import lib.engine.entity.scene.Scene;
import lib.engine.input.touch.TouchEvent;

/** Draws the engine's scene stretched over the view and hands its touches to the engine. */
public class RenderView extends View {
	private final Engine engine;
	private final float cameraWidth;
	private final float cameraHeight;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public RenderView(Context context, Engine engine, float cameraWidth, float cameraHeight) {
		super(context);
		this.engine = engine;
		this.cameraWidth = cameraWidth;
		this.cameraHeight = cameraHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Scene scene = engine.getScene();
		if (scene != null) {
			canvas.save();
			canvas.scale(getWidth() / cameraWidth, getHeight() / cameraHeight);
			scene.draw(canvas, paint);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX() * cameraWidth / getWidth();
		float y = event.getY() * cameraHeight / getHeight();
		engine.onTouch(new TouchEvent(event.getActionMasked(), x, y));
		invalidate();
		return true;
	}
}
