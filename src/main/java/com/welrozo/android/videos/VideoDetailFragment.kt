/*
 * Shows one video in a WebView on a detail screen, taking the topic name and the video content
 * from the fragment arguments. onCreate reads those arguments into mTopicName and mVideo and sets
 * the collapsing toolbar title, so they are ready before onCreateView configures the WebView and
 * loads mVideo as a URL or as inline HTML. BrowserHome hides the progress bar when a page
 * finishes, and ContentViewClient tracks progress, checks connectivity and switches fullscreen
 * video in and out of the window's decor view. The title is saved across recreation, and
 * onDestroyView tears down the WebView and the dialog.
 */
package com.welrozo.android.videos

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.facebook.FacebookSdk
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.welrozo.android.activity.R
import com.welrozo.android.util.CommonUtilities
import com.welrozo.android.util.NetworkStatus

/**
 * A fragment representing a single Item detail screen.
 * This fragment is contained in a [VideoDetailActivity].
 */
class VideoDetailFragment : Fragment() {
    private lateinit var mNetworkErrorAlert: AlertDialog
    private lateinit var mProgress: ProgressBar
    private lateinit var mWv: WebView
    private var mTopicName = ""
    /**
     * Video source from the arguments, either an http or https address or HTML markup;
     * onCreateView decides which by its prefix.
     */
    private var mVideo = ""
    private val TAG = "VideoDetailFragment"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The name and video are read only when the item id key is present; otherwise both stay
        // empty strings.
        arguments?.let {
            if (it.containsKey(ARG_ITEM_ID)) {
                it.getString(ARG_ITEM_ID)
                mTopicName= "${it.getString(ARG_ITEM_NAME)}"
                mVideo="${it.getString(ARG_VIDEO_IFRAME)}"
                activity?.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)?.title = mTopicName
            }
        }
        // After recreation, the saved title replaces the one taken from the arguments.
        if (savedInstanceState?.get("title") != null) {
            activity?.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)?.title = "${savedInstanceState.get("title")}"
        }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
        val rootView = inflater.inflate(com.akshardham.R.layout.video_detail,container,false)
        // The dialog is built once per view and reused by ContentViewClient on every progress
        // update.
        mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(activity)
        mProgress=rootView.findViewById(com.akshardham.R.id.video_load_progress)
        mWv= rootView.findViewById<View>(com.akshardham.R.id.video_detail) as WebView
        mWv.settings.javaScriptEnabled = true
        mWv.settings.allowFileAccess = true
        mWv.settings.setAppCacheEnabled(true)
        mWv.settings.setSupportZoom(true)
        mWv.settings.builtInZoomControls = true
        mWv.settings.mediaPlaybackRequiresUserGesture = true
        // Sets a WebChromeClient to enable fullscreen support
        mWv.setWebChromeClient(ContentViewClient())
        mWv.setWebViewClient(BrowserHome())
        if (URLUtil.isHttpUrl(mVideo) || URLUtil.isHttpsUrl(mVideo)) {
            mWv.loadUrl(mVideo)
        } else {
            mWv.loadData(mVideo, "text/html", "utf-8")
        }
        if (savedInstanceState?.get("title") != null) {
            activity?.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)?.title = "${savedInstanceState.get("title")}"
        }
        return rootView
    }

    /**
     * WebViewClient that sets the page title and hides the progress bar once a page has loaded
     */
    private inner class BrowserHome : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // When a page finishes, the activity title takes the page's title and the progress bar
            // is hidden.
            activity?.title=view.title
            mProgress.visibility = View.GONE
            super.onPageFinished(view, url)
        }
    }
    /**
     * Inner class to create full screen video & show in web view
     */
    private inner class ContentViewClient : WebChromeClient() {
        /**
         * Fullscreen state: the shown view and its callback, plus the decor view's UI flags and
         * the orientation to restore on exit.
         */
        private var mCustomView: View? =null
        private var mCustomViewCallback: CustomViewCallback? = null
        private var mOriginalSystemUiVisibility = 0
        private var mOriginalOrientation = 0
        protected var mFullscreenContainer: FrameLayout? = null

        /**
         * A poster bitmap is returned only while a fullscreen view is active; otherwise this
         * returns null.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return if (mCustomView == null) {
                null
            } else BitmapFactory.decodeResource(
                FacebookSdk.getApplicationContext().getResources(),
                R.drawable.rubix_300x300
            )
        }

        /**
         * Reverses onShowCustomView by removing the fullscreen view and restoring the saved UI
         * flags and orientation, then tells the WebView that the view is hidden.
         */
        override fun onHideCustomView() {
            (activity?.window?.decorView as FrameLayout).removeView(mCustomView)
            mCustomView = null
            (activity?.window?.decorView as FrameLayout).setSystemUiVisibility(mOriginalSystemUiVisibility)
            activity?.requestedOrientation = mOriginalOrientation
            mCustomViewCallback!!.onCustomViewHidden()
            mCustomViewCallback = null
        }

        override fun onShowCustomView(
            paramView: View?,
            paramCustomViewCallback: CustomViewCallback?
        ) {
            // A second show request while already in fullscreen leaves fullscreen instead of
            // adding another view.
            if (mCustomView != null) {
                onHideCustomView()
                return
            }
            mCustomView = paramView
            // These values are saved before they are changed so that onHideCustomView can put them
            // back.
            mOriginalSystemUiVisibility =
                activity?.window?.decorView?.systemUiVisibility!!
            mOriginalOrientation = activity?.requestedOrientation!!
            mCustomViewCallback = paramCustomViewCallback
            (activity?.window?.decorView as FrameLayout).addView(
                mCustomView,
                FrameLayout.LayoutParams(-1, -1)
            )
            (activity?.window?.decorView as FrameLayout).setSystemUiVisibility(3846)
        }
        override fun onProgressChanged( view: WebView?, newProgress: Int) {
            mProgress.progress=newProgress
            // When the device is offline, the error dialog is shown and the WebView is hidden; the
            // isShowing check keeps later updates from showing the dialog again.
            if(activity!=null && !NetworkStatus.isNetworkConnected(activity as Context) && !mNetworkErrorAlert.isShowing)
            {
                mNetworkErrorAlert.show()
                mWv.visibility=View.INVISIBLE
            }
            super.onProgressChanged(view, newProgress)
        }
    }
    /**
     * Save the title on orientation change
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the topic name under the title key, which onCreate and onCreateView read back.
        outState.putString("title",mTopicName)
    }
    /**
     * Clear cache, release the web view and dismiss the network error dialog
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // A blank page replaces the video first, then loading stops and the cache is cleared
        // before the WebView is destroyed; the WebView must not be used after this.
        mWv.loadUrl("about:blank")
        mWv.stopLoading()
        mWv.clearCache(true)
        mWv.destroy()
        if(mNetworkErrorAlert.isShowing)
            mNetworkErrorAlert.dismiss()
    }

    /**
     * Argument keys shared with VideoDetailActivity, which copies the same keys from its intent
     * into the fragment arguments.
     */
    companion object {
        /**
         * The fragment argument representing the item ID that this fragment
         * represents.
         */
        const val ARG_ITEM_ID = "item_id"
        const val ARG_ITEM_NAME = "item_name"
        const val ARG_VIDEO_IFRAME="video_iframe"
    }
}
