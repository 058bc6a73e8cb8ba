/*
 * Shows the detail screen for one store item: an image carousel, the item name, the current price,
 * the struck-through original price and a QR code bitmap. startMe passes the goods id as an intent
 * extra, and initView reads it back. initData sends that id, with the signed-in user's phone, to
 * the goods-detail request, and the success callback fills every view from the parsed response.
 * The remote's left and right keys page the carousel, and the close button finishes the screen.
 * The activity registers with ActivityManagerApplication in initView and removes itself in
 * onDestroy.
 */
package com.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.control.UserControl;
import com.google.zxing.WriterException;
import com.galtevik.EncodingHandler;
import com.utils.languageUtil;

import java.util.ArrayList;

import lptv.auxiliaryclass.LogUtil;
import lptv.bean.MallDetailsBean;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;

import org.greenrobot.eventbus.EventBus;

public class CommodityInfoActivity extends IdleBaseActivity implements View.OnClickListener {

    /**
     * Set from the "goodsid" extra; it stays null if the extra is absent and is then passed as-is
     * to the detail request.
     */
    private String goodsid;
    private StoreListView viewflow;
    private TextView tv_good_name;
    private TextView tv_goodsprice;
    private TextView tv_goodsoriginalprice;
    private ImageView iv_qr;
    private ImageView close;
    private Context mcontext;

    /**
     * A context that is not an activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added in that case only.
     */
    public static void startMe(Context context, String goodsid) {
        Intent intent = new Intent(context, CommodityInfoActivity.class);
        intent.putExtra("goodsid", goodsid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityManagerApplication.addDestoryActivity(CommodityInfoActivity.this);
        close = findViewById(R.id.btn_close);

        // The close button's default visibility comes from the layout; it is forced visible only
        // when languageUtil.Is_Taiwan returns true.
        if (languageUtil.Is_Taiwan(mContext)){
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(this);
        viewflow = (StoreListView) findViewById(R.id.viewflow);
        tv_good_name = findViewById(R.id.tv_good_name);
         tv_goodsprice = findViewById(R.id.tv_goodsprice);
        tv_goodsoriginalprice = findViewById(R.id.tv_goodsoriginalprice);
        iv_qr = findViewById(R.id.iv_qr);
        goodsid = getIntent().getStringExtra("goodsid");
        mcontext = CommodityInfoActivity.this;
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.commodity_info_activity_layout;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Both arrow keys are consumed after paging, so focus search does not move focus off the
     * carousel; all other keys go to the base handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
            viewflow.mViewFlow.setright();
            return true;
        }else if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT){
            viewflow.mViewFlow.setLeft();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no signed-in user, an empty phone is sent rather than null.
        String phone = UserControl.getInstance().getUserInfo() != null ? UserControl.getInstance().getUserInfo().getPhone() : "";
        CommonInterface.BOOSOOMALLS_GOODS_TINFO_DO("获取商品详情", goodsid, phone, new ReqInterface() {
            @Override
            public void dispose(String controName, Object data, Object cusobj) {
                // The response object is logged, then parsed from its string form into a
                // MallDetailsBean.
                LogUtil.e(data.toString());
                MallDetailsBean mallDetailsBean = MallDetailsBean.objectFromData(data.toString());
                // The image URLs are copied into a plain string list, which selects the
                // List<String> overload of StoreListView.setData.
                ArrayList<String> arrayList = new ArrayList();
                for (int i = 0; i < mallDetailsBean.getImages().size(); i++) {
                    arrayList.add(mallDetailsBean.getImages().get(i));
                }
                viewflow.setData(arrayList);
                viewflow.mViewFlow.setmSideBuffer(arrayList.size());
                tv_good_name.setText(mallDetailsBean.getName());

                // Prices arrive in hundredths and are divided by 100 before formatting, so a price
                // of 1999 becomes 19.99 and is shown between the currency sign and the unit
                // suffix.
                tv_goodsprice.setText("￥" + com.pc.chbase.utils.NumberUtils.formatDouble2Scale(mallDetailsBean.getPrice() / 100.0f + "") + "元");
                tv_goodsoriginalprice.setText("原价： ￥" + com.pc.chbase.utils.NumberUtils.formatDouble2Scale(mallDetailsBean.getOriginalprice() / 100.0f + "") + "元");
                // OR-ing keeps the paint's existing flags and adds strikethrough, so the original
                // price appears crossed out.
                tv_goodsoriginalprice.getPaint().setFlags(tv_goodsoriginalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The QR bitmap is square, with both sides equal to the image view's current width
                // in pixels.
                int mscreenWidth = iv_qr.getWidth();
                // An empty or null QR string skips encoding and leaves the image view unchanged; a
                // WriterException from encoding is only printed.
                if (!TextUtils.isEmpty(mallDetailsBean.getQrcode())) {
                    try {
                        Bitmap qrCode = EncodingHandler.createCode22(mallDetailsBean.getQrcode(), mscreenWidth, mscreenWidth,  0);
                        iv_qr.setImageBitmap(qrCode);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }

                }

            }

            // A failed request leaves every view at its layout default.
            @Override
            public void fail(String controName, Object data, Object cusobj) {
            }
        });
    }

    /**
     * This activity listens for clicks only on the close button, so any click here finishes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws when the same subscriber registers twice, and this check lets onResume
        // run again after a pause that had no stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering on stop pairs with registering on resume; the next resume registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerApplication.DestoryActivity(this);
    }
}
