/*
 * Runs one timed test attempt on screen. Questions from every section of the host activity are
 * shuffled into one list and shown one at a time, in a web view with either an answer list or a
 * text box, reachable through a row of numbered page buttons and Next/Previous. Each time the user
 * leaves a question, validateAnswer copies its answers and timing into the Attempt loaded from the
 * local database and saves it locally. A countdown timer drives the clock text and, at zero, a
 * forced-submit dialog; both submit dialogs share one Dialog field. Submitting marks the attempt
 * complete, stores it locally, then syncs it remotely or, when offline, opens the report screen
 * directly.
 */
package com.prilerio.eval.ui.testplayer

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.Answer
import com.prilerio.eval.data.Attempt
import com.prilerio.eval.data.AttemptQuestion
import com.prilerio.eval.data.Question
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.listener.AnswerSelectListener
import com.prilerio.eval.ui.testreport.TestReportActivity
import com.prilerio.eval.util.Constants
import com.prilerio.eval.util.NetworkUtil
import com.prilerio.eval.util.TimerNotificationService

import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Also acts as the answer adapter's listener, so taps on options arrive in onSelectClick and
 * change the selection flags of the question at currentPosition.
 */
class TestPlayerFragment : BaseFragment(),
    AnswerSelectListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionManager: SessionManager

    val TAG: String = "TestPlayerFragment"
    lateinit var timerIntent: Intent
    lateinit var mCurrentAttempt: Attempt
    lateinit var adapter: TestAnswerAdapter
    lateinit var rootView: View
    private lateinit var activity: TestPlayerActivity
    /**
     * Index into mListQue and, because page buttons are added in the same order, into the children
     * of mLinearLayoutForBtn.
     */
    private var currentPosition = 0
    var mPageBtn: Button? = null
    lateinit var countDownTimer: CountDownTimer
    /**
     * Taken when the fragment object is built, and used by validateAnswer as the start time of the
     * first question and of the whole attempt.
     */
    private var mTestStartTime: Long = System.currentTimeMillis()
    /**
     * Holds the questions of all sections in display order; it is rebuilt in onCreateView, and
     * every position used in this class indexes it.
     */
    var mListQue = java.util.ArrayList<Question>()
    private var mLinearLayoutForBtn: LinearLayout? = null
    var mContext: Context? = null
    var mEdtAns: EditText? = null
    lateinit var rcvAnswer: RecyclerView
    var testTimeMinutes = 0
    private var mTimeLeftInMillis: Long = 0
    private var mEndTime: Long = 0
    var attemptId = ""
    var testId = ""
    private lateinit var mCurrentAttemptId: String
    private var mWebView: WebView? = null
    private var mBtnNext: Button? = null
    private var mBtnPrevious: Button? = null
    private var mBtnHint: Button? = null
    private var mHorizontalScrollView: HorizontalScrollView? = null
    var submmitDialog: Dialog? = null

    private val viewModel: TestPlayerViewModel by viewModels { viewModelFactory }
    /**
     * A value of -1 means no tick has run yet, so onResume cannot mistake a fresh fragment for one
     * whose clock has already reached 00:00.
     */
    private var leftTimeMin = -1
    private var leftTimeSec = -1

    companion object {
        fun newInstance(): TestPlayerFragment {
            return TestPlayerFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity() as TestPlayerActivity
        // The attempt id argument is required; a missing value throws here, before anything is
        // loaded.
        mCurrentAttemptId = requireArguments().getString("CURRENT_ATTMEPT_ID")!!
        // Bundle.getInt gives 0 when the key is absent, which would start a zero-length countdown.
        testTimeMinutes = requireArguments().getInt("TEST_TIME")
        // Only starts the load; the result arrives through attemptFromDBLiveData, observed in
        // onCreateView, which also hides the progress layout shown next.
        viewModel.getAttemptByIdFromDB(mCurrentAttemptId)
        activity.progressLayout.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(
            R.layout.fragment_test_player,
            null
        )

        // Kept as the context for the report-screen intents built after submission.
        mContext = activity

        rcvAnswer = rootView.findViewById(R.id.rcv_answer)

        // LiveData delivers only once the view lifecycle is started, so by the time this runs
        // mListQue has been filled below. Each question is merged into the stored attempt by
        // queId: new ids are appended, existing entries are replaced in place, keeping their
        // index. The observer is removed afterwards, so later database emissions cannot overwrite
        // answers gathered during the test.
        viewModel.attemptFromDBLiveData.observe(viewLifecycleOwner, { attempt: Attempt ->
            Timber.e("Attemp Data from local db =$attempt")
            mCurrentAttempt = attempt
            for (question in mListQue) {
                val attemptQuestion = AttemptQuestion()
                attemptQuestion.queId = question.queId
                attemptQuestion.queName = question.queName
                attemptQuestion.marks = question.marks
                attemptQuestion.answers = question.answers
                val aq = mCurrentAttempt.questionList.find { aque -> aque.queId == attemptQuestion.queId }
                if (aq == null) {
                    Timber.tag(TAG)
                        .d("~~~~~~~~ ADDING THIS ATTEMPTQ TO ATTEMPT - $attemptQuestion")
                    mCurrentAttempt.questionList.add(attemptQuestion)
                } else {
                    Timber.tag(TAG)
                        .d("~~~~~~~~ REPLACING THIS ATTEMPTQ TO ATTEMPT  - $attemptQuestion")
                    mCurrentAttempt.questionList[mCurrentAttempt.questionList.indexOf(aq)] =
                        attemptQuestion
                }
            }
            activity.progressLayout.visibility = View.GONE
            viewModel.attemptFromDBLiveData.removeObservers(viewLifecycleOwner)
        })

        Timber.e("SectionData=" + activity.sectionList.size)
        Timber.e("QuestionData=" + activity.sectionList[0].questionList.size)
        // The casts do not copy, so the shuffles reorder the activity's own section and answer
        // lists in place. mListQue collects every section's questions in section order.
        mListQue = java.util.ArrayList<Question>()
        for (sections in activity.sectionList) {
            val sectionQue = sections.questionList as ArrayList<Question>
            Collections.shuffle(sectionQue)
            val length = sectionQue.size
            for (i in 0 until length) {
                Collections.shuffle(sectionQue[i].answers as ArrayList<Answer>)
            }
            mListQue.addAll(sectionQue)
        }
        mEdtAns = rootView.findViewById(R.id.edt_des_ans)
        mLinearLayoutForBtn = rootView.findViewById<View>(R.id.layout_btn) as LinearLayout
        mHorizontalScrollView = rootView.findViewById<View>(R.id.horizontal_scrollview) as HorizontalScrollView
        mBtnNext = rootView.findViewById<View>(R.id.btn_next) as Button
        mBtnHint = rootView.findViewById<View>(R.id.btn_hint) as Button
        mBtnPrevious = rootView.findViewById<View>(R.id.btn_previous) as Button
        mWebView = rootView.findViewById<View>(R.id.web_view) as WebView
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rcvAnswer.layoutManager = layoutManager
        disableItemAnimator(rcvAnswer)

        // One numbered button per question; its view id equals its index. Sizes and margins are
        // raw pixel values, smaller on tablets (50 px square) than on phones (102 px square).
        for (i in mListQue.indices) {
            mPageBtn = Button(context)
            if (resources.getBoolean(R.bool.isTablet)) {
                var params = LinearLayout.LayoutParams(50, 50)
                params.leftMargin = 15
                mPageBtn!!.layoutParams = params
                mPageBtn!!.text = " " + (i + 1)
                mPageBtn!!.id = i
                mPageBtn!!.setPadding(10, 10, 10, 10)
            } else {
                var params = LinearLayout.LayoutParams(102, 102)
                params.leftMargin = 25
                mPageBtn!!.layoutParams = params
                mPageBtn!!.text = " " + (i + 1)
                mPageBtn!!.id = i
                mPageBtn!!.setPadding(20, 20, 20, 20)
            }
            mPageBtn!!.setBackgroundResource(R.drawable.rounded_button)
            mLinearLayoutForBtn!!.addView(mPageBtn)
            mPageBtn!!.setOnClickListener { v: View? ->
                validateAnswer(currentPosition)
                currentPosition = i
                val aq = mCurrentAttempt.questionList[currentPosition]
                // A start time is stamped only on the first visit; zero marks a question not yet
                // opened.
                if (aq.attemptStartTime == 0L) {
                    aq.attemptStartTime = System.currentTimeMillis()
                }

                loadQuestion(mListQue[currentPosition])
            }
        }
        // The label doubles as state: loadQuestion sets it to the submit string only on the last
        // question, so this branch runs only there. On other questions Next saves and advances; on
        // the last one it saves, stamps the attempt end time and asks for confirmation.
        mBtnNext!!.setOnClickListener {
            if (mBtnNext!!.text.toString().equals("Submit", ignoreCase = true)) {
                validateAnswer(currentPosition)
                for (question in mListQue) question.marks
                mCurrentAttempt.endTime = System.currentTimeMillis()
                testSubmitDialog()
            } else if (currentPosition < mListQue.size - 1) {
                validateAnswer(currentPosition)
                currentPosition++
                loadQuestion(mListQue[currentPosition])
            }
        }
        // Does nothing on the first question, so currentPosition never goes below zero.
        mBtnPrevious!!.setOnClickListener {
            if (currentPosition > 0) {
                validateAnswer(currentPosition)
                currentPosition--
                loadQuestion(mListQue[currentPosition])
            }
        }
        loadQuestion(mListQue[currentPosition])

        // The timer starts only after the first question is shown, because onTick writes into
        // rootView's timer text.
        startTimer(testTimeMinutes.toLong())

        // The same intent is reused by stopService in the sync observer and in onDestroy, so its
        // extras identify this attempt's timer notification service.
        timerIntent = Intent(activity,TimerNotificationService::class.java)
        timerIntent.putExtra("test_id",activity.testId)
        timerIntent.putExtra("key_attempt_id",mCurrentAttemptId)
        timerIntent.putExtra(Constants.TEST_TOPIC,activity.testModel.topic)
        timerIntent.putExtra(Constants.TEST_TIME,activity.testModel.totalTimeInMinute)


        // Fires after a remote sync has finished. It stops the timer service, closes any submit
        // dialog, cancels the countdown so onFinish cannot open the time-over dialog, then opens
        // the report for the ids saved in attemptId and testId and finishes the activity. The
        // observer removes itself so a repeated emission cannot start a second report screen.
        viewModel.attemptSyncLiveId.observe(viewLifecycleOwner,{attmeptId ->
            Timber.e( "Sync complete = $attmeptId")
            activity.stopService(timerIntent)
            val intent = Intent(mContext, TestReportActivity::class.java)
            intent.putExtra("key_attempt_id", attemptId)
            intent.putExtra("key_test_id", testId)
            activity.progressLayout.visibility = View.GONE
            if (submmitDialog != null) {
                submmitDialog!!.dismiss()
                submmitDialog = null
            }
            countDownTimer?.cancel()
            startActivity(intent)
            activity.finish()
            viewModel.attemptSyncLiveId.removeObservers(viewLifecycleOwner)
        })
        // The attempt emitted by the view model gets this fragment's question list in place of its
        // own before updateSyncStatus is called, so the sync status update carries the answers
        // gathered on screen; the ids are kept for the report intent.
        viewModel.attemptLiveData.observe(viewLifecycleOwner, { attempt ->
            Timber.tag(TAG).d("AFTER SUBMISSION - FINAL ATTEMPT = " + mCurrentAttempt.toString())
            attempt.questionList.clear()
            attempt.questionList.addAll(mCurrentAttempt.questionList)
            attemptId = attempt.attemptId
            testId = attempt.testId
            viewModel.updateSyncStatus(attempt)
        })
        return rootView
    }

    private fun shuffleQs(list: ArrayList<Question>): ArrayList<Question> {
        Collections.shuffle(list)
        return list
    }

    private fun fillAttemptWithQuestions(currentAttempt: Attempt, qList: ArrayList<Question>) {
        // fill attempt
        for (question in qList) {
            val attemptQuestion = AttemptQuestion()
            attemptQuestion.queId = question.queId
            val aq = currentAttempt.questionList.find { aque -> aque.queId == attemptQuestion.queId }
            if (aq == null) {
                Timber.tag(TAG)
                    .d("~~~~~~~~ ADDING THIS ATTEMPTQ TO ATTEMPT - $attemptQuestion")
                currentAttempt.questionList.add(attemptQuestion)
            } else {
                Timber.tag(TAG)
                    .d("~~~~~~~~ REPLACING THIS ATTEMPTQ TO ATTEMPT  - $attemptQuestion")
                currentAttempt.questionList[currentAttempt.questionList.indexOf(aq)] = attemptQuestion
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Exactly one page button gets the selected background. For example, with five buttons and pos
     * 2, children 0, 1, 3 and 4 keep rounded_button while child 2 gets button_background.
     */
    private fun resetSelection(pos: Int) {
        val n = mLinearLayoutForBtn!!.childCount
        for (i in 0 until n) {
            mLinearLayoutForBtn!!.getChildAt(i).setBackgroundResource(R.drawable.rounded_button)
            if (pos == i) {
                mLinearLayoutForBtn!!.getChildAt(i).setBackgroundResource(R.drawable.button_background)
            }
        }
    }

    /**
     * Starts the countdown for the test.
     *
     * @param minuts test duration in minutes
     */
    private fun startTimer(minuts: Long) {
        // For example, 30 minutes becomes 1,800,000 ms, counted down with a tick each second.
        val durationMillis = TimeUnit.MINUTES.toMillis(minuts)
        countDownTimer = object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mTimeLeftInMillis = millisUntilFinished
                updateCountDownText()
            }

            // Any open confirmation dialog is dismissed and cleared first, because
            // testAutoSubmitDialog builds its dialog only while submmitDialog is null.
            override fun onFinish() {
                mCurrentAttempt.endTime = System.currentTimeMillis()
                Timber.e( "***Timer TimeEnd***")
                if (submmitDialog != null) {
                    submmitDialog!!.dismiss()
                    submmitDialog = null
                }
                testAutoSubmitDialog()
            }
        }.start()
    }

    fun updateCountDownText() {
        // Whole seconds split into minutes and remainder; 125,000 ms gives 2 and 5, shown as
        // "02:05".
        val minutes = (mTimeLeftInMillis / 1000 / 60).toInt()
        val seconds = (mTimeLeftInMillis / 1000 % 60).toInt()
        val timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        val txtTime = rootView.findViewById<TextView>(R.id.txt_timer)
        txtTime.text = timeLeftFormatted
        // Kept so onResume can check the last displayed time without parsing the text view.
        leftTimeMin = minutes
        leftTimeSec = seconds
    }

    override fun onResume() {
        super.onResume()


        Timber.e( "$leftTimeMin $leftTimeSec ")

        val txtTime = rootView.findViewById<TextView>(R.id.txt_timer)
        Timber.e( "" + txtTime.text)

        // Only when the last tick displayed 00:00 does returning to the screen force the time-over
        // dialog, replacing any confirmation dialog still open.
        if (leftTimeMin==0 && leftTimeSec==0){
            if (submmitDialog != null) {
                submmitDialog!!.dismiss()
                submmitDialog = null
            }
            testAutoSubmitDialog()
        }
    }

    private fun loadQuestion(que: Question) {
        // This label is what the Next button's click handler compares against to decide between
        // moving on and submitting.
        if (currentPosition == mListQue.size - 1) {
            mBtnNext!!.setText(R.string.submit)
        } else {
            mBtnNext!!.setText(R.string.next)
        }

        // With the "base64" encoding argument, WebView treats queName as base64-encoded HTML
        // rather than plain markup.
        mWebView!!.loadData(que.queName, "text/html; charset=utf-8", "base64")
        val btn = mLinearLayoutForBtn!!.getChildAt(currentPosition)
        // Scrolls so the point 250 px left of the current page button's right edge sits at the
        // row's left edge; a button whose right edge is at 900 px gives a scroll of 650.
        val scrollTo = btn.right - 250
        mHorizontalScrollView!!.scrollTo(scrollTo, mHorizontalScrollView!!.scrollY)
        Timber.d("test questiondata" + que.topic)

        // Descriptive questions show the text box pre-filled with the previously saved typed
        // answer, an empty box if there is none; every other type gets a fresh adapter over its
        // options with this fragment as listener.
        if (que.queType.equals("DES")) {
            mEdtAns!!.setText(que.answers.find { it.isSelected }?.ansName ?: "")
            mEdtAns!!.visibility = View.VISIBLE
            rcvAnswer.visibility = View.INVISIBLE
        } else {
            mEdtAns!!.visibility = View.INVISIBLE
            rcvAnswer.visibility = View.VISIBLE
            adapter = TestAnswerAdapter(que.answers, activity, this, que.queType)
            rcvAnswer.adapter = adapter
        }
        resetSelection(currentPosition)

        val hint = que.hint
        // Green hint text marks a question with a non-blank hint; grey marks none.
        if (hint.trim().length > 0) {
            mBtnHint!!.setTextColor(Color.parseColor("#228B22"))
        } else {
            mBtnHint!!.setTextColor(Color.parseColor("#5C5B5B"))
        }
        // The listener is replaced on every load, so it always refers to the question now on
        // screen.
        mBtnHint!!.setOnClickListener {
            if (que.hint.isNotEmpty()) {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("Hint...")
                builder.setMessage(que.hint.toString().trim())
                builder.setNegativeButton(android.R.string.cancel) { dialog, which -> dialog.dismiss() }
                builder.show()
            } else {
                Toast.makeText(activity, "Hint Not Available", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Grey marks a selected view, white an unselected one.
     */
    private fun updateAnswerColor(btn: View) {
        // change background color
        if (btn.isSelected) {
            btn.setBackgroundColor(Color.GRAY)
        } else {
            btn.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Same colour rule as above, driven by the attempted flag instead of the view's selected
     * state.
     */
    private fun updateAnswerColor(ansWebView: WebView, isAttempted: Boolean) {
        // change background color

        if (isAttempted) {
            ansWebView.setBackgroundColor(Color.GRAY)
        } else {
            ansWebView.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Copies the on-screen question into its AttemptQuestion, matched by queId, and saves the
     * attempt locally. Every caller passes currentPosition, and the question is always read from
     * mListQue at currentPosition. The result is always true.
     */
    private fun validateAnswer(position: Int): Boolean {
        val q = mListQue[currentPosition]
        q.selectedAnsPos = position
        // A descriptive question keeps the typed text as its selected answer, as a chosen option is kept.
        if (q.queType == "DES") {
            q.answers = q.answers.filter { !it.isSelected }
            if (mEdtAns!!.text.isNotBlank()) q.answers += Answer().apply { ansName = mEdtAns!!.text.toString(); isSelected = true }
        }

        // The loop sets isAttempt to true at the first selected answer, or to false once the last
        // answer has been checked without one. With answers [no, no, yes], it stops at the third;
        // with [no, no], count reaches 2 on the second and marks it not attempted. An empty answer
        // list leaves isAttempt unchanged.
        var count = 1
        Timber.tag("TestPlayer Robin").d("Question - " + q.queId + " | Attempted Ansers - " + q.answers)
        var aq = mCurrentAttempt.questionList.find { question -> q.queId == question.queId }


        for (ans in q.answers) {
            Timber.tag("TestPlayer Robin").d("Answer - $ans")

            if (ans.isSelected) {
                //found the selected even once
                aq!!.isAttempt = true
                break
            } else {
                //not selected
                if (count == q.answers.size) {
                    aq!!.isAttempt = false
                }
                count++
            }
        }
        // A question with no entry yet in the attempt gets a new AttemptQuestion appended, so the
        // later indexOf finds it.
        if (aq == null) {

            aq = AttemptQuestion()
            aq.queId = q.queId
            mCurrentAttempt.questionList.add(aq)

        }
        aq.queName = q.queName
        aq.marks = q.marks

        //for the attempt start time
        if (currentPosition == 0) {
            aq.attemptStartTime = mTestStartTime
            mCurrentAttempt.startTime = mTestStartTime
        } else {
            val prevAq = mCurrentAttempt.questionList.getOrNull(position - 1)
            if (prevAq != null) {
                val endTime = mCurrentAttempt.questionList.getOrNull(position - 1)?.attemptEndTime!!

                if (endTime > 0) {
                    aq.attemptStartTime = endTime
                }
            }
        }

        // The end time is re-stamped on each save, so it records the last time the user left this
        // question.
        aq.attemptEndTime = System.currentTimeMillis()


        aq.answers = q.answers
        Timber.tag(TAG).d("%%%%%% REPLACING THIS ATTEMPTQ TO ATTEMPT  - $aq")
        mCurrentAttempt.questionList[mCurrentAttempt.questionList.indexOf(aq)] = aq

        Timber.e( "!!! POSITION --> [ $position ] - Attempt=$mCurrentAttempt")

        // Each save writes the whole attempt locally, so progress survives even if the test is
        // never submitted.
        viewModel.updateAttemptLocal(mCurrentAttempt)
        return true
    }

    fun testSubmitDialog() {
        // Only one dialog exists at a time; while one is open or not yet cleared, further calls do
        // nothing.
        if (submmitDialog == null) {
            submmitDialog = Dialog(activity)
            submmitDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            submmitDialog!!.setCancelable(false)
            submmitDialog!!.setContentView(R.layout.dialog_test)
            val btnSubmmit: Button = submmitDialog!!.findViewById<View>(R.id.btn_submit) as Button
            val btnCancel: Button = submmitDialog!!.findViewById<View>(R.id.btn_cancel) as Button
            btnSubmmit.setOnClickListener {
                // Disabling the button stops a second tap from submitting the attempt twice.
                btnSubmmit.isEnabled = false
                activity.progressLayout.visibility = View.VISIBLE
                // The attempt is marked complete but not yet synced before being stored; the
                // second argument to updateAttemptLocal is true only on the two submit paths.
                mCurrentAttempt.status = AttemptStatus.COMPLETE.name
                mCurrentAttempt.isSyncStatus = false


                Timber.tag(TAG)
                    .d(" ======================= FINAL ATTEMPT TO SUBMIT ========================")
                for (q in mCurrentAttempt.questionList) {
                    Timber.tag(TAG).d("FINAL ATTEMPT Q [ " + q.queId + " ]")
                    for (ans in q.answers) {
                        Timber.tag(TAG).d(ans.toString())
                    }
                }
                Timber.tag(TAG).d(" ======================= =======================")

                attemptId = mCurrentAttempt.attemptId
                testId = mCurrentAttempt.testId

                viewModel.updateAttemptLocal(mCurrentAttempt, true)


                // When the local save reports an id: online, the attempt is sent for remote
                // update, and the flow continues in the attemptLiveData and attemptSyncLiveId
                // observers; offline, the report screen opens at once with the stored ids and the
                // activity finishes.
                viewModel.attemptId.observe(viewLifecycleOwner, { aId: Long? ->
                    Timber.e( "InsertData=$aId")
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        viewModel.updateAttemptRemote(mCurrentAttempt)
                    } else {
                        val intent = Intent(mContext, TestReportActivity::class.java)
                        intent.putExtra("key_attempt_id", attemptId)
                        intent.putExtra("key_test_id", testId)
                        activity.progressLayout.visibility = View.GONE
                        submmitDialog!!.dismiss()
                        submmitDialog = null
                        countDownTimer?.cancel()
                        startActivity(intent)
                        activity.finish()
                    }
                })

            }
            // Cancelling clears the field so the next Submit tap builds a new dialog.
            btnCancel.setOnClickListener {
                submmitDialog!!.dismiss()
                submmitDialog = null
            }
            if (!submmitDialog!!.isShowing) {
                submmitDialog!!.show()
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled with the view, because onTick and onFinish touch rootView and the dialogs.
        countDownTimer.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        // Stops the timer notification service described by timerIntent whenever the fragment is
        // destroyed, whether or not the test was submitted.
        activity.stopService(timerIntent)
    }

    /**
     * Turning off change animations stops the list from cross-fading rows each time
     * notifyDataSetChanged redraws the selection.
     */
    private fun disableItemAnimator(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun onSelectClick(pos: Int, selected: Boolean) {
        Timber.d("selected $pos")
        val question = mListQue[currentPosition]

        // MCQ options toggle on their own, so several can be selected at once. Any other type is
        // single-choice: only the tapped option keeps the new value, and the rest are cleared. For
        // example, tapping option 2 of 4 gives [false, false, true, false]. The adapter is then
        // told to redraw the whole list.
        if (question.queType == "MCQ") {
            question.answers[pos].isSelected = selected

        } else {
            val size = question.answers.size
            for (i in 0 until size) {
                Timber.d("DATA= $i")
                Timber.d("DATA= ${question.answers[i].ansName}")
                if (pos == i) {
                    question.answers[i].isSelected = selected
                } else {
                    question.answers[i].isSelected = false
                }
            }
            adapter.notifyDataSetChanged()
        }
        Timber.tag(TAG).d("Answer WView clicked by user - ${question.answers[pos].ansName}= ${question.answers[pos].isSelected}")

    }

    fun testAutoSubmitDialog() {
        // Shares submmitDialog with testSubmitDialog; onFinish and onResume clear that field
        // before calling here, so this dialog replaces any open confirmation.
        if (submmitDialog == null) {
            submmitDialog = Dialog(activity)
            submmitDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            submmitDialog!!.setCancelable(false)
            // This layout is used without a cancel button wired up, and the dialog cannot be
            // dismissed by back press, so the only way out is submitting.
            submmitDialog!!.setContentView(R.layout.dialog_test_over)
            val btnSubmmit: Button = submmitDialog!!.findViewById<View>(R.id.btn_submit) as Button
            btnSubmmit.setOnClickListener {
                btnSubmmit.isEnabled = false
                // The question on screen is stored as Submit stores it, so a typed answer is kept.
                validateAnswer(currentPosition)
                activity.progressLayout.visibility = View.VISIBLE
                mCurrentAttempt.status = AttemptStatus.COMPLETE.name
                mCurrentAttempt.isSyncStatus = false
                Timber.tag(TAG)
                    .d(" ======================= FINAL ATTEMPT TO SUBMIT ========================")

                attemptId = mCurrentAttempt.attemptId
                testId = mCurrentAttempt.testId

                // The AttemptQuestion at currentPosition is marked attempted when any of its
                // answers is selected; this loop only sets the flag to true, never to false.
                val currentQuestion: AttemptQuestion = mCurrentAttempt.questionList[currentPosition]
                for (ans in currentQuestion.answers) {
                    Timber.tag("TestPlayer ").d("Answer - $ans")
                    if (ans.isSelected) {
                        //found the selected even once
                        currentQuestion!!.isAttempt = true
                        break
                    }
                }



                viewModel.updateAttemptLocal(mCurrentAttempt, true)


                // Same branching as the manual submit: a remote update when a network is
                // available, otherwise straight to the report screen with the stored ids.
                viewModel.attemptId.observe(viewLifecycleOwner, { aId: Long? ->
                    Timber.e( "InsertData=$aId")
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        viewModel.updateAttemptRemote(mCurrentAttempt)
                    } else {
                        val intent = Intent(mContext, TestReportActivity::class.java)
                        intent.putExtra("key_attempt_id", attemptId)
                        intent.putExtra("key_test_id", testId)
                        activity.progressLayout.visibility = View.GONE
                        submmitDialog!!.dismiss()
                        submmitDialog = null
                        countDownTimer?.cancel()
                        startActivity(intent)
                        activity.finish()
                    }
                })

            }
            if (!submmitDialog!!.isShowing) {
                if(submmitDialog!=null)
                submmitDialog!!.show()
                else
                    testAutoSubmitDialog()
            }
        }
    }


}
