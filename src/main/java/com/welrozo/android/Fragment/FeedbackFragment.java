/*
 * Shows no feedback form. As soon as its view is requested it starts MainAppActivity, opens the
 * update_url string resource through an ACTION_VIEW intent and finishes the hosting activity.
 */
package com.welrozo.android.Fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.akshardham.R;
import com.welrozo.android.activity.MainAppActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.sync.SyncData;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

public class FeedbackFragment extends Fragment {
	public static final int progress_bar_type = 0;
	View rootView = null; 
	String mobileNumber = "";
	NetworkStatus ntwrkSt = null;
	SessionManager sessionManager = null;
	CentralDelegate centralDelegate = null;
	boolean errorFlag = false;
	Resources res = null;
	SyncData data = null;
	String userName = "";
	String password = "";
	private ProgressDialog pDialog = null;

	/**
	 * Copies the logged-in user name and password from SessionManager into fields, so
	 * sessionManager must be set before this is called.
	 */
	private void getSessionValues(){
		userName = sessionManager.getLoggedInUserName();
		password = sessionManager.getPassword();		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Sends the user back to the main screen and opens the update page instead of a form
		startActivity(new Intent(FeedbackFragment.this.getActivity(), MainAppActivity.class));
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(getString(R.string.update_url)));
		startActivity(i);

		// The host is finished after both intents have been sent. rootView is still null here, so
		// no layout is returned.
		getActivity().finish();
		return rootView;
	}

}
