/*
 * Shows a transport route on a Google map and follows its vehicle. The route id, name and stop
 * list come from the launching intent. Once the map is ready, one task places the stop markers and
 * the day's trail. A timer then polls the server every five seconds for the vehicle's latest
 * position and moves a single bus marker. A separate sync call fetches today's trail points into a
 * field that the drawing step also reads, and the polling timer stops in onPause and restarts in
 * onResume.
 */
package com.welrozo.android.activity.tranix;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrozo.android.activity.BaseActivity;
import com.welrozo.android.activity.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.handler.SyncHandler;
import com.welrozo.android.model.tranix.CommuteDrawPoints;
import com.welrozo.android.model.tranix.RoutePoints;
import com.welrozo.android.model.tranix.TransportAddressMaster;
import com.welrozo.android.util.DateUtility;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class TranixMapsActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    /**
     * Default for the route id extra; polling only starts when the id read from the intent differs
     * from this value.
     */
    private static final int INVALID = -1;
    private static final String TAG = "TranixMapsActivity";
    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;

    private Context mContext;
    private ProgressDialog mMapLoadingProgress;

    /**
     * Bus marker for the polled vehicle position; the first successful poll creates it and later
     * polls move it, so only one exists.
     */
    private Marker mCurrentVehicleMarker;

    private int mSelectedRouteId;
    private String mSelectedRouteName;

    private String mMainURL;
    private ArrayList<RoutePoints> mRoutePoints;

    /**
     * Static counter shared by all instances; it is incremented once per poll and only appears in
     * the log line.
     */
    private static int count;

    private Timer mCurrLocTimer;
    private TimerTask mCurrentLocTimerTask;


    private Location mLastLocation;

    private AlertDialog mSyncIssueAlert;

    private AlertDialog mStopTrackingAlert;

    /**
     * Today's trail points from the sync call; null until that call answers with 200 and a list.
     * Both the sync callback and the UI-thread part of drawRoutePointMarkers read it.
     */
    ArrayList<CommuteDrawPoints> mCommuteDrawPoints = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tranix_maps);

        mContext = this;

        mMainURL = getString(R.string.url);

        // The client is built and connected here; onConnected then reads the last known location.
        if (mGoogleApiClient == null)
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

        mGoogleApiClient.connect();

        Intent intent = getIntent();
        mSelectedRouteId = intent.getIntExtra("routeid", INVALID);
        mSelectedRouteName = intent.getStringExtra("routename");
        // The stop list is passed unchanged to drawRoutePointMarkers once the map is ready.
        mRoutePoints = intent.getParcelableArrayListExtra("routepoints");

        Log.d(TAG, "Selected Route id = " + mSelectedRouteId);

        setTitle(mSelectedRouteName);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // The button asks for one immediate poll that also moves the camera, and refuses while
        // onMapReady has not yet stored the map.
        FloatingActionButton fabGetCurrentLoc = findViewById(R.id.fab_routes_new);
        fabGetCurrentLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMap != null) {
                    Toast.makeText(TranixMapsActivity.this, R.string.getting_surr_loc,
                            Toast.LENGTH_SHORT).show();
                    // Passing true makes onPostExecute center on the vehicle; the one-argument
                    // constructor leaves drawing off, so this run takes the network path.
                    TranixMapTask tranixMapTask = new TranixMapTask(true);
                    tranixMapTask.execute();
                } else
                    Toast.makeText(TranixMapsActivity.this, R.string.map_is_not_ready, Toast.LENGTH_SHORT)
                            .show();
            }
        });

        mapFragment.getMapAsync(this);

        SyncHandler syncHandler = new SyncHandler(this, new CentralDelegate(this));
        // Requests the route's trail points for the current date in day-month form. The Handler is
        // created on the main thread, so the callback runs there and may touch the map.
        syncHandler.getCommuteDrawPoints(mMainURL, "" + mSelectedRouteId,
                DateUtility.getCurrentDateInDDMMFormat(), new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {

                        // Only a 200 in arg1 together with a payload is used; any other result
                        // leaves mCommuteDrawPoints as it was.
                        if (msg.arg1 == 200 && msg.obj != null) {
                            mCommuteDrawPoints = (ArrayList<CommuteDrawPoints>) msg.obj;

                            // If the map is already up, each trail point is drawn here as a filled
                            // blue 10 m circle; otherwise the stored list is picked up later by
                            // drawRoutePointMarkers.
                            if (mMap != null && mCommuteDrawPoints != null){
                                for (CommuteDrawPoints commuteDrawPoints : mCommuteDrawPoints) {
                                    LatLng latLng = new LatLng(commuteDrawPoints.getLatitude(),
                                            commuteDrawPoints.getLongitude());
                                    CircleOptions circleOptions = new CircleOptions()
                                            .center(latLng)
                                            .radius(10)
                                            .strokeColor(Color.BLUE)
                                            .fillColor(Color.BLUE);
                                    mMap.addCircle(circleOptions);
                                }
                            }
                        }

                        return true;
                    }
                }));


    }


    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the permission check, so the button and onConnected can use it
        // even when the check below returns.
        mMap = googleMap;

        // Nothing more to do without a location permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either permission, the my-location layer, the stop markers and the polling
            // are not set up at all.
            return;
        }

        mMap.setInfoWindowAdapter(new PointInfoAdapter(this));

        mMap.setMyLocationEnabled(true);


        // Covers the case where onConnected finished first; in the other order onConnected does
        // the centering.
        if (mLastLocation != null) {
            LatLng latLng = new LatLng(mLastLocation.getLatitude(),
                    mLastLocation.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));

        }

        // Drawing mode shows the loading dialog and places the stops from a worker thread. It
        // makes no request, so status stays 0 and its onPostExecute only dismisses the dialog.
        TranixMapTask tranixMapTask = new TranixMapTask(false, true);
        tranixMapTask.execute();

        // Polling needs a real route id; the timer's first run starts at once.
        if (mSelectedRouteId != INVALID)
            callAsynchronousTask();
    }


    /**
     * Runs on the AsyncTask worker thread. It parses coordinates there but posts every map call to
     * the UI thread, because GoogleMap must be used from the main thread. Runnables posted this
     * way run in order, so the trail and line are added after all stop markers.
     */
    private void drawRoutePointMarkers(final ArrayList<RoutePoints> routePoints) {
        final PolylineOptions polyOptions = new PolylineOptions()
                .geodesic(true);

        polyOptions.color(R.color.colorPrimary);


        for (final RoutePoints rp : routePoints) {
            // Stops with missing coordinates are skipped; present values must be numeric strings
            // such as "12.97", or parseDouble throws on the worker thread.
            if (rp == null || rp.getLatitude() == null || rp.getLongitude() == null) {
                continue;
            }
            final LatLng latLng = new LatLng(Double.parseDouble(rp.getLatitude()),
                    Double.parseDouble(rp.getLongitude()));

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // An anchor of (0, 1) puts the icon's bottom-left corner on the stop's
                    // position.
                    Marker marker = mMap.addMarker(new MarkerOptions()
                            .icon(getBitmapDescForPoint(rp.getIsSchool(), rp.getTransportType(),
                                    INVALID))
                            .anchor(0.0f, 1.0f) // Anchors the marker on the bottom left
                            .position(latLng));
                    // The tag carries the stop for the info window. The map keeps only one info
                    // window open at a time, so only the last stop's window stays visible.
                    marker.setTag(rp);
                    marker.showInfoWindow();
                }
            });
        }

        runOnUiThread(() -> {
        // The field is read when the runnable runs, so a trail that arrived after the task started
        // is still drawn; if it is still null, the line is added with no points.
        if (mCommuteDrawPoints != null) {
            for (CommuteDrawPoints commuteDrawPoints : mCommuteDrawPoints) {
                LatLng latLng = new LatLng(commuteDrawPoints.getLatitude(),
                        commuteDrawPoints.getLongitude());
                CircleOptions circleOptions = new CircleOptions()
                        .center(latLng)
                        .radius(5)
                        .strokeColor(Color.BLUE)
                        .fillColor(Color.BLUE);
                mMap.addCircle(circleOptions);
                // Line vertices follow the list order, joining the trail points in sequence.
                polyOptions.add(latLng);
            }

        }
        // The line is added after its points, on the UI thread like the markers.
        mMap.addPolyline(polyOptions);
        });

    }


    /**
     * Picks the stop icon, with later checks overriding earlier ones and both ignoring case.
     * ("Yes", "DROP") gives the school icon, ("No", "pickup") gives the own-stop icon, and (null,
     * null) gives the plain stop sign.
     */
    private BitmapDescriptor getBitmapDescForPoint(String isSchool, String transportType, int
            important) {
        int id = R.drawable.stop_sign;
        if (transportType != null &&
                (transportType.equalsIgnoreCase("PICKUP") || transportType.equalsIgnoreCase("DROP")))
            id = R.drawable.my_stop_sign;

        if (isSchool != null && isSchool.equalsIgnoreCase("Yes"))
            id = R.drawable.myschool_stop_sign;


        return BitmapDescriptorFactory.fromResource(id);
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Same permission gate as onMapReady; without a permission, mLastLocation stays null.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Returns null when there is no cached fix; in that case neither callback centers the
        // camera.
        mLastLocation =
                LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        // Centers here only if the map arrived first; onMapReady handles the other order.
        if (mMap != null && mLastLocation != null) {
            LatLng latLng = new LatLng(mLastLocation.getLatitude(),
                    mLastLocation.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * Reads the whole stream as one string, because the \A delimiter makes the first token
     * everything; an empty stream gives "".
     */
    private static String readInputStream(InputStream is) throws IOException {
        @SuppressWarnings("resource")
        Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }


    /**
     * The constructor fixes one of two modes. With mDrawPoints false, it fetches the vehicle
     * position on the worker thread and updates the bus marker in onPostExecute; with it true, it
     * shows a loading dialog and draws the route. Each run uses a new instance, since an AsyncTask
     * executes only once.
     */
    class TranixMapTask extends AsyncTask<Void, Void, Void> {
        private TransportAddressMaster tm;
        private boolean mIsIntentional;
        private boolean mDrawPoints;
        /**
         * Stays 0 in drawing mode and when an IOException occurs before a response, so
         * onPostExecute skips the marker update.
         */
        private int status;

        public TranixMapTask(boolean isIntentional) {
            mIsIntentional = isIntentional;
        }

        public TranixMapTask(boolean isIntentional, boolean drawElements) {
            mIsIntentional = isIntentional;
            mDrawPoints = drawElements;
        }

        @Override
        protected void onPreExecute() {
            Log.d(TAG, "Getting Current Location");
            // The dialog lives in an activity field so that onPostExecute and onDestroy can both
            // dismiss it.
            if (mDrawPoints) {
                mMapLoadingProgress = new ProgressDialog(TranixMapsActivity.this);
                mMapLoadingProgress.setTitle(getString(R.string.loading_map_title));
                mMapLoadingProgress.setMessage(getString(R.string.loading_map_msg));
                mMapLoadingProgress.show();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (!mDrawPoints) {

                HttpURLConnection connection = null;

                URL url = null;
                try {
                    // For route 7 the request goes to the base URL resource followed by
                    // android/tranix/commute?routeId=7, so the base must end with a slash for the
                    // path to join.
                    url = new URL(mMainURL + "android/tranix/commute?routeId=" + mSelectedRouteId);

                    connection = (HttpURLConnection) url.openConnection();

                    connection.setRequestProperty("Content-Type",
                            "application/json");

                    // read the response
                    status = connection.getResponseCode();

                    Log.d(TAG, "HTTP status from server = " + status + " , COUNT " + count++);

                    if (status == 200) {

                        // Unknown JSON fields are ignored, so extra server properties don't fail
                        // the parse; Jackson's parse errors extend IOException and are caught
                        // below.
                        tm = new ObjectMapper().configure
                                (DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                                        false).readValue(connection.getInputStream(),
                                TransportAddressMaster.class);

                        Log.d(TAG, "Message from server = " + tm.toString());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The connection is released in finally, on success and on error alike.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            } else {
                drawRoutePointMarkers(mRoutePoints);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            if (mMapLoadingProgress != null && mMapLoadingProgress.isShowing())
                mMapLoadingProgress.dismiss();

            // Only a successful poll with a parsed body changes the map.
            if (status == 200 && tm != null) {

                String time = tm.getLocationTime();
                String formattedtime = null;
                if (time != null) {
                    // The server time is read as epoch milliseconds, so 0 would be 1970-01-01
                    // 00:00:00 UTC; the text is rendered in the device's default time zone.
                    Long epoch = Long.parseLong(time);
                    Date date = new Date(epoch);
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                            Locale.US);
                    formattedtime = format.format(date);
                }


                LatLng latLng = new LatLng(tm.getLattitude(), tm.getLongitude());

                // The first successful poll creates the bus marker; later polls reuse it.
                if (mCurrentVehicleMarker == null) {

                    MarkerOptions markerOptions = new MarkerOptions();

                    mCurrentVehicleMarker = mMap.addMarker(markerOptions
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_front))
                            .anchor(0.0f, 1.0f));

                    RoutePoints routePoints = new RoutePoints();
                    routePoints.setPointName(tm.getAddressLine1());
                    // The tag mimics a stop, with sequence "-1", the vehicle's address as its name
                    // and the fix time as its arrival time.
                    routePoints.setSequenceNo("-1");
                    routePoints.setArrivalTime(formattedtime);

                    mCurrentVehicleMarker.setTag(routePoints);

                } else {

                    RoutePoints routePoints = new RoutePoints();
                    routePoints.setPointName(tm.getAddressLine1());
                    routePoints.setSequenceNo("-1");
                    routePoints.setArrivalTime(formattedtime);

                    // Moving the existing marker avoids stacking a new bus icon every five
                    // seconds.
                    mCurrentVehicleMarker.setPosition(latLng);
                    mCurrentVehicleMarker.setTitle(formattedtime);
                    mCurrentVehicleMarker.setTag(routePoints);
                }


                // The camera follows only on polls started from the button; timer polls leave the
                // user's view alone.
                if (mIsIntentional)
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));

                mIsIntentional = false;
            }

        }

    }

    /**
     * Starts the five-second poll unless a timer already exists, so calls from onMapReady and
     * onResume don't stack timers. The Timer runs on its own thread, so each tick posts to a
     * Handler made on the calling main thread, where AsyncTask.execute has to be called.
     */
    public void callAsynchronousTask() {
        if (mCurrLocTimer == null) {
            final Handler handler = new Handler();
            mCurrLocTimer = new Timer();

            mCurrentLocTimerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            //Background Async Work
                            try {
                                // A new task is made on every tick; exceptions are logged so that
                                // one failed start doesn't end the loop.
                                TranixMapTask tranixMapTask = new TranixMapTask(false);
                                tranixMapTask.execute();

                            } catch (Exception e) {
                                Log.e(TAG, "Error while fetching current loc ", e);
                            }
                        }
                    });
                }
            };

            // Calling the Async Task every specified time
            mCurrLocTimer.schedule(mCurrentLocTimerTask, 0, 5000); //execute every 5 seconds
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Cancelling and nulling the timer stops polling while the screen is hidden; a cancelled
        // Timer can't be scheduled again, so onResume builds a new one through
        // callAsynchronousTask.
        if (mCurrLocTimer != null && mCurrentLocTimerTask != null) {
            mCurrentLocTimerTask.cancel();
            mCurrLocTimer.purge();
            mCurrLocTimer.cancel();
            mCurrLocTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mMap is still null on the first onResume, which comes before onMapReady, so the first
        // start is left to onMapReady.
        if (mCurrLocTimer == null && mMap != null && mSelectedRouteId != INVALID)
            callAsynchronousTask();
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy so that their windows don't outlive
        // the activity.
        if (mMapLoadingProgress != null && mMapLoadingProgress.isShowing())
            mMapLoadingProgress.dismiss();


        if (mStopTrackingAlert != null && mStopTrackingAlert.isShowing())
            mStopTrackingAlert.dismiss();

        if (mSyncIssueAlert != null && mSyncIssueAlert.isShowing())
            mSyncIssueAlert.dismiss();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // The confirm dialog is built once and then reused. It can't be cancelled, so the user has
        // to choose: yes runs the superclass back handling, and no only closes the dialog.
        if (mStopTrackingAlert == null)
            mStopTrackingAlert = new AlertDialog.Builder(this)
                    .setTitle(R.string.stp_tracking_title)
                    .setMessage(R.string.stop_tracking_msg)
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes,
                            (dialogInterface, i) -> TranixMapsActivity.super.onBackPressed())
                    .setNegativeButton(R.string.no, null)
                    .create();

        // Prevents showing the same dialog twice on repeated back presses.
        if (mStopTrackingAlert.isShowing() == false)
            mStopTrackingAlert.show();


    }

    /**
     * Empty body, so sync progress reports have no effect on this screen.
     */
    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {

    }
}
