/*
 * Confirmation body for switching video quality, with sure and cancel text buttons. No listeners
 * are set here; the buttons are public fields for the caller to wire up. dismissDialog closes the
 * CustomDialog passed to setDialog when one is set.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.DateCollectionUtil;

/**
 * 清晰度切换确认弹框视图
 */
public class SettingPlayTypeSureDialogView extends BaseLinearLayout {

    CustomDialog mDialog;
    public TextView tv_sure,tv_cancle;


    public SettingPlayTypeSureDialogView(Context context) {
        super(context);
    }

    public SettingPlayTypeSureDialogView(Context context, AttributeSet attrs) {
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

        // Bound in initView and left without handlers, so taps do nothing until the caller
        // attaches listeners.
        tv_sure= (TextView) findViewById(R.id.tv_sure);
        tv_cancle= (TextView) findViewById(R.id.tv_cancle);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_paly_type_sure_dialog;
    }

    /**
     * Logs event code "0" with an empty first argument.
     */
    private void DateCollection() {
        DateCollectionUtil.Datecollection("","0");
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
