/*
 * Lets the user type a supplier mobile number, fetch that supplier's bus routes from the server
 * and show them in a list. A click on the fetch button checks the network and starts a
 * TranixTempTask. The task reads the number on the UI thread, sends a GET request in the
 * background and parses the JSON array into mRoutes. Back on the UI thread it dismisses the
 * progress dialog, shows an error alert on a non-200 status and binds a new adapter. Row clicks go
 * to the host, which must implement OnTransportServiceRouteListener and also be a
 * TranixMainActivity.
 */
package com.welrozo.android.activity.tranix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.welrozo.android.activity.R;
import com.welrozo.android.adapter.tranix.RoutesRVAdapter;
import com.welrozo.android.model.tranix.BusRoute;
import com.welrozo.android.util.RTNetworkStatus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

public class TransportServiceFragment extends Fragment implements RoutesRVAdapter.ItemClickListener {

    private static final String TAG = "TransportServiceFmt";

    /**
     * Set from the host activity in onAttach; receives the route the user taps.
     */
    private OnTransportServiceRouteListener mCallback;

    /**
     * Starts as the empty list given to the first adapter; a successful fetch replaces it on the
     * background thread, and onPostExecute then reads it.
     */
    private ArrayList<BusRoute> mRoutes;

    private Context mContext;

    private RecyclerView recyclerView;

    private EditText mSuppMobNoTv;

    /**
     * Always this fragment; it is handed to every adapter built here.
     */
    private RoutesRVAdapter.ItemClickListener mListener;

    private RoutesRVAdapter mAdapter;

    private TranixMainActivity mActivity;

    private RTNetworkStatus networkStatus;

    public TransportServiceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so it exists before the fetch button's click handler first uses it.
        networkStatus = new RTNetworkStatus(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = this;
        mContext = context;
        try {
            // A host that does not implement the callback interface fails here, and the exception
            // is rethrown with the activity's toString in its message.
            mCallback = (OnTransportServiceRouteListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tranix_main, container, false);
        // This cast needs a TranixMainActivity host, which supplies the base URL, favourite
        // handling and the route-points screen.
        mActivity = ((TranixMainActivity) getActivity());

        Button fetchRoutesBt = view.findViewById(R.id.fetch_routes);
        fetchRoutesBt.setOnClickListener(v -> {
            if(networkStatus.isNetworkEnabled()){
                TranixTempTask syncTempTask = new TranixTempTask();
                syncTempTask.execute();
                // Only the most recent task is kept, so onDestroy can cancel it; each click starts
                // a new task.
                mSyncTask = syncTempTask;
            }else{
                Toast.makeText(getActivity(), getString(R.string.network_un_reachable_message),Toast.LENGTH_SHORT).show();
            }
        });
        mSuppMobNoTv = view.findViewById(R.id.supp_no);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRoutes = new ArrayList<>();
        // The list is empty until the first fetch finishes.
        mAdapter = new RoutesRVAdapter(mRoutes, false, true, mListener);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
        return view;
    }

    /**
     * The "\\A" delimiter matches only at the start of input, so the single token is the whole
     * stream; an empty stream returns "".
     */
    private static String readInputStream(InputStream in) throws IOException {
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Built on the first failed fetch and reused afterwards; onDestroy dismisses it if it is still
     * showing.
     */
    private AlertDialog mSyncIssueAlert;

    private TranixTempTask mSyncTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSyncTask != null) {
            // cancel(true) interrupts doInBackground if it is running, and AsyncTask then skips
            // onPostExecute.
            mSyncTask.cancel(true);
            if (mSyncTask.pd != null && mSyncTask.pd.isShowing()) {
                mSyncTask.pd.dismiss();
            }
        }
        //reset alert dialog and prevent from window leak
        if (mSyncIssueAlert != null && mSyncIssueAlert.isShowing()) {
            mSyncIssueAlert.dismiss();
        }
    }

    class TranixTempTask extends AsyncTask<Void, Void, Void> {

        /**
         * Stays 0 if the request throws before a response code arrives, so onPostExecute treats
         * that as a failure.
         */
        int status;
        String mobNo;
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(mContext);
            pd.setTitle("Fetching Routes");
            pd.setMessage("Fetching Routes. Please wait.");
            pd.show();
            Toast.makeText(mContext, "Fetching routes. Please wait", Toast.LENGTH_SHORT).show();
            // The number is read here because the EditText must be accessed on the UI thread, not
            // in doInBackground.
            mobNo = mSuppMobNoTv.getText().toString();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HttpURLConnection connection = null;
            try {
                // The number is URL-encoded, so "+1 555" is sent as "%2B1+555".
                URL url = new URL(
                        mActivity.getMainURL() + "android/tranix/routesBySupplierMobileNo?supplierMobileNo="
                                + URLEncoder.encode(mobNo, "UTF-8"));
                connection = (HttpURLConnection) url.openConnection();
                // Connecting gives up after 5 seconds; no read timeout is set.
                connection.setConnectTimeout(5000);
                connection.setRequestProperty("Content-Type", "application/json");
                // getResponseCode sends the request and waits for the status line.
                status = connection.getResponseCode();
                Log.d(TAG, "HTTP status from server = " + status);
                if (status == HttpURLConnection.HTTP_OK) {
                    // Unknown JSON fields are ignored, so extra server fields do not make parsing
                    // fail.
                    ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    TypeFactory typeFactory = mapper.getTypeFactory();
                    // mRoutes changes only on HTTP 200; on any other status or an IOException it
                    // keeps its previous list.
                    mRoutes = mapper.readValue(
                            connection.getInputStream(), typeFactory.constructCollectionType(ArrayList.class, BusRoute.class));
                }
            } catch (IOException e) {
                // The error is only printed, and status keeps whatever value it already had.
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void i) {
            pd.dismiss();
            if (status != HttpURLConnection.HTTP_OK) {
                // The alert is created once and then kept; it is shown again on each later
                // failure.
                if (mSyncIssueAlert == null) {
                    mSyncIssueAlert = new AlertDialog.Builder(mContext).
                            setTitle(R.string.error_occurred_title).
                            setMessage(R.string.prob_fetching_route_msg).
                            create();
                }
                mSyncIssueAlert.show();
            }
            // readValue returns null when the response body is a JSON null, and then the list is
            // left as it was.
            if (mRoutes == null) {
                return;
            }
            // An empty result also gets a new adapter, so the list is cleared rather than
            // keeping earlier rows.
            if (mRoutes.size() > 0) {
                mAdapter = new RoutesRVAdapter(mRoutes, false, true, mListener);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter = new RoutesRVAdapter(mRoutes, false, true, mListener);
                recyclerView.setAdapter(mAdapter);
            }
        }
    }

    public interface OnTransportServiceRouteListener {
        /**
         * The host activity implements this to receive the route the user taps.
         */
        void onRouteSelected(BusRoute route);
    }

    @Override //when clicked
    public void onRouteItemClickEvent(BusRoute route) {
        mCallback.onRouteSelected(route);
    }

    @Override //when clicked
    public void onFavoriteClickEvent(BusRoute route) {
        // Flips the route's favourite flag, passes the route to the activity, then redraws the
        // whole list to update its icon.
        if (route.isFavorite()) {
            route.setFavorite(false);
        } else {
            route.setFavorite(true);
        }
        mActivity.addToFavorite(route);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInfoClickEvent(BusRoute route) {
        // Hands the route to the activity, which shows its points.
        mActivity.showRoutePoints(route);
    }

    @Override
    public void onDeleteClickEvent(BusRoute route) {

    }
}
