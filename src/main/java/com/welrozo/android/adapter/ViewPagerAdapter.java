/*
 * Builds one pager page per event, fills it from that Event, and records the event as viewed
 * through CentralDelegate once the pager makes that page current. instantiateItem inflates the
 * layout, binds the view fields with findViewById, creates the delegate and then calls showEvents,
 * which writes through those fields. This order matters because showEvents always writes to
 * whichever page was bound last. setPrimaryItem reads markedPosition and the delegate created in
 * instantiateItem, so at least one page must be instantiated before a page can be marked.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Event;
import com.welrozo.android.util.DateUtility;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Pager over a list of events: each page shows one event and marks it viewed when it becomes the current page.
 * The view fields are reassigned on every page creation, so they point at the most recently built
 * page only.
 */
public class ViewPagerAdapter extends PagerAdapter implements View.OnClickListener {

    TextView publishDatetxt, viewedOnTxt, viewEventFileTxt, extrCurNameTxtView, extrCurDescTxtView, orgNameTxt;

    CentralDelegate centralDelegate = null;
    ArrayList<Event> events = null;

    int noOfEvents = 0;
    int buttonCkeckCount = 0;
    int studentId = 0;
    int viewedCount = 0;
    int unViewedCount = 0;
    int eventId = 0;
    int preId = 0;
    /**
     * Starts at -1, which is never a valid position, so the first setPrimaryItem call for any page
     * goes on to check and mark it.
     */
    int markedPosition = -1;
    String studentName = "";
    Resources res = null;
    Activity activity = null;

    Context context;
    LayoutInflater inflater;

    public ViewPagerAdapter(Context context, ArrayList<Event> events, Activity activity) {
        this.context = context;
        this.events = events;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        View viewSlider = null;
        try {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewSlider = inflater.inflate(R.layout.activity_event_details, container, false);

            // Must run before showEvents, which dereferences the fields bound here.
            findViewById(viewSlider);

            // markViewed uses this delegate, so setPrimaryItem needs an instantiateItem call to
            // have happened first.
            centralDelegate = new CentralDelegate(context);
            res = activity.getResources();

            noOfEvents = events.size();

            // Binding only renders the event; it is marked viewed in setPrimaryItem once it is shown.
            showEvents(events.get(position), position);

            container.addView(viewSlider);
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return viewSlider;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager can call this several times for the same current page, so repeats are skipped
        // and marking runs at most once per change of page.
        if (position == markedPosition) {
            return;
        }
        markedPosition = position;
        Event event = events.get(position);
        // Comparing from the literal side also treats a null status as not viewed.
        if (!"VIEW".equals(event.getViewedOnStatus())) {
            try {
                markViewed(event);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    private void markViewed(Event event) throws BusinessException {
        centralDelegate.updateEventDetailsByEventId(event.getEventId(), event.getStudentId());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of activity_event_details to be a LinearLayout; otherwise
        // removal throws ClassCastException.
        container.removeView((LinearLayout) object);
    }

    @Override
    public void onClick(View view) {

    }

    private void showEvents(Event events, int i) throws BusinessException {

        final String fileURL;

        fileURL = events.getUrl();
        // A null or empty URL hides the file link with INVISIBLE rather than GONE, so the link's
        // space stays reserved in the layout.
        if (fileURL != null && !fileURL.equals("")) {
            viewEventFileTxt.setVisibility(View.VISIBLE);
            viewEventFileTxt.setBackgroundColor(res.getColor(R.color.sky_blue));
            viewEventFileTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            viewEventFileTxt.setVisibility(View.INVISIBLE);
        }

        String viewedOnStatus = "";
        if (events.getViewedOnStatus() != null) {
            viewedOnStatus = events.getViewedOnStatus();
        }


        // The raw publishOn text goes through convertIntoTimestamp, then is parsed to a long,
        // turned into a Date and formatted by DateUtility. Malformed text fails inside this chain.
        String currentDate = DateUtility.getDateObjectPaternForDDMMYY(DateUtility.getDateFromTimeStamp(DateUtility.getTimeStampFromStringLong(convertIntoTimestamp(events.getPublishOn()))));

        // An event that is not yet viewed shows today's date as its viewed-on date and bold text,
        // because it is about to be marked. A viewed event shows its stored viewedOn in normal
        // weight.
        if (!viewedOnStatus.equals("VIEW")) {

            publishDatetxt.setText(res.getString(R.string.published_on) + "-" + currentDate);
            String currentDateTime = DateUtility.getCurrentDateInDDMMFormat();  //Today's Date
            viewedOnTxt.setText(res.getString(R.string.viewed_on) + "-" + currentDateTime);



            extrCurNameTxtView.setTypeface(null, Typeface.BOLD);
            extrCurDescTxtView.setTypeface(null, Typeface.BOLD);

            // Numbering is 1-based, so position 2 with abstract "Fees" reads "3. Fees".
            extrCurNameTxtView.setText(String.valueOf(i + 1) + ". " + events.getAbstracts());
            extrCurDescTxtView.setText(res.getString(R.string.details) + " :\n\n" + events.getDetails());

        } else {

            publishDatetxt.setText(res.getString(R.string.published_on) + "-" + currentDate);
            viewedOnTxt.setText(res.getString(R.string.viewed_on) + "-" + events.getViewedOn());

            extrCurNameTxtView.setTypeface(null, Typeface.NORMAL);
            extrCurDescTxtView.setTypeface(null, Typeface.NORMAL);

            extrCurNameTxtView.setText(String.valueOf(i + 1) + ". " + events.getAbstracts());
            extrCurDescTxtView.setText(res.getString(R.string.details) + " :\n\n" + events.getDetails());
        }

    }

    private void findViewById(View view) {
        publishDatetxt = view.findViewById(R.id.publishDateNameTxt);
        viewedOnTxt = view.findViewById(R.id.viewdDateNameTxt);
        viewEventFileTxt = view.findViewById(R.id.viewEventFile);
        extrCurNameTxtView = view.findViewById(R.id.extrCuriculamNameTxtView);
        extrCurDescTxtView = view.findViewById(R.id.extrCuriculamDescriptionTxtView);

    }

    // Strips the 6-character prefix and returns the part before the first ')'
    private String convertIntoTimestamp(String date){
        String tmpStr = "";
        String dateStr = "";
        int cntr = 0;

        // date must be non-null and at least 6 characters long, or substring throws.
        dateStr = date.substring(6);
        StringTokenizer tokens = new StringTokenizer(dateStr, ")");
        tmpStr = "";
        // Only two slots exist, so the remainder may hold at most two ')'-separated segments. For
        // "abcdefX)Y" the remainder "X)Y" fills both slots and "X" is returned.
        String str[] = new String[2];
        while (tokens.hasMoreTokens()) {
            tmpStr = tokens.nextToken();
            str[cntr] = tmpStr;
            cntr++;
        }

        // If the remainder is empty or only ')', there are no tokens, str[0] stays null and null
        // is returned.
        tmpStr = str[0];
        return tmpStr;
    }

}
