/*
 * Shows the store's carousel of recommended items, with paging arrows, an order-query button and a
 * close button. initData gives focus to the outer layout and calls requestData. requestData sends
 * a timestamped, signed GET to the store-list endpoint; on success it keeps the response in
 * storeInfo and hands its data to the StoreListView carousel. Layout clicks, arrow clicks and the
 * remote's left and right keys all page or click through mViewflow.mViewFlow. The order-query
 * button opens one dialog at a time, and a progress bar is shown for each request and hidden in
 * both callbacks.
 */
package com.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.activity.IdleBaseActivity;
import com.boosoo.kcktv.R;
import com.control.Contants;
import com.control.UserControl;
import com.dialog.WXDialogView;
import com.model.OkhttpCallBack.GetStroeListCallBack;
import com.model.OkhttpInfo.StoreListInfo;
import com.jaldavio.dialog.CustomDialog;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.languageUtil;
import com.vip.sdk.download.utils.MD5;
import com.zhy.http.okhttp.OkHttpUtils;

import lptv.fileoperation.LogUtils;

import okhttp3.Call;

public class StoreActivity extends IdleBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private StoreListView mViewflow;
    private RelativeLayout layout_all;
    private View indentQuery;
    private TextView indentText;
    /**
     * Kept as a field so showStoreDialogView can tell whether a dialog is already on screen.
     */
    public CustomDialog WXDialog;
    /**
     * Holds the latest successful response and stays null until the first one arrives.
     */
    private StoreListInfo storeInfo;
    private View LeftImg;
    private View rightImg;
    private ImageView close;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityManagerApplication.addDestoryActivity(StoreActivity.this);
        //商铺订单查询导航功能
        indentQuery = findViewById(R.id.indent_query);
        indentText = (TextView) indentQuery.findViewById(R.id.indent_query_text);
        mViewflow = (StoreListView) findViewById(R.id.viewflow);
        layout_all = (RelativeLayout) findViewById(R.id.layout_all);
        LeftImg = findViewById(R.id.left_img);
        rightImg = findViewById(R.id.right_img);
        close = findViewById(R.id.btn_close);

        if (languageUtil.Is_Taiwan(mContext)){
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(this);
        // Focus changes on the order-query button recolor its label; the button's click listener
        // is set separately in initListener.
        indentQuery.setOnFocusChangeListener(this);
        layout_all.setOnClickListener(this);
        mViewflow.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        LeftImg.setOnClickListener(this);


    }
    @Override
    protected int provideLayoutResId() {
        return R.layout.store_activity_layout;
    }

    @Override
    protected void initListener() {
        indentQuery.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Focusing the outer layout first puts the remote's starting focus on the carousel area
        // before any data arrives.
        layout_all.requestFocus();
        requestData();
    }


    //返回商铺推荐的信息
    public void requestData() {
        // The progress bar stays up until a response or an error arrives.
        showLoading();
        // The same timestamp is sent as a parameter and folded into the signature, so both must
        // come from this single reading of the clock.
        long currentTimeMillis = System.currentTimeMillis();
        if (NetBroadcastReceiver.Is_Internet) {
            // The two branches build the same request and differ only in the phone parameter.
            OkHttpUtils.get().url(Contants.URL_STORE_LIST)
                    .addParams("timestamp", "" + currentTimeMillis)
                    .addParams("signature", MD5.md5String("YOUR_SIGN_SECRETtimestamp=" + currentTimeMillis))
                    .addParams("phone", "")
                    .build().execute(new GetStroeListCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideLoading();
                    LogUtils.e(e);
                }
                @Override
                public void onResponse(StoreListInfo response, int id) {
                    // A single entry has nothing to page to, so both arrows are hidden but keep
                    // their space (INVISIBLE, not GONE); any other count, zero included, shows
                    // them.
                    if ((response.data.size()) == 1) {
                        LeftImg.setVisibility(View.INVISIBLE);
                        rightImg.setVisibility(View.INVISIBLE);
                    } else {
                        LeftImg.setVisibility(View.VISIBLE);
                        rightImg.setVisibility(View.VISIBLE);
                    }
                    hideLoading();
                    storeInfo = response;
                    // StoreListView.setData ignores an empty list, so an empty response leaves the
                    // earlier carousel content in place.
                    mViewflow.setData(response.data);
                }
            });
        } else {
            // This branch sends the signed-in user's phone; with no user the phone is empty, as
            // above.
            OkHttpUtils.get().url(Contants.URL_STORE_LIST)
                    .addParams("timestamp", "" + currentTimeMillis)
                    .addParams("signature", MD5.md5String("YOUR_SIGN_SECRETtimestamp=" + currentTimeMillis))
                    .addParams("phone", "" + (UserControl.getInstance().getUserInfo() == null ? ""
                            : UserControl.getInstance().getUserInfo().getPhone()))
                    .build().execute(new GetStroeListCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideLoading();
                    LogUtils.e(e);
                }
                @Override
                public void onResponse(StoreListInfo response, int id) {

                    if ((response.data.size()) == 1) {
                        LeftImg.setVisibility(View.INVISIBLE);
                        rightImg.setVisibility(View.INVISIBLE);
                    } else {
                        LeftImg.setVisibility(View.VISIBLE);
                        rightImg.setVisibility(View.VISIBLE);
                    }
                    hideLoading();
                    storeInfo = response;
                    mViewflow.setData(response.data);
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.indent_query: //点击订单查询
                showStoreDialogView(mContext);
                break;
            case R.id.layout_all: //点击轮播图
                // A click anywhere on the layout is forwarded to the carousel, which clicks its
                // currently selected page.
                mViewflow.onClick(mViewflow);
                break;
            case R.id.left_img: //向左翻页

                // The arrows page the same ViewFlow that the remote's left and right keys drive in
                // onKeyDown.
                mViewflow.mViewFlow.setLeft();
                break;
            case R.id.right_img: //向右翻页
                mViewflow.mViewFlow.setright();
                break;
            case R.id.btn_close: //点击关闭
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 商铺信息dialog
     **/
    public void showStoreDialogView(final Context context) {
        // Returning early stops a second order-query dialog from stacking over one still showing;
        // once that dialog is dismissed, a new one replaces it.
        if (WXDialog != null && WXDialog.isShowing()) {
            return;
        }

        WXDialogView testStoreDialog = new WXDialogView(context);
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setContentView(testStoreDialog);
        WXDialog = builder.create();
        WXDialog.show();
    }


    private void hideLoading() {
        // The progress bar is looked up on every call rather than kept in a field.
        findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
        findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        try {
            // getCurrentFocus returns null when nothing has focus; the exception this causes is
            // caught and logged, and the key goes to the base handler. The comparison uses the
            // exact class name, so focus on a subclass of RelativeLayout does not page.
            String name = getCurrentFocus().getClass().toString();
            if (name.equals("class android.widget.RelativeLayout")) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    mViewflow.mViewFlow.setright();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                    mViewflow.mViewFlow.setLeft();
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 订单查询按钮焦点变化时切换文字颜色
     **/
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Colors are read through Resources.getColor on every focus change.
            indentText.setTextColor(getResources().getColor(R.color.text_color));
        } else {
            indentText.setTextColor(getResources().getColor(R.color.indent_colors));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addDestoryActivity in initView, so the application's list of activities drops
        // this one when it is destroyed.
        ActivityManagerApplication.DestoryActivity(StoreActivity.this);
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, StoreActivity.class);
        // A context that is not an activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is added in that case only.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
