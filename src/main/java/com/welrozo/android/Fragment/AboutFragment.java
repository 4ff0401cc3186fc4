/*
 * Builds the About screen. It reads the reseller name from the session, and that name picks the
 * layout: a non-empty name inflates the reseller layout and shows a reseller image from external
 * storage, otherwise the plain layout is used. After that, the organization logo is loaded from
 * the same storage folder. Three text views are wired to open web pages. A two-row list shows the
 * app version and a stored domain setting. getSessionValues must run before the layout choice,
 * because resellerStr decides which layout is inflated.
 */
package com.welrozo.android.Fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.akshardham.R;
import com.squareup.picasso.Picasso;
import com.welrozo.android.adapter.AboutListAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.sync.SyncData;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import java.io.File;

public class AboutFragment extends Fragment {

	public static final int progress_bar_type = 0;
	private static final String TAG = "AboutFragment";

	View rootView = null;
	String mobileNumber = "";

	NetworkStatus ntwrkSt = null;
	SessionManager sessionManager = null;
	CentralDelegate centralDelegate = null;
	boolean errorFlag = false;
	Resources res = null;
	SyncData data = null;
	String userName = "", password = "";
	String resellerStr = "";
	ImageView resellerImg = null;
	LinearLayout ll_app_details;
	Resources resources = null;
	
	private ProgressDialog pDialog = null;
	
	AppSettingModel appSetting = null;

	/**
	 * Copies the user name, password and reseller name from the session into fields, so
	 * sessionManager must already be created when this runs.
	 */
	private void getSessionValues() {
		userName = sessionManager.getLoggedInUserName();
		password = sessionManager.getPassword();
		resellerStr = sessionManager.getResellerName();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		centralDelegate = new CentralDelegate(getActivity());
		ntwrkSt = new NetworkStatus(getActivity());
		res = getResources();
		sessionManager = new SessionManager(getActivity());
		data = new SyncData(getActivity());
		sessionManager = new SessionManager(getActivity());
		getSessionValues();
		// A null or empty reseller name selects the plain layout; a name such as "abc" makes the
		// code look for .ParentConnect/Files/abc.png under external storage.
		if(resellerStr != null && !resellerStr.equals(""))
		{
			rootView = inflater.inflate(R.layout.about_main_layout_receller,container, false);
			resellerImg = (ImageView) rootView.findViewById(R.id.resellerImgView);
			File resellerImgDir 		= new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
			File resellerImgFile 		= new File(resellerImgDir, resellerStr + ".png");
			
			// When the file is missing, the image view keeps whatever the reseller layout gives
			// it.
			if(resellerImgFile.exists())
			{
				Bitmap myBitmap = BitmapFactory.decodeFile(resellerImgFile.getAbsolutePath());
				resellerImg.setImageBitmap(myBitmap);
			}
		}
		else
			rootView = inflater.inflate(R.layout.about_main_layout, container, false);
		// These ids are looked up in whichever layout was inflated, so both layouts must contain
		// them; the click-listener calls below would throw on a missing view.
		ListView listViewAboutDetails = (ListView) rootView.findViewById(R.id.listViewAboutDetails);
		TextView textViewAboutDescription = (TextView) rootView.findViewById(R.id.aboutDescriptionText);
		TextView aboutPrivacypolicyTxt = (TextView) rootView.findViewById(R.id.aboutPrivacypolicyTxt);
		TextView aboutTermsOfUseTxt = (TextView) rootView.findViewById(R.id.aboutTermsOfUseTxt);
		TextView aboutTxt = (TextView) rootView.findViewById(R.id.aboutTxt);
		ImageView imgArtOfLivingLogo = (ImageView) rootView
				.findViewById(R.id.imgAppLogo);

		TextView mTxtPowerBy = (TextView) rootView.findViewById(R.id.txtPowerBy);


		try {
			// The logo file name joins the organization id and name with ".png", turns spaces into
			// underscores and lowercases it; for example, id 12 and name "Green Valley" give
			// "12green_valley.png". If the file can't be loaded, Picasso shows the rubix drawable,
			// and any exception here is only logged.
			String imageName = (sessionManager.getOrganizationId() + sessionManager.getOrganizationName() + ".png").replaceAll(" ", "_");
			imageName = imageName.toLowerCase().trim();
			File folder = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
			final File logoImageFilePath = new File(folder, imageName);
			Picasso.get()
					.load(logoImageFilePath)
					.error(R.drawable.rubix_300x300)
					.into(imgArtOfLivingLogo);

		} catch (Exception e) {
			Log.e(TAG,e.getMessage());
		}

		// Each of the three handlers catches ActivityNotFoundException, so a device with no app
		// for the VIEW intent only logs the tap instead of crashing.
		aboutPrivacypolicyTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appvendor.example/policy.html"));
				try
				{
					startActivity(i);
				}catch (ActivityNotFoundException e) {
					android.util.Log.e(TAG, e.getMessage());
				}
			}
		});
		aboutTermsOfUseTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appvendor.example/contact.html"));
				try
				{
					startActivity(i);
				}catch (ActivityNotFoundException e) {
					android.util.Log.e(TAG, e.getMessage());
				}
			}
		});
		
		aboutTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appvendor.example"));
				try
				{
					startActivity(i);
				}catch (ActivityNotFoundException e) {
					android.util.Log.e(TAG, e.getMessage());
				}
			}
		});

		// One try covers both lookups. If getPackageInfo throws, version stays null and webAddress
		// stays "". If the "Domain Url" setting comes back null, version is already set but
		// webAddress stays "".
		String version = null;
		String webAddress = "";
		try {
			AppSettingModel domainSetting = centralDelegate.getAppSettingModelBySettingName("Domain Url");
			PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			version = pInfo.versionName;
			webAddress = domainSetting.getFileName();
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		// Labels and values are parallel arrays. Index 0 pairs the app-version label with the
		// package version name, and index 1 pairs the security-code label with the Domain Url
		// setting's file name, so both arrays must keep the same order.
		String[] itemNamesArray = {
				res.getString(R.string.app_version),
				res.getString(R.string.security_code)};
		String[] values = { version, webAddress };
		AboutListAdapter adapter = new AboutListAdapter(getActivity(),
				itemNamesArray, values);
		listViewAboutDetails.setAdapter(adapter);
		return rootView;
	}
}
