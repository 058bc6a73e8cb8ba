/*
 * Settings dialog body for video quality and, when desktop video is enabled, for the small screen
 * mode (video or poster). initView shows the stored choices on four radio buttons with their
 * circles hidden, and initData copies their states into boolean flags. onClick uses those flags to
 * switch each pair by hand. OK calls saveChecked, which writes the choices to PreferencesManager,
 * updates AppConfig.LOCALFORMAT and logs quality switches through DateCollectionUtil. For the
 * small screen mode it also posts EventRestart on the default EventBus. Cancel and close only
 * dismiss the CustomDialog given through setDialog.
 */
package com.jaldavio.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventRestart;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chbase.utils.sharedPreferences.PreferencesManager;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pc.parentcalendar.config.AppConfig;
import com.utils.DateCollectionUtil;
import com.utils.languageUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放设置弹框视图
 */
public class SettingDialogView extends BaseLinearLayout implements View.OnClickListener {

    CustomDialog mDialog;


    TextView mBtnOk;

    TextView mBtnCancle;

    /**
     * These flags mirror which button of each pair is selected. onClick reads them instead of
     * isChecked because a RadioButton tap has already checked the button by the time the click
     * listener runs.
     */
    private boolean isChecked = false;
    private boolean isChecked1 = false;
    private boolean isCheckedVideo = false;
    private boolean isCheckedPoster = false;
    RadioButton radioButton0, radioButton1, radioButton_video, radioButton_poster;
    private ImageView close;
    ;
    private LinearLayout ly_radioButton_video_setting;
    public SettingDialogView(Context context) {
        super(context);
    }
    public SettingDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {
        // Reads the buttons, so it depends on initView having bound and preselected them first.
        isChecked = radioButton0.isChecked();
        isChecked1 = radioButton1.isChecked();
        isCheckedVideo = radioButton_video.isChecked();
        isCheckedPoster = radioButton_poster.isChecked();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Context context) {
        mBtnOk = (TextView) findViewById(R.id.btn_ok);

        mBtnCancle = (TextView) findViewById(R.id.btn_cancle);

        radioButton0 = (RadioButton) findViewById(R.id.radioButton0);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        ly_radioButton_video_setting = (LinearLayout) findViewById(R.id.ly_radioButton_video_setting);
        radioButton_video = (RadioButton) findViewById(R.id.radioButton_video);
        radioButton_poster = (RadioButton) findViewById(R.id.radioButton_poster);
        // A transparent button drawable hides the radio circle; the same is done for all four
        // buttons.
        radioButton0.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioButton1.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioButton_video.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioButton_poster.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The small screen row is shown only when BaseConfig.IsOpenDesktopVideo is set. A
        // SmallScreenType of 0, which is also the default when unset, selects video; any other
        // value selects poster.
        if (BaseConfig.IsOpenDesktopVideo) {
            ly_radioButton_video_setting.setVisibility(VISIBLE);
            if (PreferencesManager.getInstance().getInt( "SmallScreenType",0)==0){
                radioButton_video.setChecked(true);
            }else {
                radioButton_poster.setChecked(true);
            }
        } else {
            ly_radioButton_video_setting.setVisibility(GONE);
        }
        // With VIDEOFORMAT "0", a stored VIDEOTYPE of 0, or no stored value (-1), selects
        // radioButton0, and any other stored value selects radioButton1. VIDEOFORMAT "1" selects
        // radioButton1. Any other format leaves both unchecked.
        if (AppConfig.VIDEOFORMAT.equals("0")) {
            if (PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, -1) == 0) {
                radioButton0.setChecked(true);
            } else if (PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, -1) != -1) {
                radioButton1.setChecked(true);
            } else {
                radioButton0.setChecked(true);
            }
        } else if (AppConfig.VIDEOFORMAT.equals("1")) {
            radioButton1.setChecked(true);
        }
        close = (ImageView) findViewById(R.id.btn_close);
        //台湾关闭按钮显示
        if (languageUtil.Is_Taiwan(context)) {
            close.setVisibility(View.VISIBLE);
        }

        mBtnOk.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
        radioButton0.setOnClickListener(this);
        radioButton1.setOnClickListener(this);
        radioButton_video.setOnClickListener(this);
        radioButton_poster.setOnClickListener(this);
        close.setOnClickListener(this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_dialog;
    }



    @Override
    public void onClick(View v) {
        // Buttons are dispatched by resource id. OK saves before dismissing, while cancel and the
        // close icon only dismiss, so unsaved edits are dropped.
        switch (v.getId()) {
            case R.id.btn_ok:
                saveChecked();
                dismissDialog();
                break;
            case R.id.btn_cancle:
                dismissDialog();
                break;
            case R.id.btn_close:
                dismissDialog();
                break;
            case R.id.radioButton0:
                // Tapping radioButton0 when it is already selected moves the choice to
                // radioButton1, so a tap on the selected item flips the pair. Selecting it fresh
                // is refused with a toast when VIDEOFORMAT is "1", and radioButton1 is forced back
                // on.
                if (isChecked) {
                    radioButton1.setChecked(true);
                    radioButton0.setChecked(false);
                    isChecked1 = true;
                    isChecked = false;
                } else {
                    if (AppConfig.VIDEOFORMAT.equals("1")) {
                        ToastUtils.show("您的设备不支持高清播放");
                        radioButton1.setChecked(true);
                        radioButton0.setChecked(false);
                        isChecked1 = true;
                        isChecked = false;

                    } else {
                        radioButton0.setChecked(true);
                        radioButton1.setChecked(false);
                        isChecked = true;
                        isChecked1 = false;
                    }

                }
                break;
            case R.id.radioButton1:
                // Same flip rule from the other side: tapping a selected radioButton1 moves to
                // radioButton0, unless VIDEOFORMAT is "1", where it shows the toast and stays on
                // radioButton1.
                if (isChecked1) {
                    if (AppConfig.VIDEOFORMAT.equals("1")) {
                        ToastUtils.show("您的设备不支持高清播放");
                        radioButton1.setChecked(true);
                        radioButton0.setChecked(false);
                        isChecked1 = true;
                        isChecked = false;
                    } else {
                        radioButton0.setChecked(true);
                        radioButton1.setChecked(false);
                        isChecked = true;
                        isChecked1 = false;
                    }
                } else {
                    radioButton1.setChecked(true);
                    radioButton0.setChecked(false);
                    isChecked1 = true;
                    isChecked = false;
                }
                break;
            case R.id.radioButton_poster:
                // The video and poster pair follows the same flip rule without any format check.
                // Both setChecked calls and both flags are updated, so the buttons and flags stay
                // in step.
                if (isCheckedPoster) {
                    radioButton_video.setChecked(true);
                    radioButton_poster.setChecked(false);
                    isCheckedVideo = true;
                    isCheckedPoster = false;
                } else {
                    radioButton_poster.setChecked(true);
                    radioButton_video.setChecked(false);
                    isCheckedPoster = true;
                    isCheckedVideo = false;
                }
                break;
            case R.id.radioButton_video:
                if (isCheckedVideo) {
                    radioButton_poster.setChecked(true);
                    radioButton_video.setChecked(false);
                    isCheckedPoster = true;
                    isCheckedVideo = false;
                } else {
                    radioButton_video.setChecked(true);
                    radioButton_poster.setChecked(false);
                    isCheckedVideo = true;
                    isCheckedPoster = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logs event code "0" with an empty first argument through DateCollectionUtil.
     */
    private void DateCollection() {
        DateCollectionUtil.Datecollection("", "0");
    }

    /**
     * Checks radioButton0 for 0 or radioButton1 for 1 and ignores other values; the flags used by
     * onClick are left as they were.
     */
    private void setChecked(int lineType) {
        if (lineType == 0) {
            radioButton0.setChecked(true);
            radioButton1.setChecked(false);
        } else if (lineType == 1) {
            radioButton0.setChecked(false);
            radioButton1.setChecked(true);
        }

    }

    private void saveChecked() {
        // radioButton0 is saved only when VIDEOFORMAT is "0": it logs code "4", stores VIDEOTYPE 0
        // and sets LOCALFORMAT to "0" from the stored value. With format "1" it only shows the
        // not-supported toast and stores nothing.
        if (radioButton0.isChecked()) {
            if (AppConfig.VIDEOFORMAT.equals("1")) {
                ToastUtils.show("您的设备不支持高清播放");
            } else if (AppConfig.VIDEOFORMAT.equals("0")) {
                /**
                 * 默认高清切换统计
                 *

                 */
                DateCollectionUtil.Datecollection("", "4");
                PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 0);
                AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, -1));

            }
        } else if (radioButton1.isChecked()) {
            /**
             * 标清切换统计
             *

             */
            DateCollectionUtil.Datecollection("", "5");
            // Stores VIDEOTYPE 1 and re-reads it, so LOCALFORMAT becomes "1", the value
            // SettingPlayTypeDialogView checks when choosing which row to mark.
            PreferencesManager.getInstance().putInt(BaseConfig.VIDEOTYPE, 1);
            AppConfig.LOCALFORMAT = String.valueOf(PreferencesManager.getInstance().getInt(BaseConfig.VIDEOTYPE, -1));

        }
        // With desktop video enabled, whichever of video (0) or poster (1) is checked is stored as
        // SmallScreenType, and EventRestart is posted even when the value did not change.
        // Otherwise only a plain success toast is shown.
        if (BaseConfig.IsOpenDesktopVideo) {
            if (radioButton_video.isChecked()){
                PreferencesManager.getInstance().putInt( "SmallScreenType",0);
                Toast.makeText(getContext(), "设置成功，正在重新启动应用", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventRestart());
            }else if (radioButton_poster.isChecked()){
                PreferencesManager.getInstance().putInt( "SmallScreenType",1);
                Toast.makeText(getContext(), "设置成功，正在重新启动应用", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventRestart());
            }
        }else {
            Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
        }

    }

    public void setDialog(CustomDialog dialog) {
        mDialog = dialog;
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
