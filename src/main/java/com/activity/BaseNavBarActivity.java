/*
 * Hosts six tab fragments behind a navigation bar and shows a membership status strip. initView
 * first rebuilds the fragment array by tag when state is being restored. It then calls initNavBar,
 * which configures the bar from initNavBarSetting, registers this class as the tab listener and
 * selects mCurTab. Tab changes reach goToSelectFragment, which creates and adds the fragments on
 * first need and then shows only the chosen one. A PackageInformationBean arriving through
 * EventBus drives Informationbean, which sets the visibility, colors, icon and progress of the
 * status views found in initView.
 */
package com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.ExitDialogView;
import com.pc.chui.ui.activity.wapper.mainPage.NavBarActivityConfig;
import com.pc.chui.ui.fragment.BaseFragment;
import com.pc.chui.widget.navigationBar.NavigationBarSetting;
import com.pc.chui.widget.navigationBar.NavigationBarView;

import lptv.auxiliaryclass.ToolClass;
import lptv.bean.PackageInformationBean;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：导航栏的Activity基类
 */

public abstract class BaseNavBarActivity extends IdleBaseActivity implements NavigationBarView.TabSelectListener, NavBarActivityConfig ,View.OnClickListener {

    /**
     * Index of the selected tab; initNavBar hands it to the bar and onTabChange overwrites it.
     */
    protected int mCurTab = 0;

    public ImageView mBgImg;
    public NavigationBarView mNavBar;
    public BaseFragment mCurFragment;
    /**
     * One slot per tab, null until the fragment is created or restored; goToSelectFragment skips
     * null slots.
     */
    public BaseFragment[] mAllFragment;
    private boolean isFirstAdd = false;
    /**
     * Tab count copied from the setting in initNavBar and used as the loop bound in initFragment;
     * it stays 0 if initNavBarSetting returns null.
     */
    int size =0;

    @Override
    protected int provideLayoutResId() {
        return R.layout.sdk_main_page_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Restoring before initNavBar matters, because initNavBar allocates a fresh array only
        // when mAllFragment is still null, so the restored fragments are kept.
        if (savedInstanceState != null) {
            restoreFragment();
        }
        mBgImg = (ImageView) findViewById(R.id.bg_img);
        initNavBar();
        // Informationbean writes to these four views, so it relies on initView having run.
        vip_relativeLayout = (RelativeLayout) findViewById(R.id.vip_relativeLayout);
        vip_pb2 = (ProgressBar) findViewById(R.id.vip_pb2);
        vip_img=(ImageView)findViewById(R.id.vip_img);
        vip_phone=(TextView)findViewById(R.id.vip_phone);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Looks up each of the six subclass tags in the fragment manager; a slot stays null when no
     * fragment carries that tag. The array size is fixed at six here, not taken from the setting.
     */
    private void restoreFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        mAllFragment = new BaseFragment[6];
        mAllFragment[0] = (BaseFragment) fragmentManager.findFragmentByTag(getFragmentName1());
        mAllFragment[1] = (BaseFragment) fragmentManager.findFragmentByTag(getFragmentName2());
        mAllFragment[2] = (BaseFragment) fragmentManager.findFragmentByTag(getFragmentName3());
        mAllFragment[3] = (BaseFragment) fragmentManager.findFragmentByTag(getFragmentName4());
        mAllFragment[4] = (BaseFragment) fragmentManager.findFragmentByTag(getFragmentName5());
        mAllFragment[5] = (BaseFragment) fragmentManager.findFragmentByTag(getFragmentName6());
    }

    @Override
    protected void initListener() {

    }
    /**
     * EventBus subscriber that only forwards the bean to Informationbean.
     */
    @Subscribe
    public void onEvent(PackageInformationBean ordersbean) {
        Informationbean(ordersbean);
    }

