// Stand-in for the game engine: a small working replacement, not the engine itself.
package a.a.e.c.c;

/** A tiled texture region; k() gives a copy. */
public interface c {
	c k();
}
