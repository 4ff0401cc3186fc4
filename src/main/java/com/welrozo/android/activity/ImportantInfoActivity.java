/*
 * Shows a fixed heading and a block of HTML kept in the app setting named "Important_Info",
 * rendered in a WebView, with the toolbar titled by the student's name. onCreate wires everything
 * in order: it looks up the views, creates the delegate, sets up the toolbar, reads session
 * values, and then fetches the setting and loads it.
 */
package com.welrozo.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;

public class ImportantInfoActivity extends BaseActivity {

    CentralDelegate centralDelegate = null;
    Context context = null;
    TextView importantInfoHeading = null;
    WebView importantInfoWebView = null;

    private ActionBar mActionBar;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception in this sequence is swallowed without logging, leaving the screen in
        // whatever state it reached, for example with no HTML if the setting lookup fails.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.important_info);
            // Must come before the heading, WebView and delegate are used below.
            findById();
            setInstances();
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
            getSessionValue();
            setToolbar(studentName);
            AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Important_Info");
            importantInfoHeading.setText(R.string.imp_info);
            String htmlCodes = appSettingModel.getAppSettingValue();
            // These settings are applied before loadDataWithBaseURL, so they govern this content:
            // no wide viewport, normal text size, a single-column layout and JavaScript enabled.
            importantInfoWebView.getSettings().setLoadWithOverviewMode(true);
            importantInfoWebView.getSettings().setUseWideViewPort(false);
            importantInfoWebView.getSettings().setJavaScriptEnabled(true);
            res.getDimension(R.dimen.marks_txt_size);
            importantInfoWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            importantInfoWebView.setVerticalScrollBarEnabled(true);
            importantInfoWebView.setHorizontalScrollBarEnabled(false);
            importantInfoWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The setting's value is loaded as text/html in UTF-8, with empty base and history
            // URLs.
            importantInfoWebView.loadDataWithBaseURL("", htmlCodes,"text/html", "UTF-8","");
        } catch (Exception e) {
        }


    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {

    }

    /**
     * studentName read here becomes the toolbar title in onCreate; errors from the student lookup
     * reach onCreate's catch.
     */
    private void getSessionValue() throws BusinessException {

        studentId = sessionManager.getStudentId();
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = sessionManager.getStudentName();
        studentImageUrl = sessionManager.getStudentImageUrl();
    }


    /**
     * An empty name falls back to the app name; the navigation icon acts as back.
     */
    private void setToolbar(String name) {
        if (toolbar != null) {
            if (name.equals("")) {
                mActionBar.setTitle(R.string.app_name);
            } else {
                mActionBar.setTitle(name);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void findById() {
        importantInfoWebView = (WebView) findViewById(R.id.importantInfoWebView);
        importantInfoHeading = (TextView) findViewById(R.id.importantInfoHeading);
    }

    /**
     * The delegate is built on the application context rather than the activity.
     */
    public void setInstances() {
        context = getApplicationContext();
        centralDelegate = new CentralDelegate(context);
    }
}
