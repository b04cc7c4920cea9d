// Stand-in for the game engine: a small working replacement, not the engine itself.
package a.a.g.a.c;

import java.util.ArrayList;

/** The engine's list: a() is the size, a(i) the item. */
public class b<T> extends ArrayList<T> {
	public int a() {
		return size();
	}

	public T a(int index) {
		return get(index);
	}
}
