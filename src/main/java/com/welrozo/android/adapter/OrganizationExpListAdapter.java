/*
 * Shows organizations as expandable groups with their students as children. Group positions index
 * the organization list, and each group's children are found in the map by that organization's id.
 * A missing map entry gives an empty group. Group rows show the name, show the city only when it
 * has text, and show a share button only when the context implements OrganizationAdapterListener.
 * Child rows show a joined name, a course and division line, and a photo loaded by student id.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.Organization;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The parent's schools, each with its students under it. A group is an organization (name, city
 * and a Share button that asks the host to share the app with that school's parents); a child is
 * a student (photo, name, course and division). Child ids are student ids, group ids
 * organization ids.
 */
public class OrganizationExpListAdapter extends BaseExpandableListAdapter {

    /** Implemented by the host activity to share the app for one school. */
    public interface OrganizationAdapterListener {
        void onActionShareApp(int organisationId);
    }

    /**
     * Used for two things: loading student photos, and receiving share clicks when it implements
     * OrganizationAdapterListener.
     */
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final ArrayList<StudentCourseOB> mStudents;
    private final ArrayList<Organization> mOrganizations;
    /**
     * Maps an organization id to that organization's students, in child order. Keys must match
     * Organization.getOrganizationId() for a group to get any children.
     */
    private final HashMap<Integer, ArrayList<StudentCourseOB>> mStudentsByOrganization;

    public OrganizationExpListAdapter(Context context, ArrayList<StudentCourseOB> students,
                                      ArrayList<Organization> organizations,
                                      HashMap<Integer, ArrayList<StudentCourseOB>> studentsByOrganization) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mStudents = students;
        // A null list becomes empty, so getGroupCount returns 0 instead of failing.
        mOrganizations = organizations != null ? organizations : new ArrayList<Organization>();
        mStudentsByOrganization = studentsByOrganization != null ? studentsByOrganization
                : new HashMap<Integer, ArrayList<StudentCourseOB>>();
    }

    /**
     * Looks up the group's organization id in the map. A missing key returns a new empty list, so
     * getChildrenCount is 0 and getChild would throw IndexOutOfBoundsException for any child
     * position.
     */
    private List<StudentCourseOB> studentsOf(int groupPosition) {
        List<StudentCourseOB> list = mStudentsByOrganization.get(mOrganizations.get(groupPosition).getOrganizationId());
        return list != null ? list : new ArrayList<StudentCourseOB>();
    }

    @Override
    public int getGroupCount() {
        return mOrganizations.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return studentsOf(groupPosition).size();
    }

    @Override
    public Organization getGroup(int groupPosition) {
        return mOrganizations.get(groupPosition);
    }

    @Override
    public StudentCourseOB getChild(int groupPosition, int childPosition) {
        return studentsOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The int organization id is widened to long. Because hasStableIds is true, these ids must
        // stay unique across groups.
        return mOrganizations.get(groupPosition).getOrganizationId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the student's id, not the child position.
        return getChild(groupPosition, childPosition).getStudentId();
    }

    /**
     * Tells the list that group and child ids keep naming the same item when the data changes.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; otherwise every field below is overwritten.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.org_exp_list_group, parent, false);
        }
        final Organization organization = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.txt_org_exp_group_name)).setText(organization.getOrganizationName());
        TextView city = convertView.findViewById(R.id.txt_org_exp_group_city);
        String cityName = Utilities.checkNull(organization.getCity());
        city.setText(cityName);
        // Hides the city line when the checked city text is empty, so no blank line is left.
        city.setVisibility(cityName.length() > 0 ? View.VISIBLE : View.GONE);
        View share = convertView.findViewById(R.id.btn_org_exp_group_share);
        // A new click listener is set on each bind, capturing this group's organization. A
        // recycled row therefore never shares for a previous group's id.
        if (mContext instanceof OrganizationAdapterListener) {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrganizationAdapterListener) mContext).onActionShareApp(organization.getOrganizationId());
                }
            });
        } else {
            // Hidden when the context cannot receive the share callback.
            share.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.org_exp_list_child, parent, false);
        }
        StudentCourseOB student = getChild(groupPosition, childPosition);
        // Joins first and last name with a space and trims it. For example, a first name with an
        // empty last name gives "Name " and then "Name".
        String name = (Utilities.checkNull(student.getFirstName()) + " " + Utilities.checkNull(student.getLastName())).trim();
        ((TextView) convertView.findViewById(R.id.txt_org_exp_child_name)).setText(name);
        String course = Utilities.checkNull(student.getCourseName());
        String division = Utilities.checkNull(student.getDivName());
        // Both parts present: "Grade 5" and "A" give "Grade 5 - A". If either is empty the two are
        // concatenated with no dash, so "" and "A" give "A", and two empty parts give "".
        String courseText = division.length() > 0 && course.length() > 0 ? course + " - " + division : course + division;
        ((TextView) convertView.findViewById(R.id.txt_org_exp_child_course)).setText(courseText);
        ImageView photo = convertView.findViewById(R.id.img_org_exp_child_student);
        // Loads the photo by student id into the recycled ImageView, replacing whatever image the
        // row showed before.
        Utilities.setStudentImage(mContext, student.getStudentId(), photo);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets child clicks reach the expandable list's child click listener.
        return true;
    }
}
