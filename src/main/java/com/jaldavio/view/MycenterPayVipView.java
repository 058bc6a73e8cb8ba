/*
 * Shows the purchase panel for one VIP package: price labels, package name, length and expiry, and
 * one or more payment codes taken from the qrurls list. setData chooses dollar or yuan wording by
 * checking whether any entry has codetype 3, fills the price texts, then passes both beans to
 * requestPayqrcode. requestPayqrcode draws codetype 1 and 3 entries as QR bitmaps and loads
 * codetype 2 URLs into the embedded WebView. initView must run before setData, because setData
 * writes to the views that initView binds.
 */
package com.jaldavio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.google.zxing.WriterException;
import com.model.OkhttpInfo.PayQrcodeInfo;
import com.pc.chbase.utils.NumberUtils;
import com.pc.chbase.utils.TimeUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.galtevik.EncodingHandler;
import com.utils.OtherUtil;

import java.util.List;

import lptv.bean.PackageInformationBean;

public class MycenterPayVipView extends BaseLinearLayout
{
    LinearLayout mWeixinLayout;
    LinearLayout mWebViewLayout;
    WebView mWebView;
    ImageView mCodeImg;
    ImageView mWeixinLogo;
    TextView mNameTv;
    TextView mTimeTv;
    TextView mExpireTv;
    TextView mPriceTv;
    TextView mDiscountTv;
    TextView mPayTv;
    LinearLayout mPayInfo;
    ProgressBar loadingImg;
    LinearLayout guoji_layout;
    ImageView guoji_code_img;

    public MycenterPayVipView(Context context)
    {
        super(context);
    }

