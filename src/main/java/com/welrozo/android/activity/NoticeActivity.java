/*
 * Shows the notices for the student stored in the session as an expandable list, under a toolbar
 * and header tinted with the notice colour. onCreate sets up the helpers first and then the views,
 * then reads the student id and name from the session. It fetches the notices through
 * CentralDelegate and gives NoticeListAdapter both the flat list and a map keyed by id. A
 * BusinessException at any step is printed and skips the rest of the setup, so the list can be
 * left without an adapter.
 */
package com.welrozo.android.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.welrozo.android.adapter.NoticeListAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Notice;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeActivity extends BaseActivity
{
    private static final String TAG = "NoticeActivity";

    TextView headerTxtView;

    ExpandableListView listView = null;

    CentralDelegate centralDelegate = null;

    int studentId = 0;

    String studentName = "";

    Resources res = null;

    SessionManager sessionManager = null;

    private Toolbar toolbar;

    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_event);
            // Must run before getSessionValue and the notice fetch, which use the centralDelegate,
            // sessionManager and res set here.
            setInstances();
            analyticsSetup(TAG, "Feature", "Notice");

            toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
            toolbar.setBackgroundColor(ContextCompat.getColor(NoticeActivity.this, R.color.notice_color));
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);

            // Views are looked up before the header text and the adapter are applied to them.
            findViewById();
            getSessionValue();
            setToolbar(studentName);

            headerTxtView.setText(res.getString(R.string.notice));
            headerTxtView.setBackgroundColor(ContextCompat.getColor(NoticeActivity.this, R.color.notice_color));
            headerTxtView.setTextColor(Color.WHITE);
            ArrayList<Notice> listOfNotices = centralDelegate.getAllNoticeDetailsByStudentId(studentId);
            HashMap<String, List<Notice>> notices = createCollection(listOfNotices);
            NoticeListAdapter adapter = new NoticeListAdapter(NoticeActivity.this, listOfNotices, notices, res);
            listView.setAdapter(adapter);
        }
        catch (BusinessException e)
        {
            e.printStackTrace();
        }
    }

    private void setToolbar(String studentname)
    {

        // The title and back navigation are set only when the toolbar was found.
        if (toolbar != null)
        {
            mActionBar.setTitle(studentname);
            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Puts each notice in its own one-element list keyed by its notice id as a string. If two
     * notices share an id, the map keeps only the later one. An empty input gives an empty map.
     */
    private HashMap<String, List<Notice>> createCollection(List<Notice> listNotice)
    {
        HashMap<String, List<Notice>> group = new HashMap<String, List<Notice>>();

        for (int i = 0; i < listNotice.size(); i++)
        {
            List<Notice> listNoticeId = new ArrayList<Notice>();
            listNoticeId.add(listNotice.get(i));
            group.put(String.valueOf(listNotice.get(i).getNoticeId()), listNoticeId);
        }
        return group;
    }

    /**
     * Reads the student id and name from the session and loads the student record for that id. A
     * lookup failure propagates to the catch in onCreate.
     */
    private void getSessionValue() throws BusinessException
    {
        studentId = sessionManager.getStudentId();
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = sessionManager.getStudentName();
    }

    private void setInstances()
    {
        centralDelegate = new CentralDelegate(this);
        sessionManager = new SessionManager(getApplicationContext());
        res = getResources();
    }

    /**
     * A no-argument overload that only fills the header and list fields. It calls Activity's
     * findViewById(int) rather than replacing it.
     */
    private void findViewById()
    {
        headerTxtView = (TextView) findViewById(R.id.headerTxtView);
        listView = (ExpandableListView) findViewById(R.id.eventListView);
    }

    /**
     * Sync progress is ignored on this screen.
     */
    @Override
    public void onSyncProgressStatus(int status, String message, int progress)
    {
    }
}
