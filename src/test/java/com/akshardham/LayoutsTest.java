package com.akshardham;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.facebook.internal.FacebookInitProvider;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of the app (src/main/res/layout) inflates in an activity of the app's theme; those that
 * hold a fragment statically need their own host activity and are inflated by the tests of their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.akshardham.FacebookInitProvider");
        // A bare AppCompatActivity with the app's theme set before the inflater is taken, so theme
        // attributes in the layouts resolve against TeacherTheme.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.TeacherTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory. Run from the module root, or listFiles
        // returns null and the loop throws.
        File[] files = new File("src/main/res/layout").listFiles();
        for (File f : files) {
            // A plain text check: any file mentioning a static fragment is left to its screen's
            // tests.
            if (read(f).contains("<fragment")) continue;
            String name = f.getName().replaceFirst("\\.xml$", "");
            // Looked up by file name. A file with no compiled resource gives 0, which inflate
            // rejects, and that is recorded as a failure.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                // With attachToRoot false the parent only supplies layout params, so nothing stays
                // in it from one file to the next.
                inflater.inflate(id, parent, false);
            } catch (RuntimeException e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(name + ": " + cause);
            }
        }
        // Every failure is collected first so one run lists all broken layouts; the message holds
        // one layout per line.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    private static String read(File f) {
        try {
            return new String(java.nio.file.Files.readAllBytes(f.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
