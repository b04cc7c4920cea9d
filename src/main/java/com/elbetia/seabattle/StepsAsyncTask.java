/*
 * Runs BackgroundStep objects on an AsyncTask: doInBackground calls each step's runInBackground in
 * array order off the UI thread, then onPostExecute, on the UI thread, calls each step's
 * onFinished in the same order and dismisses the progress dialog if it is showing.
 */
package com.elbetia.seabattle;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public final class StepsAsyncTask extends AsyncTask
{
	private ProgressDialog progressDialog;
	private BackgroundStep[] steps;

	public StepsAsyncTask(MultiPlayerActivity activity, Context context)
	{
		progressDialog = new ProgressDialog(context);
	}

	@Override
	protected final Object doInBackground(Object... params)
	{

		BackgroundStep[] stepArray = (BackgroundStep[])params;
		int i = stepArray.length;
		// Kept so onPostExecute can reach the same steps; it is set only once doInBackground has
		// run.
		this.steps = stepArray;
		for (int j = 0;j < i;j++) {
			stepArray[j].runInBackground();
		}

		return Boolean.valueOf(true);
	}

	@Override
	protected final void onCancelled()
	{
		super.onCancelled();
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
		}
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		int i = this.steps.length;
		for(int j = 0;j < i;j++) {
			this.steps[j].onFinished();
		}

		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
	}
}
