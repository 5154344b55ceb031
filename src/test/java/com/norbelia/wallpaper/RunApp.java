/*
 * Runs the app from its launcher intent against a stub server on loopback, the way a user would
 * open it. The class-level setup starts the server and sets the wallpaper.baseUrl property before
 * any activity is built. The test then passes through the splash screen, accepts the privacy
 * dialog if one is showing, and starts whatever activity the splash asked for. Once the main
 * looper has run, it draws the window and every showing dialog into one bitmap and collects the
 * visible texts. `start` builds an activity, `settle` pumps the looper in real time so replies
 * from worker threads arrive, and `texts`/`collect` walk the view tree.
 */
package com.norbelia.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The app's start, run the way a user opens it (README's start command; not part of `mvn test`):
 * the stand-in server on loopback, then the launcher activity, onto the home screen. Writes what the
 * screen shows to target/app-start.png and its visible texts to target/app-start.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RunApp {

    @BeforeClass
    public static void startServer() throws IOException {
        // The port comes from the stub.port system property, or 0 when that property is unset. The
        // URL is built from the port that `start` returns, not the one that was asked for, so it
        // points at whatever port the server actually bound.
        int port = StubServer.start(Integer.getInteger("stub.port", 0));
        // The trailing slash stays in the base URL. The property is set once per class, before the
        // test method builds any activity.
        System.setProperty("wallpaper.baseUrl", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void stopServer() {
        // Runs once, after every test in the class has finished.
        StubServer.stop();
    }

    @Test
    public void openFromLauncher() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The launcher intent names the manifest's launcher activity, and `start` loads that
        // component's class name by reflection.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        // `getLatestDialog` returns null when no dialog was ever shown. Only a dialog that is
        // still showing is accepted through its dialogOk button; otherwise the run goes straight
        // to the wait.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            System.out.println("Privacy dialog: " + texts(privacy.getWindow().getDecorView()));
            privacy.findViewById(R.id.dialogOk).performClick();
        }
        settle(1500);
        // Robolectric records the intent the splash started but does not launch it, so `start`
        // builds that activity by hand. If the splash started nothing, `home` is null and `start`
        // fails on `getComponent`.
        Intent home = shadowOf(splash).getNextStartedActivity();
        Activity main = start(home);
        settle(3000);

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Under the w360dp-h720dp-xhdpi
        // qualifiers, the density factor of 2 makes that 720 by 1440 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        List<String> shown = texts(root);
        // Dialogs have their own windows and do not appear when the decor view draws, so each one
        // still showing is painted on top of the screen. `getShownDialogs` also lists dismissed
        // dialogs, which is why `isShowing` is checked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View dialogRoot = dialog.getWindow().getDecorView();
                Canvas canvas = new Canvas(bitmap);
                // A new canvas for each dialog keeps the translations from adding up. The offset
                // centres the dialog: a 600-pixel-wide dialog on the 720-pixel screen moves (720 −
                // 600) / 2 = 60 pixels right.
                canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
                dialogRoot.draw(canvas);
                // All of a dialog's texts go into one report line, as a bracketed list after the
                // prefix.
                shown.add("[dialog] " + texts(dialogRoot));
            }
        }
        // Creates the target directory if it is missing and does nothing if it already exists.
        Files.createDirectories(Paths.get("target"));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The report's first line is the activity's simple class name, followed by one line per
        // collected text, in the order `collect` found them.
        String report = main.getClass().getSimpleName() + "\n" + String.join("\n", shown) + "\n";
        Files.write(Paths.get("target/app-start.txt"), report.getBytes(StandardCharsets.UTF_8));
        System.out.println("Screen: " + report);
    }

    /**
     * Loads the activity class from the intent's component name; the unchecked cast assumes that
     * name is an Activity. `setup()` takes the activity through create, start, post-create, resume
     * and visible. `settle(0)` still runs the looper for the 200 ms minimum.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(0);
        return activity;
    }

    /** Runs the main looper for the given time, letting network answers from worker threads arrive. */
    private static void settle(long millis) {
        // Waits at least 200 ms of wall-clock time, so `settle(0)` lasts 200 ms and `settle(1500)`
        // lasts 1.5 s.
        long end = System.currentTimeMillis() + Math.max(millis, 200);
        while (System.currentTimeMillis() < end) {
            // `idleFor` moves the paused main looper's clock forward 100 ms and runs every task
            // that falls due, including delayed posts. The 50 ms sleep then gives worker threads
            // real time to post their results back.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without running any more rounds.
                return;
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // `isShown` is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts are collected as well. Views
        // with empty text add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first, in child-index order, so a parent's own text comes before its children's
        // texts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
