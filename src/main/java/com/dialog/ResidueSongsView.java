/*
 * Shows a short notice before sending the user on to login or payment, and hands off through an
 * EventShowReSongs event. initData picks the message and the isLogin flag from whether a user is
 * logged in, then starts the static handler. A logged-out user is handed off on the first message.
 * A logged-in user instead sees a countdown from 3, one tick per second, before the hand-off. The
 * context, countdown view, flag and counter are static, so every instance shares them and the most
 * recently built one wins.
 */
package com.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.control.UserControl;
import com.jaldavio.EventBus.EventShowReSongs;
import com.pc.chui.ui.layout.BaseLinearLayout;

import org.greenrobot.eventbus.EventBus;

public class ResidueSongsView extends BaseLinearLayout {
    private TextView userState;
    private static Context context;
    private static boolean isLogin;
    private static int timers = 3;
    private static TextView timersDialog;

    public ResidueSongsView(Context context) {
        super(context);
        this.context = context;
    }

    public ResidueSongsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void initView(Context context) {
        userState = (TextView) findViewById(R.id.user_state_tv);
        timersDialog = (TextView) findViewById(R.id.timers_tv);
    }

    @Override
    protected void initData(Context context) {
        if (UserControl.getInstance().getUserInfo() == null) {
            isLogin = false;
            userState.setText("正在为您跳转到登录页面");
        } else {
            isLogin = true;
            userState.setText("正在为您跳转到付费页面");
        }
        // Starts the handler at once; the countdown only runs if timersDialog is on screen when
        // the message arrives.
        myHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.residue_songs_view;
    }

    static Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // When the countdown view is not shown, or was let go by an earlier message, nothing
            // is re-posted and the countdown ends.
            if (timersDialog != null && timersDialog.isShown()) {
                if (!isLogin) {
                    removeMessages(0);
                    EventBus.getDefault().post(new EventShowReSongs(isLogin, context));
                    context = null;
                    timersDialog = null;
                    return;
                }
                // Trace for a logged-in user: the ticks show 3, 2, 1 and then 0, one second apart.
                // The 0 tick posts the event, about three seconds after start.
                timersDialog.setText(timers + "");
                if (timers == 0) {
                    timers = 3;
                    // removeMessages drops any pending tick before the hand-off. The static
                    // references are then nulled so the handler no longer holds the context and
                    // view.
                    removeMessages(0);
                    EventBus.getDefault().post(new EventShowReSongs(isLogin, context));
                    context = null;
                    timersDialog = null;
                    return;
                }
                timers--;
                sendEmptyMessageDelayed(0, 1000);
                super.handleMessage(msg);
            } else {
                // If the countdown view is gone or already released, the counter is reset so the
                // next countdown starts from 3.
                timers = 3;
                context = null;
                timersDialog = null;
            }
        }
    };
}
