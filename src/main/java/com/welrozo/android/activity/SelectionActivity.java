/*
 * A tabbed picker where the user chooses a board, class, division and subject in turn, each level
 * a fragment page in a ViewPager managed by TabFragmentPagerAdapter. onCreate checks which
 * activity started this one, resets or keeps the stored selections in RTSessionManager, and then
 * adds either only the Boards page or all four pages from a built-in feature list. Fragments call
 * addFragment to append the next level, the back key removes the deepest page through
 * removeFragment, and onFinishSelection opens the next screen based on the caller. All of these
 * paths share the session key "SELECTION_TAB_INDEX", which holds the 1-based level of the deepest
 * page. initialize must run before any pages are loaded because it creates the adapter and the
 * page listener.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrozo.android.adapter.Selections.TabFragmentPagerAdapter;
import com.welrozo.android.centraldelegate.misreports.MisCentralDelegate;
import com.welrozo.android.fragment.selections.SelectionBoardFragment;
import com.welrozo.android.fragment.selections.SelectionClassFragment;
import com.welrozo.android.fragment.selections.SelectionDivisionFragment;
import com.welrozo.android.fragment.selections.SelectionSubjectFragment;
import com.welrozo.android.interfaces.SelectionFragmentActionListener;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.sync.SyncWorker;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;

public class SelectionActivity extends RTBaseActivity implements SelectionFragmentActionListener,
        SelectionSubjectFragment.SelectionSubjectFragmentActionListener,
        SelectionDivisionFragment.SelectionDivisionFragmentActionListener,
        SelectionBoardFragment.SelectionBoardFragmentActionListener {

    public static String TAG = SelectionActivity.class.getSimpleName();

    private RTSessionManager mSessionManager;
    TextView mTxtErrorMessage;
    Bundle mArguments;
    /**
     * Holds the "MENU" extra; onFinishSelection uses it to pick the Homework or Tracking screen
     * when the caller is the dashboard and all four tabs are present.
     */
    private String MENU = null;

    private ViewPager mViewPager;
    TabLayout tabLayout;
    TabFragmentPagerAdapter adapter;
    private ViewPager.OnPageChangeListener mListenerOnPageChange;
    /**
     * Taken from the "BOARD_ONLY" extra; only loadTabFromStarting passes it on to the Boards
     * fragment.
     */
    private boolean isBoardOnly = false;

    /**
     * setActionBar and initialize run before the extras are read because the tab loaders below
     * need the adapter, pager and session manager that initialize creates.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        setActionBar();
        initialize();
        MENU = getIntent().getStringExtra("MENU");
        isBoardOnly = getIntent().getBooleanExtra("BOARD_ONLY",false);

        // When the activity was started without a result request there is no calling activity, so
        // no pages are added and the stored selections are left untouched.
        if (getCallingActivity() != null) {
            Log.e(TAG, "getCallingActivity name ONCreate() ::::::::::   "
                    + getCallingActivity().getClassName());
            if ((getCallingActivity().getClassName()
                    .equalsIgnoreCase(TimeTableActivity.class.getName()))) {

                // A time-table caller clears every stored selection id to 0 and every name to "",
                // so the picker starts with nothing chosen.
                mSessionManager.addTeacherTimeTableId(0);
                mSessionManager.addBoardId(0);
                mSessionManager.addClassId(0);
                mSessionManager.addDivisionId(0);

                mSessionManager.addBoardName("");
                mSessionManager.addClassName("");
                mSessionManager.addDivisionName("");
                mSessionManager.addSubjectId(0);
                mSessionManager.addSubjectName("");
                mSessionManager.putBooleanValue("SELECTION_ALLOW_SUBJECT_TAB_FIRST_TIME", false);
            }
            // These first-time flags are cleared for every caller; addFragment reads them to
            // decide whether to jump straight to a newly added page.
            mSessionManager.putBooleanValue("SELECTION_BRD_TAB_FIRST_TIME_VIEW", false);
            mSessionManager.putBooleanValue("SELECTION_CLS_TAB_FIRST_TIME_VIEW", false);


            // A dashboard caller may open the Subject level and gets all four pages at once. Every
            // other caller has that permission turned off and starts with only the Boards page.
            if ((getCallingActivity().getClassName()
                    .equalsIgnoreCase(TeacherDashboardActivity.class.getName()))) {
                mSessionManager.putBooleanValue("SELECTION_ALLOW_SUBJECT_TAB_FIRST_TIME",true);
                loadAllTabs();
            } else {
                mSessionManager.putBooleanValue("SELECTION_ALLOW_SUBJECT_TAB_FIRST_TIME",false);
                loadTabFromStarting();
            }
        }
    }

    /**
     * Adds only the Boards page and sets the stored level to 1; deeper pages are added later
     * through addFragment as the user makes each choice.
     */
    private void loadTabFromStarting() {
        mTxtErrorMessage.setVisibility(View.GONE);
        try {
            ArrayList<AppSetting> appSettings = getAppSettingsExplicitely();
            if (appSettings != null && appSettings.size() > 0) {
                for (int i = 0; i < appSettings.size(); i++) {
                    // Only the "Boards" entry matches here, so at most one page is added even
                    // though the list holds four settings.
                    if (appSettings.get(i).getFeatureName().equals("Boards")) {
                        mSessionManager.putIntValue("SELECTION_TAB_INDEX", 1);
                        mArguments = new Bundle();
                        mArguments.putString("Boards", String.valueOf(0));
                        // The board-only flag is added to the fragment arguments only when it is
                        // true, so the fragment sees no key at all in the default case.
                        if (isBoardOnly) {
                            mArguments.putBoolean("BOARD_ONLY", isBoardOnly);
                        }
                        adapter.addPage("Boards", SelectionBoardFragment.class, mArguments);

                    }
                }
                // The listener is registered only after the pages exist, so the tab strip follows
                // the pager from its first swipe.
                mViewPager.addOnPageChangeListener(mListenerOnPageChange);

                // The stored value is a 1-based level and the pager position is 0-based. Here the
                // stored level is 1 and the pager starts at 0, so setCurrentItem is called with 1.
                if (mSessionManager.getIntValue("SELECTION_TAB_INDEX") !=
                        mViewPager.getCurrentItem()) {
                    mViewPager.setCurrentItem(mSessionManager.getIntValue("SELECTION_TAB_INDEX"));
                }
            }

        } catch (Exception ex) {
            // Any exception while building the pages is only logged, and the screen keeps whatever
            // pages were added before the failure.
            Log.e(TAG, "Error during fetching up of data from server ", ex);
        }
    }

    /**
     * Loads all the selection tabs (board, class, division and subject) on the activity.
     */
    private void loadAllTabs() {
        mTxtErrorMessage.setVisibility(View.GONE);

        try {
            ArrayList<AppSetting> appSettings = getAppSettingsExplicitely();
            if (appSettings != null && appSettings.size() > 0) {
                // Each matching feature name adds its page and overwrites the stored level. With
                // the built-in list in Boards, Class, Division, Subject order, the level ends at 4
                // and the pages are added in that order.
                for (int i = 0; i < appSettings.size(); i++) {
                    AppSetting appSetting = appSettings.get(i);
                    if (appSetting.getFeatureName().equals("Boards")) {
                        mSessionManager.putIntValue("SELECTION_TAB_INDEX", 1);
                        mArguments = new Bundle();
                        mArguments.putString("Boards", String.valueOf(0));
                        adapter.addPage("Boards", SelectionBoardFragment.class, mArguments);

                    }
                    if (appSetting.getFeatureName().equals("Class")) {
                        mSessionManager.putIntValue("SELECTION_TAB_INDEX", 2);
                        mArguments = new Bundle();
                        mArguments.putString("Class", String.valueOf(0));
                        adapter.addPage("Class", SelectionClassFragment.class, mArguments);
                    }
                    if (appSetting.getFeatureName().equals("Division")) {
                        mSessionManager.putIntValue("SELECTION_TAB_INDEX", 3);
                        mArguments = new Bundle();
                        mArguments.putString("Division", String.valueOf(0));
                        adapter.addPage("Division", SelectionDivisionFragment.class, mArguments);
                    }

                    if (appSetting.getFeatureName().equals("Subject")) {
                        mSessionManager.putIntValue("SELECTION_TAB_INDEX", 4);
                        mArguments = new Bundle();
                        mArguments.putString("Subject", String.valueOf(0));
                        adapter.addPage("Subject", SelectionSubjectFragment.class, mArguments);
                    }
                }
                mViewPager.addOnPageChangeListener(mListenerOnPageChange);

                // After the four pages the stored level is 4 while the pager is at 0, so
                // setCurrentItem is called with 4.
                if (mSessionManager.getIntValue("SELECTION_TAB_INDEX") !=
                        mViewPager.getCurrentItem()) {
                    mViewPager.setCurrentItem(mSessionManager.getIntValue("SELECTION_TAB_INDEX"));
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "Error during fetching up of data from server ", ex);
        }
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }


    /**
     * mSyncWorker is a field that this class does not declare itself. It is built here from a
     * MisCentralDelegate on the application context.
     */
    private void initialize() {
        MisCentralDelegate centralDelegate = new MisCentralDelegate(getApplicationContext());
        mSyncWorker = new SyncWorker(getApplicationContext(), centralDelegate);
        mSessionManager = new RTSessionManager(getApplicationContext());
        mTxtErrorMessage = (TextView) findViewById(R.id.mTxtErrorMessage);
        mViewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);
        // The adapter is tied to both the pager and the tab layout, so addPage and removePage
        // calls on it change what both of them show.
        adapter = new TabFragmentPagerAdapter(this,
                getSupportFragmentManager(), mViewPager, tabLayout);
        // The grid-view flag is switched on each time this activity is created, whichever activity
        // started it.
        mSessionManager.putBooleanValue("SELECTION_TAB_SHOW_GRID_VIEW", true);

        // This listener keeps the selected tab in step with pager swipes; it is registered later
        // by the tab loaders, not here.
        mListenerOnPageChange = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a fixed list of four settings, all with the same entity id and feature value "YES".
     * The loaders read only the feature names, so the order of this list sets the order of the
     * pages.
     */
    private ArrayList<AppSetting> getAppSettingsExplicitely() {
        ArrayList<AppSetting> appSettings = new ArrayList();
        AppSetting appSetting = null;

        appSetting = new AppSetting();
        appSetting.setEntityId(1234);
        appSetting.setEntityType("Boards");
        appSetting.setFeatureName("Boards");
        appSetting.setFeatureValue("YES");
        appSettings.add(appSetting);

        appSetting = new AppSetting();
        appSetting.setEntityId(1234);
        appSetting.setEntityType("Class");
        appSetting.setFeatureName("Class");
        appSetting.setFeatureValue("YES");
        appSettings.add(appSetting);


        appSetting = new AppSetting();
        appSetting.setEntityId(1234);
        appSetting.setEntityType("Division");
        appSetting.setFeatureName("Division");
        appSetting.setFeatureValue("YES");
        appSettings.add(appSetting);

        appSetting = new AppSetting();
        appSetting.setEntityId(1234);
        appSetting.setEntityType("Subject");
        appSetting.setFeatureName("Subject");
        appSetting.setFeatureValue("YES");
        appSettings.add(appSetting);

        return appSettings;
    }

    /**
     * If the layout has no toolbar, the title and action-bar setup are skipped. When one is found,
     * the home and up buttons are turned off so the toolbar shows only the title.
     */
    private void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle("Selection Screen");
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }


    /**
     * Maps a 0-based tab position to its level title. Any position outside 0 to 3 returns the
     * inflated view with its layout text unchanged.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.custom_tab_textview, null);
        TextView tv = (TextView) v.findViewById(R.id.txTabTitle);
        switch (position) {
            case 0:
                tv.setText("Boards");
                break;
            case 1:
                tv.setText("Class");
                break;
            case 2:
                tv.setText("Division");
                break;
            case 3:
                tv.setText("Subject");
                break;
        }
        return v;
    }

    /**
     * selectionIndex is the 1-based level to add (1 Boards, 2 Class, 3 Division, 4 Subject). id is
     * the parent choice, stored under the parent's key, for example the board id for the Class
     * page.
     */
    @Override
    public void addFragment(int selectionIndex, int id) {
        Log.d(TAG, "       Add  Fragment Index ::   " + selectionIndex);
        if (adapter != null) {
            switch (selectionIndex) {
                case 1: {
                    mSessionManager.putIntValue("SELECTION_TAB_INDEX", selectionIndex);
                    mArguments = new Bundle();
                    mArguments.putString("Boards", String.valueOf(selectionIndex));
                    mArguments.putInt("OrganizationId", id);
                    adapter.addPage("Boards", SelectionBoardFragment.class, mArguments);
                    break;
                }
                case 2: {
                    mSessionManager.putIntValue("SELECTION_TAB_INDEX", selectionIndex);
                    mArguments = new Bundle();
                    mArguments.putString("Class", String.valueOf(selectionIndex));
                    mArguments.putInt("BoardId", id);
                    adapter.addPage("Class", SelectionClassFragment.class, mArguments);
                    break;
                }
                case 3: {

                    mSessionManager.putIntValue("SELECTION_TAB_INDEX", selectionIndex);
                    mArguments = new Bundle();
                    mArguments.putString("Division", String.valueOf(selectionIndex));
                    mArguments.putInt("ClassId", id);
                    adapter.addPage("Division",
                            SelectionDivisionFragment.class, mArguments);
                    break;
                }
                // The Subject page is added only for a homework caller or when the allow-subject
                // flag is set. Otherwise nothing is added and the stored level keeps its previous
                // value.
                case 4: {

                    //If calling activity is Homework (or the flag allows it) then allow this straight away.
                    if ((getCallingActivity() != null) && (((getCallingActivity()
                            .getClassName()
                            .equalsIgnoreCase(RTHomeworkActivity.class.getName()))
                            || mSessionManager.getBooleanValue(
                                    "SELECTION_ALLOW_SUBJECT_TAB_FIRST_TIME")))
                            ) {
                        mSessionManager.putIntValue("SELECTION_TAB_INDEX", selectionIndex);
                        mArguments = new Bundle();
                        mArguments.putString("Subject", String.valueOf(selectionIndex));
                        // The Subject page receives the id under "ClassId", the same key the
                        // Division page uses.
                        mArguments.putInt("ClassId", id);
                        adapter.addPage("Subject",
                                SelectionSubjectFragment.class, mArguments);
                    }
                    break;
                }
                // Any other index adds no page, but the pager positioning below still runs.
                default: {
                    break;
                }
            }
            // When either first-time flag is set, the pager jumps to selectionIndex - 1, the
            // 0-based position of the new page; for example, level 2 moves to position 1.
            if ((mSessionManager.getBooleanValue("SELECTION_BRD_TAB_FIRST_TIME_VIEW")) || (
                    mSessionManager.getBooleanValue("SELECTION_CLS_TAB_FIRST_TIME_VIEW")
            )) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(selectionIndex - 1);
                }
            }

            // This converts the stored 1-based level to a 0-based position. For example, after
            // addFragment(3) with the pager at 0, the stored 3 differs from 0, so the pager moves
            // to position 2.
            if (mViewPager != null && (mSessionManager.getIntValue("SELECTION_TAB_INDEX") !=
                    mViewPager.getCurrentItem())) {
                mViewPager.setCurrentItem(mSessionManager.getIntValue(
                        "SELECTION_TAB_INDEX") - 1);
            }
        }
    }

    /**
     * Results from activities launched from here are not used; the caller's class name is only
     * logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult getCallingActivity name ONCreate() ::::::::::   "
                + getCallingActivity().getClassName());
    }

    /**
     * While a page deeper than Boards is stored, back removes the deepest page instead of leaving
     * the screen. At level 1, or with no session manager, the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (mSessionManager != null &&
                (mSessionManager.getIntValue("SELECTION_TAB_INDEX") != 1)) {
            int selectionIndex = mSessionManager.getIntValue("SELECTION_TAB_INDEX");
            removeFragment(selectionIndex);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Lowers the stored level by one and removes the page at position selectionIndex - 1. For
     * example, with level 3 the page at position 2 is removed, the stored level becomes 2, and if
     * the pager is not at 2 it is asked to move there.
     */
    public void removeFragment(int selectionIndex) {
        if (adapter != null) {
            mSessionManager.putIntValue("SELECTION_TAB_INDEX", selectionIndex - 1);
            adapter.removePage(selectionIndex - 1);
            if (mViewPager != null && (mSessionManager.getIntValue(
                    "SELECTION_TAB_INDEX") != mViewPager.getCurrentItem())) {
                mViewPager.setCurrentItem(mSessionManager.getIntValue(
                        "SELECTION_TAB_INDEX"));
            }
        }
    }

    /**
     * Fragments call this when they refresh, but it only writes a debug log.
     */
    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
    }

    /**
     * Chooses the next screen from the caller's class name. With no calling activity, nothing
     * happens and this screen stays open.
     */
    @Override
    public void onFinishSelection() {
        if (getCallingActivity() != null) {
            Log.e(TAG, "getCallingActivity name ONCreate() ::::::::::   "
                    + getCallingActivity().getClassName());
            // A time-table caller gets the dashboard with "OTHER_CLASS" and the download-progress
            // flag. The same intent is also set as the result before this screen finishes.
            if ((getCallingActivity().getClassName()
                    .equalsIgnoreCase(TimeTableActivity.class.getName()))) {

                Intent mTimeTableIntent = new Intent(SelectionActivity.this,
                        TeacherDashboardActivity.class);
                mTimeTableIntent.putExtra("OTHER_CLASS", "OTHER_CLASS");
                mTimeTableIntent.putExtra("SHOW_DOWNLOAD_PROGRESS_DIALOG", true);
                SelectionActivity.this.setResult(RESULT_OK, mTimeTableIntent);
                startActivity(mTimeTableIntent);
                finish();
            } else if ((getCallingActivity().getClassName()
                    .equalsIgnoreCase(RTHomeworkActivity.class.getName()))) {

                Intent intent = new Intent(SelectionActivity.this,
                        RTHomeworkActivity.class);
                SelectionActivity.this.setResult(RESULT_OK, intent);
                startActivity(intent);
                finish();
            } else if ((getCallingActivity().getClassName()
                    .equalsIgnoreCase(TeacherDashboardActivity.class.getName())) && (
                    tabLayout != null && (tabLayout.getTabCount() == 4))) {
                if (MENU != null) {
                    // A MENU value other than "Homework" or "Tracking" matches no case, so no
                    // screen is started and this screen stays open.
                    switch (MENU) {
                        case "Homework":
                            startActivity(
                                    new Intent(SelectionActivity.this, RTHomeworkActivity.class)
                            );
                            finish();
                            break;
                        case "Tracking":
                            startActivity(new Intent(SelectionActivity.this, TeacherPlanActivity.class));
                            finish();
                            break;
                    }
                } else {
                    // Without a MENU extra the dashboard is opened again, with no extras.
                    startActivity(new Intent(SelectionActivity.this, TeacherDashboardActivity.class));
                    finish();
                }

            } else {

                // A media caller receives RESULT_OK with no data and this screen only finishes,
                // without starting another activity.
                if ((getCallingActivity().getClassName()
                        .equalsIgnoreCase(RTMediaActivity.class.getName()))) {
                    setResult(RESULT_OK, null);
                    finish();
                } else if ((getCallingActivity().getClassName()
                        .equalsIgnoreCase(TeacherPlanActivity.class.getName()))) {
                    Intent intent = new Intent(SelectionActivity.this,
                            TeacherPlanActivity.class);
                    SelectionActivity.this.setResult(RESULT_OK, intent);
                    startActivity(intent);
                    finish();
                } else if ((getCallingActivity().getClassName()
                        .equalsIgnoreCase(ShareNoticeActivity.class.getName()))) {
                    Intent intent = new Intent(SelectionActivity.this,
                            ShareNoticeActivity.class);
                    SelectionActivity.this.setResult(RESULT_OK, intent);
                    startActivity(intent);
                    finish();
                } else if ((getCallingActivity().getClassName()
                        .equalsIgnoreCase(TeacherDashboardActivity.class.getName()))) {

                    Intent intent = new Intent(SelectionActivity.this,
                            TeacherDashboardActivity.class);
                    intent.putExtra("OTHER_CLASS", "OTHER_CLASS");
                    SelectionActivity.this.setResult(RESULT_OK, intent);
                    startActivity(intent);
                    finish();
                } else if ((getCallingActivity().getClassName()
                        .equalsIgnoreCase(CreateClassActivity.class.getName()))) {
                    // Create-class callers and any unlisted caller get the same result: RESULT_OK
                    // with no data, then finish.
                    setResult(RESULT_OK, null);
                    finish();
                } else {
                    setResult(RESULT_OK, null);
                    finish();
                }
            }
        }
    }
}
