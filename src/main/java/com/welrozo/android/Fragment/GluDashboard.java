/*
 * Shows a grid of feature tiles and opens GluContentActivity for the tile the user taps. The tiles
 * come from the organization settings fetched for the student id in the fragment's arguments
 * through CentralDelegate, keeping only known keys whose value is "Yes". If that lookup returns
 * null, throws, or yields no tiles, a fixed set of tiles is shown instead, but only while
 * SessionManager's glu session flag is true. The call order matters: onAttach binds the host
 * listener and sets the title, onCreate builds the helpers and reads the arguments, and
 * onCreateView builds the tiles and the click handling.
 */
package com.welrozo.android.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.akshardham.R;
import com.welrozo.android.activity.GluContentActivity;
import com.welrozo.android.adapter.DashboardGridAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.DashboardModel;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import java.sql.Date;
import java.util.ArrayList;

public class GluDashboard extends Fragment {
    private static final String TAG = "StudentDashboard";
    /**
     * Reused by most click cases and overwritten on every tap, so it only ever holds the intent
     * from the most recent launch.
     */
    Intent contentActvity = null;
    /**
     * newInstance writes these bundle keys and onCreate reads them back, so both sides must use
     * the same constants.
     */
    private static final String ARG_STUDENT_ID = "STUDENT_ID";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Stays 0 when the fragment has no arguments bundle, and that 0 is still passed to the
     * per-student settings lookup.
     */
    private int mStudentId;
    private String mParam2;
    private Context mContext;
    private OnFragmentInteractionListener mListener;
    /**
     * Holds the adapter the click listener reads from, so it must be assigned before any tile can
     * be tapped.
     */
    DashboardGridAdapter gridAdapter;
    /**
     * Holds the tiles built in onCreateView, either from the per-student settings or from the
     * fixed fallback set.
     */
    private ArrayList<DashboardModel> mActiveFeatureForGlu;
    /**
     * Rebuilt on each offline tap, and shown only when the freshly built dialog is non-null and
     * not already showing.
     */
    private AlertDialog mNetworkErrorAlert;
    private Resources mResources;
    private CentralDelegate mCentralDelegate;
    private SessionManager mSessionManager;
    private Date mStartDate, mEndDate;
    /**
     * Filled as a side effect of the per-student lookup and stays null when the delegate returns
     * null.
     */
    private ArrayList<OrgSetting> mOrgSettings;

