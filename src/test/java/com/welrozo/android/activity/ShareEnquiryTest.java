/*
 * Drives the parent's referral flow end to end under Robolectric, checking both what the test
 * server's store receives and which intents the home starts. Before each test the parent database
 * is reset and PhoneContacts is registered as the contacts provider, so the contact picker always
 * sees one contact. The helpers chain in order: home logs ravi in and drains the screens the home
 * starts, shareFormOfTheSchoolButton taps the first school's share button, and shareForm polls
 * until the form is filled. Dialog checks read ShadowDialog's latest dialog, so whichever dialog
 * opened last is the one asserted on.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.firebase.messaging.RemoteMessage;
import com.welrozo.android.Fragment.ContactsFragment;
import com.welrozo.android.android_service.FCMNotification;
import com.welrozo.android.broadcast_receiver.InAppAlarmReceiver;
import com.welrozo.android.util.SessionManager;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A parent refers the school to a friend. The share form (the school's texts and reasons) opens from
 * the school's share button on the parent home, from the reminder alarm and from a push; the parent ticks a
 * reason, picks a phone contact, and the enquiry reaches the school's server before the share sheet opens.
 * Each test starts from a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareEnquiryTest {

    /** The phone's contacts: one friend, with a number and an e-mail address. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so each row's values are positional and
            // their count must equal the number of columns the app asked for. The Email URI is
            // tested before the Data URI because the email content URI lives under the data URI's
            // path. With the order swapped, an email query would be answered with the phone row.
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString())) {
                // Four values, matching a four-column email projection; the address is what the
                // stored enquiry's contactEmailId must carry.
                c.addRow(new Object[]{1, "priya.nair@example.com", 1, ""});
            } else if (uri.toString().startsWith(ContactsContract.Data.CONTENT_URI.toString())) {
                c.addRow(new Object[]{1, "9800000099", 2, ""});
            } else {
                // Any other URI, such as the contact list itself, gets a three-value row whose
                // display name, Priya Nair, is later checked in the confirmation text and in the
                // stored enquiry.
                c.addRow(new Object[]{7, "priya-key", "Priya Nair"});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A fresh install: Robolectric keeps statics between tests, so the database manager's singleton is dropped. */
    @Before
    public void freshInstall() throws Exception {
        RTLoginActivityTest.freshParentDatabase();
        // Registered under ContactsContract.AUTHORITY, so every contacts query the app makes
        // during the test resolves to PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /** ravi logs in; the parent home is started from the given Intent (null: as the login starts it). */
    private static MainAppActivity home(Intent i) throws Exception {
        ChildDashboard.logIn();
        MainAppActivity home = Robolectric.buildActivity(MainAppActivity.class, i).setup().get();
        // The loop body is empty: it only calls nextScreen repeatedly, discarding each answer,
        // until it returns null.
        while (ChildDashboard.nextScreen(home) != null) {
        }
        return home;
    }

    /** The share form once the server's texts have come. */
    private static Dialog shareForm() throws InterruptedException {
        // A one-element array lets the lambda store the dialog it finds, since a lambda may only
        // capture effectively final locals.
        Dialog[] d = new Dialog[1];
        // A dialog that is showing but has no visible content view does not count, so the poll
        // keeps waiting until the texts are shown.
        assertTrue("the share form never filled", ChildDashboard.waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null
                && d[0].isShowing() && d[0].findViewById(R.id.content) != null
                && d[0].findViewById(R.id.content).getVisibility() == View.VISIBLE));
        return d[0];
    }

    /** Taps the share button of the first school on the parent home. */
    private static Dialog shareFormOfTheSchoolButton(MainAppActivity home) throws InterruptedException {
        ExpandableListView schools = home.findViewById(R.id.schoolList);
        // getGroupView with a null convertView builds a new row for group 0 instead of taking a
        // laid-out child, so no layout pass is needed before the click.
        schools.getExpandableListAdapter().getGroupView(0, false, null, schools)
                .findViewById(R.id.btn_org_exp_group_share).performClick();
        return shareForm();
    }

    private static List<ObjectNode> enquiriesFor(String name) throws Exception {
        // Answers every shareEnquiries document in the server store whose contactDisplayName
        // equals name; the list is empty when none has arrived yet.
        return TestServer.get().store().where("shareEnquiries", "contactDisplayName", name);
    }

    @Test
    public void aParentRefersTheSchoolToAPhoneContact() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainAppActivity home = home(null);
        Dialog form = shareFormOfTheSchoolButton(home);
        // The stand-in's texts for Greenfield: its story and four reasons.
        assertTrue(((TextView) form.findViewById(R.id.shareStory)).getText().toString().startsWith("Tell a friend about"));
        ListView reasons = form.findViewById(R.id.listviewOptions);
        assertEquals(4, reasons.getAdapter().getCount());
        // Ticks the reason at position 1; the stored enquiry's recommandedIds later reads "2", so
        // in this data that row is sent as id 2.
        reasons.getAdapter().getView(1, null, reasons).findViewById(R.id.shareQuiryOption).performClick();
        form.findViewById(R.id.shareConfirm).performClick();
        // Commits the transaction the confirm button queued, so the lookup by the CONTACTS tag
        // sees the fragment.
        home.getFragmentManager().executePendingTransactions();
        assertTrue(home.getFragmentManager().findFragmentByTag("CONTACTS") instanceof ContactsFragment);

        ListView contacts = home.findViewById(R.id.contacts_list);
        assertTrue("the contacts never loaded", ChildDashboard.waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 1));
        // Passes a row view, position 0 and its item id, so the ListView's item click listener
        // fires as it would on a tap.
        contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, contacts.getAdapter().getItemId(0));
        android.app.AlertDialog sure = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.warning_contact_share, "Priya Nair"), shadowOf(sure).getMessage().toString());
        sure.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work posted by the positive button before the store is polled.
        shadowOf(Looper.getMainLooper()).idle();

        // A store read that throws only makes this poll answer false, so polling goes on rather
        // than failing the test.
        assertTrue("the enquiry never reached the school", ChildDashboard.waitFor(() -> {
            try {
                return !enquiriesFor("Priya Nair").isEmpty();
            } catch (Exception e) {
                return false;
            }
        }));
        ObjectNode sent = enquiriesFor("Priya Nair").get(0);
        // The number comes from the Data URI row and the address from the Email URI row of
        // PhoneContacts.
        assertEquals("9800000099", sent.path("contactMobileNumber").asText());
        assertEquals("priya.nair@example.com", sent.path("contactEmailId").asText());
        assertEquals("2", sent.path("recommandedIds").asText());
        assertEquals(new SessionManager(app).getParentId(), sent.path("parentId").asInt());
        home.getFragmentManager().executePendingTransactions();
        android.app.Fragment list = home.getFragmentManager().findFragmentByTag("CONTACTS");
        // Either outcome passes: the fragment removed, so the lookup returns null, or still known
        // by tag but no longer added.
        assertTrue("the contact list stayed open", list == null || !list.isAdded());
        // Peeking leaves the intent queued, so getNextStartedActivity below still returns it.
        assertTrue("no share sheet", ChildDashboard.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theDrawersShareAppSharesTheAppAndRecordsTheShare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainAppActivity home = home(null);
        // Counted before the share, so the check below expects exactly one more row whatever the
        // seed already holds; a duplicate post would fail it.
        int before = TestServer.get().store().where("recommendations", "featureName", "SHARE_APP").size();
        ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.item_share_app, 0);
        // Lets the menu action's posted work run so its dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.share_app_title, app.getString(R.string.app_name)), shadowOf(ask).getTitle().toString());
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.share_url)));
        // The share is posted as the SHARE_APP feature and kept on the phone, where the share reminder counts it.
        assertTrue("the share never reached the school", ChildDashboard.waitFor(() -> {
            try {
                return TestServer.get().store().where("recommendations", "featureName", "SHARE_APP").size() == before + 1;
            } catch (Exception e) {
                return false;
            }
        }));
        SessionManager s = new SessionManager(app);
        // The local count for the session's organization and student must be 1 after this single
        // share.
        assertEquals(1, new com.welrozo.android.centraldelegate.CentralDelegate(app).getShareAppCount(s.getOrganizationId(), s.getStudentId()));

        // A share kept unsent three days ago goes up at a later sync with the time it was made.
        com.welrozo.android.centraldelegate.CentralDelegate db = new com.welrozo.android.centraldelegate.CentralDelegate(app);
        com.welrozo.android.model.RecommendFeatureDetail kept = new com.welrozo.android.model.RecommendFeatureDetail();
        com.welrozo.android.outputbean.StudentCourseOB child = db.getAllStudentDetails().get(0);
        kept.setStudentId(child.getStudentId());
        kept.setOrganizationId(child.getOrganizationId());
        kept.setFeatureName("SHARE_APP");
        kept.setSyncStatus("UNSYNC");
        // The time is cut to whole seconds, then moved back three days (3 × 86400 = 259200 s). For
        // example, 1,700,000,123,456 ms becomes 1,700,000,123 s, minus 259,200 gives 1,699,740,923
        // s, which is 1,699,740,923,000 ms. With the milliseconds already zero, the exact
        // comparison below does not depend on them.
        java.util.Date then = new java.util.Date((System.currentTimeMillis() / 1000 - 3 * 86400) * 1000);
        kept.setRecommendDateTime(then);
        db.addRecommendFeature(new java.util.ArrayList<>(java.util.Arrays.asList(kept)));
        // The assertion follows with no polling, so the sync's post must have reached the store by
        // the time this call returns.
        new com.welrozo.android.sync.SyncStrategy(app, db).startSyncRecommendFeature();
        assertTrue("the kept share went up with another time", TestServer.get().store().where("recommendations", "featureName", "SHARE_APP")
                .stream().anyMatch(x -> x.path("recommendDateTime").asLong() == then.getTime()));
    }

    @Test
    public void theFormAlsoOpensFromTheReminderAlarmAndFromAPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without the reminder's flag the parent home schedules the reminder alarm, 15 days on.
        MainAppActivity first = home(null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Intent reminder = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // An alarm without a PendingIntent gets an empty Intent; getIntExtra then answers the
            // default 0, so such an alarm is not taken as the reminder.
            Intent i = a.operation == null ? new Intent() : shadowOf(a.operation).getSavedIntent();
            // If several alarms match, the last one in the list is kept.
            if (i.getIntExtra(InAppAlarmReceiver.SHARE_KEY, 0) == InAppAlarmReceiver.SHARE_ENQUIRY_NOTIFICATION_ID) reminder = i;
        }
        assertNotNull("no share reminder was scheduled", reminder);
        Dialog none = ShadowDialog.getLatestDialog();
        // Passes when no dialog exists or the latest one has no shareStory view, i.e. is not the
        // share form.
        assertTrue("the form opened unasked", none == null || none.findViewById(R.id.shareStory) == null);
        // Finishes this home so the later builds create new activities.
        first.finish();

        // The alarm goes off: a notification, and the next start of the home opens the form once.
        new InAppAlarmReceiver().onReceive(app, reminder);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(InAppAlarmReceiver.SHARE_ENQUIRY_NOTIFICATION_ID);
        assertNotNull("the reminder showed no notification", n);
        // The notification's content intent targets SplashActivity, not the home.
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        Robolectric.buildActivity(MainAppActivity.class).setup();
        shareForm().dismiss();
        SessionManager s = new SessionManager(app);
        // The flag key is the name joined with the parent id; it reads false once the form has
        // shown, so it is tied to this parent.
        assertTrue(!s.getBooleanValue("SHOW_IN_APP_SHARE_ENQUIRY_NOTIFICATION" + s.getParentId()));

        // A "share enquiry" push about the school: its notification opens the home with the form.
        Bundle push = new Bundle();
        push.putString("type", "NOTICE");
        push.putString("studentId", String.valueOf(ChildDashboard.studentId("Asha")));
        push.putString("tags", "share enquiry");
        push.putString("schoolId", "1");
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Refer a friend");
        push.putString("gcm.n.body", "Tell a friend about your school");
        // The service is built and created, then onMessageReceived is called directly with a
        // RemoteMessage made from the bundle.
        Robolectric.buildService(FCMNotification.class).create().get().onMessageReceived(new RemoteMessage(push));
        // Selects the notification whose content intent carries tags "share enquiry", so the
        // reminder's earlier notification is skipped.
        Notification pushed = shadowOf(nm).getAllNotifications().stream()
                .filter(x -> x.contentIntent != null && "share enquiry".equals(shadowOf(x.contentIntent).getSavedIntent().getStringExtra("tags")))
                .findFirst().orElse(null);
        assertNotNull("the push posted no notification", pushed);
        // Clears the latest dialog, so shareForm cannot match the form dismissed above and must
        // find a new one.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainAppActivity.class, shadowOf(pushed.contentIntent).getSavedIntent()).setup();
        assertTrue(((TextView) shareForm().findViewById(R.id.shareStory)).getText().toString().startsWith("Tell a friend about"));
    }

    @Test
    public void confirmingWithNoReasonTickedAsksForOneAndOpensNoContacts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainAppActivity home = home(null);
        Dialog form = shareFormOfTheSchoolButton(home);
        // Resets toasts so the latest toast read below comes from this click.
        ShadowToast.reset();
        form.findViewById(R.id.shareConfirm).performClick();
        assertEquals("Please select atleast one recommendation", ShadowToast.getTextOfLatestToast());
        ListView reasons = form.findViewById(R.id.listviewOptions);
        View box = reasons.getAdapter().getView(0, null, reasons).findViewById(R.id.shareQuiryOption);
        box.performClick();
        box.performClick(); // ticked, then unticked again
        ShadowToast.reset();
        form.findViewById(R.id.shareConfirm).performClick();
        assertEquals("Please select atleast one recommendation", ShadowToast.getTextOfLatestToast());
        home.getFragmentManager().executePendingTransactions();
        // No contacts fragment was added by either confirm.
        assertNull(home.getFragmentManager().findFragmentByTag("CONTACTS"));
    }
}
