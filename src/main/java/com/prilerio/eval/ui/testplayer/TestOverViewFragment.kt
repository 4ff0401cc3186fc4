/*
 * Shows the details of the test held by the host activity and lets the student start it as a main
 * test, as practice or as revision. onCreate takes the host as a TestPlayerActivity. onCreateView
 * inflates the layout, wires the three buttons and observes the view model's test and section
 * data, and onActivityCreated then asks the view model to load both by the activity's test id. The
 * loaded test and sections are copied into the activity and the session store, where the player
 * screen can read them. A start builds an Attempt, posts it through the view model and opens
 * TestPlayerFragment once a new attempt arrives.
 */
package com.prilerio.eval.ui.testplayer

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.SectionConverter
import com.prilerio.eval.data.Test
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ActivityScoped
import com.prilerio.eval.util.Constants
import com.prilerio.eval.util.DateUtility
import com.prilerio.eval.util.NetworkUtil
import javax.inject.Inject
import timber.log.Timber

@ActivityScoped
class TestOverViewFragment : BaseFragment() {

    private lateinit var mBtnStartTest: Button
    private lateinit var mBtnStartPractise:Button
    private lateinit var mBtnStartRevise:Button
    private lateinit var rootView: View
    /**
     * Set in onCreate by a cast, so every later method needs the fragment to be hosted by
     * TestPlayerActivity; any other host fails with a ClassCastException.
     */
    private lateinit var activity: TestPlayerActivity
    /**
     * Copied from the loaded test and passed to the player, so it stays 0 if a start is answered
     * before the test has loaded.
     */
    var testTimeMinutes = 0

    /**
     * One Attempt object is reused for every start, and startTest overwrites its fields each time.
     */
    var attempt: Attempt = Attempt()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Created lazily from the injected factory and scoped to this fragment, so it is first used in
     * onCreateView, after injection.
     */
    private val viewModel by viewModels<TestPlayerViewModel> { viewModelFactory }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity=getActivity() as TestPlayerActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No parent is passed, so the layout's root params are not resolved against the container.
        rootView= inflater.inflate(R.layout.fragemnt_testoverview,null)
        mBtnStartTest=rootView.findViewById(R.id.btn_start_test)

        // The progress overlay stays visible until the test observer hides it after the first test
        // arrives.
        activity.progressLayout.visibility= View.VISIBLE

