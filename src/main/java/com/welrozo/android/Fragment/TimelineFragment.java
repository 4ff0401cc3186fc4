/*
 * Builds an about screen. The layout depends on whether the session holds a reseller name; when it
 * does, a PNG named after the reseller is loaded from external storage if the file exists. Three
 * text links open web pages through ACTION_VIEW intents. A list shows the app's version name and
 * the file name of the "Domain Url" app setting under two labels.
 */
package com.welrozo.android.Fragment;

import android.app.ProgressDialog;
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.adapter.AboutListAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.sync.SyncData;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import java.io.File;

/**
 * All setup happens in onCreateView; no other lifecycle method is overridden.
 */
public class TimelineFragment extends Fragment {

    private static final String TAG = "TimelineFragment";
    View rootView = null;
    String mobileNumber = "";
    NetworkStatus ntwrkSt = null;
    SessionManager sessionManager = null;
    CentralDelegate centralDelegate = null;
    boolean errorFlag = false;
    Resources res = null;
    SyncData data = null;
    public static final int progress_bar_type = 0;
    String userName = "";
    String password = "";
    String resellerStr = "";
    ImageView resellerImg = null;
    Resources resources = null;
    private ProgressDialog pDialog = null;

    /**
     * Needs sessionManager to be set first; copies the logged-in user name, password and reseller
     * name out of the session.
     */
    private void getSessionValues() {
        userName = sessionManager.getLoggedInUserName();
        password = sessionManager.getPassword();
        resellerStr = sessionManager.getResellerName();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        centralDelegate = new CentralDelegate(getActivity());
        ntwrkSt = new NetworkStatus(getActivity());
        res = getResources();
        sessionManager = new SessionManager(getActivity());
        data = new SyncData(getActivity());
        sessionManager = new SessionManager(getActivity());
        // Must run after the session manager is created, because the reseller name read here
        // decides which layout is inflated.
        getSessionValues();
        // A non-null, non-empty reseller name selects the reseller layout and its image view; null
        // or "" selects the plain layout.
        if (resellerStr != null && !resellerStr.equals("")) {
            rootView = inflater
                    .inflate(R.layout.about_main_layout_receller, container, false);
            resellerImg = (ImageView) rootView.findViewById(R.id.resellerImgView);
            // Looks for .ParentConnect/Files/<reseller>.png under external storage. If the file is
            // missing, the image view keeps whatever the layout gives it.
            File root = new File(Environment.getExternalStorageDirectory(),
                    ".ParentConnect/Files");
            File f1 = new File(root, resellerStr + ".png");
            if (f1.exists()) {
                Bitmap PreviewImage = BitmapFactory.decodeFile(f1.getAbsolutePath());
                resellerImg.setImageBitmap(PreviewImage);
            }
        } else
            rootView = inflater.inflate(R.layout.about_main_layout, container, false);

        ListView lv = (ListView) rootView.findViewById(R.id.listViewAboutDetails);
        TextView descTxt = (TextView) rootView
                .findViewById(R.id.aboutDescriptionText);
        TextView privacyPolicy = (TextView) rootView
                .findViewById(R.id.aboutPrivacypolicyTxt);
        TextView contact = (TextView) rootView.findViewById(R.id.aboutTermsOfUseTxt);
        TextView about = (TextView) rootView.findViewById(R.id.aboutTxt);
        // Each link hands its URL to whichever installed app resolves ACTION_VIEW for it.
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appvendor.example/policy.html"));
                startActivity(i);
            }
        });

        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appvendor.example/contact.html"));
                startActivity(i);
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appvendor.example"));
                startActivity(i);
            }
        });
        // Defaults are version null and domain "". If the setting lookup throws, both keep their
        // defaults. If appSettingModel is null, version is already set when getFileName throws, so
        // only the domain stays "".
        String version = null, domain = "";
        try {
            AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0);
            version = pinfo.versionName;
            domain = appSettingModel.getFileName();
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
        }

        // Keys and values are paired by index: the version goes under the app_version label and
        // the domain under the security_code label.
        String[] keys = new String[]{res.getString(R.string.app_version),
                res.getString(R.string.security_code)};
        String[] values = new String[]{version, domain};
        AboutListAdapter adapter = new AboutListAdapter(getActivity(), keys,
                values);
        lv.setAdapter(adapter);
        return rootView;
    }
}
