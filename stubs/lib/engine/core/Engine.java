// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.core;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.engine.core.handler.UpdateHandler;
import lib.engine.entity.scene.Scene;
import lib.engine.input.touch.TouchEvent;

/** Holds the current scene, runs the update handlers and the queued runnables once a frame. */
public class Engine {
	private volatile Scene scene;
	private final List<UpdateHandler> updateHandlers = new CopyOnWriteArrayList<>();
	private final Queue<Runnable> updateThreadRunnables = new ConcurrentLinkedQueue<>();

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	/** Short name of setScene. */
	public void a(Scene scene) {
		setScene(scene);
	}

	/** Short name of getScene. */
	public Scene d() {
		return getScene();
	}

	public void registerUpdateHandler(UpdateHandler handler) {
		updateHandlers.add(handler);
	}

	public void unregisterUpdateHandler(UpdateHandler handler) {
		updateHandlers.remove(handler);
	}

	public void runOnUpdateThread(Runnable runnable) {
		updateThreadRunnables.add(runnable);
	}

	public void onUpdate(float secondsElapsed) {
		Runnable runnable;
		while ((runnable = updateThreadRunnables.poll()) != null) {
			runnable.run();
		}
		for (UpdateHandler handler : updateHandlers) {
			handler.onUpdate(secondsElapsed);
		}
	}

	public boolean onTouch(TouchEvent event) {
		Scene current = scene;
		return current != null && current.onTouch(event);
	}
}
