package com.welrozo.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.google.firebase.messaging.RemoteMessage;
import com.welrozo.android.activity.ParentLogin;
import com.welrozo.android.activity.RTLoginActivityTest;
import com.welrozo.android.activity.TeacherDesk;
import com.welrozo.android.activity.WelcomeActivity;
import com.welrozo.android.android_service.FCMNotification;
import com.welrozo.android.util.SessionManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import stubs.server.Store;

/**
 * Push messages and push tokens, which arrive by themselves: a GCM message goes from GcmBroadcastReceiver to the
 * teacher's GCMNotificationIntentService and shows as a notification; a refreshed token reaches the school server
 * (GCMInstanceIDListenerService) or is kept for the next upload (FCMIdService, in the app's messaging service).
 */
@RunWith(RobolectricTestRunner.class)
public class PushGcmTest {

    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A GCM message as the platform broadcasts it; with a title and body it has a notification part. */
    private static Intent gcm(String title, String body) {
        // This is the action that push broadcasts from the platform carry, and
        // GcmBroadcastReceiver listens for it.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("from", "1234567890");
        push.putExtra("type", "NOTICE");
        if (title != null) {
            // Firebase reads the gcm.n.* keys as a notification only when gcm.n.e is "1". With no
            // title, none of them is set, and the message is data only.
            push.putExtra("gcm.n.e", "1");
            push.putExtra("gcm.n.title", title);
            push.putExtra("gcm.n.body", body);
        }
        return push;
    }

    /**
     * The broadcast reaches GcmBroadcastReceiver, which hands it on to GCMNotificationIntentService under a wake
     * lock; the service gets the message as firebase-messaging hands one over (the library's own start reads
     * only its internal queue, not the Intent the receiver starts it with).
     */
    private static void deliver(Intent push) {
        // Empties the queue of started services, so the next one read is the one this broadcast
        // starts.
        while (shadowOf(app()).getNextStartedService() != null) {
        }
        app().sendBroadcast(push);
        // Receivers run on the main looper, so the service is only started after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app()).getNextStartedService();
        assertNotNull("the receiver started no service", started);
        assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());
        // Only the most recent wake lock is checked. A lock taken later by other code would hide
        // this one.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        GCMNotificationIntentService service = Robolectric.buildService(GCMNotificationIntentService.class, started).create().get();
        // The RemoteMessage is built from the extras the receiver handed on, so it sees what the
        // receiver passed along.
        service.onMessageReceived(new RemoteMessage(started.getExtras()));
    }

    @Test
    public void aGcmMessageShowsANotificationThatOpensTheTeacherApp() throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

        deliver(gcm("Sports day", "Sports day is on Friday"));
        deliver(gcm("Staff meeting", "Staff meeting at 3 pm"));
        // Each message keeps its own notification (ids 1 and 2), and tapping it opens the teacher app.
        Notification first = shadowOf(nm).getNotification(1);
        assertNotNull(first);
        assertEquals("Sports day", shadowOf(first).getContentTitle().toString());
        assertEquals("Sports day is on Friday", shadowOf(first).getContentText().toString());
        assertNotNull("the notification's channel does not exist", nm.getNotificationChannel(first.getChannelId()));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(first.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Staff meeting", shadowOf(shadowOf(nm).getNotification(2)).getContentTitle().toString());

        // A message with data only shows nothing.
        int shown = shadowOf(nm).size();
        // deliver still requires the receiver to start the service for a message with no
        // notification part.
        deliver(gcm(null, null));
        assertEquals(shown, shadowOf(nm).size());
    }

    @Test
    public void aRefreshedTokenReachesTheSchoolServer() throws Exception {
        TeacherDesk.arunInClass5A();
        // The checks follow at once with no looper idling. So the upload must be finished by the
        // time onNewToken returns.
        Robolectric.buildService(GCMInstanceIDListenerService.class).create().get().onNewToken("token-arun-1");

        Store store = TestServer.get().store();
        // The device details are stored as JSON text. Matching the quoted token keeps a longer
        // token such as token-arun-10 from counting.
        assertEquals(1, store.where("devices", d -> d.path("gcmDeviceDetails").asText().contains("\"token-arun-1\"")).size());
        SharedPreferences gcmPrefs = app().getSharedPreferences(app().getString(R.string.SHARED_PREFS_NAME_GCM), Context.MODE_PRIVATE);
        // The default "" makes a missing status fail here, just as a different status would.
        assertEquals("SUCCESS", gcmPrefs.getString(app().getString(R.string.APP_SERVER_REG_ID_STATUS), ""));
    }

    @Test
    public void aNewParentTokenIsKeptForThisAppVersionUntilUploaded() throws Exception {
        ParentLogin.ravi();
        SessionManager session = new SessionManager(app());
        // The flag is set to true first, so the next check shows that onNewToken clears it.
        session.putBooleanValue("FCM_TOKEN_REGISTRATION_STATUS", true);
        FCMNotification messaging = Robolectric.buildService(FCMNotification.class).create().get();
        messaging.onNewToken("token-ravi-1");

        assertEquals("token-ravi-1", messaging.getRegistrationId(app()));
        assertFalse("a new token counts as not yet uploaded", session.getBooleanValue("FCM_TOKEN_REGISTRATION_STATUS"));
        // After an app update the stored token no longer counts.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode++;
        // An empty string, not null, is what marks the token as unusable.
        assertEquals("", messaging.getRegistrationId(app()));
    }

    /** A promotion for all parents comes with no student id; it shows, and its tap carries the promotion's link. */
    @Test
    public void aPromotionPushWithNoStudentShowsANotification() throws Exception {
        ParentLogin.ravi();
        android.os.Bundle push = new android.os.Bundle();
        push.putString("type", FCMNotification.TYPE_TP_PROMO);
        // An empty student id, rather than a missing one, is the case under test.
        push.putString("studentId", "");
        push.putString("tpurl", "https://example.org/summer-camp");
        // Without gcm.n.e set to "1", Firebase gives this message no notification part.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Summer camp");
        push.putString("gcm.n.body", "Join the summer camp in May");
        Robolectric.buildService(FCMNotification.class).create().get().onMessageReceived(new RemoteMessage(push));

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The test looks the notification up by title, because it does not fix the id the
        // promotion is posted under.
        Notification shown = shadowOf(nm).getAllNotifications().stream()
                .filter(n -> "Summer camp".contentEquals(shadowOf(n).getContentTitle())).findFirst().orElse(null);
        assertNotNull("the promotion posted no notification", shown);
        assertEquals("https://example.org/summer-camp", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("PROMO_URL"));
    }
}
