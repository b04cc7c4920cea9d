// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import lib.engine.core.Engine;
import lib.engine.ui.view.RenderView;

/** Shows the engine in a RenderView and updates it on the main looper while resumed. */
public abstract class BaseGameActivity extends Activity {
	private static final long FRAME_MILLIS = 16;
	private final Handler loopHandler = new Handler(Looper.getMainLooper());
	private Engine loopEngine;
	protected RenderView renderView;
	private boolean running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			loopEngine.onUpdate((now - lastFrame) / 1000.0f);
			lastFrame = now;
			renderView.invalidate();
			if (running) {
				loopHandler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	protected void setEngine(Engine engine, float cameraWidth, float cameraHeight) {
		loopEngine = engine;
		renderView = new RenderView(this, engine, cameraWidth, cameraHeight);
		setContentView(renderView);
	}

	/** Queues the runnable for the engine's next update. */
	public void runOnUpdateThread(Runnable runnable) {
		loopEngine.runOnUpdateThread(runnable);
	}

	/** Short name of runOnUpdateThread. */
	public void a(Runnable runnable) {
		runOnUpdateThread(runnable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		loopHandler.postDelayed(frame, FRAME_MILLIS);
	}

	@Override
	protected void onPause() {
		running = false;
		loopHandler.removeCallbacks(frame);
		super.onPause();
	}
}
