/*
 * Drives a question editor for the first section of the test held by TestCreationActivity. The
 * screen has one question field, four answer rows that each carry a correct/wrong radio group, and
 * a row of numbered page buttons, one per question. onCreateView wires every control, seeds blank
 * RtQuestion objects when testId is empty, and observes three view-model LiveData streams that
 * react to save results, mostly by finishing the activity with RESULT_OK. Next, Previous and the
 * page buttons move selectedQuestionIndex and call loadQuestion, which copies that question into
 * the widgets. saveQuestion validates the widgets, records the outcome in isValidInput and writes
 * them back into the question at that same index.
 */
package com.prilerio.eval.ui.creator.test

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fasterxml.jackson.databind.ObjectMapper
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.RtAnswer
import com.prilerio.eval.data.RtQuestion
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.data.Sections
import com.prilerio.eval.data.source.TestsRepository
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ActivityScoped
import com.prilerio.eval.ui.creator.CreateTestViewModel
import com.prilerio.eval.ui.creator.TestCreationActivity
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity
import com.prilerio.eval.util.NetworkUtil
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

@ActivityScoped
class AddQuestionsFragment : BaseFragment(){

    val TAG = "AddQuestionsFragment"
    /**
     * Set by saveQuestion to the question-list size just before a valid save; elsewhere it is only
     * logged.
     */
    var questionsSize:Int = 0
    /**
     * Index into sections[0].questionList of the question on screen. Buttons are added in question
     * order, so it is also the child index of the matching page button. loadQuestion's Submit
     * label, the scroll, the highlight and saveQuestion's write target all read it.
     */
    var selectedQuestionIndex:Int=0
    private var mCurrentQuestionIdx: Int = 0
    /**
     * Taken from testActivity.currentTest in onCreateView; only sections[0] is ever read or
     * written here.
     */
    lateinit var mCurrentTest: RtTest
    lateinit var testActivity: TestCreationActivity
    /**
     * Holds one blank RtQuestion per page for a test with an empty testId, and is then installed
     * as sections[0].questionList.
     */
    var quList = ArrayList<RtQuestion>()

    /**
     * Tracks whether the third answer field holds any text; it is set by the row's TextWatcher and
     * cleared by its delete button. saveQuestion asks for a correct/wrong choice on row three only
     * when this is true, and isFourAnswerSelected plays the same part for row four.
     */
    var isThreeAnswerSelected:Boolean = false
    var isFourAnswerSelected:Boolean = false
    /**
     * Result of the last saveQuestion call, and the Next button advances only when it is true. It
     * starts true, and every path through the required checks assigns it before it is read.
     */
    var isValidInput:Boolean = true

    lateinit var nextBtn: Button
    lateinit var rootView: View
    private lateinit var mLinearLayoutForBtn: LinearLayout
    private lateinit var mHorizontalScrollView: HorizontalScrollView

    /**
     * Used directly by saveQuestion for intermediate saves, on a background AsyncTask rather than
     * through the view model.
     */
    @Inject lateinit var testsRepository: TestsRepository
    @Inject lateinit var sessionManager: SessionManager

