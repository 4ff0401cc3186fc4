/*
 * Shows a student's bus routes in three lists: favourites held by the hosting TranixMainActivity,
 * routes assigned to the student, and all routes of the organization. onCreateView finds the
 * student's first subscription id and starts a background task that fetches assigned routes as
 * JSON. If that yields nothing, the task starts a second run for the organization's routes, and
 * onPostExecute fills whichever list loaded. Picking a route stores it on the activity as
 * mSelectedRouteForTracking, then checkGpsPermission, the permission result and performAction
 * check permission, GPS and network before opening TranixMapsActivity.
 */
package com.welrozo.android.activity.tranix;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.welrozo.android.activity.R;
import com.welrozo.android.adapter.tranix.RoutesRVAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.tranix.BusRoute;
import com.welrozo.android.model.tranix.RoutePoints;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.Utilities;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RoutesFragment extends Fragment implements RoutesRVAdapter.ItemClickListener{
    private static final String TAG = "RoutesFragment";

    // variables
    private View mParentView;
    private SessionManager mSessionManager;

    // reference variables
    private TranixMainActivity mActivity;
    /**
     * Built at most once per fragment instance, so the route-fetch error dialog appears no more
     * than once even if several fetches fail.
     */
    private AlertDialog mSyncIssueAlert;
    private TextView mSchoolRouteTV;
    private TextView mFavTV;

    // recyclerview
    private RoutesRVAdapter mFavListAdapter;
    /**
     * Adapter for assigned routes built in onCreateView, only when mAssignedRoutes is already
     * non-null at view creation; showAssignedRoutes sets a separate adapter later.
     */
    private RoutesRVAdapter mAssignedListAdapter;

    private ArrayList<BusRoute> mSchoolRoutes;
    /**
     * Null means either not loaded yet or the server returned an empty list, which doInBackground
     * turns into null; onPostExecute treats both the same way.
     */
    private List<BusRoute> mAssignedRoutes;
    /**
     * Replaced in onCreateView by the activity's selected-routes list; the empty list here keeps
     * it non-null before then.
     */
    private ArrayList<BusRoute> mSelectedRoutes;

    private RecyclerView mAssignedRecyclerView;
    private RecyclerView mSchoolRecyclerView;
    private RecyclerView mFavRecyclerView;
    private TextView mAssignedRoutesTV;
    private RoutesRVAdapter.ItemClickListener mListener;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * the location request apart from others.
     */
    private final int REQUEST_PERMISSION_CODE_GPS = 1001;
    /**
     * Reset to false on every checkGpsPermission call and read by performAction as its first
     * check.
     */
    private boolean isGpsPermissionGranted = false;

    public RoutesFragment() {
        mSelectedRoutes = new ArrayList<>();
    }

    public static RoutesFragment newInstance() {
        return new RoutesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.fragment_routes, container, false);
        mActivity = (TranixMainActivity) getActivity();
        // The favourites adapter below is built on this list, so changes the activity makes to it
        // appear after notifyDataSetChanged.
        mSelectedRoutes = mActivity.getSelectedRoutes();

        mSchoolRouteTV = mParentView.findViewById(R.id.school_text);
        mSchoolRouteTV.setVisibility(View.GONE);
        mFavTV = mParentView.findViewById(R.id.fav_text);
        mFavTV.setVisibility(View.GONE);
        mSessionManager = new SessionManager(mActivity);


        /***
         *  fav routes recyclerview
         *
         */
        mFavRecyclerView = mParentView.findViewById(R.id.recyclerview_routes_list);
        // Both assigned and favourite adapters receive mListener, and the fragment also registers
        // itself as click listener right after creation.
        mFavRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mFavListAdapter  = new RoutesRVAdapter(mSelectedRoutes,true,false,mListener);
        mFavRecyclerView.setAdapter(mFavListAdapter);
        mFavListAdapter.setClickListener(this);

        /***
         *  assigned routes recyclerview
         *
         */
        mAssignedRoutesTV = mParentView.findViewById(R.id.assigned_text);
        mAssignedRecyclerView = mParentView.findViewById(R.id.route_assigned_list);
        mAssignedRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        if(mAssignedRoutes != null)
        {
            mAssignedListAdapter = new RoutesRVAdapter(mAssignedRoutes,false,false,mListener);
            mAssignedRecyclerView.setAdapter(mAssignedListAdapter);
            mAssignedListAdapter.setClickListener(this);
        }

        /***
         *  school routes recyclerview
         *
         */
        mSchoolRecyclerView = mParentView.findViewById(R.id.school_routes_list);
        mSchoolRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The favourites header and list are shown only when at least one route is already
        // selected.
        if( mSelectedRoutes != null && mSelectedRoutes.size() > 0){
            mFavRecyclerView.setVisibility(View.VISIBLE);
            mFavTV.setVisibility(View.VISIBLE);
        } else {
            mFavRecyclerView.setVisibility(View.GONE);
            mFavTV.setVisibility(View.GONE);
        }

        /**
         *  fetch routes
         */

        int studentId =     mSessionManager.getStudentId();

        CentralDelegate delegate = new CentralDelegate(mActivity);
        // -1 marks "no subscription"; it stays -1 when the lookup throws BusinessException or
        // returns an empty list, and the task then skips the request.
        int studAdmitId = -1;
        try {
            ArrayList<StudentSubscription> studentSubscription = delegate.getMemberSubscriptionDetailsByMemberId(studentId);
            // Only the first subscription is used; for example a list holding subscription 57
            // gives studAdmitId 57 and the task is run with "57".
            if(studentSubscription.size() > 0 && studentSubscription.get(0) != null) {
                studAdmitId = studentSubscription.get(0).getMemberSubscriptionId();
            } else {
                studAdmitId = -1;
            }

        } catch (BusinessException e) {
            e.printStackTrace();
        }

        // false starts with the student's assigned routes; onPostExecute chains a school-route
        // task when none come back.
        TranixSchoolRouteTask task = new TranixSchoolRouteTask(false);
        task.execute(studAdmitId +"");

        return mParentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Fetches one set of routes: assigned routes of a subscription when isSchool is false, or all
     * routes of an organization when true. Results are written to the fragment fields
     * mAssignedRoutes or mSchoolRoutes, which onPostExecute then reads to decide what to display.
     */
    class TranixSchoolRouteTask extends AsyncTask<String, Void, Void> {
        private ProgressDialog pd;
        /**
         * HTTP status of the last response; stays 0 when the request is skipped or fails before a
         * response, which counts as a failure for school fetches.
         */
        private int status;
        private final boolean isSchool;
        private String id;

        public TranixSchoolRouteTask(boolean isSchool) { this.isSchool = isSchool; }
        @Override
        protected void onPreExecute() {
            // Skips the dialog when the fragment is not attached; pd then stays null and
            // onPostExecute's dismiss check handles that.
            if (isAdded()) {
                pd = new ProgressDialog(mActivity);
                pd.setTitle(getString(R.string.fetching_routes_title));
                pd.setMessage(getString(R.string.fetching_routes_msg));
                if(getActivity() != null && !getActivity().isFinishing())
                    pd.show();
                Toast.makeText(mActivity, R.string.fetching_routes_msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            try {
                URL url;

                // For school runs this is the organization id, otherwise the subscription id from
                // onCreateView.
                id = params[0];
                if (isSchool) {
                    url = new URL(mActivity.getMainURL()+ "android/tranix/routesBySchoolId?schoolId=" + id);
                } else {
                    // check if student is assigned to any institution
                    if (id.contains("-1")) {
                        return null;
                    }
                    // Sends both the subscription id and the organization id from the session,
                    // e.g. main URL plus
                    // "android/tranix/get_student_route?studentAdmitId=57&schoolId=3".
                    url = new URL(String.format("%sandroid/tranix/get_student_route?studentAdmitId=%s&schoolId=%d", mActivity.getMainURL(),
                            id, mSessionManager.getOrganizationId()));
                }

                urlConnection = (HttpURLConnection) url.openConnection();
                // Only the connect phase is limited to 5 seconds; a timeout throws an IOException
                // that is caught below.
                urlConnection.setConnectTimeout(5000);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                status = urlConnection.getResponseCode();
                android.util.Log.d(TAG, "HTTP status from server = " + status);
                if (status == HttpURLConnection.HTTP_OK) {
                    // Unknown JSON properties are ignored, so extra server fields do not fail
                    // parsing into BusRoute.
                    ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    TypeFactory typeFactory = mapper.getTypeFactory();

                    if (isSchool) {
                        mSchoolRoutes = mapper.readValue(urlConnection.getInputStream(),
                                typeFactory.constructCollectionType(ArrayList.class, BusRoute.class));
                    } else {
                        mAssignedRoutes = mapper.readValue(urlConnection.getInputStream(),
                                typeFactory.constructCollectionType(ArrayList.class, BusRoute.class));
                        // An empty assigned list is stored as null so onPostExecute falls back to
                        // loading the organization's routes.
                        if (mAssignedRoutes != null && mAssignedRoutes.size() == 0)
                            mAssignedRoutes = null;
                    }
                }
            }catch (IOException e1) {
                e1.printStackTrace();
            } finally {
                if (urlConnection!= null){
                    urlConnection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Only the organization fetch reports errors; a failed assigned fetch leads to the
            // school fallback instead.
            if (isSchool && status != HttpURLConnection.HTTP_OK) {
                if(mSyncIssueAlert == null) {
                    mSyncIssueAlert = new AlertDialog.Builder(mActivity)
                            .setTitle(R.string.error_occurred_title).setMessage(R.string.prob_fetching_route_msg)
                            .setPositiveButton(R.string.ok, null).create();
                    if(getActivity() != null && !getActivity().isFinishing())
                        mSyncIssueAlert.show();
                }
            }

            // When no assigned routes exist after the assigned run, a second task is started with
            // the organization id; it runs its own progress dialog and onPostExecute.
            if (mAssignedRoutes == null) {
                if (!isSchool) {
                    mAssignedRoutesTV.setVisibility(View.GONE);
                    TranixSchoolRouteTask task = new TranixSchoolRouteTask(true);
                    task.execute(mSessionManager.getOrganizationId() + "");
                }
            }

            // School routes take priority over assigned ones; if neither is loaded yet, for
            // example while the chained school task is still running, the activity's floating
            // button is shown.
            if (mSchoolRoutes != null) {
                showSchoolRoutes(mSchoolRoutes);
            } else if (mAssignedRoutes != null) {
                showAssignedRoutes(mAssignedRoutes);
            } else {
                mActivity.showFabButton(true);
            }

            // The progress dialog is dismissed only while the fragment still has an activity.
            if (getActivity() != null) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if(getActivity().isDestroyed())
                        return;
                } else {
                    if(getActivity().isFinishing())
                        return;
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers this fragment as the favourites click listener each time the fragment
        // resumes.
        mFavListAdapter.setClickListener(this);
        Log.e("TAG Routes Fragment","================> Resumed");
        // When the activity flags that exactly one route is selected, tracking starts
        // automatically; performAction clears the flag after launching the map so a later resume
        // does not repeat it.
        if (mActivity.mIsOnlyOneSelected && mActivity.mSelectedBusRoutes.size() == 1) {
            mActivity.mSelectedRouteForTracking = mActivity.mSelectedBusRoutes.get(0);
            checkGpsPermission();
        }
    }

    @Override
    public void onRouteItemClickEvent(BusRoute selectedRoute) {
        Log.d(TAG, "SELECTED ROUTE - " + selectedRoute.toString());
        ArrayList<RoutePoints> routePoints = selectedRoute.getRoutePointsDetail();
        for (RoutePoints routePoints1 : routePoints) {
            Log.d(TAG, "SELECTED ROUTE POINTS - "+routePoints1.toString());
        }

        mActivity.mSelectedRouteForTracking = selectedRoute;
        checkGpsPermission();
    }

    @Override
    public void onFavoriteClickEvent(BusRoute routes) {
        mActivity.addToFavorite(routes);
        mFavListAdapter.notifyDataSetChanged();

        if( mActivity.mSelectedBusRoutes != null && mActivity.mSelectedBusRoutes.size() > 0){
            mFavRecyclerView.setVisibility(View.VISIBLE);
            mFavTV.setVisibility(View.VISIBLE);
        } else {
            mFavRecyclerView.setVisibility(View.GONE);
            mFavTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteClickEvent(BusRoute routes) {
        mActivity.removeSelectedRoute(routes);
        mFavListAdapter.notifyDataSetChanged();

        if( mActivity.mSelectedBusRoutes != null && mActivity.mSelectedBusRoutes.size() > 0){
            mFavRecyclerView.setVisibility(View.VISIBLE);
            mFavTV.setVisibility(View.VISIBLE);
        } else {
            mFavRecyclerView.setVisibility(View.GONE);
            mFavTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInfoClickEvent(BusRoute busRoute) {
        mActivity.showRoutePoints(busRoute);
    }

    /**
     * Checks run in a fixed order, showing one toast for the first that fails: permission, GPS
     * switched on, network, then a selected route. Only when all pass is the map screen started
     * with the route id, its points and its name as extras.
     */
    private void performAction(){
        if (!isGpsPermissionGranted)
            Toast.makeText(mActivity, "Please grant permission for GPS.", Toast.LENGTH_SHORT).show();
        else if (!Utilities.isGPSEnabled(mActivity))
            Toast.makeText(mActivity, "Turn on GPS.", Toast.LENGTH_SHORT).show();
        else if (!Utilities.isNetworkConnected(mActivity)) {
            Toast.makeText(mActivity, "No internet available. Please check internet connection.", Toast.LENGTH_SHORT).show();
        } else {
            Intent routeIntent = new Intent(mActivity, TranixMapsActivity.class);
            if( mActivity.mSelectedRouteForTracking != null) {
                routeIntent.putExtra("routeid", mActivity.mSelectedRouteForTracking.getBusRouteId());
                routeIntent.putParcelableArrayListExtra("routepoints", mActivity.mSelectedRouteForTracking.getRoutePointsDetail());
                routeIntent.putExtra("routename", mActivity.mSelectedRouteForTracking.getRouteName());
                mActivity.mSelectedRouteForTracking.getRoutePointsDetail();
                // Starts the map through the activity, and clears the one-selected flag so
                // onResume will not auto-launch again.
                getActivity().startActivity(routeIntent);
                if (mActivity.mIsOnlyOneSelected)
                    mActivity.mIsOnlyOneSelected = false;
            } else {
                Toast.makeText(mActivity, "Select a valid route", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Below Android M, location permission is granted at install time, so the flag is set and
     * performAction runs directly. On M and later, if already granted it proceeds; otherwise it
     * either shows a toast, when the rationale should be shown, without requesting again, or asks
     * for permission and continues in onRequestPermissionsResult.
     */
    private void checkGpsPermission(){
        isGpsPermissionGranted = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Toast.makeText(mActivity,"GPS Location Permission is required for app to work. Please allow in App Settings for" +
                            " additional functionality.",Toast.LENGTH_LONG).show();
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_CODE_GPS);
                }
            } else {
                isGpsPermissionGranted = true;
                performAction();
            }
        }else {
            isGpsPermissionGranted = true;
            performAction();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == REQUEST_PERMISSION_CODE_GPS){
            // An empty grantResults array, which happens when the request is interrupted, counts
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isGpsPermissionGranted = true;
                performAction();
            } else {
                Toast.makeText(mActivity,"GPS Location Permission is required for app to work. Please allow in App Settings for" +
                        " additional functionality.",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the assigned list and hides the school and favourites sections; with an empty list
     * every section header is hidden. The new adapter gets its own listener where favourite and
     * delete do nothing and a route tap goes straight to the GPS check.
     */
    private void showAssignedRoutes(List<BusRoute> busRoutes) {
        if (busRoutes.size() > 0) {
            mSchoolRouteTV.setVisibility(View.GONE);
            mSchoolRecyclerView.setVisibility(View.GONE);
            mFavTV.setVisibility(View.GONE);
            mFavRecyclerView.setVisibility(View.GONE);
            mAssignedRoutesTV.setVisibility(View.VISIBLE);
            mAssignedRecyclerView.setVisibility(View.VISIBLE);
            // This three-argument adapter replaces any adapter set on the assigned list in
            // onCreateView.
            RoutesRVAdapter assignedListAdapter = new RoutesRVAdapter(busRoutes,false,false);
            mAssignedRecyclerView.setAdapter(assignedListAdapter);
            assignedListAdapter.setClickListener(new RoutesRVAdapter.ItemClickListener() {
                @Override
                public void onRouteItemClickEvent(BusRoute selectedRoute) {

                    mActivity.mSelectedRouteForTracking = selectedRoute;
                    checkGpsPermission();
                }

                @Override
                public void onFavoriteClickEvent(BusRoute routes) {

                }

                @Override
                public void onDeleteClickEvent(BusRoute routes) {

                }

                @Override
                public void onInfoClickEvent(BusRoute busRoute) {
                    mActivity.showRoutePoints(busRoute);
                }
            });
        } else {
            mSchoolRouteTV.setVisibility(View.GONE);
            mSchoolRecyclerView.setVisibility(View.GONE);
            mFavTV.setVisibility(View.GONE);
            mFavRecyclerView.setVisibility(View.GONE);
            mAssignedRoutesTV.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the organization's routes and hides the assigned section, leaving favourites as they
     * were. With an empty list both route sections are hidden and the parent background is
     * removed.
     */
    private void showSchoolRoutes(ArrayList<BusRoute> busRoutes) {
        if (busRoutes.size() > 0) {
            mAssignedRoutesTV.setVisibility(View.GONE);
            mAssignedRecyclerView.setVisibility(View.GONE);
            mSchoolRouteTV.setVisibility(View.VISIBLE);
            mSchoolRecyclerView.setVisibility(View.VISIBLE);
            RoutesRVAdapter schoolListAdapter = new RoutesRVAdapter(busRoutes, false, true);
            mSchoolRecyclerView.setAdapter(schoolListAdapter);
            schoolListAdapter.setClickListener(new RoutesRVAdapter.ItemClickListener() {
                @Override
                public void onRouteItemClickEvent(BusRoute selectedRoute) {
                    Log.d(TAG, "SELECTED ROUTE - " + selectedRoute.toString());
                    ArrayList<RoutePoints> routePoints = selectedRoute.getRoutePointsDetail();
                    for (RoutePoints routePoints1 : routePoints) {
                        Log.d(TAG, "SELECTED ROUTE POINTS - "+routePoints1.toString());
                    }
                    mActivity.mSelectedRouteForTracking = selectedRoute;
                    checkGpsPermission();

                }

                @Override
                public void onFavoriteClickEvent(BusRoute routes) {
                    // Flips the route's favourite flag before passing it to the activity, so one
                    // tap marks and the next tap unmarks.
                    if(routes.isFavorite()){
                        routes.setFavorite(false);
                    }
                    else {
                        routes.setFavorite(true);
                    }
                    mActivity.addToFavorite(routes);
                    mFavListAdapter.notifyDataSetChanged();
                    // Checks this fragment's mSelectedRoutes, the list the favourites adapter
                    // shows, to decide whether the favourites section is visible.
                    if(mSelectedRoutes != null && mSelectedRoutes.size() > 0){
                        mFavRecyclerView.setVisibility(View.VISIBLE);
                        mFavTV.setVisibility(View.VISIBLE);
                    } else {
                        mFavRecyclerView.setVisibility(View.GONE);
                        mFavTV.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onDeleteClickEvent(BusRoute routes) {

                }

                @Override
                public void onInfoClickEvent(BusRoute busRoute) {
                    mActivity.showRoutePoints(busRoute);
                }
            });
        } else {
            mSchoolRouteTV.setVisibility(View.GONE);
            mSchoolRecyclerView.setVisibility(View.GONE);
            mAssignedRoutesTV.setVisibility(View.GONE);
            mAssignedRecyclerView.setVisibility(View.GONE);
            mParentView.setBackground(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the still-showing dialog before the fragment goes away keeps it from
        // outliving its activity window.
        if (mSyncIssueAlert != null && mSyncIssueAlert.isShowing())
            mSyncIssueAlert.dismiss();
    }
}
