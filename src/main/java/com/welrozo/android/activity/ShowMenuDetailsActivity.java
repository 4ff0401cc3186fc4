/*
 * Shows the dishes of one meal on one day as a list, with the meal type as a header. onCreate
 * creates the delegate and session manager, binds the views, and reads the student from the
 * session and the meal id, day and type from the intent. It packs those four values into a
 * MealPlan query and hands the delegate's result list to MenuDetailsListAdapter. A second lookup
 * by student and meal id supplies the header text. All steps run in one try block, so a failure is
 * logged and leaves the screen partly filled.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.R;
import com.welrozo.android.adapter.MenuDetailsListAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.MealPlan;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

/**
 * Activity to show Daily menu details
 */
public class ShowMenuDetailsActivity extends BaseActivity {

    TextView headerView;

    ListView listView = null;

    CentralDelegate centralDelegate = null;

    FrameLayout frameLayout = null;

    int studentId = 0;

    String studentName = "";

    /**
     * for accessing package resources
     */
    Resources res = null;

    /**
     * SessionManager
     */
    SessionManager sessionManager = null;

    int menuId = 0;

    private static final String TAG = "ShowMenuDetailsActivity";

    //to get day of week
    int day = 0;

    //to get meal id
    int mealPlanId = 0;

    //to get meal type
    String mealType = "";

    // Declaring toolbar
    private Toolbar toolbar;
    // Action Bar object
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_menu_list_view);
        try {
            // Must come first, because getSessionValue uses both sessionManager and
            // centralDelegate.
            setInstances();
            // Calls the no-argument helper below, which binds headerView, listView and
            // frameLayout; it differs from Activity.findViewById(int) by its parameter list.
            findViewById();

            //session value
            getSessionValue();

            //getting value from intent
            getIntentValues();

            // Toolbar
            toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
            setSupportActionBar(toolbar);

            // Add icons to the action bar
            mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);

            setToolbar(studentName); // Set Action Bar


            // The query needs getIntentValues to have run; otherwise the ids stay 0 and the meal
            // type stays empty.
            MealPlan mealPlanObj = new MealPlan();
            mealPlanObj.setMealId(mealPlanId);
            mealPlanObj.setDay(day);
            mealPlanObj.setMealType(mealType);
            mealPlanObj.setStudentId(studentId);

            //To get DailyMeal menu
            ArrayList<MealPlan> dailyMenuList = centralDelegate.getAllMealPlanByStudentIdAndMealIdAndDay(mealPlanObj);


            MenuDetailsListAdapter adapter = new MenuDetailsListAdapter(this, dailyMenuList);
            listView.setAdapter(adapter);

            // The header comes from a separate lookup keyed by student and meal id, not by day,
            // and its type is upper-cased, so "lunch" shows as "LUNCH". If this lookup fails, the
            // exception is caught after the list adapter is already set, so the list still shows.
            MealPlan planTitle = centralDelegate.getAllMealPlanByStudentIdAndMealId(studentId, mealPlanId);
            String menuType = planTitle.getMealType();
            headerView.setText(menuType.toUpperCase());

        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
        }
    }

    /**
     * To set ActionBar
     *
     * @param studentName Title of ActionBar
     */
    private void setToolbar(String studentName) {
        if (toolbar != null) {
            // An empty student name falls back to the app name as the title.
            if (studentName.equals("")) {
                mActionBar.setTitle(R.string.app_name); // Set Action Bar Title
            } else {
                mActionBar.setTitle(studentName); // Set Action Bar Title
            }

            // Dealing with click on Navigation Icon
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }
    }

    /**
     * Builds four MealPlan objects with meal ids 0 to 3, each sharing the current day, meal type
     * and student id.
     */
    private ArrayList<MealPlan> listOfMeal() {

        ArrayList<MealPlan> mealPlanList = new ArrayList<MealPlan>();

        for (int i = 0; i < 4; i++) {
            MealPlan mealPlanObj = new MealPlan();
            mealPlanObj.setMealId(i);
            mealPlanObj.setDay(day);
            mealPlanObj.setMealType(mealType);
            mealPlanObj.setStudentId(studentId);
            mealPlanList.add(mealPlanObj);

        }

        return mealPlanList;
    }


    /**
     * To get values from intent
     */
    private void getIntentValues() {

        Intent intent = getIntent();

        // Missing extras default to 0 for the meal id and day, and to null for MEAL_TYPE.
        mealPlanId = intent.getIntExtra("MEAL_PLAN_ID", 0);

        day = intent.getIntExtra("DAY", 0);

        mealType = intent.getStringExtra("MEAL_TYPE");

    }

    /**
     * To get session values
     *
     * @throws BusinessException
     */
    private void getSessionValue() throws BusinessException {

        // The student lookup can throw BusinessException, which ends setup through the catch in
        // onCreate.
        studentId = sessionManager.getStudentId();

        student = centralDelegate.getStudentDetailsByStudentId(studentId);

        studentName = sessionManager.getStudentName();
    }


    /**
     * To initialize Required Instances
     */
    private void setInstances() {
        centralDelegate = new CentralDelegate(this);
        sessionManager = new SessionManager(getApplicationContext());
        res = getResources();

    }

    /**
     * To findviewByid
     */
    private void findViewById() {
        headerView = (TextView) findViewById(R.id.headerTxtView);
        listView = (ListView) findViewById(R.id.menuListView);
        frameLayout = (FrameLayout) findViewById(R.id.menuImageLayout);
    }


    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
    }
}
