/*
 * Click listener that calls fireSprite.a(0) when fireSprite exists; otherwise a click does
 * nothing.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;

final class ProgressListener implements ButtonSprite.OnClickListener {
	private MultiPlayerActivity activity;

	ProgressListener(MultiPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final ButtonSprite sprite) {
		if (activity.fireSprite != null) {
			activity.fireSprite.a(0);
		}
	}
}
