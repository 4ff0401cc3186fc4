/*
 * Shows the albums stored for the session's child in a ListView and opens ShowMediaActivity for
 * the tapped album, passing its gallery id as "GALLERY_ID". The albums are read once in onCreate
 * into mGalleries. Both the inner AlbumAdapter and the click listener index that one list by row
 * position, so a row and its click always refer to the same album.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.model.Gallery;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * The chosen child's albums (gallery tile, timeline gallery rows): name, dates and description of
 * each; an album opens in ShowMediaActivity.
 */
public class MediaActivity extends BaseActivity {
    private static final String TAG = "MediaActivity";
    /**
     * Starts empty so the adapter and the click handler can read it even when loading fails or
     * returns null.
     */
    private ArrayList<Gallery> mGalleries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(studentName.equals("") ? getString(R.string.app_name) : studentName);
        ((TextView) findViewById(R.id.headerTxtView)).setText(R.string.media);

        try {
            ArrayList<Gallery> galleries = centralDelegate.getAllGalleryDetailsByStudentId(studentId);
            if (galleries != null) {
                mGalleries = galleries;
            }
        } catch (Exception e) {
            // Read errors are only logged; the list then stays empty and the empty view is shown.
            Log.e(TAG, "Error reading the albums of student " + studentId, e);
        }
        ListView listView = (ListView) findViewById(R.id.mediaListView);
        // The ListView shows emptyTxtView in place of rows whenever getCount returns 0.
        listView.setEmptyView(findViewById(R.id.emptyTxtView));
        listView.setAdapter(new AlbumAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MediaActivity.this, ShowMediaActivity.class);
                // position is the row index, which matches the index in mGalleries because
                // getCount and getView read the same list.
                intent.putExtra("GALLERY_ID", mGalleries.get(position).getAutoGalleryId());
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the activity's mGalleries field on every call rather than holding its own list.
     */
    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mGalleries.size();
        }

        @Override
        public Object getItem(int position) {
            return mGalleries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; the click handler uses position, not id, to find the
            // album.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a missing row is inflated and recycled rows are reused as given. Each field
            // below must therefore be set on every call, or values from the row's previous album
            // would remain.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.media_album_item, parent, false);
            }
            Gallery gallery = mGalleries.get(position);
            ((TextView) convertView.findViewById(R.id.albumName)).setText(gallery.getGalleryName());
            ((TextView) convertView.findViewById(R.id.albumDescription)).setText(gallery.getGalleryDescription());
            ((TextView) convertView.findViewById(R.id.albumDate)).setText(CommonUtilities.checkNull(gallery.getFromDate()));
            return convertView;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
    }
}
