/*
 * Runs the launcher screen under Robolectric through one Launch helper, which every test uses and
 * which is closed after each. One test follows the start-up chain to the home screen and checks
 * the config, uid, device type and websocket service it leaves behind. One presses back on the
 * splash and lets time pass, then proves home is never started. One removes the active network and
 * expects a toast, the splash finishing and an intent to the home category.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Launch.app;
import static start.Launch.next;
import static start.Launch.run;
import static start.Launch.until;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.github.dalveto.activity.MainActivity;
import com.pc.chbase.BaseConfig;
import com.service.WbsocketService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Launch;

/** The launcher screen: its chain against the stand-in server, and its no-network exit. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private final Launch launch = new Launch();

    @After
    public void leave() {
        launch.close();
    }

    @Test
    public void splashEndsOnHomeWithTheServersConfig() {
        // Both globals are set to the opposite of the values the server config should give. The
        // assertions below can then pass only if the start-up chain overwrote them.
        BaseConfig.topPropo = "";
        BaseConfig.IsOpenDesktopVideo = true;
        MainActivity home = launch.toHome();
        // app_system_config: the top tag and the desktop-video switch (additional_data 1 = off)
        assertEquals("16:9", BaseConfig.topPropo);
        assertFalse(BaseConfig.IsOpenDesktopVideo);
        assertEquals("16:9", ((android.widget.TextView) home.findViewById(R.id.main_view_vip)).getText().toString());
        // specialuid gave the device a uid, device_reg its player type, and the websocket was started
        assertFalse(LoginControl.getInstance().getUidDate().isEmpty());
        assertEquals("1", BaseConfig.DEVICE);
        // Drains every started service the shadow application recorded, since other services may
        // be started too. The flag becomes true if any one of them is the websocket service.
        boolean websocket = false;
        for (Intent s; (s = shadowOf(app()).getNextStartedService()) != null; ) {
            websocket |= WbsocketService.class.getName().equals(s.getComponent().getClassName());
        }
        assertTrue(websocket);
    }

    @Test
    public void backOnTheSplashLeavesWithoutOpeningHome() {
        // Grants storage permissions up front and clears the start video. The wait below can then
        // only end once the start-up info has been set again during this launch.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayLIstController.getInstance().setStartVideo(null);
        WelcomeActivity splash = launch.open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()), WelcomeActivity.class);
        // the start-up info is in, and the screen waits out its shortest time
        until("the start-up info", 2000, () -> PlayLIstController.getInstance().getStartVideo() != null);
        // Back must be consumed and must finish the splash. After run(7000) lets time pass beyond
        // the splash's wait, no started intent may name MainActivity.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.isFinishing());
        run(7000);
        for (Intent i; (i = next()) != null; ) {
            assertFalse(MainActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    @Test
    public void withoutANetworkItSaysSoAndExits() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the shadow ConnectivityManager returns null from
        // getActiveNetworkInfo, so the screen finds no connection as soon as it is set up.
        shadowOf(cm).setActiveNetworkInfo(null);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("您的网络似乎是不通的，请检查网络", ShadowToast.getTextOfLatestToast());
        // The exit is delayed, so the splash is expected to be finishing only after run(3500). The
        // next started intent must carry the home category, which means leaving for the launcher
        // rather than opening the app's own home.
        run(3500);
        assertTrue(splash.isFinishing());
        Intent home = next();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
