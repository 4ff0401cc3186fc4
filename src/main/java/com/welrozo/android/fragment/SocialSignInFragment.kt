/*
 * Shows a sign-in screen and reports the user's choice or social login to the hosting context,
 * which onAttach requires to implement OnSignInCompleteListener. The skip button goes to
 * onSignInWithUsername, the Google-styled button goes to onSignInWithDevice, and the Facebook
 * login button runs a full login whose profile is fetched through a Graph request. The Google flow
 * runs through googleSignIn, then onActivityResult, handleSignInResult and updateUI. Both social
 * paths end in onSocialSignInComplete with an RTSocialAccount built from a provider name, email,
 * token and display name. The Google client must be built in onActivityCreated before googleSignIn
 * or signout can use it, and the Facebook callbackManager must exist before onCreateView registers
 * on it and onActivityResult forwards to it.
 */
package com.welrozo.android.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.akshardham.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.welrozo.android.model.RTSocialAccount
import com.welrozo.android.model.RTTeacher
import com.welrozo.android.util.NetworkUtil
import java.util.Arrays

class SocialSignInFragment : Fragment() {

    companion object {
        val TAG = "SocialLogin"
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
        /**
         * Request code passed to startActivityForResult in googleSignIn; onActivityResult hands
         * only results carrying this code to the Google result parser.
         */
        private const val RC_SIGN_IN = 101

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SocialSignInFragment.
         */
        fun newInstance(param1: String, param2: String): SocialSignInFragment {
            // The values travel in the arguments Bundle so that onCreate can read them back into
            // mParam1 and mParam2 even after the framework re-creates the fragment.
            val fragment = SocialSignInFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Assigned in onCreateView; updateMessage dereferences it with !!, so updateMessage must not
     * be called before the view exists.
     */
    private var mWelcomeMessage: TextView? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null

    private var mListener: OnSignInCompleteListener? = null

    /**
     * Kept across onCreateView calls; a previous instance is removed from its old parent before a
     * fresh layout is inflated.
     */
    private var rootView: View? = null
    /**
     * Starts hidden; the lifecycle methods pause, resume and stop it, and both social completion
     * paths stop playback once an account has been delivered.
     */
    internal var mIntroVideo: VideoView? = null

    /**
     * Host callbacks; each forward in this class checks mListener, which is only non-null between
     * onAttach and onDetach.
     */
    interface OnSignInCompleteListener {
        fun onSignInWithDevice()
        fun onSignInWithUsername()
        fun onSignInWithSocial()
        fun onSocialSignInComplete(account: RTSocialAccount)
        fun onSocialSignOut()
    }

    /**
     * Facebook read permissions requested by the login button; EMAIL is also the key read from the
     * Graph response JSON.
     */
    internal val EMAIL = "email"
    private val PUBLIC_PROFILE = "public_profile"
    private val BDAY = "user_birthday"
    private val FRIENDS = "user_friends"

    //fb
    private var callbackManager: CallbackManager? = null

    /**
     * Set by setLoggedInTeacher and read only in onCreateView, so it must be set before the view
     * is built for the personalised welcome text to appear there.
     */
    private var loggedInUser: RTTeacher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, for example when the fragment is constructed directly instead of
        // through newInstance, both params stay null.
        if (arguments != null) {
            mParam1 = arguments!!.getString(ARG_PARAM1)
            mParam2 = arguments!!.getString(ARG_PARAM2)
        }
        callbackManager = CallbackManager.Factory.create()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        // The client exists only after this runs; googleSignIn dereferences it with !!, while
        // signout silently does nothing while it is still null.
        mGoogleSignInClient = GoogleSignIn.getClient(activity!!, gso)
    }

    override fun onStart() {
        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        // Only logs; an already signed-in Google account does not trigger onSocialSignInComplete
        // here.
        if (account != null) {
            Log.d(TAG, "Google Account is Already Loggedin here - " + account.email!!)
        }
        super.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        if (rootView != null) {
            val parent = rootView!!.parent as ViewGroup?
            parent?.removeView(rootView)
        }
        // If inflation throws InflateException, the catch returns rootView unchanged, which is
        // null on a first call or the detached earlier view otherwise.
        try {
            rootView = inflater.inflate(R.layout.fragment_social_sign_in, container, false)
            mWelcomeMessage = rootView?.findViewById(R.id.welcome_message) as TextView
            mIntroVideo = rootView?.findViewById(R.id.intro_video) as VideoView
            // Both views stay hidden even when the welcome text and video URI are prepared below;
            // nothing in this class makes them visible again.
            mIntroVideo!!.visibility = View.GONE
            mWelcomeMessage!!.visibility = View.GONE
            if (loggedInUser != null) {
                mWelcomeMessage!!.text = "Welcome " + loggedInUser!!.teacherName + "!\n Do you want to connect your Google Account with us?"
                val mUri = Uri.parse("https://www.youtube.com/watch?v=XGFE2o6c6Ew&t=3s")
                mIntroVideo!!.setVideoURI(mUri)
            }

            val signInButton = rootView?.findViewById<SignInButton>(R.id.google_sign_in)
            signInButton?.setSize(SignInButton.SIZE_WIDE)
            signInButton?.setColorScheme(SignInButton.COLOR_DARK)

            signInButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // This button forwards to the host's onSignInWithDevice rather than starting
                    // googleSignIn.
                    deviceSignIn()
                }
            })

