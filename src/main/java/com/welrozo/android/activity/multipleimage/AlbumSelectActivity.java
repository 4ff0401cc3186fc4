/*
 * Lets the user pick images from the device's MediaStore, browsing album by album. Once storage
 * permission is held, loadAlbums queries all external images on a background thread and groups
 * their ids by bucket. It posts the result to the main thread, which fills mAlbums and
 * mAlbumNames. One GridView and one adapter class serve both levels: a null mOpenAlbum means the
 * album list is shown, otherwise that album's images. Taps toggle ids in mSelected up to mLimit,
 * and the picks carry over between albums until Done wraps each id in an Image and returns the
 * list.
 */
package com.welrozo.android.activity.multipleimage;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.akshardham.R;
import com.squareup.picasso.Picasso;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.multipleimages.Image;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks up to "limit" images from the device's albums: the album grid first, then the images of
 * the chosen album. "Done" returns RESULT_OK with the picked images (MediaStore ids) in the
 * "images" extra.
 */
public class AlbumSelectActivity extends AppCompatActivity {

    private static final String TAG = "AlbumSelectActivity";

    /**
     * Replaced in onCreate by the caller's limit extra, or left at the default when the extra is
     * absent.
     */
    private int mLimit = Constants.MultipleImageSelect.DEFAULT_LIMIT;
    private GridView mGridView;
    private ProgressBar mProgressBar;
    private TextView mTxtEmpty;

