/*
 * Dialog body for choosing a play mode from three radio buttons, mapped to the values 0, 1 and 2
 * kept by PlayLIstController. initView preselects the stored mode, and a change listener records
 * the picked button id in mCheckId. OK writes that choice back, notifies the optional
 * DialogOnClickListener and closes the CustomDialog given through setDialog. Cancel only closes.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;

/**
 * 播放模式设置弹框视图
 */
public class PlaysettingDialogView extends BaseLinearLayout implements View.OnClickListener {

    CustomDialog mDialog;


    TextView mBtnOk;

    TextView mBtnCancle;

    private RadioGroup radioGroup;

    DialogOnClickListener mListener;

    /**
     * Id of the last button the user picked; 0 means the user has made no change since the dialog
     * opened.
     */
    private int mCheckId;

    public PlaysettingDialogView(Context context) {
        super(context);
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Context context) {
        mBtnOk = (TextView) findViewById(R.id.btn_ok);

        mBtnCancle = (TextView) findViewById(R.id.btn_cancle);

        mBtnOk.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);

        radioGroup= (RadioGroup) findViewById(R.id.randiogroup);
        // Called before the change listener is attached, so the preselection does not update
        // mCheckId, and pressing OK with no user change saves nothing.
        setChecked(PlayLIstController.getInstance().getSettingType());//初始化 播放模式
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCheckId=checkedId;

            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.playsetting_dialog;
    }

    public PlaysettingDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Maps 0, 1 and 2 to the three buttons; any other value leaves the group with nothing checked.
     */
    private void setChecked(int settingType) {
        if (settingType==0){
            radioGroup.check(R.id.radioButton0);
        }
        if (settingType==1){
            radioGroup.check(R.id.radioButton1);
        }
        if (settingType==2){
            radioGroup.check(R.id.radioButton2);
        }

    }

    private void saveChecked() {
        if (mCheckId==R.id.radioButton0){
        PlayLIstController.getInstance().setPlayType(0);
        }
        if (mCheckId==R.id.radioButton1){
        PlayLIstController.getInstance().setPlayType(1);
        }
        if (mCheckId==R.id.radioButton2){
        PlayLIstController.getInstance().setPlayType(2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnOk) {
            // Skipping the save when mCheckId is 0 keeps the stored mode untouched if the user
            // never changed the selection; the listener still fires and the dialog still closes.
            if (mCheckId!=0){
                saveChecked();
            }
            if (mListener != null) {
                mListener.onOk();
            }
            dismissDialog();
        } else if (v == mBtnCancle) {
            dismissDialog();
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

    public void setOnclickListener(DialogOnClickListener listener) {
        this.mListener = listener;
    }

    public interface DialogOnClickListener {
        public void onOk();
    }

}
