package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.DashboardModel;
import com.welrozo.android.model.HolidayModel;
import com.welrozo.android.model.StudentAttendance;
import com.welrozo.android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Grid of dashboard tiles; each tile shows an icon, a feature name and a small count badge whose
 * meaning depends on the feature.
 */
public class DashboardGridAdapter extends BaseAdapter {

    private static final String TAG = "DashboardGridAdapter";
    private final Context mContext;
    private final ArrayList<DashboardModel> mDashboardModels;
    private Animation mAnimation;
    private int mStudentId;
    StudentAttendance mStudentAttendance;
    HolidayModel mHoliday;
    private CentralDelegate mCentralDelegate;

    /**
     * Copies the caller's list, so later changes to that list do not reach this adapter.
     * Attendance and holiday stay null here, and no animation is loaded.
     */
    public DashboardGridAdapter(Context context, ArrayList<DashboardModel> dashboardModels) {
        mContext = context;
        mDashboardModels = new ArrayList<DashboardModel>();
        mDashboardModels.addAll(dashboardModels);
    }

    /**
     * Loads today's attendance for the student and today's holiday once, at construction. The
     * badge therefore reflects the day the adapter was built, not the day it is drawn.
     */
    public DashboardGridAdapter(Context context, ArrayList<DashboardModel> dashboardModels,int pStudentId) {
        mContext = context;
        mDashboardModels = new ArrayList<DashboardModel>();
        mDashboardModels.addAll(dashboardModels);
        mAnimation = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.blink_sometime);
        mCentralDelegate = new CentralDelegate(context);
        mStudentId = pStudentId;
        Date today = new Date();
        // Locale.US keeps the digits ASCII, so the key looks like "2024-03-07" whatever the device
        // locale. The formatter uses the default time zone, so this is local date despite the
        // variable name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String todayAtGMT = dateFormat.format(today);
        mStudentAttendance = new StudentAttendance();
        try {
            mStudentAttendance = mCentralDelegate.getStudentAttendance(mStudentId, todayAtGMT);
            mHoliday = mCentralDelegate.getHolidayToday(todayAtGMT);
        }catch (DbException dbException){
            Log.e( TAG,"Error fetching attendance for student = " + pStudentId, dbException);
        }
    }

    @Override
    public int getCount() {
        return mDashboardModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mDashboardModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DashboardModel menuItem = (DashboardModel) getItem(position);
        final ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dashboard_item, null);
            holder = new ViewHolder();
            holder.text = (TextView) view.findViewById(R.id.dashboard_icon_text);
            holder.count = (TextView) view.findViewById(R.id.unread_count);
            holder.icon = (ImageView) view.findViewById(R.id.dashboard_icon_img);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        holder.icon.setImageResource(menuItem.getImageResourceId());

        // Three badge cases: both counts positive shows feature-specific content, total zero with
        // unread shows the unread number, and anything else hides the badge.
        if (menuItem.getTotalCount() > 0 && menuItem.getUnreadCount() > 0) {
            holder.text.setText(menuItem.getFeatureName());
            if (menuItem.getFeatureName().equalsIgnoreCase("Attendance")) {
                // Lecture-wise attendance has no single daily status, so the badge is removed
                // entirely.
                if(mStudentAttendance != null && mStudentAttendance.getAttendanceType() != null &&
                        mStudentAttendance.getAttendanceType().equalsIgnoreCase("Lecture Wise"))
                {
                    holder.count.setVisibility(View.GONE);
                }
                else
                {
                    // Day-wise status "A", "P" or "L" is shown as that letter. Any other status
                    // falls through to the holiday check.
                    if (mStudentAttendance.getStatus().equalsIgnoreCase("A")) {
                        holder.count.setText("A");
                    } else if (mStudentAttendance.getStatus().equalsIgnoreCase("P")) {
                        holder.count.setText("P");
                    } else if (mStudentAttendance.getStatus().equalsIgnoreCase("L")) {
                        holder.count.setText("L");
                    }
                    else
                    {
                        // A holiday record counts only when its date string is non-empty;
                        // otherwise the badge is removed.
                        if(mHoliday != null && mHoliday.getHolidayDate().length() > 0)
                        {
                            holder.count.setText(R.string.holiday_h);
                        }
                        else {
                            holder.count.setVisibility(View.GONE);
                        }
                    }
                    holder.count.getVisibility();

                }
            }else{
                // INVISIBLE keeps the badge's space in the tile, unlike GONE, so the tiles keep
                // their layout.
                holder.count.setVisibility(View.INVISIBLE);
            }


        } else if (menuItem.getTotalCount() == 0 && menuItem.getUnreadCount() > 0) {
            holder.text.setText(menuItem.getFeatureName());
            // Appending "" turns the int into text; passing the int alone would be read as a
            // string resource id.
            holder.count.setText(menuItem.getUnreadCount() + "");

        } else {
            holder.text.setText(menuItem.getFeatureName());
            holder.count.setVisibility(View.INVISIBLE);
        }

        return view;

    }

    class ViewHolder {
        public ImageView icon;
        public TextView count;
        public TextView text;
    }


}