            val skipBtn = rootView?.findViewById<Button>(R.id.skip)
            skipBtn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    usernameSignIn()
                }
            })

            val loginButton = rootView?.findViewById<LoginButton>(R.id.fb_login_button)
            // Binding the button to this fragment makes the login result arrive in this fragment's
            // onActivityResult, which passes it on to callbackManager.
            loginButton?.setFragment(this)
            loginButton?.setReadPermissions(Arrays.asList(EMAIL, PUBLIC_PROFILE, BDAY, FRIENDS))
            loginButton?.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult?) {
                    Log.d(TAG, "FB LOGIN SUCCESS")

                    // The callback builds an RTSocialAccount with provider "facebook", the email
                    // and name fields of the returned JSON and the access token string; if the
                    // fragment has detached before the response arrives, mListener is null and the
                    // result is dropped.
                    val request = GraphRequest.newMeRequest(loginResult!!.accessToken) { `object`, response ->
                        if (mListener != null) {
                            mListener!!.onSocialSignInComplete(RTSocialAccount("facebook", `object`!!.get(EMAIL) as String?, loginResult.accessToken.token, `object`.get("name") as String?))
                            if (mIntroVideo != null) {
                                if (mIntroVideo!!.isPlaying) {
                                    mIntroVideo!!.stopPlayback()
                                }
                            }
                        }
                    }
                    val parameters = Bundle()
                    // Of the requested fields, only email and name are read by the callback above.
                    parameters.putString("fields", "id,name,email,gender,birthday")
                    request.setParameters(parameters)
                    request.executeAsync()
                }

                override fun onCancel() {
                    Log.d(TAG, "FB LOGIN CANCEL")
                }

                override fun onError(exception: FacebookException?) {
                    Log.d(TAG, "FB LOGIN ERROR" + exception!!.message)
                }
            })

        } catch (e: InflateException) {
            /* just return the view as it is */
        }

        return rootView
    }

    private fun usernameSignIn() {
        if (mListener != null) {
            mListener?.onSignInWithUsername()
        }
    }

    private fun deviceSignIn() {
        if (mListener != null) {
            mListener?.onSignInWithDevice()
        }
    }

    private fun socialSignIn() {
        if (mListener != null) {
            mListener?.onSignInWithSocial()
        }
    }

    /**
     * Starts Google's sign-in activity only when NetworkUtil reports connectivity; otherwise it
     * shows a toast and the flow ends there.
     */
    fun googleSignIn() {
        if (NetworkUtil.getConnectivityStatus(activity)) {
            val signInIntent = mGoogleSignInClient!!.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        } else {
            Toast.makeText(activity, R.string.check_network_tyr_again_toast, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the Facebook callback manager first, whatever its request code,
        // while only RC_SIGN_IN results are parsed as Google sign-ins.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException on failure; a successful account whose email is null
            // is dropped with no toast and no callback.
            val account = completedTask.getResult(ApiException::class.java)
            if (account != null && account.email != null) {
                // Signed in successfully, show authenticated UI.
                updateUI(account)
            }
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.d(TAG, "signInResult:failed code=" + e.statusCode)
            // Only these two codes get a specific toast, and every ApiException then also reaches
            // updateUI(null). For example, NETWORK_ERROR shows the network toast and then the
            // generic one.
            if (e.statusCode == CommonStatusCodes.NETWORK_ERROR) {
                Toast.makeText(activity, "Network Error. Please check your network connection and try again. ", Toast.LENGTH_LONG).show()
            } else if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_FAILED) {
                Toast.makeText(activity, "Sign-In Failed. Please check the email id and try again. ", Toast.LENGTH_LONG).show()
            }
            updateUI(null)
        }


    }

    /**
     * A null account only shows the generic toast; a non-null account with an email is delivered
     * as provider "google" with its email, idToken and display name, but only while a listener is
     * attached.
     */
    private fun updateUI(account: GoogleSignInAccount?) {
        if (account == null) {
            Toast.makeText(activity, "Sorry. We are not able to connect with your Google Account. Please try again later.", Toast.LENGTH_LONG).show()
        }
        if (mListener != null && account?.email != null) {
            mListener!!.onSocialSignInComplete(RTSocialAccount("google", account.email!!, account.idToken, account.displayName))
            if (mIntroVideo != null) {
                if (mIntroVideo!!.isPlaying) {
                    mIntroVideo!!.stopPlayback()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host does not implement the callback
        // interface.
        if (context is OnSignInCompleteListener) {
            mListener = context as OnSignInCompleteListener?
        } else {
            throw RuntimeException(context.toString() + " must implement OnSignInCompleteListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing it makes late arrivals, such as a Graph response or a signOut completion, skip
        // their callbacks.
        mListener =  null
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused here and picked up again by onResume.
        if (mIntroVideo != null) {
            if (mIntroVideo!!.isPlaying) {
                mIntroVideo!!.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mIntroVideo != null) {
            // resume is called whenever the video is not playing, including when no URI was ever
            // set on it.
            if (!mIntroVideo!!.isPlaying) {
                mIntroVideo!!.resume()
            }
        }
    }

    /**
     * Must run before onCreateView to affect the initial welcome text; after that, use
     * updateMessage.
     */
    fun setLoggedInTeacher(loggedInTeacher: RTTeacher) {
        loggedInUser = loggedInTeacher
    }

    /**
     * A null teacher leaves the screen unchanged; otherwise it sets the text, points the video at
     * a different URI than onCreateView does and starts playback, without changing the views'
     * visibility.
     */
    fun updateMessage(loggedInTeacher: RTTeacher?) {
        if (loggedInTeacher != null) {
            mWelcomeMessage!!.text = "Welcome " + loggedInTeacher.teacherName + "!\n Do you want to connect your Google Account with us?"
            val mUri = Uri.parse("http://videos.example/Upload/intro_video.3gp")
            mIntroVideo!!.setVideoURI(mUri)
            mIntroVideo!!.start()
        }
    }

    /**
     * Does nothing until mGoogleSignInClient exists; with a remembered Google account,
     * onSocialSignOut fires only after the signOut task completes, and with none it fires at once.
     */
    fun signout() {
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if (mGoogleSignInClient != null) {
            if (account != null) {
                Log.d(TAG, "Current LoggedIn User = " + account.email)
                if (mGoogleSignInClient != null) {
                    mGoogleSignInClient!!.signOut()?.addOnCompleteListener { if (mListener != null) { mListener!!.onSocialSignOut() } }
                }
            }else {
                if (mListener != null) { mListener!!.onSocialSignOut() }
            }
        }
    }

    /**
     * Releases playback if the video is still running when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mIntroVideo != null) {
            if (mIntroVideo!!.isPlaying) {
                mIntroVideo!!.stopPlayback()
            }
        }
    }
}
