// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.entity.scene;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import engine.util.collision.RectangleHitTester;
import lib.engine.entity.shape.Shape;
import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.input.touch.TouchEvent;

/**
 * Shapes drawn in the order they were attached, touch areas, and a child scene that is drawn on top
 * and gets every touch while it is set.
 */
public class Scene {
	private final List<Shape> children = new CopyOnWriteArrayList<>();
	private final List<ButtonSprite> touchAreas = new CopyOnWriteArrayList<>();
	private volatile Scene childScene;
	private int backgroundColor;
	private boolean bindOnDown;
	private ButtonSprite boundArea;

	public void setBackgroundColor(int argb) {
		backgroundColor = argb;
	}

	public void attachChild(Shape shape) {
		children.add(shape);
	}

	public void detachChild(Shape shape) {
		children.remove(shape);
		touchAreas.remove(shape);
	}

	public void registerTouchArea(ButtonSprite area) {
		touchAreas.add(area);
	}

	public Scene getChildScene() {
		return childScene;
	}

	public void setChildScene(Scene scene) {
		childScene = scene;
	}

	public void clearChildScene() {
		childScene = null;
	}

	/** With true, the moves and the release after a press go to the area that got the press. */
	public void a(boolean bindOnDown) {
		this.bindOnDown = bindOnDown;
	}

	public void draw(Canvas canvas, Paint paint) {
		if (backgroundColor != 0) {
			canvas.drawColor(backgroundColor);
		}
		for (Shape child : children) {
			child.draw(canvas, paint);
		}
		Scene child = childScene;
		if (child != null) {
			child.draw(canvas, paint);
		}
	}

	/** The top-most visible area under the point gets the touch; false when none took it. */
	public boolean onTouch(TouchEvent event) {
		Scene child = childScene;
		if (child != null) {
			return child.onTouch(event);
		}
		ButtonSprite bound = boundArea;
		if (bound != null && event.getAction() != 0) {
			if (event.getAction() != 2) {
				boundArea = null;
			}
			return bound.onAreaTouched(event, event.getX() - bound.getX(), event.getY() - bound.getY());
		}
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			ButtonSprite area = touchAreas.get(i);
			if (area.isVisible() && RectangleHitTester.contains(area, event.getX(), event.getY())
					&& area.onAreaTouched(event, event.getX() - area.getX(), event.getY() - area.getY())) {
				if (bindOnDown && event.getAction() == 0) {
					boundArea = area;
				}
				return true;
			}
		}
		return false;
	}
}
