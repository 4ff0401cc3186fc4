/*
 * Binds a list of staff records to recycler cards. Each card shows a one-based serial number, full
 * name, gender text and icon, mobile number, role, sync-pending label and last sync time. When the
 * quick-call flag is set, the card also shows buttons that report the row position and record to a
 * listener supplied by the activity. The flag is read at bind time, so the setter only affects
 * cards bound after it is called. The staff list is shared by reference with the caller.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.welrozo.android.entity.StaffInfoModel;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ActiveTeacherAdapter extends RecyclerView.Adapter<ActiveTeacherAdapter.MyViewHolder> {
    private static final String TAG = "ActiveTeacherAdapter";
    List<StaffInfoModel> mTeachers;
    HashMap<String, String> mobileNumberTeacherMap;
    private ActiveStaffActivity.OnQuickCallListener mQuickCallListener;
    private Context mContext;
    private boolean mIsQuickCallFeature;

    /**
     * The activity serves as the Context for string lookups during binding, and the list is kept
     * by reference, not copied.
     */
    public ActiveTeacherAdapter(List<StaffInfoModel> teachers, ActiveStaffActivity context, ActiveStaffActivity.OnQuickCallListener onQuickCallListener, boolean isQuickCallFeatureAssigned) {
        mIsQuickCallFeature = isQuickCallFeatureAssigned;
        Log.d(TAG, "mIsQuickCallFeatureAdapter" + mIsQuickCallFeature);
        mContext = context;
        mQuickCallListener = onQuickCallListener;
        mTeachers = teachers;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Only stores the flag. Cards already on screen keep their button state until they are bound
     * again.
     */
    public void setIsQuickCallFeatureAssigned(boolean isQuickCallFeatureAssigned) {
        mIsQuickCallFeature = isQuickCallFeatureAssigned;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View teacherInfoCardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_teacher_info_card, parent, false);
        return new MyViewHolder(teacherInfoCardView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StaffInfoModel teacher = mTeachers.get(position);

        // The three name parts are always joined with single spaces, so an empty part still leaves
        // its separator in the text.
        String teacherName = String.format("%s %s %s", StringUtil.checkNull(teacher.getFirstName()),
                StringUtil.checkNull(teacher.getMiddleName()),
                StringUtil.checkNull(teacher.getLastName()));

        holder.txtName.setText(teacherName);
        // Locale.US keeps ASCII digits whatever the device locale; position 0 shows "1 " with a
        // trailing space.
        holder.txtSno.setText(String.format(Locale.US, "%d ", position + 1));
        // Status text is set only for "UNSYNC" and cleared otherwise, so a recycled holder does not
        // keep a previous row's pending label.
        if (teacher.getSyncStatus() != null && teacher.getSyncStatus().equalsIgnoreCase("UNSYNC")) {
            holder.txtStatus.setText(R.string.sync_pending_teacher);
        } else {
            holder.txtStatus.setText("");
        }
        // The raw gender value is formatted directly, so a null gender reads "Gender : null".
        holder.txtGender.setText(String.format("Gender : %s", teacher.getGender()));
        // Matching ignores case; any other value, including null, gets the generic user icon.
        if (teacher.getGender()!=null && teacher.getGender().equalsIgnoreCase("Male")){
            holder.imgGender.setImageResource(R.drawable.user_male);
        } else if(teacher.getGender()!=null && teacher.getGender().equalsIgnoreCase("Female")){
            holder.imgGender.setImageResource(R.drawable.user_female);
        } else {
            holder.imgGender.setImageResource(R.drawable.user_login_icon);

        }

        // A missing number collapses the mobile line with GONE, so the rows below move up.
        if (teacher.getMobile() != null) {
            holder.txtMobile.setText(String.format("%s", teacher.getMobile()));
            holder.txtMobile.setVisibility(View.VISIBLE);
        } else {
            // Hidden views are made visible again on later binds when a mobile number is present.
            holder.txtMobile.setVisibility(View.GONE);
        }
        // A missing role uses INVISIBLE instead of GONE, so the role line keeps its space in the
        // card.
        if (teacher.getRoleName() != null) {
            Log.d(TAG, "teacher.getRoleName()" + teacher.getRoleName());
            holder.role.setText(String.format(mContext.getString(R.string.role_teacher_label), teacher.getRoleName()));
            holder.role.setVisibility(View.VISIBLE);
        } else {
            holder.role.setVisibility(View.INVISIBLE);
        }

        // A null, empty or whitespace-only sync date is treated as never synced and shows the
        // app-not-installed message in place of a sync time.
        if (teacher.getLastSyncDate() != null && teacher.getLastSyncDate().trim().length() > 0) {
            String lastSyncDate = RTDateUtility.convertDateFormatNew(teacher.getLastSyncDate());
            holder.txtLastSync.setText(String.format(mContext.getString(R.string.last_sync_teacherlist), lastSyncDate));
        } else {
            SpannableString spanString = new SpannableString(mContext.getString(R.string.app_not_installed));
            // The span runs from 0 to the full length, so the whole message is red; a span flag of
            // 0 is passed.
            spanString.setSpan(new ForegroundColorSpan(Color.RED), 0, spanString.length(), 0);
            holder.txtLastSync.setText(spanString);
        }
        Log.d(TAG, "  mIsQuickCallFeatureAssigned" + mIsQuickCallFeature);
        // Each lambda captures this bind's position and teacher, and binding the holder again
        // replaces the listeners. When the flag is off, listeners from an earlier bind stay
        // attached, but the container holding them is gone from view.
        if (mIsQuickCallFeature) {
            holder.quickcallcontainer.setVisibility(View.VISIBLE);
            holder.whatsapp.setOnClickListener(view -> mQuickCallListener.onWhatsappMessage(position, teacher));
            holder.call.setOnClickListener(view -> mQuickCallListener.onQuickCall(position, teacher));
            holder.problem.setOnClickListener(view -> mQuickCallListener.onProblem(position, teacher));
        } else {
            holder.quickcallcontainer.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's size at each call.
        return mTeachers.size();
    }

    // Provide a reference to the views for each data item
// Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSno;
        TextView txtStatus;
        TextView txtName;
        TextView txtGender;
        TextView txtMobile;
        TextView txtLastSync;
        TextView role;
        public ImageView imgGender;
        LinearLayout quickcallcontainer;
        Button whatsapp;
        Button call;
        Button problem;

        /**
         * All card views are looked up once when the holder is created, then reused on every later
         * bind of that card.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.textview_teacher_info_item_teacher_name);
            txtSno = (TextView) itemView.findViewById(R.id.textview_teacher_info_item_sno);
            imgGender = (ImageView) itemView.findViewById(R.id.gender_icon);
            txtStatus = (TextView) itemView.findViewById(R.id.textview_teacher_info_item_sync_status);
            txtGender = (TextView) itemView.findViewById(R.id.textview_teacher_info_item_teacher_gender);
            txtMobile = (TextView) itemView.findViewById(R.id.textview_teacher_info_item_mobile);
            txtLastSync = (TextView) itemView.findViewById(R.id.text_last_sync);
            role = (TextView) itemView.findViewById(R.id.role);
            whatsapp = (Button) itemView.findViewById(R.id.whatsapp);
            call = (Button) itemView.findViewById(R.id.quickcall);
            problem = (Button) itemView.findViewById(R.id.problem);
            quickcallcontainer = (LinearLayout) itemView.findViewById(R.id.quickcallcontainer);
        }
    }
}
