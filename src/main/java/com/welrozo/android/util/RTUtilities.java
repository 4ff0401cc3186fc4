package com.welrozo.android.util;

import android.content.Context;
import android.widget.ImageView;

import com.akshardham.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Image helpers of the teacher side: those of Utilities (compressImage ...) plus student photos
 * in lists.
 */
public class RTUtilities extends Utilities {

    /**
     * Shows the student's photo from its URL, local path or content Uri in the view, or the
     * placeholder for the gender when there is none or it fails to load. IMAGE_FREE_SIZE keeps
     * the picture as it is; the icon types crop it to a circle.
     */
    public static void getStudentImgBitmap(Context context, String imageUrl, String gender, int imageType, ImageView imageView) {
        // Without a view there is nothing to load into, so the call does nothing.
        if (imageView == null) {
            return;
        }
        int placeholder;
        // The gender match ignores case; any other value, null included, gets the neutral student
        // placeholder.
        if ("Male".equalsIgnoreCase(gender)) {
            placeholder = R.drawable.user_male;
        } else if ("Female".equalsIgnoreCase(gender)) {
            placeholder = R.drawable.user_female;
        } else {
            placeholder = R.drawable.student_image;
        }
        String url = checkNull(imageUrl).trim();
        RequestCreator request;
        // The text "null" counts as no photo, the same as empty.
        if (url.length() == 0 || url.equalsIgnoreCase("null")) {
            request = Picasso.get().load(placeholder);
        } else if (url.startsWith("/")) {
            request = Picasso.get().load(new File(url));
        } else {
            request = Picasso.get().load(url);
        }
        if (imageType != IMAGE_FREE_SIZE) {
            request = request.transform(new CircleTransform());
        }
        // The same placeholder covers both loading and failure.
        request.placeholder(placeholder).error(placeholder).into(imageView);
    }
}
