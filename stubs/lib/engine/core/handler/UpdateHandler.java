// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.core.handler;

/** Called by the engine once per frame with the seconds since the last frame. */
public interface UpdateHandler {
	void onUpdate(float secondsElapsed);
}
