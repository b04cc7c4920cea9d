// Stand-in for the game engine: a small working replacement, not the engine itself.
package a.a.d.b;

import lib.engine.input.touch.TouchEvent;

/** Short name of TouchEvent: e() action, b() x, c() y. */
public class a_2 extends TouchEvent {
	public a_2(int action, float x, float y) {
		super(action, x, y);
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
