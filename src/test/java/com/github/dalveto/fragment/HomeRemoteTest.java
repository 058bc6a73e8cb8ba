/*
 * Plays the phone's part against the home screen. After Launch.toHome, connect builds the
 * websocket service and waits until the control endpoint answers a pong with pushed; phone then
 * posts events for this device's uid. The first test flips the home video's pause label with two
 * stop_play events. The second queues a song over HTTP, announces it with songs_change, then opens
 * a new home and reads its next-song line. leave destroys the service before closing the Launch.
 */
package com.github.dalveto.fragment;

import static org.junit.Assert.assertEquals;
import static start.Launch.app;
import static start.Launch.until;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.github.dalveto.activity.MainActivity;
import com.service.WbsocketService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lptv.http.httpInterface.CommonInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import screens.Reply;
import screens.Screens;
import start.Launch;

/** The phone reaching the home screen: stop_play through its video's control bar, songs_change to its next-song line. */
@RunWith(RobolectricTestRunner.class)
public class HomeRemoteTest {
    private final Launch launch = new Launch();
    /**
     * Null until connect runs, which is why leave checks it before destroying.
     */
    private ServiceController<WbsocketService> service;

    @After
    public void leave() {
        if (service != null) service.destroy();
        launch.close();
    }

    private static String phone(String query) throws Exception {
        // The device is picked by LoginControl's uid; the event and any other fields come from
        // query.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kcktv.server") + "/_control/ws?uid="
                + LoginControl.getInstance().getUidDate() + "&" + query).openConnection();
        c.setRequestMethod("POST");
        // getInputStream sends the POST and throws on an HTTP error status. try-with-resources
        // closes the stream once the body has been read as UTF-8.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The service the splash started, as the system starts it, connected. */
    private void connect() {
        // Only create() is called on the service, so the test drives its onCreate.
        service = Robolectric.buildService(WbsocketService.class, new Intent(app(), WbsocketService.class)).create();
        until("the websocket", 10000, () -> {
            try {
                // Pongs are posted until the answer contains pushed. Any failure, such as a
                // refused connection, counts as not ready yet.
                return phone("event=pong").contains("pushed");
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static ContentTvFragment tv(MainActivity home) {
        // The last ContentTvFragment found is kept. The result is null if home has none yet, which
        // the second test's poll allows for.
        ContentTvFragment tv = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContentTvFragment) tv = (ContentTvFragment) f;
        }
        return tv;
    }

    @Test
    public void stopPlayPausesAndResumesTheHomeVideo() throws Exception {
        MainActivity home = launch.toHome();
        connect();
        ContentTvFragment tv = tv(home);
        TextView pause = tv.controler.getContentView().findViewById(R.id.btn_pause_text);
        phone("event=stop_play");
        // One stop_play pauses, so the label becomes ctr_pasue2, and the next one resumes, back to
        // ctr_pasue: each event toggles.
        until("the pause", 5000, () -> home.getString(R.string.ctr_pasue2).contentEquals(pause.getText()));
        phone("event=stop_play");
        until("the resume", 5000, () -> home.getString(R.string.ctr_pasue).contentEquals(pause.getText()));
    }

    /** A song the phone queues is the next one on a home opened after it (as the idle video's key opens one). */
    @Test
    public void aNewHomeNamesThePhonesQueuedSongAsTheNext() throws Exception {
        launch.toHome();
        connect();
        Screens.signIn();
        PlayLIstController.getInstance().clearPlayList(); // this TV's queue may hold an earlier test's songs
        Screens.settle();
        Reply added = new Reply();
        CommonInterface.ADDALREADYSONGS("点歌", "10000004", added);
        // Blocks until the add is answered, so the phone announces the change only after the
        // server holds the song.
        added.await();
        // After songs_change the TV's local queue must reach exactly one song.
        phone("event=songs_change");
        until("the queue", 5000, () -> PlayLIstController.getPlaySongList().size() == 1);

        // A second home, opened after the queue change, reads the next song as it starts.
        MainActivity home = launch.open(new Intent(app(), MainActivity.class), MainActivity.class);
        until("the home's video", 5000, () -> tv(home) != null && tv(home).nextsong_name != null);
        // Code 10000004 shows as 小河淌水 by 陈雨桐, after the fixed 下一首： prefix.
        assertEquals("下一首： 小河淌水—陈雨桐", tv(home).nextsong_name.getText().toString());
    }
}
