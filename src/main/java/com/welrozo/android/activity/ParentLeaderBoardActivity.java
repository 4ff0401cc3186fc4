/*
 * Shows parent download counts for one school board at a time, grouped by month, with class-wise
 * rows under each month in an expandable list. onCreate sets up the toolbar and view references,
 * then subscribes to the view model's ParentDownload stream on an IO thread and handles the
 * results on the main thread. Each emitted ParentDownload either builds a horizontal row of radio
 * buttons, one per board, or shows a dialog that closes the screen when there are no boards.
 * Picking a board filters the month and class lists to that board and installs a new adapter. The
 * subscription is held so that onDestroy can dispose it.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.welrozo.android.R;
import com.welrozo.android.activity.ui.misreport.ParentLeaderViewModel;
import com.welrozo.android.adapter.ParentLeaderBoardAdapter;
import com.welrozo.android.model.adminreports.DownloadInfoClassWise;
import com.welrozo.android.model.adminreports.DownloadInfoMonthWise;
import com.welrozo.android.model.adminreports.ParentDownload;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentLeaderBoardActivity extends AppCompatActivity {
    private final static String TAG = "ParentLeaderBoardActivity";
    RecyclerView recyclerView;
    ExpandableListView expandableListView;
    private LinearLayout linearLayout;
    ParentDownload parentDownload;
    ParentLeaderBoardAdapter parentLeaderBoardAdapter;
    AlertDialog alert;
    RadioGroup radioGroup;
    RelativeLayout relativeLayout;
    String s = null;
    private ParentLeaderViewModel mParentLeaderViewModel;
    private RTViewModelFactory mViewModelFactory;
    private String radioStr = null;
    /**
     * Holds the board id last written by onBoardSelection. During the button loop it ends at the
     * last map key, and after a click it holds the id of the clicked board.
     */
    private int radioBoardId = 0;
    /**
     * The single subscription made in onCreate. Disposing it in onDestroy stops emissions from
     * reaching a destroyed activity.
     */
    private Disposable mDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_leader_board);
        Log.d(TAG, "-------- onCreate --------");
        getIntent();
        mViewModelFactory = RTInjection.provideViewModelFactory(this);

        // The factory creates the ParentLeaderViewModel. ViewModelProviders keeps it for this
        // activity across configuration changes.
        mParentLeaderViewModel = ViewModelProviders.of(this, mViewModelFactory).get(ParentLeaderViewModel.class);
        // Must run before any emission, because onClassWiseDownloadInfoSelection uses the
        // expandableListView and linearLayout found here.
        initializeView();
        // The work is subscribed on the IO scheduler and delivered on the main thread, since the
        // callbacks create dialogs and views.
        mParentLeaderViewModel.getParentDownloadMonthWiseList().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ParentDownload>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(ParentDownload parentDownload) {

                Map<Integer, String> schoolBoardMap = parentDownload.getSchoolMap();

                List<DownloadInfoMonthWise> downloadInfoMonthWiseList = parentDownload.getDownloadInfoMonthWiseList();

                List<DownloadInfoClassWise> downloadInfoList = parentDownload.getDownloadInfoClassWiseList();

                // A non-empty board map builds the selector. An empty map shows a dialog whose Ok
                // button leaves the screen through onBackPressed.
                if (schoolBoardMap.size() > 0) {

                    onBoardSelection(schoolBoardMap, downloadInfoMonthWiseList, downloadInfoList);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ParentLeaderBoardActivity.this);
                    builder.setTitle(ParentLeaderBoardActivity.this.getString(R.string.title_no_board));
                    builder.setMessage(ParentLeaderBoardActivity.this.getString(R.string.msg_No_board));
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    });

                    alert = builder.create();
                    alert.show();
                }


            }

            @Override
            public void onError(Throwable e) {

                // Any stream error shows a generic error dialog, and Ok leaves the screen. No
                // retry is offered here.
                AlertDialog.Builder builder = new AlertDialog.Builder(ParentLeaderBoardActivity.this);
                builder.setTitle(ParentLeaderBoardActivity.this.getString(R.string.error_title));
                builder.setMessage(ParentLeaderBoardActivity.this.getString(R.string.error_msg));
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                });

                alert = builder.create();
                alert.show();

            }


            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stays null if onSubscribe never ran.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
        // Other items go to the default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a horizontal RadioGroup with one RadioButton per map entry, in the map's iteration
     * order, and adds it to relativeLayout. The first entry is checked and its data shown at once,
     * so the list is filled without a click. Each call adds a new group, so a second emission
     * would add a second row of buttons.
     */
    private void onBoardSelection(Map<Integer, String> schoolBoardMap, List<DownloadInfoMonthWise> downloadInfoMonthWiseList, List<DownloadInfoClassWise> downloadInfoList) {

        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        radioGroup = new RadioGroup(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        radioGroup.setLayoutParams(params);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        int position = 0;

        // Example: a map iterated as 3 → "A" then 7 → "B" shows button A checked with board 3's
        // data, and radioBoardId ends at 7 after the loop.
        for (Map.Entry<Integer, String> mapElement : schoolBoardMap.entrySet()) {
            RadioButton radioButton = new RadioButton(this);

            String radioboardStr = mapElement.getValue();



            Log.d(TAG, "radioboardStr "+radioboardStr );
            radioButton.setText(radioboardStr);
            radioButton.setTextSize(15);
            radioBoardId = mapElement.getKey();
            radioGroup.addView(radioButton);
            // position counts the buttons added so far, so only the first one sets the initial
            // selection. setChecked does not fire the click listener, so the data is loaded
            // directly here.
            if (position == 0) {

                onClassWiseDownloadInfoSelection(radioBoardId, downloadInfoMonthWiseList, downloadInfoList);
                radioButton.setChecked(true);
                Log.d(TAG, "position == 0" + radioBoardId);
            }
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // By the time a click listener runs, the tapped button is already checked, so
                    // looking up the group's checked id returns that button.
                    RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

                    radioStr = radioButton.getText().toString();
                    if (radioStr != null) {
                        // The board id is found by matching the button's label against the map
                        // values. If two boards share a name, each match rebuilds the list and the
                        // last one stays shown.
                        for (Map.Entry<Integer, String> mapElement : schoolBoardMap.entrySet()) {
                            if (radioStr.equals(mapElement.getValue())) {
                                radioBoardId = mapElement.getKey();
                                onClassWiseDownloadInfoSelection(radioBoardId, downloadInfoMonthWiseList, downloadInfoList);

                                // The call above has just set a fresh adapter, so this notify
                                // reaches that new adapter.
                                if (parentLeaderBoardAdapter != null) {
                                    parentLeaderBoardAdapter.notifyDataSetChanged();
                                }
                            }
                            Log.d(TAG, "BoardId " + radioBoardId);
                        }
                    }
                }
            });
            position = position + 1;
        }

        relativeLayout.addView(radioGroup);
    }

    /**
     * Keeps each month entry whose board id matches, in list order, and maps it to the class
     * entries with the same month name and board id. The result replaces the expandable list's
     * adapter. If nothing matched, the list is hidden and a no-download dialog is shown.
     */
    private void onClassWiseDownloadInfoSelection(int radioBoardId, List<DownloadInfoMonthWise> downloadInfoMonthWiseList, List<DownloadInfoClassWise> downloadInfoList) {
        List<DownloadInfoMonthWise> downloadInfoArrayList = new ArrayList<>();
        HashMap<DownloadInfoMonthWise, List<DownloadInfoClassWise>> downloadInfoMap = new HashMap<DownloadInfoMonthWise, List<DownloadInfoClassWise>>();
        for (int i = 0; i < downloadInfoMonthWiseList.size(); i++) {
            DownloadInfoMonthWise downloadInfo = downloadInfoMonthWiseList.get(i);

            // Example: for board 5, months Jan and Feb, and class entries (Jan,5), (Jan,5),
            // (Mar,5), Jan maps to two entries, Feb maps to an empty list, and the Mar entry is
            // dropped.
            if (downloadInfo.getBoardId() == radioBoardId) {
                List<DownloadInfoClassWise> downloadInfoList11 = new ArrayList<>();
                for (DownloadInfoClassWise downloadInfoClassWise : downloadInfoList) {

                    if (downloadInfo.getMonthName().equals(downloadInfoClassWise.getMonthNameStr()) && downloadInfoClassWise.getBoardId() == radioBoardId) {

                        downloadInfoList11.add(downloadInfoClassWise);
                    }

                    // The put sits inside the class loop, so a matching month gets a map entry
                    // only when downloadInfoList is non-empty, and its value may still be an empty
                    // list. Repeated puts use the same key and the same list instance.
                    downloadInfoMap.put(downloadInfo, downloadInfoList11);

                    Log.d(TAG, "downloadInfoList.size()" + downloadInfoList11.size());
                    Log.d(TAG, " downloadInfo.getMonthName()" + downloadInfo.getMonthName());


                }
                downloadInfoArrayList.add(downloadInfo);
            }

        }


        Log.d(TAG, "downloadInfoMap.size()" + downloadInfoMap.size());
        // Both counts must be positive: at least one month for this board, and at least one map
        // entry, which needs a non-empty class list.
        if (downloadInfoArrayList.size() > 0 && downloadInfoMap.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.VISIBLE);
            // A new adapter is built on every board change, with the filtered months as groups and
            // the map supplying each group's children.
            parentLeaderBoardAdapter = new ParentLeaderBoardAdapter(ParentLeaderBoardActivity.this, downloadInfoArrayList, downloadInfoMap);
            expandableListView.setAdapter(parentLeaderBoardAdapter);
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    Log.d(TAG, "groupPosition" + groupPosition);
                }
            });
            expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {

                }
            });
        } else {
            // With no data, the list and detail layout are hidden, and the dialog's Ok leaves the
            // screen.
            linearLayout.setVisibility(View.GONE);
            expandableListView.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(ParentLeaderBoardActivity.this);
            builder.setTitle(ParentLeaderBoardActivity.this.getString(R.string.title_no_download));
            builder.setMessage(ParentLeaderBoardActivity.this.getString(R.string.msg_No_download));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    onBackPressed();

                }
            });

            alert = builder.create();
            alert.show();
        }
    }

    /**
     * Sets the toolbar as the action bar with a back arrow. Also caches the list and detail layout
     * that onClassWiseDownloadInfoSelection shows or hides.
     */
    private void initializeView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon((R.drawable.ic_arrow_back));
        actionBar.setTitle("RTParent Download");
        expandableListView = findViewById(R.id.expandableListView);
        linearLayout = findViewById(R.id.ll_activity_details);
    }
}