    /**
     * Album (bucket) name to the MediaStore ids of its images, newest first.
     */
    private final Map<String, ArrayList<Long>> mAlbums = new LinkedHashMap<>();
    /**
     * Album names in the map's insertion order, which follows the newest-first query; index i is
     * the album shown at grid position i.
     */
    private final ArrayList<String> mAlbumNames = new ArrayList<>();
    /**
     * Null while the album grid is shown, otherwise the name of the album whose images are listed;
     * read by the click listener, the adapter and onBackPressed.
     */
    private String mOpenAlbum;
    /**
     * Picked MediaStore ids in tap order, kept across albums; toggleImage never lets it grow past
     * mLimit.
     */
    private final ArrayList<Long> mSelected = new ArrayList<>();
    /**
     * The loader thread, interrupted in onDestroy.
     */
    private Thread mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_select);

        mLimit = getIntent().getIntExtra(Constants.MultipleImageSelect.INTENT_EXTRA_LIMIT, Constants.MultipleImageSelect.DEFAULT_LIMIT);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.select_album);
        }
        mGridView = findViewById(R.id.grid_album_select);
        mProgressBar = findViewById(R.id.progressbar_album_select);
        mTxtEmpty = findViewById(R.id.textview_album_select_empty);

        // One listener serves both levels: position indexes mAlbumNames in the album grid, or the
        // open album's id list otherwise.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOpenAlbum == null) {
                openAlbum(mAlbumNames.get(position));
            } else {
                toggleImage(mAlbums.get(mOpenAlbum).get(position));
            }
        });

        // Albums load only once the permission is held; otherwise loading waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constants.MultipleImageSelect.PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
        } else {
            loadAlbums();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.MultipleImageSelect.PERMISSION_REQUEST_READ_EXTERNAL_STORAGE) {
            // An empty result array counts as a denial and closes the picker with RESULT_CANCELED.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadAlbums();
            } else {
                Toast.makeText(this, R.string.allow_storage_msg, Toast.LENGTH_LONG).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Reads the images of the device on a worker thread, grouped by album.
     */
    private void loadAlbums() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The handler is created on the main looper, so the posted block below runs on the UI
        // thread, where the views and shared lists can be changed.
        final Handler handler = new Handler(Looper.getMainLooper());
        mLoader = new Thread(() -> {
            // Results go into a local map first; the shared fields change only on the main thread,
            // so the adapter never sees a half-filled map.
            final Map<String, ArrayList<Long>> albums = new LinkedHashMap<>();
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                if (cursor != null) {
                    int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    while (cursor.moveToNext()) {
                        String bucket = cursor.getString(bucketColumn);
                        // Images without a bucket name all go into one album named by the
                        // other_images string.
                        if (bucket == null) {
                            bucket = getString(R.string.other_images);
                        }
                        ArrayList<Long> ids = albums.get(bucket);
                        if (ids == null) {
                            ids = new ArrayList<>();
                            albums.put(bucket, ids);
                        }
                        ids.add(cursor.getLong(idColumn));
                    }
                }
            } catch (Exception e) {
                // A failed query keeps whatever was gathered so far; the grid still appears, with
                // the empty text if nothing was read.
                Log.e(TAG, "Error reading images", e);
            }
            handler.post(() -> {
                // The result is dropped when the activity is closing.
                if (isFinishing()) {
                    return;
                }
                mAlbums.clear();
                mAlbums.putAll(albums);
                mAlbumNames.clear();
                mAlbumNames.addAll(albums.keySet());
                mProgressBar.setVisibility(View.GONE);
                showAlbums();
            });
        });
        mLoader.start();
    }

    private void showAlbums() {
        // Clearing mOpenAlbum switches the adapter to album mode before the new adapter is built.
        mOpenAlbum = null;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.select_album);
        }
        // The empty text shows only when no album was found.
        mTxtEmpty.setVisibility(mAlbumNames.isEmpty() ? View.VISIBLE : View.GONE);
        mGridView.setAdapter(new GridAdapter());
        // Recomputes the Done item's visibility through onPrepareOptionsMenu.
        invalidateOptionsMenu();
    }

    private void openAlbum(String album) {
        mOpenAlbum = album;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(album);
        }
        // A fresh adapter is set so the grid recounts its items in the new mode.
        mGridView.setAdapter(new GridAdapter());
        invalidateOptionsMenu();
    }

    private void toggleImage(long imageId) {
        // imageId is boxed to Long, so remove uses the object overload and drops the id instead of
        // treating it as an index.
        if (mSelected.contains(imageId)) {
            mSelected.remove(imageId);
        } else if (mSelected.size() >= mLimit) {
            Toast.makeText(this, getString(R.string.image_limit_reached, mLimit), Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(imageId);
        }
        ((BaseAdapter) mGridView.getAdapter()).notifyDataSetChanged();
        // The title becomes the count, for example 3 of 5, and stays until showAlbums or openAlbum
        // sets it again.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.images_selected, mSelected.size(), mLimit));
        }
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_album_select, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem done = menu.findItem(R.id.action_album_select_done);
        if (done != null) {
            // Done is hidden until at least one image is picked.
            done.setVisible(!mSelected.isEmpty());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_album_select_done) {
            // Each selected id becomes an Image, in tap order.
            ArrayList<Image> images = new ArrayList<>();
            for (Long id : mSelected) {
                images.add(new Image(id));
            }
            Intent data = new Intent();
            data.putParcelableArrayListExtra(Constants.MultipleImageSelect.INTENT_EXTRA_IMAGES, images);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back from an album returns to the album grid, keeping the picked images.
        if (mOpenAlbum != null) {
            showAlbums();
        } else {
            // Leaving from the album grid returns no picks.
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoader != null) {
            // Interrupting only signals the thread; a result posted later is dropped by the
            // isFinishing check.
            mLoader.interrupt();
        }
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count follows mOpenAlbum: album names at the top level, image ids inside an
            // album.
            return mOpenAlbum == null ? mAlbumNames.size() : mAlbums.get(mOpenAlbum).size();
        }

        @Override
        public Object getItem(int position) {
            return mOpenAlbum == null ? mAlbumNames.get(position) : mAlbums.get(mOpenAlbum).get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is returned as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so both branches below set the visibility of the name and of the
            // mark.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(AlbumSelectActivity.this).inflate(R.layout.item_album_select, parent, false);
            ImageView imageView = view.findViewById(R.id.imageview_album_select_item);
            TextView txtName = view.findViewById(R.id.textview_album_select_item_name);
            View selectedMark = view.findViewById(R.id.imageview_album_select_item_selected);
            long imageId;
            if (mOpenAlbum == null) {
                String album = mAlbumNames.get(position);
                ArrayList<Long> ids = mAlbums.get(album);
                // A bucket is created only when an id is added to it, so every album has an index
                // 0, which is its newest image.
                imageId = ids.get(0);
                txtName.setVisibility(View.VISIBLE);
                txtName.setText(album + " (" + ids.size() + ")");
                selectedMark.setVisibility(View.GONE);
            } else {
                imageId = mAlbums.get(mOpenAlbum).get(position);
                txtName.setVisibility(View.GONE);
                // The mark follows mSelected and is refreshed by notifyDataSetChanged in
                // toggleImage.
                selectedMark.setVisibility(mSelected.contains(imageId) ? View.VISIBLE : View.GONE);
            }
            // The content URI is built from the MediaStore id; Picasso loads it, crops it to fill
            // the cell and shows the placeholder until the image arrives.
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
            Picasso.get().load(uri).fit().centerCrop().placeholder(R.drawable.image_placeholder).into(imageView);
            return view;
        }
    }
}
