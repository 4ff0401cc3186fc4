package com.akshardham;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does, from the manifest's launcher activity, and shows its first screen:
 * prints the visible texts and saves a picture of it to the file named by -Dscreen.png
 * (target/first-screen.png). Run by StartApp, the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstScreen {

    @Test
    public void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity; the next line then throws and the
        // run fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the decor view is attached and laid
        // out before it is measured or drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // What a user sees once the launch screen's own delay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The decor view is the window's root, so both the texts and the picture cover everything
        // drawn in the window.
        View root = activity.getWindow().getDecorView();
        System.out.println("First screen: " + launcher.getName());
        printTexts(root);
        // The root must have a nonzero size here, since createBitmap throws on a zero width or
        // height.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File(System.getProperty("screen.png", "target/first-screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown also checks the ancestors, so a hidden subtree is skipped whole and only texts a
        // user could see are printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
