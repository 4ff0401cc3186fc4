/*
 * Runs SyncUpException.syncUpException with the first execute argument on a background thread,
 * printing any error and always returning an empty string.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.os.AsyncTask;

public class AsyncException extends AsyncTask<String, Integer, String>{
	
	Context context = null;
	public AsyncException(Context context)
	{
		this.context = context;
	}
	
	@Override
	protected String doInBackground(String... params) {
		try
		{
			SyncUpException exception = new SyncUpException(context);
			exception.syncUpException(params[0]);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
}