    public MycenterPayVipView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context)
    {

    }

    @Override
    protected void initView(Context context)
    {
        mWeixinLayout = (LinearLayout) findViewById(R.id.weixin_layout);
        mWebViewLayout = (LinearLayout) findViewById(R.id.webView_layout);
        mWebView = (WebView) findViewById(R.id.webView);
        mCodeImg = (ImageView) findViewById(R.id.code_img);
        mWeixinLogo = (ImageView) findViewById(R.id.weixin_logo);
        mNameTv = (TextView) findViewById(R.id.tx_name);
        mTimeTv = (TextView) findViewById(R.id.tx_time);
        mExpireTv = (TextView) findViewById(R.id.tx_expire);
        mPriceTv = (TextView) findViewById(R.id.tx_price);
        mDiscountTv = (TextView) findViewById(R.id.tx_discount);
        mPayTv = (TextView) findViewById(R.id.btn_pay);
        mPayInfo = (LinearLayout) findViewById(R.id.pay_info_layout);
        loadingImg = (ProgressBar) findViewById(R.id.pb_loading);
        mWeixinLogo.setVisibility(View.GONE);
        // 设置支持js脚本
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 设置webview不自动跳转到浏览器  支付宝支付
        mWebView.setWebViewClient(new WebViewClient()
        {
            // Any URL containing "platformapi/startApp" is dropped: nothing loads and true stops
            // the WebView from handling it. Every other URL is reloaded in this same WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if (!url.contains("platformapi/startApp"))
                {
                    mWebView.loadUrl(url);
                }
                return true;
            }
        });

        // SINGLE_COLUMN has WebView lay the pay page out in one column at the view's width.
        mWebView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置 尺寸
        if (OtherUtil.getmDensity() == 160
                && OtherUtil.getheight() == 1080)
        {
            // getmDensity is used in int arithmetic here, since setInitialScale takes an int. So
            // 240 / 160 is 1, and this sets 150 percent. Combinations of density and height not
            // listed below keep the WebView's own default scale.
            mWebView.setInitialScale(240 / OtherUtil.getmDensity() * 150);
        } else if (OtherUtil.getmDensity() == 320
                && OtherUtil.getheight() == 1080)
        {
            // At density 320, 320 / 240 truncates to 1, so the scale is also 150 percent.
            mWebView.setInitialScale(OtherUtil.getmDensity() / 240 * 150);
        } else if (OtherUtil.getmDensity() == 213
                && OtherUtil.getheight() == 720)
        {
            mWebView.setInitialScale(240 / OtherUtil.getmDensity() * 100);
        } else if (OtherUtil.getmDensity() == 213
                && OtherUtil.getheight() == 1016
                || OtherUtil.getmDensity() == 240
                && OtherUtil.getheight() == 1008)
        {
            // The && pairs bind before ||, so this branch covers either density 213 at height 1016
            // or density 240 at height 1008. Both give 240 / density = 1 and a scale of 100.
            mWebView.setInitialScale(240 / OtherUtil.getmDensity() * 100);
        } else if (OtherUtil.getmDensity() == 272
                && OtherUtil.getheight() == 1080)
        {
            mWebView.setInitialScale(240 / OtherUtil.getmDensity() * 100);
        } else if (OtherUtil.getmDensity() == 160
                && OtherUtil.getheight() == 1032)
        {
            mWebView.setInitialScale(240 / OtherUtil.getmDensity() * 145);
        }


        guoji_layout = (LinearLayout) findViewById(R.id.guoji_layout);
        guoji_code_img = (ImageView) findViewById(R.id.guoji_code_img);

    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected int getLayoutResId()
    {

        return R.layout.mycenter_pay_vip;
    }

    /**
     * Returns at once when the package bean is null. Prices come in hundredths, so a price of 1990
     * shows as 19.9 after formatDouble2Scale. Only the display labels change for codetype 3; the
     * codes themselves are drawn later in requestPayqrcode.
     */
    public void setData(PackageInformationBean.PackagesBean.DataBean data, PayQrcodeInfo qrcodeInfo)
    {
        if (data == null)
        {
            return;
        }

        boolean isGuojiCode = false;

        // One codetype 3 entry anywhere in the list is enough to switch every label to dollars,
        // even when codetype 1 or 2 entries are also present.
        List<PayQrcodeInfo.DataBean.QrurlsBean> qrurls = qrcodeInfo.getData().getQrurls();
        for(PayQrcodeInfo.DataBean.QrurlsBean qr : qrurls){
            if(qr.getCodetype() == 3){
                isGuojiCode = true;
            }
        }


        // The discounted price wins only when it is positive. For example, price 0 with
        // original_price 3000 shows 30 on both labels.
        int price = data.getOriginal_price();
        if (data.getPrice() > 0)
        {
            price = data.getPrice();
        }
        String payTx = "";
        if(isGuojiCode){
            float priceAmount = (float) price / 100;
            float originalPriceAmount = (float)data.getOriginal_price() / 100;
            mPriceTv.setText("" +
                    NumberUtils.formatDouble2Scale("" + priceAmount) + "美元");
            mDiscountTv.setText("" +    NumberUtils.formatDouble2Scale("" + originalPriceAmount) + "美元");
            // The pay button text comes from a string resource with the formatted amount filled
            // into its placeholder, so its wording is defined in resources.
            payTx = getResources().getString(R.string.mycenter_pay_tx6_guoji,
                    NumberUtils.formatDouble2Scale("" + priceAmount));
        }else {
            float priceAmount = (float) price / 100;
            float originalPriceAmount = (float)data.getOriginal_price() / 100;
            mPriceTv.setText("" + NumberUtils.formatDouble2Scale("" + priceAmount) + "元");
            mDiscountTv.setText("" +  NumberUtils.formatDouble2Scale("" + originalPriceAmount) + "元");
            payTx = getResources().getString(R.string.mycenter_pay_tx6,
                    NumberUtils.formatDouble2Scale("" + priceAmount));
        }
        mPayTv.setText(payTx);
        requestPayqrcode(data, qrcodeInfo);
    }

    /**
     * Each entry is handled by its codetype: 1 is a QR code in the WeChat-style block, 2 is a page
     * in the WebView, 3 is a QR code in the guoji block. This method only sets views to VISIBLE,
     * so blocks shown by an earlier call stay on screen. A later entry of the same type replaces
     * the earlier bitmap or page.
     */
    private void requestPayqrcode(PackageInformationBean.PackagesBean.DataBean data, PayQrcodeInfo qrcodeInfo)
    {
        mNameTv.setText(qrcodeInfo.getData().getPackageX().getName());
        // Days from the package are printed with "天" appended, so 30 shows as "30天".
        mTimeTv.setText(qrcodeInfo.getData().getPackageX().getDays() + "天");
        mExpireTv.setText(TimeUtils.format2(qrcodeInfo.getData().getPackageX().getExpired_at()));
        List<PayQrcodeInfo.DataBean.QrurlsBean> qrurls = qrcodeInfo.getData().getQrurls();
        for (PayQrcodeInfo.DataBean.QrurlsBean qr : qrurls)
        {
            if (qr.getCodetype() == 1 && qr.getCode_url() != null && !qr.getCode_url().isEmpty())
            {
                try
                {
                    // The dimension resource is in pixels. The bitmap is built w by w, so the QR
                    // image is square and matches the configured size.
                    int w = (int) mContext.getResources().getDimension(R.dimen.mycenter_pay_qr_code_img_w);
                    Bitmap bitmap = null;
                    if (qr.getCode_url() != null && !qr.getCode_url().isEmpty())
                    {
                          // createCode22 may throw WriterException; that entry is then logged and
                          // skipped and the loop goes on. The bitmap is set before the container
                          // is made visible, so the block never appears empty.
                          bitmap = EncodingHandler.createCode22(qr.getCode_url(),
                                w, w, 0);
                        mWeixinLayout.setVisibility(View.VISIBLE);
                        mCodeImg.setImageBitmap(bitmap);
                        mCodeImg.setVisibility(View.VISIBLE);
                        mWeixinLogo.setVisibility(View.VISIBLE);
                        mPayInfo.setVisibility(View.VISIBLE);
                    }


                } catch (WriterException e)
                {
                    e.printStackTrace();
                }
            }
            // No empty check on this branch: the codetype 2 URL goes straight to loadUrl, and page
            // navigation then passes through the WebViewClient above.
            if (qr.getCodetype() == 2)
            {
                mWebViewLayout.setVisibility(View.VISIBLE);
                mWebView.loadUrl(qr.getCode_url());
                mPayInfo.setVisibility(View.VISIBLE);
            }
            if (qr.getCodetype() == 3)
            {
                try
                {
                    // The guoji block is made visible before encoding. If createCode22 throws, the
                    // block stays visible but without a new image.
                    guoji_layout.setVisibility(View.VISIBLE);
                    int w = (int) mContext.getResources().getDimension(R.dimen.mycenter_pay_qr_code_img_w);
                    Bitmap bitmap = null;
                     bitmap = EncodingHandler.createCode22(qr.getCode_url(),
                                w, w, 0);
                        guoji_code_img.setImageBitmap(bitmap);
                        mPayInfo.setVisibility(View.VISIBLE);


                } catch (WriterException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Hides the progress bar that callers show with showLoadView while payment data is loading.
     */
    public void hindLoadView()
    {
        loadingImg.setVisibility(View.GONE);
    }
    public void showLoadView()
    {
        loadingImg.setVisibility(View.VISIBLE);
    }
}