    public RelativeLayout vip_relativeLayout;
    public ProgressBar vip_pb2;
    public ImageView vip_img;
    public TextView vip_phone;
    int isvip;
    String phone;
    Long systemdate, expired_at, begin_at;
    /**
     * With no user, the strip and icon are hidden. Otherwise the user values are copied into
     * fields and the phone text is set. The bar, phone and icon are then made invisible, and each
     * branch below shows only what its case needs.
     */
    public void Informationbean(PackageInformationBean ordersbean    ){
        if(ordersbean.getUser()==null){
            vip_relativeLayout.setVisibility(View.GONE);
            vip_img.setVisibility(View.GONE);

        }else {
            phone = ordersbean.getUser().getPhone();
            systemdate = ordersbean.getUser().getSystemdate();
            expired_at = ordersbean.getUser().getExpired_at();
            begin_at = ordersbean.getUser().getBegin_at();
            isvip = ordersbean.getUser().getIsvip();

            vip_phone.setText(phone);

            vip_pb2.setVisibility(View.INVISIBLE);
            vip_phone.setVisibility(View.INVISIBLE);
            vip_img.setVisibility(View.INVISIBLE);




            // VIP case: the views are shown only while systemdate is before expired_at; a VIP
            // whose expiry has passed keeps everything invisible except the strip's prior state.
            if(isvip==1)
            {//vip状态 正确
                if(systemdate<expired_at){
                    vip_phone.setVisibility(View.VISIBLE);

                    vip_img.setVisibility(View.VISIBLE);

                    vip_relativeLayout.setVisibility(View.VISIBLE);
                    vip_pb2.setVisibility(View.VISIBLE);
                    vip_img.setImageDrawable(getResources().getDrawable(R.drawable.vip2));

                    // The bar's maximum is the value ToolClass.getDays gives for the whole term
                    // (begin to expiry), and its progress is the value for the time left (now to
                    // expiry). For example, results of 30 and 10 leave the bar a third full. The
                    // long results are cast to int.
                    vip_pb2.setMax((int) ToolClass.getDays(expired_at, begin_at));

                    vip_pb2.setProgress((int) ToolClass.getDays(expired_at,systemdate));
                    vip_phone.setTextColor(getResources().getColor(R.color.color3));
                    vip_pb2.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progressbar_2));
                }

            }else{//非vip  已过期 和 还没有成为会员
                // With a null expired_at, the inner block is skipped and only the two lines after
                // it run.
                if(expired_at!=null)
                {
                    // A result above 3 shows the strip in color4 but leaves phone, icon and bar
                    // invisible. A result of 3 or less shows all of them with the vip1 icon and an
                    // empty bar.
                    if(ToolClass.getDays(systemdate,expired_at)>3L)
                    { //过期
                        vip_relativeLayout.setVisibility(View.VISIBLE);
                        vip_phone.setTextColor(getResources().getColor(R.color.color4));
                        vip_pb2.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progressbar_1));
                    }else{
                        vip_phone.setVisibility(View.VISIBLE);

                        vip_img.setVisibility(View.VISIBLE);

                        vip_relativeLayout.setVisibility(View.VISIBLE);
                        vip_pb2.setVisibility(View.VISIBLE);
                        vip_img.setImageDrawable(getResources().getDrawable(R.drawable.vip1));
                        vip_phone.setTextColor(getResources().getColor(R.color.color3));
                        vip_pb2.setProgress(0);
                    }

                }
                // These run after either inner branch, so the non-VIP path always ends with color4
                // text and custom_progressbar_1, replacing the color3 set just above.
                vip_phone.setTextColor(getResources().getColor(R.color.color4));
                vip_pb2.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progressbar_1));
            }
        }

    }

    private void initNavBar() {
        mNavBar = (NavigationBarView) findViewById(R.id.nav_bar);
        NavigationBarSetting setting = initNavBarSetting();
        // A null setting leaves size at 0, the array unallocated and no tab listener registered.
        if (setting == null) return;

        size=setting.mSize;

        // Keeps the array filled by restoreFragment; otherwise its length follows the setting's
        // tab count.
        if (mAllFragment == null) {
            mAllFragment = new BaseFragment[setting.mSize];
        }

        mNavBar.setNavigationBarSetting(setting);
        mNavBar.setOnTableChangeListener(this);
        mNavBar.setCurrentTab(mCurTab);

    }

    /**
     * Forwards the given count to the bar's setMaxSize.
     */
    public void SetNavBarView(  int taintSize){

        mNavBar.setMaxSize(taintSize);
    }

    @Override
    public void onTabChange(int tabIndex, int previousTab) {
        mCurTab = tabIndex;
        goToSelectFragment(tabIndex);

    }

    /**
     * Six tabs with zero icon ids and six title strings; mSize set here becomes size and the array
     * length in initNavBar.
     */
    public NavigationBarSetting initNavBarSetting() {
        NavigationBarSetting navBarSetting = new NavigationBarSetting();
        navBarSetting.mSize = 6;
        navBarSetting.mIconList = new int[]{0, 0, 0, 0, 0, 0};
        navBarSetting.mTextList = new int[]{R.string.sdk_nav_bar_title1, R.string.sdk_nav_bar_title2, R.string.sdk_nav_bar_title3, R.string.sdk_nav_bar_title4, R.string.sdk_nav_bar_title5, R.string.sdk_nav_bar_title6};
        navBarSetting.mTextColor = R.drawable.sdk_navbar_text_selector;
        navBarSetting.mBgColor = R.drawable.kuaichang_selector_bt_1;
        navBarSetting.mWidth = R.dimen.tab_item_w;
        navBarSetting.mMaginLR = R.dimen.sdk_navbar_item_p_t;
        return navBarSetting;
    }

    /**
     * Tags used only by restoreFragment to find fragments after re-creation.
     */
    protected abstract String getFragmentName1();

    protected abstract String getFragmentName2();

    protected abstract String getFragmentName3();

    protected abstract String getFragmentName4();

    protected abstract String getFragmentName5();

    protected abstract String getFragmentName6();

    /**
     * Factories called by initFragment, one per tab index.
     */
    protected abstract BaseFragment initFragmen1();

    protected abstract BaseFragment initFragmen2();

    protected abstract BaseFragment initFragmen3();

    protected abstract BaseFragment initFragmen4();

    protected abstract BaseFragment initFragmen5();

    protected abstract BaseFragment initFragmen6();


    public void goToSelectFragment(int currentTab) {

        // If the selected slot is empty, initFragment fills and adds every slot up to size,
        // overwriting any restored fragments as well.
        if (mAllFragment[currentTab] == null) {
            initFragment();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // In one transaction, every non-null fragment other than the selected one is hidden. The
        // selected one is shown, gets onResumeChange and becomes mCurFragment.
        for (int i = 0; i < mAllFragment.length; i++) {
            if (mAllFragment[i] == null) {
                continue;
            }
            if (currentTab != i) {
                fragmentTransaction.hide(mAllFragment[i]);
            } else {
                fragmentTransaction.show(mAllFragment[i]);
                mAllFragment[i].onResumeChange();
                mCurFragment = mAllFragment[i];
            }
        }
        try {
            // commitAllowingStateLoss lets the switch commit even after state was saved, at the
            // cost of that transaction not being restored; any exception is printed and ignored.
            fragmentTransaction.commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bar focus moves to the selected tab after the fragment switch is committed.
        mNavBar.setCurrentFocus(currentTab);
        isFirstAdd = false;
    }

    private void initFragment() {
        // Index i maps to initFragmen(i+1), and each new fragment is added right away.
        for (int i = 0; i <size; i++) {
            if(i==0){
                mAllFragment[0] = initFragmen1();
            }
            if(i==1){
                mAllFragment[1] = initFragmen2();
            }
            if(i==2){
                mAllFragment[2] = initFragmen3();
            }
            if(i==3){
                mAllFragment[3] = initFragmen4();
            }
            if(i==4){
                mAllFragment[4] = initFragmen5();
            }
            if(i==5){
                mAllFragment[5] = initFragmen6();
            }
            AddtoFragment(i);
        }
    }

    /**
     * Skips null or already-added fragments. Each remaining one is added to main_content, tagged
     * with its class name and hidden in the same transaction, leaving visibility to
     * goToSelectFragment.
     */
    private void AddtoFragment(int index) {
        Fragment fragment = mAllFragment[index];
        if (fragment != null && !fragment.isAdded()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.main_content, fragment, fragment.getClass().getName()).hide(fragment);
            try {
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onClick(View view) {
        showExitDialog();
    }
    public void showExitDialog()
    {
        final ExitDialogView code = new ExitDialogView(mContext);
        final CustomDialog.Builder builder1 = new CustomDialog.Builder(mContext);
        builder1.setContentView(code);
        final CustomDialog dialog = builder1.create();
        code.setDialog(dialog);
        code.setOnclickListener(new ExitDialogView.DialogOnClickListener() {
            @Override
            public void onOk() {
                dialog.dismiss();
                BaseNavBarActivity.this.exit();
            }
        });
        dialog.show();
    }


}
