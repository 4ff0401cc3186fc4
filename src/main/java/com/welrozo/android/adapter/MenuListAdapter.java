package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.squareup.picasso.Picasso;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.Notice;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.util.CircleTransform;
import com.welrozo.android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter for the parent dashboard: one row per student, with an unread badge and a round
 * thumbnail. Unread counts are computed once up front, so rows never query the delegate while
 * binding.
 */
public class MenuListAdapter extends BaseAdapter {

    Activity activity;
    String fileName = "", url = "";
    Context appContext = null;
    String studentGenderStr = "";
    private LayoutInflater inflater;
    ArrayList<StudentCourseOB> students;
    private CentralDelegate centralDelegate;
    private HashMap<String, String> unRead;

    public MenuListAdapter(Activity activity, CentralDelegate centralDelegate, ArrayList<StudentCourseOB> students) {
        this.activity = activity;
        this.students = students;
        this.centralDelegate = centralDelegate;
        // The unread map is built once here; it goes stale until the public checkUnread() is
        // called again.
        unRead = checkUnread(students);
    }

    /**
     * Recomputes the unread map from the current student list. This does not notify the list, so
     * rows already on screen keep their old badges until they are bound again.
     */
    public void checkUnread() {
        unRead = checkUnread(students);
    }


    /**
     * Maps student id, as a string, to unread count, also as a string. Only students with a count
     * above zero get an entry, so a missing key means "nothing unread". A student whose lookup
     * throws is skipped, and their badge stays hidden.
     */
    private HashMap<String, String> checkUnread(ArrayList<StudentCourseOB> students) {
        HashMap<String, String> result = new HashMap<>();
        for (StudentCourseOB student : students) {
            try {
                int unreadCountForStudent = getUnreadCountForStudent(student);
                if (unreadCountForStudent > 0) {
                    result.put("" + student.getStudentId(), "" + unreadCountForStudent);
                }
            } catch (BusinessException be) {
                Log.d("ParentDashboardAdapter", "Error in getting unread count");
            }
        }
        return result;
    }

    /**
     * Counts events plus notices whose viewed status is anything but exactly "VIEW"; null counts
     * as unread. For example, 3 events with one viewed and 2 notices with none viewed gives 2 + 2
     * = 4.
     */
    private int getUnreadCountForStudent(StudentCourseOB student) throws BusinessException {
        int unreadCount = 0;
        ArrayList<Event> allEventDetailsByStudentId = centralDelegate.getAllEventDetailsByStudentId(student.getStudentId());
        for (int i = 0; i < allEventDetailsByStudentId.size(); i++) {
            Event event = allEventDetailsByStudentId.get(i);
            if (event.getViewedOnStatus() == null || !event.getViewedOnStatus().equals("VIEW")) {
                unreadCount++;
            }
        }

        ArrayList<Notice> allNoticeDetailsByStudentId = centralDelegate.getAllNoticeDetailsByStudentId(student.getStudentId());
        for (int i = 0; i < allNoticeDetailsByStudentId.size(); i++) {
            Notice event = allNoticeDetailsByStudentId.get(i);
            if (event.getViewedOnStatus() == null || !event.getViewedOnStatus().equals("VIEW")) {
                unreadCount++;
            }
        }
        return unreadCount;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Views are recycled: every field set below must be set on both branches, or a reused row
        // keeps the previous student's values.
        View vi = convertView;
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            vi = inflater.inflate(R.layout.parent_dashboard_list_item, null);

        // Alternating row shades: odd positions get the lighter grey (225), even ones the darker
        // grey (211).
        if (position % 2 == 1) {
            vi.setBackgroundColor(Color.rgb(225, 225, 225));
        } else {
            vi.setBackgroundColor(Color.rgb(211, 211, 211));
        }

        ImageView thumb_image = (ImageView) vi.findViewById(R.id.thumbnail);
        TextView newItemsView = (TextView) vi.findViewById(R.id.new_items);
        TextView studentName = (TextView) vi.findViewById(R.id.stud_name); // student
        // name
        TextView className = (TextView) vi.findViewById(R.id.className);
        StudentCourseOB studentModelOB = students.get(position);
        // The row tag holds the student id, so click handlers can find the student without the
        // position.
        vi.setTag(studentModelOB.getStudentId());
        String savedStudentName = studentModelOB.getFirstName();
        // Keys are stored as "" + id, so the lookup has to build the key the same way or it never
        // matches.
        if (unRead.get("" + studentModelOB.getStudentId()) != null) {
            String unreadCount = unRead.get("" + studentModelOB.getStudentId());

            int unRead = unreadCount != null ? Integer.parseInt(unreadCount) : 0;
            if (unRead > 0) {
                newItemsView.setText("" + unRead);
                newItemsView.setVisibility(View.VISIBLE);
            } else {
                newItemsView.setVisibility(View.INVISIBLE);
            }
        } else {
            newItemsView.setVisibility(View.INVISIBLE);
        }
        studentName.setText(savedStudentName);

        // The class label is only set when a course name exists. A recycled row with no course
        // keeps the text from the previous student.
        if (studentModelOB.getCourseName() != null && !studentModelOB.getCourseName().equals("")) {
            className.setText(appContext.getString(R.string.class_str) + " " + studentModelOB.getCourseName());
        }
        // Setting the name of file for student
        fileName = studentModelOB.getFirstName();

        // Setting the URL
        url = studentModelOB.getImageUrl();
        // The cached photo is looked up as "<first name>.png", so two students with the same first
        // name share one file.
        fileName = fileName + ".png";


        File folder = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");

        File file = new File(folder, fileName);

        try {
            studentGenderStr = studentModelOB.getGender();
            // The cached file is only used when the student also has a non-empty image URL.
            // Otherwise the avatar falls back by gender, and then to the generic image.
            if (file.exists() && !url.equals("")) {
                Picasso.get().load(file).transform(new CircleTransform())
                        .error(R.drawable.student_image).into(thumb_image);
            } else if (studentGenderStr.equals("Male")) {
                Picasso.get().load(R.drawable.user_male).transform(new CircleTransform())
                        .error(R.drawable.student_image).into(thumb_image);
            } else if (studentGenderStr.equals("Female")) {
                Picasso.get().load(R.drawable.user_female).transform(new CircleTransform())
                        .error(R.drawable.student_image).into(thumb_image);
            } else {
                Picasso.get().load(R.drawable.student_image).transform(new CircleTransform())
                        .error(R.drawable.student_image).into(thumb_image);
            }

        } catch (Exception e) {
            Picasso.get().load(R.drawable.student_image).transform(new CircleTransform())
                    .error(R.drawable.student_image).into(thumb_image);
        }

        return vi;
    }
}
