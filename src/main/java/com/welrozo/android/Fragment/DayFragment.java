/*
 * Shows one day's meal plan for a student. The day label comes from DateDayCurrentWeek and the
 * rows come from CentralDelegate. Consecutive rows with the same meal type are merged into one
 * before they reach MealRecycleAdapter. newInstance puts the student and day ids in the argument
 * bundle, onCreate reads them back and onCreateView uses them, so the fragment must be built
 * through newInstance. onAttach requires the hosting activity to implement
 * OnFragmentInteractionListener, and onDetach releases it.
 */
package com.welrozo.android.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.MealPlanActivity;
import com.welrozo.android.adapter.MealRecycleAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.MealMenu;
import com.welrozo.android.model.MealPlan;
import com.welrozo.android.util.DateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class DayFragment extends Fragment {

    private static final String TAG = "DayFragment";

    /**
     * newInstance writes these bundle keys and onCreate reads them. Changing one without the other
     * leaves both ids at 0, because getInt returns 0 for a missing key.
     */
    private static final String ARG_STUDENTID = "studentid";
    private static final String ARG_DAYID = "dayid";

    /**
     * Both stay 0 when the fragment has no arguments, since onCreate only reads them when a bundle
     * exists.
     */
    private int mStudentId;
    private int mDayId;

    private MealPlanActivity mTimeTableActivity;
    Context context = null;
    SessionManager sessionManager = null;
    CentralDelegate centralDelegate = null;
    private ArrayList<MealPlan> mMealPlan;

    private OnFragmentInteractionListener mListener;

    public DayFragment() {
    }

    /**
     * The ids go into the arguments bundle rather than fields so that the framework can recreate
     * the fragment with the same student and day.
     */
    public static DayFragment newInstance(int studentId, int dayId) {
        DayFragment fragment = new DayFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STUDENTID, studentId);
        args.putInt(ARG_DAYID, dayId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        centralDelegate = new CentralDelegate(activity);
        sessionManager = new SessionManager(activity.getApplicationContext());
        context = activity;

        // The cast only happens for a MealPlanActivity host; any other host leaves
        // mTimeTableActivity null.
        if (activity instanceof MealPlanActivity) {
            mTimeTableActivity = (MealPlanActivity) activity;
        }

        if (getArguments() != null) {
            mStudentId = getArguments().getInt(ARG_STUDENTID);
            mDayId = getArguments().getInt(ARG_DAYID);
            Log.e(TAG, "Tab index :     " + "Period Day :: " + "  " + mDayId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_meal_plan, container, false);
        TextView textView = (TextView) rootView.findViewById(R.id.section_label);
        // Relies on mDayId having been set in onCreate, which runs before onCreateView in the
        // fragment lifecycle.
        String date = DateDayCurrentWeek.getDateStr(mDayId);
        textView.setText(date);

        RecyclerView mealRecyclerView = (RecyclerView) rootView
                .findViewById(R.id.mealrv);
        mealRecyclerView.setHasFixedSize(true);
        mealRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        try {
            // A BusinessException from this lookup is logged below and the view is still returned,
            // just without an adapter.
            ArrayList<MealPlan> mArrayList = centralDelegate.getAllMealPlanByStudentIdAndDay(mStudentId,mDayId);

            // For a null or empty result no adapter is attached, so the list area stays blank.
            if (mArrayList != null && mArrayList.size() > 0) {
                ArrayList<MealPlan> mealPlans = createMelaPlanWithMultiMenu(mArrayList);
                MealRecycleAdapter mRecycleAdapter = new MealRecycleAdapter(context, mealPlans,mDayId);
                mealRecyclerView.setAdapter(mRecycleAdapter);
            }
        } catch (BusinessException e) {
            Log.e(TAG, "Error getting meal plan", e);
        }

        return rootView;
    }

    // Keeps only the first plan of each run of equal meal types, carrying its first menu id.
    private ArrayList<MealPlan> createMelaPlanWithMultiMenu(ArrayList<MealPlan> plans) {
        ArrayList<MealPlan> modifiedList = new ArrayList<>();
        String mealType2;
        // Starts empty, and the first plan is handled by the i == 0 branch rather than by the type
        // comparison.
        String mealType1 = "";
        for (int i = 0; i < plans.size(); i++) {
            MealPlan mealPlan = plans.get(i);
            mealType2 = mealPlan.getMealType();
            List<MealMenu> menuList = mealPlan.getMenu();
            // i is 0 inside this branch, so get(i) reads the first menu, just as get(0) does in
            // the later branch.
            if (i == 0) {
                MealPlan mealPlanTemp = new MealPlan();
                mealPlanTemp.setMealId(mealPlan.getMealId());
                mealPlanTemp.setStudentId(mealPlan.getStudentId());
                mealPlanTemp.setMealType(mealPlan.getMealType());
                mealPlanTemp.setDay(mealPlan.getDay());
                mealPlanTemp.setEndTime(mealPlan.getEndTime());
                mealPlanTemp.setStartTime(mealPlan.getStartTime());
                if (menuList != null && menuList.size() > 0) {
                    mealPlanTemp.setMenuIds(menuList.get(i).getMenuId() + "");
                } else {
                    mealPlanTemp.setMenuIds("");
                }
                modifiedList.add(mealPlanTemp);
            } else if (!mealType2.equals(mealType1)) {

                // This branch only runs when the type differs from the previous row, so only
                // adjacent rows are merged. For example, types Breakfast, Breakfast, Lunch,
                // Breakfast give three entries: Breakfast, Lunch, Breakfast.
                MealPlan mealPlanTemp = new MealPlan();
                mealPlanTemp.setMealId(mealPlan.getMealId());
                mealPlanTemp.setStudentId(mealPlan.getStudentId());
                mealPlanTemp.setMealType(mealPlan.getMealType());
                mealPlanTemp.setDay(mealPlan.getDay());
                mealPlanTemp.setEndTime(mealPlan.getEndTime());
                mealPlanTemp.setStartTime(mealPlan.getStartTime());
                if (menuList != null && menuList.size() > 0) {
                    // Only the first menu's id is copied into menuIds, as a string. Further menus
                    // of this plan and of the skipped adjacent rows are not carried over.
                    mealPlanTemp.setMenuIds(menuList.get(0).getMenuId() + "");
                } else {
                    mealPlanTemp.setMenuIds("");
                }
                modifiedList.add(mealPlanTemp);
            }
            // Updated on every row, including skipped ones, so each comparison is against the type
            // of the row just before it.
            mealType1 = mealType2;
        }
        return modifiedList;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener makes attach fail with a
            // ClassCastException that names that activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed does nothing after detach.
        mListener = null;
    }

    /**
     * Callback the host activity implements; onButtonPressed uses it to pass a Uri from the
     * fragment to the activity.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }


}
