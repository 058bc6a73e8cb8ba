/*
 * A bottom bar with three buttons (song selection, favourites, phone connection) and a badge
 * showing how many songs are in the play list. Clicks open the matching activity, or, for phone
 * connection, ask the server whether that feature is enabled before opening a dialog. The view
 * listens on the default EventBus: login and logout events open or close its dialogs, and
 * song-change events refresh the badge. Registration happens in initView and again on attach, and
 * is dropped on detach, so the view only reacts while it is in a window.
 */
package com.briravex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SellaRia.PlayLIstController;
import com.quanovo.SelectedFragmentActivity;
import com.quanovo.SongSelectActivity;
import com.boosoo.kcktv.R;
import com.control.UserControl;
import com.jaldavio.EventBus.EventCloseSongSelect;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.MyLoginDialogNew;
import com.jaldavio.view.MycenterConnectPhoneView;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.languageUtil;

import lptv.bean.ISXCSHOWBean;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BottomMenuView extends BaseLinearLayout implements View.OnClickListener {
    public LinearLayout mBtnSongSelect;
    public LinearLayout mBtnFav;
    public LinearLayout mBtnPhoneConnect;
    /**
     * Phone-connection dialog; kept so a second request can see it is already showing and so
     * logout can dismiss it.
     */
    CustomDialog dialog;
    /**
     * Login dialog; kept so the login event can tell whether it is open before switching to the
     * phone-connection dialog.
     */
    CustomDialog mLoginDialog;
    TextView mSizeTv;

    public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public BottomMenuView(Context context) {
        super(context);
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bottom_menu_view;
    }

    @Override
    protected void initView(Context context) {
        mBtnSongSelect = (LinearLayout) findViewById(R.id.select_song);
        mBtnSongSelect.setOnClickListener(this);
        mBtnFav = (LinearLayout) findViewById(R.id.song_fav);
        mBtnFav.setOnClickListener(this);
        mBtnPhoneConnect =  (LinearLayout) findViewById(R.id.phone_connect);
        mBtnPhoneConnect.setOnClickListener(this);
        mSizeTv = (TextView)findViewById(R.id.size_tx);
        // First registration; onAttachedToWindow checks isRegistered before registering again,
        // because EventBus rejects a subscriber that is already registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Context context) {
        // The regional check swaps in alternative background selectors for all three buttons;
        // other regions keep the layout's own backgrounds.
        if(languageUtil.Is_Taiwan(mContext)){
            mBtnSongSelect.setBackground(getResources().getDrawable(R.drawable.tw_bottom_btn_select_selector));
            mBtnFav.setBackground(getResources().getDrawable(R.drawable.tw_bottom_btn_fav_selector));
            mBtnPhoneConnect.setBackground(getResources().getDrawable(R.drawable.tw_bottom_btn_phone_selector));
        }
        // Fills the badge right away, so it is correct before the first song-change event arrives.
        update();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnSongSelect) {
            // The close event is posted before the new activity starts, so a song-selection screen
            // already open can close itself rather than stack.
            EventBus.getDefault().post(new EventCloseSongSelect());
            SongSelectActivity.startMe(mContext);
        }

        if (v == mBtnFav) {
            SelectedFragmentActivity.startMe(mContext);
        }

        if (v == mBtnPhoneConnect) {
            CheckShowPhoneConnect();
        }
    }

    /**
     * 判断是否显示二维码
     */
    private void CheckShowPhoneConnect() {
        // A failed request is ignored, so the button then does nothing visible.
        CommonInterface.USER_QRCODE("获取微信二维码", new ReqInterface() {
            @Override
            public void fail(String url, Object msg, Object extdata) {
            }

            @Override
            public void dispose(String url, Object msg, Object extdata) {
                ISXCSHOWBean isxcshowBean = ISXCSHOWBean.objectFromData(msg.toString());
                // The dialog opens only when the server flag is "1" and a user is logged in; any
                // other flag, or no user info, leaves the screen unchanged.
                if (isxcshowBean.getIsxcshow().equals("1")) {
                    if (UserControl.getInstance().getUserInfo() != null) {
                        connectPhone();
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh dialog on every call, but returns early while the previous one is still
     * showing, so repeated clicks never stack dialogs.
     */
    public void connectPhone(){
        boolean isShow = false;
        if(dialog != null){
            isShow = dialog.isShowing();
        }
        if(isShow){
            return;
        }
        MycenterConnectPhoneView myLoginDialogView = new MycenterConnectPhoneView(mContext);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(myLoginDialogView);
        dialog = builder.create();
        myLoginDialogView.setDialog(dialog);
        dialog.show();
    }

    @Subscribe
    public void onEvent(EventLoginOut eventLoginOut) {
        // Logging out closes the phone-connection dialog if it is open; a null or hidden dialog is
        // left alone.
        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }

    /**
     * 显示登录窗
     */
    public void showLoginDialogView() {
        // Same guard as connectPhone: a login dialog already on screen is reused rather than
        // doubled.
        if (mLoginDialog != null && mLoginDialog.isShowing()) {
            return;
        }
        MyLoginDialogNew myLoginDialogView = new MyLoginDialogNew(mContext);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(myLoginDialogView);
        mLoginDialog = builder.create();
        myLoginDialogView.setDialog(mLoginDialog);
        mLoginDialog.show();
    }

    /**
     * 登入之后关闭登录窗并打开手机连接窗口
     */
    @Subscribe
    public void onEvent(EventLoginIn data) {
        // Only a login dialog that is actually showing triggers the switch, so a login from
        // elsewhere does not pop up the phone-connection dialog.
        if (mLoginDialog!= null) {
            if (mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
                connectPhone();
            }
        }
    }


    @Subscribe
    public void onEvent(EventSongChange changeSize) {
        update();
    }

    /**
     * Badge rules: a count of 0 hides the text, 1 to 99 shows the number, and anything higher
     * shows "99+" (for example 120 gives "99+"). Any exception while reading the play list is
     * caught and printed, leaving the badge as it was.
     */
    public void update(){
        if(mSizeTv != null){
            try{
                int size = PlayLIstController.getPlaySongList().size();
                if(size == 0){
                    mSizeTv.setVisibility(View.GONE);
                }else{
                    mSizeTv.setVisibility(View.VISIBLE);
                    if(size >99){
                        mSizeTv.setText("99+");
                    }else{
                        mSizeTv.setText(size+"");
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching after a detach registers again; the check avoids a second registration when
        // initView has already done it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops event callbacks from touching a view that is no longer
        // shown.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 为true时底部菜单按钮不可获取焦点
     */
    public void setMenuFoucs(Boolean isDisable){
        // The argument is a boxed Boolean, so passing null throws when it is unboxed.
        if (isDisable) {
            mBtnSongSelect.setFocusable(false);
            mBtnFav.setFocusable(false);
            mBtnPhoneConnect.setFocusable(false);
        } else {
            mBtnSongSelect.setFocusable(true);
            mBtnFav.setFocusable(true);
            mBtnPhoneConnect.setFocusable(true);
        }
    }

    /**
     * 隐藏扫一扫功能
     */
    public void hintPhoneConnect() {
        // INVISIBLE keeps the button's space in the layout, so the other two buttons do not shift.
        mBtnPhoneConnect.setVisibility(INVISIBLE);
    }
}
