/*
 * Panel for starting the service. initData takes the current code from ServerTimeControl, logs it,
 * puts it into the mycenter_connect_title7 string and renders the result as HTML. setCodeImg loads
 * a QR image from a URL into the first image view.
 */
package com.dialog;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.boosoo.kcktv.R;
import com.control.ServerTimeControl;
import com.pc.chbase.utils.glide.GlideUtils;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;

public class StartServerView extends BaseLinearLayout {
    ImageView mCodeImg1;
    ImageView mCodeImg2;
    TextView mTitle2;

    public StartServerView(Context context) {
        super(context);
    }

    public StartServerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ktv_public_number_dialog;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(Context context) {
        mCodeImg1 = (ImageView) findViewById(R.id.code_img1);
        mCodeImg2 = (ImageView) findViewById(R.id.code_img2);
        mTitle2 = (TextView) findViewById(R.id.title2);
    }

    @Override
    protected void initData(Context context) {

        String code = ServerTimeControl.getInstance().getCode();
        LogUtils.i("StartServer", "开始服务code：" + code);
        // The code fills the string's format placeholder before HTML parsing, so any markup in the
        // resource applies to the text around it.
        String text2 = getResources().getString(R.string.mycenter_connect_title7, code);
        mTitle2.setText(Html.fromHtml(text2));
    }

    public void setCodeImg(String url) {
        // mContext must be a FragmentActivity; if it is not, this cast throws a
        // ClassCastException.
        GlideUtils glideUtils = new GlideUtils((FragmentActivity) mContext);
        glideUtils.loadIntoImageViewAsyn(url, 0, true, mCodeImg1);
    }
}
