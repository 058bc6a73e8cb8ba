/*
 * A panel that loads the purchasable VIP packages and fills a container with one
 * MycenterBuyVipItemView per package, plus a trailing activation-code item, then focuses the first
 * card. initData writes the title and phone from the cached user and starts requestData; its
 * success callback parses the response and passes it to setData. Item views call back into
 * showPayView to start the payment screen and into setClickView to record the clicked card. The
 * close button posts an EventCloseVideoFragment on the default EventBus.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.control.LoginControl;
import com.control.UserControl;
import com.github.dalveto.utils.FontDisplayUtil;
import com.jaldavio.EventBus.EventCloseVideoFragment;
import com.jaldavio.activity.MycenterPayVipActivity;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.TimeUtils;
import com.pc.chbase.utils.log.LogUtils;
import com.pc.chui.support.custom.SDKSupport;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.languageUtil;

import java.util.ArrayList;
import java.util.List;

import lptv.auxiliaryclass.DataFactory;
import lptv.bean.OrderDataBean;
import lptv.bean.PackageInformationBean;

import org.greenrobot.eventbus.EventBus;

public class MycenterBuyVipView extends BaseLinearLayout implements View.OnClickListener {
    public MycenterBuyVipView(Context context) {
        super(context);
    }

    public MycenterBuyVipView(Context context , AttributeSet attrs){
        super(context , attrs);
    }

    TextView mTitleTv;
    LinearLayout mLayoutBuy , mLayoutContainer;
    /**
     * First card built by setData; requestFirstFocus gives it focus so the list opens with a
     * selection.
     */
    MycenterBuyVipItemView mFirstItemView;

    View mClickView;

	ImageView background_vip;
	private ImageView close;
    @Override
    protected void initView(Context context) {
        mTitleTv = findViewById(R.id.title_tv);
        phoneNum = findViewById(R.id.phone_num_tv);
		buy_vip_img1 = findViewById(R.id.buy_vip_img1);
        mLayoutBuy = findViewById(R.id.layout_buy_view);
        mLayoutContainer = findViewById(R.id.layout_container);
        background_vip = findViewById(R.id.background_vip);

        close = findViewById(R.id.btn_close);
		// The close button is shown only when the Taiwan language check passes, but its click
		// listener is attached in every case.
		if(languageUtil.Is_Taiwan(context)){
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(this);
		
        int id = R.drawable.bg_shape_default;
		// Disk caching is turned off, so both images are fetched again whenever the view is built;
		// the placeholder shape shows until they load.
		Glide.with(mContext).load("(DB_znds_pay)_payment.jpg").apply(new RequestOptions().placeholder(id)).diskCacheStrategy(DiskCacheStrategy.NONE).into(background_vip);
        Glide.with(mContext).load("contact_big.png")
                .apply(new RequestOptions().fitCenter().override(FontDisplayUtil.dip2px(mContext,330),FontDisplayUtil.dip2px(mContext,20))
                        .placeholder(R.drawable.bg_shape_default)).diskCacheStrategy(DiskCacheStrategy.NONE).into(buy_vip_img1);
		
    }

    @Override
    protected void initData(Context context) {
        // With no cached user, the title and phone keep their layout defaults, but packages are
        // still requested.
        PackageInformationBean.UserBean user = UserControl.getInstance().getUserInfo();
        if(user != null){
            String name = user.getName();

            phoneNum.setText(""+user.getPhone());

            long time = user.getExpired_at();
            // VIP users get the renew title with their formatted expiry time; others get the buy
            // title with their name.
            if(user.isVip()){
                setReNewString(name , time);
            }else {
                setBuyString(name);
            }
        }

        requestData();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mycenter_buy_vip;
    }

    @Override
    protected void initListener() {

    }

    private TextView phoneNum;
	ImageView buy_vip_img1;
    public void setBuyString(String name){
        mTitleTv.setText(mContext.getString(R.string.mycenter_buy_title, name));
    }
    public void setReNewString(String name , long time){
        mTitleTv.setText(mContext.getString(R.string.mycenter_renew_title, name, TimeUtils.format3(time)));
    }
	
    public void requestData(){
        // A progress indicator is shown before the request and hidden in both the success and
        // failure callbacks.
        SDKSupport.showProgress(mContext);
        LoginControl.getInstance().requestBuyVip(1000l, new APICallback() {
            @Override
            public void onSuccess(Object result, long time) {
                super.onSuccess(result, time);
                LogUtils.i("requestBuyVip: onSuccess");
                // A null result skips setData but still hides the progress indicator, leaving any
                // existing cards in place.
                if(result != null){
                    PackageInformationBean bean = DataFactory
                            .getInstanceByJson(result.toString(),
                                    PackageInformationBean.class);
					MycenterBuyVipView.this.setData(bean);
                }
                SDKSupport.hideProgress(mContext);
            }
            @Override
            public void onFailed(APIStatus status, long time) {
                LogUtils.i("requestBuyVip: onFailed");
                super.onFailed(status);
                SDKSupport.hideProgress(mContext);
            }
        } , true);
    }

	public void setData(PackageInformationBean bean){
        List<PackageInformationBean.PackagesBean.DataBean> lists = new ArrayList<>();
        // Copies the first getTotal() entries of the package data into a local list.
        for(int i = 0;i < bean.getPackages().getTotal();i++){
            lists.add(bean.getPackages().getData().get(i));
        }

        // With no packages, the container is left untouched and no focus is requested.
        if(lists.size() > 0){
            mLayoutContainer.removeAllViews();
            int i = 0;
            int size = lists.size();

            // one extra item at the end for the activation code entry
            for(i=0;i<=size;i++){
                MycenterBuyVipItemView itemView = new MycenterBuyVipItemView(mContext);
                if(i == 0){
                    mFirstItemView = itemView;
                }
                if(i == lists.size()){
                    itemView.setData(null ,true);
                }else{
                    itemView.setData(lists.get(i) ,false);
                }
                // Each card needs this link for the payway-0 default path and for payway 1.
                itemView.setBuyVipView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mLayoutContainer.addView(itemView , lp);
            }
            requestFirstFocus();
        }
    }
    /**
     * Called by a card's order callback to open the payment screen with the chosen package and the
     * created order.
     */
    public void showPayView(PackageInformationBean.PackagesBean.DataBean bean , OrderDataBean orderDataBean){
        MycenterPayVipActivity.startMe(mContext , bean , orderDataBean);
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new EventCloseVideoFragment());
    }

    public void requestFirstFocus(){
        if(null != mFirstItemView){
            mFirstItemView.requestFocus();
        }
    }
    public void setClickView(View v){
        mClickView = v;
    }
}
