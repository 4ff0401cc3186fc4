package com.welrozo.android.util;

import android.graphics.BitmapFactory;

/**
 * Sizing of bitmaps decoded for upload or display.
 */
public final class ImageLoadingUtils {

    private ImageLoadingUtils() {
    }

    /**
     * The largest power of two sample size that keeps the decoded image at least as large as
     * the requested size, from the bounds read into options (inJustDecodeBounds).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
