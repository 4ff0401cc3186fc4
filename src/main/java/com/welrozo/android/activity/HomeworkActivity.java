/*
 * Builds a three-level expanding list of the current student's homework: subject headers, a row
 * for each homework under them, and under each homework one row per attached file plus a row for
 * its text. onCreate does all the work in one pass: it reads the student from the session, loads
 * homework through CentralDelegate, groups it by subject, then inflates row_first, row_second and
 * row_third views and nests them into the linear_listview container. Touching a homework row
 * toggles its detail rows and writes a "VIEW" status back through CentralDelegate.
 * checkSubjectForUnview then decides whether the subject header still shows as unread. Download
 * icons pass a built URL to FileDownloaderUtility.
 */
package com.welrozo.android.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.init.MovementCheck;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Homework;
import com.welrozo.android.model.SubCategory;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.FileDownloaderUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class HomeworkActivity extends BaseActivity {
    private static final String TAG = HomeworkActivity.class.getSimpleName();

    ExpandableListView listView = null;

    CentralDelegate centralDelegate = null;

    ArrayList<Homework> homeworks = null;

    int studentId = 0;
    String studentName = "";
    Resources res = null;

    /**
     * Holds one Homework per subject group. Each entry's own homeworks list is replaced with every
     * homework of that subject, so the entry serves both as header data and as the holder of its
     * children.
     */
    private ArrayList<Homework> mainList;
    private ArrayList<Homework> subArrayList1;
    private ArrayList<SubCategory> subArrayList2;
    private ArrayList<SubCategory> subArrayList3;
    /**
     * Outermost container; subject rows are appended here in mainList order.
     */
    private LinearLayout mLinearListView;

    SessionManager sessionManager = null;

    private Toolbar toolbar;

    private ActionBar mActionBar;

    TextView headerTxtView;

    /**
     * These two flags are shared by every row, not kept per row. The second one lets one homework
     * row's toggle state decide how the next tapped homework row behaves.
     */
    boolean isFirstViewClick = false;
    boolean isSecondViewClick = false;

    /**
     * Shared by all homework rows and reassigned as each row is built and each time one is
     * touched, so it refers to the last such row.
     */
    ImageView secondRowArrow = null;

    AppSettingModel appSettingModel = null;
    /**
     * Read by the download click listeners when they run, not when they are created, so every
     * listener uses the value from the most recent lookup.
     */
    String domainUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main1);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);
            mLinearListView = (LinearLayout) findViewById(R.id.linear_listview);
            // Must run before the header text and getSessionValue, which use the res,
            // sessionManager and centralDelegate set here.
            setInstances();

            headerTxtView = (TextView) findViewById(R.id.headerTxtView);
            headerTxtView.setText(res.getString(R.string.homework));

            getSessionValue();
            setToolbar(studentName);

            // Depends on studentId having been filled by getSessionValue just above.
            homeworks = centralDelegate.getAllHomeworkDetailsByStudentId(studentId);

            mainList = new ArrayList<>();

            String previousTitle = "";

            // Each subject is compared only with the previous one, so homeworks collapse into one
            // group only when they are adjacent in the returned list; for example Math, Math, Art
            // gives two groups, while Math, Art, Math gives three.
            for (int i = 0; i < homeworks.size(); i++) {
               Homework homework = homeworks.get(i);
                    if (!homework.getSubject().equals(previousTitle)) {
                        mainList.add(homework);
                        previousTitle = homework.getSubject();
                    }
            }



            // Each group's children come from a second query by subject name and student, not from
            // the list just scanned.
            for (int i = 0; i < mainList.size(); i++) {
                String subject = mainList.get(i).getSubject();
                ArrayList<Homework> hList = centralDelegate.getAllHomeworkDetailsBySubjectName(subject,studentId);
                mainList.get(i).setHomeworks(hList);
            }


            for (int i = 0; i < mainList.size(); i++) {
                LayoutInflater mInflater1 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View addView1 = mInflater1.inflate(R.layout.row_first, null);

                final ImageView mImageArrowFirst = (ImageView) addView1.findViewById(R.id.imageFirstArrow);

                final RelativeLayout mLinearFirstArrow = (RelativeLayout) addView1.findViewById(R.id.linearFirst);

                final TextView mProductName = (TextView) addView1.findViewById(R.id.textViewName);

                final LinearLayout mLinearScrollSecond = (LinearLayout) addView1.findViewById(R.id.linear_scroll);

                // isFirstViewClick is still false while onCreate runs, so every subject group
                // starts collapsed with a down arrow.
                if (!isFirstViewClick) {
                    mLinearScrollSecond.setVisibility(View.GONE);
                    mImageArrowFirst.setBackgroundResource(R.drawable.arrow_down);
                } else {
                    mLinearScrollSecond.setVisibility(View.VISIBLE);
                    mImageArrowFirst.setBackgroundResource(R.drawable.arrow_up);
                }

                // Flips the group's visibility and arrow based on its current visibility and
                // records the new state in the shared flag; returning false leaves the touch event
                // unconsumed.
                mLinearFirstArrow.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (mLinearScrollSecond.getVisibility() != View.VISIBLE) {
                            isFirstViewClick = true;
                            mImageArrowFirst.setBackgroundResource(R.drawable.arrow_up);
                            mLinearScrollSecond.setVisibility(View.VISIBLE);
                        } else {
                            isFirstViewClick = false;
                            mImageArrowFirst.setBackgroundResource(R.drawable.arrow_down);
                            mLinearScrollSecond.setVisibility(View.GONE);
                        }
                        return false;
                    }
                });

                // True when any homework of the subject is not yet "VIEW", which shows the header
                // bold on dark yellow; a fully viewed subject gets normal weight on light yellow.
                boolean unviewTitle = checkSubjectForUnview(mainList.get(i).getSubject());

                if (!unviewTitle) {
                    mProductName.setTypeface(null, Typeface.NORMAL);
                    mLinearFirstArrow.setBackgroundColor(getResources().getColor(R.color.light_yellow));

                } else {
                    mProductName.setTypeface(null, Typeface.BOLD);
                    mLinearFirstArrow.setBackgroundColor(getResources().getColor(R.color.dark_yellow));

                }
                mProductName.setText(mainList.get(i).getSubject());

                for (int j = 0; j < mainList.get(i).getHomeworks().size(); j++) {

                    LayoutInflater mInflator2 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View addView2 = mInflator2.inflate(R.layout.row_second, null);

                    final TextView mSubItemName = (TextView) addView2.findViewById(R.id.eventTitle);

                    final TextView publishedOnTxtView = (TextView) addView2.findViewById(R.id.publishedOnTxtView);
                    final RelativeLayout mLinearSecondArrow = (RelativeLayout) addView2.findViewById(R.id.linearSecond);

                    final LinearLayout mLinearScrollThird = (LinearLayout) addView2.findViewById(R.id.linear_scroll_third);


                    // The shared flag is false during building, so every homework's detail area
                    // starts hidden.
                    if (!isSecondViewClick) {
                        mLinearScrollThird.setVisibility(View.GONE);
                    } else {
                        mLinearScrollThird.setVisibility(View.VISIBLE);
                    }

                    mainList.get(i).getHomeworks().get(j).getContent();


                    secondRowArrow = (ImageView) addView2.findViewById(R.id.imageSecondArrow);
                    // Copies of the loop indices, so the listener, which runs later, can find this
                    // homework in mainList.
                    final int finalJ = j;
                    final int finalI = i;
                    secondRowArrow.setBackgroundResource(R.drawable.arw_down);

                    mLinearSecondArrow.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            // Looks the arrow up again inside the touched row, so the icon changed
                            // is this row's and not whichever row the shared field last pointed
                            // to.
                            secondRowArrow = (ImageView) v.findViewById(R.id.imageSecondArrow);

                            if (!isSecondViewClick) {
                                isSecondViewClick = true;
                                secondRowArrow.setBackgroundResource(R.drawable.arw_up);
                                mLinearScrollThird.setVisibility(View.VISIBLE);
                            } else {
                                isSecondViewClick = false;
                                secondRowArrow.setBackgroundResource(R.drawable.arw_down);
                                mLinearScrollThird.setVisibility(View.GONE);
                            }

                            // A fresh Homework carrying only the id, student id, "VIEW" status and
                            // today's date is sent as the update; this happens on every touch, not
                            // only the first one.
                            Homework homework = new Homework();
                            homework.setHomeWorkId(mainList.get(finalI).getHomeworks().get(finalJ).getHomeWorkId());
                            homework.setStudentId(mainList.get(finalI).getHomeworks().get(finalJ).getStudentId());
                            homework.setStatus("VIEW");
                            homework.setUpdatedDate(DateUtility.getCurrentDateInDDMMFormat());
                            try {
                                boolean status = centralDelegate.updateHomeworkViewStatusDetails(homework);
                                // Only a successful update un-bolds the heading and recounts the
                                // subject from storage. For example, with two homeworks where one
                                // is already viewed, tapping the other makes both viewed,
                                // checkSubjectForUnview returns false and the header turns normal
                                // on light yellow. The header is never set back to bold here.
                                if (status) {
                                    mSubItemName.setTypeface(null, Typeface.NORMAL);
                                    String subject = mainList.get(finalI).getSubject();
                                    boolean unviewTitle = checkSubjectForUnview(subject);

                                    if (!unviewTitle) {
                                        mProductName.setTypeface(null, Typeface.NORMAL);
                                        mLinearFirstArrow.setBackgroundColor(getResources().getColor(R.color.light_yellow));
                                    }
                                }
                            } catch (BusinessException e) {
                                // A failed update leaves both the heading and the header styling
                                // unchanged.
                                e.printStackTrace();
                            }


                            return false;
                        }
                    });

                    String title = "";
                    // A null status is treated as empty, so the heading is shown bold like any
                    // status other than "VIEW".
                    if (mainList.get(i).getHomeworks().get(j).getStatus() != null) {
                        title = mainList.get(i).getHomeworks().get(j).getStatus();
                    }
                    String heading1 = mainList.get(i).getHomeworks().get(j).getHeading();

                    if (title.equals("VIEW")) {
                        mSubItemName.setTypeface(null, Typeface.NORMAL);

                    } else {
                        mSubItemName.setTypeface(null, Typeface.BOLD);
                    }
                    mSubItemName.setText(heading1);


                    String date = mainList.get(i).getHomeworks().get(j).getDueDate();

                    // The due date is parsed and then reformatted by DateUtility before it is
                    // shown after the Due_Date label.
                    String newDate = DateUtility.getDateObjectPaternForDDMMYY(DateUtility.getDateObjectFormat(date));


                    publishedOnTxtView.setText(res.getString(R.string.Due_Date) + " " + newDate);


                    // The isAbsolute value is kept as a string and later compared with "N",
                    // ignoring case, in the click listeners.
                    final String filedownloadData = mainList.get(i).getHomeworks().get(j).isAbsolute();

                    String fileName = mainList.get(i).getHomeworks().get(j).getUrl();

                    final String content = mainList.get(i).getHomeworks().get(j).getContent();

                    // For "a.pdf;b.doc" this gives two entries and size becomes 3: indexes 0 and 1
                    // build file rows and index 2 builds the text row. An empty url gives [""] and
                    // only the text row. Trailing separators yield no extra entries, because split
                    // drops trailing empty strings.
                    final String[] urlArray = fileName.split(";");
                    int p = 0;
                    int size = urlArray.length;
                    // One row per attached file, plus a last row for the text content
                    if (urlArray[0].equals("")) {
                        size = 1;
                    } else {
                        size = urlArray.length + 1;
                    }
                    for (p = 0; p < size; p++) {

                        // Only the last index builds the text row; every earlier index builds a
                        // file row.
                        if (p == size - 1) {

                            // When content is null or empty the last index adds nothing, so a
                            // homework with no files and no content has an empty detail area.
                            if (content != null && !content.equals("")) {

                                LayoutInflater mInflator3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                final View addView3 = mInflator3.inflate(R.layout.row_third, null);

                                final TextView homeworkTitle = (TextView) addView3.findViewById(R.id.homeworkTitle);
                                final ImageView downloadFileImgView = (ImageView) addView3.findViewById(R.id.download_file_img_view);

                                try {
                                    // If this lookup throws, the field keeps its previous value;
                                    // if that is still null, the next line throws and the outer
                                    // catch ends building for all remaining rows.
                                    appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
                                } catch (Exception e) {
                                    Log.e("Error", "Error occurred", e);
                                }

                                // Reassigns the shared domainUrl once per detail row, so clicks
                                // use the value from the last row built.
                                domainUrl = centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName()).getDownloadDocumentUrl();

                                final String absolute = filedownloadData;

                                downloadFileImgView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        int i = v.getId();
                                        String url = urlArray[i];
                                        url = domainUrl+"/"+url;
                                        if (url != null && !url.equals("")) {
                                            // Only non-absolute ("N") paths keep the domain prefix
                                            if (absolute == null || !absolute.equalsIgnoreCase("N")) {
                                                url = urlArray[i];
                                            }

                                            try {
                                                FileDownloaderUtility f = new FileDownloaderUtility(HomeworkActivity.this, res);
                                                f.startDownload(url);
                                            } catch (Exception e) {
                                                Log.e("Error", "Error occurred", e);
                                            }

                                        }
                                    }

                                });
                                int id = mainList.get(i).getHomeworks().get(j).getHomeWorkId();
                                downloadFileImgView.setTag(id);
                                downloadFileImgView.setId(p);

                                // A non-empty web URL is appended as a "Click here" link after the
                                // content, which is inserted into the HTML unescaped.
                                String type = mainList.get(i).getHomeworks().get(j).getWebUrl();
                                if (type != null && !type.equals("")) {
                                    MovementCheck m = new MovementCheck(this);
                                    homeworkTitle.setText(Html.fromHtml(
                                            "<p>" + content + "</p><br><a href=\"" + mainList.get(i).getHomeworks().get(j).getWebUrl() + "\">Click here</a>"));
                                    // The movement method from MovementCheck is what lets the link
                                    // inside the text respond to taps.
                                    homeworkTitle.setMovementMethod(m.getInstance());
                                } else {
                                    homeworkTitle.setText(content);
                                }


                                // In the text row the download icon is left invisible; only file
                                // rows show it.
                                downloadFileImgView.setVisibility(View.INVISIBLE);


                                mLinearScrollThird.addView(addView3);

                            }
                        } else {
                            // File row for urlArray[p]; its label is fixed text rather than the
                            // file name.
                            LayoutInflater mInflator3 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View addView3 = mInflator3.inflate(R.layout.row_third, null);

                            final TextView homeworkTitle = (TextView) addView3.findViewById(R.id.homeworkTitle);

                            final ImageView downloadFileImgView = (ImageView) addView3.findViewById(R.id.download_file_img_view);


                            try {
                                appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
                            } catch (Exception e) {
                                Log.e("Error", "Error occurred", e);
                            }


                            domainUrl = centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName()).getDownloadDocumentUrl();

                            downloadFileImgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Row p of a file holds the index into urlArray through its
                                    // view id, and the domain URL is put in front of relative ("N") paths.
                                    int i = v.getId();
                                    String url = urlArray[i];
                                    // With the flag "N", a domain value D and the entry
                                    // "docs/a.pdf", the request goes to D + "/docs/a.pdf"; any
                                    // other flag, including null, uses the entry as it stands.
                                    if (filedownloadData != null && filedownloadData.equalsIgnoreCase("N")) {
                                        url = domainUrl+"/"+url;
                                    }
                                    // For "a.pdf;;b.pdf" the middle entry is empty: it is skipped
                                    // when used as is, but with the "N" prefix it becomes D + "/"
                                    // and a download is still attempted.
                                    if (url != null && !url.equals("")) {
                                        try {
                                            // Each tap creates a new FileDownloaderUtility; any
                                            // exception from it is only logged.
                                            FileDownloaderUtility f = new FileDownloaderUtility(HomeworkActivity.this, res);
                                            f.startDownload(url);
                                        } catch (Exception e) {
                                            Log.e("Error", "Error occurred", e);
                                        }

                                    }
                                }

                            });
                            // The tag carries the homework id, and the view id is set to the index
                            // p, which the click listener reads back with getId to pick the entry
                            // in urlArray.
                            int id = mainList.get(i).getHomeworks().get(j).getHomeWorkId();
                            downloadFileImgView.setTag(id);
                            downloadFileImgView.setId(p);
                            homeworkTitle.setText("Download File");
                            mLinearScrollThird.addView(addView3);
                        }

                    }

                    // Detail rows are filled before the homework row is attached, and the subject
                    // row is added to the outer container only after all its homework rows.
                    mLinearScrollSecond.addView(addView2);
                }

                mLinearListView.addView(addView1);

            }


        } catch (Exception e) {
            // Any exception stops building at that point; rows already added stay on screen.
            Log.e("Error", "Error occurred", e);
        }


    }


    /**
     * Left empty; this screen does nothing with sync progress.
     */
    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {

    }

    /**
     * Returns true when the subject has at least one homework whose status is not "VIEW", querying
     * storage afresh rather than using mainList. A null or empty result gives false. For example,
     * three homeworks with two marked "VIEW" give a size of 3 against a count of 2, so the result
     * is true.
     */
    private boolean checkSubjectForUnview(String subject) throws BusinessException {

        boolean status = false;
        ArrayList<Homework> hlist = centralDelegate.getAllHomeworkDetailsBySubjectName(subject,studentId);
        if (hlist != null && hlist.size() > 0) {
            int size = hlist.size();
            int viewedCount = 0;
            for (int i = 0; i < hlist.size(); i++) {
                Homework homework = hlist.get(i);
                if (homework.getStatus() != null && homework.getStatus().equals("VIEW")) {
                    viewedCount++;
                }
            }
            if (size != viewedCount) {
                status = true;
            }
        }
        return status;
    }

    /**
     * An empty name falls back to the app name as title, and the navigation icon acts as back;
     * nothing happens if the toolbar view is missing.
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

    private void setInstances() {
        centralDelegate = new CentralDelegate(this);
        homeworks = new ArrayList<Homework>();
        res = getResources();
        sessionManager = new SessionManager(getApplicationContext());

    }

    /**
     * Fills studentId, student and studentName. studentId must be set before any homework query in
     * onCreate, and errors from the student lookup reach onCreate's catch.
     */
    private void getSessionValue() throws BusinessException {

        studentId = sessionManager.getStudentId();
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = sessionManager.getStudentName();
    }

    /**
     * Drops the first six characters, keeps the text before the first ")", and returns it, or an
     * empty string when that text starts with "-". For "Abcdef42)/" the result is "42"; for
     * "Abcdef-5)/" it is "", because splitting "-5" on "-" gives an empty first part.
     */
    private String convertIntoTimestamp(String newDate) {
        String dob_var = newDate.substring(6);
        String[] date = new String[2];
        StringTokenizer st = new StringTokenizer(dob_var, ")");
        int i = 0;
        while (st.hasMoreTokens()) {
            date[i] = st.nextToken();
            i++;
        }

        String date2 = date[0];

        String[] timeStamp = date2.split("-");
        if (timeStamp != null && (timeStamp[0].equals(""))) {
            date2 = "";
        }

        return date2;
    }
}