        mBtnStartTest.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startTest(Constants.TEST_TYPE.MAIN_TEST)
                activity.testType = Constants.TEST_TYPE.MAIN_TEST.name
            }

        })
        mBtnStartPractise=rootView.findViewById(R.id.btn_start_practice)
        mBtnStartRevise=rootView.findViewById(R.id.start_revise)
        mBtnStartPractise.setOnClickListener{
            startTest(Constants.TEST_TYPE.PRACTICE)
            activity.testType = Constants.TEST_TYPE.PRACTICE.name
        }

        mBtnStartRevise.setOnClickListener{
            startTest(Constants.TEST_TYPE.REVICE)
            activity.testType = Constants.TEST_TYPE.REVICE.name
        }
        // Each emitted Test refills the labels, replaces activity.testModel and is saved to the
        // session, so a later emission overwrites all of these.
        viewModel.items.observe(viewLifecycleOwner, object : Observer<Test>{
            override fun onChanged(test: Test) {
                Timber.tag("TestOverViewFragment").d("test-details ${test.topic}")
                activity.testModel = test
                rootView.findViewById<TextView>(R.id.txt_topic_name).text="Topic: ${test.topic}"
                rootView.findViewById<TextView>(R.id.txt_rules).text=
                    "Test Description / Rule: \n ${test.rule} \n\n ${test.description}"
                rootView.findViewById<TextView>(R.id.txt_duration).text="Duration : ${test.totalTimeInMinute} min"
                testTimeMinutes = test.totalTimeInMinute
                if (!test.chapter.isNullOrEmpty()) {
                    rootView.findViewById<TextView>(R.id.txt_chapter_name).text = "Chapter:  ${test.chapter}"
                } else {
                    // INVISIBLE keeps the label's space in the layout, unlike GONE.
                    rootView.findViewById<TextView>(R.id.txt_chapter_name).visibility = View.INVISIBLE
                }
                if (!activity.teacherName.isNullOrEmpty()) {
                    rootView.findViewById<TextView>(R.id.txt_created_name).text = "Created By:  ${activity.teacherName}"
                } else {
                    rootView.findViewById<TextView>(R.id.txt_created_name).visibility = View.INVISIBLE
                }
                if (test.negativeMarks) {
                    rootView.findViewById<TextView>(R.id.txt_negative_mark).text = "Negative Marking: Yes"
                } else {
                    rootView.findViewById<TextView>(R.id.txt_negative_mark).text = "Negative Marking: No"
                }

                sessionManager.saveCurrentTestData(test)
                activity.progressLayout.visibility=View.GONE
                // The question count is summed over all sections; an empty section list shows zero.
                requireView().findViewById<TextView>(R.id.txt_question).text="Questions : ${test.sections.map { it.questionList.size }.sum()}"
                requireView().findViewById<TextView>(R.id.txt_score_question).text="Total Marks : ${test.totalMarks}"
            }

        })
        // The list is cleared before it is filled, so each new string replaces the sections
        // instead of appending to them; the !! throws if the converter returns null.
        viewModel.sectionString.observe(viewLifecycleOwner, object : Observer<@JvmSuppressWildcards String>{
            override fun onChanged(s: @JvmSuppressWildcards String?) {
                activity.sectionList.clear()
                val list = SectionConverter().toSectionDetailList(s)!!
                Timber.e("Data Section =${list.size}")
                activity.sectionList.addAll(list)
            }

        })

        // Once the main attempt exists only revision stays available.
        if (activity.isMainAttempt){
            // These flags are set after the listeners because setOnClickListener makes a view
            // clickable again.
            mBtnStartPractise.isClickable=false
            // Multiplying the background by gray darkens it, so the disabled buttons look greyed
            // out.
            mBtnStartPractise.background.setColorFilter(
                ContextCompat.getColor(
                    (activity),
                    R.color.tr_gray
                ), PorterDuff.Mode.MULTIPLY
            )
            mBtnStartPractise.setTextColor(Color.parseColor("#99A2A2A3"))

            mBtnStartTest.isClickable=false
            mBtnStartTest.background.setColorFilter(
                ContextCompat.getColor(
                    (activity),
                    R.color.tr_gray
                ), PorterDuff.Mode.MULTIPLY
            )
            mBtnStartTest.setTextColor(Color.parseColor("#99A2A2A3"))


            mBtnStartRevise.isClickable=true
        }else{
            mBtnStartPractise.isClickable=true
            mBtnStartTest.isClickable=true

            mBtnStartRevise.isClickable=false
            mBtnStartRevise.background.setColorFilter(
                ContextCompat.getColor(
                    (activity),
                    R.color.tr_gray
                ), PorterDuff.Mode.MULTIPLY
            )
            mBtnStartRevise.setTextColor(Color.parseColor("#99A2A2A3"))
        }

        return rootView
    }

    /**
     * Without a network only a toast is shown; otherwise the shared attempt is filled from the
     * activity and session and posted, and the player opens when the view model's attempt changes.
     */
    private fun startTest(testType: Constants.TEST_TYPE) {

        if (NetworkUtil.isNetworkAvailable(activity)) {
            // The !! throws if no timestamp is available.
            attempt.startTime = DateUtility.currentTimestamp!!
            attempt.testId = activity.testId
            attempt.testType = testType.name
            attempt.studentAdmitId = sessionManager.studentAdmitId
            attempt.className = sessionManager.className
            attempt.divisionName = sessionManager.divName

            // Earlier observers are dropped before a new one is registered, and the attempt held
            // before this start is ignored so only the new attempt opens the player.
            viewModel.attemptLiveData.removeObservers(viewLifecycleOwner)
            val staleAttempt = viewModel.attemptLiveData.value
            viewModel.postInitialAndGetAttemptData(attempt)
            viewModel.attemptLiveData.observe(viewLifecycleOwner,object : Observer<Attempt>{
                override fun onChanged(attempt: Attempt) {
                    // Registering replays the current value at once, so without this identity
                    // check a second start would open the player with the previous attempt's id.
                    if (attempt === staleAttempt) return
                    Timber.e("Data Section =${attempt.attemptId}")
                    val testFragmentPlayer = TestPlayerFragment.newInstance()
                    val bundle = Bundle()
                    // The player gets the new attempt's id and the duration read from the loaded
                    // test.
                    bundle.putString("CURRENT_ATTMEPT_ID",attempt.attemptId)
                    bundle.putInt("TEST_TIME", testTimeMinutes)
                    testFragmentPlayer.arguments = bundle
                    val fm = activity.supportFragmentManager
                    // The player is added, not swapped in, so this fragment stays underneath, and
                    // the back stack entry makes Back return here.
                    fm.beginTransaction()
                        .add(R.id.test_container, testFragmentPlayer)
                        .addToBackStack(null)
                        .commit()
                }

            })




        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show()
        }


    }

    companion object {
        /**
         * Takes no arguments, because the test id is read from the host activity.
         */
        fun newInstance() : TestOverViewFragment {
            return TestOverViewFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Results reach the observers registered in onCreateView, which in the fragment lifecycle
        // runs before this callback.
        viewModel.loadTestsById(activity.testId,true)
        viewModel.getSectionById(activity.testId)

    }
}
