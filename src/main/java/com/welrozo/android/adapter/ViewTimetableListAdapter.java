/*
 * Shows a teacher's timetable in a RecyclerView with one card per entry: a 1-based index, subject
 * (prefixed by period name when present), class and division, start and end times cut to hours and
 * minutes, and break styling. Each row is bound from the list in onBindViewHolder. A session flag
 * in RTSessionManager is shared across binds and decides whether the click-here animation starts.
 */
package com.welrozo.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class ViewTimetableListAdapter extends RecyclerView.Adapter<ViewTimetableListAdapter.ViewHolder> {

   RTCentralDelegate centralDelegate = null;
    ArrayList<TeacherTimeTable> teacherTimeTables;
    String fileName = "", url = "";
    Context appContext = null;
    RTSessionManager sessionManager = null;
    private LayoutInflater inflater;


    public ViewTimetableListAdapter(Context context, ArrayList<TeacherTimeTable> teacherTimeTables) {
        appContext = context;
        this.teacherTimeTables = teacherTimeTables;
        centralDelegate = new RTCentralDelegate(appContext);
        sessionManager = new RTSessionManager(appContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.teacher_timetable_list_item_layout , parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Holders are recycled, so visibility is reset on every bind rather than left from a
        // previous row.
        holder.teacherNameTxt.setVisibility(View.VISIBLE);
        //Get the timetable entry for this row
        final TeacherTimeTable teacherTimeTable = teacherTimeTables.get(position);

        teacherTimeTable.getTimeTableId();

        // Position 0 shows "1".
        holder.txtIndex.setText(position+1+"");

        // The flag is set in this same branch, so only the first bind that finds it unset starts
        // the blink animation. The view is GONE in both branches.
        if(!sessionManager.isClickHereAnimationPlayed()){
            holder.clickHereTv.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(appContext, R.anim.blink_sometime);
            holder.clickHereTv.startAnimation(animation);
            sessionManager.setClickHereAnimation(true);
        }else {
            holder.clickHereTv.setVisibility(View.GONE);

        }
        // With period "P1" and subject "Maths" the row reads "P1 : Maths". A null or empty period
        // shows the subject alone.
        if(teacherTimeTable.getPeriodName()!=null&&!teacherTimeTable.getPeriodName().equals("")){
            holder.subjectNameTxtView.setText(teacherTimeTable.getPeriodName()+" : "+teacherTimeTable.getSubjectName());
        }else {
            holder.subjectNameTxtView.setText(teacherTimeTable.getSubjectName());
        }
        holder.classNameTxtView.setText(teacherTimeTable.getClassName() + " ( " + teacherTimeTable.getDivisionName() + " )");
        // Keeps only the first two colon-separated parts, so "09:30:00" shows as "09:30". A time
        // with fewer than two parts throws NoSuchElementException, and a null time fails in the
        // tokenizer.
        StringTokenizer tokens = new StringTokenizer(teacherTimeTable.getPeriodStartTime(), ":");
        holder.periodStartTimeTxtView.setText(appContext.getString(R.string.start_time_str)+"  " + tokens.nextToken() + ":" + tokens.nextToken());
        tokens = new StringTokenizer(teacherTimeTable.getPeriodEndTime(), ":");
        holder.periodEndTimeTxtView.setText(appContext.getString(R.string.end_time_str)+"  " + tokens.nextToken() + ":" + tokens.nextToken());

        // Only isBreak == 1 gives a red break card with the image and the name row hidden. Any
        // other value gives pale blue. Both branches set every affected view so recycled cards
        // keep no earlier styling.
        if(teacherTimeTable.getIsBreak()==1){
            holder.card_view.setCardBackgroundColor(ContextCompat.getColor(appContext,R.color.red));
            holder.txt_break.setVisibility(View.VISIBLE);
            holder.breakImg.setVisibility(View.VISIBLE);
            holder.rl_name.setVisibility(View.GONE);
        }else {
            holder.card_view.setCardBackgroundColor(ContextCompat.getColor(appContext,R.color.pale_blue));
            holder.breakImg.setVisibility(View.GONE);
            holder.txt_break.setVisibility(View.GONE);
            holder.rl_name.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return teacherTimeTables.size();
    }

    /**
     * Caches the row's views once per holder so binding avoids repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectNameTxtView,
                teacherNameTxt,
                txtIndex,classNameTxtView,txt_break, periodStartTimeTxtView, periodEndTimeTxtView;
        private ImageView arrowImg,breakImg;
        public ConstraintLayout lecture_cl;
        public CardView card_view;
        public TextView clickHereTv;
        private RelativeLayout rl_name;
        public ViewHolder(View itemView) {
            super(itemView);

            subjectNameTxtView = itemView.findViewById(R.id.subjectNameTextView);
            rl_name = itemView.findViewById(R.id.rl_name);
            arrowImg = itemView.findViewById(R.id.arrow);
            breakImg = itemView.findViewById(R.id.img_break);
            teacherNameTxt = itemView.findViewById(R.id.teacherNameTxtView);
            txtIndex = itemView.findViewById(R.id.txt_index);
            classNameTxtView = itemView.findViewById(R.id.classNameTxtView);
            txt_break = itemView.findViewById(R.id.txt_break);
            periodStartTimeTxtView = itemView.findViewById(R.id.periodStartTimeTxtView);
            periodEndTimeTxtView = itemView.findViewById(R.id.periodEndTimeTxtView);
            card_view = itemView.findViewById(R.id.card_view);
            clickHereTv = itemView.findViewById(R.id.click_here);
            lecture_cl = itemView.findViewById(R.id.lecture_cl);
            // Hidden once at creation because onBindViewHolder never touches this arrow.
            arrowImg.setVisibility(View.GONE);

        }
    }

}
