/*
 * Runs the form for recording a follow-up on a school, hosted only by FollowupActivity, which
 * supplies the school id, the contact strings and an optional prefilled follow-up. onCreateView
 * binds the views, prefills from the host, wires the listeners and prepares location tracking.
 * onActivityCreated then fetches message templates, and handleResponse turns them into radio
 * buttons and checkboxes whose listeners fill the selection maps. On submit, the entered values
 * and the selection maps become a FollowUpModel that goes to the view model. A success replaces
 * this fragment with FollowUpFragment, and an error re-enables the button.
 */
package com.welrozo.android.fragment

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.akshardham.R
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.welrozo.android.activity.FollowupActivity
import com.welrozo.android.activity.RTInjection
import com.welrozo.android.centraldelegate.RTCentralDelegate
import com.welrozo.android.entity.FollowUpDetailsModel
import com.welrozo.android.entity.FollowUpModel
import com.welrozo.android.model.RTTeacher
import com.welrozo.android.model.template.CommunicationMessageModel
import com.welrozo.android.util.Log
import com.welrozo.android.util.NetworkStatus
import com.welrozo.android.util.RTSessionManager
import com.welrozo.android.viewmodel.FollowupViewModel

import io.reactivex.disposables.CompositeDisposable

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap

/**
 * The lateinit view fields are set in onCreateView, while mCompositeDisposable and mViewModel are
 * set only in onActivityCreated, so the fetch and submit paths depend on that lifecycle order.
 */
