// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.audio.sound;

import android.media.SoundPool;

/** One sound loaded into a SoundPool. */
public class Sound {
	private final SoundPool pool;
	private final int soundId;

	public Sound(SoundPool pool, int soundId) {
		this.pool = pool;
		this.soundId = soundId;
	}

	public void play() {
		pool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
	}

	/** Short name of play(). */
	public void d() {
		play();
	}
}
