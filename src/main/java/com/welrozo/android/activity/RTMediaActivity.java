package com.welrozo.android.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import android.app.Fragment;

import com.welrozo.android.fragment.ViewAlbumFragment;
import com.welrozo.android.util.Log;

/**
 * Albums of the teacher's school: starts on the album list (ViewAlbumFragment), from which the
 * create and share album fragments replace each other in the content frame. The album fragments
 * are framework fragments, so they go through getFragmentManager().
 */
public class RTMediaActivity extends RTBaseActivity implements ViewAlbumFragment.OnFragmentInteractionListener {

    public static String TAG = RTMediaActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rt_media);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The list is added only on first creation. After recreation the fragment manager restores
        // the current fragment, and replacing it here would drop a create or share screen back to
        // the list.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new ViewAlbumFragment())
                    .commit();
        }
    }

    @Override
    public void onViewFragmentInteraction(Uri uri) {
    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
        Fragment fragment = getFragmentManager().findFragmentById(R.id.content_frame);
        // Only the album list is rebuilt. An open create or share fragment keeps what was entered.
        if (fragment instanceof ViewAlbumFragment) {
            // The album list reads the stored albums when it is built.
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new ViewAlbumFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-out animation is set after the back navigation has started.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
