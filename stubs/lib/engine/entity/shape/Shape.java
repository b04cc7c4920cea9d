// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.entity.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import engine.util.matrix.Transformation;

/**
 * Anything placed in a scene: position, size, scale about its centre, visibility. A flipped shape
 * stands turned by a quarter, so its width and height swap. The one-letter methods are the short
 * names that the game calls.
 */
public class Shape {
	private float x;
	private float y;
	protected float width;
	protected float height;
	private float scale = 1.0f;
	private boolean visible = true;
	private boolean flipped;
	private final Transformation transformation = new Transformation();

	public Shape(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getWidth() {
		return flipped ? height : width;
	}

	public float getHeight() {
		return flipped ? width : height;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public boolean isFlipped() {
		return flipped;
	}

	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

	/** Maps local points (0,0 .. width,height) into the scene. */
	public Transformation getTransformation() {
		transformation.reset();
		transformation.translate(-getWidth() / 2.0f, -getHeight() / 2.0f);
		transformation.scale(scale, scale);
		transformation.translate(x + getWidth() / 2.0f, y + getHeight() / 2.0f);
		return transformation;
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (!visible) {
			return;
		}
		canvas.save();
		canvas.translate(x, y);
		canvas.scale(scale, scale, getWidth() / 2.0f, getHeight() / 2.0f);
		onDraw(canvas, paint);
		canvas.restore();
	}

	protected void onDraw(Canvas canvas, Paint paint) {
	}

	public void a(boolean visible) {
		setVisible(visible);
	}

	public boolean c() {
		return isVisible();
	}

	public void b(float x, float y) {
		setPosition(x, y);
	}

	public float g() {
		return getX();
	}

	public float h() {
		return getY();
	}

	public float i() {
		return getWidth();
	}

	public float k() {
		return getHeight();
	}

	public void e(float scale) {
		setScale(scale);
	}

	public float n() {
		return getScale();
	}

	public void c(boolean flipped) {
		setFlipped(flipped);
	}

	public boolean y() {
		return isFlipped();
	}
}
