package com.welrozo.android.videos

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.akshardham.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welrozo.android.activity.BaseActivity

/**
 * An activity representing a single Item detail screen.
 */
class VideoDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_detail)
        setSupportActionBar(findViewById<Toolbar>(com.welrozo.android.activity.R.id.detail_toolbar))

        findViewById<FloatingActionButton>(com.welrozo.android.activity.R.id.fab).setOnClickListener {
            finish()
        }

        // Show the Up button in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // savedInstanceState is non-null when there is fragment state saved by a previous instance of this activity.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            val fragment = VideoDetailFragment()
            // Forwards the intent extras unchanged; a missing extra becomes a null entry, which
            // the fragment later turns into the text "null".
            fragment.arguments = bundleOf(VideoDetailFragment.ARG_ITEM_ID to
                    intent.getStringExtra(VideoDetailFragment.ARG_ITEM_ID),VideoDetailFragment.ARG_ITEM_NAME to
                    intent.getStringExtra(VideoDetailFragment.ARG_ITEM_NAME),VideoDetailFragment.ARG_VIDEO_IFRAME to
                    intent.getStringExtra(VideoDetailFragment.ARG_VIDEO_IFRAME),
            )

            // Runs only on a fresh start, because after recreation the fragment manager restores
            // the existing fragment and a second add would stack a duplicate.
            supportFragmentManager.beginTransaction()
                .add(R.id.video_detail_container, fragment)
                .commit()
        }
    }

    /**
     * Sync progress is not shown on this screen, so the callback does nothing.
     */
    override fun onSyncProgressStatus(status:Int,message:String?,progress:Int
    ) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Navigate back to the previous screen.
            finish()
            // Returning true marks the Up press as handled so the superclass does not process it
            // again.
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
