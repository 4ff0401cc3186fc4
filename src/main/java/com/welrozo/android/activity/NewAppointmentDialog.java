/*
 * Collects a new appointment request from the signed-in student: a purpose, a date from tomorrow
 * onward and the role to meet. It then hands the built Appointment to a caller-supplied listener.
 * The one-argument constructor loads the student and that student's first subscription for the
 * session's student id, and onCreate inflates the layout and wires the listeners. When Create is
 * tapped, the dialog checks the network and builds the Appointment. It rejects the request if the
 * list passed through setCurrentAppointments already holds a new or approved appointment for the
 * same date and role.
 */
package com.welrozo.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.appointment.Appointment;
import com.welrozo.android.model.appointment.StudentAppointment;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewAppointmentDialog extends Dialog
{

    private static final String TAG = "NewAppointmentDialog";

    private EditText edtPurpose = null;

    private CheckBox chkDate = null;

    private DatePicker datePicker = null;

    private RadioGroup radioGroupRoles = null;

    private RadioButton radioAdministrator = null;

    private RadioButton radioPrincipal = null;

    private RadioButton radioTeacher = null;

    private Button btnCreate = null;

    private Button btnCancel = null;

    private Context mContext = null;

    /**
     * Holds the chosen date. initViews seeds it with tomorrow, and it is overwritten as dd/MM/yyyy
     * on every picker change. It stays null if seeding throws and the user never moves the picker.
     */
    private String mAppointmentDate = null;

    /**
     * The Create handler calls this without a null check, so it must be set through
     * setOnAppointmentCreated before Create is tapped.
     */
    private OnAppointmentCreated onAppointmentCreated = null;

    /**
     * Existing appointments, used only by the duplicate check; null means nothing counts as a
     * duplicate.
     */
    private List<Appointment> mAppointments = null;

    private SessionManager sessionManager = null;

    private CentralDelegate centralDelegate = null;

    private StudentSubscription studentSubscription = null;

    private Student student = null;

    /**
     * Starts as ADMINISTRATOR so a role is present even if no radio change ever fires; the radio
     * listener overwrites it.
     */
    private String mSelectedRole = "ADMINISTRATOR";

    public NewAppointmentDialog(Context context)
    {
        super(context);
        this.mContext = context;

        centralDelegate = new CentralDelegate(context);
        sessionManager = new SessionManager(mContext);

        try
        {
            // Only the first subscription returned is used; an empty or null list leaves
            // studentSubscription null.
            ArrayList<StudentSubscription> subscriptions = centralDelegate
                    .getMemberSubscriptionDetailsByMemberId(sessionManager.getStudentId());
            studentSubscription = subscriptions != null && subscriptions.size() > 0 ? subscriptions.get(0) : null;
        }
        catch (BusinessException e)
        {
            // A failed lookup is only logged and the field stays null, so getAppointment later
            // returns null and Create shows the cannot-create message.
            Log.e("CREATE APPOINTMENT", e.getMessage());
        }

        try
        {
            student = centralDelegate.getStudentDetailsByStudentId(sessionManager.getStudentId());
        }
        catch (BusinessException e)
        {
            Log.e("CREATE APPOINTMENT", e.getMessage());
        }

    }

    /**
     * Sets the title and layout but loads neither the student nor the subscription, so both fields
     * stay null with this constructor.
     */
    public NewAppointmentDialog(Context context, int theme)
    {
        super(context, theme);
        this.mContext = context;

        setTitle(R.string.create_new_appointment);
        setContentView(R.layout.new_appointment);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_appointment);

        setTitle(R.string.create_new_appointment);
        // initViews must run after setContentView, because it looks up every view in the
        // new_appointment layout.
        initViews();
        getStudentDetails();
    }

    private void initViews()
    {
        edtPurpose = (EditText) findViewById(R.id.purpose);
        chkDate = (CheckBox) findViewById(R.id.checkBox);
        datePicker = (DatePicker) findViewById(R.id.appointment_date);

        Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DATE);

        try
        {
            // Appointments can only be made from the next day onwards
            Date dateFromToday = CommonUtilities.getDateFromToday(1);
            // Setting the picker's minimum keeps today and earlier days from being chosen in the
            // UI.
            datePicker.setMinDate(dateFromToday.getTime());

            // Seeds the stored date so Create works even if the picker is never touched. If either
            // call above throws, both the minimum and this seed are skipped.
            mAppointmentDate = CommonUtilities.getDateAfterDaysFromToday(1);
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error during parsing date", e);
        }

        // Opens on tomorrow; Calendar.MONTH is zero-based, which is what DatePicker expects.
        datePicker.init(yy, mm, dd + 1, new DatePicker.OnDateChangedListener()
        {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                // Starts from now and replaces only day, month and year; the format below drops
                // the time of day. For example, day 5 with monthOfYear 2 formats as 05/03 followed
                // by the four-digit year.
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.YEAR, year);

                // Getting the date selected
                java.sql.Date selectedDate = new java.sql.Date(myCalendar.getTimeInMillis());

                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                mAppointmentDate = format1.format(selectedDate);
                Log.d(TAG, "Appointment Date = " + mAppointmentDate);

            }
        });

        radioGroupRoles = (RadioGroup) findViewById(R.id.authority);
        radioAdministrator = (RadioButton) findViewById(R.id.radio_new_appointment_administrator);
        radioPrincipal = (RadioButton) findViewById(R.id.radio_new_appointment_principal);
        radioTeacher = (RadioButton) findViewById(R.id.radio_new_appointment_teacher);

        btnCreate = (Button) findViewById(R.id.button_appointment_create_new);
        btnCancel = (Button) findViewById(R.id.button_appointment_cancel);

        btnCreate.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // An offline tap stops here with a toast and leaves the dialog open.
                if (NetworkStatus.isNetworkConnected(mContext) == false)
                {
                    Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_LONG)
                            .show();
                    return;
                }

                Appointment createdAppointment = getAppointment();

                // A null result means a blank purpose or missing student data. For a blank purpose
                // the user sees both getAppointment's toast and this one.
                if (createdAppointment == null)
                {
                    Toast.makeText(mContext, R.string.cannot_create_appt, Toast.LENGTH_LONG).show();
                    return;
                }

                boolean isPendingAppointmentsRoleAppointment = isAppointmentAlreadyPresent(createdAppointment);

                // Only a non-duplicate is passed to the listener and closes the dialog; a
                // duplicate keeps the dialog open with a message.
                if (isPendingAppointmentsRoleAppointment == false)
                {
                    onAppointmentCreated.onCreated(createdAppointment);
                    NewAppointmentDialog.this.dismiss();
                }
                else
                {
                    Toast.makeText(mContext, R.string.apt_already_scheduled, Toast.LENGTH_LONG).show();
                }
            }

        });

        btnCancel.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                NewAppointmentDialog.this.dismiss();

            }
        });

        radioGroupRoles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId)
            {
                // Unknown ids fall to default and keep the previous role.
                switch (checkedId)
                {
                case R.id.radio_new_appointment_administrator:
                    mSelectedRole = "ADMINISTRATOR";
                    break;
                case R.id.radio_new_appointment_principal:
                    mSelectedRole = "PRINCIPAL";
                    break;
                case R.id.radio_new_appointment_teacher:
                    mSelectedRole = "TEACHER";
                    break;
                default:
                    break;
                }
            }
        });

    }

    /**
     * Scans every existing appointment and counts those whose date and role match the new one
     * case-insensitively and whose status is NEW or APPROVED. Any count above zero is a clash. For
     * example, an existing appointment on the same date with role teacher and status approved
     * counts, while the same date and role with any other status does not.
     */
    private boolean isAppointmentAlreadyPresent(Appointment createdAppointment)
    {

        int appointmentAlreadPresent = 0;

        if (createdAppointment != null)
        {

            Log.d(TAG, " Created Appointment Date = " + createdAppointment.getDate() + " ROLE = "
                    + createdAppointment.getRoleName() + " STATUS = " + createdAppointment.getStatus());

            if (mAppointments != null)
            {

                for (Appointment a : mAppointments)
                {

                    Log.d(TAG, " Server Appointment Date = " + a.getDate() + " ROLE = " + a.getRoleName() + " STATUS = "
                            + a.getStatus());

                    // same date, same role and a new or approved status
                    if (a.getDate().equalsIgnoreCase(createdAppointment.getDate()) &&
                            a.getRoleName().equalsIgnoreCase(createdAppointment.getRoleName()) &&
                            (a.getStatus().equalsIgnoreCase("NEW") || a.getStatus()
                                    .equalsIgnoreCase("APPROVED")))
                    {
                        appointmentAlreadPresent++;
                    }
                }
            }
        }

        if (appointmentAlreadPresent > 0)
            return true;
        else
            return false;
    }

    /**
     * Builds the request from the form and the loaded student data. It returns null without
     * building anything when the trimmed purpose is empty or when the student or subscription is
     * missing. The date and role come from the fields that the picker and radio listeners update.
     */
    private Appointment getAppointment()
    {

        Appointment appointment = new Appointment();

        if (edtPurpose.getText().toString().trim().length() == 0)
        {
            Toast.makeText(mContext, R.string.appt_enter_purpose, Toast.LENGTH_SHORT).show();
            return null;
        }

        if (student == null || studentSubscription == null)
        {
            Log.e(TAG, "Either student or student-subscription is null");
            return null;
        }

        appointment.setPurpose(edtPurpose.getText().toString().trim());
        appointment.setStatus("NEW");

        StudentAppointment stu_app = new StudentAppointment();
        stu_app.setOrganizationId(student.getOrganizationId());
        stu_app.setParentId(student.getParentId());
        stu_app.setStudentId(student.getStudentId());
        // The student admit id is taken from the subscription's member subscription id.
        stu_app.setStudentAdmitId(studentSubscription.getMemberSubscriptionId());
        appointment.setStudent(stu_app);

        Log.d(TAG, "Appointment Date during creation = " + mAppointmentDate);

        appointment.setDate(mAppointmentDate);

        Log.d(TAG, "Role during creation = " + mSelectedRole);
        appointment.setRoleName(mSelectedRole);

        // Creator and updater are both set to the student's parent id.
        appointment.setCreatedBy(student.getParentId());

        appointment.setUpdatedBy(student.getParentId());

        return appointment;
    }

    public void setOnAppointmentCreated(OnAppointmentCreated callbackListener)
    {
        this.onAppointmentCreated = callbackListener;
    }

    /**
     * The duplicate check reads this list at the moment Create is tapped, so it has to be set
     * before then.
     */
    public void setCurrentAppointments(List<Appointment> appointments)
    {
        this.mAppointments = appointments;
    }

    private void getStudentDetails()
    {

    }

    /**
     * Receives the appointment only after it passes the network, form and duplicate checks; the
     * dialog dismisses itself as soon as this call returns.
     */
    public interface OnAppointmentCreated
    {

        public void onCreated(Appointment appointment);
    }

}
