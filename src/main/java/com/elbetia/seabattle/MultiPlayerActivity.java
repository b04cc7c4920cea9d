/*
 * Runs the whole sea battle game in one Android activity. It loads textures, sounds and language
 * texts from the assets, builds every scene, and keeps both fleets in parallel arrays indexed by
 * ship number. A game moves from the player placing ships on the grid, to the computer placing its
 * fleet by random retries, to turns of shots. Helper objects built with this activity read and
 * change its package-private fields. A daemon Timer and engine update handlers drive the clock and
 * the computer's delayed shots. loadGameResources must run before createScenes, because every
 * sprite takes its texture by index from textureRegions.
 */
package com.elbetia.seabattle;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import engine.util.log.EngineLog;
import lib.engine.audio.sound.Sound;
import lib.engine.core.Engine;
import lib.engine.entity.scene.Scene;
import lib.engine.entity.shape.Shape;
import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.entity.text.Text;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;
import lib.engine.ui.activity.BaseGameActivity;

/**
 * The game's one activity: it owns the engine, the scenes, both boards and the state that the
 * helper classes of this package read and change.
 */
public class MultiPlayerActivity extends BaseGameActivity {
	/**
	 * centerX is computed from this at construction, so 800 gives a centre of 400 that every
	 * centring step uses.
	 */
	static int screenWidth = 800;
	/**
	 * Cell (row, col) of the own board is drawn at x = OWN_X + col * CELL and y = BOARD_Y + row *
	 * CELL. The own board spans x 40 to 360, the enemy board x 440 to 760, and both span y 80 to
	 * 400.
	 */
	static final float CELL = 32.0f;
	static final float OWN_X = 40.0f;
	static final float BOARD_Y = 80.0f;
	static final float ENEMY_X = 440.0f;
	/** Frames between the computer's decision and its shot. */
	static final int AI_SHOT_FRAMES = 25;
	/** Texture files in the order of textureRegions, with their tile counts; 24 + type are the ships, 30 + type their icons. */
	static final String[] TEXTURES = { "flags:10", "checkbox:2", "ok:2", "play:2", "button:2", "water:2", "shot:3",
			"sunkmark:1", "sunkoverlay:1", "rotate:2", "clear:2", "done:2", "start:2", "pause:2", "resume:2", "sound:2",
			"pausetoggle:2", "quit:2", "continue:2", "again:2", "cursor:2", "fire:1", "shout:1", "marker:2", "ship0:1",
			"ship1:1", "ship2:1", "ship3:1", "ship4:1", "ship5:1", "icon0:1", "icon1:1", "icon2:1", "icon3:1", "icon4:1",
			"icon5:1", "board:1", "panel:1", "arrow:2" };

	Engine engine;
	float screenHeight = 480.0f;
	float centerX = screenWidth / 2.0f;
	final VertexBufferManager vertexBufferManager = new VertexBufferManager();
	final ArrayList<TiledTextureRegion> textureRegions = new ArrayList<>();
	SharedPreferences preferences;
	Vibrator vibrator;
	/**
	 * This is an Android Vibrator pattern: no delay, then 300 ms of vibration.
	 */
	long[] vibratePattern = { 0, 300 };
	int loadState = 1;
	boolean returnToMenu;
	Timer timer;
	TimerTask offlineTurnTimer;
	TimerTask shoutAnimationTimer;
	TimerTask countdownTask;
	TimerTask timeoutTask;

	Scene menuScene;
	Scene modeScene;
	Scene aboutScene;
	Scene helpScene;
	Scene settingsScene;
	Scene languageScene;
	Scene gameScene;
	Scene setupScene;
	Scene resultScene;
	Scene confirmMenu;
	/** Every text that shows a GameStrings field, with the field's name. */
	final Map<Text, String> labels = new LinkedHashMap<>();

	SoundPool soundPool;
	Sound clickSound;
	Sound hitSound;
	Sound missSound;
	Sound sinkSound;
	Sound fireSound;
	Sound shoutSound;
	Sound countdownSound;
	Sound tickSound;
	Sound turnSound;
	boolean muted;
	boolean soundOn = true;

	// language screen
	int languageIndex;
	boolean rememberLanguage;
	ButtonSprite[] flagButtons;
	ButtonSprite selectedFlag;
	ButtonSprite rememberCheckbox;
	Text languageText;
	Text selectLanguageText;
	Text rememberMeText;
	/**
	 * 100 means no back press is pending. onKeyDown sets 3 after the first back press in the menu.
	 * closeMenus and onTimeout set it back to 100, and while it is anything else a second back
	 * press closes the activity.
	 */
	int timeoutCounter = 100;
	int selectedOption;

	// game state
	String connectionMode = "offline";
	String opponentType = "computer";
	String gameMode = "normal";
	String currentTurn = "";
	String winner = "";
	String animState = "";
	String animDirection = "";
	int animFrame;
	int animWobble;
	boolean isOnlineGame;
	boolean gameActive;
	boolean gameFinished;
	boolean gameOverShown;
	boolean paused;
	boolean inputLocked;
	boolean shipsLocked;
	/**
	 * -1 means no dialog is open. pauseTimer sets 1, and hideMenus and closeDialog set -1 again.
	 */
	int activeDialog = -1;
	boolean isTargeting;
	boolean isTurnEnding;
	boolean cpuBusy;
	int cpuDelay;
	int hitStreak;
	int turnShots;
	int turnHits;
	int gameTicks;
	int updateTicks;
	int playerSunkCount;
	int computerSunkCount;

	// boards
	final ShipGrids shipGrids = new ShipGrids();
	/**
	 * -2 marks a cell with no highlight. Any value of 0 or more is the index of the selected ship
	 * covering that cell, and refreshGrid shows tile 1 there.
	 */
	final int[][] highlightGrid = new int[10][10];
	/**
	 * Holds -1 for a free cell, or the index of a computer ship that updatePlacementGrid has
	 * already written.
	 */
	final int[][] cpuPlacementGrid = new int[10][10];
	final ButtonSprite[][] gridCells = new ButtonSprite[10][10];
	/**
	 * The first arrays lie over the own board at OWN_X and the second over the enemy board at
	 * ENEMY_X. A visible sprite marks a cell that has been shot, and a hidden one marks a cell not
	 * tried yet.
	 */
	final ButtonSprite[][] firstBoardCells = new ButtonSprite[10][10];
	final ButtonSprite[][] firstBoardSunkMarks = new ButtonSprite[10][10];
	final ButtonSprite[][] firstBoardSunkOverlays = new ButtonSprite[10][10];
	final ButtonSprite[][] secondBoardCells = new ButtonSprite[10][10];
	final ButtonSprite[][] secondBoardSunkMarks = new ButtonSprite[10][10];
	final ButtonSprite[][] secondBoardSunkOverlays = new ButtonSprite[10][10];
	/** Shapes drawn above the ships, attached again after each new fleet. */
	final ArrayList<Shape> overlays = new ArrayList<>();
	ButtonSprite enemyBoard;

