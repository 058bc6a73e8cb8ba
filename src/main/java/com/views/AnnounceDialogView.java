/*
 * Provides the content of an announcement dialog whose buttons either close it or lead to buying
 * VIP. The owner creates the CustomDialog, hands it in through setDialog, and calls setShowButton
 * to choose between a single OK button and a buy and no-thanks pair over a background image.
 * Closing through OK or no-thanks posts EventUpdataVip on the default EventBus. The buy path opens
 * a purchase or login flow and then closes this dialog. The view registers with EventBus when
 * built and when attached, and unregisters when detached.
 */
package com.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.control.UserControl;
import com.jaldavio.EventBus.EventExitGongBo;
import com.jaldavio.EventBus.EventUpdataVip;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.MyUtil;

import lptv.view.dialogview.ActivationCodeDialogView;
import lptv.view.imageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnnounceDialogView extends BaseLinearLayout implements View.OnClickListener {

    public AnnounceDialogView(Context context) {
        super(context);
    }

    public AnnounceDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Relies on initView having already assigned the three buttons; if this ran first, these calls
     * would dereference null fields.
     */
    @Override
    protected void initListener() {
        okIKnow.setOnClickListener(this);
        goUpVip.setOnClickListener(this);
        noThank.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.announce_dialog_view;
    }

    @Override
    protected void initData(Context context) {
    }

    TextView okIKnow;
    TextView goUpVip;
    TextView noThank;
    TextView anoText;
    ImageView bagImg;

    @Override
    protected void initView(Context context) {
        // Registers as soon as the views are found. onAttachedToWindow checks isRegistered, so a
        // later attach does not register a second time, which EventBus would reject with an
        // exception.
        EventBus.getDefault().register(this);
        okIKnow = (TextView) findViewById(R.id.ok_IKnow);
        goUpVip = (TextView) findViewById(R.id.go_vip);
        noThank = (TextView) findViewById(R.id.no_thank);
        anoText = (TextView) findViewById(R.id.ano_Text);
        bagImg = (ImageView) findViewById(R.id.bagImg);

    }

    /**
     * Supplied by the owner through setDialog; dismissDialog does nothing while it is null.
     */
    CustomDialog mDialog;

    public void setDialog(CustomDialog dialog) {
        mDialog = dialog;
    }

    private static int timers = 5;

    private void startCountDown() {
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // OK and no-thanks behave the same way: close the dialog, then post EventUpdataVip. The
        // buy button goes through goToPay, which closes the dialog without posting that event.
        switch (view.getId()) {
            case R.id.go_vip:
                goToPay();
                break;
            case R.id.no_thank:
                dismissDialog();
                EventBus.getDefault().post(new EventUpdataVip());
                break;
            case R.id.ok_IKnow:
                dismissDialog();
                EventBus.getDefault().post(new EventUpdataVip());
                break;
            default:
                break;
        }
    }

    private void goToPay() {
        // A logged-in user on the channel matched below gets an activation code dialog, and other
        // logged-in users get the buy VIP screen. Without user info, the login dialog opens
        // instead.
        if (UserControl.getInstance().getUserInfo() != null) {
            if ("estar".equals(MyUtil.getChannel())) {
                ActivationCodeDialogView activationCodeDialogView = new ActivationCodeDialogView(mContext);
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setContentView(activationCodeDialogView);
                CustomDialog customDialog = builder.create();
                // The inner view receives its own dialog so it can close itself, in the same way
                // setDialog wires this view.
                activationCodeDialogView.setDialog(customDialog);
                customDialog.show();
            } else {
                MycenterBuyVipActivity.startMe(mContext);
            }
        } else {
            MyUtil.showLoginDialogView(mContext);
        }
        // Runs on every branch, so this announcement closes even when only the login dialog was
        // opened.
        dismissDialog();
    }

    /**
     * show_status 1 shows the buy and no-thanks pair. Any other value shows only the OK button,
     * labelled with ok_text. The background image loads either way.
     */
    public void setShowButton(int show_status, String bg_image_url, String ok_text, String buy_now, String no_thank) {
        // Text for hidden buttons is ignored: with status 1, ok_text is unused; otherwise buy_now
        // and no_thank are unused.
        if (show_status == 1) {
            ImageLoader.getInstance().displayImage(bg_image_url, bagImg);
            okIKnow.setVisibility(GONE);
            goUpVip.setVisibility(VISIBLE);
            noThank.setVisibility(VISIBLE);
            goUpVip.setText(buy_now);
            noThank.setText(no_thank);
        } else {
            ImageLoader.getInstance().displayImage(bg_image_url, bagImg);
            okIKnow.setVisibility(VISIBLE);
            okIKnow.setText(ok_text);
            goUpVip.setVisibility(GONE);
            noThank.setVisibility(GONE);
        }
    }

    public interface DialogOnClickListener {
        void onOk();
    }

    DialogOnClickListener mListener;

    public void setOnclickListener(DialogOnClickListener listener) {
        mListener = listener;
    }

    /**
     * Delivered by EventBus while this view is registered. It reads mDialog without a null check,
     * so setDialog must be called before this event can arrive.
     */
    @Subscribe
    public void onEvent(EventExitGongBo bo) {
        if (mDialog.isShowing()) {
            if (goUpVip.getVisibility() == VISIBLE) {
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removes the registration, so this restores it when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
