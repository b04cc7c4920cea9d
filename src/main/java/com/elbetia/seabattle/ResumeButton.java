package com.elbetia.seabattle;

import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;

final class ResumeButton extends a.a.c.d.a_2 {
	private MultiPlayerActivity activity;

	ResumeButton(MultiPlayerActivity activity, final float x,
                          final float y, final TiledTextureRegion textureRegion,
                          final VertexBufferManager vertexBufferManager) {
		super(0, 0, textureRegion, vertexBufferManager);
		this.activity = activity;

	}

	@Override
	public final boolean a(final a.a.d.b.a_2 event, final float localX, final float localY) {
		// Acts on release only; for other events the e() result is thrown away.
		if(event.e()==1) {//if released
			activity.playClickSound();//play sound effect
			activity.closePauseMenu();
		} else {
			event.e();
		}
		return true;

	}
}
