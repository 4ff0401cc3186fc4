/*
 * Binds a list of GalleryApproval records into RecyclerView rows. Each row shows the name, the
 * description, who updated the entry, how many days approval has been pending and a fixed
 * "Approval Pending" status. MyViewHolder looks up its views once when onCreateViewHolder inflates
 * the row, and onBindViewHolder fills them for a position. To do that it calls setApprovalName and
 * setUpdatedDate, which build SpannableStrings with styled label prefixes. The list passed to the
 * constructor is kept by reference, so getItemCount and every bind read its current contents.
 */
package com.welrozo.android.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.GalleryApprovalDetailActivity;
import com.welrozo.android.model.GalleryApproval;
import com.welrozo.android.util.RTDateUtility;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
    private static final String TAG = "GalleryAdapter";
    /**
     * Replaced by the constructor's list; the position argument of every method indexes into it.
     */
    private List<GalleryApproval> galleryList = new ArrayList<>();
    Context context;
    LayoutInflater mInflater;
    Context applicationContext;
    public LinearLayout mLlActivityDetails;
    private AlertDialog mNetworkErrorAlert;
    private ProgressDialog mProgressDialog;


    /**
     * The context kept here is also the one the row button uses to start the detail activity.
     */
    public GalleryAdapter(List<GalleryApproval> galleryList, Context context) {
        this.galleryList = galleryList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself;
        // passing the parent lets the XML root's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_detail_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView galleryName, galleryDescription,toDate, updatedDate,className,divisionName,approvalName;
        public LinearLayout mLlActivityDetails;
        public TextView approval;
        public Button galleryButton;
        public WebView myWebView;

        /**
         * Looks up only the views the bind step fills; holders are recycled, so these lookups run
         * once per holder rather than once per row.
         */
        public MyViewHolder(View view) {
            super(view);
            galleryName = view.findViewById(R.id.gallery_name);
            galleryDescription = view.findViewById(R.id.gallery_desc);
            updatedDate = view.findViewById(R.id.updated_date);
            approvalName=view.findViewById(R.id.approval_name);
            galleryButton=view.findViewById(R.id.gallery_Button);
            approval=view.findViewById(R.id.approval);
            mLlActivityDetails = (LinearLayout) view.findViewById(R.id.ll_activity_details);

        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GalleryApproval galleryApproval = galleryList.get(position);
        holder.galleryDescription.setText(galleryApproval.getGalleryDescription());
        holder.galleryName.setText(galleryApproval.getGalleryName());
        // A non-empty updater name gets the bold "Updated By: " prefix; otherwise the raw null or
        // empty value is set, which still overwrites any text left by a recycled row.
        if (galleryApproval.getUpdatedByName() != null && !galleryApproval.getUpdatedByName().isEmpty()) {
            holder.approvalName.setText(setApprovalName(position));
        }
        else{
            holder.approvalName.setText(galleryApproval.getUpdatedByName());
        }
        // setUpdatedDate dereferences the date parsed from the record, so each record needs an
        // updated-date value that yields a date.
        holder.updatedDate.setText(setUpdatedDate(position));
        // The listener captures the bind-time position and reads galleryList when clicked, so it
        // sends whatever record sits at that index at click time.
        holder.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(context, GalleryApprovalDetailActivity.class);
                intent.putExtra("galleryList",galleryList.get(position));
                context.startActivity(intent);
            }
        });
        // Every row shows the same status text whatever the record holds.
        holder.approval.setText("Approval Pending");

        // Odd positions get white and even ones a light grey-blue for striped rows; both branches
        // set a colour, so a recycled view never keeps the wrong stripe.
        if(position%2==1)
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#E5E5EE"));
        }
    }

    private SpannableString setUpdatedDate(int position) {
        GalleryApproval galleryApproval = null;
        SpannableString cellString = null;
        galleryApproval = galleryList.get(position);
        final long ONE_DAY = (24 * 60 * 60 * 1000);
        // The elapsed milliseconds to now are integer-divided by ONE_DAY before rounding, so
        // partial days are dropped: 47 hours gives 1.
        Date date2 = RTDateUtility.getDateFromTimeStamp(galleryApproval.getUpdatedDate());
        // whole days since the last update
        int numOfDays = Math.round((RTDateUtility.getCurrentDate().getTime() - date2.getTime()) / ONE_DAY);

        // This prefix is 25 characters long, and the hard-coded span offsets below depend on that;
        // changing the wording means changing them too.
        String UPD_DATE_STRING = "Approval Pending since : ";
        String DAY_STRING = " Day ";
        int numOfDayslen = String.valueOf(numOfDays).length();

        StringBuilder sb = new StringBuilder();
        sb.append(UPD_DATE_STRING).append(numOfDays).append(DAY_STRING);
        SpannableString Gallerystring = new SpannableString(sb);
        Log.d("GalleryAdapter", "Gallerylength() - " + UPD_DATE_STRING.length());
        Log.d("GalleryAdapter", "numOfDayslen- " + numOfDayslen);
        // Bold covers offsets 0 to 24, which is the prefix up to and including the colon but not
        // its trailing space.
        Gallerystring.setSpan(new StyleSpan(Typeface.BOLD), 0, 24, 0);
        // For 3 days the text is "Approval Pending since : 3 Day ". The red count "3" covers
        // offsets 25 to 26, numDays is 26 (the space before "Day"), and the second red span, 27 to
        // 30, covers "Day".
        int numDays = numOfDayslen + 25;
        Gallerystring.setSpan(new ForegroundColorSpan(Color.RED), 25, numDays, 0);
        Gallerystring.setSpan(new ForegroundColorSpan(Color.RED), numDays+1, numDays+4, 0);
        cellString = Gallerystring;
        return cellString;
    }

    /**
     * Returns null when the updater name is null or empty; onBindViewHolder calls it only for a
     * non-empty name.
     */
    private SpannableString setApprovalName(int position){
        GalleryApproval galleryApproval= galleryList.get(position);
        SpannableString Gallerystring = null;
        StringBuilder sb;
        if (galleryApproval.getUpdatedByName() != null && !galleryApproval.getUpdatedByName().isEmpty()) {
            sb = new StringBuilder();
            sb.append("Updated By: ").append(galleryApproval.getUpdatedByName());
            Gallerystring = new SpannableString(sb);
            // End offset 12 is the length of "Updated By: ", so the whole label, including its
            // space, is bold and the name stays plain.
            Gallerystring.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0, // start
                    12, // end
                    0
            );
        }
        return Gallerystring;
    }
    @Override
    public int getItemCount() {
        return galleryList.size();
    }


    /**
     * Produces two lines, "From Date : " and "To Date : ", each followed by its converted date, a
     * newline and a space. The second line therefore starts indented by one space, and the result
     * ends with "\n ".
     */
    public String setDate(int position) {
        GalleryApproval galleryApproval = null;
        galleryApproval = galleryList.get(position);
        String dateRange = "";

        StringBuilder sb = null;
        sb = new StringBuilder();
        sb.append("From Date : ").append(RTDateUtility.convertToDateMonthYearFormat(galleryApproval.getFromDate())).append("\n ");
        sb.append("To Date : ").append(RTDateUtility.convertToDateMonthYearFormat(galleryApproval.getToDate())).append("\n ");
        dateRange = String.valueOf(sb);


        return dateRange;
    }
    /**
     * With a non-empty student name the result is "Student Name : " plus the name, bold over the
     * first 13 characters, which is "Student Name" and the space after it.
     */
    public SpannableString setStudentName(int position)
    {
        GalleryApproval galleryApproval= galleryList.get(position);
        SpannableString Gallerystring= null;
        StringBuilder sb = null;
        sb = new StringBuilder();
            if (galleryApproval.getStudentName() != null && !galleryApproval.getStudentName().isEmpty()) {
                sb.append("Student Name : ").append(galleryApproval.getStudentName());
                Gallerystring = new SpannableString(sb);
                Gallerystring.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        0, // start
                        13, // end
                        0
                );
            }else{
                Gallerystring = new SpannableString(galleryApproval.getStudentName());
            }
        return  Gallerystring;
    }
    /**
     * Same pattern as setStudentName; offset 12 makes "Class Name :" bold and leaves the trailing
     * space and the name plain.
     */
    public SpannableString setClassName(int position)
    {
        GalleryApproval galleryApproval= galleryList.get(position);
        SpannableString Gallerystring= null;
        StringBuilder sb = null;
        sb = new StringBuilder();
        if (galleryApproval.getClassName() != null && !galleryApproval.getClassName().isEmpty()) {
            sb.append("Class Name : ").append(galleryApproval.getClassName());
            Gallerystring = new SpannableString(sb);
            Gallerystring.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0, // start
                    12, // end
                    0
            );
        }else{
            Gallerystring = new SpannableString(galleryApproval.getClassName());
        }
        return  Gallerystring;
    }
    /**
     * Same pattern; offset 16 is the full length of "Division Name : ", so the label and its
     * trailing space are bold.
     */
    public SpannableString setDivisionName(int position)
    {
        GalleryApproval galleryApproval= galleryList.get(position);
        SpannableString Gallerystring= null;
        StringBuilder sb = null;
            sb = new StringBuilder();
        if (galleryApproval.getDivisionName() != null && !galleryApproval.getDivisionName().isEmpty()) {
            sb.append("Division Name : ").append(galleryApproval.getDivisionName());
            Gallerystring = new SpannableString(sb);
            Gallerystring.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0, // start
                    16, // end
                    0
            );
        }else{
            Gallerystring = new SpannableString(galleryApproval.getDivisionName());
        }
        return  Gallerystring;
    }

    /**
     * Drives mProgressDialog from a WebView's load progress: it shows the dialog whenever it is
     * not already showing and dismisses it once progress reaches 100.
     */
    private class ContentViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress is written only while the dialog is hidden, just before it is shown, so
            // later updates arriving while it is visible do not change the displayed value.
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.setProgress(progress);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }
            // Runs after the show above, so a call that arrives with 100 while the dialog is
            // hidden both shows and dismisses it in the same call.
            if (progress == 100 && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            super.onProgressChanged(view, progress);
        }

    }

}
