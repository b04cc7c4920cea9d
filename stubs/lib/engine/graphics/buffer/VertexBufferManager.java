// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.graphics.buffer;

/** The real engine keeps GL buffers here; drawing on a Canvas needs none. */
public class VertexBufferManager {
}
