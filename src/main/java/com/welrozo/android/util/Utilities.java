/*
 * Static helpers that load profile pictures into ImageViews with Picasso, shrink a picked image to
 * a JPEG for upload, and answer small device and session questions. The three record-based image
 * loaders share one lookup order: fetch the record through CentralDelegate, try its stored local
 * URI, then a PNG under .ParentConnect/Files on external storage named from the record's id, then
 * a bundled drawable, each cropped by CircleTransform. compressImage measures the source first,
 * decodes a sampled copy and redraws it at most 1280 pixels a side. It then applies EXIF rotation
 * and writes the result under .ParentConnect/Files/UploadImages.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.akshardham.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.NewUserModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.Student;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utilities {

    private static final String TAG = "Utilities";
    /**
     * Each *_SUCCESS code is its request code plus 10000. SUCCESS equals IMAGE_ACTION_BAR_ICON and
     * FAIL equals IMAGE_NAVIGATION_DRAWER_ICON, so comparing values cannot tell either pair apart.
     */
    public static final int SUCCESS = 10001;
    public static final int IMAGE_ACTION_BAR_ICON = 10001;
    public static final int IMAGE_NAVIGATION_DRAWER_ICON = 10002;
    public static final int IMAGE_ACTION_BAR_ICON_SUCCESS = 20001;
    public static final int IMAGE_NAVIGATION_DRAWER_ICON_SUCCESS = 20002;
    public static final int FAIL = 10002;
    public static final int IMAGE_FREE_SIZE = 10003;
    public static final int IMAGE_FREE_SIZE_SUCCESS = 20003;

    /**
     * Loads the logged-in parent's image into the given view.
     *
     * @param context
     * @param mImgURi
     */
    public static void setParentImage(Context context, ImageView mImgURi) {
        // The parent is fetched anew on every call with the user name and password held by
        // SessionManager. A BusinessException only prints its trace and leaves parent null, so
        // nothing is loaded and the view keeps what it showed.
        CentralDelegate centralDelegate = new CentralDelegate(context);
        SessionManager sessionManager = new SessionManager(context);
        Parent parent = null;
        try {
            parent = centralDelegate.getMemberDetailsByUserNameAndPassword
                    (sessionManager.getLoggedInUserName(), sessionManager.getPassword());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (parent != null) {
            String imageURI = "";
            // checkNull maps a null URI to "", so one equals test covers both null and empty.
            imageURI = checkNull(parent.getLocalImageURI());
            if (!imageURI.equals("")) {
                try {
                    // NO_CACHE and NO_STORE make Picasso neither read from nor write to its memory
                    // cache, so a picture replaced under the same URI is shown fresh. Any
                    // exception while building the request is caught and only printed.
                    Picasso.get().load(Uri.parse(imageURI)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .transform(new CircleTransform()).error(R.drawable.ic_user_default).into(mImgURi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The fallback file is parent_<id>.png in the hidden .ParentConnect/Files folder,
                // e.g. parent id 42 reads parent_42.png; it is only read here, never created.
                String imageName = "parent_" + parent.getParentId() + ".png";
                File exportDir = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
                File file = new File(exportDir, imageName);
                String gender = parent.getGender();
                if (file.exists()) {
                    Picasso.get().load(file).transform(new CircleTransform())
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).error(R.drawable.ic_user_default).into(mImgURi);
                } else {
                    // Gender is matched exactly and case-sensitively, so a value such as "male"
                    // takes the default branch.
                    switch (gender) {
                        case "Male":
                            Picasso.get().load(R.drawable.user_male).transform(new CircleTransform()).error(R.drawable.user_male).into(mImgURi);
                            break;
                        case "Female":
                            Picasso.get().load(R.drawable.user_male).transform(new CircleTransform()).error(R.drawable.user_female).into(mImgURi);
                            break;
                        default:
                            Picasso.get().load(R.drawable.user_male).transform(new CircleTransform()).error(R.drawable.ic_user_default).into(mImgURi);
                    }
                }
            }
        }
    }

    /**
     * Loads the image of the given student into the given view.
     *
     * @param context
     * @param mStudentId
     * @param mImgURi
     */
    public static void setStudentImage(Context context, int mStudentId, ImageView mImgURi) {

        // Same lookup order as setParentImage, but a BusinessException from the lookup ends the
        // method with a logged error and leaves the view unchanged.
        CentralDelegate centralDelegate = new CentralDelegate(context);
        try {
            Student student = centralDelegate.getStudentDetailsByStudentId(mStudentId);
            if (student != null) {
                String imageURI = "";
                imageURI = checkNull(student.getLocalImageURI());
                if (!imageURI.equals("")) {
                    Picasso.get().load(Uri.parse(imageURI)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).transform(new CircleTransform()).error(R.drawable.user_male).into(mImgURi);
                } else {
                    // Student files carry no prefix, unlike the parent_ and resource_ files:
                    // student id 7 reads 7.png from .ParentConnect/Files.
                    String imageName = student.getStudentId() + ".png";
                    File exportDir = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
                    File file = new File(exportDir, imageName);
                    String gender = student.getGender();
                    if (file.exists()) {
                        Picasso.get().load(file).transform(new CircleTransform()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).error(R.drawable.user_male).into(mImgURi);
                    } else {
                        // Matched exactly and case-sensitively; any other value, such as an empty
                        // gender, takes the default branch with student_image.
                        switch (gender) {
                            case "Male":
                                Picasso.get().load(R.drawable.user_male).transform(new CircleTransform()).error(R.drawable.student_image).into(mImgURi);
                                break;
                            case "Female":
                                Picasso.get().load(R.drawable.user_female).transform(new CircleTransform()).error(R.drawable.student_image).into(mImgURi);
                                break;
                            default:
                                Picasso.get().load(R.drawable.student_image).transform(new CircleTransform()).error(R.drawable.user_male).into(mImgURi);
                        }
                    }
                }
            }
        } catch (BusinessException businessException) {
            Log.e(TAG, "setStudentImage", businessException);
        }
    }

    /**
     * Loads the image of the given resource into the given view.
     *
     * @param context
     * @param resoueceId
     * @param mImgURi
     */
    public static void setResourceImage(Context context, int resoueceId, ImageView mImgURi) {

        // Resources have no stored URI, so only resource_<id>.png (e.g. id 15 reads
        // resource_15.png) and the teacher drawable are tried. DbException and any other
        // exception, including ones from building the Picasso request, are logged and leave the
        // view unchanged.
        CentralDelegate centralDelegate = new CentralDelegate(context);
        try {
            CompositeResourceModel model = centralDelegate.getCommunicationResourcesById(resoueceId);
            if (model != null) {
                String imageName = "resource_" + model.getResourceId() + ".png";
                File exportDir = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
                Log.d(TAG, "  fileName: " + imageName);
                Log.d(TAG, " exportDir : " + exportDir);
                File file = new File(exportDir, imageName);
                if (file.exists()) {
                    Picasso.get().load(file).transform(new CircleTransform()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).error(R.drawable.teacher).into(mImgURi);
                } else {
                    Picasso.get().load(R.drawable.teacher).transform(new CircleTransform()).error(R.drawable.teacher).into(mImgURi);
                }
            }
        } catch (DbException dbException) {
            Log.e(TAG, "setResourceImage", dbException);
        } catch (Exception e) {
            Log.e(TAG, "setResourceImage", e);
        }
    }


    /**
     * Loads the picture of the user returned by getNewUser. Unlike the other loaders it sets no
     * memory policy, so Picasso may show a cached copy for the same URI.
     */
    public static void setGluUserImage(Context context, ImageView mImgURi) {
        CentralDelegate centralDelegate = new CentralDelegate(context);
        NewUserModel newUserModel = null;
        try {
            // A DbException is swallowed and treated like having no user, so the default icon is
            // shown.
            newUserModel = centralDelegate.getNewUser();
        } catch (DbException e) {
            newUserModel = null;
        }

        if (newUserModel != null) {
            String imageURI = "";
            imageURI = checkNull(newUserModel.getLocalImageURI());
            if (!imageURI.equals("")) {
                Picasso.get().load(Uri.parse(imageURI)).transform(new CircleTransform()).error(R.drawable.ic_user_default).into(mImgURi);
            } else {
                Picasso.get().load(R.drawable.ic_user_default).transform(new CircleTransform()).error(R.drawable.ic_user_default).into(mImgURi);
            }
        } else {
            // Same default icon as when the user exists but has a null or empty URI.
            Picasso.get().load(R.drawable.ic_user_default).transform(new CircleTransform()).error(R.drawable.ic_user_default).into(mImgURi);
        }
    }

    /**
     * Returns the path of the written JPEG, or null when the source cannot be opened. fileName
     * names the output file; when it is null, the current time in milliseconds plus .jpg is used.
     */
    public static String compressImage(String imageUri, String fileName, Context context) {
        String filename = "";
        FileDescriptor fileDescriptor = null;
        String filePath = null;
        Bitmap bmp = null;
        Bitmap scaledBitmap = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        Uri imageURI = Uri.parse(imageUri);
        // From API 24 the content URI is opened read-only through the ContentResolver. Older
        // versions resolve a file path through MediaStore instead. Either branch returns null when
        // it yields nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                parcelFileDescriptor = context.getContentResolver().
                        openFileDescriptor(imageURI, "r");
                fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (fileDescriptor == null) {
                return null;
            }
        } else {
            filePath = Utilities.getRealPathFromURI(imageUri, context);
            if (filePath == null) {
                return null;
            }
        }

        // decode only the bounds first
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding returns no bitmap and only fills options.outWidth
        // and outHeight, so the full image is not loaded just to measure it.
        options.inJustDecodeBounds = true;

        float maxHeight = 1280.0f;
        float maxWidth = 1280.0f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } else {
            bmp = BitmapFactory.decodeFile(filePath, options);
            Log.e("================  File Path ================", filePath);
        }

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        // The ratio is taken before zero sizes are replaced. A 0 bound, from a header the decoder
        // could not read, becomes 250. If both bounds were 0, the 250 x 250 result is under the
        // limit and no resizing happens.
        float imgRatio = (float) actualWidth / (float) actualHeight;

        if (actualHeight == 0) {
            actualHeight = 250;
        }
        if (actualWidth == 0) {
            actualWidth = 250;
        }
//      width and height values are set maintaining the aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // Only an image over 1280 on either side is shrunk, by the factor that brings its
            // longer side to 1280. 4000 x 3000 has ratio 1.33 and factor 1280 / 4000 = 0.32,
            // giving 1280 x 960. 3000 x 4000 gives 960 x 1280, and a square goes straight to 1280
            // x 1280.
            if (imgRatio < 1) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > 1) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = ImageLoadingUtils.calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // inTempStorage gives the decoder a 16 KB scratch buffer (16 * 1024 bytes).
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // This second decode loads pixels at the inSampleSize chosen for the target size.
                // An OutOfMemoryError leaves bmp as the null from the bounds pass, so nothing is
                // drawn.
                bmp = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            } else {
                bmp = BitmapFactory.decodeFile(filePath, options);
            }
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            // RGB_565 uses two bytes per pixel and has no alpha, so a 1280 x 960 target takes
            // 2,457,600 bytes and any transparency in the source is lost.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the full decode, outWidth and outHeight hold the sampled bitmap's size, so these
        // ratios stretch that bitmap exactly onto the target. If sampling gave 2000 x 1500 for a
        // 1280 x 960 target, both ratios are 0.64.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre, with the bitmap drawn centred on that same point, keeps the
        // image centred in scaledBitmap for any ratios.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = null;
        if (scaledBitmap != null && bmp != null) {
            canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, (middleX - bmp.getWidth() / 2), middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        }

        // The decoded source is recycled once drawn; only scaledBitmap is used from here on.
        if (bmp != null) {
            bmp.recycle();
        }

