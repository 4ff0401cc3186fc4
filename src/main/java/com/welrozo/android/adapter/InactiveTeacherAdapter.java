/*
 * Shows staff members as RecyclerView cards with a 1-based serial number, full name, gender text
 * and icon, mobile, role, a pending-sync note, and either the last sync date or a red notice when
 * none is recorded. When the quick-call flag is on, three buttons on each card forward the tapped
 * position and StaffInfoModel to OnQuickCallListener as a WhatsApp message, a call or a problem
 * report. Otherwise their container is hidden. The list is held by reference from the constructor.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.ActiveStaffActivity;
import com.welrozo.android.activity.InActiveStaffActivity;
import com.welrozo.android.entity.StaffInfoModel;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.StringUtil;

import java.util.List;
import java.util.Locale;

public class InactiveTeacherAdapter extends RecyclerView.Adapter<InactiveTeacherAdapter.MyViewHolder>{

    private static final String TAG = "InactiveTeacherAdapter";

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final StaffInfoModel staffInfo = mTeachersList.get(position);
        // Each name part goes through StringUtil.checkNull before the three are joined with single
        // spaces.
        holder.txtName.setText(String.format("%s %s %s",
                StringUtil.checkNull(staffInfo.getFirstName()),
                StringUtil.checkNull(staffInfo.getMiddleName()),
                StringUtil.checkNull(staffInfo.getLastName())));
        // Serial numbers start at 1: position 0 shows "1 " with a trailing space, and Locale.US
        // keeps the digits ASCII.
        holder.txtSno.setText(String.format(Locale.US, "%d ", (position + 1)));
        // The status text is cleared first and set only for "UNSYNC", so a recycled row does not
        // keep an earlier row's status.
        holder.txtStatus.setText("");
        if (staffInfo.getSyncStatus() != null) {
            // The match ignores case, so "unsync" also shows the pending note; any other status
            // leaves the field blank.
            if (staffInfo.getSyncStatus().equalsIgnoreCase("UNSYNC")) {
                holder.txtStatus.setText(R.string.sync_pending_teacher);
            }
        }
        holder.txtGender.setText(String.format("Gender : %s", staffInfo.getGender()));
        // Only "Male" or "Female", ignoring case, picks a gendered icon; anything else, including
        // null, gets the generic user icon.
        if(staffInfo.getGender()!=null&& staffInfo.getGender().equalsIgnoreCase("Male")){
            holder.imgGender.setImageResource(R.drawable.user_male);
        }else if(staffInfo.getGender()!=null&& staffInfo.getGender().equalsIgnoreCase("Female")){
            holder.imgGender.setImageResource(R.drawable.user_female);
        }else{
            holder.imgGender.setImageResource(R.drawable.user_login_icon);
        }

        // A missing mobile hides the view and a present one makes it visible again, so a recycled
        // row does not stay hidden; the same applies to role.
        if (staffInfo.getMobile() != null) {
            holder.txtMobile.setVisibility(View.VISIBLE);
            holder.txtMobile.setText(String.format("%s", staffInfo.getMobile()));
        } else {
            holder.txtMobile.setVisibility(View.GONE);
        }
        if (staffInfo.getRoleName() != null) {
            holder.role.setVisibility(View.VISIBLE);
            holder.role.setText(String.format(mContext.getString(R.string.role_teacher_label), staffInfo.getRoleName()));
        } else{
            // INVISIBLE keeps the role line's space, unlike the mobile line, which is removed with
            // GONE.
            holder.role.setVisibility(View.INVISIBLE);
        }

        // A last-sync value that is null, empty or only whitespace counts as missing and shows the
        // app-not-installed text in red over its full length.
        if ((staffInfo.getLastSyncDate() != null) && (staffInfo.getLastSyncDate().trim().length() > 0)) {
            String strLastSync = RTDateUtility.convertDateFormatNew(staffInfo.getLastSyncDate());
            holder.txtLastSync.setText(
                    String.format(mContext.getString(R.string.last_sync_teacherlist), strLastSync));
        } else {
            SpannableString cellString = null;
            SpannableString lastSyncString = new SpannableString(mContext.getString(R.string.app_not_installed));
            lastSyncString.setSpan(new ForegroundColorSpan(Color.RED), 0, lastSyncString.length(), 0);
            cellString = lastSyncString;
            holder.txtLastSync.setText(cellString);
        }


        // Listeners are set only when the feature is on; each captures this bind's position and
        // staffInfo, and a rebind replaces them.
        if(this.mIsQuickCallFeature){
            holder.quickcallcontainer.setVisibility(View.VISIBLE);
            holder.whatsapp.setOnClickListener(view -> {
                mQuickCallListener.onWhatsappMessage(position, staffInfo);
            });
            holder.call.setOnClickListener(view -> {
                mQuickCallListener.onQuickCall(position, staffInfo);
            });
            holder.problem.setOnClickListener(view -> {
                mQuickCallListener.onProblem(position, staffInfo);
            });
        }
        else{
            holder.quickcallcontainer.setVisibility(View.GONE);
        }

    }

    /**
     * Caches every view the bind step touches, found once per holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtSno;
        public ImageView imgGender;
        TextView txtStatus, txtGender,txtMobile, txtLastSync,role;
        Button whatsapp, call, problem;
        LinearLayout quickcallcontainer;

        public MyViewHolder(View view) {
            super(view);
            txtName=view.findViewById(R.id.textview_teacher_info_item_teacher_name);
            txtSno=view.findViewById(R.id.textview_teacher_info_item_sno);
            imgGender = view.findViewById(R.id.gender_icon);
            txtStatus=view.findViewById(R.id.textview_teacher_info_item_sync_status);
            txtGender=view.findViewById(R.id.textview_teacher_info_item_teacher_gender);
            txtMobile=view.findViewById(R.id.textview_teacher_info_item_mobile);
            txtLastSync=view.findViewById(R.id.text_last_sync);
            role = view.findViewById(R.id.role);
            whatsapp = view.findViewById(R.id.whatsapp);
            call = view.findViewById(R.id.quickcall);
            problem = view.findViewById(R.id.problem);
            quickcallcontainer = view.findViewById(R.id.quickcallcontainer);

        }

    }

    /**
     * Decides for all rows whether the quick-call buttons are shown and wired.
     */
    private boolean mIsQuickCallFeature;
    private List<StaffInfoModel> mTeachersList;
    /**
     * Receives the button taps; it is used only when mIsQuickCallFeature is true.
     */
    private InActiveStaffActivity.OnQuickCallListener mQuickCallListener;
    private Context mContext;


    public InactiveTeacherAdapter(final List<StaffInfoModel> teachersList, ActiveStaffActivity context,
                                  InActiveStaffActivity.OnQuickCallListener quickCallListener,
                            final boolean isQuickCallFeature) {

    }
    /**
     * Keeps the caller's list rather than a copy, so changes to it need a notify call before the
     * view reflects them.
     */
    public InactiveTeacherAdapter(final List<StaffInfoModel> teachersList, Context context,
                                  InActiveStaffActivity.OnQuickCallListener quickCallListener,
                                  final boolean isQuickCallFeature) {
        this.mTeachersList = teachersList;
        this.mIsQuickCallFeature = isQuickCallFeature;
        this.mContext = context;
        this.mQuickCallListener = quickCallListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v =LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inactive_teacher_info_card, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mTeachersList.size();
    }

}
