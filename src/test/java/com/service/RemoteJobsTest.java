/*
 * Runs the real WbsocketService against the test server and acts as a phone by POSTing to the
 * server's control endpoints, which push events down the TV's websocket. Each test starts signed
 * out, with the device id as uid. It registers Heard on the default EventBus and waits for the
 * first handshake; teardown undoes this and clears the queue. Assertions watch LoginControl,
 * UserControl, PlayLIstController, ServerTimeControl and BaseConfig statics, polling with waitFor
 * because events arrive asynchronously.
 */
package com.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.Screens.waitFor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.SellaRia.PlayLIstController;
import com.control.LoginControl;
import com.control.ServerTimeControl;
import com.control.UserControl;
import com.github.dalveto.activity.SearchActivity;
import com.jaldavio.EventBus.EventHandshakeSuccess;
import com.jaldavio.EventBus.EventWSCheck;
import com.pc.BaseApplication;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.uuid.DeviceUuidFactory;
import com.quanovo.SpecialActivity;
import com.utils.MyUtil;
import com.zensaTra.model.SongInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lptv.bean.PackageInformationBean;
import lptv.http.httpInterface.CommonInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import screens.Screens;

/**
 * The phone remote: the websocket service started as the splash starts it, connected to the
 * stand-in server, and the events a phone sends through the server doing their jobs in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {
    /**
     * Base URL of the server, taken from a system property. Both phone and the control calls build
     * their URLs on it.
     */
    private static final String SERVER = System.getProperty("kcktv.server");
    private ServiceController<WbsocketService> service;
    /**
     * A new instance for every test, so check starts null and handshakes starts at 0 each time.
     */
    private final Heard heard = new Heard();

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The TV's uid as the start leaves it, and the service the splash starts, connected. */
    @Before
    public void connect() throws Exception {
        BaseConfig.Is_Need_roll = false;
        LoginControl.getInstance().clearToken();
        UserControl.getInstance().clearUserInfo();
        // phone() puts this uid in its URLs, so the server pushes to this TV's socket.
        LoginControl.getInstance().setUidDate(DeviceUuidFactory.getDeviceId());
        // Registered before the service is built, so the first handshake is counted.
        EventBus.getDefault().register(heard);
        service = Robolectric.buildService(WbsocketService.class,
                new Intent(RuntimeEnvironment.getApplication(), WbsocketService.class)).create().startCommand(0, 1);
        // Tests count later reconnects from this single handshake: 2 after one reconnect, 3 after
        // the next, and so on.
        waitFor("the websocket", () -> heard.handshakes == 1);
    }

    @After
    public void leave() throws Exception {
        // Unregistered so that the next test's Heard is the only subscriber; a leftover one would
        // keep counting.
        EventBus.getDefault().unregister(heard);
        service.destroy();
        LoginControl.getInstance().clearToken();
        UserControl.getInstance().clearUserInfo();
        PlayLIstController.getInstance().clearPlayListCache();
        Screens.settle();
    }

    /** What the phone asks the server to send down the TV's websocket; the server's reply. */
    private static String phone(String query) {
        try {
            // A query starting with event= goes to /_control/ws with the event parameters appended
            // after the uid. Any other word names its own endpoint. For example, phone("ws_close")
            // posts to /_control/ws_close?uid=<uid>, and phone("event=pong") posts to
            // /_control/ws?uid=<uid>&event=pong.
            String path = query.startsWith("event=") ? "/_control/ws?uid=" : "/_control/" + query + "?uid=";
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path
                    + LoginControl.getInstance().getUidDate() + (query.startsWith("event=") ? "&" + query : "")).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Failures come back as text instead of being thrown, so a test sees them only through
            // what it asserts on the returned string.
            return e.toString();
        }
    }

    /** The TV shows its login QR and the phone confirms it: the token comes down the websocket. */
    private static void signInByPhone() throws Exception {
        Screens.confirmLoginOnPhone();
        waitFor("the sign-in", () -> UserControl.getInstance().getUserInfo() != null);
        Screens.settle();
    }

    /** What the service tells the app: the self-test's answer and each handshake. */
    public static class Heard {
        /**
         * Boxed so that null means no self-test answer yet; waitFor checks for non-null or for
         * FALSE.
         */
        Boolean check;
        int handshakes;

        @Subscribe
        public void onEvent(EventWSCheck e) {
            check = e.getIs_run();
        }

        @Subscribe
        public void onEvent(EventHandshakeSuccess e) {
            handshakes++;
        }
    }

    @Test
    public void heartbeatGoesOnAfterLeavingSearchAndTheSelfTestSeesTheSocket() throws Exception {
        Robolectric.buildActivity(SearchActivity.class, Screens.intent(SearchActivity.class)).setup().pause().stop().destroy();
        // Handler.hasCallbacks takes the service itself as the queued Runnable. This shows a
        // heartbeat still pending after the search screen has gone through its whole lifecycle.
        assertTrue("the next heartbeat stays due", BaseApplication.getHandler().hasCallbacks(service.get()));

        WbsocketService.getInstance().Check_WS();
        waitFor("the websocket check", () -> heard.check != null);
        assertTrue(heard.check);
        // the answer stopped the 5 s watchdog: the connection stays as it was
        Thread.sleep(6000);
        Screens.settle();
        // Still one handshake: the six seconds outlast the 5 s watchdog, so a reconnect it caused
        // would have shown here.
        assertEquals(1, heard.handshakes);
        // A reply containing "pushed" is taken to mean the original socket still accepts events.
        assertTrue(phone("event=pong").contains("pushed"));
    }

    @Test
    public void closedOrQuietTheSocketConnectsAgainAsTheCodeSays() throws Exception {
        phone("ws_close");
        // Each reconnect adds one handshake: 2 after the server closes the socket, and 3 after
        // EventRestartSocket.
        waitFor("the reconnect", () -> heard.handshakes == 2);
        EventBus.getDefault().post(new EventRestartSocket());
        waitFor("the restart", () -> heard.handshakes == 3);

        // closed while the network is gone, it waits for the network to come back
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Clearing the active network and broadcasting CONNECTIVITY_ACTION tells the app the
        // network is down. Restoring the saved info and broadcasting again brings it back.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        phone("ws_close");
        Screens.settle();
        // Still 3: no reconnect happens while the network is gone.
        assertEquals(3, heard.handshakes);
        shadowOf(cm).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("the network's return", () -> heard.handshakes == 4);

        // a server gone quiet: the self-test's heartbeat gets no answer in 5 s, which fails the
        // check and connects again
        phone("ws_mute");
        WbsocketService.getInstance().Check_WS();
        // FALSE, not just non-null: after ws_mute the heartbeat goes unanswered, so the check
        // fails before the fifth handshake.
        waitFor("the failed check", () -> Boolean.FALSE.equals(heard.check));
        waitFor("the new connection", () -> heard.handshakes == 5);
        assertTrue(phone("event=pong").contains("pushed"));
    }

    @Test
    public void loginSuccessFromThePhoneSignsInAndLogoutSignsOut() throws Exception {
        // connect() cleared the token, so the static BaseConfig.TOKEN starts empty.
        assertEquals("", BaseConfig.TOKEN);
        signInByPhone();
        assertNotEquals("", BaseConfig.TOKEN);
        // After the pushed sign-in, the static token and LoginControl's token must agree.
        assertEquals(BaseConfig.TOKEN, LoginControl.getInstance().getToken());
        phone("event=logout");
        waitFor("the sign-out", () -> "".equals(BaseConfig.TOKEN));
        Screens.settle();
        assertEquals("", BaseConfig.TOKEN);
        assertEquals(null, UserControl.getInstance().getUserInfo());
    }

    @Test
    public void songsPlayStartsThePlayerOnThatSong() throws Exception {
        phone("event=songs_play&code=10000004");
        Intent[] play = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps the first one
        // seen; polling again would return the next intent or null.
        waitFor("the player", () -> play[0] != null || (play[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PlayLIstController.getInstance().getNewPlayIntent(RuntimeEnvironment.getApplication()).getComponent(),
                play[0].getComponent());
        SongInfo song = PlayLIstController.getInstance().getmCurrentPlaySong();
        assertEquals("10000004", song.code);
    }

    @Test
    public void songsChangeReloadsTheQueueAndClearEmptiesIt() throws Exception {
        signInByPhone();
        // the phone queues a song for this TV on the server, then tells the TV
        screens.Reply added = new screens.Reply();
        // Queues the song on the server for the signed-in account. The TV's own list changes only
        // when songs_change arrives.
        CommonInterface.ADDALREADYSONGS("点歌", "10000004", added);
        waitFor("the phone's song", () -> added.done);
        // A null failCode means the server accepted the song.
        assertEquals(null, added.failCode);
        phone("event=songs_change");
        waitFor("the queue", () -> PlayLIstController.getPlaySongList().size() == 1);
        assertEquals("10000004", PlayLIstController.getPlaySongList().get(0).code);

        phone("event=clear");
        waitFor("the cleared queue", () -> PlayLIstController.getPlaySongList().isEmpty());
        // the server's queue is empty too: a reload brings nothing back
        phone("event=songs_change");
        Screens.settle();
        assertTrue(PlayLIstController.getPlaySongList().isEmpty());
    }

    @Test
    public void paySuccessReReadsTheUserWhoStaysUnpaid() throws Exception {
        signInByPhone();
        PackageInformationBean.UserBean before = UserControl.getInstance().getUserInfo();
        phone("event=pay_success");
        // Reference inequality: the re-read replaces the UserBean object even though its content,
        // still no VIP, is unchanged.
        waitFor("the user re-read", () -> UserControl.getInstance().getUserInfo() != before);
        assertFalse(UserControl.getInstance().getUserInfo().isVip());
        assertEquals(0, BaseConfig.isvip);
    }

    @Test
    public void showpayOnAScreenWithNoFreeSongsLeftShowsTheBuyPrompt() throws Exception {
        signInByPhone();
        ActivityController<SpecialActivity> screen = Robolectric.buildActivity(SpecialActivity.class, Screens.intent(SpecialActivity.class)
                .putExtra(SpecialActivity.TITLE, "经典民歌").putExtra(SpecialActivity.TOPICS_ID, "448")).setup();
        Screens.settle();
        // No free songs left is the case in which showpay is expected to raise the buy dialog.
        BaseConfig.remain = 0;
        phone("event=showpay");
        waitFor("the prompt", () -> MyUtil.ReSongsDialog != null && MyUtil.ReSongsDialog.isShowing());
        // Dismissed, and the screen destroyed, so the static dialog and the activity do not reach
        // later tests.
        MyUtil.ReSongsDialog.dismiss();
        screen.pause().stop().destroy();
    }

    @Test
    public void startAndStopServiceSetAndClearTheServiceTime() throws Exception {
        // End time is in seconds, one hour ahead, the unit getServerStopTime is compared in.
        long end = System.currentTimeMillis() / 1000 + 3600;
        phone("event=start_service&device.code=A12&device.end_time=" + end);
        waitFor("the service time", () -> ServerTimeControl.getInstance().getServerStopTime() == end);
        assertEquals("A12", ServerTimeControl.getInstance().getCode());
        phone("event=stop_service");
        waitFor("the stop", () -> ServerTimeControl.getInstance().getServerStopTime() == 0);
        // stop_service resets both values: stop time to 0 and code to empty.
        assertEquals("", ServerTimeControl.getInstance().getCode());
    }
}
