/*
 * Runs the first part of test creation as a two-page form inside TestCreationActivity. Page one
 * picks board, class and subject from linked spinners and takes total marks, duration and question
 * count. Page two takes test name, publication, topic and a date range. Board data is parsed from
 * JSON held by SessionManager. When the activity carries a test id, the existing test is loaded
 * through CreateTestViewModel and written into the fields. The Next button checks the current page
 * and advances step; showTestContent then shows that page and copies field values into
 * mCurrentTest, which the activity also holds. After page two it hands the test and a per-question
 * mark to the activity and asks it to open the question screen.
 */
package com.prilerio.eval.ui.creator.test

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputEditText
import com.prilerio.eval.R
import com.prilerio.eval.base.BaseFragment
import com.prilerio.eval.data.BoardClassSubjectModel
import com.prilerio.eval.data.RtSection
import com.prilerio.eval.data.RtTest
import com.prilerio.eval.data.source.local.EvalDatabase
import com.prilerio.eval.data.source.local.SessionManager
import com.prilerio.eval.databinding.FragmentCreateTestBinding
import com.prilerio.eval.ui.creator.CreateTestViewModel
import com.prilerio.eval.ui.creator.TestCreationActivity
import com.prilerio.eval.util.Constants
import com.prilerio.eval.util.DateUtility
import com.prilerio.eval.util.InputFilterMinMax
import com.prilerio.eval.util.Utility
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Its state is built across lifecycle callbacks in a fixed order: onCreateView parses board data
 * and starts observing the loaded test, onActivityCreated fills and wires the spinners and
 * buttons, and showTestContent switches pages on each Next or Previous click.
 */
class CreateTestFragment : BaseFragment() {

    var fragmentCreateTestBinding: FragmentCreateTestBinding? = null
    /**
     * Current form page: 0 shows the first scroll view and 1 the second. The value 2 exists only
     * briefly, while showTestContent finishes the form, hands it over and sets this back to 0.
     */
    private var step = 0

    // Getter renamed so it does not clash with Fragment.getActivity()
    @get:JvmName("getActivity_2")
    lateinit var activity: TestCreationActivity
    /**
     * Built in onCreateView from the board JSON in SessionManager. Entry i of each spinner list
     * below matches index i - 1 here, because index 0 of every spinner list is a placeholder.
     */
    lateinit var boardData: BoardClassSubjectModel
    /**
     * The test being edited. It starts as the activity's currentTest, is replaced by a test loaded
     * through the view model, and that test is handed back to the activity, so after each of these
     * steps both refer to the same object.
     */
    lateinit var mCurrentTest: RtTest

    @field:Inject
    lateinit var evalDatabase: EvalDatabase

    /**
     * Read in onCreateView for the board JSON and later for the saved board, class and subject
     * names, so it must be injected before onCreateView runs.
     */
    @field:Inject
    lateinit var sessionManager: SessionManager

    /**
     * Used by the viewModels delegate below the first time viewModel is read, which happens in
     * onCreateView.
     */
    @field:Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: CreateTestViewModel by viewModels { viewModelFactory }

    var CLASSES = arrayOf("1", "2", "3", "4")

    /**
     * Backing list of the board spinner's adapter: the placeholder at 0, then board names in
     * boardData order. Positions are found with indexOf on this list, so a repeated name always
     * maps to its first entry.
     */
    var boardList = ArrayList<String>()
    /**
     * Backing list of the class spinner. When the board changes it is cleared and refilled in
     * place, and notifyDataSetChanged is then called so the spinner shows the new entries.
     */
    var classList = ArrayList<String>()
    /**
     * Backing list of the subject spinner, refilled in place by showSubjects for the chosen board
     * and class.
     */
    var subjectList = ArrayList<String>()
    /**
     * Set by the spinner listeners and by the Next button. Picking a placeholder sets it false,
     * but on page one and page two the Next handler sets it again on every branch of its checks
     * before deciding whether to advance.
     */
    var isValidData = true

