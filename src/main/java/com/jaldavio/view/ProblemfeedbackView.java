/*
 * Help and feedback panel shown in a CustomDialog. It prints a device summary from DeviceUtils and
 * uses Glide to load two remote images from HttpOKUrl.IMG_URL, a customer service QR code and a
 * contact banner. All loading happens in initView; initData only calls reView, which does nothing.
 * setDialog and dismissDialog let the panel close the dialog that hosts it.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.dalveto.utils.DeviceUtils;
import com.github.dalveto.utils.FontDisplayUtil;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;

import lptv.http.HttpOKUrl;

public class ProblemfeedbackView extends BaseLinearLayout {

    CustomDialog mDialog;
    ImageView problemfeed_view_img1;
    ImageView person_head_img2;


    public ProblemfeedbackView(Context context) {
        super(context);
    }

    @Override
    protected void initData(Context context) {
        reView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Context context) {

        problemfeed_view_img1 = (ImageView) findViewById(R.id.problemfeed_view_img1);
        person_head_img2 = (ImageView) findViewById(R.id.person_head_img2);
        tv_device_info= (TextView) findViewById(R.id.tv_device_info);
        tv_device_info.setText(""+ DeviceUtils.toAllString(getContext()));
        // QR image request: centred crop into a 155 dp square, with a placeholder while loading
        // and no disk cache, so each opening fetches the file from the network unless Glide still
        // holds it in memory.
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .override(FontDisplayUtil.dip2px(mContext, 155), FontDisplayUtil.dip2px(mContext, 155))
                .placeholder(R.drawable.bg_shape_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The second apply adds a CenterCrop followed by 8 dp RoundedCorners, so the square image
        // gets rounded corners. Glide.with(this) ties the request to the lifecycle of the screen
        // holding this view.
        Glide.with(this)
                .load(HttpOKUrl.IMG_URL + "customer_service_qr.jpg")
                .apply(myOptions)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(FontDisplayUtil.dip2px(mContext, 8))))
                .into(person_head_img2);
        // Banner request: scaled to fit inside 330 by 20 dp without cropping, with the same
        // placeholder and no disk cache.
        RequestOptions myOptions1 = new RequestOptions()
                .fitCenter()
                .override(FontDisplayUtil.dip2px(mContext, 330), FontDisplayUtil.dip2px(mContext, 20))
                .placeholder(R.drawable.bg_shape_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(HttpOKUrl.IMG_URL + "contact_small.png")
                .apply(myOptions1)//设置占位图或者默认显示图片
                .into(problemfeed_view_img1);


    }
    private TextView tv_device_info;

    public void reView() {


    }




    public void setDialog(CustomDialog dialog) {
        mDialog = dialog;
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.problemfeed_view;
    }

    public ProblemfeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProblemfeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

}
