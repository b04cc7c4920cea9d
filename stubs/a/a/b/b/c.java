// Stand-in for the game engine: a small working replacement, not the engine itself.
package a.a.b.b;

import lib.engine.core.handler.UpdateHandler;

/** Short name of UpdateHandler: a(seconds) is called each frame. */
public interface c extends UpdateHandler {
	void a(float secondsElapsed);

	@Override
	default void onUpdate(float secondsElapsed) {
		a(secondsElapsed);
	}
}
