/*
 * Lets the user build a list of chosen bus routes. A routes list fragment is the base screen, and
 * the floating button pushes a transport service fragment on top of it to pick another route. The
 * chosen routes live in mSelectedBusRoutes and are written as JSON under "selected_routes" in the
 * private "routes" preferences after each add, favorite or removal. A back stack listener shows or
 * hides the button, the up arrow and the empty message depending on which fragment is showing.
 */
package com.welrozo.android.activity.tranix;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrozo.android.activity.BaseActivity;
import com.welrozo.android.activity.R;
import com.welrozo.android.model.tranix.BusRoute;
import com.welrozo.android.model.tranix.RoutePoints;
import com.welrozo.android.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the fragment's listener so a route picked in TransportServiceFragment comes back
 * through onRouteSelected.
 */
public class TranixMainActivity extends BaseActivity implements TransportServiceFragment.OnTransportServiceRouteListener {

    private static final String TAG = "TranixMain";

    FloatingActionButton fab;
    /**
     * The in-memory copy of the saved routes, which getSelectedRoutes replaces whenever
     * preferences hold a value.
     */
    public ArrayList<BusRoute> mSelectedBusRoutes = new ArrayList<BusRoute>();
    /**
     * Only ever set to true, and only when an add brings the list to exactly one entry.
     */
    public boolean mIsOnlyOneSelected = false;
    public BusRoute mSelectedRouteForTracking;
    private ArrayList<RoutePoints> selectedRoutePoints;
    TextView tv;
    private String mMainURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tranix_main);
        mMainURL = getString(R.string.url);
        Toolbar toolbar = (Toolbar)this.findViewById(com.akshardham.R.id.toolbar);
        setSupportActionBar(toolbar);
        tv = (TextView) findViewById(R.id.message);
        // Calling getSelectedRoutes here also loads the saved list into mSelectedBusRoutes, so the
        // empty message is shown only when nothing was stored.
        if(getSelectedRoutes().size() > 0)
            tv.setVisibility(View.GONE);
        else
            tv.setVisibility(View.VISIBLE);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Not added to the back stack, so this fragment is the base and back at count zero
        // finishes the activity.
        ft.replace(R.id.container, new RoutesFragment());
        ft.commit();
        fab = (FloatingActionButton) findViewById(com.akshardham.R.id.fab);
        fab.setOnClickListener(view -> {
            tv.setVisibility(View.GONE);
            fab.setVisibility(View.INVISIBLE);
            FragmentManager fm1 = getSupportFragmentManager();
            fm1.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                public void onBackStackChanged() {
                    FragmentManager fm =
                            getSupportFragmentManager();
                    //the transport service fragment is the only entry on the back stack
                    if (fm.getBackStackEntryCount() == 1) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        fab.setVisibility(View.INVISIBLE);
                        tv.setVisibility(View.INVISIBLE);
                    }
                    else {
	                    // Count zero means the routes list is showing again, and the empty message
	                    // returns only if no route is selected.
	                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	                    fab.setVisibility(View.VISIBLE);
	                    if(mSelectedBusRoutes.size() == 0)
	                        tv.setVisibility(View.VISIBLE);
                    }
                }
            });
            FragmentTransaction ft1 = fm1.beginTransaction();
            ft1.replace(R.id.container, new TransportServiceFragment());
            // Putting this on the back stack lets back, or popBackStack in onRouteSelected, return
            // to the routes list and fire the listener above.
            ft1.addToBackStack("driver");
            ft1.commit();
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public void onBackPressed() {
        // With the service fragment on the stack, back pops it instead of closing the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        }
        else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onRouteSelected(BusRoute selectedRoute) {
        tv.setVisibility(View.GONE);
        fab.setVisibility(View.VISIBLE);
        // Persists right away, so the route survives a restart even if the activity is destroyed
        // before any other save.
        mSelectedBusRoutes.add(selectedRoute);
        saveSelectedRoutes(mSelectedBusRoutes);
        if(mSelectedBusRoutes.size()==1) {
            mIsOnlyOneSelected = true;
        }
        // Popping returns to the routes list, and the back stack listener then restores the up
        // arrow and button.
        getSupportFragmentManager().popBackStack();
    }

    // load selected routes from Shared preferences
    public ArrayList<BusRoute> getSelectedRoutes(){
        SharedPreferences prefs = getSharedPreferences("routes",MODE_PRIVATE);
        // A null default tells "never saved" apart from a saved empty list; when nothing is
        // stored, the current in-memory list is returned unchanged.
        if(prefs.getString("selected_routes",null)!=null) {
            Gson gson = new Gson();
            // The TypeToken supplies the generic List<BusRoute> type that Gson needs to build
            // BusRoute elements rather than plain maps.
            Type type = new TypeToken<List<BusRoute>>(){}.getType();
            mSelectedBusRoutes = gson.fromJson(prefs.getString("selected_routes",""), type);
        }
        for (BusRoute g : mSelectedBusRoutes) {
            Log.d(TAG, "ROUTES from SHAREDPREF = " + g.toString());
        }
        return mSelectedBusRoutes;
    }

    public void saveSelectedRoutes(ArrayList<BusRoute> storedRoutes) {
        // A null list is ignored and leaves the stored JSON as it was.
        if(storedRoutes == null)
            return;
        SharedPreferences prefs = getSharedPreferences("routes",MODE_PRIVATE);
        Gson gson = new Gson();
        Type type = new TypeToken<List<BusRoute>>(){}.getType();
        String json = gson.toJson(storedRoutes,type);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("selected_routes",json);
        // apply writes to disk asynchronously, though the new value is visible to later reads at
        // once.
        editor.apply();
    }

    public void showRoutePoints(BusRoute route) {
        // The points are kept on the activity and exposed through getSelectedRoutePoints.
        setSelectedRoutePoints(route.getRoutePointsDetail());
        RouteInfoDialogFragment dialog = new RouteInfoDialogFragment();
        dialog.show(getFragmentManager(), "RoutePointsDialogFragment");
    }

    public ArrayList<RoutePoints> getSelectedRoutePoints() {
        return selectedRoutePoints;
    }

    public void setSelectedRoutePoints(ArrayList<RoutePoints> selectedRoutePoints) {
        this.selectedRoutePoints = selectedRoutePoints;
    }

    public void removeSelectedRoute(BusRoute item) {
        // Removal matches by BusRoute.equals, and the shortened list is saved immediately.
        mSelectedBusRoutes.remove(item);
        saveSelectedRoutes(mSelectedBusRoutes);
    }

    public void addToFavorite(BusRoute item) {
        int removedIdx;
        // Routes count as duplicates by name, so a second route with the same name shows a message
        // and nothing is saved.
        for(BusRoute route : mSelectedBusRoutes) {
            if(route.getRouteName().equals(item.getRouteName())) {
                Toast.makeText(this, R.string.already_fav_route_marked_msg, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // For example, if the item sits at index 2 it is removed there and appended, so it moves
        // to the end.
        removedIdx = mSelectedBusRoutes.indexOf(item);
        if(removedIdx > 0) {
            mSelectedBusRoutes.remove(removedIdx);
        }
        mSelectedBusRoutes.add(item);
        saveSelectedRoutes(mSelectedBusRoutes);
    }

    public String getMainURL() {
        return mMainURL;
    }

    /**
     * The button and the empty message are always shown or hidden together.
     */
    public void showFabButton(boolean IsShowFab) {
        if (IsShowFab) {
            fab.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.INVISIBLE);
            tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSyncProgressStatus(int status,String message,int progress) {
        // Only logs the sync progress and does not change the views.
        Log.d(TAG," onSyncProgressStatus called, STATUS = "+ status+", message = "+message+", progress = "+progress);
    }
}
