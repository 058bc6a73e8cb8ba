/*
 * Picker body for video quality, with an HD row and a standard row. initView marks the current
 * quality from AppConfig.LOCALFORMAT by focusing its row and showing its check image. setDialog
 * and dismissDialog manage the hosting CustomDialog.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pc.parentcalendar.config.AppConfig;
import com.utils.DateCollectionUtil;

/**
 * 清晰度选择弹框视图
 */
public class SettingPlayTypeDialogView extends BaseLinearLayout {

    CustomDialog mDialog;
    /**
     * Public so the code showing the dialog can set click and focus handlers on the rows and
     * toggle the check images.
     */
    public LinearLayout HD_video, Standard_video;
    public ImageView iv_1, iv_2;

    public SettingPlayTypeDialogView(Context context) {
        super(context);
    }

    public SettingPlayTypeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initView(Context context) {
        HD_video = (LinearLayout) findViewById(R.id.HD_video);
        Standard_video = (LinearLayout) findViewById(R.id.Standard_video);
        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        // Only "0" counts as HD. Any other value, including one other than "1", focuses the
        // standard row and shows iv_2.
        if (AppConfig.LOCALFORMAT.equals("0")) {
            HD_video.requestFocus();
            iv_1.setVisibility(View.VISIBLE);
        } else {
            Standard_video.requestFocus();
            iv_2.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_paly_type_dialog;
    }



    /**
     * Logs event code "0" with an empty first argument.
     */
    private void DateCollection() {
        DateCollectionUtil.Datecollection("","0");
    }

    private void setChecked(int lineType) {

    }

    private void saveChecked() {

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
