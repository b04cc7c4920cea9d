// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.input.touch;

/**
 * A touch in scene coordinates; actions 0 down, 1 up, 2 move, 3 cancel. e(), b() and c() are the
 * short names of getAction, getX and getY that the game calls.
 */
public class TouchEvent {
	private final int action;
	private final float x;
	private final float y;

	public TouchEvent(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int e() {
		return getAction();
	}

	public float b() {
		return getX();
	}

	public float c() {
		return getY();
	}
}
