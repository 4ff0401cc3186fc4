/*
 * Extends LinkMovementMethod so an exception thrown while a link in a TextView is touched shows a
 * short "Cannot launch URL" toast instead of propagating. Each constructor call overwrites the
 * static context, which getInstance reuses.
 */
package com.welrozo.android.init;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

public class MovementCheck extends LinkMovementMethod {

    private static MovementCheck sInstance;
    static Context context;

    public MovementCheck(Context con) {
        context = con;
    }

    public static MovementCheck getInstance() {
        // Created once, with whatever context was last stored; before any constructor runs that
        // field is null.
        if (sInstance == null)
            sInstance = new MovementCheck(context);

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            return super.onTouchEvent(widget, buffer, event);
        } catch (Exception e) {
            Toast.makeText(context, "Cannot launch URL", Toast.LENGTH_SHORT).show();
        }
        // Returning true marks the touch as handled even after a failure.
        return true;
    }
}
