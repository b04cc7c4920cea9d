// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.core.data;

public class Bounds {
	private boolean active;

	public boolean isActive() {
		return active;
	}
}