    /**
     * The values travel in the arguments Bundle rather than in fields, so they survive when the
     * system recreates the fragment through the no-arg constructor.
     */
    public static GluDashboard newInstance(int studentId, String param2) {
        GluDashboard fragment = new GluDashboard();
        Bundle args = new Bundle();
        args.putInt(ARG_STUDENT_ID, studentId);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this constructor, so setup belongs in onCreate and
     * inputs belong in the arguments bundle.
     */
    public GluDashboard() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the arguments are read and depends on the fragment already being attached,
        // because it uses getActivity() and getResources().
        setInstances();
        if (getArguments() != null) {
            // getInt falls back to 0 when the key is absent.
            mStudentId = getArguments().getInt(ARG_STUDENT_ID);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_glu_dashboard, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.dashboard_grid_view);
        // Returns null when the delegate returns null or throws BusinessException, and an empty
        // list when no known key has a "Yes" value; both cases fall through to the else branch.
        mActiveFeatureForGlu = getActiveFeaturesForGlu(mStudentId);
        // For example, settings of (Faces, "yes"), (Buzz, "No") and (SpellBell, "YES") give two
        // tiles, Faces then SpellBell, and take this branch.
        if (mActiveFeatureForGlu != null && mActiveFeatureForGlu.size() > 0) {
            gridAdapter = new DashboardGridAdapter(getActivity(), mActiveFeatureForGlu, mStudentId);
            gridView.setAdapter(gridAdapter);
            // Each time the per-student list produces tiles, false is written to the glu session
            // flag. That flag decides the fallback on later views.
            mSessionManager.createGluSession(false);
        }else {
                // When the flag is false, the grid gets no adapter and shows no tiles.
                boolean glueSession = mSessionManager.getGlueSession();
                if (glueSession) {
                    mActiveFeatureForGlu = getActiveFeaturesForGlu();
                    // This adapter constructor takes no student id, which matches the fixed list
                    // that is not tied to any student.
                    gridAdapter = new DashboardGridAdapter(getActivity(), mActiveFeatureForGlu);
                    gridView.setAdapter(gridAdapter);
                }
            }
        // The listener is attached in every branch, but taps can only happen once an adapter has
        // supplied items.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tile's active-feature key, set when the list was built, picks the switch
                // case.
                DashboardModel model = (DashboardModel) gridAdapter.getItem(position);
                // String switches compare with equals, so matching is exact and case-sensitive.
                // For example, "Flip Learn" needs the space, and a key with no case does nothing
                // when tapped.
                switch (model.getActiveFeature()) {
                    case "SpellBell":
                        // Every case follows the same pattern: connectivity is checked at tap
                        // time, and when online the case key itself is passed as
                        // EXTRA_GLU_CONTENT_TYPE.
                        if (NetworkStatus.isNetworkConnected(getActivity())) {
                            contentActvity = new Intent(getActivity(), GluContentActivity.class);
                            contentActvity.putExtra("EXTRA_GLU_CONTENT_TYPE", "SpellBell");
                            startActivity(contentActvity);
                        } else {
                            // When offline, no activity starts and the user only sees the error
                            // dialog.
                            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                        break;
                    case "Faces":
                        if (NetworkStatus.isNetworkConnected(getActivity())) {
                            contentActvity = new Intent(getActivity(), GluContentActivity.class);
                            contentActvity.putExtra("EXTRA_GLU_CONTENT_TYPE", "Faces");
                            startActivity(contentActvity);
                        } else {
                            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                        break;
                    case "Buzz":
                        if (NetworkStatus.isNetworkConnected(getActivity())) {
                            contentActvity = new Intent(getActivity(), GluContentActivity.class);
                            contentActvity.putExtra("EXTRA_GLU_CONTENT_TYPE", "Buzz");
                            startActivity(contentActvity);
                        } else {
                            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                        break;
                    case "Health":
                        if (NetworkStatus.isNetworkConnected(getActivity())) {
                            contentActvity = new Intent(getActivity(), GluContentActivity.class);
                            contentActvity.putExtra("EXTRA_GLU_CONTENT_TYPE", "Health");
                            startActivity(contentActvity);
                        } else {
                            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                        break;
                    case "FunFacts":
                        if (NetworkStatus.isNetworkConnected(getActivity())) {
                            contentActvity = new Intent(getActivity(), GluContentActivity.class);
                            contentActvity.putExtra("EXTRA_GLU_CONTENT_TYPE", "FunFacts");
                            startActivity(contentActvity);
                        } else {
                            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                        break;
                    case "MagicCrate":
                        if (NetworkStatus.isNetworkConnected(getActivity())) {
                            contentActvity = new Intent(getActivity(), GluContentActivity.class);
                            contentActvity.putExtra("EXTRA_GLU_CONTENT_TYPE", "MagicCrate");
                            startActivity(contentActvity);
                        } else {
                            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                        break;
                    case "StemDots":
                        if (NetworkStatus.isNetworkConnected(getActivity())) {
                            contentActvity = new Intent(getActivity(), GluContentActivity.class);
                            contentActvity.putExtra("EXTRA_GLU_CONTENT_TYPE", "StemDots");
                            startActivity(contentActvity);
                        } else {
                            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                        break;

                    case "Flip Learn":
                        if (NetworkStatus.isNetworkConnected(getActivity())) {
                            // This case and the next two build a local intent instead of using the
                            // contentActvity field; the launch and the extra are otherwise
                            // identical.
                            Intent mIntent = new Intent(getActivity(), GluContentActivity.class);
                            mIntent.putExtra("EXTRA_GLU_CONTENT_TYPE", "Flip Learn");
                            startActivity(mIntent);
                        } else {
                            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                        break;
                    case "CUEMATH":
                        if (NetworkStatus.isNetworkConnected(getActivity())) {
                            Intent mIntent = new Intent(getActivity(), GluContentActivity.class);
                            mIntent.putExtra("EXTRA_GLU_CONTENT_TYPE", "CUEMATH");
                            startActivity(mIntent);
                        } else {
                            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                        break;
                    case "PSCHOOL":
                        if (NetworkStatus.isNetworkConnected(getActivity())) {
                            Intent mIntent = new Intent(getActivity(), GluContentActivity.class);
                            mIntent.putExtra("EXTRA_GLU_CONTENT_TYPE", "PSCHOOL");
                            startActivity(mIntent);
                        } else {
                            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                        break;
                }
            }
        });

        return view;


    }

    /**
     * Casting the host to FragmentActivity throws ClassCastException if the host activity is of
     * any other type.
     */
    private void setInstances() {
        mContext = getActivity();
        mCentralDelegate = new CentralDelegate((FragmentActivity) mContext);
        // onCreateView reads and writes the glu session flag through this instance.
        mSessionManager=new SessionManager(mContext);
        mResources = getResources();
    }

    /**
     * Walks the settings in list order, so tile order follows the delegate's order. Keys must
     * match exactly, and values are compared case-insensitively against "Yes". Null keys, null
     * values and unknown keys add nothing, and a repeated enabled key adds a repeated tile.
     */
    private ArrayList<DashboardModel> getActiveFeaturesForGlu(int studentId) {
        ArrayList<DashboardModel> activeFeatureForGlu = new ArrayList<>();
        try {
            mOrgSettings = mCentralDelegate.getOrganizationSettingDetailsByStudentId(studentId);
            // Returning null here, instead of an empty list, tells the caller the lookup itself
            // produced nothing; onCreateView treats both the same way.
            if (mOrgSettings == null)
                return null;
        } catch (BusinessException e) {
            // The exception is swallowed, so a failed lookup looks to the caller the same as
            // having no settings.
            return null;
        }

        for (int index = 0; index < mOrgSettings.size(); index++) {
            OrgSetting orgSettings = mOrgSettings.get(index);
            String settingKey = orgSettings.getSettingKey();
            String settingValue = orgSettings.getSettingValue();


            // A tile is added only when both the key matches and the value is "Yes", so a key set
            // to "No" is skipped silently.
            if (settingKey != null && settingKey.equals("SpellBell")) {
                if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
                    DashboardModel dashboardModel = new DashboardModel();
                    // The raw setting key is stored as the active feature, and that is the string
                    // the click switch matches against.
                    dashboardModel.setActiveFeature(settingKey);
                    dashboardModel.setFeatureName(getString(R.string.spell_bee));
                    dashboardModel.setImageResourceId(R.drawable.spellbee);
                    // None of the tiles built here are flagged as new.
                    dashboardModel.setIsNew(false);
                    activeFeatureForGlu.add(dashboardModel);
                }
            } else if (settingKey != null && settingKey.equals("Faces")) {
                if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
                    DashboardModel dashboardModel = new DashboardModel();
                    dashboardModel.setActiveFeature(settingKey);
                    dashboardModel.setFeatureName(getString(R.string.faces));
                    dashboardModel.setImageResourceId(R.drawable.faces);
                    dashboardModel.setIsNew(false);
                    activeFeatureForGlu.add(dashboardModel);
                }
            }  else if (settingKey != null && settingKey.equals("Buzz")) {
                if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
                    DashboardModel dashboardModel = new DashboardModel();
                    dashboardModel.setActiveFeature(settingKey);
                    dashboardModel.setFeatureName(getString(R.string.buzz));
                    dashboardModel.setImageResourceId(R.drawable.buzz);
                    dashboardModel.setIsNew(false);
                    activeFeatureForGlu.add(dashboardModel);
                }
            }  else if (settingKey != null && settingKey.equals("Health")) {
                if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
                    DashboardModel dashboardModel = new DashboardModel();
                    dashboardModel.setActiveFeature(settingKey);
                    dashboardModel.setFeatureName(getString(R.string.health));
                    dashboardModel.setImageResourceId(R.drawable.health);
                    dashboardModel.setIsNew(false);
                    activeFeatureForGlu.add(dashboardModel);
                }
            }  else if (settingKey != null && settingKey.equals("MagicCrate")) {
                if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
                    DashboardModel dashboardModel = new DashboardModel();
                    dashboardModel.setActiveFeature(settingKey);
                    dashboardModel.setFeatureName(getString(R.string.magic_crate));
                    dashboardModel.setImageResourceId(R.drawable.ic_magiccrate);
                    // A "Yes" MagicCrate setting produces a tile here.
                    dashboardModel.setIsNew(false);
                    activeFeatureForGlu.add(dashboardModel);
                }
            } else if (settingKey != null && settingKey.equals("FunFacts")) {
                if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
                    DashboardModel dashboardModel = new DashboardModel();
                    dashboardModel.setActiveFeature(settingKey);
                    dashboardModel.setFeatureName(getString(R.string.fun_facts));
                    dashboardModel.setImageResourceId(R.drawable.facts);
                    dashboardModel.setIsNew(false);
                    activeFeatureForGlu.add(dashboardModel);
                }
            } else if (settingKey != null && settingKey.equals("Flip Learn")) {
                if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
                    DashboardModel dashboardModel = new DashboardModel();
                    dashboardModel.setActiveFeature(settingKey);
                    dashboardModel.setFeatureName(getString(R.string.flip_Learn));
                    dashboardModel.setImageResourceId(R.drawable.fliplearn);
                    // A "Yes" Flip Learn setting produces a tile from this method.
                    dashboardModel.setIsNew(false);
                    activeFeatureForGlu.add(dashboardModel);
                }
            } else if (settingKey != null && settingKey.equals("CUEMATH")) {
                if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
                    DashboardModel dashboardModel = new DashboardModel();
                    dashboardModel.setActiveFeature(settingKey);
                    dashboardModel.setFeatureName(getString(R.string.cue_maths));
                    dashboardModel.setImageResourceId(R.drawable.cue_maths);
                    dashboardModel.setIsNew(false);
                    activeFeatureForGlu.add(dashboardModel);
                }
            } else if (settingKey != null && settingKey.equals("PSCHOOL")) {
                if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
                    DashboardModel dashboardModel = new DashboardModel();
                    dashboardModel.setActiveFeature(settingKey);
                    dashboardModel.setFeatureName(getString(R.string.pschool));
                    // PSCHOOL takes its icon from mipmap resources, while every other tile here
                    // uses a drawable.
                    dashboardModel.setImageResourceId(R.mipmap.pschool);
                    dashboardModel.setIsNew(false);
                    activeFeatureForGlu.add(dashboardModel);
                }
            }

        }
        // May be empty but never null on this path, since the null returns happen only before the
        // loop.
        return activeFeatureForGlu;
    }

    /**
     * Builds six tiles in a set order without any lookup: SpellBell, Faces, Buzz, Health, FunFacts
     * and PSCHOOL. It is used only when the per-student list is empty and the session flag is
     * true.
     */
    private ArrayList<DashboardModel> getActiveFeaturesForGlu() {
        ArrayList<DashboardModel> activeFeatureForGlu = new ArrayList<>();



            DashboardModel dashboardModel = new DashboardModel();
            dashboardModel.setActiveFeature("SpellBell");
            dashboardModel.setFeatureName(getString(R.string.spell_bee));
            dashboardModel.setImageResourceId(R.drawable.spellbee);
            dashboardModel.setIsNew(false);
            // Each tile stores the same key strings the click switch tests, so tapping a fallback
            // tile reaches its case.
            activeFeatureForGlu.add(dashboardModel);

        DashboardModel dashboardModel1 = new DashboardModel();
        dashboardModel1.setActiveFeature("Faces");
        dashboardModel1.setFeatureName(getString(R.string.faces));
        dashboardModel1.setImageResourceId(R.drawable.faces);
        dashboardModel1.setIsNew(false);
        activeFeatureForGlu.add(dashboardModel1);

        DashboardModel dashboardModel2 = new DashboardModel();
        dashboardModel2.setActiveFeature("Buzz");
        dashboardModel2.setFeatureName(getString(R.string.buzz));
        dashboardModel2.setImageResourceId(R.drawable.buzz);
        dashboardModel2.setIsNew(false);
        activeFeatureForGlu.add(dashboardModel2);

        DashboardModel dashboardModel3 = new DashboardModel();
        dashboardModel3.setActiveFeature("Health");
        dashboardModel3.setFeatureName(getString(R.string.health));
        dashboardModel3.setImageResourceId(R.drawable.health);
        dashboardModel3.setIsNew(false);
        activeFeatureForGlu.add(dashboardModel3);

        DashboardModel dashboardModel4 = new DashboardModel();
        dashboardModel4.setActiveFeature("FunFacts");
        dashboardModel4.setFeatureName(getString(R.string.fun_facts));
        dashboardModel4.setImageResourceId(R.drawable.facts);
        dashboardModel4.setIsNew(false);
        activeFeatureForGlu.add(dashboardModel4);


            DashboardModel dashboardModel6 = new DashboardModel();
            dashboardModel6.setActiveFeature("PSCHOOL");
            dashboardModel6.setFeatureName(getString(R.string.pschool));
            dashboardModel6.setImageResourceId(R.mipmap.pschool);
            dashboardModel6.setIsNew(false);
            activeFeatureForGlu.add(dashboardModel6);

        // The list always has six entries, so the fallback grid is never empty.
        return activeFeatureForGlu;
    }

    /**
     * Forwards the uri to the host only while attached; after onDetach clears the listener, this
     * does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails here at attach time, so the
            // problem shows up before any view is built.
            mListener = (OnFragmentInteractionListener) activity;
            // The title is set on every attach, so returning to this fragment restores it.
            activity.setTitle(getString(R.string.glu));
        } catch (ClassCastException e) {
            // The rethrown exception names the host activity, which shows which class is missing
            // the interface.
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference drops the hold on the detached activity, and it makes
        // onButtonPressed a no-op until the next attach.
        mListener = null;
    }


    /**
     * Any activity hosting this fragment must implement this interface, as onAttach enforces.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
