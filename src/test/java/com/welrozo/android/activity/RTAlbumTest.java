package com.welrozo.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.activity.multipleimage.AlbumSelectActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.Gallery;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.Store;

/**
 * From the dashboard's Media tile the teacher makes an album of photos picked on the device and shares
 * it with the class; the sync sends the album and its photos, and the class's parents find it in their gallery.
 * (The upload closes the photo's ParcelFileDescriptor, which Robolectric on Java 17 can only do with
 * --add-opens=java.base/java.io=ALL-UNNAMED.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RTAlbumPhotos.ShadowOsDup.class)
public class RTAlbumTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A fresh install: Robolectric keeps statics between tests, so the database managers' singletons are dropped. */
    @Before
    public void freshInstall() throws Exception {
        RTLoginActivityTest.freshParentDatabase();
        RTLoginActivityTest.freshTeacherDatabase();
    }

    /** arun, in Class 5 A, with count photos on the device, on the album screen of the dashboard's Media tile. */
    private RTMediaActivity albums(int count) throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        RTAlbumPhotos.install(tmp.getRoot(), count);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return TeacherDesk.open(RTMediaActivity.class, TeacherDesk.tap(TeacherDesk.dashboard(), "Media"));
    }

    /** The picker the album screen started (with its limit): opens the camera folder, taps n photos, then Done. */
    private static void pick(RTMediaActivity media, int n) throws Exception {
        Intent request = shadowOf(media).getNextStartedActivityForResult().intent;
        assertEquals(AlbumSelectActivity.class.getName(), request.getComponent().getClassName());
        AlbumSelectActivity picker = Robolectric.buildActivity(AlbumSelectActivity.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.grid_album_select);
        assertTrue("the picker shows no folder", TeacherDesk.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        grid.performItemClick(null, 0, 0);
        for (int p = 0; p < n; p++) grid.performItemClick(null, p, p);
        shadowOf(picker).clickMenuItem(R.id.action_album_select_done);
        assertTrue(picker.isFinishing());
        shadowOf(media).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void yes() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAlbumSharedWithTheClassReachesItsParentsGallery() throws Exception {
        RTMediaActivity media = albums(2);
        media.findViewById(R.id.ChooseImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(media, 1);
        ((TextView) media.findViewById(R.id.galleryNameTxtView)).setText("Picnic");
        media.findViewById(R.id.create_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        yes();  // share it now: the class's students, all picked
        media.findViewById(R.id.dashbord_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        yes();  // send to students
        assertTrue(media.isFinishing());

        Store store = TestServer.get().store();
        List<ObjectNode>[] album = new List[1];
        assertTrue("the album never reached the server", TeacherDesk.waitFor(() ->
                !(album[0] = store.where("gallery", g -> "Picnic".equals(g.path("galleryName").asText()))).isEmpty()));
        String photo = album[0].get(0).path("mediaList").get(0).path("generetedMediaFileName").asText();
        assertTrue("the photo never reached the server", TeacherDesk.waitFor(() -> !store.where("mediaFiles", "fileName", photo).isEmpty()));

        // Asha's parent finds it in her gallery; the page of the album shows the teacher's photo.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }  // the teacher's screens, done with
        MediaActivity gallery = ChildDashboard.start(MediaActivity.class, "SHOW_MEDIA");
        ListView list = gallery.findViewById(R.id.mediaListView);
        int at = -1;
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            if ("Picnic".equals(((Gallery) list.getAdapter().getItem(p)).getGalleryName())) at = p;
        }
        assertTrue("Asha's gallery has no Picnic", at >= 0);
        list.performItemClick(null, at, at);
        ShowMediaActivity page = Robolectric.buildActivity(ShowMediaActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        String html = MediaGalleryTest.albumPage(page);
        assertTrue(html, html.contains("Picnic") && html.contains("documents/" + photo));
        assertArrayEquals(store.where("mediaFiles", "fileName", photo).get(0).get("data").binaryValue(),
                MediaGalleryTest.get(TestServer.get().baseUrl() + "documents/" + photo));

        // Shared with Class 5 A only: Rohan (8 A) does not get it.
        for (Gallery g : new CentralDelegate(RuntimeEnvironment.getApplication()).getAllGalleryDetailsByStudentId(ChildDashboard.studentId("Rohan"))) {
            assertFalse("Rohan got the class's album", "Picnic".equals(g.getGalleryName()));
        }
    }

    /** No album without photos or a name; the picker stops at the limit, and picks of two rounds past it are refused. */
    @Test
    public void anAlbumNeedsPhotosANameAndAtMostTwentyPhotos() throws Exception {
        RTMediaActivity media = albums(21);
        media.findViewById(R.id.ChooseImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(media).getNextStartedActivityForResult().intent;
        assertEquals(20, request.getIntExtra("limit", 0));
        shadowOf(media).receiveResult(request, Activity.RESULT_CANCELED, null);  // back from the picker, nothing picked
        ((TextView) media.findViewById(R.id.galleryNameTxtView)).setText("Sports");
        media.findViewById(R.id.create_btn).performClick();
        assertEquals("Please add Photo ", ShadowToast.getTextOfLatestToast());

        media.findViewById(R.id.imageChooseImageView).performClick();
        pick(media, 21);  // the 21st tap is refused
        assertEquals("You can pick up to 20 images.", ShadowToast.getTextOfLatestToast());
        assertEquals(20, ((GridView) media.findViewById(R.id.imageGridView)).getAdapter().getCount());
        TextView name = media.findViewById(R.id.galleryNameTxtView);
        name.setText("");
        media.findViewById(R.id.create_btn).performClick();
        assertEquals("Enter Gallery Name", String.valueOf(name.getError()));

        media.findViewById(R.id.imageChooseImageView).performClick();
        pick(media, 1);  // 20 + 1
        name.setText("Sports");
        media.findViewById(R.id.create_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Maximum 20 photos allowed."));
        assertTrue("an album was stored", new RTCentralDelegate(media).getAllGallery(TeacherDesk.session().getOrgnizationId()).isEmpty());
    }

    /** An album that holds no photos still shows its own name, count and status on its tile. */
    @Test
    public void anAlbumWithoutPhotosShowsItsOwnNameOnItsTile() throws Exception {
        TeacherDesk.arunInClass5A();
        storedAlbum("Sports Day", 0);
        RTMediaActivity media = albums(0);
        GridView grid = media.findViewById(R.id.albumGrid);
        assertEquals(1, grid.getAdapter().getCount());
        android.view.View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("Sports Day [0]", String.valueOf(((TextView) tile.findViewById(R.id.albumName)).getText()));
        assertEquals(media.getString(R.string.album_not_sent), String.valueOf(((TextView) tile.findViewById(R.id.sync_status)).getText()));
        assertEquals(media.getString(R.string.album_is_shared_public), String.valueOf(((TextView) tile.findViewById(R.id.share_status)).getText()));
    }

    /** An album opened from its tile and grown past twenty photos is not updated, and it keeps the photos it had. */
    @Test
    public void anAlbumUpdateRefusedForTooManyPhotosKeepsItsPhotos() throws Exception {
        TeacherDesk.arunInClass5A();
        long id = storedAlbum("Picnic", 2);
        RTCentralDelegate store = new RTCentralDelegate(RuntimeEnvironment.getApplication());
        RTMediaActivity media = albums(19);
        ((GridView) media.findViewById(R.id.albumGrid)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        media.findViewById(R.id.imageChooseImageView).performClick();
        pick(media, 19);  // 2 + 19
        media.findViewById(R.id.create_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Maximum 20 photos are allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, store.getGalleryById(id).getMediaList().size());
    }

    /** A private album shared with Class 5 B, shared again from Class 5 A, still reaches Class 5 B. */
    @Test
    public void anAlbumSharedAgainFromAnotherDivisionKeepsItsEarlierShares() throws Exception {
        TeacherDesk.arunInClass5A();
        long id = storedAlbum("Annual Day", 1);
        RTCentralDelegate store = new RTCentralDelegate(RuntimeEnvironment.getApplication());
        store.updateGalleryType(id, "Private", "APR", TeacherDesk.session().getTeacherId());
        com.welrozo.android.model.MediaShareModel karan = new com.welrozo.android.model.MediaShareModel();
        karan.setGalleryId(id);
        karan.setClassId(1);
        karan.setDivisionId(2);
        karan.setStudentId(4);  // Karan, Class 5 B
        karan.setStatus("ACTIVE");
        karan.setSyncStatus("U");
        store.addMediaShare(new java.util.ArrayList<>(List.of(karan)));
        RTMediaActivity media = albums(0);

        GridView grid = media.findViewById(R.id.albumGrid);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        media.findViewById(R.id.share_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        media.findViewById(R.id.dashbord_btn).performClick();  // Class 5 A's students, all picked
        shadowOf(Looper.getMainLooper()).idle();
        yes();  // send to students
        java.util.Set<Integer> students = new java.util.HashSet<>();
        for (com.welrozo.android.model.MediaShareModel share : store.getMediaShareByGalleryId(id)) students.add(share.getStudentId());
        assertEquals(java.util.Set.of(1, 3, 4), students);  // Asha and Neha of 5 A, and Karan still
    }

    /** A public album not yet sent, stored on the teacher's device with the given number of photos. */
    private static long storedAlbum(String name, int photoCount) throws Exception {
        com.welrozo.android.model.GalleryModel album = new com.welrozo.android.model.GalleryModel();
        album.setOrganizationId(TeacherDesk.session().getOrgnizationId());
        album.setGalleryName(name);
        album.setGalleryDescription(name);
        album.setGalleryType("Public");
        album.setSyncStatus("U");
        album.setStatus("ACTIVE");
        java.util.ArrayList<com.welrozo.android.model.MediaModel> photos = new java.util.ArrayList<>();
        for (int i = 1; i <= photoCount; i++) {
            com.welrozo.android.model.MediaModel photo = new com.welrozo.android.model.MediaModel();
            photo.setMediaUri("content://media/external/images/media/" + (900 + i));
            photo.setSyncStatus("U");
            photo.setStatus("ACTIVE");
            photos.add(photo);
        }
        album.setMediaList(photos);
        return new RTCentralDelegate(RuntimeEnvironment.getApplication()).addGallery(album);
    }
}
