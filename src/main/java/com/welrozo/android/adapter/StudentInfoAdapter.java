/*
 * Lists students as RecyclerView rows, each with a gender icon, a bold-labelled name and roll
 * number, and a note when the student has no last sync. The Context and SessionManager are
 * captured in onCreateViewHolder from the parent view, so getContext returns null until the first
 * row is created. Each holder gets a fresh ItemClickListener on bind, and tapping any row opens
 * the share flow for the app's content rather than acting on that student.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.ItemClickListener;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.outputbean.SyncDetailOB;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.ShareUtilities;

import java.util.List;

public class StudentInfoAdapter extends RecyclerView.Adapter<StudentInfoAdapter.MyViewHolder> {

    private String TAG = "StudentInfoAdapter";
    Context context;
    private ItemClickListener listener;
    LayoutInflater mInflater;
    List<StudentInfoModel> mFilteredStudentInfoList;
    SessionManager sessionManager = null;
    List<StudentInfoModel> studentInfoList;
    List<SyncDetailOB> syncReportList;

    public StudentInfoAdapter(List<StudentInfoModel> moviesList) {
        this.studentInfoList = moviesList;
    }

    public Context getContext() {
        return context;
    }

    public StudentInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_info_detail_layout, parent, false);
        this.context = parent.getContext();
        this.sessionManager = new SessionManager(this.context);
        return new StudentInfoAdapter.MyViewHolder(itemView);
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        StudentInfoModel studentInfoModel = this.studentInfoList.get(position);
        Log.d(this.TAG, "  student" + studentInfoModel.getFirstName());
        Log.d(this.TAG, "LAST SYNC = " + studentInfoModel.getLastSyncedOn());
        // Male and Female are matched ignoring case; a null or any other value falls back to the
        // generic user icon.
        if (studentInfoModel.getGender() == null || !studentInfoModel.getGender().equalsIgnoreCase("Male")) {
            if (studentInfoModel.getGender() == null || !studentInfoModel.getGender().equalsIgnoreCase("Female")) {
                holder.imgGender.setImageResource(R.drawable.user_login_icon);
            } else {
                holder.imgGender.setImageResource(R.drawable.user_female);
            }
        } else {
            holder.imgGender.setImageResource(R.drawable.user_male);
        }
        holder.studentName.setText(setStudentName(position));
        // A null or blank roll number hides the view with GONE so the row closes up; VISIBLE has
        // to be restored in the other branch because holders are recycled.
        if (studentInfoModel.getRollNo() == null || studentInfoModel.getRollNo().trim().isEmpty()) {
            holder.studentRollNo.setVisibility(View.GONE);
        } else {
            holder.studentRollNo.setVisibility(View.VISIBLE);
            holder.studentRollNo.setText(setStudentRollNo(position));
        }
        // Only the missing case is reported: a known last sync leaves the text empty rather than
        // showing the time.
        if (studentInfoModel.getLastSyncedOn() == null || studentInfoModel.getLastSyncedOn().isEmpty()) {
            holder.syncReportTxt.setText(R.string.app_not_installed);
        } else {
            holder.syncReportTxt.setText("");
        }
        // The listener ignores the position and the student, so every row shares the same app
        // content.
        holder.setClickListener(new ItemClickListener() {
            public void onClick(View view, int pos, boolean isLongClick) {
                Context cntx = view.getContext();
                ShareUtilities.shareAction(cntx, ShareUtilities.shareAppContent(cntx));
            }
        });
    }

    public int getItemCount() {
        return this.studentInfoList.size();
    }

    public SpannableString setStudentName(int pos) {
        StudentInfoModel studentInfoModel = this.studentInfoList.get(pos);
        // Three outcomes: a null or blank first name gives empty text; a missing last name gives
        // the first name alone; otherwise the trimmed first and last names are joined by a space.
        if (studentInfoModel.getFirstName() == null || studentInfoModel.getFirstName().trim().isEmpty() || studentInfoModel.getLastName() == null || studentInfoModel.getLastName().trim().isEmpty()) {
            if (studentInfoModel.getFirstName() == null || studentInfoModel.getFirstName().trim().isEmpty()) {
                return new SpannableString("");
            }
            String title = "Student Name : " + studentInfoModel.getFirstName().trim();
            SpannableString titleSpann = new SpannableString(title);
            // StyleSpan(1) is bold; characters 0 up to 13 cover "Student Name " so the colon stays
            // regular.
            titleSpann.setSpan(new StyleSpan(1), 0, 13, 0);
            return titleSpann;
        }
        String title2 = "Student Name : " + studentInfoModel.getFirstName().trim() + " " + studentInfoModel.getLastName().trim();
        SpannableString titleSpann2 = new SpannableString(title2);
        titleSpann2.setSpan(new StyleSpan(1), 0, 13, 0);
        return titleSpann2;
    }

    public SpannableString setStudentRollNo(int pos) {
        StudentInfoModel studentInfoModel = this.studentInfoList.get(pos);
        // onBindViewHolder calls this only after checking that the roll number is non-blank; a
        // null roll number here would fail on trim.
        String title = "Roll No : " + studentInfoModel.getRollNo().trim();
        SpannableString titleSpann = new SpannableString(title);
        titleSpann.setSpan(new StyleSpan(1), 0, "Roll No : ".length(), 0);
        return titleSpann;
    }

    /**
     * Bolds the label by using the prefix's own length as the span end, and formats the sync value
     * through DateUtility.
     */
    public SpannableString setSyncReport(int pos) {
        StudentInfoModel studentInfoModel = this.studentInfoList.get(pos);
        String title = "Last Sync : " + DateUtility.getLastSyncCommunications(studentInfoModel.getLastSyncedOn());
        SpannableString titleSpann = new SpannableString(title);
        titleSpann.setSpan(new StyleSpan(1), 0, "Last Sync : ".length(), 0);
        return titleSpann;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemClickListener clickListener;
        public TextView studentName;
        public TextView studentRollNo;
        public TextView syncReportTxt;
        public ImageView imgGender;


        public MyViewHolder(View view) {
            super(view);
            this.studentName = (TextView) view.findViewById(R.id.textview_student_name);
            this.studentRollNo = (TextView) view.findViewById(R.id.textview_student_roll_no);
            this.imgGender = view.findViewById(R.id.gender_icon);
            this.syncReportTxt = (TextView) view.findViewById(R.id.textview_syncReport);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // clickListener is set in onBindViewHolder, which runs before the row can be tapped;
            // the position is read from the holder at click time.
            this.clickListener.onClick(view, getPosition(), false);
        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }
    }
}
