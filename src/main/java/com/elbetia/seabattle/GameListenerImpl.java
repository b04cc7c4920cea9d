/*
 * BackgroundStep whose runInBackground loads the game resources and sounds and then creates the
 * scenes. Its onFinished resets loadState, cancels and restarts the timers, hides the menus,
 * refreshes the language and setting labels, and gives the engine either menuScene or
 * languageScene. After that it calls a(true) on the nine scene fields.
 */
package com.elbetia.seabattle;

final class GameListenerImpl implements BackgroundStep {
	private MultiPlayerActivity activity;

	GameListenerImpl(final MultiPlayerActivity context) {
		this.activity = context;
	}

	@Override
	public final void runInBackground() {
		this.activity.loadGameResources();
		this.activity.loadSounds();
		this.activity.createScenes();
	}

	@Override
	public final void onFinished() {
		this.activity.loadState = 0;
		activity.cancelTimers();
		activity.restartTimers();
		activity.hideMenus();

		// returnToMenu opens menuScene and otherwise languageScene. Both paths first call refreshLanguageScene
		// and updateSettingLabels.
		if (this.activity.returnToMenu) {
			this.activity.refreshLanguageScene();
			this.activity.updateSettingLabels();
			activity.loadState = 0;
			this.activity.engine.a(this.activity.menuScene);
		} else {
			this.activity.refreshLanguageScene();
			this.activity.updateSettingLabels();
			this.activity.engine.a(this.activity.languageScene);
		}

		// The nine scene fields each get the same call, whichever scene was opened above.
		this.activity.menuScene.a(true);
		this.activity.modeScene.a(true);
		this.activity.aboutScene.a(true);
		this.activity.helpScene.a(true);
		this.activity.settingsScene.a(true);
		this.activity.languageScene.a(true);
		this.activity.gameScene.a(true);
		this.activity.setupScene.a(true);
		this.activity.resultScene.a(true);
	}
}
