// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.input.touch;

/** A touch in scene coordinates; actions 0 down, 1 up, 2 move, 3 cancel. */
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
}
