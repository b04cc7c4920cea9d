// Stand-in for the game engine: a small working replacement, not the engine itself.
package a.a.c.d;

/** Click listener of a button sprite. */
public interface b {
	void a(a_2 sprite);
}
