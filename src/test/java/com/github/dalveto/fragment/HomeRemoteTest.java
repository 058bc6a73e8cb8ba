package com.github.dalveto.fragment;

import static start.Launch.app;
import static start.Launch.until;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.github.dalveto.activity.MainActivity;
import com.service.WbsocketService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import start.Launch;

/** The phone's stop_play reaching the home screen's video through its control bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeRemoteTest {
    private final Launch launch = new Launch();
    private ServiceController<WbsocketService> service;

    @After
    public void leave() {
        if (service != null) service.destroy();
        launch.close();
    }

    private static String phone(String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kcktv.server") + "/_control/ws?uid="
                + LoginControl.getInstance().getUidDate() + "&" + query).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void stopPlayPausesAndResumesTheHomeVideo() throws Exception {
        MainActivity home = launch.toHome();
        // the service the splash started, as the system starts it
        service = Robolectric.buildService(WbsocketService.class, new Intent(app(), WbsocketService.class)).create();
        until("the websocket", 10000, () -> {
            try {
                return phone("event=pong").contains("pushed");
            } catch (Exception e) {
                return false;
            }
        });
        ContentTvFragment tv = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContentTvFragment) tv = (ContentTvFragment) f;
        }
        TextView pause = tv.controler.getContentView().findViewById(R.id.btn_pause_text);
        phone("event=stop_play");
        until("the pause", 5000, () -> home.getString(R.string.ctr_pasue2).contentEquals(pause.getText()));
        phone("event=stop_play");
        until("the resume", 5000, () -> home.getString(R.string.ctr_pasue).contentEquals(pause.getText()));
    }
}