	// the player's fleet
	int[] shipTypes = new int[0];
	/**
	 * All fleet arrays share the ship index. A shipRows entry of -1 means the ship waits in its
	 * slot beside the grid and is not on the board.
	 */
	int[] shipPositions = new int[0];
	int[] shipSizes = new int[0];
	int[] shipRows = new int[0];
	int[] shipColumns = new int[0];
	int[] shipRotations = new int[0];
	int[] shipHitCounts = new int[0];
	ButtonSprite[] shipSprites = new ButtonSprite[0];
	Shape[] shipTargets = new Shape[0];
	ButtonSprite[] playerShipIcons = new ButtonSprite[0];
	ButtonSprite[] opponentShipIcons = new ButtonSprite[0];
	boolean shipIconsLoaded;
	/**
	 * -1 means no ship is selected. refreshHighlights also checks the upper bound before using it.
	 */
	int selectedShip = -1;
	float dragStartX;
	float dragStartY;
	int freeCells;

	// the computer's fleet
	int[] cpuShipRow = new int[0];
	int[] cpuShipColumn = new int[0];
	int[] cpuShipDirection = new int[0];
	ButtonSprite[] cpuShipSprites = new ButtonSprite[0];
	int[] enemyShipRow = new int[0];
	int[] enemyShipColumn = new int[0];
	int[] enemyShipDirection = new int[0];
	/**
	 * prepareShipSprites makes each of these count by count in size for the current fleet.
	 */
	int[][] savedRows = new int[0][0];
	int[][] savedColumns = new int[0][0];
	int[][] savedDirections = new int[0][0];
	int savedPlacementCount;
	boolean placingCpuBoards;
	int placingShip;
	int submittedBlocks;
	int validCellCount;
	int failedPlacements;
	Random random = new Random();
	int randomDirection;

	// the computer's shots
	int aiTargetRow;
	int aiTargetCol;
	int aiFirstHitRow;
	int aiFirstHitCol;
	/**
	 * -1 means the computer is not hunting. Any value of 0 or more makes prepareNextAiShot walk
	 * from aiFirstHitRow and aiFirstHitCol, and a value above 0 makes it reverse direction rather
	 * than turn when blocked.
	 */
	int aiHitCount = -1;
	int aiLastShotHit;
	int huntDirection;
	int aiShotDelay;
	int cpuCursorRow;
	int cpuCursorColumn;
	int playerCursorRow;
	int playerCursorColumn;

	// time mode
	int turnDuration;
	int matchDuration;
	int remainingSeconds;
	int timeElapsed;
	int tickCount;
	int timerPhase;
	boolean timerRunning;
	int countdownPanelState;
	float timerBaseX = 440.0f;
	/**
	 * Five marker positions 32 pixels apart, from 448 to 576. timerMarkers has one sprite per
	 * slot, so changing this array also changes the number of markers.
	 */
	final int[] timerSlots = { 448, 480, 512, 544, 576 };
	final ButtonSprite[] timerMarkers = new ButtonSprite[timerSlots.length];

