/*
 * Shows the topic list of one class subject, whose class and subject names arrive as intent extras
 * and become the toolbar subtitle and title. In onCreate, the screen asks VideosViewModel for the
 * subject's topics off the main thread and then fills a RecyclerView through TopicAdapter. A
 * progress bar shows until the request ends, and the empty text stands in for both an empty result
 * and a failure. Tapping a row starts VideoDetailActivity with that topic's id, name and video
 * URL.
 */
package com.welrozo.android.videos

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.akshardham.R
import com.welrozo.android.activity.BaseActivity
import com.welrozo.android.activity.Injection
import com.welrozo.android.entity.ClassSubjectTopic
import com.welrozo.android.viewmodel.VideosViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The topics of one class subject ("classname", "classsubjectname" from ClassSubjectsActivity),
 * fetched from the content server; a topic opens its video in [VideoDetailActivity].
 */
class VideoListActivity : BaseActivity() {

    private lateinit var mProgress: ProgressBar
    private lateinit var mEmptyText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Missing extras become empty strings, so the query, title and log message never get null.
        val className = intent.getStringExtra("classname") ?: ""
        val subject = intent.getStringExtra("classsubjectname") ?: ""
        supportActionBar?.title = subject
        supportActionBar?.subtitle = className

        mProgress = findViewById(R.id.video_list_progress)
        mEmptyText = findViewById(R.id.video_list_empty)
        val recyclerView = findViewById<RecyclerView>(R.id.video_list)
        recyclerView.layoutManager = LinearLayoutManager(this)

        val videosViewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(this))
                .get(VideosViewModel::class.java)
        // The fetch runs on the io scheduler, and results come back on the main thread because
        // both callbacks change views. The subscription goes into mCompositeDisposable, which
        // comes from BaseActivity.
        mCompositeDisposable.add(videosViewModel.getContentForClassSubject(className, subject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ topics ->
                    mProgress.visibility = View.GONE
                    // An empty list hides the RecyclerView content behind the empty text, but an
                    // adapter is still set with zero rows.
                    mEmptyText.visibility = if (topics.isEmpty()) View.VISIBLE else View.GONE
                    recyclerView.adapter = TopicAdapter(topics)
                }, { error ->
                    Timber.e(error, "Error fetching the topics of $className $subject")
                    // A failed fetch looks like an empty subject on screen; only the Timber log
                    // tells the two apart.
                    mProgress.visibility = View.GONE
                    mEmptyText.visibility = View.VISIBLE
                }))
    }

    /**
     * The adapter is an inner class so the click handler can build its Intent from
     * this@VideoListActivity.
     */
    private inner class TopicAdapter(private val topics: List<ClassSubjectTopic>) :
            RecyclerView.Adapter<TopicAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_list_content, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val topic = topics[position]
            // Rows are numbered from 1, so position 0 shows "1".
            holder.idView.text = "${position + 1}"
            holder.contentView.text = topic.topic
            // A null subtopic is shown as blank text, which also clears any text a recycled holder
            // kept from an earlier row.
            holder.subtopicView.text = topic.subtopic ?: ""
            holder.itemView.setOnClickListener {
                val intent = Intent(this@VideoListActivity, VideoDetailActivity::class.java)
                // contentMasterId goes through a string template, so the extra is always a String,
                // e.g. 42 becomes "42".
                intent.putExtra(VideoDetailFragment.ARG_ITEM_ID, "${topic.contentMasterId}")
                intent.putExtra(VideoDetailFragment.ARG_ITEM_NAME, topic.topic)
                intent.putExtra(VideoDetailFragment.ARG_VIDEO_IFRAME, topic.ytevideourl)
                startActivity(intent)
            }
        }

        override fun getItemCount() = topics.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val idView: TextView = view.findViewById(R.id.id_text)
            val contentView: TextView = view.findViewById(R.id.content)
            val subtopicView: TextView = view.findViewById(R.id.subtopic)
        }
    }

    /**
     * This screen takes no action on sync progress reports.
     */
    override fun onSyncProgressStatus(status: Int, message: String?, progress: Int) {
    }

    /**
     * The toolbar's up arrow (android.R.id.home) finishes this activity; other menu items go to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
