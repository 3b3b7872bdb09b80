/*
 * Drives the real screens in order under Robolectric, with native graphics and a 640x400 dp
 * landscape screen. TestSupport prepares the environment, setUp copies the stub data files into
 * it, and the test follows each started activity from splash to start screen to launcher. At each
 * stop, show prints the visible texts and renders the window into a PNG named after the step.
 */
package com.velnodex.launcher.computerlauncher;

import static com.velnodex.launcher.computerlauncher.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnodex.launcher.computerlauncher.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The app as a new user starts it: splash (storage granted), start screen, Start, launcher, against
 * the stub server with the data in stubs/data. Prints each screen's texts and saves a PNG of it
 * under target/tour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h400dp-land")
public class AppTourTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        // Only regular files at the top of stubs/data are copied; subfolders are skipped.
        for (File f : new File("stubs/data").listFiles()) {
            if (f.isFile()) Files.copy(f.toPath(), new File(TestSupport.data, f.getName()).toPath());
        }
    }

    @Test
    public void splashOpensStartScreenAndStartOpensLauncher() throws Exception {
        HDVdo_SplashScreen splash = Robolectric.buildActivity(HDVdo_SplashScreen.class).setup().get();
        show("1-splash", splash);
        HDVdo_Start_Activity start = TestSupport.follow(splash, HDVdo_Start_Activity.class);
        // Waits for the config to arrive before the start screen is captured, so the shot shows
        // the loaded state.
        waitFor(() -> !HDVdo_MyApplication.xnsvideo_data.isEmpty());
        show("2-start", start);
        start.findViewById(R.id.start_button).performClick();
        MainActivity main = TestSupport.follow(start, MainActivity.class);
        // Lets posted work on the main looper run for 200 ms of virtual time before the launcher
        // is captured.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        show("3-launcher", main);
        // The launcher must still be running after those 200 ms, so it did not close itself on
        // startup.
        assertFalse(main.isFinishing());
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ":" + texts);
        // The bitmap takes the decor view's laid-out size. createBitmap throws for a width or
        // height of 0, so the activity has to be laid out first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/tour");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 has no effect on the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Stops at any view that is not shown, so text in hidden or gone subtrees never reaches
        // the output. Children are walked depth first in child order, which gives the order of the
        // printed texts.
        if (!view.isShown()) return;
        // Empty TextViews add nothing. Each text is quoted after a space; for example, a text OK
        // adds  "OK".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
