/*
 * Lets a user edit the questions of a test one page at a time. Each question in the first section
 * gets a numbered button in a horizontal strip, and one shared form shows the selected question:
 * its text plus four answer options, each with a correct/wrong radio pair. Next, previous and the
 * page buttons call saveQuestion first. saveQuestion checks the form and, only when it passes,
 * writes it back into the question at selectedQuestionIndex. The caller then reads isValidInput to
 * decide whether to move, and loadQuestion fills the form for the new index. All of this works on
 * sections[0] of mCurrentTest, which onCreate makes sure exists.
 */
package com.prilerio.eval.ui.creator.test

import android.os.Bundle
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
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.fasterxml.jackson.databind.ObjectMapper
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.Answer
import com.prilerio.eval.data.Question
import com.prilerio.eval.data.Sections
import com.prilerio.eval.data.Test
import com.prilerio.eval.data.source.TestsRepository
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.di.ActivityScoped
import com.prilerio.eval.ui.creator.CreateTestViewModel
import com.prilerio.eval.ui.creator.EditTestActivity
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

/**
 * Must be hosted by EditTestActivity, because onCreateView casts the host activity to it and
 * saveQuestion reads perQuestionMark from it.
 */
@ActivityScoped
class EditTestFragment : BaseFragment() {

    /**
     * The test being edited; every read and write in this fragment goes through its first section,
     * sections[0].
     */
    private lateinit var mCurrentTest: Test
    /**
     * Scrolled by loadQuestion so the selected page button stays in view; set in onCreateView.
     */
    private var mHorizontalScrollView: HorizontalScrollView? = null
    /**
     * Holds one page button per question, and the child at index i belongs to question i.
     * loadQuestion and resetSelection depend on that order.
     */
    private var mLinearLayoutForBtn: LinearLayout? = null
    /**
     * Set from the host activity in onCreateView; used as the context for toasts and the hint
     * dialog, and as the source of per-question marks.
     */
    lateinit var editTestActivity: EditTestActivity
    private var mCurrentQuestionIdx = 0
    /**
     * Index of the question shown in the form, within sections[0].questionList. saveQuestion
     * writes to this index and the hint dialog stores the hint here.
     */
    var selectedQuestionIndex = 0
    /**
     * Set to the question count each time saveQuestion succeeds; in this file it is only read for
     * logging.
     */
    var questionsSize = 0

    @Inject
    lateinit var testsRepository: TestsRepository

    /**
     * Filled in onCreateView with one new Question per existing question, then installed as the
     * section's question list.
     */
    var quList = ArrayList<Question>()

    @Inject
    lateinit var sessionManager: SessionManager

    val TAG = "EditTestFragment"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: CreateTestViewModel by viewModels { viewModelFactory }
    /**
     * Result of the most recent saveQuestion call. The navigation handlers call saveQuestion and
     * then read this flag, so both steps must stay in that order.
     */
    var isValidInput = true

    companion object {
        /**
         * Takes no arguments, so the fragment gets its data from its fields rather than from a
         * Bundle.
         */
        fun newInstance(): EditTestFragment {
            return EditTestFragment()
        }
    }

