package com.elbetia.seabattle;

final class ProgressListener implements a.a.c.d.b {
	private MultiPlayerActivity activity;

	ProgressListener(MultiPlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * The sprite argument is ignored; fireSprite gets a(0) only when it is not null.
	 */
	@Override
	public final void a(final a.a.c.d.a_2 sprite) {
		if (activity.fireSprite != null) {
			activity.fireSprite.a(0);
		}
	}
}
