/*
 * Shows account details for the company type of user: a button that opens a phone-connect dialog,
 * a logout button that opens a password dialog, and a server-time area. The server-time area
 * switches between three tips driven by EventBus events. The view registers with the default
 * EventBus in initView, unregisters on detach and registers again on re-attach. EventStartServer
 * reads the stop time from ServerTimeControl and shows either that time or a neutral tip;
 * EventStopServer shows the stopped tip.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.control.ServerTimeControl;
import com.jaldavio.EventBus.EventStartServer;
import com.jaldavio.EventBus.EventStopServer;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chbase.utils.TimeUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MycenterUserInfoCompanyView extends BaseLinearLayout implements View.OnClickListener
{
    TextView mBtnConnect;
    TextView mBtnLoginOut;
    TextView mExpireTime;
    LinearLayout mTipStartTime;
    TextView mTipStopTime;
    TextView mTipNorTime;

    public MycenterUserInfoCompanyView(Context context)
    {
        super(context);
    }

    public MycenterUserInfoCompanyView(Context context, AttributeSet attrs)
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
        mBtnConnect = (TextView) findViewById(R.id.btn_connect2);
        mBtnConnect.setOnClickListener(this);
        mBtnLoginOut = (TextView) findViewById(R.id.btn_login_out);
        mBtnLoginOut.setOnClickListener(this);
        mExpireTime = (TextView) findViewById(R.id.expire_time);
        mTipStartTime = (LinearLayout) findViewById(R.id.tip1);
        mTipStopTime = (TextView) findViewById(R.id.tip3);
        mTipNorTime = (TextView) findViewById(R.id.tip2);
        // Registering here lets events arrive before the view is attached. The check in
        // onAttachedToWindow then stops a second register call, which EventBus rejects for an
        // already registered subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Unregistering on detach stops events from reaching a view that is off screen;
        // onAttachedToWindow restores it if the view comes back.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected int getLayoutResId()
    {

        return R.layout.mycenter_company_userinfo;
    }

    @Override
    public void onClick(View v)
    {
        if (v == mBtnConnect)
        {
            connectPhone();
            return;
        }

        if (v == mBtnLoginOut)
        {
            showPwdDialog();
            return;
        }

    }

    public void connectPhone()
    {
        // A new content view and dialog are built on each click. The dialog is handed to the
        // content view before show so that the content view can dismiss it.
        MycenterConnectPhoneView connectPhoneView = new MycenterConnectPhoneView(mContext);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(connectPhoneView);
        CustomDialog dialog = builder.create();
        connectPhoneView.setDialog(dialog);
        dialog.show();
    }

    public void showPwdDialog()
    {
        MycenterLoginOutPwdView pwdView = new MycenterLoginOutPwdView(mContext);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setContentView(pwdView);
        CustomDialog dialog = builder.create();
        dialog.show();
        pwdView.setDialog(dialog);
    }

    public void setData(String info)
    {
        // Writes into the expire-time text; updateServerTime passes the formatted server stop time
        // here.
        mExpireTime.setText(info);
    }

    public void requestCurFocus()
    {
        // mBtnLoginOut is bound in initView together with mBtnConnect, so null means the views are
        // not bound yet and focus cannot be moved.
        if (mBtnLoginOut == null)
        {
            return;
        }
        mBtnConnect.requestFocus();
    }

    /**
     * With no threadMode given, EventBus calls these handlers on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(EventStartServer eventStartServer)
    {
        updateServerTime();
    }

    @Subscribe
    public void onEvent(EventStopServer eventStopServer)
    {
        setTimeVisable(View.GONE, View.VISIBLE, View.GONE);
    }

    public void updateServerTime()
    {
        // A stop time above zero shows the first tip with its formatted time. Zero or a negative
        // value shows the neutral tip. The stopped tip is shown only by the EventStopServer
        // handler.
        long zeroTime = ServerTimeControl.getInstance().getServerStopTime();
        if (zeroTime > 0)
        {
            setTimeVisable(View.VISIBLE, View.GONE, View.GONE);
            setData( TimeUtils.formatTime2(zeroTime));
        } else
        {
            setTimeVisable(View.GONE, View.GONE, View.VISIBLE);
        }
    }

    /**
     * The arguments go in the order first tip (tip1), stopped tip (tip3), neutral tip (tip2),
     * which differs from the order of the resource ids.
     */
    public void setTimeVisable(int tv1, int tv2, int tv3)
    {
        mTipStartTime.setVisibility(tv1);
        mTipStopTime.setVisibility(tv2);
        mTipNorTime.setVisibility(tv3);
    }
}
