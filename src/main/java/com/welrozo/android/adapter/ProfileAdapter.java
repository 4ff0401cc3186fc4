/*
 * Renders a list of profile-update requests as rows whose label prefixes are shown in bold.
 * onBindViewHolder builds three spannable texts for each row through the set helpers: the
 * attribute and its new value, the profile name, and the approver. Each helper looks the item up
 * again by position in profileUpdateList. The entityType field is overwritten on every bind with
 * the current row's type and then passed to setProfileName, so it only ever holds the value of the
 * row bound last. Row backgrounds alternate between white and grey by position parity.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.EntityProfileUpdate;
import com.welrozo.android.util.RTDateUtility;

import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter

        extends RecyclerView.Adapter<ProfileAdapter.MyViewHolder> {

    public LinearLayout mLlActivityDetails;
    Context context;
    LayoutInflater mInflater;
    List<EntityProfileUpdate> profileUpdateList = new ArrayList<>();

    /**
     * Not per-row state: it holds the entity type of whichever row was bound most recently.
     */
    String entityType = null;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView attributeName, profileName, approvedName, newValue, lastApproveDate, requestedDate;
        public LinearLayout mLlActivityDetails;

        public MyViewHolder(View view) {
            super(view);

            attributeName = (TextView) view.findViewById(R.id.attribute_name);
            profileName = (TextView) view.findViewById(R.id.profileName);
            approvedName = (TextView) view.findViewById(R.id.approved_by);

        }
    }

    public ProfileAdapter(List<EntityProfileUpdate> profileUpdateList) {
        this.profileUpdateList = profileUpdateList;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_detail_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        EntityProfileUpdate profileAdapter = profileUpdateList.get(position);
        holder.attributeName.setText(setAttributeName(position));

        entityType = profileAdapter.getEntityType();
        holder.profileName.setText(setProfileName(position,entityType));

        // Null or empty approver names clear the text, so a recycled row does not keep an earlier
        // row's approver.
        if (profileAdapter.getApprovalByName() == null || profileAdapter.getApprovalByName().isEmpty())
            holder.approvedName.setText("");
        else
            holder.approvedName.setText(setApprovalName(position));

        // Odd positions are white and even positions are grey; for example, row 0 is grey and row
        // 1 is white.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#E5E5EE"));
        }
    }



    @Override
    public int getItemCount() {
        return profileUpdateList.size();
    }

    public SpannableString setProfileName(int position,String entityType) {
        SpannableString ss = null;
        EntityProfileUpdate profileAdapter = profileUpdateList.get(position);
        // Only "PARENT" and "STUDENT" produce text; any other type returns null, which
        // TextView.setText shows as empty.
        if(entityType.equals("PARENT")) {
            ss = new SpannableString("Name" + ": " + profileAdapter.getParentName());
            // The bold range 0 to 5 covers "Name:", four letters plus the colon.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    5, 0);
        }
        else if(entityType.equals("STUDENT")){
            // The student text is three lines, Name, Class and Division, each built and bolded
            // separately before they are joined.
            SpannableString Name = new SpannableString("Name" + ": "+profileAdapter.getStudentName()+"\n");
                    Name.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    5, 0);
            SpannableString className = new SpannableString("Class" + ": " + profileAdapter.getClassName()+"\n");
            // "Class:" is 6 characters long and "Division:" is 9, which matches the bold ranges
            // used here.
            className.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    6, 0);
            SpannableString divisionName = new SpannableString("Division" + ": " + profileAdapter.getDivisionName());
            divisionName.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, 0);
            // TextUtils.concat keeps the spans of each part, so the bold labels survive the join.
            ss = SpannableString.valueOf(TextUtils.concat(Name,className,divisionName));
        }
        return ss;
    }

    public SpannableString setAttributeName(int position) {
        EntityProfileUpdate profileAdapter = profileUpdateList.get(position);
        StringBuilder stringBuilder = new StringBuilder();
        // Example: attribute "Phone" with new value "12345" gives "Phone: 12345", and only "Phone"
        // is bold.
        stringBuilder.append(profileAdapter.getAttributeName()).append(": ")
                .append(profileAdapter.getNewValue());

        SpannableString ss1 = new SpannableString(stringBuilder.toString());
        // The bold range is the attribute name's length, so the colon and the value stay regular.
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0,
                profileAdapter.getAttributeName().length(), 0);
        return ss1;
    }


    public SpannableString setApprovalName(int position) {
        EntityProfileUpdate ap = profileUpdateList.get(position);
        // The bold range 0 to 13 covers "Approval By :", which is 11 characters plus a space and a
        // colon.
        SpannableString ss = new SpannableString("Approval By"+" :  " + ap.getApprovalByName());
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0,
                13, 0);
        return ss;
    }

    public String setNewValue(int position) {
        EntityProfileUpdate profileAdapter = profileUpdateList.get(position);
        StringBuilder stringBuilder = new StringBuilder();
        // Returns plain text with no spans, unlike the other helpers.
        stringBuilder.append("Updated Value").append(": ")
                .append(profileAdapter.getNewValue());
        return String.valueOf(stringBuilder);
    }

    public String setDate(int position) {
        EntityProfileUpdate profileAdapter = profileUpdateList.get(position);
        StringBuilder stringBuilder = new StringBuilder();
        // Builds three labelled dates: requested, approved and last approved. Each is converted by
        // RTDateUtility and followed by a newline and a space.
        stringBuilder.append("Requested ").append(" Date : ")
                .append(RTDateUtility.convertToDateMonthYearFormat(profileAdapter.getRequestedDate())).append("\n ")
                .append("Approve").append(" Date : ")
                .append(RTDateUtility.convertToDateMonthYearFormat(profileAdapter.getApproveDate())).append("\n ")
                .append("Last Approve").append(" Date : ")
                .append(RTDateUtility.convertToDateMonthYearFormat(profileAdapter.getLastApproveDate())).append("\n ");

        return String.valueOf(stringBuilder);
    }
}