    private fun getDate() {
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_create_test, container, false)
        // The cast throws ClassCastException under any other host activity. Later code needs
        // TestCreationActivity members such as mTestId, currentTest, progressLayout and
        // gotoAddQuestionsFragment.
        activity = getActivity() as TestCreationActivity
        // KotlinJsonAdapterFactory lets Moshi map the JSON onto BoardClassSubjectModel by
        // reflection over its Kotlin properties.
        var moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        var jsonAdapter: JsonAdapter<BoardClassSubjectModel> =
            moshi.adapter(BoardClassSubjectModel::class.java)
        // Malformed JSON makes fromJson throw. A JSON null makes it return null, and the !! then
        // throws.
        boardData =
            jsonAdapter.fromJson(sessionManager.getBoardJson())!!

        Timber.e("BoardData=" + sessionManager.boardName)
        Timber.e("ClassData=" + sessionManager.className)
        Timber.e("SubjectData=" + sessionManager.subjectName)
        // Registered here, before onActivityCreated calls loadRtTestsById, so the loaded test
        // reaches this observer. It is tied to viewLifecycleOwner, so it stops when the fragment's
        // view is destroyed.
        viewModel.liveRtTest.observe(viewLifecycleOwner, object : Observer<RtTest> {

            override fun onChanged(it: RtTest?) {
                // Question and answer names in the first section are passed through
                // Utility.stringDecode in place before the test is used. The loaded test must have
                // at least one section, or the index throws.
                for (question in it!!.sections!![0].questionList) {
                    question.queName = Utility.stringDecode(question.queName)
                    for (ans in question.answers) {
                        ans.ansName = Utility.stringDecode(ans.ansName)
                    }
                }
                // The loaded test replaces the one taken from the activity in onActivityCreated
                // and is then handed back to the activity.
                mCurrentTest = it
                activity?.currentTest = mCurrentTest
                // Every field is filled from the loaded test, both dates included, so the page-one
                // and page-two checks pass for an existing test without retyping anything.
                requireView().findViewById<TextInputEditText>(R.id.edt_noofq)
                    .setText(mCurrentTest?.sections!![0].questionList?.size.toString())
                requireView().findViewById<TextInputEditText>(R.id.etxt_duration)
                    .setText(mCurrentTest?.totalTimeInMinute.toString())
                requireView().findViewById<TextInputEditText>(R.id.etxt_total_marks)
                    .setText(mCurrentTest?.totalMarks.toString())
                requireView().findViewById<TextInputEditText>(R.id.etxt_testname)
                    .setText(mCurrentTest?.testName.toString())
                requireView().findViewById<TextInputEditText>(R.id.etxt_publication)
                    .setText(mCurrentTest?.publication.toString())
                requireView().findViewById<TextInputEditText>(R.id.etxt_topic)
                    .setText(mCurrentTest?.topic.toString())

                requireView().findViewById<TextView>(R.id.edt_from_date)
                    .setText(DateUtility.convertLongToTime(mCurrentTest.fromDate).toString())
                requireView().findViewById<TextView>(R.id.edt_to_date)
                    .setText(DateUtility.convertLongToTime(mCurrentTest.toDate).toString())
                // The progress overlay shown in onActivityCreated before the load is hidden here,
                // once the data has arrived.
                activity?.progressLayout!!
                    .setVisibility(View.GONE)
            }

        })
        val editText = view.findViewById<TextInputEditText>(R.id.edt_noofq)
        // setFilters replaces any input filters the layout declared on this field with this single
        // one.
        editText.setFilters(
            arrayOf<InputFilter>(
                InputFilterMinMax(
                    1,
                    50
                )
            )
        )
        return view

    }

    /**
     * Fills the spinners from boardData and the names saved in SessionManager, preselects them,
     * and wires the spinner listeners and the Previous and Next buttons. It uses activity and
     * boardData, so onCreateView must have run first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A test id longer than one character means an existing test is opened. The overlay is
        // shown and the load is started, and the result arrives in the observer set up in
        // onCreateView.
        if (activity.mTestId.length > 1) {
            activity!!.progressLayout!!.setVisibility(View.VISIBLE)
            viewModel.loadRtTestsById(activity.mTestId)
        }
        // Throws if the activity has no current test. For a loaded test, this object is replaced
        // later when the observer fires.
        mCurrentTest = (activity.currentTest)!!
        boardList.add("Select Board")

        for (data in boardData!!.boardList) {
            boardList.add(data.boardName)
        }
        // The saved board name is found by its position. A name missing from the list gives -1,
        // which is treated as the placeholder, so no class or subject entries are added.
        var boardPos = boardList.indexOf(sessionManager.boardName.toString()).coerceAtLeast(0)

        classList.add("Select Class")

        // Classes are listed only for a real board. For example, if boardList is [placeholder, A,
        // B] and the saved board is B, boardPos is 2 and the classes come from
        // boardData.boardList[1].
        if (boardPos > 0) {
            for (data in boardData!!.boardList.get(boardPos - 1).classList) {
                classList.add(data.className)
            }
        }
        // A saved class that is missing from the list gives -1 here. The classPos > 0 test below
        // treats -1 like the placeholder and adds no subjects.
        var classPos = classList.indexOf(sessionManager.className.toString())

        subjectList.add("Select Subject")
        if (boardPos > 0 && classPos > 0) {
            for (data in boardData!!.boardList.get(boardPos - 1).classList.get(classPos - 1).subjectList) {
                subjectList.add(data.subjectName)
            }
        }

        var subjectPos = subjectList.indexOf(sessionManager.subjectName.toString())
        // Each adapter is built on the list object itself, so clearing and refilling that list and
        // then calling notifyDataSetChanged changes what its spinner shows.
        var adapter: ArrayAdapter<String> = ArrayAdapter<String>(
            activity!!,
            android.R.layout.simple_spinner_dropdown_item, boardList
        )
        var adpterClass: ArrayAdapter<String> = ArrayAdapter<String>(
            activity!!,
            android.R.layout.simple_spinner_dropdown_item, classList
        )
        var adpterSubject: ArrayAdapter<String> = ArrayAdapter<String>(
            activity!!,
            android.R.layout.simple_spinner_dropdown_item, subjectList
        )
        // Rebuilds the subject list for the chosen board and class. A saved subject missing from it
        // is cleared and the placeholder is selected.
        fun showSubjects() {
            subjectList.clear()
            subjectList.add("Select Subject")
            // A real class entry exists only after boardPos was set to a real board, so a classPos
            // above 0 means boardPos - 1 points into boardData.boardList.
            if (classPos > 0) {
                for (data in boardData.boardList.get(boardPos - 1).classList.get(classPos - 1).subjectList) {
                    subjectList.add(data.subjectName)
                }
            }
            // The saved subject stays selected if the new class also offers it. Otherwise it is
            // cleared in both the test and the session, so the page-one check asks for a subject
            // again.
            subjectPos = subjectList.indexOf(sessionManager.subjectName.toString())
            if (subjectPos < 1) {
                subjectPos = 0
                mCurrentTest.subject = ""
                sessionManager.setSubjectName("")
            }
            adpterSubject.notifyDataSetChanged()
            requireView().findViewById<AppCompatSpinner>(R.id.spn_subject)!!.setSelection(subjectPos)
        }
        // Adapters are attached before the preselections below, because setSelection picks a
        // position in the adapter's data.
        requireView().findViewById<AppCompatSpinner>(R.id.spn_board)!!.setAdapter(adapter)
        requireView().findViewById<AppCompatSpinner>(R.id.spn_class)!!.setAdapter(adpterClass)
        requireView().findViewById<AppCompatSpinner>(R.id.spn_subject)!!.setAdapter(adpterSubject)
        requireView().findViewById<AppCompatSpinner>(R.id.spn_board)!!.setSelection(boardPos)
        requireView().findViewById<AppCompatSpinner>(R.id.spn_class)!!.setSelection(classPos)

        requireView().findViewById<AppCompatSpinner>(R.id.spn_subject)!!.setSelection(subjectPos)

        requireView().findViewById<AppCompatSpinner>(R.id.spn_class)!!
            .setOnItemSelectedListener(object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    p3: Long
                ) {
                    // Position 0 is the placeholder. Picking it only marks the form invalid; the
                    // test's earlier class and the subject list stay as they were.
                    if (position == 0) {
                        isValidData = false
                    } else {
                        isValidData = true

                       // The class name is stored in the test and the session. classPos is then
                       // looked up again from the session value, so showSubjects lists that
                       // class's subjects.
                       mCurrentTest.className = parent?.getItemAtPosition(position).toString()
                        sessionManager.setClassName(mCurrentTest.className)
                        classPos = classList.indexOf(sessionManager.className.toString())
                        showSubjects()


                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    isValidData = false
                }

            })
        requireView().findViewById<AppCompatSpinner>(R.id.spn_board)!!
            .setOnItemSelectedListener(object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    p3: Long
                ) {
                    // A real board is saved, classList is rebuilt from that board's classes, and
                    // the saved class is kept only if the new board has a class with the same
                    // name. Otherwise the class is cleared in both the test and the session.
                    // showSubjects then rebuilds the subjects the same way, so a board change
                    // carries down to class and subject.
                    if (position == 0) {
                        isValidData = false
                    } else {
                        isValidData = true
                        mCurrentTest.boardName = parent?.getItemAtPosition(position).toString()
                        sessionManager.setBoardName(mCurrentTest.boardName)
                        // Because the adapter shows boardList itself, the index found here equals
                        // position. For example, picking the second real board gives 2 and reads
                        // boardData.boardList[1].
                        boardPos = boardList.indexOf(sessionManager.boardName.toString())
                        classList.clear()
                        classList.add("Select Class")
                        for (data in boardData.boardList.get(boardPos - 1).classList) {
                            classList.add(data.className)
                        }
                        classPos = classList.indexOf(sessionManager.className.toString())
                        if (classPos < 1) {
                            classPos = 0
                            mCurrentTest.className = ""
                            sessionManager.setClassName("")
                        }
                        adpterClass.notifyDataSetChanged()
                        requireView().findViewById<AppCompatSpinner>(R.id.spn_class)!!.setSelection(classPos)
                        showSubjects()


                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    isValidData = false
                }

            })
        requireView().findViewById<AppCompatSpinner>(R.id.spn_subject)!!
            .setOnItemSelectedListener(object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    p3: Long
                ) {
                    if (position == 0) {
                        isValidData = false
                    } else {
                        isValidData = true
                        // Subject is the last of the linked choices, so it is only stored and
                        // nothing below it is rebuilt.
                        mCurrentTest.subject = parent?.getItemAtPosition(position).toString()
                        sessionManager.setSubjectName(mCurrentTest.subject)
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    isValidData = false
                }

            })
        requireView().findViewById<Button>(R.id.btn_previous)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The step goes back one page, never below the first, and that page is shown.
                    if (step > 0)
                        step--
                    showTestContent()
                }

            })
        // Previous starts hidden on the first page. showTestContent makes it visible once step
        // reaches 1.
        requireView().findViewById<Button>(R.id.btn_previous).setVisibility(View.INVISIBLE)
        requireView().findViewById<Button>(R.id.btn_next)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Page one checks the three choices first, then total marks, duration and
                    // question count, in that order. The first empty field gets a Required error
                    // and focus and ends the chain. Only non-blank text is checked, not whether it
                    // is a number.
                    if (step == 0) {
                        // The !! throw if the test's board, class or subject is null rather than
                        // empty. The listeners and showSubjects store non-null strings there.
                        if (mCurrentTest.boardName!!.isEmpty()) {
                            isValidData = false
                            Toast.makeText(
                                activity,
                                "Please Select Board",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (mCurrentTest.className!!.isEmpty()) {
                            isValidData = false
                            Toast.makeText(
                                activity,
                                "Please Select Class",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (mCurrentTest.subject!!.isEmpty()) {
                            isValidData = false
                            Toast.makeText(
                                activity,
                                "Please Select Subject",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            isValidData = true
                            val marks: String =
                                requireView().findViewById<TextInputEditText>(R.id.etxt_total_marks).text.toString()
                            if (marks.trim().length > 0) {
                                requireView().findViewById<TextInputEditText>(R.id.etxt_total_marks)
                                    .setError(null)
                                val time: String =
                                    requireView().findViewById<TextInputEditText>(R.id.etxt_duration).text.toString()
                                if (time.trim().length > 0) {
                                    requireView().findViewById<TextInputEditText>(R.id.etxt_duration)
                                        .setError(null)
                                    val noofquestions: String =
                                        requireView().findViewById<TextInputEditText>(R.id.edt_noofq).text.toString()
                                    if (noofquestions.trim().length > 0) {
                                        isValidData = true
                                        requireView().findViewById<TextInputEditText>(R.id.edt_noofq)
                                            .setError(null)

                                    } else {
                                        requireView().findViewById<TextInputEditText>(R.id.edt_noofq)
                                            .setError("Required")
                                        requireView().findViewById<TextInputEditText>(R.id.edt_noofq)
                                            .requestFocus()
                                        isValidData = false
                                    }
                                } else {
                                    requireView().findViewById<TextInputEditText>(R.id.etxt_duration)
                                        .setError("Required")
                                    requireView().findViewById<TextInputEditText>(R.id.etxt_duration)
                                        .requestFocus()
                                    isValidData = false
                                }

                            } else {
                                requireView().findViewById<TextInputEditText>(R.id.etxt_total_marks)
                                    .setError("Required")
                                requireView().findViewById<TextInputEditText>(R.id.etxt_total_marks)
                                    .requestFocus()
                                isValidData = false
                            }

                        }

                    }
                    // Runs only when step was already 1 before this click, because step changes
                    // only at the end of the handler. Test name, publication, topic, from date and
                    // to date are checked in order with the same Required-and-focus handling. The
                    // two date fields are TextViews filled by the pickers.
                    if (step == 1) {
                        val testname: String =
                            requireView().findViewById<TextInputEditText>(R.id.etxt_testname).text.toString()
                        if (testname.trim().length > 0) {
                            isValidData = true
                            requireView().findViewById<TextInputEditText>(R.id.etxt_testname)
                                .setError(null)
                            val publication: String =
                                requireView().findViewById<TextInputEditText>(R.id.etxt_publication).text.toString()
                            if (publication.trim().length > 0) {
                                requireView().findViewById<TextInputEditText>(R.id.etxt_publication)
                                    .setError(null)
                                val topic: String =
                                    requireView().findViewById<TextInputEditText>(R.id.etxt_topic).text.toString()
                                if (topic.trim().length > 0) {
                                    requireView().findViewById<TextInputEditText>(R.id.etxt_topic)
                                        .setError(null)
                                    val fromdate: String =
                                        requireView().findViewById<TextView>(R.id.edt_from_date).text.toString()
                                    if (fromdate.trim().length > 0) {
                                        isValidData = true
                                        requireView().findViewById<TextView>(R.id.edt_from_date)
                                            .setError(null)
                                        val todate: String =
                                            requireView().findViewById<TextView>(R.id.edt_to_date).text.toString()
                                        if (todate.trim().length > 0) {
                                            isValidData = true
                                            requireView().findViewById<TextView>(R.id.edt_to_date)
                                                .setError(null)
                                        } else {
                                            requireView().findViewById<TextView>(R.id.edt_to_date)
                                                .setError("Required")
                                            requireView().findViewById<TextView>(R.id.edt_to_date)
                                                .requestFocus()
                                            isValidData = false
                                        }
                                    } else {
                                        requireView().findViewById<TextView>(R.id.edt_from_date)
                                            .setError("Required")
                                        requireView().findViewById<TextView>(R.id.edt_from_date)
                                            .requestFocus()
                                        isValidData = false
                                    }
                                } else {
                                    requireView().findViewById<TextInputEditText>(R.id.etxt_topic)
                                        .setError("Required")
                                    requireView().findViewById<TextInputEditText>(R.id.etxt_topic)
                                        .requestFocus()
                                    isValidData = false
                                }
                            } else {
                                requireView().findViewById<TextInputEditText>(R.id.etxt_publication)
                                    .setError("Required")
                                requireView().findViewById<TextInputEditText>(R.id.etxt_publication)
                                    .requestFocus()
                                isValidData = false
                            }

                        } else {
                            requireView().findViewById<TextInputEditText>(R.id.etxt_testname)
                                .setError("Required")
                            requireView().findViewById<TextInputEditText>(R.id.etxt_testname)
                                .requestFocus()
                            isValidData = false
                        }
                    }
                    // Advancing from 0 to 1 shows page two. Advancing from 1 to 2 makes
                    // showTestContent finish the form and reset step to 0.
                    if (isValidData) {
                        step++
                        showTestContent()
                    }
                }

            })

    }


    /**
     * Shows the page for the current step and copies form values into mCurrentTest. It also sets
     * the date-field click listeners again on every call, replacing the earlier ones. mCurrentTest
     * and the fragment's view must both exist when it runs.
     */
    private fun showTestContent() {

        val myFromDataPickerListener: DatePickerDialog.OnDateSetListener =
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                    // getInstance starts from the current moment and only year, month and day are
                    // replaced, so the stored timestamp keeps the current time of day.
                    val myCalendar = Calendar.getInstance()
                    myCalendar.set(Calendar.YEAR, year)
                    myCalendar.set(Calendar.MONTH, month)
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val myFormat = "dd/MM/yyyy"
                    val dateFormat = SimpleDateFormat(myFormat, Locale.ENGLISH)
                    requireView().findViewById<TextView>(R.id.edt_from_date)
                        .setText(dateFormat.format(myCalendar.time))
                    // The field shows dd/MM/yyyy text, while the test stores the same moment as
                    // epoch milliseconds.
                    val mTimestamp: Long = myCalendar.getTimeInMillis()
                    println(mTimestamp)
                    mCurrentTest.fromDate = mTimestamp
                    // An end date that is not on a later day than the new start date is cleared.
                    val day = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                    // yyyyMMdd strings have a fixed width, so comparing them as strings gives date
                    // order. An end date on the same day as the new start date gives two equal
                    // strings, so the field is cleared. Only the text is cleared and toDate keeps
                    // its old value, but the empty field stops page two from passing until a new
                    // end date is picked.
                    if (day.format(mCurrentTest.toDate) <= day.format(mTimestamp))
                        requireView().findViewById<TextView>(R.id.edt_to_date).setText("")

                }

            }
        val myToDataPickerListener: DatePickerDialog.OnDateSetListener =
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                    val myCalendar = Calendar.getInstance()
                    myCalendar.set(Calendar.YEAR, year)
                    myCalendar.set(Calendar.MONTH, month)
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    val myFormat = "dd/MM/yyyy"
                    val dateFormat = SimpleDateFormat(myFormat, Locale.ENGLISH)
                    requireView().findViewById<TextView>(R.id.edt_to_date)
                        .setText(dateFormat.format(myCalendar.time))
                    val mTimestamp: Long = myCalendar.getTimeInMillis()
                    println(mTimestamp)
                    // Only the end date is stored here. The picker's minimum date keeps it at
                    // least one day after fromDate.
                    mCurrentTest.toDate = mTimestamp

                }

            }
        requireView().findViewById<TextView>(R.id.edt_from_date)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    Log.e(TAG, "edt_from_date")
                    val c = Calendar.getInstance()
                    // The start-date picker opens on today, and its minimum date is the current
                    // moment, so earlier days cannot be chosen.
                    val picker = DatePickerDialog(
                        activity!!,
                        myFromDataPickerListener,
                        c[Calendar.YEAR],
                        c[Calendar.MONTH],
                        c[Calendar.DAY_OF_MONTH]
                    )
                    picker.datePicker.setMinDate(c.getTimeInMillis())
                    picker.show()
                }
            })
        requireView().findViewById<TextView>(R.id.edt_to_date)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    Log.e(TAG, "edt_to_date")
                    val c = Calendar.getInstance()
                    // The end-date picker opens on tomorrow.
                    c.add(Calendar.DATE, 1)
                    // The old end-date text and its error are cleared before the picker opens.
                    // Closing the picker without choosing leaves the field empty, and page two
                    // will not pass.
                    requireView().findViewById<TextView>(R.id.edt_to_date).setText("")
                    requireView().findViewById<TextView>(R.id.edt_to_date).setError(null)
                    val picker = DatePickerDialog(
                        activity!!,
                        myToDataPickerListener,
                        c[Calendar.YEAR],
                        c[Calendar.MONTH],
                        c[Calendar.DAY_OF_MONTH]
                    )
                    // 24 * 60 * 60 * 1000 is 86,400,000 ms, which is one day, so the earliest end
                    // date is one day after fromDate. This product fits in an Int before plus
                    // widens it to Long.
                    picker.datePicker.setMinDate(mCurrentTest.fromDate.plus(24 * 60 * 60 * 1000))
                    picker.show()
                }
            })

        if (step == 0) {
            requireView().findViewById<ScrollView>(R.id.scrollViewStep1).visibility = View.VISIBLE
            requireView().findViewById<ScrollView>(R.id.scrollViewStep2).visibility = View.INVISIBLE

        }
        if (step == 1) {
            requireView().findViewById<ScrollView>(R.id.scrollViewStep1).visibility = View.INVISIBLE
            requireView().findViewById<ScrollView>(R.id.scrollViewStep2).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_selected_subject).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_selected_topic).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_selected_class).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_previous).setVisibility(View.VISIBLE)
            if (mCurrentTest.testId!!.isEmpty()) {
                val sectionArrayList: ArrayList<RtSection> = ArrayList<RtSection>()
                val rtSection = RtSection()
                rtSection.sectionName = "1"
                // trim { it <= ' ' } removes leading and trailing spaces and control characters
                // before parsing.
                rtSection.sectionMarks =
                    requireView().findViewById<TextInputEditText>(R.id.etxt_total_marks)?.text.toString()
                        .trim { it <= ' ' }.toDouble()
                rtSection.sectionTime =
                    requireView().findViewById<TextInputEditText>(R.id.etxt_duration).text.toString()
                        .trim { it <= ' ' }.toInt()
                rtSection.totalNumberOfQuestions =
                    requireView().findViewById<TextInputEditText>(R.id.edt_noofq).text.toString()
                        .trim { it <= ' ' }.toInt()
                sectionArrayList.add(rtSection)
                mCurrentTest.sections = sectionArrayList
                // The test-level marks and time repeat the single section's values, so the two
                // agree after this page.
                mCurrentTest.totalMarks = (
                    requireView().findViewById<TextInputEditText>(R.id.etxt_total_marks).text.toString()
                        .trim { it <= ' ' }.toDouble()
                )
                mCurrentTest.totalTimeInMinute = (
                    requireView().findViewById<TextInputEditText>(R.id.etxt_duration).text.toString()
                        .trim { it <= ' ' }.toInt()
                )
                mCurrentTest.mode = Constants.TEST_MODE.DRAFT.name
                mCurrentTest.state = Constants.TEST_MODE.DRAFT.name
                mCurrentTest.type = Constants.TYPE.ACADEMIC.name
                Timber.e("TEst=" + mCurrentTest.toString())
            } else {
                // The loaded test must already have at least one section, and only index 0 is
                // updated.
                mCurrentTest.sections!![0].sectionName = "1"
                mCurrentTest.sections!![0].sectionMarks =
                    requireView().findViewById<TextInputEditText>(R.id.etxt_total_marks).text.toString()
                        .trim { it <= ' ' }.toDouble()
                mCurrentTest.sections!![0].sectionTime =
                    requireView().findViewById<TextInputEditText>(R.id.etxt_duration).text.toString()
                        .trim { it <= ' ' }.toInt()
                mCurrentTest.sections!![0].totalNumberOfQuestions =
                    requireView().findViewById<TextInputEditText>(R.id.edt_noofq).text.toString()
                        .trim { it <= ' ' }.toInt()
                mCurrentTest.totalMarks =
                    requireView().findViewById<TextInputEditText>(R.id.etxt_total_marks).text.toString()
                        .trim { it <= ' ' }.toDouble()
                mCurrentTest.totalTimeInMinute =
                    requireView().findViewById<TextInputEditText>(R.id.etxt_duration).text.toString()
                        .trim { it <= ' ' }.toInt()

                mCurrentTest.mode = Constants.TEST_MODE.DRAFT.name
                mCurrentTest.state = Constants.TEST_MODE.DRAFT.name
                mCurrentTest.type = Constants.TYPE.ACADEMIC.name
                Timber.e("elseTEst=" + mCurrentTest.toString())

            }


        } else if (step == 2) {
            // Page two is done. Board, class and subject are read from the spinners' current
            // selections, the text fields are trimmed into the test, and page one is made visible
            // again before the activity opens the question screen.
            Timber.e(
                "Subject=" + requireView().findViewById<AppCompatSpinner>(R.id.spn_subject)
                    .getSelectedItem().toString()
            )
            Timber.e(
                "Board=" + requireView().findViewById<AppCompatSpinner>(R.id.spn_board)
                    .getSelectedItem().toString()
            )
            Timber.e(
                "Class=" + requireView().findViewById<AppCompatSpinner>(R.id.spn_class)
                    .getSelectedItem().toString()
            )

            mCurrentTest.subject = requireView().findViewById<AppCompatSpinner>(R.id.spn_subject)
                .getSelectedItem().toString()
            mCurrentTest.className = requireView().findViewById<AppCompatSpinner>(R.id.spn_class)
                .getSelectedItem().toString()
            mCurrentTest.boardName = requireView().findViewById<AppCompatSpinner>(R.id.spn_board)
                .getSelectedItem().toString()

            requireView().findViewById<ScrollView>(R.id.scrollViewStep1).visibility = View.VISIBLE
            requireView().findViewById<ScrollView>(R.id.scrollViewStep2).visibility = View.INVISIBLE

            mCurrentTest.publication = requireView().findViewById<TextInputEditText>(
                R.id.etxt_publication
            ).text.toString().trim { it <= ' ' }
            mCurrentTest.topic =
                requireView().findViewById<TextInputEditText>(R.id.etxt_topic).text.toString()
                    .trim { it <= ' ' }
            mCurrentTest.testName = (
                requireView().findViewById<TextInputEditText>(R.id.etxt_testname).text.toString()
                    .trim { it <= ' ' })
            requireView().findViewById<Button>(R.id.btn_previous).setVisibility(View.VISIBLE)
            Timber.e("TEst=" + mCurrentTest.toString())
            // The test is handed over before gotoAddQuestionsFragment is called, so the activity
            // already holds it when it opens the next screen.
            activity.currentTest = mCurrentTest!!
            activity.gotoAddQuestionsFragment()
            // Resetting step means a later return to this fragment starts on page one. onResume
            // also sets it to 0.
            step = 0

            // Marks per question, rounded step by step down to one decimal place
            var markData:Double =
                mCurrentTest!!.totalMarks / (mCurrentTest!!.sections!![0].totalNumberOfQuestions.toDouble())
            markData = String.format(Locale.ENGLISH, "%.3f", markData).toDouble()
            markData = String.format(Locale.ENGLISH, "%.2f", markData).toDouble()
            markData = String.format(Locale.ENGLISH, "%.1f", markData).toDouble()
            Timber.e("MarkData=" + markData)
            activity.perQuestionMark = markData!!

        }
    }

    /**
     * Each resume sets step back to 0. If the activity has a toolbar, its navigation icon is set
     * to turn on the activity's isDirectBack flag and then ask the activity to handle back.
     */
    override fun onResume() {
        super.onResume()
        step = 0
        activity.myToolbar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                activity.isDirectBack = true
                activity.onBackPressed()
            }


        })


    }

    companion object {
        val TAG = "CreateTestFragment"
        val GET_CONTENT_REQUEST = 100

        /**
         * Creates the fragment with no arguments. Everything it needs comes from the host activity
         * and from the injected fields.
         */
        fun newInstance(): CreateTestFragment {
            return CreateTestFragment()
        }
    }
}
