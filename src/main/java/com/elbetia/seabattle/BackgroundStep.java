/*
 * Unit of work that StepsAsyncTask runs in two passes: runInBackground, then onFinished.
 */
package com.elbetia.seabattle;

public interface BackgroundStep {
	public void runInBackground();
	public void onFinished();
}
