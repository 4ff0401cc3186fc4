package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.akshardham.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 53: Forms → student management, once Class 5 A is picked, lists the class's students from the server. */
@RunWith(RobolectricTestRunner.class)
public class StudentTeacherListActivityTest {

    @Test
    public void studentFormListsTheClassStudents() throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        TeacherDashboardActivity d = TeacherDesk.dashboard();
        FormsDashBoardActivity forms = TeacherDesk.open(FormsDashBoardActivity.class, TeacherDesk.tap(d, "Forms"));
        GridView menu = forms.findViewById(R.id.gridview_forms_dashboard_menu);
        menu.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(forms).getNextStartedActivity();
        assertEquals(SelectionActivity.class.getName(), pick.getComponent().getClassName());
        // The selection screens store Class 5 A in the session (as TeacherDesk did) and finish with RESULT_OK.
        shadowOf(forms).receiveResult(pick, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        StudentTeacherListActivity list = TeacherDesk.open(StudentTeacherListActivity.class, shadowOf(forms).getNextStartedActivity());
        assertTrue("list never loaded", TeacherDesk.waitFor(
                () -> list.findViewById(R.id.list_container).getVisibility() == View.VISIBLE));
        ListView lv = list.findViewById(R.id.listview_student_teacher_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            names.add(((TextView) lv.getAdapter().getView(i, null, lv)
                    .findViewById(R.id.textview_student_info_item_student_name)).getText().toString());
        assertEquals(names.toString(), 2, names.size());
        assertTrue(names.toString(), names.get(0).contains("Asha") && names.get(1).contains("Neha"));
    }
}
