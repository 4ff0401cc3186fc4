/*
 * Shows the report card for one test attempt. onCreateView builds the list, adapter and header
 * texts and starts observing the view model's attemptLiveData. onActivityCreated then asks the
 * view model to load the attempt by the host activity's id. Each emission replaces the question
 * list and shows the elapsed time. It shows either the synced score or a score computed on the
 * device, with an offline snackbar. Tapping a row opens ReviewTestFragment for that question.
 */
package com.prilerio.eval.ui.testreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.AttemptQuestion
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ActivityScoped
import com.prilerio.eval.listener.OnItemClickListener
import com.prilerio.eval.util.DateUtility
import com.prilerio.eval.util.NetworkUtil
import timber.log.Timber
import javax.inject.Inject

@ActivityScoped
class TestReportFragment
     : BaseFragment(), OnItemClickListener {

    lateinit var reportActivity: TestReportActivity
    var mReportCardAdapter: ReportCardAdapter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: TestReportViewModel by viewModels {viewModelFactory}

    @Inject
    lateinit var sessionManager: SessionManager

    lateinit var textTest: TextView
    lateinit var txtTopic: TextView
    lateinit var txtTime: TextView
    lateinit var txtTestScore: TextView
    lateinit var mRecyclerview: RecyclerView
    // Cleared and refilled on each emission. onItemClick indexes into it by the tapped position.
    var mListData: ArrayList<AttemptQuestion> = ArrayList()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view: View = inflater.inflate(R.layout.fragment_test_report_card, null)
        // The fragment needs TestReportActivity for mCurrentAttemptId and its fragment manager, so
        // any other host activity makes this cast throw.
        reportActivity = activity as TestReportActivity

        mReportCardAdapter = ReportCardAdapter(mListData, reportActivity, this)
        mRecyclerview = view.findViewById(R.id.recycle_report_card)
        textTest = view.findViewById(R.id.txt_report_card_test)
        txtTopic = view.findViewById(R.id.txt_report_card_topic)
        txtTime = view.findViewById(R.id.txt_report_card_Time)
        this.txtTestScore = view.findViewById(R.id.txt_report_card_score)

        val manager = LinearLayoutManager(reportActivity, LinearLayoutManager.VERTICAL, false)
        mRecyclerview.layoutManager = manager
        mRecyclerview.adapter = mReportCardAdapter

        textTest.text = "Test: " + sessionManager.currentTestName
        txtTopic.text = getString(R.string.report_card_integration) + " " + sessionManager.currentTestTopic

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // stale view is never updated.
        viewModel.attemptLiveData.observe(viewLifecycleOwner, Observer { remote ->

            Timber.e("Attempt Data from Remote ="+remote.toString())
            Timber.e("SyncStatus ="+remote.isSyncStatus + " status="+remote.status)
            Timber.e("Result ="+remote.result.score)

            // Clearing before addAll makes a repeated emission replace the rows instead of
            // appending duplicates.
            mListData.clear()
            txtTime.text = "Time : " + DateUtility.getDiffBetweenTimeStamp(remote.startTime, remote.endTime)
            mListData.addAll(remote.questionList)
            mReportCardAdapter!!.notifyDataSetChanged()

            var total = 0.0
            // A synced attempt shows the server's score as given. Otherwise the score is summed on
            // the device from each question's answers.
            if (remote.isSyncStatus) {
                total = remote.result.score
            }else {

                // Offline score: a question counts only when all of its correct answers are selected
                for (aquestion in mListData) {
                    val marks = aquestion.marks
                    var correctAns = 0
                    var selectAns = 0
                    for (answer in aquestion.answers) {
                        if (answer.isCorrect) {
                            correctAns++
                            if (answer.isSelected) {
                                selectAns++
                            }
                        } else if (answer.isSelected) {
                            selectAns--
                        }
                    }
                    // A selected wrong answer lowers the count, so any wrong pick loses the marks.
                    // A question with no correct answers earns its marks only when nothing is
                    // selected. Example: marks 2 and 4 with full correct picks, 3
                    // with one of two correct picked, gives 6.0.
                    if (correctAns == selectAns) {
                        total += marks
                    }
                }
                Timber.e("Total=" + total)

                // LENGTH_INDEFINITE keeps the notice on screen until the user taps the action or
                // it is dismissed.
                val snack = Snackbar.make(view, "This Result is Offline Result", Snackbar.LENGTH_INDEFINITE)
                snack.setAction("RETRY") {
                    if (NetworkUtil.isNetworkAvailable(reportActivity)) {
                        Toast.makeText(reportActivity, "Test Upload", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(reportActivity, "No Internet Connection", Toast.LENGTH_LONG).show()
                    }
                }
                snack.show()
            }

            // total is a Double, so the offline example above shows as "Total Score : 6.0".
            txtTestScore!!.text = "Total Score : " + total
        })

        return view
    }

    // The tapped AttemptQuestion is passed as a Serializable under the key "que". Using add keeps
    // the report beneath, and addToBackStack lets Back close the review and return here.
    override fun onItemClick(pos: Int) {
        val bundle = Bundle()
        bundle.putSerializable("que", mListData[pos])
        val fragment: Fragment = ReviewTestFragment()
        fragment.arguments = bundle

        val fragmentManager: FragmentManager =  reportActivity.supportFragmentManager
        fragmentManager.beginTransaction().add(R.id.report_container, fragment).addToBackStack(null).commit()
    }

    // This runs after onCreateView, so the observer is already registered when the load starts.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Load the attempt for the current attempt id
        viewModel.getAttemptById(reportActivity.mCurrentAttemptId)
    }

}
