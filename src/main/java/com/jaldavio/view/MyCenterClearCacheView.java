/*
 * Cache-clearing panel for a CustomDialog. On setup it measures the download directory from
 * FileDirManager and shows its size in megabytes. Its clean button calls
 * Download.removeAllDownloadTask, deletes that directory's files, calls ToolClass.deleteAll and
 * posts EventWipeCache so other screens can react. The clean button leaves the dialog open, while
 * cancel and the close icon dismiss it. The close icon is made visible when languageUtil.Is_Taiwan
 * is true.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.boosoo.kcktv.R;
import com.jaldavio.EventBus.EventWipeCache;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.FileControl;
import com.utils.languageUtil;
import com.vip.sdk.download.Download;
import com.vip.sdk.download.FileDirManager;

import java.io.File;

import lptv.auxiliaryclass.ToolClass;

import org.greenrobot.eventbus.EventBus;

public class MyCenterClearCacheView extends BaseLinearLayout implements View.OnClickListener {

    private TextView SDdataSize;
    private Button clearCache;
    private Button cancleClear;
    /**
     * Set in initData and reused by the clean button; stays null if initData threw before
     * assigning it.
     */
    private File file;
    CustomDialog mDialog;
    private ImageView close;

    public MyCenterClearCacheView(Context context) {
        super(context);
    }

    public MyCenterClearCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.clearcache_layout;
    }

    @Override
    protected void initView(Context context) {
        SDdataSize = (TextView) findViewById(R.id.data_size_tv);
        clearCache = (Button) findViewById(R.id.btn_setting_clean);
        cancleClear = (Button) findViewById(R.id.btn_setting_cancel);
        close = (ImageView) findViewById(R.id.btn_close);
        if (languageUtil.Is_Taiwan(context)){
            close.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void initListener() {
        // These views come from initView, which must run before this method.
        clearCache.setOnClickListener(this);
        cancleClear.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    protected void initData(Context context) {
        try {
            String filePath = FileDirManager.getFilePath();
            Log.i("ClearCacheView", "filePath " + filePath);
            file = new File(filePath);
            /*获取文件大小*/
            long fileSizes = FileControl.getFileSizes(file);

            /*转换单位，以M为单位*/
            long dataSize = fileSizes / 1024L / 1024L;

            /*大于8M时，减去8M*/
            dataSize = dataSize > 8 ? dataSize - 8 : 0;
            // Integer division truncates, and the first 8 MB are not counted: 20,971,520 bytes
            // gives 20 MB and shows 12, while anything under 9 MB shows 0.
            Log.i("ClearCacheView", "dataSize " + dataSize);
            setSDdataSize(dataSize);
        } catch (Exception e) {
            // On failure, the size text keeps its layout default and file may be null.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting_clean:
                //移除所有的下载任务
                Download.removeAllDownloadTask();
                //删除文件夹
                FileControl.deleteAllFiles(file);
                // Shows zero directly instead of measuring the directory again.
                SDdataSize.setText("0");
                ToolClass.deleteAll();
                Toast.makeText(mContext,"删除成功",Toast.LENGTH_SHORT).show();
                // Posted after the deletion calls have returned.
                EventBus.getDefault().post(new EventWipeCache());
                break;
            case R.id.btn_setting_cancel:
                // Cancel and close only dismiss; nothing is deleted.
                dismissDialog();
                break;
            case R.id.btn_close:
                dismissDialog();
                break;

            default:
                break;
        }
    }


    public void setSDdataSize(long dataSize) {
        // Shows the bare number, with no unit appended.
        this.SDdataSize.setText(dataSize + "");
    }



    public void setDialog(CustomDialog dialog) {
        this.mDialog = dialog;
    }

    public void dismissDialog() {
        // Does nothing until setDialog has been called.
        if (mDialog != null) {
            mDialog.dismiss();

        }
    }
}
