package com.welrozo.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welrozo.android.dao.ClassDetailDao;
import com.welrozo.android.dao.ParentDownloadClassDetailDao;
import com.welrozo.android.entity.ClassDetail;
import com.welrozo.android.entity.ParentDownloadClassDetail;
import com.welrozo.android.util.RTDateUtility;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-memory Room database of the admin reports: class details and parents' app downloads go in
 * and come back, and the month counts use the month bounds that RTDateUtility gives
 * ParentDownloadClassDetailHandler (first day 00:00:00 to last day 23:59:59).
 */
@RunWith(RobolectricTestRunner.class)
public class InMemDatabaseTest {

    /**
     * Every download is in Class 5 A, board 1, school 1, so only the student, last sync and
     * creation date vary between rows.
     */
    private static ParentDownloadClassDetail download(int student, String lastSync, String created) {
        ParentDownloadClassDetail d = new ParentDownloadClassDetail();
        d.setStudentId(student);
        d.setClassId(5);
        d.setDivisionId(1);
        d.setBoardId(1);
        d.setSchoolId(1);
        d.setClassName("Class 5");
        d.setDivisionName("A");
        d.setBoardName("CBSE");
        d.setMin_last_sync(lastSync);
        d.setCreatedDate(created);
        return d;
    }

    @Test
    public void classDetailsAndDownloadsGoInAndAreCountedByMonth() {
        // The instance is dropped first so the database starts empty; rows left by another test in
        // the same JVM would change the counts.
        InMemDatabase.destroyInstance();
        InMemDatabase db = InMemDatabase.getInMemoryDatabse(RuntimeEnvironment.getApplication());

        ClassDetailDao classes = db.classDetailModel();
        ClassDetail c = new ClassDetail();
        c.setClassId(5);
        c.setDivisionId(1);
        c.setClassName("Class 5");
        c.setDivisionName("A");
        c.setBoardName("CBSE");
        c.setTeacherId(2);
        c.setTeacherName("Arun Kumar");
        c.setPrimaryMobileNo("9810000002");
        classes.insertClassDetail(c);
        assertEquals(1, classes.getClassDetail().size());
        assertEquals("Arun Kumar", classes.getClassDetail().get(0).getTeacherName());

        ParentDownloadClassDetailDao downloads = db.parentDownloadClassDetailModel();
        // The last syncs sit on March's first second, its last second and April's first second, to
        // test both ends of the bounds.
        downloads.insertParentDownloadClassDetail(download(101, "2024-03-01 00:00:00", "2024-01-10 09:00:00"));
        downloads.insertParentDownloadClassDetail(download(102, "2024-03-31 23:59:59", "2024-01-10 09:00:00"));
        downloads.insertParentDownloadClassDetail(download(103, "2024-04-01 00:00:00", "2024-03-20 09:00:00"));
        assertEquals(3, downloads.getParentDownloadClassDetail().size());

        String first = RTDateUtility.getFirstDateOfMonth("2024-03-15");
        String last = RTDateUtility.getLastDateOfMonth("2024-03-15");
        assertEquals("2024-03-01 00:00:00", first);
        assertEquals("2024-03-31 23:59:59", last);
        // Both March downloads, at the month's first and last second, count; April's does not.
        assertEquals(2, downloads.getDownloadCountMonthWise(first, last, 1));
        // Counts downloads up to the month's end: students 101 and 102, not 103, whose last sync
        // is in April.
        assertEquals(2, downloads.getDownloadCount(last, 1));
        // Strength counts the students on roll by the month's end; another board has none.
        assertEquals(3, downloads.getStrengthCountDetail(last, 1));
        assertEquals(0, downloads.getStrengthCountDetail(last, 2));
        assertEquals("February 2024", RTDateUtility.getMonthNameFromDate("2024-02-29"));
        // An unparseable date gives null rather than throwing.
        assertNull(RTDateUtility.getDateFromTimeStamp("not a date"));
    }
}