//      check the rotation of the image and display it properly
        try {
            ExifInterface exif;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                exif = new ExifInterface(fileDescriptor);
            } else {
                exif = new ExifInterface(filePath);
            }

            // EXIF orientations 6, 3 and 8 are undone by rotating 90, 180 and 270 degrees. Any
            // other value, including the default 0 when the tag is absent, leaves an identity
            // matrix and an unchanged copy.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            android.util.Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                android.util.Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                android.util.Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                android.util.Log.d("EXIF", "Exif: " + orientation);
            }
            // A 90 or 270 degree turn swaps the sides, e.g. 1280 x 960 becomes 960 x 1280. An
            // IOException while reading EXIF skips rotation and keeps the unrotated bitmap.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,true);
        } catch (IOException e) {
            Log.e(TAG, "Error during compression", e);
        }

        FileOutputStream out = null;
        // Timestamp names keep repeated calls from sharing a file; a given name overwrites any
        // file of that name in the upload folder.
        if (fileName == null) {
            filename = System.currentTimeMillis() + ".jpg";
        } else {
            filename = fileName;
        }
        filename = getFilename(filename);
        try {
            // Quality 100 keeps the most JPEG detail, so the size saving comes only from the
            // smaller pixel dimensions. Write errors are only logged, and the path is returned
            // either way.
            out = new FileOutputStream(filename);
//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException exception) {
            Log.e(TAG, "Error during writing to compressed file", exception);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error during writing to compressed file", e);
                }
            }
        }

        // close the parcel file descriptor on API 24 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filename;
    }

    /**
     * Resolves a content URI to a file path for the pre-API-24 branch. With no cursor, the URI's
     * own path is used, as for a file URI. An empty result, or a provider without the MediaStore
     * DATA column, gives null.
     */
    private static String getRealPathFromURI(String contentUri, Context context) {
        Uri contentUri1 = Uri.parse(contentUri);
        Cursor cursor = context.getContentResolver().query(contentUri1, null, null, null, null);
        if (cursor == null) {
            return contentUri1.getPath();
        } else {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (index < 0) {
                return null;
            }
            return cursor.getString(index);
        }
    }

    /**
     * Returns the absolute path of fileName inside .ParentConnect/Files/UploadImages, creating
     * that folder and any missing parents first. The mkdirs result is not checked, so a folder
     * that cannot be made surfaces later as a FileNotFoundException on writing.
     */
    private static String getFilename(String fileName) {
//      create directory if not found
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath(), ".ParentConnect/Files/UploadImages");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return mediaStorageDir.getAbsolutePath() + "/" + fileName;
    }

    /**
     * String utility method which returns the file size in readable format.
     *
     * @param bytes
     * @param si
     * @return
     */
    public static String getHumanReadableByteCount(long bytes, boolean si) {
        // SI uses powers of 1000 with prefixes k, M, G and so on; otherwise powers of 1024 with
        // binary prefixes Ki, Mi and so on.
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // exp counts whole unit steps and picks the prefix at index exp - 1. 1536 with si false
        // gives exp 1, prefix Ki and 1536 / 1024 = 1.5, so "1.5 KiB"; with si true it is "1.5 kB".
        // Values below one unit, including zero and negatives, return early, e.g. "512 B".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports an active network, whether or not that network reaches
        // the internet.
        return cm.getActiveNetworkInfo() != null;
    }

    public static boolean isGPSEnabled(Context mContext) {
        LocationManager locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);

        // Checks only that the GPS provider is switched on, not location permission or a current
        // fix.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Sets count in the Session
     *
     * @param type
     * @param studentId
     */
    public static void setPushnotificationCountInPref(String type, String studentId, SessionManager sessionManager) {
        Log.d("PUSH-NOTIF-COUNT", "TYPE:" + type + " | STUDENT:" + studentId + " | SessionMgr:" + sessionManager);
        if (null == sessionManager) {
            return;
        }
        // Each known type passes 1 and the student id to its SessionManager setter, and other
        // types are ignored. type must not be null, since switching on a null String throws
        // NullPointerException. The log line runs before the null check on sessionManager.
        switch (type) {
            case "NOTICE":
                sessionManager.setNoticePushNotificationCount(1, studentId);
                break;
            case "EVENT":
                sessionManager.setEventPushNotificationCount(1, studentId);
                break;
            case "HOMEWORK":
                sessionManager.setHomeworkPushNotificationCount(1, studentId);
                break;
            case "MEDIA":
                sessionManager.setMediaPushNotificationCount(1, studentId);
                break;
            case "CONSENT":
                sessionManager.setConsentPushNotificationCount(1, studentId);
                break;

        }
    }

    /**
     * Returns an empty string for null.
     *
     * @param value
     * @return
     */
    public static String checkNull(String value) {
        if (value != null) {
            return value;
        } else {
            return "";
        }
    }
}
