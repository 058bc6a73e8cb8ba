/*
 * Overlay that starts hidden. showError sets a fixed message for the status code and makes the
 * overlay visible, and hideError hides it and resets the stored status to 0. The current code
 * stays readable through getCurStatus, so callers can ask which error is on screen.
 */
package com.lordato.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 播放器错误提示层
 * <p/>
 * Status 0 means no error shown. 1: no video to play, 2: playback failed, 3: only a mobile
 * network (playing not allowed), 4: no network.
 */
public class JsVideoErrorView extends FrameLayout {
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_VIDEO_DETAIL_ERROR = 1;
    public static final int STATUS_VIDEO_SRC_ERROR = 2;
    public static final int STATUS_UN_WIFI_ERROR = 3;
    public static final int STATUS_NO_NETWORK_ERROR = 4;

    private int curStatus = STATUS_NORMAL;
    private TextView mMessage;

    public JsVideoErrorView(Context context) {
        super(context);
        init(context);
    }

    public JsVideoErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 0xCC000000 is black with alpha 0xCC, about 80% opaque, so the video behind stays faintly
        // visible.
        setBackgroundColor(0xCC000000);
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setGravity(Gravity.CENTER);
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The overlay is hidden from the start and appears only once showError is called.
        setVisibility(GONE);
    }

    public void showError(int status) {
        // The status is stored before the switch, so an unknown code still becomes the current
        // status, while its message is empty.
        curStatus = status;
        switch (status) {
            case STATUS_VIDEO_DETAIL_ERROR:
                mMessage.setText("视频加载失败，请重试");
                break;
            case STATUS_VIDEO_SRC_ERROR:
                mMessage.setText("视频播放出错，请重试");
                break;
            case STATUS_UN_WIFI_ERROR:
                mMessage.setText("当前为移动网络，已暂停播放");
                break;
            case STATUS_NO_NETWORK_ERROR:
                mMessage.setText("网络未连接，请检查网络");
                break;
            default:
                mMessage.setText("");
                break;
        }
        // The overlay becomes visible for any status, even 0 or an unknown value; in that case
        // only the dark background shows.
        setVisibility(VISIBLE);
    }

    public void hideError() {
        curStatus = STATUS_NORMAL;
        setVisibility(GONE);
    }

    public int getCurStatus() {
        return curStatus;
    }
}
