package com.velnodex.launcher.computerlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velnodex.launcher.computerlauncher.activity.MainActivity;
import com.velnodex.launcher.computerlauncher.global.Globals;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The stub server, the app's static state and waiting for the app's background work. */
public final class TestSupport {
    public static final String PKG = "com.velnodex.launcher.computerlauncher";
    public static StubServer server;
    public static File data;

    private static final String[] KEYS = {"admob_appid", "admob_interid", "admob_bannerid", "admob_nativeid",
            "startonenativemode", "fb_startonenativead", "starttwonativemode", "fb_starttwonativead", "exitnativeadmode",
            "fb_exitnativead", "startonebannermode", "fb_startonebannerad", "splashmode", "fb_splash_inter", "tatostartmode",
            "fb_tatostartinter", "taptostarttwomode", "fb_taptostarttwointer", "taptostartbackmode", "fb_taptostartbackinter",
            "mainbackmode", "fb_mainbackinter", "mainshowingmode", "fb_mainshowinginter", "exityesmode", "fb_exityesinter",
            "moreapps", "privacypolicy"};

    /**
     * Starts the stub server once per sandbox and points the app at it (before Globals loads),
     * then clears the app's static state and grants storage.
     */
    public static void setUp() throws IOException {
        if (server == null) {
            data = Files.createTempDirectory("stubdata").toFile();
            server = new StubServer(data, 0);
            System.setProperty("launcher.server", server.address());
        }
        Globals.strURL = "http://" + server.address() + "/app/service/";
        HDVdo_SplashScreen.xnsvideo_data.clear();
        HDVdo_MyApplication.xnsvideo_data.clear();
        Globals.splashAppList = new ArrayList<>();
        HDVdo_Start_Activity.AdData.setArrAdDataExit(null);
        MainActivity.apps = null;
        server.clicks.clear();
        for (File f : data.listFiles()) f.delete();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Writes the config that both config.php answer, every mode "off" unless given as key, value. */
    public static void config(String... keyValues) throws IOException {
        StringBuilder entry = new StringBuilder("{\"check_localad\":true");
        for (String key : KEYS) {
            String value = key.endsWith("mode") ? "off" : key + "-id";
            for (int i = 0; i < keyValues.length; i += 2) if (keyValues[i].equals(key)) value = keyValues[i + 1];
            entry.append(",\"").append(key).append("\":\"").append(value).append('"');
        }
        write(PKG + ".config.json", "{\"success\":1,\"data\":[" + entry + "}]}");
    }

    public static void write(String name, String content) throws IOException {
        Files.write(new File(data, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds; the app's HTTP answers come from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** The activity that from starts next, created as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the splash to the start screen, once the start screen's config has come. */
    public static HDVdo_Start_Activity startScreen() {
        HDVdo_SplashScreen splash = Robolectric.buildActivity(HDVdo_SplashScreen.class).setup().get();
        HDVdo_Start_Activity start = follow(splash, HDVdo_Start_Activity.class);
        waitFor(() -> !HDVdo_MyApplication.xnsvideo_data.isEmpty());
        return start;
    }

    /** From the splash through Start to the launcher, its grid laid out. */
    public static MainActivity launcher() {
        HDVdo_Start_Activity start = startScreen();
        start.findViewById(R.id.start_button).performClick();
        MainActivity main = follow(start, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return main;
    }
}
