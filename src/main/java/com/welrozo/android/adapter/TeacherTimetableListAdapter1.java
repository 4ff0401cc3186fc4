/*
 * Binds a RecyclerView of a teacher's timetable periods, one card per TeacherTimeTable. For each
 * row it resolves the class, division and board through RTCentralDelegate, formats the names and
 * times, and colours the card by sync and edit state. A click records the class and division names
 * in RTSessionManager and then reports the row position to the OnItemClickListener. A blinking
 * hint is driven by a flag kept in the session, so it blinks once and is hidden afterwards. Rows
 * whose lookups throw BusinessException are blanked and made unclickable.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class TeacherTimetableListAdapter1 extends RecyclerView.Adapter<TeacherTimetableListAdapter1.ViewHolder> {
    private final OnItemClickListener listener;
    ArrayList<TeacherTimeTable> teacherTimeTables;
    RTCentralDelegate centralDelegate = null;
    RTSessionManager sessionManager = null;
    String fileName = "", url = "";
    Context appContext = null;
    Resources res = null;
    private LayoutInflater inflater;

    public TeacherTimetableListAdapter1(Context context, ArrayList<TeacherTimeTable> teacherTimeTables, OnItemClickListener listener) {
        super();
        this.appContext = context;
        this.teacherTimeTables = teacherTimeTables;
        res = context.getResources();
        centralDelegate = new RTCentralDelegate(context);
        sessionManager = new RTSessionManager(context);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.teacher_timetable_list_item_layout, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Receives the adapter position of the clicked row; it is only called for periods whose
     * timetable id is not zero.
     */
    public interface OnItemClickListener {
        void onItemClick(int item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TeacherTimeTable teacherTimeTable = teacherTimeTables.get(position);
        final int periodId = teacherTimeTable.getTimeTableId();
        // Shows a 1-based row number, e.g. position 0 displays "1".
        holder.txtIndex.setText(position + 1 + "");
        // The flag is set right after the first display, so only the first row bound while it is
        // unset blinks; every later binding, including that same holder when it is recycled, hides
        // the hint.
        if (!sessionManager.isClickHereAnimationPlayed()) {
            holder.clickHereTv.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(appContext, R.anim.blink_sometime);
            holder.clickHereTv.startAnimation(anim);
            sessionManager.setClickHereAnimation(true);
        } else {
            holder.clickHereTv.setVisibility(View.GONE);
        }
        try {
            // These lookups run on every bind; a BusinessException from any of them jumps to the
            // blanking branch at the end.
            ClassModel classModel = centralDelegate.getClassById(teacherTimeTable.getClassId());
            final Division division = centralDelegate.getDivisionById(teacherTimeTable.getDivisionId());
            Board board = centralDelegate.getBoardById(classModel.getBoardId());
            ArrayList<Board> boardList = centralDelegate.getAllBoardListByOrgId(sessionManager.getOrgnizationId());

            // A non-empty period name becomes a prefix, e.g. "P1 : Science"; otherwise only the
            // subject shows.
            if (teacherTimeTable.getPeriodName() != null && !teacherTimeTable.getPeriodName().equals("")) {
                holder.subjectNameTxtView.setText(teacherTimeTable.getPeriodName() + " : " + teacherTimeTable.getSubjectName());
            } else {
                holder.subjectNameTxtView.setText(teacherTimeTable.getSubjectName());
            }
            // The board name is appended only when the organization has two or more boards; with
            // none or one board the line is class and division alone, e.g. "8 ( A )".
            if (boardList == null || boardList.isEmpty() || boardList.size() <= 1) {
                holder.classNameTxtView.setText(classModel.getClassName() + " ( " + division.getDivisionName() + " )");
            } else {
                holder.classNameTxtView.setText(classModel.getClassName() + " ( " + division.getDivisionName() + " )  " + board.getBoardName());
            }
            // Keeps the first two colon-separated parts of the time, so "09:30:00" becomes
            // "09:30"; the string must have at least two parts, or nextToken throws.
            StringTokenizer stzT = new StringTokenizer(teacherTimeTable.getPeriodStartTime(), ":");
            holder.periodStartTimeTxtView.setText(res.getString(R.string.start_time_str) + "  " + stzT.nextToken() + ":" + stzT.nextToken());
            StringTokenizer stzT1 = new StringTokenizer(teacherTimeTable.getPeriodEndTime(), ":");
            holder.periodEndTimeTxtView.setText(res.getString(R.string.end_time_str) + "  " + stzT1.nextToken() + ":" + stzT1.nextToken());

            // A zero id marks a period that is not yet synced and shows red whatever the edit
            // mode; otherwise edit mode gives gray and normal mode gives pale blue.
            if (periodId == 0) {
                holder.card_view.setCardBackgroundColor(ContextCompat.getColor(appContext, R.color.red));
            } else if (sessionManager.getTeacherTimeEditMode()) {
                holder.card_view.setCardBackgroundColor(ContextCompat.getColor(appContext, R.color.gray_alpha));
            } else {
                holder.card_view.setCardBackgroundColor(ContextCompat.getColor(appContext, R.color.pale_blue));
            }
            // The lambda captures periodId, division, classModel and position from this bind, so a
            // click acts on the values the row was bound with.
            holder.itemView.setOnClickListener(view -> {
                // Handle the click event here
                if (periodId == 0) {
                    Toast toast = Toast.makeText(appContext, "Please Sync Application", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    sessionManager.addDivisionName(division.getDivisionName());
                    sessionManager.addClassName(classModel.getClassName());
                    listener.onItemClick(position);
                }
            });
            // A unique id of "D", in either case, hides the card while the item still counts in
            // getItemCount; the id must be non-null.
            if (teacherTimeTable.getUniqueId().equalsIgnoreCase("D")) {
                holder.card_view.setVisibility(View.GONE);
            } else {
                holder.card_view.setVisibility(View.VISIBLE);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            holder.subjectNameTxtView.setText("");
            holder.classNameTxtView.setText("");
            holder.periodStartTimeTxtView.setText("");
            holder.periodEndTimeTxtView.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return teacherTimeTables.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView subjectNameTxtView;
        public TextView periodStartTimeTxtView;
        public TextView periodEndTimeTxtView;
        public TextView classNameTxtView, clickHereTv, txtIndex;

        public CardView card_view;

        public ViewHolder(View view) {
            super(view);
            subjectNameTxtView = (TextView) view.findViewById(R.id.subjectNameTextView);
            txtIndex = (TextView) view.findViewById(R.id.txt_index);
            classNameTxtView = (TextView) view.findViewById(R.id.classNameTxtView);
            periodStartTimeTxtView = (TextView) view.findViewById(R.id.periodStartTimeTxtView);
            periodEndTimeTxtView = (TextView) view.findViewById(R.id.periodEndTimeTxtView);
            card_view = view.findViewById(R.id.card_view);
            clickHereTv = view.findViewById(R.id.click_here);
        }
    }
}