	// game scene sprites and texts
	ButtonSprite playerCursor;
	ButtonSprite computerCursor;
	ButtonSprite fireSprite;
	ButtonSprite shoutSprite;
	ButtonSprite turnIndicator;
	Shape turnIndicatorAnchor;
	ButtonSprite startButton;
	ButtonSprite endTurnButton;
	ButtonSprite rotateButton;
	ButtonSprite clearButton;
	ButtonSprite startTurnButton;
	ButtonSprite soundToggle;
	ButtonSprite pauseToggle;
	ButtonSprite timerBackground;
	ButtonSprite countdownPanel;
	ButtonSprite waitingPanel;
	Text countdownPanelText;
	Text waitingText;
	Text timerText;
	Text statusText;
	Text gameMenu;
	Text resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The update handler is registered before setEngine hands the engine over, so it takes
		// part from the first frame.
		engine = new Engine();
		engine.registerUpdateHandler(new TimerUpdateListener(this));
		setEngine(engine, screenWidth, screenHeight);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// A daemon Timer thread does not keep the process alive. onDestroy cancels it, and after
		// that no task can be scheduled on it.
		timer = new Timer(true);
		preferences = getSharedPreferences("seabattle", MODE_PRIVATE);
		// Only the stored text "true" restores the remembered language. lanCode must then hold an
		// integer string, which names the lang asset to load.
		returnToMenu = "true".equals(preferences.getString("remind", ""));
		if (returnToMenu) {
			rememberLanguage = true;
			languageIndex = Integer.parseInt(preferences.getString("lanCode", "0"));
		}
		// The texts are read before the scenes exist, so GameStrings already holds them when the
		// labels are filled.
		loadLanguageStrings();
		runOnUiThread(new AsyncTaskRunner(this, new GameListenerImpl(this)));
	}

	@Override
	protected void onDestroy() {
		// Cancelling the Timer ends its thread and drops every scheduled task, so no timer
		// callback reaches the activity after it is destroyed.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back, the time before any scene is set, and the language screen all get
		// the platform's default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK || engine.getScene() == null || engine.getScene() == languageScene) {
			return super.onKeyDown(keyCode, event);
		}
		if (engine.getScene() == menuScene) {
			// The first back press in the menu only arms the exit and shows a toast. A second
			// press while timeoutCounter is not 100 closes the activity.
			if (timeoutCounter != 100) {
				finish();
			} else {
				timeoutCounter = 3;
				Toast.makeText(this, GameStrings.backAgainToExitMessage, Toast.LENGTH_SHORT).show();
			}
		} else if (engine.getScene() == gameScene) {
			// The first back press in a game pauses it. When the game is already paused or
			// finished, the key is consumed and nothing else happens.
			if (!paused && !gameFinished) {
				paused = true;
				showPauseMenu();
			}
		} else {
			// Any other scene goes back to the menu. The child scene is cleared and the timers are
			// restarted fresh.
			hideMenus();
			resumeGame();
			engine.setScene(menuScene);
		}
		return true;
	}

	// ---- the access$N methods of the helper classes ----

	static void access$2800(MultiPlayerActivity activity, float startX, float startY, float slotX, float slotY,
			int ship, int rotation) {
		// Only the ship and its rotation are forwarded. dropShip reads the ship's current sprite
		// position on its own.
		activity.dropShip(ship, rotation);
	}

	static void access$10000(MultiPlayerActivity activity, boolean show) throws InterruptedException {
		// Passes the flag straight to showHighlights.
		activity.showHighlights(show);
	}

	// ---- loading ----

	void loadGameResources() {
		// Each entry has the form "name:tiles". For example, "shot:3" loads gfx/shot.png cut into
		// 3 tiles. The list index of each region equals its place in TEXTURES.
		for (String texture : TEXTURES) {
			String[] nameAndTiles = texture.split(":");
			InputStream in = null;
			try {
				in = getAssets().open("gfx/" + nameAndTiles[0] + ".png");
				textureRegions.add(new TiledTextureRegion(BitmapFactory.decodeStream(in), Integer.parseInt(nameAndTiles[1])));
			} catch (IOException e) {
				// A missing texture stops loading. Skipping it would shift every later index, and
				// region(24 + type) would pick the wrong image.
				throw new IllegalStateException("Missing texture " + nameAndTiles[0], e);
			} finally {
				ShipGrids.closeQuietly(in);
			}
		}
	}

	void loadSounds() {
		// No more than four sounds can play at the same time.
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		clickSound = loadSound("click");
		hitSound = loadSound("hit");
		missSound = loadSound("miss");
		sinkSound = loadSound("sink");
		fireSound = loadSound("fire");
		shoutSound = loadSound("shout");
		countdownSound = loadSound("countdown");
		tickSound = loadSound("tick");
		turnSound = loadSound("turn");
	}

	private Sound loadSound(String name) {
		AssetFileDescriptor file = null;
		try {
			file = getAssets().openFd("sfx/" + name + ".wav");
			// Each asset is loaded into the pool at priority 1, and the returned sample id is
			// wrapped in a Sound.
			return new Sound(soundPool, soundPool.load(file, 1));
		} catch (IOException e) {
			EngineLog.error("Missing sound " + name, e);
			// A missing sound is logged and left null. Every place that plays a sound checks for
			// null first.
			return null;
		} finally {
			ShipGrids.closeQuietly(file);
		}
	}

	/** Reads lang/languageIndex.properties into the GameStrings fields of the same names. */
	void loadLanguageStrings() {
		InputStream in = null;
		try {
			in = getAssets().open("lang/" + languageIndex + ".properties");
			Properties texts = new Properties();
			// The reader is given UTF-8 explicitly, because Properties.load on a raw stream would
			// read ISO-8859-1.
			texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String name : texts.stringPropertyNames()) {
				// Each key must name a public static field of GameStrings. An unknown key throws
				// inside the loop, so keys after it in the iteration are not applied.
				GameStrings.class.getField(name).set(null, texts.getProperty(name));
			}
		} catch (IOException | ReflectiveOperationException e) {
			EngineLog.error("Cannot load language " + languageIndex, e);
		} finally {
			ShipGrids.closeQuietly(in);
		}
	}

	// ---- building the scenes ----

	private TiledTextureRegion region(int index) {
		// Each sprite receives a copy, so the entry in textureRegions is never handed out itself.
		return textureRegions.get(index).copy();
	}

	private Scene scene(int color) {
		Scene scene = new Scene();
		scene.setBackgroundColor(color);
		return scene;
	}

	private ButtonSprite sprite(Scene scene, int texture, float x, float y, boolean visible) {
		ButtonSprite sprite = new ButtonSprite(x, y, region(texture), vertexBufferManager);
		sprite.setVisible(visible);
		scene.attachChild(sprite);
		return sprite;
	}

	private <T extends ButtonSprite> T button(Scene scene, T button, float x, float y) {
		button.setPosition(x, y);
		scene.attachChild(button);
		// Registering the touch area is what lets taps reach the button's handler. Sprites made
		// with sprite() are drawn but receive no touches.
		scene.registerTouchArea(button);
		return button;
	}

	/** A text that shows the GameStrings field of that name, again after each language change. */
	private Text label(Scene scene, String field, float x, float y, float size) {
		// The text starts empty and is filled by refreshLanguageScene. The LinkedHashMap keeps the
		// labels in the order they were created.
		Text text = new Text(x, y, size, 0xFFFFFFFF, "");
		labels.put(text, field);
		scene.attachChild(text);
		return text;
	}

	void createScenes() {
		languageScene = scene(0xFF0B2545);
		selectLanguageText = label(languageScene, "selectLanguageLabel", 0, 30, 32);
		flagButtons = new ButtonSprite[2];
		// Two flags, showing tiles 0 and 1, placed at x 250 and 450.
		for (int i = 0; i < flagButtons.length; i++) {
			flagButtons[i] = button(languageScene, new LanguagePickerButton(this, 0, 0, region(0), vertexBufferManager),
					250 + i * 200, 110);
			flagButtons[i].setState(i);
		}
		selectedFlag = sprite(languageScene, 0, 350, 220, true);
		// The large flag shows the tile of the current languageIndex.
		selectedFlag.setState(languageIndex);
		languageText = label(languageScene, "englishLabel", 0, 300, 24);
		rememberCheckbox = button(languageScene, new HintToggleSprite(this, 250, 390, region(1), vertexBufferManager),
				250, 390);
		// Tile 1 of the checkbox shows that the language is remembered.
		rememberCheckbox.setState(rememberLanguage ? 1 : 0);
		rememberMeText = label(languageScene, "rememberMeLabel", 292, 390, 24);
		button(languageScene, new SaveLanguageButton(this, 0, 0, region(2), vertexBufferManager), 560, 380);

		menuScene = scene(0xFF0B2545);
		label(menuScene, "appTitle", 40, 30, 32);
		button(menuScene, new TimerModeButton(this, 0, 0, region(3), vertexBufferManager), 300, 130);
		button(menuScene, new OptionButtonA(this, 0, 0, region(4), vertexBufferManager), 300, 220);
		label(menuScene, "helpLabel", 320, 235, 24);
		button(menuScene, new OptionButtonB(this, 0, 0, region(4), vertexBufferManager), 300, 310);
		label(menuScene, "aboutLabel", 320, 325, 24);

		helpScene = scene(0xFF0B2545);
		label(helpScene, "controlsTitle", 40, 30, 32);
		label(helpScene, "helpText", 40, 100, 20);
		aboutScene = scene(0xFF0B2545);
		label(aboutScene, "appTitle", 40, 30, 32);
		label(aboutScene, "versionText", 40, 100, 20);

		modeScene = scene(0xFF0B2545);
		button(modeScene, new NormalModeButton(this, 0, 0, region(4), vertexBufferManager), 300, 150);
		label(modeScene, "normalLabel", 320, 165, 24);
		button(modeScene, new TimerModeButtonAlt(this, 0, 0, region(4), vertexBufferManager), 300, 250);
		label(modeScene, "timeLabel", 320, 265, 24);

		setupScene = scene(0xFF0B2545);
		button(setupScene, new OfflineStartButton(this, 0, 0, region(4), vertexBufferManager), 300, 150);
		label(setupScene, "easyLabel", 320, 165, 24);
		startButton = button(setupScene, new StartButtonHandler(this, 0, 0, region(4), vertexBufferManager), 300, 250);
		label(setupScene, "hardLabel", 320, 265, 24);

		resultScene = scene(0xFF0B2545);
		resultText = new Text(300, 120, 40, 0xFFFFFFFF, "");
		resultScene.attachChild(resultText);
		button(resultScene, new ResetButton(this, 0, 0, region(19), vertexBufferManager), 300, 280);

		// The alpha of 0xCC makes the scene translucent, so the game scene stays visible when
		// showPauseMenu sets it as a child scene.
		settingsScene = scene(0xCC000000);
		label(settingsScene, "pausedMessage", 300, 40, 32);
		button(settingsScene, new ResumeButton(this, 0, 0, region(14), vertexBufferManager), 300, 110);
		soundToggle = button(settingsScene, new SoundToggleSprite(this, 0, 0, region(15), vertexBufferManager), 300, 180);
		pauseToggle = button(settingsScene, new PauseToggleSprite(this, 0, 0, region(16), vertexBufferManager), 300, 250);
		button(settingsScene, new ResumeTouchHandler(this, 0, 0, region(17), vertexBufferManager), 300, 320);

		confirmMenu = scene(0xCC000000);
		label(confirmMenu, "quitConfirmMessage", 220, 100, 28);
		button(confirmMenu, new ResetAndRefreshHandler(this, 0, 0, region(4), vertexBufferManager), 180, 300);
		label(confirmMenu, "quitGameLabel", 200, 315, 24);
		button(confirmMenu, new ComputerTurnHandler(this, 0, 0, region(18), vertexBufferManager), 420, 305);

		createGameScene();
	}

	private void createGameScene() {
		gameScene = scene(0xFF13315C);
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				// The water tiles of the own board, one per cell, placed with the same formula as
				// the ships.
				gridCells[r][c] = sprite(gameScene, 5, OWN_X + c * CELL, BOARD_Y + r * CELL, true);
			}
		}
		enemyBoard = button(gameScene, new ButtonSprite(0, 0, region(36), vertexBufferManager) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float x, float y) {
				// Only action 0 aims a shot, but every touch on the board is consumed. The touch
				// coordinates are divided by CELL, so y 100 gives row 3. A touch at x 320 gives
				// 10, which is clamped to column 9.
				if (event.getAction() == 0) {
					fireAt(Math.min(9, (int) (y / CELL)), Math.min(9, (int) (x / CELL)));
				}
				return true;
			}
		}, ENEMY_X, BOARD_Y);
		enemyBoard.setVisible(false);
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				// Every cell gets three hidden layers on each board, for the shot mark, the sunk
				// mark and the sunk overlay. resetBoard hides all of them at the start of a game.
				firstBoardCells[r][c] = overlay(6, OWN_X + c * CELL, BOARD_Y + r * CELL);
				firstBoardSunkMarks[r][c] = overlay(7, OWN_X + c * CELL, BOARD_Y + r * CELL);
				firstBoardSunkOverlays[r][c] = overlay(8, OWN_X + c * CELL, BOARD_Y + r * CELL);
				secondBoardCells[r][c] = overlay(6, ENEMY_X + c * CELL, BOARD_Y + r * CELL);
				secondBoardSunkMarks[r][c] = overlay(7, ENEMY_X + c * CELL, BOARD_Y + r * CELL);
				secondBoardSunkOverlays[r][c] = overlay(8, ENEMY_X + c * CELL, BOARD_Y + r * CELL);
			}
		}
		// The cursors stay visible and are hidden by moving them to x -1000. resetBoards and
		// finishAiShot move them back there.
		playerCursor = overlay(20, -1000, BOARD_Y);
		playerCursor.setVisible(true);
		computerCursor = overlay(20, -1000, BOARD_Y);
		computerCursor.setState(1);
		computerCursor.setVisible(true);
		turnIndicatorAnchor = new Shape(380, 220, 40, 40);
		turnIndicator = overlay(38, turnIndicatorAnchor.getX(), turnIndicatorAnchor.getY());

		statusText = new Text(OWN_X, 20, 24, 0xFFFFFFFF, "");
		gameScene.attachChild(statusText);
		gameMenu = label(gameScene, "onlineLabel", 200, 20, 24);
		gameMenu.setVisible(false);
		timerBackground = sprite(gameScene, 37, timerBaseX, 4, false);
		timerText = new Text(timerBaseX + 70, 10, 28, 0xFFFFFFFF, "");
		timerText.setVisible(false);
		gameScene.attachChild(timerText);
		for (int i = 0; i < timerMarkers.length; i++) {
			timerMarkers[i] = sprite(gameScene, 23, timerSlots[i], 56, false);
		}
		countdownPanel = sprite(gameScene, 37, 40, 420, false);
		countdownPanelText = label(gameScene, "timeLabel", 60, 430, 24);
		countdownPanelText.setVisible(false);
		waitingPanel = sprite(gameScene, 37, 220, 420, false);
		waitingText = new Text(240, 430, 24, 0xFFFFFFFF, "...");
		waitingText.setVisible(false);
		gameScene.attachChild(waitingText);

		rotateButton = button(gameScene, new ShotHitHandler(this, 0, 0, region(9), vertexBufferManager), 40, 420);
		clearButton = button(gameScene, new ClearCellHandler(this, 0, 0, region(10), vertexBufferManager), 160, 420);
		endTurnButton = button(gameScene, new EndTurnHandler(this, 0, 0, region(11), vertexBufferManager), 280, 420);
		startTurnButton = button(gameScene, new TimerButtonHandler(this, 0, 0, region(12), vertexBufferManager), 540, 420);
		startTurnButton.setVisible(false);
		button(gameScene, new AttackButtonHandler(this, 0, 0, region(13), vertexBufferManager), 700, 20);
		// The fire and shout sprites rest above the screen at y -301 until they are needed.
		fireSprite = overlay(21, 280, -301);
		fireSprite.setVisible(true);
		shoutSprite = overlay(22, 280, -301);
		shoutSprite.setVisible(true);
	}

	private ButtonSprite overlay(int texture, float x, float y) {
		ButtonSprite sprite = sprite(gameScene, texture, x, y, false);
		overlays.add(sprite);
		return sprite;
	}

	// ---- menus and texts ----

	void playClickSound() {
		// A sound plays only when not muted, when sound is on and when the sample loaded.
		if (!muted && soundOn && clickSound != null) {
			clickSound.play();
		}
	}

	/** Sets every label from GameStrings, then places the language screen's labels again. */
	void refreshLanguageScene() {
		for (Map.Entry<Text, String> label : labels.entrySet()) {
			try {
				// Each label is read again by field name. A missing field is logged, and that
				// label keeps its old text.
				label.getKey().setText((String) GameStrings.class.getField(label.getValue()).get(null));
			} catch (ReflectiveOperationException e) {
				EngineLog.error("No text " + label.getValue(), e);
			}
		}
		// Positioning must come after the texts are set, because it uses their new widths.
		repositionLanguageLabels();
	}

	void repositionLanguageLabels() {
		// Centring uses the label's width. For example, a width of 200 puts the text at x 300.
		languageText.setPosition(centerX - languageText.getWidth() / 2.0f, languageText.getY());
		selectLanguageText.setPosition(centerX - selectLanguageText.getWidth() / 2.0f, selectLanguageText.getY());
		rememberMeText.setPosition(rememberCheckbox.getX() + rememberCheckbox.getWidth() + 10.0f, rememberMeText.getY());
	}

	void updateSettingLabels() {
		// Tile 0 of the toggle means sound on, and tile 1 of the pause toggle means paused.
		soundToggle.setState(soundOn ? 0 : 1);
		pauseToggle.setState(paused ? 1 : 0);
	}

	/** Leaving the menu closes the back-again-to-exit window. */
	void closeMenus() {
		timeoutCounter = 100;
	}

	void hideMenus() {
		gameScene.clearChildScene();
		activeDialog = -1;
	}

	void onTimeout() {
		timeoutCounter = 100;
	}

	void showGameSetup() {
		hideMenus();
		engine.setScene(modeScene);
	}

	void redraw() {
		renderView.postInvalidate();
	}

	// ---- timers, pause and quit ----

	void cancelTimers() {
		// Any task can still be null before the first restartTimers, so each one is checked.
		for (TimerTask task : new TimerTask[] { offlineTurnTimer, shoutAnimationTimer, countdownTask, timeoutTask }) {
			if (task != null) {
				task.cancel();
			}
		}
		// purge removes the cancelled tasks from the timer's queue.
		timer.purge();
	}

	void restartTimers() {
		// A cancelled TimerTask cannot be scheduled again, so every restart builds new instances.
		offlineTurnTimer = new OfflineTurnTimer(this);
		shoutAnimationTimer = new ShoutAnimationTimer(this);
		countdownTask = new CountdownTask(this);
		timeoutTask = new TimeoutTask(this);
		// Two tasks run every millisecond. Two more start after one second and then repeat every
		// second, all on the single timer thread.
		timer.schedule(offlineTurnTimer, 1, 1);
		timer.schedule(shoutAnimationTimer, 1, 1);
		timer.schedule(countdownTask, 1000, 1000);
		timer.schedule(timeoutTask, 1000, 1000);
	}

	void pauseGame() {
		cancelTimers();
	}

	void resumeGame() {
		paused = false;
		// Cancelling before restarting means two copies of a task never run at once.
		cancelTimers();
		restartTimers();
	}

	void showPauseMenu() {
		// The timers stay stopped for as long as the pause menu is open.
		pauseGame();
		updateSettingLabels();
		gameScene.setChildScene(settingsScene);
	}

	void closePauseMenu() {
		gameScene.clearChildScene();
		resumeGame();
	}

	/** The quit question is open: the boards take no input until it closes. */
	void pauseTimer() {
		activeDialog = 1;
		inputLocked = true;
	}

	void closeDialog() {
		activeDialog = -1;
		gameScene.clearChildScene();
	}

	void prepareNextTurn() {
		updateTurnDisplay();
	}

	/** Quit Game: the game is given up and the menu shows. */
	void resetGame() {
		gameFinished = true;
		// resumeGame clears the pause flag and restarts the timers before the menu is shown.
		resumeGame();
		engine.setScene(menuScene);
	}

	void refreshBoard() {
		for (int i = 0; i < shipSprites.length; i++) {
			// Only ships on the grid are moved. Ships still in their slots, with row -1, keep
			// their place.
			if (shipRows[i] >= 0) {
				shipSprites[i].setPosition(OWN_X + shipColumns[i] * CELL, BOARD_Y + shipRows[i] * CELL);
			}
		}
		refreshGrid();
	}

	void endGame() {
		gameOverShown = true;
		cancelTimers();
		// Any winner other than "player", the empty value included, shows the lost message.
		resultText.setText(winner.equals("player") ? GameStrings.wonMessage : GameStrings.lostMessage);
		resultText.setPosition(centerX - resultText.getWidth() / 2.0f, resultText.getY());
		engine.setScene(resultScene);
	}

	// ---- a new game ----

	/** Everything a new game starts from: no ships, no shots, no turn, fresh timers. */
	void resetBoards() {
		gameFinished = false;
		gameOverShown = false;
		paused = false;
		winner = "";
		currentTurn = "";
		animState = "";
		isTargeting = false;
		isTurnEnding = false;
		cpuBusy = false;
		cpuDelay = 0;
		hitStreak = 0;
		playerSunkCount = 0;
		computerSunkCount = 0;
		aiHitCount = -1;
		aiShotDelay = 0;
		selectedShip = -1;
		inputLocked = false;
		shipsLocked = false;
		activeDialog = -1;
		remainingSeconds = 0;
		timerRunning = false;
		// These off-screen positions are the same ones createGameScene starts the sprites at.
		fireSprite.setPosition(fireSprite.getX(), -301);
		shoutSprite.setPosition(shoutSprite.getX(), -301);
		playerCursor.setPosition(-1000, playerCursor.getY());
		computerCursor.setPosition(-1000, computerCursor.getY());
		cancelTimers();
		restartTimers();
	}

	void startGame() {
		resetBoards();
		startOfflineGame();
	}

	void startOfflineGame() {
		runOnUiThread(new AsyncTaskRunnable(this, new GameSetupCallback(this)));
	}

	/** Empty grids, hidden shot marks, and fleet arrays for GameStrings.timeLimit ships. */
	void resetBoard() {
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				// -1 marks empty cells in the ship grids and the placement grid, and highlightGrid
				// uses -2 for no highlight.
				shipGrids.shipIndexGrid[r][c] = -1;
				shipGrids.shipGroupGrid[r][c] = -1;
				cpuPlacementGrid[r][c] = -1;
				highlightGrid[r][c] = -2;
				gridCells[r][c].setState(0);
				for (ButtonSprite[][] cells : new ButtonSprite[][][] { firstBoardCells, firstBoardSunkMarks,
						firstBoardSunkOverlays, secondBoardCells, secondBoardSunkMarks, secondBoardSunkOverlays }) {
					cells[r][c].setVisible(false);
					cells[r][c].setState(0);
				}
			}
		}
		// Every new entry starts at 0 until something fills it, so the number of ships follows
		// GameStrings.timeLimit.
		shipTypes = new int[GameStrings.timeLimit];
		shipPositions = new int[GameStrings.timeLimit];
	}

	void resetTimerState() {
		timerPhase = 0;
		tickCount = 0;
		timeElapsed = 0;
		countdownPanelState = 0;
		cpuDelay = 0;
	}

	/** Time-mode parts show only in time mode; the turn panels wait for the clock. */
	void updateDisplay() {
		boolean timed = gameMode.equals("timer");
		timerBackground.setVisible(timed);
		timerText.setVisible(timed);
		countdownPanel.setVisible(false);
		countdownPanelText.setVisible(false);
		waitingPanel.setVisible(false);
		waitingText.setVisible(false);
	}

	/** Removes the last game's ship sprites and sizes the fleet arrays for the ship types. */
	void prepareShipSprites() {
		// Detaches the sprites of the previous game. On the first game both arrays are still
		// empty.
		for (ButtonSprite ship : shipSprites) {
			gameScene.detachChild(ship);
		}
		for (ButtonSprite ship : cpuShipSprites) {
			gameScene.detachChild(ship);
		}
		int count = shipTypes.length;
		// The new shipSprites entries are null, and they must be filled before attachShipSprites
		// uses them.
		shipSprites = new ButtonSprite[count];
		cpuShipSprites = new ButtonSprite[count];
		shipTargets = new Shape[count];
		shipSizes = new int[count];
		shipRows = new int[count];
		shipColumns = new int[count];
		shipRotations = new int[count];
		shipHitCounts = new int[count];
		cpuShipRow = new int[count];
		cpuShipColumn = new int[count];
		cpuShipDirection = new int[count];
		enemyShipRow = new int[count];
		enemyShipColumn = new int[count];
		enemyShipDirection = new int[count];
		savedRows = new int[count][count];
		savedColumns = new int[count][count];
		savedDirections = new int[count][count];
		for (int i = 0; i < count; i++) {
			// The size is the type plus one, so type 0 is one cell long and type 4 is five cells
			// long.
			shipSizes[i] = shipTypes[i] + 1;
			shipRows[i] = -1;
			shipColumns[i] = -1;
			// Slot i waits at ENEMY_X, 35 pixels below the one before it, so ship 2 sits at y 150.
			shipTargets[i] = new Shape(ENEMY_X, BOARD_Y + i * 35.0f, 0, 0);
			// Ship textures start at index 24, so type 3 uses "ship3". The computer's sprites wait
			// hidden and off screen.
			cpuShipSprites[i] = new ButtonSprite(-1000, 0, region(24 + shipTypes[i]), vertexBufferManager);
			cpuShipSprites[i].setVisible(false);
		}
	}

	/** Puts each ship in its slot beside the grid, then the shot marks and cursors above them. */
	void attachShipSprites() {
		for (int i = 0; i < shipSprites.length; i++) {
			shipSprites[i].setPosition(shipTargets[i].getX(), shipTargets[i].getY());
			gameScene.attachChild(shipSprites[i]);
			gameScene.registerTouchArea(shipSprites[i]);
			gameScene.attachChild(cpuShipSprites[i]);
		}
		for (Shape shape : overlays) {
			gameScene.detachChild(shape);
			gameScene.attachChild(shape);
		}
	}

	void clearShipIcons() {
		for (ButtonSprite[] icons : new ButtonSprite[][] { playerShipIcons, opponentShipIcons }) {
			for (ButtonSprite icon : icons) {
				// The icon arrays can hold nulls, either from before the first fill or from an
				// unfinished one.
				if (icon != null) {
					gameScene.detachChild(icon);
				}
			}
		}
		playerShipIcons = new ButtonSprite[shipTypes.length];
		opponentShipIcons = new ButtonSprite[shipTypes.length];
	}

	/** The icons wait hidden under each board until their ship sinks. */
	void attachShipIcons() {
		float x = 0;
		for (int i = 0; i < playerShipIcons.length; i++) {
			playerShipIcons[i].setPosition(OWN_X + x, 404);
			opponentShipIcons[i].setPosition(ENEMY_X + x, 404);
			// Icons are laid out side by side with a 6 pixel gap. With 32 pixel icons they land at
			// offsets 0, 38 and 76, and both boards use the same offsets.
			x += playerShipIcons[i].getWidth() + 6;
			for (ButtonSprite icon : new ButtonSprite[] { playerShipIcons[i], opponentShipIcons[i] }) {
				icon.setVisible(false);
				gameScene.attachChild(icon);
			}
		}
	}

	/** The placement phase: the own grid, the ships in their slots and the placing buttons. */
	void layoutBoard() {
		enemyBoard.setVisible(false);
		startTurnButton.setVisible(false);
		turnIndicator.setVisible(false);
		rotateButton.setVisible(true);
		clearButton.setVisible(true);
		endTurnButton.setVisible(true);
		// The Done button's scale is set back to normal size for every new placement.
		endTurnButton.setScale(1.0f);
		statusText.setText(GameStrings.tapHoldLabel);
	}

	void beginMatch() {
		// An empty turn keeps updateTurnDisplay from showing the turn indicator.
		currentTurn = "";
		engine.setScene(gameScene);
		runOnUiThread(new ScheduleRedrawA(this));
	}

	// ---- placing the player's ships ----

	int countPlacedShips() {
		int placed = 0;
		for (int row : shipRows) {
			if (row >= 0) {
				placed++;
			}
		}
		return placed;
	}

	void dropShip(int ship, int rotation) {
		// The move runs on the engine's update thread, with the sprite's current position read
		// now.
		runOnUpdateThread(new RotateShipRunnable(this, rotation, shipSprites[ship].getX(), shipSprites[ship].getY(), ship));
	}

	/** Counts the cells of a ship at row, col that are inside the grid and touch no other ship. */
	int countFree(int[][] grid, int row, int col, int size, int rotation, int ownShip) {
		// Rotation 0 lays the ship along increasing columns, and rotation 1 along increasing rows.
		// A cell counts when it lies inside the grid and its 3 by 3 block holds only free cells,
		// cells outside the grid, or ownShip. The ship fits only when the count equals its size.
		int free = 0;
		for (int k = 0; k < size; k++) {
			int r = row + (rotation == 1 ? k : 0);
			int c = col + (rotation == 0 ? k : 0);
			// For example, a 3-cell ship placed horizontally at column 8 has its third cell at
			// column 10, so only 2 cells count.
			boolean ok = r >= 0 && r < 10 && c >= 0 && c < 10;
			for (int dr = -1; ok && dr <= 1; dr++) {
				for (int dc = -1; ok && dc <= 1; dc++) {
					int rr = r + dr;
					int cc = c + dc;
					// The loops stop at the first blocking neighbour. Passing ownShip lets a ship
					// be checked over its own old cells.
					ok = rr < 0 || rr >= 10 || cc < 0 || cc >= 10 || grid[rr][cc] < 0 || grid[rr][cc] == ownShip;
				}
			}
			if (ok) {
				free++;
			}
		}
		return free;
	}

	void checkPlacement(int row, int col, int size, int rotation) {
		// The result is added to freeCells, so the caller must set freeCells to 0 first.
		freeCells += countFree(shipGrids.shipIndexGrid, row, col, size, rotation, selectedShip);
	}

	void placeShip(int ship, int row, int col) {
		// The old cells are cleared first, so moving a ship leaves no copy behind. Every new cell
		// must lie inside the grid, or the write goes out of the array's bounds.
		clearShipCells(ship);
		for (int k = 0; k < shipSizes[ship]; k++) {
			shipGrids.shipIndexGrid[row + (shipRotations[ship] == 1 ? k : 0)][col + (shipRotations[ship] == 0 ? k : 0)] = ship;
		}
		shipRows[ship] = row;
		shipColumns[ship] = col;
		shipSprites[ship].setPosition(OWN_X + col * CELL, BOARD_Y + row * CELL);
	}

	/** Takes the ship's cells off the grid; its rotation goes back to 0. */
	void removeShip(int ship) {
		clearShipCells(ship);
		// shipRows and shipColumns stay as they were. returnShip is what marks the ship as off the
		// grid.
		shipRotations[ship] = 0;
	}

	private void clearShipCells(int ship) {
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				if (shipGrids.shipIndexGrid[r][c] == ship) {
					shipGrids.shipIndexGrid[r][c] = -1;
				}
			}
		}
	}

	void returnShip(int ship) {
		removeShip(ship);
		shipRows[ship] = -1;
		shipColumns[ship] = -1;
		shipSprites[ship].setFlipped(false);
		shipSprites[ship].setPosition(shipTargets[ship].getX(), shipTargets[ship].getY());
		showHighlights(false);
	}

	void rotateSelectedShip() {
		// Only a selected ship that is on the grid can rotate, and only while the fleet is not
		// locked.
		if (selectedShip == -1 || shipsLocked || shipRows[selectedShip] < 0) {
			return;
		}
		freeCells = 0;
		// The other orientation is tested with the ship's own cells counted as free. For example,
		// a horizontal 4-cell ship at row 7 turned vertical would need rows 7 to 10, which gives 3
		// free cells, so it stays as it is.
		checkPlacement(shipRows[selectedShip], shipColumns[selectedShip], shipSizes[selectedShip], 1 - shipRotations[selectedShip]);
		if (freeCells >= shipSizes[selectedShip]) {
			runOnUpdateThread(shipRotations[selectedShip] == 0 ? new ShipVerticalRunnable(this) : new ShipHorizontalRunnable(this));
		}
	}

	/** Marks in highlightGrid the cells that the selected ship covers where it stands now. */
	void refreshHighlights() {
		clearHighlightGrid();
		if (selectedShip >= 0 && selectedShip < shipSprites.length && !shipsLocked) {
			// The sprite's position is rounded to the nearest cell, so the highlight follows a
			// ship being dragged. For example, y 150 gives (150 - 80) / 32 = 2.19, which is row 2.
			// Cells outside the grid are skipped.
			int row = Math.round((shipSprites[selectedShip].getY() - BOARD_Y) / CELL);
			int col = Math.round((shipSprites[selectedShip].getX() - OWN_X) / CELL);
			for (int k = 0; k < shipSizes[selectedShip]; k++) {
				int r = row + (shipRotations[selectedShip] == 1 ? k : 0);
				int c = col + (shipRotations[selectedShip] == 0 ? k : 0);
				if (r >= 0 && r < 10 && c >= 0 && c < 10) {
					highlightGrid[r][c] = selectedShip;
				}
			}
		}
		refreshGrid();
	}

	void showHighlights(boolean show) {
		if (show) {
			refreshHighlights();
		} else {
			clearHighlightGrid();
			refreshGrid();
		}
	}

	private void clearHighlightGrid() {
		for (int[] row : highlightGrid) {
			Arrays.fill(row, -2);
		}
	}

	void refreshGrid() {
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				gridCells[r][c].setState(highlightGrid[r][c] >= 0 ? 1 : 0);
			}
		}
	}

	void clearSelection() {
		selectedShip = -1;
		showHighlights(false);
	}

	/** Done: with every ship on the grid the fleet is locked and the computer places its own. */
	void switchTurn() {
		// Done is ignored until every ship is on the grid.
		if (countPlacedShips() < shipSprites.length) {
			return;
		}
		shipsLocked = true;
		rotateButton.setVisible(false);
		clearButton.setVisible(false);
		endTurnButton.setVisible(false);
		statusText.setText("");
		placingCpuBoards = true;
		savedPlacementCount = 0;
		// With placingShip at 0, startCpuPlacement first rebuilds an empty placement grid.
		placingShip = 0;
		startCpuPlacement();
	}

	// ---- the computer's fleet ----

	void startCpuPlacement() {
		if (placingShip == 0) {
			// With no ship placed yet, updatePlacementGrid writes nothing and only clears the
			// grid.
			updatePlacementGrid();
		}
		runOnUiThread(new AsyncStepRunner(this, new CpuPlacementStep(this)));
	}

	int randomCell() {
		return random.nextInt(10);
	}

	void countFreeCells(int row, int col, int size, int direction) {
		// ownShip -1 means any ship already in cpuPlacementGrid blocks a cell. The count is added
		// to validCellCount, so the caller must reset it before each attempt.
		validCellCount += countFree(cpuPlacementGrid, row, col, size, direction, -1);
	}

	/**
	 * After an attempt for placingShip: a valid place is kept and the next ship comes. Answers
	 * whether another attempt is needed; a board that leaves no room starts again.
	 */
	boolean needsNewPlacement(boolean keepValid) {
		// An attempt is valid only when every one of the ship's cells is free. For example, a
		// 3-cell ship needs validCellCount of exactly 3.
		if (keepValid && validCellCount == shipSizes[placingShip]) {
			placeCpuShip(placingShip, cpuShipRow[placingShip], cpuShipColumn[placingShip]);
			placingShip++;
			failedPlacements = 0;
			updatePlacementGrid();
		} else if (++failedPlacements > 1000) {
			failedPlacements = 0;
			placingShip = 0;
			updatePlacementGrid();
		}
		// The count is compared with GameStrings.timeLimit, which resetBoard also used to size the
		// fleet.
		return placingShip < GameStrings.timeLimit;
	}

	void placeCpuShip(int ship, int row, int col) {
		cpuShipRow[ship] = row;
		// The direction must already be in cpuShipDirection, because updatePlacementGrid reads it
		// together with these values.
		cpuShipColumn[ship] = col;
	}

	/** Writes the ships placed so far, those below placingShip, into cpuPlacementGrid. */
	void updatePlacementGrid() {
		for (int[] row : cpuPlacementGrid) {
			Arrays.fill(row, -1);
		}
		// The min keeps the loop inside the arrays once placingShip has passed the last ship.
		for (int ship = 0; ship < Math.min(placingShip, cpuShipRow.length); ship++) {
			for (int k = 0; k < shipSizes[ship]; k++) {
				cpuPlacementGrid[cpuShipRow[ship] + (cpuShipDirection[ship] == 1 ? k : 0)]
						[cpuShipColumn[ship] + (cpuShipDirection[ship] == 0 ? k : 0)] = ship;
			}
		}
	}

	/** The computer's ship sprites stand hidden on its board. */
	void updatePlacementSprites() {
		for (int i = 0; i < cpuShipSprites.length; i++) {
			cpuShipSprites[i].setPosition(ENEMY_X + cpuShipColumn[i] * CELL, BOARD_Y + cpuShipRow[i] * CELL);
		}
	}

	void applyCpuPlacement() {
		cpuBusy = false;
		cpuDelay = 0;
	}

	/** The battle: ships locked, the enemy board tappable, Start shown, the computer's first aim taken. */
	void prepareBattle() {
		shipsLocked = true;
		inputLocked = false;
		selectedShip = -1;
		showHighlights(false);
		enemyBoard.setVisible(true);
		startTurnButton.setState(0);
		startTurnButton.setVisible(true);
		currentTurn = "";
		// The hunt is cleared before the first aim, so the computer starts with a random untried
		// cell.
		aiHitCount = -1;
		prepareNextAiShot();
		// The tick count is reset before the handler that reads it is registered.
		updateTicks = 0;
		engine.registerUpdateHandler(new TimedUnregisterHandler(this));
		updateDisplay();
	}

	// ---- turns and shots ----

	void updateFrame() {
		// When the player's clock reaches 0 in time mode, with no shot being aimed, the turn is
		// handed to the computer. Setting timerRunning to false makes this happen only once.
		if (gameMode.equals("timer") && timerRunning && currentTurn.equals("player") && remainingSeconds == 0 && !cpuBusy
				&& !isTargeting) {
			timerRunning = false;
			cpuBusy = true;
		}
		// The count drops on each call, and the cursor task runs on the call that reaches 0. With
		// AI_SHOT_FRAMES at 25, that is the 25th call.
		if (aiShotDelay > 0 && --aiShotDelay == 0) {
			new SyncCursorTask(this).run();
		}
	}

	void startPlayerTurn() {
		// In time mode, taps stay blocked until enableBoardInput runs.
		inputLocked = gameMode.equals("timer");
		isTurnEnding = false;
		cpuBusy = false;
		updateTurnDisplay();
	}

	void showPlayerTurn() {
		turnIndicator.setState(0);
		turnIndicator.setVisible(true);
	}

	/** After the shot's animation: a turn that is ending goes to the computer. */
	void updateTurnIndicator() {
		if (isTurnEnding && currentTurn.equals("player")) {
			cpuBusy = true;
		}
		updateTurnDisplay();
	}

	void updateTurnDisplay() {
		// Tile 0 shows the player's turn and tile 1 any other turn. An empty turn hides the
		// indicator.
		turnIndicator.setState(currentTurn.equals("player") ? 0 : 1);
		turnIndicator.setVisible(!currentTurn.equals(""));
	}

	/** A tap on the enemy board aims there when the player may shoot. */
	void fireAt(int row, int col) {
		// A tap is accepted only on the player's turn, with no shot in flight, no pause, no dialog
		// and no finished game. A cell that already shows a mark is ignored.
		if (currentTurn.equals("player") && !isTargeting && animState.equals("") && !inputLocked && !paused
				&& activeDialog == -1 && !gameFinished && !secondBoardCells[row][col].isVisible()) {
			playerCursorRow = row;
			playerCursorColumn = col;
			movePlayerCursor(row, col);
			// These flags block further taps until the shot is resolved.
			isTargeting = true;
			animState = "fire";
		}
	}

	void movePlayerCursor(int row, int col) {
		playerCursor.setPosition(ENEMY_X + col * CELL, BOARD_Y + row * CELL);
	}

	void resolvePlayerShot() {
		// The shot uses the cell stored by fireAt, not the cursor's position.
		new CellFireListener(this, playerCursorRow, playerCursorColumn).onClick(playerCursor);
	}

	void startTurnClock() {
		remainingSeconds = turnDuration;
		timerPhase = 0;
		tickCount = 0;
		// The clock is set but does not run until startTurnTimer.
		timerRunning = false;
		inputLocked = gameMode.equals("timer");
	}

	void startComputerTurn() {
		prepareNextAiShot();
		// The shot follows after AI_SHOT_FRAMES calls of updateFrame.
		aiShotDelay = AI_SHOT_FRAMES;
	}

	void continueAiTurn() {
		if (!gameFinished) {
			prepareNextAiShot();
			aiShotDelay = AI_SHOT_FRAMES;
		}
	}

	void resumeComputerTurn() {
		resumeGame();
		if (currentTurn.equals("computer")) {
			continueAiTurn();
		}
	}

	void moveComputerCursor(int row, int col) {
		computerCursor.setPosition(OWN_X + col * CELL, BOARD_Y + row * CELL);
	}

	void moveComputerCursorOnTimeout(int row, int col) {
		moveComputerCursor(row, col);
	}

	void computerShoot() {
		if (gameMode.equals("timer")) {
			// Time mode and normal mode resolve the computer's shot with different listeners.
			new DelayedTurnListener(this).onClick(computerCursor);
		} else {
			new TurnListener(this).onClick(computerCursor);
		}
	}

	void finishAiShot() {
		computerCursor.setPosition(-1000, computerCursor.getY());
		// A delay of 0 also cancels any cursor sync that was still pending in updateFrame.
		aiShotDelay = 0;
	}

	void startAiHunt() {
		// The direction indexes the step tables of prepareNextAiShot: 0 is right, 1 is down, 2 is
		// left and 3 is up.
		huntDirection = random.nextInt(4);
	}

	/**
	 * Aims the computer's next shot at a cell it has not tried: while hunting, the first untried cell
	 * past the hits in the hunt's direction (turning when blocked, reversing once a line shows), else
	 * any untried cell.
	 */
	void prepareNextAiShot() {
		int[] rowSteps = { 0, 1, 0, -1 };
		int[] colSteps = { 1, 0, -1, 0 };
		// Up to four directions are tried, and only while a hunt is running.
		for (int turn = 0; aiHitCount >= 0 && turn < 4; turn++) {
			int r = aiFirstHitRow;
			int c = aiFirstHitCol;
			// The walk starts at the first hit and crosses marked cells in state 2. For example,
			// with a first hit at (4,4), direction 0 and (4,5) marked, the walk aims at (4,6) if
			// it is untried.
			do {
				r += rowSteps[huntDirection];
				c += colSteps[huntDirection];
			} while (r >= 0 && r < 10 && c >= 0 && c < 10 && firstBoardCells[r][c].isVisible() && firstBoardCells[r][c].getState() == 2);
			// A cell outside the grid, or one already marked in another state, blocks the
			// direction.
			if (r >= 0 && r < 10 && c >= 0 && c < 10 && !firstBoardCells[r][c].isVisible()) {
				aiTargetRow = r;
				aiTargetCol = c;
				return;
			}
			// Once more than one hit exists the direction reverses, so 0 becomes 2. Otherwise it
			// turns to the next one, so 0 becomes 1.
			huntDirection = (huntDirection + (aiHitCount > 0 ? 2 : 1)) % 4;
		}
		ArrayList<Integer> untried = new ArrayList<>();
		// Each cell is numbered row * 10 + col, so cell 57 is row 5, column 7.
		for (int cell = 0; cell < 100; cell++) {
			if (!firstBoardCells[cell / 10][cell % 10].isVisible()) {
				untried.add(cell);
			}
		}
		// With no untried cell left, the previous target stays.
		if (!untried.isEmpty()) {
			int cell = untried.get(random.nextInt(untried.size()));
			aiTargetRow = cell / 10;
			aiTargetCol = cell % 10;
		}
	}

	/** Runs the sunk check for the player's ship; a sunk ship ends the computer's hunt. */
	void onShipHit(int ship) {
		// Comparing the count before and after shows whether this hit sank the ship.
		int sunkBefore = computerSunkCount;
		new ComputerSunkReveal(this, ship).run();
		if (computerSunkCount > sunkBefore) {
			aiHitCount = -1;
		}
	}

	/** The player's time is out: the computer shoots once, and a miss gives the turn back. */
	void handlePlayerTimeout() {
		prepareNextAiShot();
		moveComputerCursorOnTimeout(aiTargetRow, aiTargetCol);
		new HitCellListener(this, aiTargetRow, aiTargetCol).onClick(computerCursor);
		// If the shot ended the turn and the game goes on, the cursor leaves the board and the
		// turn returns to the player.
		if (isTurnEnding && !gameFinished) {
			finishAiShot();
			currentTurn = "player";
			showPlayerTurn();
			isTurnEnding = false;
		}
	}

	// ---- time mode ----

	void startTimer() {
		timerBackground.setVisible(true);
		timerText.setVisible(true);
		waitingPanel.setVisible(true);
		waitingText.setVisible(true);
	}

	void lightTimerMarkers(int tick) {
		for (int i = 0; i < timerMarkers.length; i++) {
			// Markers 0 up to tick are lit. For example, tick 2 lights the first three, -1 lights
			// none, and 4 or more lights all five.
			timerMarkers[i].setState(i <= tick ? 1 : 0);
		}
	}

	void onTimerSetupEnd() {
		if (!muted && soundOn && turnSound != null) {
			turnSound.play();
		}
	}

	void enableBoardInput() {
		inputLocked = false;
	}

	void startTurnTimer() {
		timerRunning = true;
	}
}
