package com.welrozo.android.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test support for the album tests: the device's media store with the photos of one camera folder, real
 * JPEG files in the test's temp folder, registered under the "media" authority as the system has it.
 * Answers what the app asks of it: the image list (AlbumSelectActivity) and an image's file (the upload).
 */
public class RTAlbumPhotos extends ContentProvider {
    /**
     * This list is static and shared by every install; install clears it first.
     */
    private static final List<File> photos = new ArrayList<>();

    /** Puts count photos (small real JPEGs) in folder and registers the media store that holds them. */
    public static void install(File folder, int count) throws IOException {
        photos.clear();
        for (int i = 0; i < count; i++) {
            BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            // Each photo differs by one pixel at x = i % 40. Photo 41 repeats photo 1's pattern.
            img.setRGB(i % 40, 0, 0xFF8800);
            // Named from IMG_1, matching the media store ids that count from 1.
            File f = new File(folder, "IMG_" + (i + 1) + ".jpg");
            ImageIO.write(img, "jpg", f);
            photos.add(f);
        }
        Robolectric.buildContentProvider(RTAlbumPhotos.class).create(MediaStore.AUTHORITY);
    }

    /** The photo file with this media store id (ids count from 1). */
    public static File photo(long id) {
        // Id 1 is index 0. An id of 0 or above the count throws IndexOutOfBoundsException.
        return photos.get((int) id - 1);
    }

    /**
     * Os.dup, which Robolectric leaves without a body (it answers null): ExifInterface dups the photo's
     * descriptor before it reads the photo's orientation. Here the copy is the descriptor itself.
     */
    @Implements(android.system.Os.class)
    public static class ShadowOsDup {
        @Implementation
        protected static java.io.FileDescriptor dup(java.io.FileDescriptor fd) {
            // Both sides share one descriptor, so closing either one closes it.
            return fd;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection gets id, folder name and file path.
        String[] cols = projection != null ? projection
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        MatrixCursor c = new MatrixCursor(cols);
        for (int i = photos.size(); i >= 1; i--) {  // newest first, as DATE_ADDED DESC asks
            // A URI ending in digits picks that single id; an out-of-range id gives an empty
            // cursor. Selection and sort order are ignored.
            if (uri.getLastPathSegment().matches("\\d+") && Long.parseLong(uri.getLastPathSegment()) != i) continue;
            Object[] row = new Object[cols.length];
            for (int k = 0; k < cols.length; k++) {
                // Columns other than these three come back null.
                if (MediaStore.Images.Media._ID.equals(cols[k])) row[k] = (long) i;
                else if (MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(cols[k])) row[k] = "Camera";
                else if (MediaStore.Images.Media.DATA.equals(cols[k])) row[k] = photo(i).getPath();
            }
            c.addRow(row);
        }
        return c;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opened read-only whatever mode is asked. A non-numeric last segment throws
        // NumberFormatException.
        return ParcelFileDescriptor.open(photo(Long.parseLong(uri.getLastPathSegment())), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI, even the list's, reports JPEG.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
