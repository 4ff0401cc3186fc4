/*
 * Shows the host activity's selected route points as a list inside an alert dialog. onCreateDialog
 * reads the points from TranixMainActivity. Only when the list is non-empty and its first bus
 * point id is positive does it attach the inner RouteInfoAdapter and set the list view as the
 * dialog content. Otherwise it returns a dialog with only the title. The adapter depends on
 * mActivity having been set in onCreateDialog before it is built. It renders each row through a
 * ViewHolder cached in the row's tag, choosing the stop icon by position and transport type and
 * the time text by transport type.
 */
package com.welrozo.android.activity.tranix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrozo.android.activity.R;
import com.welrozo.android.model.tranix.RoutePoints;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RouteInfoDialogFragment extends DialogFragment {
    private static final String TAG = "RouteInfoDialogFragment";
    /**
     * Set on each onCreateDialog call; null when the host is a different activity type, in which
     * case no adapter is created.
     */
    private TranixMainActivity mActivity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.route_points_title);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View dialogView = inflater.inflate(R.layout.dialog_route_info, null);
        ListView routeInfoList = (ListView) dialogView.findViewById(R.id.routeinfo);
        mActivity = getActivity() instanceof TranixMainActivity ? (TranixMainActivity) getActivity() : null;
        if (mActivity != null && mActivity.getSelectedRoutePoints() != null) {
            final ArrayList<RoutePoints> selectedRoutePoints = mActivity.getSelectedRoutePoints();
            // Only the first point's bus point id is checked; ids of later points are not
            // inspected.
            if (selectedRoutePoints != null && selectedRoutePoints.size() > 0
                    && selectedRoutePoints.get(0).getBusPointId() > 0) {
                routeInfoList.setAdapter(new RouteInfoAdapter(mActivity.getSelectedRoutePoints()));
                builder.setView(dialogView);
                return builder.create();
            } else {
                Toast.makeText(mActivity,
                        R.string.no_points_added,
                        Toast.LENGTH_LONG).show();
            }

        }

        // Reached when the host is not TranixMainActivity, the list is null or empty, or the first
        // id is not positive; the toast is shown only in the last two of these cases, and a dialog
        // with only the title is returned.
        return builder.create();
    }

    /**
     * Holds the same list object the activity returned, so getCount and getView read whatever that
     * list contains when the ListView asks. Item ids are simply list positions.
     */
    class RouteInfoAdapter extends BaseAdapter {
        private final ArrayList<RoutePoints> mSelectedRoutePoints;
        private LayoutInflater inflater;

        public RouteInfoAdapter(ArrayList<RoutePoints> selectedRoutePoints) {
            mSelectedRoutePoints = selectedRoutePoints;
            // mActivity is non-null here because the adapter is constructed only after the null
            // check in onCreateDialog.
            inflater = mActivity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return mSelectedRoutePoints.size();
        }

        @Override
        public Object getItem(int position) {
            return mSelectedRoutePoints.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            // A recycled row already carries its ViewHolder in its tag, so findViewById runs only
            // for newly inflated rows.
            if (view == null) {
                view = inflater.inflate(R.layout.item_route_point, null);
                holder = new ViewHolder();
                holder.pointIcon = (ImageView) view
                        .findViewById(R.id.imageview_route_point_current_position_indicator);
                holder.pointName = (TextView) view
                        .findViewById(R.id.textview_route_point_stop_name);
                holder.arrivalTime = (TextView) view
                        .findViewById(R.id.textview_route_point_stop_arrival_time);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            RoutePoints selectedRoutePoints = mSelectedRoutePoints.get(position);

            // Times are parsed as 24-hour "HH:mm:ss" and shown as "h:mm a", so "07:30:00" becomes
            // "7:30 AM"; a parse failure is printed and leaves arrivalTime null.
            String arrivalTime = null;
            SimpleDateFormat input = new SimpleDateFormat("HH:mm:ss");

            try {
                if (selectedRoutePoints.getArrivalTime() != null) {
                    final Date tempTime = input.parse(selectedRoutePoints.getArrivalTime());
                    final DateFormat displayFormat = new SimpleDateFormat("h:mm a");
                    arrivalTime = displayFormat.format(tempTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.pointName.setText(selectedRoutePoints.getPointName());
            // In a one-item list, position 0 is also the last position, and it gets the first-stop
            // icon because that branch is tested first.
            if (position == 0) {
                holder.pointIcon.setImageResource(R.drawable.first_stop);
                holder.pointIcon.setBackgroundColor(getResources().getColor(R.color.default_stop_color));
            } else if (position == getCount() - 1) {
                holder.pointIcon
                        .setImageResource(R.drawable.last_stop);
            } else {
                holder.pointIcon
                        .setImageResource(R.drawable.mid_stop);

            }

            String transportType = selectedRoutePoints.getTransportType();
            // Any non-null transport type replaces the positional icon with the stop-sign icon and
            // sets a transparent background, overriding the color given to the first row.
            if (transportType != null) {
                holder.pointIcon.setImageResource(R.drawable.my_stop_sign);
                holder.pointIcon.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }

            // The formatted time is inserted into the pickup, drop or default format string, and
            // the transport type is compared ignoring case.
            if (arrivalTime != null) {
                if (transportType != null && transportType.equalsIgnoreCase("PICKUP")) {
                    holder.arrivalTime.setText(String.format(getString(R.string.pickup_scheduled_at_format), arrivalTime));
                } else if (transportType != null && transportType.equalsIgnoreCase("DROP")) {
                    holder.arrivalTime.setText(String.format(getString(R.string.drop_scheduled_at_format), arrivalTime));
                } else {
                    holder.arrivalTime.setText(String.format(getString(R.string.def_scheduled_at_format), arrivalTime));
                }
            }

            return view;
        }

        class ViewHolder {
            ImageView pointIcon;
            TextView pointName;
            TextView arrivalTime;
        }
    }
}
