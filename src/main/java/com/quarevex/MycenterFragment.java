/*
 * Shows a personal-center screen that swaps among three account panels (QR-code login, family
 * user, company user) beside six tiles that open the VIP purchase flow or one of five setting
 * dialogs. initView gathers the panels into mViewList and the tiles into homeItemContainerIndices.
 * initData registers with EventBus and picks a panel from the current user info, and the login,
 * logout and payment events run that choice again. onFocusChange and dispatchKeyEvent track the
 * current and previous focused views, so that two left presses on the same edge view post
 * EventFour2Three or re-point left focus.
 */
package com.quarevex;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.boosoo.kcktv.R;
import com.control.LoginControl;
import com.control.UserControl;
import com.fouse.HomeItemContainerIndex;
import com.jaldavio.EventBus.EventFour2Three;
import com.jaldavio.EventBus.EventHandshakeSuccess;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventLoginOut;
import com.jaldavio.EventBus.EventPaySuccess;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.MyCenterClearCacheView;
import com.jaldavio.view.MyCenterDetectionNetView;
import com.jaldavio.view.MycenterLoginCodeView;
import com.jaldavio.view.MycenterUseHelpView;
import com.jaldavio.view.MycenterUserInfoCompanyView;
import com.jaldavio.view.MycenterUserInfoFamilyView;
import com.jaldavio.view.ProblemfeedbackView;
import com.jaldavio.view.SettingDialogView;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.chui.ui.fragment.BaseFragment;
import com.service.EventRestartSocket;
import com.utils.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lptv.bean.PackageInformationBean;
import lptv.view.dialogview.ActivationCodeDialogView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MycenterFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {
    public static int TYPE_LOGIN = 0;
    public static int TYPE_FAMILY = 1;
    public static int TYPE_COMPANY = 2;
    /**
     * Holds the last id passed to changeShowView; onKeyDown reads it to decide whether Back goes
     * to the family panel.
     */
    public int mCurTyep;
    public View myrootView;
    public View beforeView = null;
    public MycenterUserInfoFamilyView mFamilyView;
    public MycenterUserInfoCompanyView mCompanyView;
    public MycenterLoginCodeView mLoginCodeView;
    TextView btn_login_out;
    TextView btn_renew_vip;
    LinearLayout ll_my_chose;
    private TextView loginOut;
    private Button btn_Prompt_false_bottom;
    /**
     * Only onKeyDown reads this, and only to pass right-key presses straight to the base class.
     */
    private boolean mBtnList0_Is_Focus;
    /**
     * This is static, so every instance of this fragment shares it. It is written from
     * onFocusChange and, for the logout button, from dispatchKeyEvent; dispatchKeyEvent and
     * onDestroy clear it.
     */
    public static View mCurView;
    private ArrayList<View> myViewList;
    private View palySetting;
    private View userHelp;
    private View problemCall;
    private View clearCatch;
    private View netDetection;
    private View vipPay;
    /**
     * Maps each TYPE_ constant to its panel; changeShowView walks every entry to show one panel
     * and hide the rest.
     */
    HashMap<Integer, View> mViewList = new HashMap<Integer, View>();
    /**
     * The order matters: dispatchKeyEvent and changeShowView use indices 0, 2 and 3 (VIP pay, user
     * help, problem feedback) as the tiles whose left focus is redirected.
     */
    public int[] myCenterViewList = {R.id.vip_pay_view, R.id.play_setting_view, R.id.user_help_view, R.id.problem_callback_view, R.id.clear_catch_view, R.id.net_detection_view};
    /**
     * Drawables in the same order as myCenterViewList.
     */
    int[] myCenterImagList = {R.drawable.vip_pay, R.drawable.play_setting, R.drawable.user_help, R.drawable.problem_callback, R.drawable.clear_catch, R.drawable.net_detection};
    MyCenterDetectionNetView netView;
    RelativeLayout rl_mycenter_sign;
    /**
     * 用来标记选中的控件位置
     */
    public HomeItemContainerIndex[] homeItemContainerIndices = new HomeItemContainerIndex[6];

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_mycenter;
    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    protected void initView(View view) {
        myrootView = view;
        mLoginCodeView = findViewById(R.id.login_code_view);
        mFamilyView = findViewById(R.id.family_view);
        mCompanyView = findViewById(R.id.company_view);
        mViewList.put(TYPE_LOGIN, mLoginCodeView);
        mViewList.put(TYPE_FAMILY, mFamilyView);
        mViewList.put(TYPE_COMPANY, mCompanyView);
        // Keeps the family panel's logout button so dispatchKeyEvent can test its focus; the tile
        // focus listener does not cover it.
        loginOut = mFamilyView.mBtnLoginOut;
        btn_Prompt_false_bottom = findViewById(R.id.btn_Prompt_false_bottom);
        for (int i = 0; i < myCenterViewList.length; i++) {
            homeItemContainerIndices[i] = findViewById(myCenterViewList[i]);
        }
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // The check stops a second registration if initData runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Passing true lets the login panel be shown when no user info exists yet.
        setUserInfoData(true);
    }

    @Override
    protected void initListener() {
        for (HomeItemContainerIndex item : homeItemContainerIndices) {
            item.setOnClickListener(this);
            item.setOnFocusChangeListener(this);
        }
    }

    @Subscribe
    public void onEvent(EventHandshakeSuccess event) {
        try {
            // Any exception from the QR refresh is printed and swallowed, so a failed refresh does
            // not escape the event handler.
            mLoginCodeView.newGetQR_code();//表示已经成功了！
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResumeChange() {
        super.onResumeChange();
        try {
            // Refreshes the login QR code each time the base class reports a resume change.
            mLoginCodeView.newGetQR_code();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param id type of the view to show (TYPE_LOGIN, TYPE_FAMILY or TYPE_COMPANY)
     */
    public void changeShowView(int id) {
        // An id that matches no key leaves every panel hidden, since each entry that does not
        // match is set to GONE.
        mCurTyep = id;
        Iterator<Map.Entry<Integer, View>> it = mViewList.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, View> entry = it.next();
            Integer viewType = entry.getKey();
            View view = entry.getValue();

            if (id == viewType.intValue()) { // 显示这一个！
                view.setVisibility(View.VISIBLE);
                // With the family panel shown, pressing left from the VIP, help or feedback tiles
                // moves focus to the logout button.
                if (view == mFamilyView) { //是否修正焦点！
                    findViewById(myCenterViewList[2]).setNextFocusLeftId(mFamilyView.mBtnLoginOut.getId());
                    findViewById(myCenterViewList[3]).setNextFocusLeftId(mFamilyView.mBtnLoginOut.getId());
                    findViewById(myCenterViewList[0]).setNextFocusLeftId(mFamilyView.mBtnLoginOut.getId());
                }
                if (view == mLoginCodeView) {
                    // Showing the login panel posts EventRestartSocket each time, even if that
                    // panel was already visible.
                    EventBus.getDefault().post(new EventRestartSocket());//重新启动socket..
                }
            } else { // gone
                view.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A family user gets the family panel filled with their data; any other non-null user gets the
     * company panel after a server time update. With no user info, isSetLogin decides: true shows
     * the login panel, false leaves the current panel as it is.
     */
    public void setUserInfoData(boolean isSetLogin) {
        LogUtils.i("setUserInfoData===============");
        PackageInformationBean.UserBean userInfo = UserControl.getInstance().getUserInfo();
        if (userInfo != null) {
            LogUtils.i("userInfo != null");
            if (userInfo.isFamilyUser()) {//表示是家庭用户
                mFamilyView.setData(userInfo);
                changeShowView(TYPE_FAMILY);
            } else {
                //更新 一下时间!
                mCompanyView.updateServerTime();
                changeShowView(TYPE_COMPANY);
            }
        } else {
            if (isSetLogin) {
                changeShowView(TYPE_LOGIN);
            }
        }
    }

    //Start Event ----------------------------------------------------------------------------------------
    @Subscribe
    public void onEvent(EventLoginIn msg) {

        // False here means a login event that finds no user info does not force the login panel
        // back.
        setUserInfoData(false);
    }

    @Subscribe
    public void onEvent(EventLoginOut msg) {
        // Switches to the login panel first, which also posts EventRestartSocket, then refreshes
        // the login panel's song counters.
        changeShowView(TYPE_LOGIN);
        mLoginCodeView.flushRemainSong(); //刷新"正在唱&&剩余歌" !
    }

    @Subscribe
    public void onEvent(EventPaySuccess msg) {
        try {
            // Reloads user info so a finished payment can move the screen to the family or company
            // panel.
            setUserInfoData(false);
        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }
    }
    //END Event -------------------------------------------------------------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 22 is KeyEvent.KEYCODE_DPAD_RIGHT.
        if (keyCode == 22 && mBtnList0_Is_Focus)
            return super.onKeyDown(keyCode, event);
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is handed to the family panel, and its result is returned, only while that
                // panel is both the current type and visible. Otherwise the key goes to the base
                // class.
                if (mCurTyep == TYPE_FAMILY && mFamilyView.getVisibility() == View.VISIBLE)// 是家庭用户
                    return mFamilyView.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus drops this instance once it is destroyed.
        EventBus.getDefault().unregister(this);
        // mCurView is static, so it is cleared here or a later instance would start from this
        // one's focused view.
        mCurView = null;
        beforeView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment becomes visible again, a login request goes through
            // LoginControl.
            LoginControl.getInstance().requestLoginIn();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.vip_pay_view:

                // Buying VIP needs a logged-in user; without user info only a toast is shown.
                if (UserControl.getInstance().getUserInfo() != null) {

                    // On the "estar" channel an activation-code dialog opens instead of the
                    // purchase activity.
                    if ("estar".equals(MyUtil.getChannel())) {
                        ActivationCodeDialogView activationCodeDialogView = new ActivationCodeDialogView(mContext);
                        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                        builder.setContentView(activationCodeDialogView);
                        CustomDialog dialog = builder.create();
                        activationCodeDialogView.setDialog(dialog);
                        dialog.show();
                    } else {
                        MycenterBuyVipActivity.startMe(mContext);
                    }
                } else {
                    Toast.makeText(mContext, R.string.buy_string, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.play_setting_view:

                showMyCenterDialog(1);

                break;
            case R.id.user_help_view:
                showMyCenterDialog(2);

                break;
            case R.id.clear_catch_view:

                showMyCenterDialog(3);

                break;
            case R.id.problem_callback_view:
                showMyCenterDialog(4);
                break;
            case R.id.net_detection_view:
                showMyCenterDialog(5);
                break;
        }
    }

    /**
     * Maps 1 to settings, 2 to user help, 3 to clear cache, 4 to problem feedback and 5 to network
     * detection; any other index does nothing. Each branch builds the view, wraps it in a
     * CustomDialog and passes that dialog back to the view before showing it.
     */
    public void showMyCenterDialog(int index) {

        if (index == 1) {
            SettingDialogView dialogView = new SettingDialogView(mContext);
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setContentView(dialogView);
            CustomDialog dialog = builder.create();
            dialogView.setDialog(dialog);
            dialog.show();
        } else if (index == 2) {
            MycenterUseHelpView useHelpView = new MycenterUseHelpView(mContext);
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setContentView(useHelpView);
            CustomDialog dialog = builder.create();
            useHelpView.setDialog(dialog);
            dialog.show();
        } else if (index == 3) {
            MyCenterClearCacheView clearCatchDialogView = new MyCenterClearCacheView(mContext);
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setContentView(clearCatchDialogView);
            CustomDialog dialog = builder.create();
            clearCatchDialogView.setDialog(dialog);
            dialog.show();
        } else if (index == 4) {
            ProblemfeedbackView callbackDialogView = new ProblemfeedbackView(mContext);
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setContentView(callbackDialogView);
            CustomDialog dialog = builder.create();
            callbackDialogView.setDialog(dialog);
            dialog.show();
        } else if (index == 5) {
            // Only the network-detection view is kept in a field; the other dialog views are
            // local.
            netView = new MyCenterDetectionNetView(mContext);
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setContentView(netView);
            CustomDialog dialog = builder.create();
            netView.setDialog(dialog);
            dialog.show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // findFocus returns the focused view inside v's hierarchy, so mCurView may be a child
            // of the tile.
            mCurView = v.findFocus();//当前View
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The logic below matches when mCurView and beforeView hold the same id, meaning focus did
        // not change between the previous dispatched event and this left press.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {

            if (mFamilyView.getVisibility() == View.VISIBLE) {//家庭用户
                // The logout button has no focus listener, so its focus is copied into mCurView
                // here by hand.
                if (loginOut.isFocused()) {
                    mCurView = loginOut;
                }
                // A second left press on the logout button posts EventFour2Three and returns true.
                if (mCurView != null && beforeView != null && mCurView.getId() == loginOut.getId() && beforeView.getId() == loginOut.getId()) {
                    EventBus.getDefault().post(new EventFour2Three());
                    return true;
                }

                // Two left presses in a row on the VIP, help or feedback tile re-point those
                // tiles' left focus to the logout button. This does not return early, so the
                // method still returns false.
                if (mCurView != null && beforeView != null && (mCurView.getId() == myCenterViewList[0] && beforeView.getId() == myCenterViewList[0]
                        || mCurView.getId() == myCenterViewList[2] && beforeView.getId() == myCenterViewList[2]
                        || (mCurView.getId() == myCenterViewList[3] && beforeView.getId() == myCenterViewList[3]))) {
                    findViewById(myCenterViewList[2]).setNextFocusLeftId(mFamilyView.mBtnLoginOut.getId());
                    findViewById(myCenterViewList[3]).setNextFocusLeftId(mFamilyView.mBtnLoginOut.getId());
                    findViewById(myCenterViewList[0]).setNextFocusLeftId(mFamilyView.mBtnLoginOut.getId());
                }

            } else {
                // isShown is false when any ancestor is hidden. While the company panel is shown
                // the login panel is GONE, so this takes the else branch and uses the tile rule.
                if (mLoginCodeView.tv_bottom1.isShown()) {//扫码提示的
                    // Two left presses in a row on btn_Prompt_false_bottom post EventFour2Three.
                    if (mCurView != null && beforeView != null && mCurView.getId() == btn_Prompt_false_bottom.getId() && beforeView.getId() == btn_Prompt_false_bottom.getId()) {
                        EventBus.getDefault().post(new EventFour2Three());
                        return true;
                    }
                } else {
                    if (mCurView != null && beforeView != null && (mCurView.getId() == myCenterViewList[0] && beforeView.getId() == myCenterViewList[0]
                            || mCurView.getId() == myCenterViewList[2] && beforeView.getId() == myCenterViewList[2]
                            || (mCurView.getId() == myCenterViewList[3] && beforeView.getId() == myCenterViewList[3]))) {
                        // On this one channel the tiles' left focus goes to tv_Prompt_one4; every
                        // other channel posts EventFour2Three. Both paths return true.
                        if ("2626105001".equals(MyUtil.getChannel())) {
                            findViewById(myCenterViewList[2]).setNextFocusLeftId(mLoginCodeView.tv_Prompt_one4.getId());
                            findViewById(myCenterViewList[3]).setNextFocusLeftId(mLoginCodeView.tv_Prompt_one4.getId());
                            findViewById(myCenterViewList[0]).setNextFocusLeftId(mLoginCodeView.tv_Prompt_one4.getId());
                        } else {
                            EventBus.getDefault().post(new EventFour2Three());
                        }
                        return true;
                    }
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // For any other key-down, if focus stayed on the VIP tile since the previous event,
            // mCurView is cleared and true is returned. Because mCurView is then null, the next
            // event cannot match the same way.
            if (beforeView != null && mCurView != null && mCurView.getId() == myCenterViewList[0] && beforeView.getId() == myCenterViewList[0]) {
                {
                    mCurView = null;
                    return true;
                }
            }
        }
        // Runs for every event that did not return early, including non-down actions, so
        // beforeView always holds the view seen at the previous dispatch.
        beforeView = mCurView;
        return false;
    }
}
