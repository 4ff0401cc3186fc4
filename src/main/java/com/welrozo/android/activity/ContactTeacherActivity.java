/*
 * Lets the user pick staff of the organization and hand a message to an outside app. The contact
 * type, read once in onCreate, decides the message box, the button label, what each row shows, how
 * many rows may be ticked and which intent send builds. fetchStaff loads the staff list off the
 * main thread into mStaff. The adapter draws that list and records ticks as positions in
 * mSelected, and send turns those positions into phone numbers or mail addresses. The pending
 * fetch is held in a CompositeDisposable that onDestroy clears.
 */
package com.welrozo.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrozo.android.init.Constants;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.viewmodel.ContactTeacherViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sends a message to chosen staff of the school. The "contact_type" extra says how (sms_type,
 * email_type, call_type or whats_app) and the "message" extra holds the chosen template, which
 * can be edited. The staff list comes from the server; the message itself goes out through the
 * phone's SMS, mail, dialer or WhatsApp app.
 */
public class ContactTeacherActivity extends RTBaseActivity {

    public static String TAG = ContactTeacherActivity.class.getSimpleName();

    /**
     * Holds one of the contact type constants and is never null after onCreate; send, the adapter
     * and the layout set-up all read it.
     */
    private String mContactType;
    private EditText mEdtMessage;
    private ProgressBar mProgressBar;
    private TextView mTxtEmpty;
    /**
     * Holds only the staff kept by the active filter, in adapter row order, and is rebuilt in
     * place on each fetch.
     */
    private final List<TeacherInfoModel> mStaff = new ArrayList<>();
    /**
     * Holds adapter positions into mStaff, not staff ids, so the positions only mean something
     * against the current mStaff order. In call and WhatsApp mode it holds at most one position.
     */
    private final Set<Integer> mSelected = new HashSet<>();
    private StaffAdapter mAdapter;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_teacher);

        // A missing extra falls back to SMS, and send's default branch also treats any
        // unrecognized type as SMS.
        mContactType = getIntent().getStringExtra(Constants.ContactTemplate.CONTACT_TYPE);
        if (mContactType == null) {
            mContactType = Constants.ContactTemplate.SMS_TYPE;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.contact_staff);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mEdtMessage = findViewById(R.id.edittext_contact_teacher_message);
        String message = getIntent().getStringExtra(Constants.ContactTemplate.MESSAGE);
        if (message != null) {
            // Without a "message" extra the box starts empty and the user types the text.
            mEdtMessage.setText(message);
        }
        // A call carries no text.
        mEdtMessage.setVisibility(Constants.ContactTemplate.CALL_TYPE.equals(mContactType) ? View.GONE : View.VISIBLE);

        mProgressBar = findViewById(R.id.progressbar_contact_teacher);
        mTxtEmpty = findViewById(R.id.textview_contact_teacher_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_contact_teacher);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StaffAdapter();
        recyclerView.setAdapter(mAdapter);

        Button btnSend = findViewById(R.id.button_contact_teacher_send);
        // Call mode labels the button "call"; every other type labels it "send".
        btnSend.setText(Constants.ContactTemplate.CALL_TYPE.equals(mContactType) ? R.string.call : R.string.send);
        btnSend.setOnClickListener(v -> send());

        // The adapter is attached before fetching, so the result callback can notify it.
        fetchStaff();
    }

    private void fetchStaff() {
        ContactTeacherViewModel viewModel = ViewModelProviders.of(this, RTInjection.provideViewModelFactory(this))
                .get(ContactTeacherViewModel.class);
        mProgressBar.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and results come back on the main thread, since
        // both callbacks touch views.
        mCompositeDisposable.add(viewModel.getTeacherList(sessionManager.getOrgnizationId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(staff -> {
                    mProgressBar.setVisibility(View.GONE);
                    // Clearing first keeps a repeated fetch from doubling the list.
                    mStaff.clear();
                    for (TeacherInfoModel teacher : staff) {
                        // Only active staff are offered.
                        if (teacher.getStatus() == null || teacher.getStatus().equalsIgnoreCase(Constants.ACTIVE)) {
                            mStaff.add(teacher);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // The empty view shows when the filter keeps no one, for example when every
                    // staff status is inactive.
                    mTxtEmpty.setVisibility(mStaff.isEmpty() ? View.VISIBLE : View.GONE);
                }, error -> {
                    Log.e(TAG, "Error fetching staff", error);
                    mProgressBar.setVisibility(View.GONE);
                    // On failure the empty view is reused to show a retry message instead of its
                    // empty text.
                    mTxtEmpty.setText(R.string.plz_try_again);
                    mTxtEmpty.setVisibility(View.VISIBLE);
                }));
    }

    private void send() {
        if (mSelected.isEmpty()) {
            Toast.makeText(this, R.string.select_staff, Toast.LENGTH_SHORT).show();
            return;
        }
        String message = mEdtMessage.getText().toString();
        List<String> mobiles = new ArrayList<>();
        List<String> emails = new ArrayList<>();
        // Staff without a mobile or an email are skipped for that list only. With two staff ticked
        // and one lacking an email, the mail goes to a single address; only a fully empty list
        // stops the send.
        for (Integer position : mSelected) {
            TeacherInfoModel teacher = mStaff.get(position);
            if (!TextUtils.isEmpty(teacher.getMobile())) {
                mobiles.add(teacher.getMobile());
            }
            if (!TextUtils.isEmpty(teacher.getEmail())) {
                emails.add(teacher.getEmail());
            }
        }
        Intent intent;
        switch (mContactType) {
            case Constants.ContactTemplate.EMAIL_TYPE:
                if (emails.isEmpty()) {
                    Toast.makeText(this, R.string.no_email_for_selection, Toast.LENGTH_SHORT).show();
                    return;
                }
                // SENDTO with a bare mailto URI lets only mail apps answer; the recipients go in
                // EXTRA_EMAIL as an array and the text as the body.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, emails.toArray(new String[0]));
                intent.putExtra(Intent.EXTRA_TEXT, message);
                break;
            case Constants.ContactTemplate.CALL_TYPE:
                if (mobiles.isEmpty()) {
                    Toast.makeText(this, R.string.no_mobile_for_selection, Toast.LENGTH_SHORT).show();
                    return;
                }
                // ACTION_DIAL only fills the dialer with the number; the user still places the
                // call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobiles.get(0)));
                break;
            case Constants.ContactTemplate.WHATS_APP:
                if (mobiles.isEmpty()) {
                    Toast.makeText(this, R.string.no_mobile_for_selection, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Phone and text each pass through Uri.encode, so spaces, "&" or "+" in the
                // message cannot break the query string.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone="
                        + Uri.encode(mobiles.get(0)) + "&text=" + Uri.encode(message)));
                break;
            default:
                if (mobiles.isEmpty()) {
                    Toast.makeText(this, R.string.no_mobile_for_selection, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends one SMS to all selected numbers at once, joined by semicolons, for example
                // "smsto:111;222", with the text in the "sms_body" extra.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + TextUtils.join(";", mobiles)));
                intent.putExtra("sms_body", message);
                break;
        }
        // When no app can handle the intent, a toast is shown instead of letting startActivity's
        // exception end the activity.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_app_to_contact, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
    }

    @Override
    protected void onDestroy() {
        // Disposing the fetch stops its callbacks from touching views after the activity is
        // destroyed.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Binds mStaff rows and writes ticks straight into the activity's mSelected.
     */
    private class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.StaffHolder> {

        @NonNull
        @Override
        public StaffHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StaffHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_contact_teacher, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StaffHolder holder, int position) {
            TeacherInfoModel teacher = mStaff.get(position);
            // A null last name shows as nothing after the first name and its trailing space.
            holder.txtName.setText(teacher.getFirstName() + " " + (teacher.getLastName() != null ? teacher.getLastName() : ""));
            // Email mode shows each person's address; other modes show the mobile number.
            holder.txtMobile.setText(Constants.ContactTemplate.EMAIL_TYPE.equals(mContactType)
                    ? teacher.getEmail() : teacher.getMobile());
            // The listener is removed before setChecked because a recycled holder still carries
            // the previous row's listener. Without this, restoring the check state would add or
            // remove that older position.
            holder.chkSelect.setOnCheckedChangeListener(null);
            holder.chkSelect.setChecked(mSelected.contains(position));
            holder.chkSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Uses the holder's position at tap time rather than the bound one, which may be
                // stale once rows are refreshed.
                int pos = holder.getAdapterPosition();
                // Calls and WhatsApp go to one person at a time.
                boolean single = Constants.ContactTemplate.CALL_TYPE.equals(mContactType)
                        || Constants.ContactTemplate.WHATS_APP.equals(mContactType);
                if (isChecked) {
                    if (single) {
                        // In single mode a new tick replaces any earlier one.
                        mSelected.clear();
                    }
                    mSelected.add(pos);
                } else {
                    mSelected.remove(pos);
                }
                if (single) {
                    // Other rows still show their old tick, so the whole list is redrawn; posting
                    // defers that until this checkbox callback returns.
                    buttonView.post(StaffAdapter.this::notifyDataSetChanged);
                }
            });
            // Tapping anywhere on the row toggles the box, which runs the listener above.
            holder.itemView.setOnClickListener(v -> holder.chkSelect.toggle());
        }

        @Override
        public int getItemCount() {
            return mStaff.size();
        }

        class StaffHolder extends RecyclerView.ViewHolder {
            final TextView txtName;
            final TextView txtMobile;
            final CheckBox chkSelect;

            StaffHolder(View view) {
                super(view);
                txtName = view.findViewById(R.id.textview_item_contact_teacher_name);
                txtMobile = view.findViewById(R.id.textview_item_contact_teacher_mobile);
                chkSelect = view.findViewById(R.id.checkbox_item_contact_teacher_select);
            }
        }
    }
}
