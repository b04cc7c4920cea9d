// Stand-in for the game engine: a small working replacement, not the engine itself.
package a.a.e.e;

import lib.engine.graphics.buffer.VertexBufferManager;

/** Short name of VertexBufferManager. */
public class e extends VertexBufferManager {
}
