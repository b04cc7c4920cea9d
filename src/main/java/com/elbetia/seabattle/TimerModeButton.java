package com.elbetia.seabattle;

import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;

final class TimerModeButton extends a.a.c.d.a_2 {
	private MultiPlayerActivity activity;

	TimerModeButton(final MultiPlayerActivity activity, final float px, final float py, final TiledTextureRegion textureRegion,
			final VertexBufferManager vertexBufferObjectManager) {
		super(0.0f, 0.0f, textureRegion, vertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public final boolean a(final a.a.d.b.a_2 touchEvent, final float x, final float y) {
		// This acts only when e() returns 1. The event counts as handled for any action, because
		// true is always returned.
		if (touchEvent.e() == 1) {
			MultiPlayerActivity.access$2400(this.activity);
			this.activity.showGameSetup();
		} else {
			touchEvent.e();
		}
		return true;
	}
}
