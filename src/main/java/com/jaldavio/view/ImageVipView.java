/*
 * Payment panel for a CustomDialog that shows an order's product name and price beside an image.
 * setDialog renders the given string as a QR code, while setNewTvDialog treats the string as an
 * image source for Glide. Both fill views that initData looks up, so they must be called after the
 * view is built.
 */
package com.jaldavio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.utils.NumberUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.galtevik.EncodingHandler;

import lptv.bean.OrderDataBean;

public class ImageVipView extends BaseLinearLayout implements View.OnClickListener {
    Context context;
    private CustomDialog mDialog;
    private ImageView exit_img;
    private TextView orderspricev;
    private TextView namev;

    public ImageVipView(Context context) {
        super(context);
    }

    public ImageVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_img;
    }

    @Override
    protected void initView(Context context) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Context context) {
        // The views are looked up here rather than in initView, so both setters depend on initData
        // having run.
        exit_img = (ImageView) findViewById(R.id.exit_img);
        orderspricev = (TextView) findViewById(R.id.ordersprice);
        namev = (TextView) findViewById(R.id.name);
    }

    @Override
    public void onClick(View v) {

    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();

        }
    }

    public void setDialog(CustomDialog dialog, OrderDataBean.OrdersinfoBean bean, String imgstring) {
        this.mDialog = dialog;
        String productname = bean.getProductname();
        // ordersprice is in hundredths, so 2990 becomes "29.9" before formatDouble2Scale formats
        // it.
        String ordersprice = "" + bean.getOrdersprice() / 100f;
        String formatDouble = NumberUtils.formatDouble2Scale(ordersprice);
        namev.setText(productname);
        orderspricev.setText(formatDouble);
        // EncodingHandler turns imgstring into a QR bitmap that replaces the image content.
        Bitmap bitmap = EncodingHandler.createQRImage(mContext, imgstring, null);
        exit_img.setImageBitmap(bitmap);
    }

    /**
     * Fills the same text as setDialog, but Glide loads imgstring center-cropped, with the app
     * logo as placeholder and the disk cache disabled.
     */
    public void setNewTvDialog(CustomDialog dialog, OrderDataBean.OrdersinfoBean bean, String imgstring) {
        this.mDialog = dialog;
        String productname = bean.getProductname();
        String ordersprice = "" + bean.getOrdersprice()/ 100f;
        String formatDouble = NumberUtils.formatDouble2Scale(ordersprice);
        namev.setText(productname);
        orderspricev.setText(formatDouble);
        ((RequestBuilder) Glide.with(this)
                .load(imgstring)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.kuaichang_logo))
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(exit_img);
    }

}
