/*
 * Feeds a grid of student cells from a caller-owned list of StudentParentSyncDetail. Each cell
 * shows a photo, name, roll number and a last-synced line, colored green when a sync time exists
 * and red with "Never" when it does not. getView inflates a cell once, caches its child views in a
 * ViewHolder stored as the view's tag, and rebinds those cached views whenever the cell is reused.
 * Taps on a cell's message button go to the ItemClickListener given to setClickListener, with the
 * cell's position and that student's detail; with no listener set, taps do nothing.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.akshardham.R;
import com.welrozo.android.custom.AttendanceChechBox;
import com.welrozo.android.model.StudentParentSyncDetail;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.util.RTUtilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StudentsGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference as passed in, so getCount and getView always read the caller's current
     * list contents.
     */
    private ArrayList<StudentParentSyncDetail> mStudentList;
    private final boolean showProgress;
    private ItemClickListener mClickListener;
    /**
     * Built from the context in the constructor; getView reads per-student WhatsApp and call
     * counts from it, keyed by the student id as text.
     */
    private final RTSessionManager mSessionManager;

    public StudentsGridAdapter(Context context,
                               ArrayList<StudentParentSyncDetail> mStudentList, boolean showProgress) {
        this.context = context;
        this.mStudentList = mStudentList;
        this.showProgress = showProgress;
        mSessionManager = new RTSessionManager(context);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // The cell count follows the list size at each call, so an empty list gives an empty grid.
        return mStudentList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView;
        StudentParentSyncDetail studentDetail = mStudentList.get(position);
        // Only a fresh inflate looks up the children. A recycled convertView already carries its
        // ViewHolder in its tag, set a few steps below, so the findViewById lookups run once per
        // cell view and not once per bind.
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.item_student_name_quick_call, null);

            holder.imageview = (ImageView) rowView.findViewById(R.id.imageview_student_item_profile_pic);
            holder.relativeBase = (RelativeLayout) rowView.findViewById(R.id.relative_item_student_name_rollno_base);
            holder.checkbox = rowView.findViewById(R.id.attendancecheckbox_item_student_checkbox);
            holder.linearLayoutText = (LinearLayout) rowView.findViewById(R.id.linear_student_item_textlayout);
            holder.txtLastSync = (TextView) rowView.findViewById(R.id.textview_student_item_last_sync);
            holder.txtLastSync.setVisibility(View.VISIBLE);
            holder.studentNameTextView = (TextView) rowView.findViewById(R.id.textview_student_item_name);
            holder.studentRollNoTextView = (TextView) rowView.findViewById(R.id.textview_student_item_rollno);
            holder.whatsappmsg = rowView.findViewById(R.id.send_message);
            // Raises the roll-number view in its parent's drawing order so it stays visible over
            // any sibling it overlaps.
            holder.studentRollNoTextView.bringToFront(); // bring it to front
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }
        holder.txtLastSync.setText(String.format("WhatsApp : %d | Call :%d", mSessionManager.getWhatsAppMsgCount(studentDetail.getStudentId() + ""), mSessionManager.getQuickCallCount(studentDetail.getStudentId() + "")));
        RTUtilities.getStudentImgBitmap(context, studentDetail.getStudentImageUrl(),
                studentDetail.getGender(), 10002, holder.imageview);
        // A sync time counts as present only if it is non-null, non-empty and not the literal text
        // "null". Both branches set every color and the last-sync text, so a recycled cell never
        // keeps the other state's look.
        if (studentDetail.getLastSyncedOn() != null && !studentDetail.getLastSyncedOn().equals("") && !studentDetail.getLastSyncedOn().equalsIgnoreCase("null") && studentDetail.getLastSyncedOn().length() > 0) {
            holder.linearLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            holder.studentRollNoTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            holder.studentRollNoTextView.setTextColor(context.getResources().getColor(R.color.black));
            holder.txtLastSync.setTextColor(context.getResources().getColor(R.color.black));
            holder.txtLastSync.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
            holder.studentNameTextView.setTextColor(context.getResources().getColor(R.color.black));

            // In the synced case the last-sync line shows the shortened timestamp from
            // showLastSyncedOn.
            holder.txtLastSync.setText(showLastSyncedOn(studentDetail.getLastSyncedOn()));
        } else {
            holder.linearLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            holder.studentRollNoTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            holder.studentRollNoTextView.setTextColor(context.getResources().getColor(R.color.white));
            holder.studentNameTextView.setTextColor(context.getResources().getColor(R.color.white));
            holder.txtLastSync.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            holder.txtLastSync.setTextColor(context.getResources().getColor(R.color.white));
            holder.txtLastSync.setText("Never");
        }
        // Setting text
        holder.studentNameTextView.setText(studentDetail.getStudentName());
        holder.studentRollNoTextView.setText(studentDetail.getRollNo() + "");
        // The position saved here is what ViewHolder.onClick later passes to the listener.
        holder.id = position;
        // The listener is replaced on every bind, and the student is put on the button's tag at
        // tap time, so a recycled cell reports the student it shows now rather than the one it
        // first showed.
        holder.whatsappmsg.setOnClickListener(v -> {
            holder.whatsappmsg.setTag(studentDetail);
            holder.onClick(holder.whatsappmsg);

        });


        return rowView;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" timestamp and rewrites it as day, short month name, hour and
     * minute; the month name follows the device's default locale. Text that fails to parse has its
     * stack trace printed and is returned unchanged.
     */
    private String showLastSyncedOn(String dateString) {
        String d = dateString;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
            d = new SimpleDateFormat("ddMMM HH:mm").format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Per-cell cache of child views that also acts as the click handler; it forwards only
     * ImageButton clicks and reads the student from that button's tag.
     */
    class ViewHolder implements View.OnClickListener {
        RelativeLayout relativeBase;
        ImageView imageview;
        AttendanceChechBox checkbox;
        LinearLayout linearLayoutText;
        TextView studentNameTextView;
        TextView studentRollNoTextView;
        TextView txtLastSync;
        int id;
        ImageButton whatsappmsg;

        @Override
        public void onClick(View v) {
            if (mClickListener != null && v instanceof ImageButton) {
                ImageButton imageButton = (ImageButton) v;
                mClickListener.onItemClick(v, id, (StudentParentSyncDetail) imageButton.getTag());
            }

        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, StudentParentSyncDetail studentParentSyncDetail);
    }
}
