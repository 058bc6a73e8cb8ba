/*
 * Asks the user to confirm an app update and then shows download progress in the same dialog.
 * initView starts with the button row visible and the progress row invisible. On confirm the rows
 * swap, and a progress callback registered with DownloadApk updates the percentage text and bar,
 * closing the dialog at 100. setOnclickListener must be called before confirm is pressed, because
 * onOk is invoked on mListener directly. setDialog must be called so dismissDialog has a dialog to
 * close.
 */
package com.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.FileControl;
import com.utils.download.DownloadApk;

public class UpdataDialogView extends BaseLinearLayout implements View.OnClickListener {

    TextView ok,cancle;
    CustomDialog mDialog;
    DialogOnClickListener mListener;

    private LinearLayout updatebtn, updateBar;
    private TextView updateValue;
    private ProgressBar updateProgressBar;

    public UpdataDialogView(Context context) {
        super(context);
    }

    public UpdataDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        ok= (TextView) findViewById(R.id.btn_ok);
        cancle= (TextView) findViewById(R.id.btn_cancle);
        updateProgressBar = (ProgressBar) findViewById(R.id.update_progressBar);
        updateBar = (LinearLayout) findViewById(R.id.update_bar_ll);
        updateValue = (TextView) findViewById(R.id.update_value);

        updateBar.setVisibility(View.INVISIBLE);
        updatebtn = (LinearLayout) findViewById(R.id.update_btn_ll);
        updatebtn.setVisibility(View.VISIBLE);
        ok.setFocusable(true);
        ok.setClickable(true);
    }

    @Override
    protected void initListener() {
        ok.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.updata_dialog_view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                //可用空间需大于100MB
                if (FileControl.getSDAvailableSize()/1024/1024>100){
                    // The host is told first. This view then swaps its rows and hooks itself to
                    // DownloadApk's progress reports.
                    mListener.onOk();
                    updatebtn.setVisibility(View.INVISIBLE);
                    updateBar.setVisibility(View.VISIBLE);
                    DownloadApk.setUpdateclickListener(new DownloadApk.setProgerssInterlistener() {
                        @Override
                        public void setMyProgress(final int progress) {
                            // The text change is posted through updateValue so that it runs on
                            // that view's UI queue whatever thread reports progress. The bar's
                            // secondary progress is set directly from the callback.
                            updateValue.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateValue.setText(progress+"%");
                                }
                            });

                            updateProgressBar.setSecondaryProgress(progress);
                            // Only an exact value of 100 closes the dialog. A download that stops
                            // short or skips 100 leaves the dialog open.
                            if (progress==100){
                                dismissDialog();
                            }
                        }
                    });
                } else {
                    ToastUtils.show(R.string.Less_memory_apk);
                }
                break;
            case R.id.btn_cancle:
                dismissDialog();
                break;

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

    public void setOnclickListener(DialogOnClickListener listener){
        mListener = listener;
    }

    public interface DialogOnClickListener{
        void onOk();
    }
}