    /**
     * Feeds the viewModels delegate at the bottom, so it must be injected before viewModel is
     * first read in onCreateView.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory



    /**
     * Builds the whole screen in one pass. It reads mCurrentTest.sections[0] at once, so the host
     * must already hold a test with at least one section. The listeners it installs are the only
     * way selectedQuestionIndex changes afterwards.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_addquestions_test, container, false)

        // The host must be a TestCreationActivity; the cast throws for any other activity.
        testActivity = activity as TestCreationActivity
        mCurrentTest = testActivity.currentTest

        Timber.e("Test="+mCurrentTest.sections[0].toString())
        nextBtn = rootView.findViewById(R.id.btn_next)
        val previousBtn = rootView.findViewById<Button>(R.id.btn_previous)
        val hintBtn = rootView.findViewById<Button>(R.id.btn_hint)

        val questionText = rootView.findViewById<EditText>(R.id.question_wview)
        val  optionOne = rootView.findViewById<View>(R.id.option_one)
        val optionTwo = rootView.findViewById<View>(R.id.option_two)
        val optionThree = rootView.findViewById<View>(R.id.option_three)
        val optionFour = rootView.findViewById<View>(R.id.option_four)
        val  editQuestionBtn = rootView.findViewById<AppCompatImageButton>(R.id.edit_question)
        mHorizontalScrollView = rootView.findViewById(R.id.horizontal_scrollview)
        mLinearLayoutForBtn = rootView.findViewById(R.id.layout_btn)

        // Rows three and four start with the deselect background because they are optional. Their
        // edit buttons and text watchers switch them to the border drawable once they are used.
        var layout = optionFour.findViewById<RelativeLayout>(R.id.rl)
        layout.background = ContextCompat.getDrawable(testActivity, R.drawable.layout_deselect_background)

        var layout3 = optionThree.findViewById<RelativeLayout>(R.id.rl)
        layout3.background = ContextCompat.getDrawable(testActivity, R.drawable.layout_deselect_background)


        // Each pencil button flips its field between enabled and disabled and then asks for focus,
        // so one tap unlocks the field for typing and the next tap locks it again.
        editQuestionBtn.setOnClickListener(View.OnClickListener { questionText.isEnabled = !questionText.isEnabled
            questionText.setFocusableInTouchMode(true)
            questionText.requestFocus()
        })

        optionOne.findViewById<AppCompatImageButton>(R.id.edit_content).setOnClickListener(View.OnClickListener {
            optionOne.findViewById<EditText>(R.id.edt_ans).isEnabled = !optionOne.findViewById<EditText>(R.id.edt_ans).isEnabled
            optionOne.findViewById<EditText>(R.id.edt_ans).setFocusableInTouchMode(true)
            optionOne.findViewById<EditText>(R.id.edt_ans).requestFocus()
        })

        optionTwo.findViewById<AppCompatImageButton>(R.id.edit_content).setOnClickListener(View.OnClickListener {
            optionTwo.findViewById<EditText>(R.id.edt_ans).isEnabled = !optionTwo.findViewById<EditText>(R.id.edt_ans).isEnabled
            optionTwo.findViewById<EditText>(R.id.edt_ans).setFocusableInTouchMode(true)
            optionTwo.findViewById<EditText>(R.id.edt_ans).requestFocus()
        })

        optionThree.findViewById<AppCompatImageButton>(R.id.edit_content).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                optionThree.findViewById<EditText>(R.id.edt_ans).isEnabled = !optionThree.findViewById<EditText>(R.id.edt_ans).isEnabled
                optionThree.findViewById<EditText>(R.id.edt_ans).setFocusableInTouchMode(true)
                optionThree.findViewById<EditText>(R.id.edt_ans).requestFocus()
                // Editing row three gives it the border background straight away, before any text
                // is typed.
                view!!.findViewById<View>(R.id.option_three).findViewById<RelativeLayout>(R.id.rl).background = ContextCompat.getDrawable(testActivity, R.drawable.layout_background_boarder)

            }

        })
        optionFour.findViewById<AppCompatImageButton>(R.id.edit_content).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                optionFour.findViewById<EditText>(R.id.edt_ans).isEnabled = !optionFour.findViewById<EditText>(R.id.edt_ans).isEnabled
                optionFour.findViewById<EditText>(R.id.edt_ans).setFocusableInTouchMode(true)
                optionFour.findViewById<EditText>(R.id.edt_ans).requestFocus()
                view!!.findViewById<View>(R.id.option_four).findViewById<RelativeLayout>(R.id.rl).background=ContextCompat.getDrawable(testActivity, R.drawable.layout_background_boarder)
            }

        })
        // Before and after each edit, the row's background follows whether the text is empty, and
        // an empty row loses its correct/wrong choice. beforeTextChanged sees the old text, so
        // deleting the last character first draws the border (old length 1) and afterTextChanged
        // then clears it (new length 0).
        optionThree.findViewById<EditText>(R.id.edt_ans).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
               if(s.length == 0) {
                   optionThree.findViewById<RelativeLayout>(R.id.rl).background=ContextCompat.getDrawable(testActivity, R.drawable.layout_deselect_background)

                   (view!!.findViewById<View>(R.id.option_three)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
               }else{
                   optionThree.findViewById<RelativeLayout>(R.id.rl).background=ContextCompat.getDrawable(testActivity, R.drawable.layout_background_boarder)

               }

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Follows the new text length, so any content at all, even spaces, marks row three
                // as used.
                isThreeAnswerSelected = s.length > 0
            }

            override fun afterTextChanged(s: Editable) {
               if(s.length == 0) {
                   optionThree.findViewById<RelativeLayout>(R.id.rl).background=ContextCompat.getDrawable(testActivity, R.drawable.layout_deselect_background)

                   (view!!.findViewById<View>(R.id.option_three)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
               }else{
                   optionThree.findViewById<RelativeLayout>(R.id.rl).background=ContextCompat.getDrawable(testActivity, R.drawable.layout_background_boarder)

               }
            }
        })


        // Same handling as row three, feeding isFourAnswerSelected and row four's background and
        // radio group.
        optionFour.findViewById<EditText>(R.id.edt_ans).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
               if(s.length == 0) {
                   optionFour.findViewById<RelativeLayout>(R.id.rl).background=ContextCompat.getDrawable(testActivity, R.drawable.layout_deselect_background)
                   (view!!.findViewById<View>(R.id.option_four)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
               }else{
                   optionFour.findViewById<RelativeLayout>(R.id.rl).background=ContextCompat.getDrawable(testActivity, R.drawable.layout_background_boarder)

               }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isFourAnswerSelected = s.length > 0
            }

            override fun afterTextChanged(s: Editable) {
                if(s.length == 0) {
                    optionFour.findViewById<RelativeLayout>(R.id.rl).background=ContextCompat.getDrawable(testActivity, R.drawable.layout_deselect_background)
                    (view!!.findViewById<View>(R.id.option_four)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
                }else{
                    optionFour.findViewById<RelativeLayout>(R.id.rl).background=ContextCompat.getDrawable(testActivity, R.drawable.layout_background_boarder)

                }
            }
        })


        // Rows one and two are required, so their delete buttons only empty the text and the
        // choice; the background stays as it is.
        optionOne.findViewById<AppCompatImageButton>(R.id.delete_answer).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                optionOne.findViewById<EditText>(R.id.edt_ans).setText("")
                (view!!.findViewById<View>(R.id.option_one)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
            }
        })

        optionTwo.findViewById<AppCompatImageButton>(R.id.delete_answer).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                optionTwo.findViewById<EditText>(R.id.edt_ans).setText("")
                (view!!.findViewById<View>(R.id.option_two)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
            }
        })

        optionThree.findViewById<AppCompatImageButton>(R.id.delete_answer).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // Besides emptying the text, which also fires the row's TextWatcher, this restores
                // the deselect background and drops the flag directly.
                optionThree.findViewById<EditText>(R.id.edt_ans).setText("")
                optionThree.findViewById<RelativeLayout>(R.id.rl).background=ContextCompat.getDrawable(testActivity, R.drawable.layout_deselect_background)
                (view!!.findViewById<View>(R.id.option_three)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
                isThreeAnswerSelected=false
            }
        })

        optionFour.findViewById<AppCompatImageButton>(R.id.delete_answer).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                optionFour.findViewById<EditText>(R.id.edt_ans).setText("")
                optionFour.findViewById<RelativeLayout>(R.id.rl).background=ContextCompat.getDrawable(testActivity, R.drawable.layout_deselect_background)
                (view!!.findViewById<View>(R.id.option_four)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
                isFourAnswerSelected=false
            }
        })

        nextBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The button label selects the mode, case-insensitively; loadQuestion and
                // onCreateView set it to Submit on the last question. In Submit mode the question
                // is saved, and because the index is the last one, saveQuestion takes its
                // updateLocalRtTest path; the test is then logged as JSON with Jackson.
                if (nextBtn.text.toString().equals("Submit", true)){

                    Log.e(TAG, "Data="+mCurrentTest.sections[0].questionList)
                            saveQuestion(false)
                            val mapper = ObjectMapper()
                            try {
                                Timber.e("RTest="+mapper.writeValueAsString(mCurrentTest))
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                }else{
                    // Next saves first and moves on only when saveQuestion left isValidInput true,
                    // so an incomplete question keeps the user on it. loadQuestion then fills the
                    // widgets, and resetSelection highlights the new page button.
                    if(selectedQuestionIndex < mCurrentTest.sections[0].questionList.size){
                        saveQuestion(false)
                        if (isValidInput) {
                            ++selectedQuestionIndex
                            loadQuestion(mCurrentTest.sections[0].questionList.get(selectedQuestionIndex))
                            resetSelection(selectedQuestionIndex)
                        }

                    }

                }

            }

        })

        previousBtn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Previous moves back without calling saveQuestion; the widgets are simply
                // overwritten with the earlier question. Index 0 is the lower bound.
                if (selectedQuestionIndex > 0){
                    --selectedQuestionIndex
                    loadQuestion(mCurrentTest.sections[0].questionList.get(selectedQuestionIndex))
                    resetSelection(selectedQuestionIndex)
                }

            }

        })

        // The hint button shows the marking text in place of its own label.
        hintBtn.setOnClickListener(View.OnClickListener { hintBtn.text = "1 Mark\n-1/4 for every wrong attempt" })


        val btnAddAns = rootView.findViewById<Button>(R.id.btn_add_ans)
        // The page button sizes, margins and padding below are raw pixel values passed to
        // LayoutParams and setPadding, with smaller values on tablets.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        val totalNumberOfQuestions = mCurrentTest.sections[0].totalNumberOfQuestions
        // One page button per question; a new test also gets an empty question for each page
        for (pos in 0 until totalNumberOfQuestions){
            if(mCurrentTest.testId.length == 0){
                quList.add(RtQuestion())
            }
            val pageBtn: Button = Button(context)

            if (isTablet) {
                val params = LinearLayout.LayoutParams(50, 50)
                params.leftMargin = 15
                pageBtn.layoutParams = params
                pageBtn.setText(" " + (pos + 1))
                // The view id is set to pos as well, matching the child index at which the button
                // is added.
                pageBtn.id = pos
                pageBtn.setPadding(10, 10, 10, 10)
            } else {
                val params = LinearLayout.LayoutParams(102, 102)
                params.leftMargin = 25
                pageBtn.layoutParams = params
                pageBtn.setText(" " + (pos + 1))
                pageBtn.id = pos
                pageBtn.setPadding(20, 20, 20, 20)
            }

            pageBtn.setBackgroundResource(R.drawable.rounded_button)
            pageBtn.setOnClickListener(object : View.OnClickListener{
               override fun onClick( v: View) {
                   pageBtn.setSelected(true);
                   Timber.e("Pos="+pageBtn.id)
                   Timber.e("Id="+pos)
                   Timber.e("Text="+pageBtn.text)

                 // A page jump does not save the question being left. It sets the index and loads
                 // the target, and loadQuestion redraws the highlight; any failure in the lookup
                 // or the load is caught and printed.
                 selectedQuestionIndex = pos
                   Timber.e("Pos"+questionsSize)

                   try {
                    loadQuestion(mCurrentTest.sections[0].questionList.get(pos))
                   }catch (e:Exception){
                       e.printStackTrace()
                   }
                                  }
           })
            mLinearLayoutForBtn.addView(pageBtn)
        }

        // For a new test, the blank list replaces sections[0].questionList before anything reads
        // it. An existing test keeps the question list it already has.
        if(mCurrentTest.testId.length == 0){
            mCurrentTest.sections[0].questionList = quList
          }
        // Highlights the first page button. The label check below covers a one-question test,
        // where index 0 is already the last and Next must read Submit.
        resetSelection(0)

        if (selectedQuestionIndex ==  mCurrentTest.sections[0].questionList.size-1){
            nextBtn.setText("Submit")
        }else{
            nextBtn.setText("Next")
        }

        btnAddAns.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                saveQuestion(false)

            }
        })

        // A positive value triggers the next step, and zero or negative values are ignored. When
        // online, the test is sent through updateRtTest if testId is non-empty and through
        // updateRemoteRtTest otherwise, and the progress layout stays up until another observer
        // hides it. When offline, the activity finishes with RESULT_OK at once.
        viewModel.testInsertId.observe(viewLifecycleOwner, object : Observer<Long> {
            override fun onChanged(insertId: Long?) {
                Timber.e("Long="+insertId)
             if(insertId!!>0){
                 if (NetworkUtil.isNetworkAvailable(testActivity)) {
                     if (mCurrentTest.testId.length > 0) {
                         viewModel.updateRtTest(mCurrentTest)
                     } else {
                         viewModel.updateRemoteRtTest(mCurrentTest)
                     }

                     testActivity.progressLayout.visibility = View.VISIBLE
                 }else{
                     val landingIntent = Intent(testActivity, TeacherTestListingActivity::class.java)
                     testActivity!!.setResult(Activity.RESULT_OK, landingIntent)
                     testActivity!!.finish()
                 }
             }
            }
        })

        // Any value on this stream, null included, hides the progress layout and finishes with
        // RESULT_OK.
        viewModel.testInsertIdString.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(id: String?) {
                testActivity!!.progressLayout.visibility = View.GONE
                testActivity!!.setResult(Activity.RESULT_OK, Intent(testActivity, TeacherTestListingActivity::class.java))
                testActivity!!.finish()
            }

        })

        // An empty string hides the progress layout and keeps the activity open. Any other value
        // marks the test as synced and finishes with RESULT_OK.
        viewModel.liveRtTestPut.observe(viewLifecycleOwner, object :Observer<String>{
            override fun onChanged(data: String) {
                testActivity!!.progressLayout.visibility = View.GONE

               if(!data.equals("")){
                   mCurrentTest.isSync = true
                   val landingIntent = Intent(testActivity, TeacherTestListingActivity::class.java)
                   testActivity!!.setResult(Activity.RESULT_OK, landingIntent)
                   testActivity!!.finish()
               }
            }
        })

        return rootView
    }

    /**
     * Rebound on every resume, so a toolbar navigation tap sets isDirectBack and opens the
     * save-draft dialog in backPress.
     */
    override fun onResume() {
        super.onResume()
        testActivity.myToolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                testActivity!!.isDirectBack = true
                backPress()


            }
        })
    }

    /**
     * Asks whether to keep the test as a draft. Yes calls saveQuestion(true) only when the network
     * is available, so the save runs only if the question on screen also passes validation, and
     * then goes through updateRtTest or updateRemoteRtTest. Offline, Yes only closes the dialog.
     * No leaves without saving through the activity's onBackPressed with isDirectBack set, and
     * Cancel just dismisses.
     */
    fun backPress() {
        val builder = AlertDialog.Builder(testActivity)
        builder.setMessage("Do you want to save this test in Draft ? ")
            .setCancelable(false)

            .setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                override fun onClick(
                    dialogInterface: DialogInterface,
                    which: Int
                ) {

                   if (NetworkUtil.isNetworkAvailable(testActivity)) {
                       saveQuestion(true)
                   }
                   dialogInterface.dismiss()
                }
            })
            .setNegativeButton("No", object : DialogInterface.OnClickListener {
                override fun onClick(
                    dialogInterface: DialogInterface,
                    which: Int
                ) {
                    dialogInterface.dismiss()
                    testActivity.isDirectBack = true
                    testActivity.onBackPressed()

                }
            })
            .setNeutralButton("Cancel") { dialogInterface, _ -> dialogInterface.dismiss() }
        val alert: AlertDialog = builder.create()
        alert.setTitle("Save Test?")
        alert.show()
    }

    /**
     * Runs after onCreateView, so the view exists for loadQuestion's view!! lookups.
     */
    override fun onStart() {
        super.onStart()
        // An existing test opens on its selected question, the first one at the outset. A new
        // one starts blank because its placeholder questions are empty.
        if(mCurrentTest.testId.length > 0)
            loadQuestion(mCurrentTest.sections[0].questionList.get(selectedQuestionIndex))
    }

    /**
     * Copies one question into the widgets and refreshes the navigation controls. It reads
     * selectedQuestionIndex for the Submit label, the scroll and the highlight, so callers set the
     * index before calling, as every navigation path here does.
     */
    private fun loadQuestion(qModel: RtQuestion) {
        Timber.e("SelectedQuetion="+selectedQuestionIndex)
        Timber.e("Size="+mCurrentTest.sections[0].questionList.size)
        Timber.e("Model="+qModel.toString())
        if (selectedQuestionIndex ==  mCurrentTest.sections[0].questionList.size-1){
            nextBtn.setText("Submit")
        }else{
            nextBtn.setText("Next")
        }
        var questionText: EditText? = null



            val selectedView: View = mLinearLayoutForBtn.getChildAt(selectedQuestionIndex)
            // Scrolls the page strip so the selected button's right edge sits 250 pixels from the
            // left. For example, a button ending at 900 px scrolls to 650; HorizontalScrollView
            // clamps a negative target to 0.
            val scrollTo: Int = selectedView.getRight() - 250
            mHorizontalScrollView.scrollTo(scrollTo, mHorizontalScrollView.getScrollY())
            try {
                questionText = view!!.findViewById<EditText>(R.id.question_wview)
                questionText.setText("${qModel.queName}")
            }catch (e:Exception){
                e.printStackTrace()
            }

        // answers[1] is read without a size check, so a non-empty list needs at least two entries;
        // saveQuestion always writes at least two. A named answer gets its text and then either
        // the correct or the wrong radio checked. Each setText fires the row's TextWatcher, and
        // for rows three and four that also updates the background, the choice and the flags.
        if(qModel.answers.size> 0) {
            if(qModel.answers[0].ansName.length > 0) {
                try {
                    (view!!.findViewById<View>(R.id.option_one)).findViewById<EditText>(R.id.edt_ans).setText("${qModel.answers[0].ansName}")
                }catch (e:Exception){
                    e.printStackTrace()
                }
                if (qModel!!.answers[0].isCorrect) {
                    (view!!.findViewById<View>(R.id.option_one)).findViewById<RadioButton>(R.id.correct).isChecked = true
                } else {
                    (view!!.findViewById<View>(R.id.option_one)).findViewById<RadioButton>(R.id.wrong).isChecked = true
                }
            }else{
            (view!!.findViewById<View>(R.id.option_one)).findViewById<EditText>(R.id.edt_ans).setText("")
            }
            if(qModel.answers[1].ansName.length > 0) {
                try {
                    (view!!.findViewById<View>(R.id.option_two)).findViewById<EditText>(R.id.edt_ans).setText("${qModel.answers[1].ansName}")
                }catch (e:Exception){
                    e.printStackTrace()

                }
                if (qModel!!.answers[1].isCorrect) {
                    (view!!.findViewById<View>(R.id.option_two)).findViewById<RadioButton>(R.id.correct).isChecked = true
                } else {
                    (view!!.findViewById<View>(R.id.option_two)).findViewById<RadioButton>(R.id.wrong).isChecked = true
                }
                }else{
                (view!!.findViewById<View>(R.id.option_two)).findViewById<EditText>(R.id.edt_ans).setText("")
            }
            // For a two-answer question, the else branch clears the text and choice of both
            // optional rows. For three answers, row three is filled here and the size check below
            // clears row four.
            if(qModel.answers.size > 2) {
                if(qModel.answers[2].ansName.length > 0) {
                    try {
                        (view!!.findViewById<View>(R.id.option_three)).findViewById<EditText>(R.id.edt_ans).setText("${qModel.answers[2].ansName}")
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    if (qModel!!.answers[2].isCorrect) {
                        (view!!.findViewById<View>(R.id.option_three)).findViewById<RadioButton>(R.id.correct).isChecked = true
                    } else {
                        (view!!.findViewById<View>(R.id.option_three)).findViewById<RadioButton>(R.id.wrong).isChecked = true
                    }
                }else{
                    (view!!.findViewById<View>(R.id.option_three)).findViewById<EditText>(R.id.edt_ans).setText("")

            }
       }else{
                (view!!.findViewById<View>(R.id.option_three)).findViewById<EditText>(R.id.edt_ans).setText("")
                (view!!.findViewById<View>(R.id.option_four)).findViewById<EditText>(R.id.edt_ans).setText("")
                (view!!.findViewById<View>(R.id.option_three)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
                (view!!.findViewById<View>(R.id.option_four)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()

            }
            // Row four is filled only for a four-answer question; otherwise its text and choice
            // are cleared.
            if(qModel.answers.size > 3) {
                if(qModel.answers[3].ansName.length > 0) {
                    try {
                        (view!!.findViewById<View>(R.id.option_four)).findViewById<EditText>(R.id.edt_ans).setText("${qModel.answers[3].ansName}")
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    if (qModel!!.answers[3].isCorrect) {
                        (view!!.findViewById<View>(R.id.option_four)).findViewById<RadioButton>(R.id.correct).isChecked = true
                    } else {
                        (view!!.findViewById<View>(R.id.option_four)).findViewById<RadioButton>(R.id.wrong).isChecked = true
                    }
                }else{
                    (view!!.findViewById<View>(R.id.option_four)).findViewById<EditText>(R.id.edt_ans).setText("")

                }
            }else{
                (view!!.findViewById<View>(R.id.option_four)).findViewById<EditText>(R.id.edt_ans).setText("")
                (view!!.findViewById<View>(R.id.option_four)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
            }
        }else{

            (view!!.findViewById<View>(R.id.option_one)).findViewById<EditText>(R.id.edt_ans).setText("")
            (view!!.findViewById<View>(R.id.option_two)).findViewById<EditText>(R.id.edt_ans).setText("")
            (view!!.findViewById<View>(R.id.option_three)).findViewById<EditText>(R.id.edt_ans).setText("")
            (view!!.findViewById<View>(R.id.option_four)).findViewById<EditText>(R.id.edt_ans).setText("")

            (view!!.findViewById<View>(R.id.option_one)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
            (view!!.findViewById<View>(R.id.option_two)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
            (view!!.findViewById<View>(R.id.option_three)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()
            (view!!.findViewById<View>(R.id.option_four)).findViewById<RadioGroup>(R.id.choose_rb).clearCheck()

        }
       // Moves the highlight to the page button at selectedQuestionIndex.
       resetSelection(selectedQuestionIndex)
    }




    companion object {

        fun newInstance(): AddQuestionsFragment {
            return AddQuestionsFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (mCurrentTest!!.sections.isEmpty()) {
            val sectionSet = LinkedHashSet<Sections>()
            val sections = Sections()
            sections.questionList = ArrayList()
            sectionSet.add(sections)
        }

    }

    /**
     * Validates the widgets and, when everything passes, rebuilds
     * questionList[selectedQuestionIndex] from them and saves the test. The question text and
     * answers one and two, each with text and a choice, are required; rows three and four are
     * checked afterwards in every case. isValidInput carries the result back to the caller, and
     * isBackPress chooses the remote save over the local one.
     */
    fun saveQuestion(isBackPress: Boolean){
        val questionText = view!!.findViewById<EditText>(R.id.question_wview)
        val question = questionText.text.toString()
        // The required checks stop at the first missing item. A missing text gets an inline
        // Required error and focus, and a missing choice gets a toast.
        if (question.trim().length > 0) {
            (view)!!.findViewById<EditText>(R.id.question_wview).error=null
            val optionOne1 = (view!!.findViewById<View>(R.id.option_one)).findViewById<EditText>(R.id.edt_ans)
            val optionone = optionOne1.text.toString()
            if (optionone.trim().length > 0){
                (view!!.findViewById<View>(R.id.option_one)).findViewById<EditText>(R.id.edt_ans).error=null
                val option_rb_one = (view!!.findViewById<View>(R.id.option_one)).findViewById<RadioGroup>(R.id.choose_rb)
                // checkedRadioButtonId is -1 when nothing in the group is checked, so that case
                // fails this test.
                if (option_rb_one.checkedRadioButtonId > 0) {
                    val optionTwo1 = (view!!.findViewById<View>(R.id.option_two)).findViewById<EditText>(R.id.edt_ans)
                    val optiontwo = optionTwo1.text.toString()
                    if (optiontwo.trim().length > 0){
                        (view!!.findViewById<View>(R.id.option_two)).findViewById<EditText>(R.id.edt_ans).error=null
                        val option_rb_two = (view!!.findViewById<View>(R.id.option_two)).findViewById<RadioGroup>(R.id.choose_rb)
                        if (option_rb_two.checkedRadioButtonId > 0) {
                            isValidInput = true

                        }else{
                            isValidInput = false
                            Toast.makeText(testActivity,"Please Select Answer 2",Toast.LENGTH_SHORT).show()
                        }

                    }else{
                        (view!!.findViewById<View>(R.id.option_two)).findViewById<EditText>(R.id.edt_ans).error="Required"
                        (view!!.findViewById<View>(R.id.option_two)).findViewById<EditText>(R.id.edt_ans).requestFocus()
                        isValidInput = false
                    }

                }
                else{
                    isValidInput = false
                    Toast.makeText(testActivity,"Please Select Answer 1",Toast.LENGTH_SHORT).show()

                }

            }else{
                (view!!.findViewById<View>(R.id.option_one)).findViewById<EditText>(R.id.edt_ans).error="Required"
                (view!!.findViewById<View>(R.id.option_one)).findViewById<EditText>(R.id.edt_ans).requestFocus()
                isValidInput = false
            }

        }else{
            (view)!!.findViewById<EditText>(R.id.question_wview).error="Required"
            (view)!!.findViewById<EditText>(R.id.question_wview).requestFocus()
            isValidInput = false
        }

        // Row three: text without the flag passes with no choice check, and an empty row with the
        // flag set is an error. The flag counts untrimmed length, so a row holding only spaces has
        // the flag set but trims to empty and is marked Required.
        val optinThree = (view!!.findViewById<View>(R.id.option_three)).findViewById<EditText>(R.id.edt_ans)
        val optionthree = optinThree.text.toString()
        if (optionthree.trim().length > 0){
            (view!!.findViewById<View>(R.id.option_three)).findViewById<EditText>(R.id.edt_ans).error=null
            if(isThreeAnswerSelected) {
                val option_rb_three =
                    (view!!.findViewById<View>(R.id.option_three)).findViewById<RadioGroup>(R.id.choose_rb)
                if (option_rb_three.checkedRadioButtonId > 0) {
                } else {
                    isValidInput = false
                    Toast.makeText(testActivity, "Please Select Answer 3", Toast.LENGTH_SHORT).show()
                }
            }

        }else{
            if(isThreeAnswerSelected) {
                (view!!.findViewById<View>(R.id.option_three)).findViewById<EditText>(R.id.edt_ans).error="Required"
                (view!!.findViewById<View>(R.id.option_three)).findViewById<EditText>(R.id.edt_ans).requestFocus()
                isValidInput = false
            }else{
                (view!!.findViewById<View>(R.id.option_three)).findViewById<EditText>(R.id.edt_ans).error=null
            }

        }
        // Row four follows the same rules as row three, using isFourAnswerSelected.
        val optinFour = (view!!.findViewById<View>(R.id.option_four)).findViewById<EditText>(R.id.edt_ans)
        val optionfour = optinFour.text.toString()
        if (optionfour.trim().length > 0){
            (view!!.findViewById<View>(R.id.option_four)).findViewById<EditText>(R.id.edt_ans).error=null
            if(isFourAnswerSelected) {

                val option_rb_four =
                    (view!!.findViewById<View>(R.id.option_four)).findViewById<RadioGroup>(R.id.choose_rb)
                if (option_rb_four.checkedRadioButtonId <= 0) {
                    isValidInput = false
                    Toast.makeText(testActivity, "Please Select Answer 4", Toast.LENGTH_SHORT).show()
                }
            }

        }else{
            if (isFourAnswerSelected) {
                (view!!.findViewById<View>(R.id.option_four)).findViewById<EditText>(R.id.edt_ans).error =
                    "Required"
                (view!!.findViewById<View>(R.id.option_four)).findViewById<EditText>(R.id.edt_ans)
                    .requestFocus()
                isValidInput = false
            }else{
                (view!!.findViewById<View>(R.id.option_four)).findViewById<EditText>(R.id.edt_ans).error=null
            }

        }
        // Reached only when every check passed. The question object is edited in place inside the
        // list, so mCurrentTest carries the new text and answers without any reassignment.
        if (isValidInput) {
            questionsSize = mCurrentTest.sections[0].questionList.size
            val mRtQuestion = mCurrentTest.sections[0].questionList.get(selectedQuestionIndex)
            val queText = (view!!.findViewById<EditText>(R.id.question_wview)).text.toString()
            mRtQuestion.queName = queText.trim()

            // Each answer takes its trimmed text and whichever radio is checked. With neither
            // radio checked, isCorrect keeps the value RtAnswer starts with.
            val rtAnswer = RtAnswer()
            val ansOneName = (view!!.findViewById<View>(R.id.option_one)).findViewById<EditText>(R.id.edt_ans).text.toString()
            rtAnswer.ansName = ansOneName.trim()

            if ((view!!.findViewById<View>(R.id.option_one)).findViewById<RadioButton>(
                    R.id.wrong
                ).isChecked()
            ) {
                rtAnswer.isCorrect = false
            } else {
                if ((view!!.findViewById<View>(R.id.option_one)).findViewById<RadioButton>(
                        R.id.correct
                    ).isChecked()
                ) {
                    rtAnswer.isCorrect = true
                }
            }
            val rtAnswer2 = RtAnswer()
            val ansTwoName = (view!!.findViewById<View>(R.id.option_two)).findViewById<EditText>(R.id.edt_ans).text.toString()
            rtAnswer2.ansName = ansTwoName.trim()

            if ((view!!.findViewById<View>(R.id.option_two)).findViewById<RadioButton>(
                    R.id.wrong
                ).isChecked()
            ) {
                rtAnswer2.isCorrect = false
            } else {
                if ((view!!.findViewById<View>(R.id.option_two)).findViewById<RadioButton>(
                        R.id.correct
                    ).isChecked()
                ) {
                    rtAnswer2.isCorrect = true
                }
            }


            val rtAnswer3 = RtAnswer()
            val ansThreeName = (view!!.findViewById<View>(R.id.option_three)).findViewById<EditText>(R.id.edt_ans).text.toString()
            rtAnswer3.ansName = ansThreeName.trim()

            if ((view!!.findViewById<View>(R.id.option_three)).findViewById<RadioButton>(
                    R.id.wrong
                ).isChecked()
            ) {
                rtAnswer3.isCorrect = false
            } else {
                if ((view!!.findViewById<View>(R.id.option_three)).findViewById<RadioButton>(
                        R.id.correct
                    ).isChecked()
                ) {
                    rtAnswer3.isCorrect = true
                }
            }

            val rtAnswer4 = RtAnswer()
            val ansFourName = (view!!.findViewById<View>(R.id.option_four)).findViewById<EditText>(R.id.edt_ans).text.toString()
            rtAnswer4.ansName = ansFourName.trim()

            if ((view!!.findViewById<View>(R.id.option_four)).findViewById<RadioButton>(
                    R.id.wrong
                ).isChecked()
            ) {
                rtAnswer4.isCorrect = false
            } else {
                if ((view!!.findViewById<View>(R.id.option_four)).findViewById<RadioButton>(
                        R.id.correct
                    ).isChecked()
                ) {
                    rtAnswer4.isCorrect = true
                }
            }
            // Answers one and two are always stored, and three and four only when their trimmed
            // text is non-empty, so a saved question has two to four answers.
            val rtAnswers = ArrayList<RtAnswer>()
            rtAnswers.add(rtAnswer)
            rtAnswers.add(rtAnswer2)
            if(rtAnswer3.ansName.length!=0)
                rtAnswers.add(rtAnswer3)
            if(rtAnswer4.ansName.length!=0)
                rtAnswers.add(rtAnswer4)
            mRtQuestion.answers = rtAnswers
            // The mark comes from the activity, and isSync is cleared so the edited test counts as
            // unsynced.
            mRtQuestion.marks = testActivity!!.perQuestionMark
            mCurrentTest.isSync = false
            var rightCount = 0
            var wrongCount = 0
           // Example: correct, wrong, correct gives rightCount 2 and wrongCount 1, so the type
           // becomes MCQ, while a single correct answer gives SCQ. If all answers are wrong, the
           // new answers are already on the question, but validation fails with a toast and no
           // save call is made.
           for (mRtAnswer in rtAnswers) {
                if (mRtAnswer.isCorrect) rightCount++ else wrongCount++
            }
            Timber.e("Final RightCount= $rightCount wrongCount= $wrongCount")
            if (wrongCount == rtAnswers.size) {
                isValidInput = false
                Toast.makeText(
                    testActivity,
                    "At least one answer should be select Correct",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                isValidInput = true
                if (rightCount == 1) mRtQuestion.queType = "SCQ" else if (rightCount > 1) mRtQuestion.queType =
                    "MCQ"

                // A back-press save goes to updateRtTest or updateRemoteRtTest, chosen by testId.
                // Other saves use updateLocalRtTest on the last question; on any earlier question
                // they write through the repository on an AsyncTask and show the toast at once,
                // without waiting for the write.
                if (isBackPress) {
                    if (mCurrentTest.testId.length > 0) {

                        viewModel!!.updateRtTest(mCurrentTest)

                        } else {
                        viewModel!!.updateRemoteRtTest(mCurrentTest)


                    }
                } else {
                    if (selectedQuestionIndex ==  mCurrentTest.sections[0].questionList.size-1) {

                        viewModel!!.updateLocalRtTest(mCurrentTest)

                    } else {

                        AsyncTask.execute { testsRepository.saveOrUpdateRtTest(mCurrentTest) }
                        Toast.makeText(testActivity, "Save Successfully", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
    }
    /**
     * Gives every page button the default drawable and then the one at child index pos the
     * highlight. A pos outside the row leaves no button highlighted.
     */
    private fun resetSelection(pos: Int) {
        val size: Int = mLinearLayoutForBtn.getChildCount()
        for (i in 0 until size) {
            mLinearLayoutForBtn.getChildAt(i).setBackgroundResource(R.drawable.rounded_button)
            if (pos == i) {
                mLinearLayoutForBtn.getChildAt(i).setBackgroundResource(R.drawable.button_background)
            }
        }
    }

    /**
     * Created on first access from the injected factory, which happens when onCreateView registers
     * its observers.
     */
    val viewModel by viewModels<CreateTestViewModel> { viewModelFactory }
}
