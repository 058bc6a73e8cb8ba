/*
 * Names the events that server messages carry and holds the ordered handler table that
 * WbsocketService.doWsconnect walks. Each handler's detach matches one exact event name, and its
 * call acts on the parsed message map, mostly by posting an EventBus event or calling a singleton
 * controller. Every call returns true, which stops the loop, except the login handler when the
 * token is empty. The pong, service_call and devices_change handlers claim their event and do
 * nothing else.
 */
package com.service;

import android.text.TextUtils;

import com.SellaRia.PlayLIstController;
import com.control.LoginControl;
import com.control.ServerTimeControl;
import com.control.SongControl;
import com.control.UserControl;
import com.jaldavio.EventBus.EventCleanSong;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventMicVolChange;
import com.jaldavio.EventBus.EventNextSong;
import com.jaldavio.EventBus.EventResSong;
import com.jaldavio.EventBus.EventStopPlay;
import com.jaldavio.EventBus.EventTransform;
import com.jaldavio.EventBus.EventVolChange;
import com.jaldavio.EventBus.EventWipeCache;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.parentcalendar.PcApplication;
import com.zensaTra.model.SongInfo;

import java.util.Map;

import lptv.bean.HomePlaySongBean;
import lptv.bean.LoginSuccessful;

import org.greenrobot.eventbus.EventBus;

/**
 * 长连接 服务器返回 私有参数表
 */
public class WsConfig {

    /**
     * Heartbeat replies arrive with this event. The service resets its timeout for every message,
     * so the pong handler itself has nothing to do.
     */
    public static final String pong = "pong";
    public static final String showpay = "showpay";
    private static final String devices_change = "devices_change";
    private static final String songs_change = "songs_change";
    private static final String next_song = "next_song";
    private static final String resing = "resing";
    private static final String clear = "clear";
    private static final String volume_change = "volume_change";
    private static final String mic_volume_change = "mic_volume_change";
    private static final String service_call = "service_call";
    private static final String songs_play = "songs_play";
    private static final String pay_success = "pay_success";
    /**
     * WbsocketService compares against this name and, for it, hands the handler the raw payload
     * instead of the event name.
     */
    public static final String start_service = "start_service";
    private static final String stop_service = "stop_service";
    public static final String logout = "logout";
    private static final String stop_play = "stop_play";
    private static final String LONIN_SUCCESS = "login_success";
    private static final String TRANSFORM = "transform";

