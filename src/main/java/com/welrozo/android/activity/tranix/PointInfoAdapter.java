/*
 * Builds the inner content of a Google Maps marker info window from the RoutePoints object stored
 * as the marker's tag. getInfoContents inflates a new layout on every call. It shows the point
 * name, with a sequence prefix when the number is positive, and an arrival time converted to
 * 12-hour form under a label chosen by sequence number and transport type.
 */
package com.welrozo.android.activity.tranix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.welrozo.android.activity.R;
import com.welrozo.android.model.tranix.RoutePoints;
import com.welrozo.android.util.SessionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PointInfoAdapter implements GoogleMap.InfoWindowAdapter {

    private final LayoutInflater mLayoutInflater;

    private final Context mContext;
    private final SessionManager mSessionManger;

    public PointInfoAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSessionManger = new SessionManager(mContext);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the Maps library keep its default window frame and call
        // getInfoContents for the view inside it.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        RoutePoints point = (RoutePoints) marker
                .getTag();

        View infoWindow = mLayoutInflater.inflate(R.layout.infowindow, null);

        // A marker without a RoutePoints tag gets the inflated layout with nothing filled in.
        if (point == null) {
            return infoWindow;
        }
        int sequenceNo = 0;
        if (point.getSequenceNo() != null) {
            // A missing sequence number counts as 0; text that is not an integer makes parseInt
            // throw NumberFormatException, which nothing here catches.
            sequenceNo = Integer.parseInt(point.getSequenceNo());
        }

        ImageView pointIconImageView = (ImageView) infoWindow.findViewById(R.id.info_image);
        TextView pointName = (TextView) infoWindow.findViewById(R.id.point_name);

        // With sequence "3" and name "Main Gate" the text reads "3 Main Gate"; both branches apply
        // the same tint.
        if (sequenceNo > 0) {
            pointName.setText(sequenceNo + " " + point.getPointName());
            pointIconImageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            pointName.setText(point.getPointName());
            pointIconImageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        TextView arrivalTimeLbl = (TextView) infoWindow.findViewById(R.id.arrival_time_lbl);
        TextView arrivalTimeTextView = (TextView) infoWindow.findViewById(R.id.arrival_time);

        final SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");

        // A time such as "14:05:00" becomes "2:05 PM"; a null or unparsable time leaves
        // arrivalTime null and hides both time views.
        String arrivalTime = null;
        try {
            if (point.getArrivalTime() != null) {
                final Date tempTime = parseFormat.parse(point.getArrivalTime());
                final DateFormat displayFormat = new SimpleDateFormat("h:mm a");
                arrivalTime = displayFormat.format(tempTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (arrivalTime != null) {
            arrivalTimeLbl.setVisibility(View.VISIBLE);
            arrivalTimeTextView.setVisibility(View.VISIBLE);
            arrivalTimeTextView.setText(arrivalTime);
            // Only a negative sequence number switches to the reached-at label, and a PICKUP or
            // DROP transport type, matched ignoring case, overrides either label.
            if (sequenceNo < 0) {
                arrivalTimeLbl.setText(R.string.reached_at);
            }
            if (point.getTransportType() != null && point.getTransportType().equalsIgnoreCase("PICKUP")) {
                arrivalTimeLbl.setText("Pickup is scheduled at ");
            } else if (point.getTransportType() != null && point.getTransportType().equalsIgnoreCase("DROP")) {
                arrivalTimeLbl.setText("Drop is scheduled at ");
            }
        } else {
            // INVISIBLE rather than GONE keeps the space of both views in the window.
            arrivalTimeTextView.setVisibility(View.INVISIBLE);
            arrivalTimeLbl.setVisibility(View.INVISIBLE);
        }

        return infoWindow;
    }
}
