package com.norbelia.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.common.baselib.BaseApplication;
import com.common.baselib.constant.Constant;
import com.common.baselib.util.SpUtil;
import com.norbelia.wallpaper.activity.SplashActivity;
import com.norbelia.wallpaper.activity.about.AboutUsActivity;
import com.norbelia.wallpaper.activity.main.MainActivity;
import com.norbelia.wallpaper.beans.ret.UpdateAppBean;
import com.norbelia.wallpaper.update.UpdateDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import stubserver.StubServer;

/** The start: launcher, privacy dialog by channel, home screen, deep link and update prompt. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Port 0 lets the system pick a free port; start returns it for the base URL set in this
     * property.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty("wallpaper.baseUrl", "http://127.0.0.1:" + StubServer.start(0) + "/");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void launcherOpensHomeAndForwardsTheDeepLink() {
        // The link's args query value is expected back as the args extra of the forwarded screen.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("wallpaper://app/page/about_us?args=from-link"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue("the default channel asks for consent first", privacy != null && privacy.isShowing());
        privacy.findViewById(R.id.dialogOk).performClick();
        assertTrue(SpUtil.getInstace().getBoolean("DIALOG_PRIVACY", false));
        assertNotNull("consent runs the third-party set-up", Constant.DEVICE_ID);
        idle(1000);

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // MainActivity gets the splash's intent, so the link has to travel inside it for the
        // forward checked below.
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        idle(100);
        Intent forwarded = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("from-link", forwarded.getStringExtra("args"));
    }

    @Test
    public void privacyDialogOnlyOnChannelsThatNeedIt() {
        // With this channel the splash shows no dialog and moves on after one second.
        BaseApplication.CHANNEL = "other";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        idle(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updatePromptKeepsToItsShowLimits() throws InterruptedException {
        // Consent is stored up front because MainActivity is started directly, without the splash.
        SpUtil.getInstace().save("DIALOG_PRIVACY", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The overlay-permission prompt may come before or after it.
        for (int i = 0; i < 50 && shownUpdate() == null; i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertEquals("the server's newer version is offered", "1. 新增锁屏壁纸\n2. 修复已知问题", shownUpdate());
        // ShadowDialog keeps shown dialogs until reset, so each check sees only the prompts that
        // came after it.
        ShadowDialog.reset();

        UpdateAppBean offer = new UpdateAppBean();
        offer.setAppver("1.2.0");
        offer.setTanchuan_limit(1);
        offer.setTanchuan_rate(0);
        offer.setInstall_file("http://127.0.0.1/app.apk");
        offer.setFile_md5("md5");
        offer.setUpdate_content("offer");
        // Offers go straight to onDataResponse from here, bypassing the server; with a limit of 1
        // the first one shows and the second does not.
        main.onDataResponse(offer);
        assertEquals("offer", shownUpdate());
        ShadowDialog.reset();
        main.onDataResponse(offer);
        assertNull("the show limit is reached", shownUpdate());
        // The forced flag stays on for every later call, so the two version checks below also run
        // on forced offers.
        offer.set_force_update(true);
        main.onDataResponse(offer);
        assertEquals("a forced update ignores the limit", "offer", shownUpdate());
        ShadowDialog.reset();
        offer.setAppver("2.0");
        main.onDataResponse(offer);
        assertEquals("a newer version with fewer parts", "offer", shownUpdate());
        ShadowDialog.reset();
        // Per the assertion, 1.0.0 counts as version 100, which gets no prompt even when forced.
        offer.setAppver("1.0.0");
        main.onDataResponse(offer);
        assertNull("no prompt at or below version 100", shownUpdate());
    }

    /**
     * Message text of a showing UpdateDialog among those shown since the last reset, or null;
     * dismissed dialogs are skipped.
     */
    private static String shownUpdate() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog && dialog.isShowing()) {
                return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
            }
        }
        return null;
    }
}