    /**
     * Builds the form and wires every button. It also creates the page buttons from the current
     * question count, so the test's sections must be in place before this runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_addquestions_test, container, false)
        // A plain cast: any host other than EditTestActivity throws a ClassCastException here.
        editTestActivity = activity as EditTestActivity
        val nextBtn = view.findViewById<Button>(R.id.btn_next)
        val previousBtn = view.findViewById<Button>(R.id.btn_previous)
        val hintBtn = view.findViewById<Button>(R.id.btn_hint)
        val addAnsBtn = view.findViewById<Button>(R.id.btn_add_ans)
        val qEdtView = view.findViewById<EditText>(R.id.question_wview)
        val oneAns = view.findViewById<View>(R.id.option_one)
        val twoAns = view.findViewById<View>(R.id.option_two)
        val threeAns = view.findViewById<View>(R.id.option_three)
        val fourAns = view.findViewById<View>(R.id.option_four)


        val editQuestionBtn = view.findViewById<AppCompatImageButton>(R.id.edit_question)
        // The scroll view and button strip are kept in fields because loadQuestion and
        // resetSelection use them after this method returns.
        mHorizontalScrollView = view.findViewById<View>(R.id.horizontal_scrollview) as HorizontalScrollView
        mLinearLayoutForBtn = view.findViewById<View>(R.id.layout_btn) as LinearLayout
        // Each tap flips the question field between enabled and disabled. Focus is requested on
        // every tap, even when the tap has just disabled the field.
        editQuestionBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                qEdtView.setEnabled(!qEdtView.isEnabled())
                qEdtView.setFocusableInTouchMode(true)
                qEdtView.requestFocus()
            }
        })

        //Edit options

        oneAns.findViewById<AppCompatImageButton>(R.id.edit_content)
            .setOnClickListener(object : View.OnClickListener {
                // Same toggle for answer one; the three listeners below do the same for answers
                // two to four, each inside its own option layout.
                override fun onClick(p0: View?) {
                    oneAns.findViewById<EditText>(R.id.edt_ans).setEnabled(!oneAns.findViewById<EditText>(R.id.edt_ans).isEnabled())
                    oneAns.findViewById<EditText>(R.id.edt_ans).setFocusableInTouchMode(true)
                    oneAns.findViewById<EditText>(R.id.edt_ans).requestFocus()
                }
            })
        twoAns.findViewById<AppCompatImageButton>(R.id.edit_content)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    twoAns.findViewById<EditText>(R.id.edt_ans).setEnabled(!twoAns.findViewById<EditText>(R.id.edt_ans).isEnabled())
                    twoAns.findViewById<EditText>(R.id.edt_ans).setFocusableInTouchMode(true)
                    twoAns.findViewById<EditText>(R.id.edt_ans).requestFocus()
                }
            })

        threeAns.findViewById<AppCompatImageButton>(R.id.edit_content)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    threeAns.findViewById<EditText>(R.id.edt_ans).setEnabled(!threeAns.findViewById<EditText>(R.id.edt_ans).isEnabled())
                    threeAns.findViewById<EditText>(R.id.edt_ans).setFocusableInTouchMode(true)
                    threeAns.findViewById<EditText>(R.id.edt_ans).requestFocus()
                }
            })
        fourAns.findViewById<AppCompatImageButton>(R.id.edit_content)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    fourAns.findViewById<EditText>(R.id.edt_ans).setEnabled(!fourAns.findViewById<EditText>(R.id.edt_ans).isEnabled())
                    fourAns.findViewById<EditText>(R.id.edt_ans).setFocusableInTouchMode(true)
                    fourAns.findViewById<EditText>(R.id.edt_ans).requestFocus()
                }
            })

        //Delete options
        oneAns.findViewById<AppCompatImageButton>(R.id.delete_answer)
            .setOnClickListener(object : View.OnClickListener {
                // Deleting clears only the answer text. The correct/wrong radio stays as it is,
                // and saveQuestion will then reject the form because the text is empty.
                override fun onClick(p0: View?) {
                    oneAns.findViewById<EditText>(R.id.edt_ans).setText("")
                }
            })
        twoAns.findViewById<AppCompatImageButton>(R.id.delete_answer)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    twoAns.findViewById<EditText>(R.id.edt_ans).setText("")
                }
            })
        threeAns.findViewById<AppCompatImageButton>(R.id.delete_answer)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    threeAns.findViewById<EditText>(R.id.edt_ans).setText("")
                }
            })
        fourAns.findViewById<AppCompatImageButton>(R.id.delete_answer)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    fourAns.findViewById<EditText>(R.id.edt_ans).setText("")
                }
            })





        // One button does two jobs, chosen by its label. "Submit" saves and serializes the test.
        // Any other label saves and moves forward one question.
        nextBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // The label is set by onCreateView and loadQuestion, and reads "Submit" only when
                // the last question is selected. The label, not the index, picks the branch.
                if (nextBtn.text
                        .toString()
                        .equals("Submit", ignoreCase = true)
                ) {
                    Log.e(TAG, "Data=" + mCurrentTest.sections[0].questionList)
                    saveQuestion()
                    // Jackson turns the whole test, including the question just saved, into a JSON
                    // string and writes it to the log. writeValueAsString throws
                    // JsonProcessingException, which is a subclass of IOException, so the catch
                    // below handles it.
                    val mapper = ObjectMapper()
                    var rTest:String ?=null
                    try {
                        rTest =mapper.writeValueAsString(mCurrentTest)
                        Timber.e("RTest="+rTest)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    // The index only moves when saveQuestion accepted the form. For example, with
                    // three questions and index 1, a valid save sets the index to 2, and
                    // loadQuestion then relabels this button "Submit" because 2 equals 3 minus 1.
                    if (selectedQuestionIndex < mCurrentTest.sections[0].questionList.size) {
                        saveQuestion()
                        if (isValidInput) {
                            // When the list is empty the guard above is false (0 < 0), so nothing
                            // happens. Otherwise the "Submit" label stops the index from passing
                            // the last question.
                            selectedQuestionIndex++
                            loadQuestion(mCurrentTest.sections[0].questionList[selectedQuestionIndex])
                            resetSelection(selectedQuestionIndex)
                        }
                    }
                }


            }

        })
        previousBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Going back from the first question does nothing and does not save. Otherwise it
                // works like Next: save, check, then step down.
                if (selectedQuestionIndex > 0) {
                    saveQuestion()
                    if (isValidInput) {
                        selectedQuestionIndex--
                        loadQuestion(mCurrentTest.sections[0].questionList[selectedQuestionIndex])
                        resetSelection(selectedQuestionIndex)
                    }
                }

            }

        })

        hintBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Builds a new dialog on every tap, from the hint layout. Its submit and cancel
                // buttons close it themselves.
                val builder = AlertDialog.Builder(editTestActivity)
                val inflater = layoutInflater
                val dialogLayout = inflater.inflate(R.layout.dialog_add_hint, null)
                builder.setView(dialogLayout)
                val hText = dialogLayout.findViewById<View>(R.id.edt_hint) as EditText
                val cancelBtn = dialogLayout.findViewById<View>(R.id.btn_cancel) as Button
                val submit = dialogLayout.findViewById<View>(R.id.btn_submit) as Button

                //finally creating the alert dialog and displaying it
                val dialog = builder.create()
                cancelBtn.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        dialog.cancel()
                    }

                })
                submit.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Empty input keeps the dialog open and shows "Required". Non-empty input
                        // is trimmed and stored straight into the current question's hint, without
                        // going through saveQuestion.
                        if (hText.getText().length > 0) {
                            mCurrentTest.sections[0].questionList[selectedQuestionIndex].hint =
                                hText.getText().toString().trim()
                            dialog.dismiss()
                        } else {
                            hText.error = "Required"
                        }
                    }

                })
                dialog.show()
            }

        })

        // Boolean resource that picks one of the two page-button sizes below.
        val isTablet = resources.getBoolean(R.bool.isTablet)

        // One page button per question in the first section. Each pass also adds a new Question to
        // quList, so both end up with the same count.
        for (i in 0 until mCurrentTest.sections.get(0).questionList.size) {
            val question: Question = Question()
            quList.add(question)
            val pageBtn = Button(context)
            // LayoutParams sizes and margins are in raw pixels: 50 by 50 with a 15 margin on
            // tablets, and 102 by 102 with a 25 margin otherwise.
            if (isTablet) {
                val params = LinearLayout.LayoutParams(50, 50)
                params.leftMargin = 15
                pageBtn.layoutParams = params
                pageBtn.text = " " + (i + 1)
                // The view id equals the question index, and the label shows that index plus one;
                // for example, index 0 shows " 1".
                pageBtn.id = i
                pageBtn.setPadding(10, 10, 10, 10)
            } else {
                val params = LinearLayout.LayoutParams(102, 102)
                params.leftMargin = 25
                pageBtn.layoutParams = params
                pageBtn.text = " " + (i + 1)
                pageBtn.id = i
                pageBtn.setPadding(20, 20, 20, 20)
            }

            pageBtn.setBackgroundResource(R.drawable.rounded_button)
            // Captures i, so each button always opens its own question, whatever the current
            // selection is.
            pageBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    pageBtn.setSelected(true)
                    Timber.e("Pos=${pageBtn.id}")
                    Timber.e("Id=${i}")
                    Timber.e("Text=${pageBtn.text}")
                    // If the current form fails validation, the jump is dropped and the selection
                    // stays the same. The button has already been marked selected above either
                    // way.
                    saveQuestion()
                    if (!isValidInput) return
                    // loadQuestion sets the Next/Submit label and the highlight for this index.
                    // Any exception it throws is caught and printed, and the index has already
                    // changed by then.
                    val position = i
                    selectedQuestionIndex = position
                    Timber.e("Pos$questionsSize")
                    try {
                        loadQuestion(mCurrentTest.sections[0].questionList[position])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }

            })
            // Buttons are added in question order, which keeps child i matched with question i.
            mLinearLayoutForBtn!!.addView(pageBtn)

        }
        // Replaces the section's questions with the new Question objects from quList. The count
        // stays the same, so the page buttons built above still line up.
        mCurrentTest.sections[0].questionList = quList
        // Highlights the first page to match the starting selectedQuestionIndex of 0.
        resetSelection(0)
        // Starting label. With a single question, 0 equals 1 minus 1, so the button reads "Submit"
        // right away. With none, 0 never equals -1, so it reads "Next".
        if (selectedQuestionIndex == mCurrentTest.sections[0].questionList.size - 1) {
            nextBtn.text = "Submit"
        } else {
            nextBtn.text = "Next"
        }

        // Saves and checks the form in place without changing the selection; any problem shows as
        // a field error or a toast.
        addAnsBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                saveQuestion()
            }

        })






        return view
    }

    /**
     * Shows qModel in the form for selectedQuestionIndex, which the caller must have set already.
     * The label, the scroll position and the highlight all come from that index, not from qModel.
     */
    private fun loadQuestion(qModel: Question) {
        Timber.e("SelectedQuetion=" + selectedQuestionIndex)
        Timber.e("Size=" + mCurrentTest.sections[0].questionList.size)
        Timber.e("Model=" + qModel.toString())
        // "Submit" only on the last question and "Next" everywhere else. This is what the Next
        // button's label check relies on.
        if (selectedQuestionIndex == mCurrentTest.sections[0].questionList.size - 1) {
            val button = requireView().findViewById<Button>(R.id.btn_next)
            button.text = "Submit"
        } else {
            val button = requireView().findViewById<Button>(R.id.btn_next)
            button.text = "Next"
        }
        val currentBtn: View = mLinearLayoutForBtn!!.getChildAt(selectedQuestionIndex)
        // Scrolls until the page button's right edge sits 250 px from the strip's left edge, so
        // earlier buttons stay partly visible. The vertical scroll is left unchanged.
        mHorizontalScrollView!!.scrollTo(
            currentBtn.right - 250,
            mHorizontalScrollView!!.scrollY
        )


        requireView().findViewById<EditText>(R.id.question_wview)
            .setText(qModel.queName.toString())

        // A question with answers is expected to have at least four, since indexes 0 to 3 are read
        // below. saveQuestion always stores exactly four.
        if (qModel.answers.size > 0) {
            // Text and radio are only filled in when the answer has a name. An answer with a blank
            // name clears the text field and leaves that option's radio as it was.
            if (qModel.answers[0]!!.ansName.length > 0) {

                requireView().findViewById<View>(R.id.option_one)
                    .findViewById<EditText>(R.id.edt_ans)
                    .setText(qModel.answers[0]!!.ansName)

            if (qModel.answers[0]!!.isCorrect) {
                    requireView().findViewById<View>(R.id.option_one)
                        .findViewById<RadioButton>(R.id.correct)
                        .isChecked = true
                } else {
                    requireView().findViewById<View>(R.id.option_one)
                        .findViewById<RadioButton>(R.id.wrong)
                        .isChecked = true
                }
            } else {
                requireView().findViewById<View>(R.id.option_one)
                    .findViewById<EditText>(R.id.edt_ans)
                    .setText("")


            }
            // Same pattern for answers two, three and four, each in its own option layout.
            if (qModel.answers[1]!!.ansName.length > 0) {
                requireView().findViewById<View>(R.id.option_two).findViewById<EditText>(R.id.edt_ans)
                    .setText(qModel.answers[1]!!.ansName)
                if (qModel.answers[1]!!.isCorrect) {
                    requireView().findViewById<View>(R.id.option_two)
                        .findViewById<RadioButton>(R.id.correct)
                        .isChecked = true
                } else {
                    requireView().findViewById<View>(R.id.option_two)
                        .findViewById<RadioButton>(R.id.wrong)
                        .isChecked = true
                }
            } else {
                requireView().findViewById<View>(R.id.option_two)
                    .findViewById<EditText>(R.id.edt_ans)
                    .setText("")
            }
            if (qModel.answers[2]!!.ansName.length > 0) {
                requireView().findViewById<View>(R.id.option_three)
                    .findViewById<EditText>(R.id.edt_ans)
                    .setText(qModel.answers[2]!!.ansName)

                if (qModel.answers[2]!!.isCorrect) {
                    requireView().findViewById<View>(R.id.option_three)
                        .findViewById<RadioButton>(R.id.correct).isChecked = true
                } else {
                    requireView().findViewById<View>(R.id.option_three)
                        .findViewById<RadioButton>(R.id.wrong).isChecked = true
                }
            } else {
                requireView().findViewById<View>(R.id.option_three)
                    .findViewById<EditText>(R.id.edt_ans)
                    .setText("")
            }

            if (qModel.answers[3]!!.ansName.length > 0) {
                requireView().findViewById<View>(R.id.option_four).findViewById<EditText>(R.id.edt_ans)
                    .setText(qModel.answers[3]!!.ansName)
                if (qModel.answers[3]!!.isCorrect) {
                    requireView().findViewById<View>(R.id.option_four)
                        .findViewById<RadioButton>(R.id.correct)
                        .isChecked = true
                } else {
                    requireView().findViewById<View>(R.id.option_four)
                        .findViewById<RadioButton>(R.id.wrong)
                        .isChecked = true
                }
            } else {
                requireView().findViewById<View>(R.id.option_four)
                    .findViewById<EditText>(R.id.edt_ans)
                    .setText("")
            }
        } else {
            // A question with no answers clears all four texts and radio groups, so nothing from
            // the question shown before is left on screen.
            requireView().findViewById<View>(R.id.option_one).findViewById<EditText>(R.id.edt_ans)
                .setText("")
            requireView().findViewById<View>(R.id.option_two).findViewById<EditText>(R.id.edt_ans)
                .setText("")
            requireView().findViewById<View>(R.id.option_three).findViewById<EditText>(R.id.edt_ans)
                .setText("")
            requireView().findViewById<View>(R.id.option_four)
                .findViewById<EditText>(R.id.edt_ans)
                .setText("")

            requireView().findViewById<View>(R.id.option_one)
                .findViewById<RadioGroup>(R.id.choose_rb)
                .clearCheck()
            requireView().findViewById<View>(R.id.option_two)
                .findViewById<RadioGroup>(R.id.choose_rb)
                .clearCheck()
            requireView().findViewById<View>(R.id.option_three)
                .findViewById<RadioGroup>(R.id.choose_rb)
                .clearCheck()
            requireView().findViewById<View>(R.id.option_four)
                .findViewById<RadioGroup>(R.id.choose_rb)
                .clearCheck()
        }
        // Updates the page-button highlight. Page-button clicks rely on this, because their
        // handler does not call resetSelection itself.
        resetSelection(selectedQuestionIndex)
    }

