/*
 * Shows a family user's profile: name, phone, type, VIP status, expiry date and a count of
 * remaining song requests, plus buy, renew and logout buttons. setData picks the VIP label and
 * expiry wording from the user bean, from BaseConfig.isValidVip and from UserControl. Both the buy
 * and renew buttons lead to gotoBuyView, which opens an activation-code dialog on the "estar"
 * channel and starts MycenterBuyVipActivity on any other. The logout button opens a confirmation
 * dialog built around MycenterLoginOutComfigView.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.control.UserControl;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.TimeUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.MyUtil;

import lptv.bean.PackageInformationBean;
import lptv.view.dialogview.ActivationCodeDialogView;

public class MycenterUserInfoFamilyView extends BaseLinearLayout implements View.OnClickListener
{
    TextView mNameTv;
    TextView mPhoneTv;
    TextView mTypeTv;
    TextView mVipTv;
    TextView mBtnBuy;
    TextView mBtnRenew;
    public TextView mBtnLoginOut;
    LinearLayout mLayoutUserInfo;
    PackageInformationBean.UserBean mUserInfo;
    TextView mExpiredTimeTv;
    private String contentSting;
    private TextView remainSongs;

    public MycenterUserInfoFamilyView(Context context)
    {
        super(context);
    }

    public MycenterUserInfoFamilyView(Context context, AttributeSet attrs)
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
        mNameTv = (TextView) findViewById(R.id.user_name);
        mPhoneTv = (TextView) findViewById(R.id.user_phone);
        mTypeTv = (TextView) findViewById(R.id.user_type);
        mVipTv = (TextView) findViewById(R.id.user_vip);
        mBtnBuy = (TextView) findViewById(R.id.btn_buy_vip);
        mBtnRenew = (TextView) findViewById(R.id.btn_renew_vip);
        mBtnLoginOut = (TextView) findViewById(R.id.tv_login_out);
        mBtnBuy.setOnClickListener(this);
        mBtnRenew.setOnClickListener(this);
        mBtnLoginOut.setOnClickListener(this);
        mLayoutUserInfo = (LinearLayout) findViewById(R.id.layout_userinfo);
        mExpiredTimeTv = (TextView) findViewById(R.id.expired_time);
        remainSongs=(TextView)findViewById(R.id.remain_song);
    }

    @Override
    protected void initListener()
    {


    }

    @Override
    protected int getLayoutResId()
    {

        return R.layout.mycenter_family_userinfo;
    }

    /**
     * A null bean is ignored and the earlier display stays. The VIP branch hides the buy button
     * and the non-VIP branch hides the renew button and expiry line, and neither branch sets them
     * back to visible. A later call with a different status therefore keeps the views hidden by
     * the earlier one.
     */
    public void setData(PackageInformationBean.UserBean data)
    {
        if (data == null)
        {
            return;
        }
        mUserInfo = data;
        mNameTv.setText(data.getName());
        mPhoneTv.setText(data.getPhone());
        mTypeTv.setText(data.getTypeName());
        if (data.isVip())
        {
            // data.isVip chooses the branch, while BaseConfig.isValidVip only chooses between the
            // current-VIP and past-VIP labels inside it.
            if(BaseConfig.isValidVip()){
                mVipTv.setText(R.string.user_idendity_vip);
            }else{
                mVipTv.setText(R.string.user_idendity_past_vip);
            }

            mBtnBuy.setVisibility(View.GONE);
            mExpiredTimeTv.setVisibility(VISIBLE);
            String expiredTime = TimeUtils.format3(data.getExpired_at());
            // When UserControl does not report an effective VIP, the second expiry wording is used
            // and the remaining-song count is shown, the same as for non-VIP users. Both wordings
            // fill in the date from TimeUtils.format3.
            if(!UserControl.getInstance().isVipeffectiveUser()){
                contentSting=mContext.getString(R.string.mycenter_expired_time_2, expiredTime);
                remainSongs.setVisibility(VISIBLE);
                flushRemainSong();
            }else{
                contentSting = mContext.getString(R.string.mycenter_expired_time, expiredTime);
                remainSongs.setVisibility(View.GONE);
            }
            mExpiredTimeTv.setText(contentSting);
        } else
        {
            mVipTv.setText(R.string.user_idendity_no_vip);
            remainSongs.setVisibility(View.VISIBLE);
            mBtnRenew.setVisibility(View.GONE);
            mExpiredTimeTv.setVisibility(View.GONE);
            flushRemainSong();
        }

    }
    /**
     * Reads BaseConfig.remain each time it runs, so callers can call it again to refresh the count
     * after that value changes.
     */
    public void flushRemainSong() {

        remainSongs.setText(mContext.getString(R.string.user_request_songs, "" + BaseConfig.remain));
    }
    @Override
    public void onClick(View v)
    {
        if (v == mBtnBuy)
        {
            gotoBuyView();
            return;
        }
        if (v == mBtnRenew)
        {
            gotoBuyView();
            return;
        }
        if (v == mBtnLoginOut)
        {
            showLoginOutDialog();
            return;
        }

    }

    public void gotoBuyView()
    {
        // "estar".equals(...) stays false and does not throw when getChannel returns null, so that
        // case takes the activity branch.
        if("estar".equals(MyUtil.getChannel())){
            //显示激活码的弹窗
            ActivationCodeDialogView activationCodeDialogView = new ActivationCodeDialogView(mContext);
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setContentView(activationCodeDialogView);
            CustomDialog dialog = builder.create();
            // The dialog is handed to the content view before show, so the activation view can
            // close it.
            activationCodeDialogView.setDialog(dialog);
            dialog.show();
        }else {
            MycenterBuyVipActivity.startMe(mContext);
        }
    }

    public void showLoginOutDialog()
    {
        MycenterLoginOutComfigView confirView = new MycenterLoginOutComfigView(mContext);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(confirView);
        CustomDialog dialog = builder.create();
        confirView.setDialog(dialog);
        dialog.show();
    }

    public void requestCurFocus()
    {

    }

    /**
     * Returning false leaves every key event unhandled, so the activity or focused child views
     * still get them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return false;
    }

}
