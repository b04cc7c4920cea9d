/*
 * Launch builds the activity, idles the main looper, cancels its timers and installs a Timer whose
 * three-argument schedule does nothing. Taps and drags are MotionEvents sent to the content view's
 * first child, and idle() and frame() advance the paused main looper so that engine updates run.
 * confirmLanguage, newGame, placeFleet, tapDone and tapStart must run in that order to reach the
 * battle, and battle() bundles them. Timer work is played by building ShoutAnimationTimer or
 * OfflineTurnTimer and calling run() in loops.
 */
package com.elbetia.seabattle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Plays the game through the activity's screen with touches. The activity's timers are kept from
 * running on their own: a test runs the timer tasks itself, one run() a tick.
 */
final class GameDriver {
	static final float CELL = MultiPlayerActivity.CELL;
	/** Cells of the player's fleet, row and column of each ship's first cell, all horizontal. */
	static final int[][] EASY_LAYOUT = { { 0, 0 }, { 2, 0 }, { 4, 0 }, { 6, 0 }, { 8, 0 } };
	/**
	 * First cells of the nine Hard ships, horizontal, with the odd rows left empty. For sizes
	 * 1,3,4,1,2,3,2,1,4, row 0 holds a 1-cell ship at column 0 and a 3-cell ship at columns 2 to
	 * 4, with water between them.
	 */
	static final int[][] HARD_LAYOUT = { { 0, 0 }, { 0, 2 }, { 2, 0 }, { 2, 5 }, { 4, 0 }, { 4, 3 }, { 6, 0 }, { 6, 3 }, { 8, 0 } };

	final MultiPlayerActivity activity;
	private final View view;

	private GameDriver(MultiPlayerActivity activity) {
		this.activity = activity;
		this.view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static GameDriver launch() {
		// AsyncTasks run at once on the calling thread, so loading finishes inside setup().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MultiPlayerActivity activity = Robolectric.buildActivity(MultiPlayerActivity.class).setup().get();
		idle();
		activity.cancelTimers();
		// Only the three-argument schedule is overridden, so repeated tasks scheduled later never
		// start by themselves.
		activity.timer.cancel();
		activity.timer = new Timer(true) {
			@Override
			public void schedule(TimerTask task, long delay, long period) {
			}
		};
		return new GameDriver(activity);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the engine run one update (queued runnables, then the update handlers). */
	static void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
	}

	void touch(int action, float x, float y) {
		// Down time, event time and meta state are 0. The event is recycled after dispatch.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A press and release, then whatever they queued on the main looper. */
	void tap(float x, float y) {
		tapNow(x, y);
		idle();
	}

	/**
	 * Does not idle, so several taps can queue up before their work runs.
	 */
	void tapNow(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	void confirmLanguage() {
		tap(620, 405);
	}

	/** From the menu: Play, Normal or Time, Easy or Hard; ends in the placement phase. */
	void newGame(boolean timed, boolean hard) {
		tap(400, 160);
		// The second tap picks a row by timed, the third by hard.
		tap(400, timed ? 280 : 180);
		tap(400, hard ? 280 : 180);
		frame();
	}

	/** Drags the ship so that its first cell lands on row, col of the player's grid. */
	void drag(int ship, int row, int col) {
		lib.engine.entity.shape.Shape sprite = activity.shipSprites[ship];
		// Presses at the sprite's centre and releases where its centre lands when its left and top
		// edges sit on the cell.
		touch(MotionEvent.ACTION_DOWN, sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
		float x = MultiPlayerActivity.OWN_X + col * CELL + sprite.getWidth() / 2;
		float y = MultiPlayerActivity.BOARD_Y + row * CELL + sprite.getHeight() / 2;
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	void placeFleet() {
		// Nine sprites mean a Hard game.
		int[][] layout = activity.shipSprites.length == 9 ? HARD_LAYOUT : EASY_LAYOUT;
		for (int ship = 0; ship < layout.length; ship++) {
			drag(ship, layout[ship][0], layout[ship][1]);
		}
	}

	void tapDone() {
		tap(330, 442);
	}

	void tapStart() {
		tap(610, 445);
	}

	void tapPause() {
		tap(740, 40);
	}

	/** A game in the battle phase with the player's turn begun; the computer aims with a seeded random. */
	void startBattle(boolean timed, boolean hard) {
		confirmLanguage();
		newGame(timed, hard);
		placeFleet();
		tapDone();
		// Seeded after Done and before Start, so the computer's shots follow the same sequence on
		// every run.
		activity.random = new Random(7);
		tapStart();
	}

	/** A new Easy game in Normal mode, launched and played up to the player's first turn. */
	static GameDriver battle() {
		GameDriver game = launch();
		game.startBattle(false, false);
		return game;
	}

	/** Taps an enemy cell and plays the fire animation to its end. */
	void shoot(int row, int col) {
		// Finishes any running animation before the tap, then plays the one the tap starts.
		playAnimation();
		tap(MultiPlayerActivity.ENEMY_X + col * CELL + CELL / 2, MultiPlayerActivity.BOARD_Y + row * CELL + CELL / 2);
		playAnimation();
		frame();
	}

	void playAnimation() {
		ShoutAnimationTimer animation = new ShoutAnimationTimer(activity);
		// Ticks until animState is empty. The 20000 cap ends the loop if the animation never
		// finishes.
		for (int tick = 0; tick < 20000 && !activity.animState.equals(""); tick++) {
			animation.run();
		}
	}

	/** An enemy cell not tried yet, with or without a ship. */
	int[] enemyCell(boolean withShip) {
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				// A cell counts as tried once its mark on secondBoardCells is visible. The first
				// match in row-major order is returned.
				if ((activity.shipGrids.shipGroupGrid[r][c] >= 0) == withShip && !activity.secondBoardCells[r][c].isVisible()) {
					return new int[] { r, c };
				}
			}
		}
		throw new AssertionError("no such cell");
	}

	void runTurnTimer(int ticks) {
		OfflineTurnTimer turnTimer = new OfflineTurnTimer(activity);
		for (int tick = 0; tick < ticks; tick++) {
			turnTimer.run();
		}
	}

	/** The player misses, then the computer plays its turn until the turn comes back or the game ends. */
	void missAndLetComputerPlay() {
		int[] miss = enemyCell(false);
		shoot(miss[0], miss[1]);
		runTurnTimer(501);
		// Each step runs one frame and 400 ms of looper time. The loop stops when the turn leaves
		// the computer, the game ends, or after 2000 steps.
		for (int step = 0; step < 2000 && activity.currentTurn.equals("computer") && !activity.gameFinished; step++) {
			frame();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		}
	}

	/**
	 * Counts the visible cells of a board, which are the cells already shot.
	 */
	int triedCells(lib.engine.entity.shape.Shape[][] cells) {
		int tried = 0;
		for (lib.engine.entity.shape.Shape[] row : cells) {
			for (lib.engine.entity.shape.Shape cell : row) {
				tried += cell.isVisible() ? 1 : 0;
			}
		}
		return tried;
	}
}
