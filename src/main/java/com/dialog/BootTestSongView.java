/*
 * Builds a prompt panel about the boot-time test songs from the boot_test_songs_view layout.
 * initView looks up the text views and the button row and gives the left button focus. The
 * constructor that takes a song count then fills the panel through twoSituation. The right button
 * always closes the prompt through MyUtil.cancelBootTestSong. The left button gets a login action
 * only when no user is logged in.
 */
package com.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.control.UserControl;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.MyUtil;

public class BootTestSongView extends BaseLinearLayout {
    private int SongNumber;
    private TextView tv_song_state;
    private TextView userState;
    private LinearLayout ll_btn;
    private Context context;
    private static boolean isLogin;
    private static int timers = 3;
    private TextView timersDialog;
    private TextView btn_left;
    private TextView btn_right;

    public BootTestSongView(Context context) {
        super(context);
        this.context = context;
    }

    public BootTestSongView(Context context, int songNumber) {
        super(context);
        this.context = context;
        this.SongNumber=songNumber;
        // twoSituation reads the views that initView assigns, so those fields must already be set
        // here; if they are not, the first call on them throws a NullPointerException.
        twoSituation(songNumber);
    }

    private void twoSituation(int songNumber) {
        timersDialog.setVisibility(GONE);
        ll_btn.setVisibility(VISIBLE);
        btn_right.setText("暂不需要");
        btn_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtil.cancelBootTestSong();
            }
        });
        // The count is shown as plain digits, e.g. 5 becomes "5". Concatenating with "" keeps
        // setText(int) from being chosen, which would treat the number as a resource id.
        tv_song_state.setText(songNumber+"");
        // With a logged-in user the left button keeps whatever text and listener the layout gives
        // it; only the logged-out case is wired here.
        if(UserControl.getInstance().getUserInfo()==null){
            btn_left.setText("前往登录");
            btn_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Login is requested first and the prompt is cancelled after, so one press
                    // both opens login and closes this prompt.
                    MyUtil.showLoginDialogView(context);
                    MyUtil.cancelBootTestSong();
                }
            });
            userState.setText("登录后尽享更多试唱歌曲");
        }
    }

    public BootTestSongView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        tv_song_state = (TextView) findViewById(R.id.tv_song_state);
        userState = (TextView) findViewById(R.id.user_state_tv);
        timersDialog = (TextView) findViewById(R.id.timers_tv);
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        btn_left = (TextView) findViewById(R.id.btn_left);
        btn_right = (TextView) findViewById(R.id.btn_right);
        // Focus starts on the left button, which holds the login action when no user is logged in.
        btn_left.requestFocus();
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.boot_test_songs_view;
    }
}
