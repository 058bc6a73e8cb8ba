/*
 * Keeps one shared controller for original-vocal playback that gives PMSongService its key and an
 * adapter listener, so calls arriving at the service reach the IOriginalControllerListener the app
 * sets. The expected order is createInstance, setOriginalControllerListener, init, then
 * startPlayer. deinit clears the singleton and the service's static fields. The adapter reads the
 * listener field on each call, so a listener set after init still receives calls. While no
 * listener is set, the service gets false, 0 or null.
 */
package com.garlelin.puremic.aidl.client.control.Original;

import android.content.Context;

import com.garlelin.puremic.aidl.client.util.PlayType;
import com.garlelin.puremic.aidl.client.util.PlayerLauncher;
import com.garlelin.puremic.aidl.client.control.BaseController;
import com.garlelin.puremic.aidl.client.entity.RecInfo;
import com.garlelin.puremic.aidl.client.entity.ScoreViewButton;
import com.garlelin.puremic.aidl.client.entity.SongInfo;
import com.garlelin.puremic.aidl.client.listener.IOriginalControllerListener;
import com.garlelin.puremic.aidl.client.listener.IPMSongServiceListener;
import com.garlelin.puremic.aidl.client.service.PMSongService;

/**
 * ============================================================
 * 原唱控制器
 * -------------------------------------------------------
 * 应用场景 ： 原唱逻辑控制
 */

public class OriginalController extends BaseController {

    /**
     * Null until createInstance runs, and null again after deinit, at which point getInstance
     * throws.
     */
    private static OriginalController instance;

    private IOriginalControllerListener listener;

    /**
     * init installs this adapter into PMSongService.pmSongServiceListener. Each forwarding method
     * checks listener on every call, so with none set getOrderSongCount yields 0 and
     * deleteOrderSong yields false.
     */
    private IPMSongServiceListener songServiceListener = new IPMSongServiceListener() {
        @Override
        public boolean deleteOrderSong(int position) {
            return listener != null ? listener.deleteOrderSong(position) : false;
        }

        @Override
        public int getOrderSongCount() {
            return listener != null ? listener.getOrderSongCount() : 0;
        }

        @Override
        public SongInfo getOrderSongDetailInfo(int position) {
            return listener != null ? listener.getOrderSongDetailInfo(position) : null;
        }

        @Override
        public SongInfo getOrderSongInfo(int position) {
            return listener != null ? listener.getOrderSongInfo(position) : null;
        }

        @Override
        public String getUrlBySongId(String songId) {
            return listener != null ? listener.getUrlBySongId(songId) : null;
        }

        // Key events never reach the app listener; returning false makes PMSongService.onKey
        // report the key as not handled.
        @Override
        public boolean onKey(boolean isNumKey, int keyCode) {
            return false;
        }

        @Override
        public void onPlayStatusChanged(int state) {

        }

        @Override
        public void onSaveRecordStatusChanged(int state) {

        }

        @Override
        public boolean openSongDialog(int position) {
            return listener != null ? listener.openSongDialog(position) : false;
        }

        @Override
        public boolean saveRec(RecInfo recInfo) {
            return listener != null ? listener.saveRec(recInfo) : false;
        }

        @Override
        public void setPlayingSongInfo(SongInfo playSongInfo) {
            if (listener != null)
                listener.setPlayingSongInfo(playSongInfo);
        }

        @Override
        public boolean topSong(int songId) {
            return listener != null ? listener.topSong(songId) : false;
        }

        @Override
        public boolean uploadRec(RecInfo recInfo) {
            return listener != null ? listener.uploadRec(recInfo) : false;
        }
    };

    protected OriginalController(Context context, String prvateKey) {
        super(context, prvateKey);
    }

    /**
     * 创建原唱控制器实例
     *
     * @param context    上下文
     * @param privateKey 合作方的私钥
     */
    public synchronized static OriginalController createInstance(Context context, String privateKey) {
        // Later calls return the first instance and ignore their own context and privateKey.
        // Synchronization stops two threads from building two instances.
        if (instance == null)
            instance = new OriginalController(context, privateKey);

        return instance;
    }

    /**
     * 获取原唱控制器实例
     */
    public static OriginalController getInstance() {
        // Never creates an instance, so createInstance must come first or a RuntimeException is
        // thrown.
        if (instance != null)
            return instance;
        else
            throw new RuntimeException("please creat instance first");
    }

    @Override
    public void deinit() {
        // Clearing the service statics makes later binder calls fall back to defaults such as 0
        // songs or an empty map.
        instance = null;
        context = null;
        privateKey = null;
        PMSongService.PrivateKey = null;
        PMSongService.pmSongServiceListener = null;
        listener = null;
    }

    @Override
    public void init() {
        // Publishes the key and adapter through static fields so PMSongService, which the system
        // creates separately, can reach this controller without holding a reference to it.
        PMSongService.PrivateKey = privateKey;
        PMSongService.pmSongServiceListener = songServiceListener;
    }

    /**
     * 设置原唱控制器监听
     */
    public void setOriginalControllerListener(IOriginalControllerListener listener) {
        this.listener = listener;
    }

    /**
     * 启动媒体播放
     *
     * @param viewButton 播放参数
     */
    public boolean startPlayer(ScoreViewButton viewButton) {
        // Passes the inherited context with PlayType.Original and returns the result of
        // PlayerLauncher.launch unchanged.
        return PlayerLauncher.launch(context, PlayType.Original, viewButton);
    }
}