    /**
     * Each event name is matched by exactly one handler, so table order only decides lookup cost.
     * A false return lets the loop go on, but no later handler matches the same name.
     */
    public static WbHandle[] handles = new WbHandle[]{new WbHandle() {
        @Override
        public boolean detach(String event) {
            // event.equals throws on a null event. The service's catch then drops a message that
            // has no event at this first handler.
            if (event.equals(pong)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean call(String event, Map map) {
            // Claims heartbeat replies so that no later handler is tried for them.
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(LONIN_SUCCESS)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean call(String event, Map map) {
            // A null or empty token makes the handler return false and change nothing.
            String token = (String) map.get("token");
            LogUtils.i("token received");
            if(!TextUtils.isEmpty(token)){
                // The token is stored before the login request, the selected-song fetch from index
                // 0 and the LoginSuccessful event follow.
                LoginControl.getInstance().setToken(token);
                LoginControl.getInstance().requestLoginIn();
                SongControl.getInstance().requestSelectedSongList(0, null);
                EventBus.getDefault().post(new LoginSuccessful());
                return true;
            }
            return false;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(TRANSFORM)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean call(String event, Map map) {
            EventBus.getDefault().post(new EventTransform());
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(songs_play)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean call(String event, Map map) {
            SongInfo songinfo = new SongInfo();
            // Expects a nested song map. If song or is_pay is missing, the cast or equals throws
            // and the service's catch drops the message.
            Map<String, String> song = (Map) map.get("song");
            songinfo.name = song.get("name");
            songinfo.code = song.get("code");
            songinfo.singer = song.get("singer");
            // is_pay is compared as text: "1" gives 1, and any other value gives 0.
            songinfo.is_pay = song.get("is_pay").equals("1") ? 1 : 0;
            songinfo.secondcode = song.get("secondcode");
            // Uses the application context because these static handlers hold no activity or view.
            PlayLIstController.getInstance().playSongAtOnce(songinfo, PcApplication.getAppContext());
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(next_song)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean call(String event, Map map) {
            EventBus.getDefault().post(new EventNextSong());
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(clear)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean call(String event, Map map) {
            EventBus.getDefault().post(new EventCleanSong());
            PlayLIstController.getInstance().clearPlayList();
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(songs_change)) {
                return true;
            }
            return false;
        }    //切歌

        @Override
        public boolean call(String event, Map map) {
            // Refetches the selected list from index 0, the same fetch used after a login.
            EventBus.getDefault().post(new HomePlaySongBean());
            SongControl.getInstance().requestSelectedSongList(0, null);
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(volume_change)) {
                return true;
            }
            return false;
        }    //音量调节

        @Override
        public boolean call(String event, Map map) {
            EventVolChange volChange = new EventVolChange();
            // Only the text "up" raises the volume; any other action, such as "down", lowers it. A
            // missing action throws, and the message is dropped.
            volChange.upOrDown = map.get("action").equals("up") ? true : false;
            EventBus.getDefault().post(volChange);
            return true;

        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(mic_volume_change)) {
                return true;
            }
            return false;
        }        //mic_volume_change&action=up

        @Override
        public boolean call(String event, Map map) {
            EventMicVolChange vol = new EventMicVolChange();
            // Same rule as volume_change: only "up" raises, and a missing action throws.
            vol.upOrDown = map.get("action").equals("up") ? true : false;
            EventBus.getDefault().post(vol);
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(resing)) {
                return true;
            }
            return false;
        }     //重唱一首，将时间重置到开始

        @Override
        public boolean call(String event, Map map) {
            EventBus.getDefault().post(new EventResSong());
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(service_call)) {
                return true;
            }
            return false;
        }        //呼叫服务

        @Override
        public boolean call(String event, Map map) {
            // Claimed with no action, so the event goes no further.
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(devices_change)) {
                return true;
            }
            return false;
        }       //其他设备有修改

        @Override
        public boolean call(String event, Map map) {
            // Claimed with no action, so the event goes no further.
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(pay_success)) {
                return true;
            }
            return false;
        }      //支付成功，更新用户信息

        @Override
        public boolean call(String event, Map map) {
            UserControl.getInstance().updaeUserInfo();
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(stop_service)) {
                return true;
            }
            return false;
        }      //终止服务

        @Override
        public boolean call(String event, Map map) {
            ServerTimeControl.getInstance().stopServerTime();
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(start_service)) {
                return true;
            }
            return false;
        }       //开始服务，走计时

        @Override
        public boolean call(String event, Map map) {
            // Here event holds the full JSON payload rather than the name, because WbsocketService
            // passes the payload for start_service.
            ServerTimeControl.getInstance().startServerTime(event);
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(stop_play)) {
                return true;
            }
            return false;
        }    //直接暂停正在播放的歌曲

        @Override
        public boolean call(String event, Map msg) {
            EventBus.getDefault().post(new EventStopPlay());
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(logout)) {
                return true;
            }
            return false;
        }       //退出登录


        @Override
        public boolean call(String event, Map msg) {
            // Local login state is cleared before the notice appears and the cache-wipe event is
            // posted.
            LoginControl.getInstance().loginOut();
            ToastUtils.show("您的账号已经在其他设备上登录");
            EventBus.getDefault().post(new EventWipeCache());
            return true;
        }
    }, new WbHandle() {
        @Override
        public boolean detach(String event) {
            if (event.equals(showpay)) {
                return true;
            }
            return false;
        }        //弹出支付弹窗

        @Override
        public boolean call(String event, Map msg) {
            // The payment prompt is requested through EventLoginIn with both flags true.
            EventBus.getDefault().post(new EventLoginIn(true, true));
            return true;
        }
    }
    };


        private static Runnable runadble = new Runnable() {
            @Override
            public void run() {
                SongControl.getInstance().requestSelectedSongList(0, null);
            }};
}