    /**
     * If the test has no sections, creates one empty section with an empty question list, so that
     * every sections[0] access in this fragment has something to read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an empty list is filled in; a test that already has sections keeps them as they
        // are.
        if (mCurrentTest.sections.isEmpty()) {
            val sectionSet = LinkedHashSet<Sections>()
            val section = Sections()
            section.questionList = ArrayList()
            sectionSet.add(section)
            mCurrentTest.sections = ArrayList(sectionSet)
        }

    }

    /**
     * Checks the form in a fixed order and stops at the first problem. The order is question text,
     * answers one to four, then each answer's correct/wrong choice. The result goes into
     * isValidInput, and the model is written only when every check passes.
     */
    fun saveQuestion() {

        // Text checks trim first, so input made only of spaces counts as empty. Each check that
        // passes clears that field's old error before the next check runs.
        if (requireView().findViewById<EditText>(R.id.question_wview).text.toString().trim().length > 0) {
            requireView().findViewById<EditText>(R.id.question_wview).error = null
            if (requireView().findViewById<View>(R.id.option_one)
                    .findViewById<EditText>(R.id.edt_ans).text.toString().trim().length > 0
            ) {
                requireView().findViewById<View>(R.id.option_one)
                    .findViewById<EditText>(R.id.edt_ans).error = null
                if (requireView().findViewById<View>(R.id.option_two)
                        .findViewById<EditText>(R.id.edt_ans).text.toString().trim().length > 0
                ) {
                    requireView().findViewById<View>(R.id.option_two)
                        .findViewById<EditText>(R.id.edt_ans).error = null
                    if (requireView().findViewById<View>(R.id.option_three)
                            .findViewById<EditText>(R.id.edt_ans).text.toString().trim().length > 0
                    ) {
                        requireView().findViewById<View>(R.id.option_three)
                            .findViewById<EditText>(R.id.edt_ans).error = null
                        if (requireView().findViewById<View>(R.id.option_four)
                                .findViewById<EditText>(R.id.edt_ans).text.toString().trim().length > 0
                        ) {
                            requireView().findViewById<View>(R.id.option_four)
                                .findViewById<EditText>(R.id.edt_ans).error = null
                            // RadioGroup.getCheckedRadioButtonId returns -1 when nothing is
                            // checked, so "> 0" means one of the pair is chosen. For example, with
                            // all texts filled but no choice made on answer three, the user sees
                            // "Please Select Answer 3" and nothing is saved.
                            if (requireView().findViewById<View>(R.id.option_one)
                                    .findViewById<RadioGroup>(R.id.choose_rb).checkedRadioButtonId > 0
                            ) {
                                if (requireView().findViewById<View>(R.id.option_two)
                                        .findViewById<RadioGroup>(R.id.choose_rb).checkedRadioButtonId > 0
                                ) {
                                    if (requireView().findViewById<View>(R.id.option_three)
                                            .findViewById<RadioGroup>(R.id.choose_rb)
                                            .checkedRadioButtonId > 0
                                    ) {
                                        if (requireView().findViewById<View>(R.id.option_four)
                                                .findViewById<RadioGroup>(R.id.choose_rb)
                                                .checkedRadioButtonId > 0
                                        ) {
                                            isValidInput = true
                                        } else {
                                            isValidInput = false
                                            Toast.makeText(
                                                editTestActivity,
                                                "Please Select Answer 4",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }

                                    } else {
                                        isValidInput = false
                                        Toast.makeText(
                                            editTestActivity,
                                            "Please Select Answer 3",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }

                                } else {
                                    isValidInput = false
                                    Toast.makeText(
                                        editTestActivity,
                                        "Please Select Answer 2",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                            } else {
                                isValidInput = false
                                Toast.makeText(
                                    editTestActivity,
                                    "Please Select Answer 1",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        } else {
                            // A missing answer text gets "Required" and takes focus, with no
                            // toast, and the checks after it do not run.
                            requireView().findViewById<View>(R.id.option_four)
                                .findViewById<EditText>(R.id.edt_ans).error = "Required"
                            requireView().findViewById<View>(R.id.option_four)
                                .findViewById<EditText>(R.id.edt_ans).requestFocus()
                            isValidInput = false
                        }
                    } else {
                        requireView().findViewById<View>(R.id.option_three)
                            .findViewById<EditText>(R.id.edt_ans).error = "Required"
                        requireView().findViewById<View>(R.id.option_three)
                            .findViewById<EditText>(R.id.edt_ans).requestFocus()
                        isValidInput = false
                    }
                } else {
                    requireView().findViewById<View>(R.id.option_two)
                        .findViewById<EditText>(R.id.edt_ans).error = "Required"
                    requireView().findViewById<View>(R.id.option_two)
                        .findViewById<EditText>(R.id.edt_ans).requestFocus()
                    isValidInput = false
                }
            } else {
                requireView().findViewById<View>(R.id.option_one)
                    .findViewById<EditText>(R.id.edt_ans).error = "Required"
                requireView().findViewById<View>(R.id.option_one)
                    .findViewById<EditText>(R.id.edt_ans).findViewById<EditText>(R.id.edt_ans)
                    .requestFocus()
                isValidInput = false
            }
        } else {
            requireView().findViewById<EditText>(R.id.question_wview).error = "Required"
            requireView().findViewById<EditText>(R.id.question_wview).requestFocus()
            isValidInput = false
        }

        // Runs only when every check passed, so no half-checked form is ever written into the
        // model.
        if (isValidInput) {
            // Recorded just before the write; nothing else in this method uses it.
            questionsSize = mCurrentTest.sections[0].questionList.size
            // Writes into the object already in the list at selectedQuestionIndex, so the change
            // shows up in mCurrentTest without putting anything back into the list.
            var question: Question = mCurrentTest.sections.get(0).questionList[selectedQuestionIndex]
            question.queName =
                requireView().findViewById<EditText>(R.id.question_wview).text.toString()
                    .trim()
            var ans1 = Answer()

            ans1.ansName =
                requireView().findViewById<View>(R.id.option_one).findViewById<EditText>(R.id.edt_ans).text.toString()
                    .trim()

            // isCorrect comes from whichever radio is checked. The validation above makes sure one
            // of the two is checked for every answer.
            if (requireView().findViewById<View>(R.id.option_one).findViewById<RadioButton>(R.id.wrong).isChecked()) {
            ans1.isCorrect = false
        } else if (requireView().findViewById<View>(R.id.option_one).findViewById<RadioButton>(R.id.correct).isChecked()) {
                ans1.isCorrect = true
            }

            var ans2 = Answer()
            ans2.ansName =
                requireView().findViewById<View>(R.id.option_two).findViewById<EditText>(R.id.edt_ans).text.toString()
                    .trim()
            if (requireView().findViewById<View>(R.id.option_two).findViewById<RadioButton>(R.id.wrong).isChecked()) {
            ans2.isCorrect = false
        } else if (requireView().findViewById<View>(R.id.option_two).findViewById<RadioButton>(R.id.correct).isChecked()) {
                ans2.isCorrect = true
            }
            var ans3 = Answer()
            ans3.ansName =
                requireView().findViewById<View>(R.id.option_three).findViewById<EditText>(R.id.edt_ans).text.toString()
                    .trim()
            if (requireView().findViewById<View>(R.id.option_three)
                    .findViewById<RadioButton>(R.id.wrong).isChecked()
            ) {
                ans3.isCorrect = false
            } else if (requireView().findViewById<View>(R.id.option_three)
                    .findViewById<RadioButton>(R.id.correct).isChecked()
            ) {
                ans3.isCorrect = true
            }

            var ans4 = Answer()
            ans4.ansName =
                requireView().findViewById<View>(R.id.option_four).findViewById<EditText>(R.id.edt_ans).text.toString()
                    .trim()
            if (requireView().findViewById<View>(R.id.option_four)
                    .findViewById<RadioButton>(R.id.wrong).isChecked()
            ) {
                ans4.isCorrect = false
            } else if (requireView().findViewById<View>(R.id.option_four)
                    .findViewById<RadioButton>(R.id.correct).isChecked()
            ) {
                ans4.isCorrect = true
            }

            // The answers are replaced by four new Answer objects each time, and their order
            // matches option one to four, which is the order loadQuestion reads them back in.
            var answerList = ArrayList<Answer>()
            answerList.add(ans1)
            answerList.add(ans2)
            answerList.add(ans3)
            answerList.add(ans4)
            question.answers =answerList
            // Marks come from the host activity and are the same for every question, set each time
            // the question is saved.
            question.marks = editTestActivity.perQuestionMark

        }
    }

    /**
     * Resets every page button to the default background, then gives the button at pos the
     * highlight. If pos is outside the strip's range, no button is highlighted.
     */
    private fun resetSelection(pos: Int) {
        for (i in 0 until mLinearLayoutForBtn!!.childCount) {
            mLinearLayoutForBtn!!.getChildAt(i).setBackgroundResource(R.drawable.rounded_button)
            // The matching child has already been given the default background, and this replaces
            // it with the highlight.
            if (pos == i) {
                mLinearLayoutForBtn!!.getChildAt(i).setBackgroundResource(R.drawable.button_background)
            }
        }
    }

}
