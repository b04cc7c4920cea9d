/*
 * Holds the game's display texts and a few numbers as public static fields that the rest of the
 * activity reads. None of them is final, so any can be replaced at runtime. OfflineStartButton
 * writes timeLimit back to 5 before each offline start.
 */
package com.elbetia.seabattle;

public final class GameStrings {
	public static String appTitle = "Sea Battle: World War";
	/**
	 * In the code here this is the only field written from outside this class, by
	 * OfflineStartButton, which sets the same value 5.
	 */
	public static int timeLimit = 5;
	public static int requestCodeA = 65;
	public static int requestCodeB = 97;
	public static int requestCodeC = 501;
	public static int requestCodeD = 1001;
	/**
	 * Uses \n to break the text into several lines.
	 */
	public static String versionText = "Version 1.0.0 \nCopyrights 2016 \nAll Rights Reserved \nDeveloped and Published by \nBluewave Games Inc \nFor more information \nPlease Visit \nwww.bluewave-games.example";
	public static String helpLabel = "HELP";
	public static String aboutLabel = "ABOUT";
	public static String controlsTitle = "Sea Battle Controls:";
	/**
	 * Uses \n breaks, so each step of the instructions is on its own line.
	 */
	public static String helpText = "Tap&Hold a ship and drag it onto your grid.\nROTATE turns the chosen ship, CLEAR lets it go.\nDONE when every ship stands: the computer places its fleet.\nSTART, then tap a cell of the enemy grid to fire.\nA hit shoots again, a miss ends the turn.\nSink every enemy ship to win.";
	public static String pausedMessage = "GAME PAUSED";

	public static String wonMessage = "YOU WON";
	public static String lostMessage = "YOU LOST";
	public static String backAgainToExitMessage = "Press back again to exit the game.";
	/**
	 * The \n breaks the confirmation text into two lines.
	 */
	public static String quitConfirmMessage = "Want to quit?,\nyou will lose the game!";
	public static String quitGameLabel = "Quit Game";
	public static String onlineLabel = "Online";
	public static String offlineLabel = "Offline";
	public static String easyLabel = "Easy";
	public static String hardLabel = "Hard";
	public static String timeLabel = "Time";
	public static String normalLabel = "Normal";
	public static String englishLabel = "English";
	public static String selectLanguageLabel = "Select Language";
	public static String rememberMeLabel = "Remember Me";
	public static String tapHoldLabel = "Tap&Hold";
	public static String autoLabel = "Auto";
}