class AddFollowupFragment : Fragment() {
    private lateinit var rbgFollowupType: RadioGroup
    private lateinit var ll_school_response: LinearLayout
    private lateinit var rgb_response: RadioGroup
    private lateinit var rgb_contact: RadioGroup
    private lateinit var llContact: LinearLayout
    private lateinit var mAddFollowup: Button
    private lateinit var chkAdmin: CheckBox
    private lateinit var chkPrincipal: CheckBox
    private lateinit var chkTeacher: CheckBox
    private lateinit var chkSecurity: CheckBox
    private lateinit var chkOwner: CheckBox
    private lateinit var chkOther: CheckBox
    private lateinit var edtFollowupType: EditText
    private lateinit var edtFollowupName: EditText
    private lateinit var edtFollowupContact: EditText
    private lateinit var edtFollowupOtherMeet: EditText
    private lateinit var edtFollowupOtherMessage: EditText
    private lateinit var edtFollowupOtherLeadStatus: EditText
    private lateinit var edtFollowupExistSchool: EditText
    private lateinit var src_root: ScrollView
    private lateinit var tvNxtFollowupDatetime: TextView
    private lateinit var rcv_contact: RecyclerView
    private lateinit var btnDateTime: Button
    private lateinit var rbOnSite: RadioButton
    private lateinit var rbClear: Button
    private lateinit var ll_lead_status: LinearLayout
    private lateinit var ll_srm_status: LinearLayout
    private lateinit var mViewModel: FollowupViewModel
    private lateinit var mCompositeDisposable: CompositeDisposable
    private lateinit var rprms: RadioGroup.LayoutParams
    private lateinit var llprms: LinearLayout.LayoutParams
    /**
     * Each entry is split on ":" by the contact listener, with index 0 read as the name, index 1
     * as the contact and index 2 compared with a contact button's text; an entry with fewer than
     * three parts throws when a contact button is checked.
     */
    private lateinit var followUpModelList: ArrayList<String>
    private lateinit var inputModel: FollowUpModel
    var mCentralDelegate: RTCentralDelegate? = null
    var mSessionManager: RTSessionManager? = null
    private var mTeacher: RTTeacher? = null
    /**
     * Holds FOLLOW_UP_LEAD_STATUS templates by id; being a TreeMap, the buttons made from it
     * appear in ascending id order.
     */
    val responseMap = TreeMap<Int, String>()
    /**
     * Filled and emptied by the check listeners of the radio buttons in rgb_response; because
     * RadioGroup unchecks the previous button, it normally holds at most one entry.
     */
    val selectResponseMap = HashMap<Int, String>()
    /**
     * Holds FOLLOW_UP_INSTITUTE_STATUS templates, which become checkboxes in ll_lead_status;
     * selectedStatusMap can hold any number of checked ones.
     */
    val statusMap = HashMap<Int, String>()
    val selectedStatusMap = HashMap<Int, String>()
    /**
     * Holds FOLLOW_UP_EXISTING_SCHOOL templates, which become checkboxes in ll_srm_status; the
     * paired selected map tracks the checked ones.
     */
    val existingSchoolMap = TreeMap<Int, String>()
    val selectedExistingSchoolMap = HashMap<Int, String>()
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Written by the location callback or by the last-known-location lookup; a latitude of exactly
     * 0.0 is read at submit as no fix received.
     */
    private var mLatitude: Double = 0.0
    private var mLongitude: Double = 0.0
    private var mLocationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null
    private var mLocation: Location? = null
    private var mLocationManager: LocationManager? = null
    private var networkStatus: NetworkStatus? = null
    /**
     * Both values are in milliseconds and feed the LocationRequest built in startLocationSetup.
     */
    private val UPDATE_INTERVAL = (2 * 1000).toLong()
    private val FASTEST_INTERVAL: Long = 3000
    /**
     * Reset to true on every submit click; each failed check sets it false without returning, so
     * all error marks and toasts appear together.
     */
    private var isFollowupOk = true
    private val TAG = "AddFollowupFragment"
    private var locationManager: LocationManager? = null
    private var listener:LocationListener? = null
    /**
     * Progress dialog
     */
    private var pDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.add_followup_fragment, container, false)
        // Keeps the soft keyboard hidden when the form first opens.
        activity?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The casts to FollowupActivity here and below throw ClassCastException under any other
        // host.
        followUpModelList = (activity as FollowupActivity).contacts
        networkStatus = NetworkStatus(activity)
        rgb_contact = view.findViewById(R.id.rgb_contact)
        rbgFollowupType = view.findViewById(R.id.rbgrp_followup_type)
        ll_school_response = view.findViewById(R.id.ll_school_response)
        rgb_response = view.findViewById(R.id.rgb_response)
        ll_lead_status = view.findViewById(R.id.ll_lead_status)
        ll_srm_status = view.findViewById(R.id.ll_srm_status)
        edtFollowupName = view.findViewById(R.id.edt_followup_person)
        edtFollowupContact = view.findViewById(R.id.edt_followup_contact)
        edtFollowupType = view.findViewById(R.id.edt_other_followup_type)
        edtFollowupOtherMeet = view.findViewById(R.id.edt_other_meet_type)
        edtFollowupOtherMessage = view.findViewById(R.id.edt_other_school_status)
        edtFollowupOtherLeadStatus = view.findViewById(R.id.edt_lead_status_other)
        edtFollowupExistSchool = view.findViewById(R.id.edt_exist_school_other)
        tvNxtFollowupDatetime = view.findViewById(R.id.tv_next_followup_datetime)
        src_root = view.findViewById(R.id.src_root)
        rbClear = view.findViewById(R.id.rb_clear)
        rcv_contact = view.findViewById(R.id.rcv_contact)
        btnDateTime = view.findViewById(R.id.btn_select_datetime)
        rbOnSite = view.findViewById(R.id.rb_onsite)
        mAddFollowup=view.findViewById(R.id.btn_add_followup)
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!! as Activity)

        // The contact list adapter is attached only in this branch, so without a prefilled
        // follow-up the RecyclerView shows nothing.
        if ((activity as FollowupActivity).followUpModel != null) {
            var followUpModel = (activity as FollowupActivity).followUpModel
            edtFollowupName.setText(followUpModel!!.follow_up_person)
            edtFollowupContact.setText(followUpModel.follow_up_contact)
            rcv_contact.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
            rcv_contact.adapter = MyAdapter(activity!!, followUpModelList)
        }
        rbClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Clearing the group unchecks the selected response, and its listener then removes
                // the entry from selectResponseMap.
                rgb_response.clearCheck()
            }
        })
        // Copies name and contact from the entry whose third field equals the checked button's
        // text, ignoring case; when several entries match, the loop keeps going and the last one
        // wins.
        rgb_contact.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                var chkButton = rgb_contact.findViewById<RadioButton>(p1)
                if (chkButton.isChecked) {
                    for (mapKey in followUpModelList) {
                        var contact = mapKey.split(":")
                        var name = contact.get(0)
                        if (contact.get(2).equals(chkButton.text.toString(), true)) {
                            edtFollowupName.setText(name)
                            edtFollowupContact.setText(contact.get(1))
                        }
                    }
                }
            }
        })
        mAddFollowup.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if(networkStatus!!.isNetworkEnabled()) {
                    isFollowupOk=true
                // indexOfChild gives -1 when no button is checked; the first child is then used
                // only so later lines have a button to read, and the model built from it is not
                // submitted.
                var frbId = rbgFollowupType.indexOfChild(rbgFollowupType.findViewById(rbgFollowupType.checkedRadioButtonId))
                var frbButton:RadioButton
                if(frbId==-1){
                    isFollowupOk=false
                    frbButton=rbgFollowupType.getChildAt(0) as RadioButton
                    Toast.makeText(activity!!, "Please Check Step 1", Toast.LENGTH_SHORT).show()
                    rbgFollowupType.requestFocus()
                }else
                    frbButton= rbgFollowupType.getChildAt(frbId) as RadioButton
                var cbId = rgb_contact.indexOfChild(rgb_contact.findViewById(rgb_contact.checkedRadioButtonId))
                var cbButton:RadioButton
                if(cbId==-1){
                    isFollowupOk=false
                    cbButton=rgb_contact.getChildAt(0) as RadioButton
                    Toast.makeText(activity!!, "Please Check Step 2", Toast.LENGTH_SHORT).show()
                    rgb_contact.requestFocus()
                }else
                     cbButton=rgb_contact.getChildAt(cbId) as RadioButton
                  //input model
                inputModel = FollowUpModel()
                inputModel.school_id = (activity as FollowupActivity).mSchoolId
                // The compare is case-sensitive; only a button whose text is exactly "OTHER" makes
                // the typed type required.
                if(frbButton.text.toString().equals("OTHER")){
                    if(edtFollowupType.text.toString().length>0){
                        inputModel.follow_up_type = edtFollowupType.text.toString()
                        edtFollowupType.error=null
                        edtFollowupType.clearFocus()
                    }else{
                        edtFollowupType.error="Required"
                        edtFollowupType.requestFocus()
                        isFollowupOk=false
                    }
                }else
                inputModel.follow_up_type = frbButton.text.toString()
                // Person and contact are optional, and an empty field is stored as an empty string
                // rather than left unset.
                if(edtFollowupName.text.toString().length>0){
                    inputModel.setFollow_up_person(edtFollowupName.text.toString())
                    edtFollowupName.error=null
                    edtFollowupName.clearFocus()}
                else{
                    inputModel.setFollow_up_person("")
                }
                if(edtFollowupContact.text.toString().length>0){
                    inputModel.setFollow_up_contact(edtFollowupContact.text.toString())
                    edtFollowupContact.error=null
                    edtFollowupContact.clearFocus()
                }else {
                    inputModel.setFollow_up_contact("")
                }
                // The role comes from the checked contact button, and choosing "OTHER" makes the
                // typed role required.
                if(cbButton.text.toString().equals("OTHER")) {
                    if (edtFollowupOtherMeet.text.toString().length > 0) {
                        inputModel.setFollow_up_person_role(edtFollowupOtherMeet.text.toString())
                        edtFollowupOtherMeet.error = null
                        edtFollowupOtherMessage.clearFocus()
                    } else {
                        edtFollowupOtherMeet.error = "Required"
                        edtFollowupOtherMeet.requestFocus()
                        isFollowupOk = false
                    }
                }else
                inputModel.setFollow_up_person_role(cbButton.text.toString())
                var detailsModelResponse: FollowUpDetailsModel
                // One row per selected template id, each carrying the shared typed note; with id
                // 12 selected and an empty note, one row is added with id 12 and message
                // "Response: ".
                for (entry in selectResponseMap.entries) {
                    detailsModelResponse= FollowUpDetailsModel()
                    detailsModelResponse.setCommunication_message_id(entry.key)
                    detailsModelResponse.setOther_message("Response: "+edtFollowupOtherMessage.text.toString())
                    inputModel.getFollowupDetails().add(detailsModelResponse)
                }
                // A response typed with none selected is a row of its own, without a template id.
                if(selectResponseMap.size==0 && edtFollowupOtherMessage.text.length>0) {
                    detailsModelResponse= FollowUpDetailsModel()
                    detailsModelResponse.setOther_message("Response: "+edtFollowupOtherMessage.text.toString())
                    inputModel.getFollowupDetails().add(detailsModelResponse)
                }
                // Step 3 passes only with a selected response or a typed response note.
                if(selectResponseMap.size==0 && edtFollowupOtherMessage.text.length<1) {
                    isFollowupOk=false
                    Toast.makeText(activity!!, "Please Check Step 3", Toast.LENGTH_SHORT).show()
                    src_root.fullScroll(View.FOCUS_UP)
                }
                // Lead-status and existing-school selections are optional. They add rows with
                // their own prefixes to the same followupDetails list, as does a note typed with
                // none selected.
                var detailLeadStatus: FollowUpDetailsModel
                // Every checked box gets its own row with the same note; boxes 4 and 9 with note
                // "warm" give two rows, both "Lead status: warm", with ids 4 and 9.
                for (entry in selectedStatusMap.entries) {
                    detailLeadStatus = FollowUpDetailsModel()
                    detailLeadStatus.setCommunication_message_id(entry.key)
                    detailLeadStatus.setOther_message("Lead status: " + edtFollowupOtherLeadStatus.text.toString())
                    inputModel.getFollowupDetails().add(detailLeadStatus)
                }
                if (selectedStatusMap.size == 0 && edtFollowupOtherLeadStatus.text.length > 0) {
                    detailLeadStatus = FollowUpDetailsModel()
                    detailLeadStatus.setOther_message("Lead status: " + edtFollowupOtherLeadStatus.text.toString())
                    inputModel.getFollowupDetails().add(detailLeadStatus)
                }
                var detailExistSchool: FollowUpDetailsModel
                for (entry in selectedExistingSchoolMap.entries) {
                    detailExistSchool = FollowUpDetailsModel()
                    detailExistSchool.setCommunication_message_id(entry.key)
                    detailExistSchool.setOther_message("school followup: " + edtFollowupExistSchool.text.toString())
                    inputModel.getFollowupDetails().add(detailExistSchool)
                }
                if (selectedExistingSchoolMap.size == 0 && edtFollowupExistSchool.text.length > 0) {
                    detailExistSchool = FollowUpDetailsModel()
                    detailExistSchool.setOther_message("school followup: " + edtFollowupExistSchool.text.toString())
                    inputModel.getFollowupDetails().add(detailExistSchool)
                }
                // A picked date with no time, as left after cancelling the time picker, fails to
                // parse; getTimeStamp then throws, and this catch clears the text and marks it
                // Required.
                if(tvNxtFollowupDatetime.text.toString().length>0){
                    try{
                        inputModel.setFollow_up_date(getTimeStamp(tvNxtFollowupDatetime.text.toString()))
                        tvNxtFollowupDatetime.error=null
                    }catch (e:Exception){
                        e.printStackTrace()
                        tvNxtFollowupDatetime.setText("")
                        tvNxtFollowupDatetime.error="Required"
                        tvNxtFollowupDatetime.requestFocus()
                        isFollowupOk=false
                    }
                }else{
                    tvNxtFollowupDatetime.error="Required"
                    tvNxtFollowupDatetime.requestFocus()
                    isFollowupOk=false
                }

                // The teacher is looked up by the session's teacher id on each click, and the !!
                // throws if no teacher is found.
                mCentralDelegate= RTCentralDelegate(activity)
                mSessionManager= RTSessionManager(activity)
                mTeacher=mCentralDelegate!!.getTeacherById(mSessionManager!!.getTeacherId())
                inputModel.owned_by= mTeacher!!.getTeacherName()
                // Coordinates are sent as strings, and read "0.0" when no fix has arrived.
                inputModel.setLatitude(mLatitude.toString())
                inputModel.setLongitude(mLongitude.toString())
                // Only the latitude is checked, and only when the follow-up type text is "ONSITE".
                if(mLatitude==0.0 && frbButton.text.equals("ONSITE")){
                    isFollowupOk=false
                    Toast.makeText(activity!!,"Location not Received..", Toast.LENGTH_SHORT).show()
                }

                inputModel.created_by =mSessionManager!!.getTeacherId()
                inputModel.updated_by = mSessionManager!!.getTeacherId()

                // The button stops taking clicks while a submit is in flight so it is not sent
                // twice; handleError turns clicks back on.
                if(isFollowupOk) {
                    mAddFollowup.isClickable=false
                    submitFollowupDetails(inputModel)
                }
                    else
                    mAddFollowup.isClickable=true
                // Logged whether or not the form passed validation.
                Log.e(TAG,"input="+inputModel.toString())
                }else
                    Toast.makeText(activity!!, getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show()
            }
        })
        rbOnSite.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // checkLocation shows the settings alert when GPS is off, so location is fetched
                // only with GPS on.
                if(checkLocation()) {
                    getLocation()
                    Log.e(TAG,"Location="+mLatitude+","+mLongitude)
                }
            }
        })
        // isLocationEnabled assigns this field again on each call, so this early value is not the
        // one it reads.
        locationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                val myCalendar = Calendar.getInstance()
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                val myFormat = "dd/MM/yyyy"
                val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
                tvNxtFollowupDatetime.text = sdf.format(myCalendar.time)
                showTimePicker(tvNxtFollowupDatetime, activity!!)
            }
        btnDateTime.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val myCalendar = Calendar.getInstance()
                // Moves the calendar to the same time tomorrow, which is both the picker's start
                // date and its minimum date, so today and earlier cannot be picked.
                myCalendar.add(Calendar.DAY_OF_MONTH,1)
                // Clearing first means a cancelled picker leaves an empty field, which submit
                // marks Required.
                tvNxtFollowupDatetime.text=""
                tvNxtFollowupDatetime.error=null
                val datePickerDialog =
                    DatePickerDialog(
                        activity as FollowupActivity, dateSetListener,
                        // set DatePickerDialog to point to tomorrow's date when it loads up
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                datePickerDialog.datePicker.minDate = myCalendar.timeInMillis
                datePickerDialog.show()
            }
        })
        // Runs last so that mLocationRequest and locationCallback exist before the on-site button
        // can be tapped.
        startLocationSetup()
        return view
    }

    /**
     * Requests no permission itself and returns quietly when neither fine nor coarse location is
     * granted. With GPS on it starts continuous updates delivered to locationCallback until
     * onPause or onStop removes them. Otherwise it uses the last known fix, and it falls back to
     * updates when that fix is null.
     */
    private fun getLocation() {
        if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                activity!!,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        if (checkLocation()) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null /* Looper */)
        }else {
            mFusedLocationClient.lastLocation.addOnSuccessListener(OnSuccessListener { location ->
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                    mLatitude = location.latitude
                    mLongitude = location.longitude
                }else{
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null /* Looper */)
                }
            })
        }
    }

    /**
     * Shows each contact string as it stands, one row per list entry, in the row_simple_text
     * layout.
     */
    class MyAdapter(private val context: Context, private val arrayList: ArrayList<String>) : RecyclerView.Adapter<MyAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAdapter.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_simple_text, parent, false)

            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyAdapter.ViewHolder, position: Int) {
            val item = arrayList[position]
            holder.bindItems(item)
        }

        override fun getItemCount(): Int {
            return arrayList.size
        }

        override fun getItemViewType(position: Int): Int {
            return super.getItemViewType(position)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var textView:TextView=itemView.findViewById(R.id.text1)
            fun bindItems(items: String) {
                textView.setText(items)
            }
        }
    }
    /**
     * Opens a 24-hour time dialog at the current time, then appends the choice after two spaces in
     * 12-hour form; picking 14:05 appends "  02:05 PM" under an English default locale.
     */
    fun showTimePicker(textView: TextView, context:Context){
        val mcurrentTime:Calendar = Calendar.getInstance()
        val listener= TimePickerDialog.OnTimeSetListener { view, hours, minutes ->
            mcurrentTime.set(Calendar.HOUR_OF_DAY,hours)
            mcurrentTime.set(Calendar.MINUTE,minutes)
                textView.append("  "+SimpleDateFormat("hh:mm a").format(mcurrentTime.time))
        }
        TimePickerDialog(context, listener, mcurrentTime.get(Calendar.HOUR_OF_DAY),
            mcurrentTime.get(Calendar.MINUTE),true).show()
    }
    /**
     * Turns the text built by the date and time pickers into a Timestamp using the "dd/MM/yyyy
     * hh:mm a" pattern, which must match what the date listener and showTimePicker write into the text
     * view.
     */
    private fun getTimeStamp(dateStr: String): Timestamp {
        var timestamp: Timestamp?=null
        try {
            val formatter = SimpleDateFormat("dd/MM/yyyy hh:mm a")
            // The parsed Date is turned into a Timestamp through its epoch milliseconds.
            val date = formatter.parse(dateStr) as Date
             timestamp = Timestamp(date.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // a parse failure ends in a NullPointerException, which the caller treats as a missing date
        return timestamp!!
    }
    /**
     * The disposable container and view model must exist before getTemplateMessage runs, and
     * submitFollowupDetails uses both too.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mCompositeDisposable = CompositeDisposable()
        mViewModel = ViewModelProviders.of(this,
            RTInjection.provideViewModelFactory(activity)).get(FollowupViewModel::class.java)
        getTemplateMessage()
    }
    /**
     * Asks for templates with fixed from_role and from_role_id values. The work is subscribed on
     * the io scheduler and observed on the main thread, so handleResponse can add views safely; an
     * error goes to handleError.
     */
    internal fun getTemplateMessage() {
        val inputMap = HashMap<String, String>()
        inputMap["from_role"] = "SRM"
        inputMap["from_role_id"] = "8"
        mCompositeDisposable.add(mViewModel.getContactTemplate(inputMap)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                {
                    this.handleResponse(it)
                },
                {
                    this.handleError(it)
                }
            ))
    }
    /**
     * Shows the blocking progress dialog and logs the model as JSON before sending. Both the
     * success and error handlers dismiss the dialog, and the subscription is held in
     * mCompositeDisposable.
     */
    internal fun submitFollowupDetails(inputMap: FollowUpModel) {
        createDialog("Loading....", true)
        val gsonVal=Gson().toJson(inputMap)
        Log.e(TAG,"SaveFollowUp="+gsonVal)
        mCompositeDisposable.add(mViewModel.submitFollowups(inputMap)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                {
                    this.handleResponseSubmit(it)
                },
                {
                    this.handleError(it)
                }
            ))
    }
    /**
     * Ignores the response contents; any success counts as saved, and this fragment is replaced in
     * fragment_container by FollowUpFragment.
     */
    private fun handleResponseSubmit(outPutResponse: Map<Any,Any>?) {
        createDialog("Loading....", false)
        Toast.makeText(activity, "Followup Added", Toast.LENGTH_SHORT).show()
        val fragmentManager = activity!!.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, FollowUpFragment())
        fragmentTransaction.commit()
    }


    /**
     * Sorts templates by type into the three maps. Only the lead-status type is matched ignoring
     * case, and a repeated id keeps the last message. Each map then becomes buttons whose ids are
     * the template ids, so the selection listeners can record those ids as keys.
     */
    private fun handleResponse(modelList: List<CommunicationMessageModel>) {
        Log.e(TAG,"ComminicationModel="+modelList.size)
        if(modelList.size>0) {
            for (model in modelList) {
                if (model.getType() != null) {
                if (model.getType().equals("FOLLOW_UP_LEAD_STATUS",true))
                    responseMap.put(model.getCommunication_message_id(),model.getMessage())

                    if (model.getType().equals("FOLLOW_UP_INSTITUTE_STATUS"))
                    statusMap.put(model.getCommunication_message_id(),model.getMessage())
                if (model.getType().equals("FOLLOW_UP_EXISTING_SCHOOL"))
                    existingSchoolMap.put(model.getCommunication_message_id(),model.getMessage())
                }
            }
            Log.e(TAG,"ResSize"+responseMap.size)
            for (entry in responseMap.entries) {
                // RadioButtons inside rgb_response, so checking one unchecks the rest, and
                // rb_clear can clear them all.
                val chkButton=RadioButton(activity)
                chkButton.text=entry.value
                chkButton.id=entry.key
                llprms=LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
                rgb_response.addView(chkButton,llprms)
                chkButton.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        if(isChecked){
                            selectResponseMap.put(chkButton.id,chkButton.text.toString())
                        }else
                            selectResponseMap.remove(chkButton.id)
                    }
                })
            }
            for (entry in statusMap.entries) {
                // Checkboxes allow any number of statuses to be selected at once.
                val chkButton=CheckBox(activity)
                chkButton.text=entry.value
                chkButton.id=entry.key
                llprms=LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
                ll_lead_status.addView(chkButton,llprms)
                chkButton.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        if(isChecked){
                            selectedStatusMap.put(chkButton.id,chkButton.text.toString())
                        }else
                            selectedStatusMap.remove(chkButton.id)
                    }
                })
            }
            for (entry in existingSchoolMap.entries) {
                val chkButton=CheckBox(activity)
                chkButton.text=entry.value
                chkButton.id=entry.key
                llprms=LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
                ll_srm_status.addView(chkButton,llprms)
                chkButton.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        if(isChecked){
                            selectedExistingSchoolMap.put(chkButton.id,chkButton.text.toString())
                        }else
                            selectedExistingSchoolMap.remove(chkButton.id)
                    }
                })
            }

        }
    }

    /**
     * Shared by the template fetch and the submit. The dialog is dismissed only if showing, though
     * createDialog still builds it if it does not exist yet, and the submit button takes clicks
     * again.
     */
    private fun handleError(error: Throwable) {
        createDialog("Loading....", false)
        Log.e(TAG,""+error.localizedMessage)
        mAddFollowup.isClickable=true

    }

    /**
     * Only the GPS provider counts, so a device with just network location enabled reads as
     * disabled.
     */
    private fun isLocationEnabled(): Boolean {
        locationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Reads the provider state twice, showing the alert when the first read is off and returning
     * the second.
     */
    private fun checkLocation(): Boolean {
        if (!isLocationEnabled())
            showAlert()
        return isLocationEnabled()
    }
    /**
     * Both buttons uncheck the on-site button, so after enabling location the user taps it again,
     * which runs getLocation afresh.
     */
    private fun showAlert() {
        val dialog = AlertDialog.Builder(activity!!)
        dialog.setTitle("Enable Location")
            .setMessage("Your Locations Settings is set to OFF.\nPlease Enable Location to use this feature")
            .setPositiveButton("Location Settings", object :DialogInterface.OnClickListener{
                override fun onClick(di: DialogInterface, i: Int) {
                    val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(myIntent)
                    rbOnSite.isChecked = false
                    di.dismiss()
                }
            })
            .setNegativeButton("Cancel", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    rbOnSite.isChecked = false
                }
            })
        dialog.show()
    }
    override fun onStart() {
        super.onStart()
    }
    /**
     * Updates removed here or in onPause are not restarted on return; a new fix needs another tap
     * on the on-site button.
     */
    override fun onStop() {
        super.onStop()
        if (mFusedLocationClient != null) {
            locationCallback?.let { mFusedLocationClient!!.removeLocationUpdates(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mFusedLocationClient != null) {
            locationCallback?.let { mFusedLocationClient!!.removeLocationUpdates(it) }
        }
    }
    /**
     * Builds a high-accuracy request on the interval constants. The callback is created only when
     * fine or coarse permission is granted and otherwise stays null, the same condition under
     * which getLocation returns before using it. Within one result, each later location overwrites
     * the coordinates, so the last in the batch wins.
     */
    fun startLocationSetup(){
        mLocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(UPDATE_INTERVAL)
            .setFastestInterval(FASTEST_INTERVAL)
        if (ActivityCompat.checkSelfPermission(
                activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                activity!!,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    if (locationResult == null) {
                        return
                    }
                    for (location in locationResult!!.getLocations()) {
                        if (location != null) {
                            mLatitude=location.latitude
                            mLongitude=location.longitude
                        }
                        Log.d(TAG, "Current Location Latitude: "+ mLatitude +" Longitude: "+ mLongitude)
                    }
                }
            }
        }

    }
    /**
     * Method to display progress dialog
     *
     * @param progressMessage - String progress message to be displayed
     * @param show      - boolean indicating whether to show or hide
     */
    private fun createDialog(progressMessage: String, show: Boolean) {
        // A single dialog is made lazily and reused, and it cannot be cancelled, so it blocks the
        // form until a handler dismisses it.
        val context: Context = activity!!
        if (pDialog == null) {
            pDialog = ProgressDialog(context)
            pDialog?.setCancelable(false)
        }
        if (show) {
            if (progressMessage != null) {
                pDialog?.setMessage(progressMessage)
            }
            pDialog!!.show()
        } else {
            // Hiding only acts on a showing dialog, so a dismiss call with nothing showing has no
            // effect.
            if (pDialog != null && pDialog!!.isShowing) {
                pDialog!!.dismiss()
            }
        }
    }

}
