/*
 * Shows a short toast whose custom layout holds the given message, centered horizontally. The
 * activity passed to the constructor supplies the inflater, the root view lookup and the Toast
 * context.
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

public class ToastMessage {
	Activity activity=null;
	public ToastMessage(Activity activity){
		this.activity=activity;
	}
	/*showing toast message for notifying user*/
	public void showToast(String msg){
		/*inflating the layout*/
		LayoutInflater li = activity.getLayoutInflater();
		// With a non-null root, inflate attaches the layout to it and returns that root; when none
		// is found, it returns the inflated layout itself. Either way, the text view is searched
		// from the returned view.
		View layout = li.inflate(R.layout.toast_view,(ViewGroup) activity.findViewById(R.id.toastRoorLayout));
		/*find the text view*/
		TextView textToastView = (TextView) layout.findViewById(R.id.toastTextView);
		textToastView.setText(msg);
		Toast toast = new Toast(activity);
		// Centered horizontally with zero x and y offsets, and shown for the short preset
		// duration.
		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	public void hideToast(ToastMessage toastMsg){
		Toast toast = new Toast(activity);
		toast.cancel();
	}
}
