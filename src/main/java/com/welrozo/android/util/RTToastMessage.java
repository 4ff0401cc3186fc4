/*
 * Shows a short, horizontally centered toast built from the custom toast_view layout, with the
 * message placed in its text view; the Activity given at construction supplies the inflater, the
 * view lookup and the toast's context.
 */
package com.welrozo.android.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.akshardham.R;

public class RTToastMessage {
    Activity activity = null;
    public RTToastMessage(Activity activity){
        this.activity = activity;
    }
    public void showToast(String message){
        LayoutInflater inflater = activity.getLayoutInflater();
        // findViewById returns null when the activity's current layout has no toastRoorLayout
        // view, and inflate then returns the inflated toast_view itself.
        View layout = inflater.inflate(R.layout.toast_view,
                (ViewGroup) activity.findViewById(R.id.toastRoorLayout));
        TextView text = (TextView) layout.findViewById(R.id.toastTextView);
        text.setText(message); // Set the Text to show in TextView
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
    public void hideToast(RTToastMessage message){
        Toast toast1 = new Toast(activity);
        toast1.cancel();
    }

}
