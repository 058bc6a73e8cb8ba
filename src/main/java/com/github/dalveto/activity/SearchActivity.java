/*
 * Runs a TV-style search screen where the user builds a query from on-screen letter and digit keys
 * and picks between two result fragments, one for singer search and one for song-title search.
 * Each key press appends to the text in t36_content, and a TextWatcher copies that text back into
 * textContent and posts it over EventBus for the fragments to act on. selectSearchSinger and
 * selectSearchSongName set currentSearchType and swap the visible fragment through selectTab. The
 * activity also shows the login state and the play-list count, and reports foreground or
 * background state through BackstageUtil so that playback can pause when every tracked screen is
 * in the background.
 */
package com.github.dalveto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.control.UserControl;
import com.github.dalveto.base.BaseActivity;
import com.github.dalveto.utils.BackstageUtil;
import com.github.dalveto.utils.FontDisplayUtil;
import com.jaldavio.EventBus.EventCloseDialog;
import com.jaldavio.EventBus.EventFavSongChange;
import com.jaldavio.EventBus.EventLoginIn;
import com.jaldavio.EventBus.EventPlayedSongChange;
import com.jaldavio.EventBus.EventSongChange;
import com.jaldavio.EventBus.EventSongPlay;
import com.jaldavio.activity.MycenterBuyVipActivity;
import com.jaldavio.dialog.CustomDialog;
import com.jaldavio.view.MycenterConnectPhoneView;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.ToastUtils;
import com.utils.MyUtil;

import lptv.activity.PersonalCenterActivity;
import lptv.auxiliaryclass.CrashManager;
import lptv.bean.FocusTopBean;
import lptv.bean.PackageInformationBean;
import lptv.bean.SearchSingerContentBean;
import lptv.bean.SearchSingerContentBean2;
import lptv.fragment.SearchSingersFragment;
import lptv.fragment.SearchSongsFragment;
import lptv.view.dialogview.ActivationCodeDialogView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles clicks for every key and tab itself, and receives EventBus events from the moment
 * onCreate registers it until onDestroy unregisters it.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    FrameLayout search_container;
    TextView search_singer;
    TextView search_song_title;

    TextView t36_0;
    TextView t36_1;
    TextView t36_2;
    TextView t36_3;
    TextView t36_4;
    TextView t36_5;
    TextView t36_6;
    TextView t36_7;
    TextView t36_8;
    TextView t36_9;

    TextView t36_A;
    TextView t36_B;
    TextView t36_C;
    TextView t36_D;
    TextView t36_E;
    TextView t36_F;
    TextView t36_G;
    TextView t36_H;
    TextView t36_I;
    TextView t36_J;
    TextView t36_K;
    TextView t36_L;
    TextView t36_M;
    TextView t36_N;
    TextView t36_O;
    TextView t36_P;
    TextView t36_Q;
    TextView t36_R;
    TextView t36_S;
    TextView t36_T;
    TextView t36_U;
    TextView t36_V;
    TextView t36_W;
    TextView t36_X;
    TextView t36_Y;
    TextView t36_Z;

    /**
     * Holds the query text. Key handlers write the new query here, and its TextWatcher copies it
     * into textContent and posts it, so this view is the single place the query changes.
     */
    TextView t36_content;
    LinearLayout t36_qingkong;
    LinearLayout t36_shanchu;

    TextView text2;
    /**
     * Fragment tags; the array index is the tab index used by selectTab, with 0 for singers and 1
     * for songs.
     */
    private final static String[] TAGS = {"歌星点歌", "歌曲点歌"};
    /**
     * Index of the tab currently shown. It starts at -1 so that the first selectTab call has
     * nothing to hide and never returns early.
     */
    int showTabIndex = -1;


    private FragmentManager manager;
    private  RelativeLayout linearlayout_2;
    private  LinearLayout linearlayout_4;
    private RelativeLayout tab_relative1;
    private RelativeLayout tab_relative;      //购买VIP
    LinearLayout t36_scancode;        //扫一扫
    CustomDialog dialog;
    TextView denglu_text;
    ImageView denglu_img;

    /**
     * 0 while the singer tab is active and 1 while the song tab is active; the focus, watcher and
     * back-key logic all branch on it.
     */
    private int currentSearchType = 0;

    private int currentSearchSingerType = 0;


    /**
     * Mirror of t36_content's text, refreshed in onTextChanged. Key handlers build the next query
     * from it, so it must be refreshed before the next key press is handled.
     */
    String textContent = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        int type = getIntent().getIntExtra("id",0 );
        // Stores the "contentCode" extra from the launching intent; it is null if the extra is
        // absent.
        contentCode= getIntent().getStringExtra("contentCode");
        String url1 = getIntent().getStringExtra("url1");
        EventBus.getDefault().register(this);
        // The manager must be set before selectSearchSinger below, because that call reaches
        // selectTab, which begins a transaction on it.
        manager = getSupportFragmentManager();

        // Views must be found before initListener attaches listeners and before anything calls
        // setText on them.
        initView();
        initListener();
        // Runs after initListener, so the setText("") inside it already fires the TextWatcher and
        // posts the empty-query events.
        selectSearchSinger();
        // Runs after initView, since update writes into text2 and skips the write while text2 is
        // null.
        update();
        // currentSearchType is 0 at this point, so the singer tab always gets the color35
        // highlight when the screen opens.
        if(currentSearchType == 0){
            search_singer.setTextColor(ContextCompat.getColor(this,R.color.color35));
        }
        // Puts the initial focus on the F key so a remote-control user starts inside the keyboard.
        t36_F.requestFocus();
    }

    /**
     * Set in onCreate from the intent.
     */
    String contentCode;

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as in the foreground (1); onPause writes 0 under the same key and
        // onDestroy removes it.
        BackstageUtil.putMap(getLocalClassName(), 1);
        // If a background pause was posted from onPause, this posts EventSongPlay(true) to resume
        // and clears the flag so the resume event is sent once per return.
        if (BackstageUtil.hasPostBackstage) {
            EventBus.getDefault().post(new EventSongPlay(true));
            BackstageUtil.hasPostBackstage = false;
        }
        // With no token the login entry shows the login string and a 16dp icon with a 4dp left
        // margin. Otherwise it shows the user's phone and a 21dp icon with 2dp left and 5dp right
        // margins. The sizes are converted from dp to pixels for the current screen.
        if(TextUtils.isEmpty(BaseConfig.TOKEN)){
            denglu_text.setText(R.string.denglu_1);
            ViewGroup.LayoutParams ps = denglu_img.getLayoutParams();
            ps.width = FontDisplayUtil.dip2px(SearchActivity.this,16);
            ps.height = FontDisplayUtil.dip2px(SearchActivity.this,16);
            denglu_img.setLayoutParams(ps);
            CrashManager.setMargins(denglu_text,FontDisplayUtil.dip2px(SearchActivity.this,4),0,0,0);
            Glide.with(this)
                    .load(R.drawable.kuaichang_gerenzhongxing)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this,16),FontDisplayUtil.dip2px(this,16)).placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(denglu_img);
        }else{
            // Takes the user from UserControl rather than an event, so the label is correct
            // whenever the screen resumes.
            PackageInformationBean.UserBean user = UserControl.getInstance().getUserInfo();
            denglu_text.setText(user.getPhone());
            ViewGroup.LayoutParams ps = denglu_img.getLayoutParams();
            ps.width = FontDisplayUtil.dip2px(SearchActivity.this,21);
            ps.height = FontDisplayUtil.dip2px(SearchActivity.this,21);
            denglu_img.setLayoutParams(ps);
            Glide.with(this)
                    .load(R.drawable.kuaichang_gerenzhongxing_1)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this,21),FontDisplayUtil.dip2px(this,21)).placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(denglu_img);
            CrashManager.setMargins(denglu_text,FontDisplayUtil.dip2px(SearchActivity.this,2),0,FontDisplayUtil.dip2px(SearchActivity.this,5),0);
        }
    }


    @Override
    public void onClick(View v) {

        // Key buttons only change t36_content. The TextWatcher then updates textContent and posts
        // the search, so no case here posts search events directly.
        switch (v.getId()) {
            case R.id.search_singer:
                selectSearchSinger();
                break;
            case R.id.search_song_title:
                selectSearchSongName();
                break;
            case R.id.linearlayout_2:
                startActivity(new Intent(this, ClickedBroadcastCollectListActivity.class));
                break;
            case R.id.linearlayout_4:      //跳转到个人中心
                startActivity(new Intent(this, PersonalCenterActivity.class));
                break;
            case R.id.tab_relative:
                // Purchasing needs a logged-in user. Without one the toast is shown and the login
                // dialog opens instead.
                if(UserControl.getInstance().getUserInfo()!=null){
                    // The "estar" channel opens an activation-code dialog in place; every other
                    // channel opens the VIP purchase activity.
                    if("estar".equals(MyUtil.getChannel())){
                        ActivationCodeDialogView connectPhoneView = new ActivationCodeDialogView(this);
                        CustomDialog.Builder buildert = new CustomDialog.Builder(this);
                        buildert.setContentView(connectPhoneView);
                        CustomDialog customDialog = buildert.create();
                        connectPhoneView.setDialog(customDialog);
                        customDialog.show();
                    }else{
                        MycenterBuyVipActivity.startMe(this);
                    }
                }else{
                    Toast.makeText(this, R.string.buy_string, Toast.LENGTH_SHORT).show();
                    MyUtil.showLoginDialogView(this);
                }
                break;
            // Digits are appended as is. For example, with textContent "LD" pressing 1 sets the
            // text to "LD1", and the watcher then stores "LD1" back into textContent.
            case R.id.t36_0:
                t36_content.setText(textContent + "0");
                break;
            case R.id.t36_1:
                t36_content.setText(textContent + "1");
                break;
            case R.id.t36_2:
                t36_content.setText(textContent + "2");
                break;
            case R.id.t36_3:
                t36_content.setText(textContent + "3");
                break;
            case R.id.t36_4:
                t36_content.setText(textContent + "4");
                break;
            case R.id.t36_5:
                t36_content.setText(textContent + "5");
                break;
            case R.id.t36_6:
                t36_content.setText(textContent + "6");
                break;
            case R.id.t36_7:
                t36_content.setText(textContent + "7");
                break;
            case R.id.t36_8:
                t36_content.setText(textContent + "8");
                break;
            case R.id.t36_9:
                t36_content.setText(textContent + "9");
                break;
            // Letter keys A to Z map to array indexes 0 to 25. The "estar" channel takes the entry
            // from zhuyingArray and other channels from pinyinArray, matching the labels set in
            // initKeyViewText.
            case R.id.t36_A:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[0]);
                }else{
                    t36_content.setText(textContent + pinyinArray[0]);
                }
                break;
            case R.id.t36_B:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[1]);
                }else{
                    t36_content.setText(textContent + pinyinArray[1]);
                }
                break;
            case R.id.t36_C:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[2]);
                }else{
                    t36_content.setText(textContent + pinyinArray[2]);
                }
                break;
            case R.id.t36_D:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[3]);
                }else{
                    t36_content.setText(textContent + pinyinArray[3]);
                }
                break;
            case R.id.t36_E:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[4]);
                }else{
                    t36_content.setText(textContent + pinyinArray[4]);
                }
                break;
            case R.id.t36_F:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[5]);
                }else{
                    t36_content.setText(textContent + pinyinArray[5]);
                }
                break;
            case R.id.t36_G:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[6]);
                }else{
                    t36_content.setText(textContent + pinyinArray[6]);
                }
                break;
            case R.id.t36_H:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[7]);
                }else{
                    t36_content.setText(textContent + pinyinArray[7]);
                }
                break;
            case R.id.t36_I:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[8]);
                }else{
                    t36_content.setText(textContent + pinyinArray[8]);
                }
                break;
            case R.id.t36_J:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[9]);
                }else{
                    t36_content.setText(textContent + pinyinArray[9]);
                }
                break;
            case R.id.t36_K:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[10]);
                }else{
                    t36_content.setText(textContent + pinyinArray[10]);
                }
                break;
            case R.id.t36_L:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[11]);
                }else{
                    t36_content.setText(textContent + pinyinArray[11]);
                }
                break;
            case R.id.t36_M:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[12]);
                }else{
                    t36_content.setText(textContent + pinyinArray[12]);
                }
                break;
            case R.id.t36_N:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[13]);
                }else{
                    t36_content.setText(textContent + pinyinArray[13]);
                }
                break;
            case R.id.t36_O:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[14]);
                }else{
                    t36_content.setText(textContent + pinyinArray[14]);
                }
                break;
            case R.id.t36_P:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[15]);
                }else{
                    t36_content.setText(textContent + pinyinArray[15]);
                }
                break;
            case R.id.t36_Q:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[16]);
                }else{
                    t36_content.setText(textContent + pinyinArray[16]);
                }
                break;
            case R.id.t36_R:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[17]);
                }else{
                    t36_content.setText(textContent + pinyinArray[17]);
                }
                break;
            case R.id.t36_S:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[18]);
                }else{
                    t36_content.setText(textContent + pinyinArray[18]);
                }
                break;
            case R.id.t36_T:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[19]);
                }else{
                    t36_content.setText(textContent + pinyinArray[19]);
                }
                break;
            case R.id.t36_U:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[20]);
                }else{
                    t36_content.setText(textContent + pinyinArray[20]);
                }
                break;
            case R.id.t36_V:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[21]);
                }else{
                    t36_content.setText(textContent + pinyinArray[21]);
                }
                break;
            case R.id.t36_W:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[22]);
                }else{
                    t36_content.setText(textContent + pinyinArray[22]);
                }
                break;
            case R.id.t36_X:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[23]);
                }else{
                    t36_content.setText(textContent + pinyinArray[23]);
                }
                break;
            case R.id.t36_Y:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[24]);
                }else{
                    t36_content.setText(textContent + pinyinArray[24]);
                }
                break;
            case R.id.t36_Z:
                if(isEstarChannel()){
                    t36_content.setText(textContent + zhuyingArray[25]);
                }else{
                    t36_content.setText(textContent + pinyinArray[25]);
                }
                break;
            // Clearing to "" fires the watcher, which resets textContent and posts the empty-query
            // events.
            case R.id.t36_qingkong:
                t36_content.setText("");
                break;
            case R.id.t36_shanchu:
                // The length guard keeps substring from failing on an empty query. For example,
                // "LDH" becomes "LD", and "" stays "".
                if (textContent.length() > 0) {
                    textContent = textContent.substring(0, textContent.length() - 1);
                }
                t36_content.setText(textContent);
                break;
            // Linking a phone needs a logged-in user; otherwise the login dialog is shown.
            case R.id.t36_scancode:
                Log.i("t36_scancode","t36_scancode");
                if(UserControl.getInstance().getUserInfo()!=null){
                    connectPhone();
                }else{
                    MyUtil.showLoginDialogView(this);
                }
                break;
        }
    }

    public void connectPhone() {
        // The dialog field is kept so that a repeated click while the dialog is up does not stack
        // a second one.
        if(dialog!=null&&dialog.isShowing()) return;
        MycenterConnectPhoneView connectPhoneView = new MycenterConnectPhoneView(this);
        CustomDialog.Builder buildert = new CustomDialog.Builder(this);
        buildert.setContentView(connectPhoneView);
        dialog = buildert.create();
        connectPhoneView.setDialog(dialog);
        dialog.show();
    }

    /**
     * Switches the visible result fragment in one transaction by hiding the old index and showing
     * or creating the new one. Reselecting the shown index does nothing, which keeps repeated
     * focus events from rebuilding the transaction.
     */
    private void selectTab(int index) {
        if (index == showTabIndex) {
            return;
        }
        // Selected state marks the active tab; exactly one of the two tabs is selected for index 0
        // or 1.
        search_singer.setSelected(index == 0);
        search_song_title.setSelected(index == 1);

        FragmentTransaction transaction = manager.beginTransaction();
        // Hides by the old index before showTabIndex is overwritten. On the first call the index
        // is -1, so getFragmentByIndex returns null and nothing is hidden.
        hideFragment(showTabIndex, transaction);
        showTabIndex = index;
        showFragment(showTabIndex, transaction);
        transaction.commit();
    }

    private void hideFragment(int index, FragmentTransaction ft) {
        Fragment fragment = getFragmentByIndex(index);
        if (fragment != null) {
            ft.hide(fragment);
        }
    }

    /**
     * Looks a fragment up by its tag, so a fragment added earlier is reused instead of recreated.
     * Indexes outside 0..1, including -1, return null.
     */
    private Fragment getFragmentByIndex(int index) {
        if (index < 0 || index >= TAGS.length) {
            return null;
        }
        return manager.findFragmentByTag(TAGS[index]);
    }

    private void showFragment(int index, FragmentTransaction ft) {
        Fragment fragment = getFragmentByIndex(index);
        // A fragment is created only the first time its tab is shown. Afterwards it stays attached
        // and is only shown or hidden, so it keeps its state between tab switches.
        if (fragment == null) {
            switch (index) {
                case 0:
                    // Resets the shared static flag before a new singer fragment is built, so the
                    // singer list starts out not shown.
                    SearchSingersFragment.isSingersView = false; //没有显示歌手
                    SearchSingersFragment mSingersFragment = new SearchSingersFragment();
                    fragment = mSingersFragment;
                    break;
                case 1:
                    SearchSongsFragment mSongsFragment = new SearchSongsFragment();
                    fragment = mSongsFragment;
                    break;
                default:
                    break;
            }

            // Each new fragment gets an empty "name" argument.
            Bundle params = new Bundle();
            params.putString("name", "");
            fragment.setArguments(params);

            // Adds the fragment under its TAGS tag, which is what getFragmentByIndex uses to find
            // it on later switches.
            ft.add(R.id.search_container, fragment, TAGS[index]);
        } else {
            // An existing fragment is only made visible again.
            ft.show(fragment);
        }
    }


    /**
     * 焦点滚动开关
     */
    public void focustop(boolean state) {
        // Applies the same focusable, touch-focusable and clickable value to both header buttons.
        // Passing false takes them out of key navigation and clicks. It is driven by FocusTopBean
        // events through onMessageEvent.
        if (state) {
            linearlayout_2.setFocusable(true);
            linearlayout_4.setFocusable(true);
            linearlayout_2.setFocusableInTouchMode(true);
            linearlayout_4.setFocusableInTouchMode(true);
            linearlayout_2.setClickable(true);
            linearlayout_4.setClickable(true);
        } else {
            linearlayout_2.setFocusable(false);
            linearlayout_4.setFocusable(false);
            linearlayout_2.setFocusableInTouchMode(false);
            linearlayout_4.setFocusableInTouchMode(false);
            linearlayout_2.setClickable(false);
            linearlayout_4.setClickable(false);
        }
    }

    /**
     * Key labels and appended characters for channels other than "estar", indexed 0 to 25 from A
     * to Z.
     */
    private String[] pinyinArray = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"
            , "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Key labels and appended characters for the "estar" channel. There are 26 entries, indexed in
     * the same A-to-Z order as pinyinArray, so a key index must stay valid in both arrays.
     */
    private String[] zhuyingArray = {"\u311a","\u3105","\u3118","\u3109","\u3126","\u3108","\u310d","\u310f","I","\u3110","\u310e","\u310c","\u3107","\u310b","\u3121","\u3106","\u3111","\u3116","\u3115","\u310a","U","V","\u3128","\u3112","\u3129","\u3113"
    };

    /**
     * True only when MyUtil.getChannel() equals "estar". The equals call is made on the literal,
     * so a null channel gives false.
     */
    private boolean isEstarChannel(){
        if("estar".equals(MyUtil.getChannel())){
            return true;
        }
        return false;
    }

    private void initView() {
        linearlayout_2 =  findViewById(R. id.linearlayout_2);
        linearlayout_4 =  findViewById(R. id.linearlayout_4);
        search_singer =  findViewById(R.id.search_singer);
        search_song_title =  findViewById(R.id.search_song_title);
        search_container =  findViewById(R.id.search_container);
        // Sets where the down key moves from each tab: to the B key from the singer tab and to the
        // E key from the song tab.
        search_singer.setNextFocusDownId(R.id.t36_B);
        search_song_title.setNextFocusDownId(R.id.t36_E);

        t36_A =  findViewById(R.id.t36_A);
        t36_B =  findViewById(R.id.t36_B);
        t36_C =  findViewById(R.id.t36_C);
        t36_D =  findViewById(R.id.t36_D);
        t36_E =  findViewById(R.id.t36_E);
        t36_F =  findViewById(R.id.t36_F);
        t36_G =  findViewById(R.id.t36_G);
        t36_H =  findViewById(R.id.t36_H);
        t36_I =  findViewById(R.id.t36_I);
        t36_J =  findViewById(R.id.t36_J);
        t36_K =  findViewById(R.id.t36_K);
        t36_L =  findViewById(R.id.t36_L);
        t36_M =  findViewById(R.id.t36_M);
        t36_N =  findViewById(R.id.t36_N);
        t36_O =  findViewById(R.id.t36_O);
        t36_P =  findViewById(R.id.t36_P);
        t36_Q =  findViewById(R.id.t36_Q);
        t36_R =  findViewById(R.id.t36_R);
        t36_S =  findViewById(R.id.t36_S);
        t36_T =  findViewById(R.id.t36_T);
        t36_U =  findViewById(R.id.t36_U);
        t36_V =  findViewById(R.id.t36_V);
        t36_W =  findViewById(R.id.t36_W);
        t36_X =  findViewById(R.id.t36_X);
        t36_Y =  findViewById(R.id.t36_Y);
        t36_Z =  findViewById(R.id.t36_Z);

        t36_0 =  findViewById(R.id.t36_0);
        t36_1 =  findViewById(R.id.t36_1);
        t36_2 =  findViewById(R.id.t36_2);
        t36_3 =  findViewById(R.id.t36_3);
        t36_4 =  findViewById(R.id.t36_4);
        t36_5 =  findViewById(R.id.t36_5);
        t36_6 =  findViewById(R.id.t36_6);
        t36_7 =  findViewById(R.id.t36_7);
        t36_8 =  findViewById(R.id.t36_8);
        t36_9 =  findViewById(R.id.t36_9);

        // Must run after all 26 letter views are found, since it sets text on each of them.
        initKeyViewText();

        t36_content =  findViewById(R.id.t36_content);
        t36_shanchu =  findViewById(R.id.t36_shanchu);
        t36_qingkong =  findViewById(R.id.t36_qingkong);
        text2 =  findViewById(R.id.text2);
        t36_scancode =  findViewById(R.id.t36_scancode);
        denglu_text =  findViewById(R.id.denglu_text);
        denglu_img =  findViewById(R.id.denglu_img);



        // When linearlayout_2 gains focus, its left-key target is pointed at whichever tab is
        // active, so moving left returns to the current tab.
        linearlayout_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(currentSearchType == 0){
                        linearlayout_2.setNextFocusLeftId(R.id.search_singer);
                    }else{
                        linearlayout_2.setNextFocusLeftId(R.id.search_song_title);
                    }
                }
            }
        });
    }

    /**
     * Labels the letter keys from the same array the click handler appends from, so the text shown
     * on a key always equals the text it inserts.
     */
    private void initKeyViewText(){
        if(isEstarChannel()){
            t36_A.setText(zhuyingArray[0]);
            t36_B.setText(zhuyingArray[1]);
            t36_C.setText(zhuyingArray[2]);
            t36_D.setText(zhuyingArray[3]);
            t36_E.setText(zhuyingArray[4]);
            t36_F.setText(zhuyingArray[5]);
            t36_G.setText(zhuyingArray[6]);
            t36_H.setText(zhuyingArray[7]);
            t36_I.setText(zhuyingArray[8]);
            t36_J.setText(zhuyingArray[9]);
            t36_K.setText(zhuyingArray[10]);
            t36_L.setText(zhuyingArray[11]);
            t36_M.setText(zhuyingArray[12]);
            t36_N.setText(zhuyingArray[13]);
            t36_O.setText(zhuyingArray[14]);
            t36_P.setText(zhuyingArray[15]);
            t36_Q.setText(zhuyingArray[16]);
            t36_R.setText(zhuyingArray[17]);
            t36_S.setText(zhuyingArray[18]);
            t36_T.setText(zhuyingArray[19]);
            t36_U.setText(zhuyingArray[20]);
            t36_V.setText(zhuyingArray[21]);
            t36_W.setText(zhuyingArray[22]);
            t36_X.setText(zhuyingArray[23]);
            t36_Y.setText(zhuyingArray[24]);
            t36_Z.setText(zhuyingArray[25]);
        }else{
            t36_A.setText(pinyinArray[0]);
            t36_B.setText(pinyinArray[1]);
            t36_C.setText(pinyinArray[2]);
            t36_D.setText(pinyinArray[3]);
            t36_E.setText(pinyinArray[4]);
            t36_F.setText(pinyinArray[5]);
            t36_G.setText(pinyinArray[6]);
            t36_H.setText(pinyinArray[7]);
            t36_I.setText(pinyinArray[8]);
            t36_J.setText(pinyinArray[9]);
            t36_K.setText(pinyinArray[10]);
            t36_L.setText(pinyinArray[11]);
            t36_M.setText(pinyinArray[12]);
            t36_N.setText(pinyinArray[13]);
            t36_O.setText(pinyinArray[14]);
            t36_P.setText(pinyinArray[15]);
            t36_Q.setText(pinyinArray[16]);
            t36_R.setText(pinyinArray[17]);
            t36_S.setText(pinyinArray[18]);
            t36_T.setText(pinyinArray[19]);
            t36_U.setText(pinyinArray[20]);
            t36_V.setText(pinyinArray[21]);
            t36_W.setText(pinyinArray[22]);
            t36_X.setText(pinyinArray[23]);
            t36_Y.setText(pinyinArray[24]);
            t36_Z.setText(pinyinArray[25]);
        }
    }

    /**
     * Routes all keys, the delete, clear and scan buttons, the two tabs and the two header buttons
     * to onClick.
     */
    private void initListener() {
        linearlayout_2.setOnClickListener(this);
        linearlayout_4.setOnClickListener(this);

        t36_A.setOnClickListener(this);
        t36_B.setOnClickListener(this);
        t36_C.setOnClickListener(this);
        t36_D.setOnClickListener(this);
        t36_E.setOnClickListener(this);
        t36_F.setOnClickListener(this);
        t36_G.setOnClickListener(this);
        t36_H.setOnClickListener(this);
        t36_I.setOnClickListener(this);
        t36_J.setOnClickListener(this);
        t36_K.setOnClickListener(this);
        t36_L.setOnClickListener(this);
        t36_M.setOnClickListener(this);
        t36_N.setOnClickListener(this);
        t36_O.setOnClickListener(this);
        t36_P.setOnClickListener(this);
        t36_Q.setOnClickListener(this);
        t36_R.setOnClickListener(this);
        t36_S.setOnClickListener(this);
        t36_T.setOnClickListener(this);
        t36_U.setOnClickListener(this);
        t36_V.setOnClickListener(this);
        t36_W.setOnClickListener(this);
        t36_X.setOnClickListener(this);
        t36_Y.setOnClickListener(this);
        t36_Z.setOnClickListener(this);

        t36_0.setOnClickListener(this);
        t36_1.setOnClickListener(this);
        t36_2.setOnClickListener(this);
        t36_3.setOnClickListener(this);
        t36_4.setOnClickListener(this);
        t36_5.setOnClickListener(this);
        t36_6.setOnClickListener(this);
        t36_7.setOnClickListener(this);
        t36_8.setOnClickListener(this);
        t36_9.setOnClickListener(this);

        t36_shanchu.setOnClickListener(this);
        t36_qingkong.setOnClickListener(this);
        t36_scancode.setOnClickListener(this);

        search_singer.setOnClickListener(this);
        search_song_title.setOnClickListener(this);

        // Every change to t36_content passes through here. This is where textContent is kept in
        // step and where search requests are posted.
        t36_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the view's full text rather than the CharSequence slice, so textContent
                // always holds the complete query.
                textContent = t36_content.getText().toString();
                // An empty query with an empty SearchSingersFragment.type counts as a reset.
                // SearchSingerContentBean2(false) is always posted, and on the song tab an empty
                // SearchSingerContentBean is posted first so song results are cleared too.
                if (TextUtils.isEmpty(textContent) && TextUtils.isEmpty(SearchSingersFragment.type)) {
                    Log.i("showSingersImg","SearchSingerContentBean2_post1");
                    if (currentSearchType == 1) {
                        EventBus.getDefault().post(new SearchSingerContentBean("", ""));
                    }
                    EventBus.getDefault().post(new SearchSingerContentBean2(false));
                } else {
                    // Otherwise the full query is posted together with the singer type. For
                    // example, typing L then D posts "L" and then "LD".
                    EventBus.getDefault().post(new SearchSingerContentBean(textContent,SearchSingersFragment.type));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        });

        // Focusing a tab selects it, so moving across the tabs with the remote switches the
        // results without a click.
        search_singer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    selectSearchSinger();
                } else {
                    // On losing focus the active tab keeps the color35 color, so it stays marked
                    // while focus is elsewhere.
                    if (currentSearchType == 0){
                        search_singer.setTextColor(ContextCompat.getColor(SearchActivity.this,R.color.color35));
                    }
                }
            }
        });
        search_song_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    selectSearchSongName();
                } else {
                    if (currentSearchType == 1){
                        search_song_title.setTextColor(ContextCompat.getColor(SearchActivity.this,R.color.color35));
                    }
                }
            }
        });
    }

    /**
     * Switches to the singer tab. It clears the query, sets the hint and tab styling, shows
     * fragment 0 and sets currentSearchType to 0.
     */
    private void selectSearchSinger() {
        // Clearing here fires the watcher, so the previous tab's query is not carried over.
        t36_content.setText("");
        t36_content.setHint("例： 要搜刘德华输入LDH");

        search_singer.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
        search_song_title.setTextColor(ContextCompat.getColor(this,R.color.color16));

        search_singer.getPaint().setFakeBoldText(true);
        search_song_title.getPaint().setFakeBoldText(false);
        // selectTab is a no-op if the singer tab is already shown, so focus events that repeat
        // this call only redo the text and styling.
        selectTab(0);
        currentSearchType = 0;
        currentSearchSingerType = 0;
        // If the singer list is not showing, SearchSingerContentBean2(false) is posted; if it is
        // showing, focus is moved to the F key instead.
        if(SearchSingersFragment.isSingersView == false){
            Log.i("showSingersImg","SearchSingerContentBean2_post2");
            EventBus.getDefault().post(new SearchSingerContentBean2(false));
        }else{
            t36_F.requestFocus();
        }
    }

    /**
     * Switches to the song tab. It clears the query, sets the hint and styling, shows fragment 1
     * and sets currentSearchType to 1.
     */
    private void selectSearchSongName() {
        t36_content.setText("");
        t36_content.setHint("例： 要搜红豆输入HD");

        // Here the tab is switched before the colors change, the reverse of the order in
        // selectSearchSinger.
        selectTab(1);
        search_singer.setTextColor(ContextCompat.getColor(this,R.color.color16));
        search_song_title.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));

        search_song_title.getPaint().setFakeBoldText(true);
        search_singer.getPaint().setFakeBoldText(false);
        Log.i("showSingersImg","SearchSingerContentBean2_post3");
        // Always posted on entering the song tab, whatever the state of the singer view.
        EventBus.getDefault().post(new SearchSingerContentBean2(false));
        // Set last, so the watcher call triggered by setText("") above still sees the previous
        // search type.
        currentSearchType = 1;
    }

    /**
     * Turns a FocusTopBean event into focustop with the bean's flag.
     */
    @Subscribe
    public void onMessageEvent(FocusTopBean focusTopBean) {
        focustop(focusTopBean.isaBoolean());
    }

    /**
     * Dismisses the shared login dialog only if it exists and is showing. Any exception from
     * dismissing is caught and printed so the event does not crash the screen.
     */
    @Subscribe
    @Override
    public void onEvent(EventCloseDialog eventCloseDialog) {
        try {
            if (MyUtil.LoginDialog != null && MyUtil.LoginDialog.isShowing()) {
                MyUtil.LoginDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Subscribed, but the body does nothing on this event.
     */
    @Subscribe
    public void onEvent(EventLoginIn eventLoginIn) {

    }

    @Subscribe
    public void onEvent(EventFavSongChange eventFavSongChange) {

    }

    @Subscribe
    public void onEvent(EventPlayedSongChange eventPlayedSongChange) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
        ToastUtils.cancelshow();
        BackstageUtil.removeMap(getLocalClassName());
    }

    /**
     * Refreshes the play-list count whenever the song list changes.
     */
    @Subscribe
    public void onEvent(EventSongChange event) {
        update();
    }


    /**
     * Shows the play-list size in text2 and caps the display at "99+". For example, a size of 0
     * shows "0", 42 shows "42" and 150 shows "99+". Exceptions from reading the list are caught
     * and printed, which leaves the old text in place.
     */
    public void update() {
        if (text2 != null) {
            try {
                int pso = PlayLIstController.getPlaySongList().size();
                if (pso == 0) {
                    text2.setText(pso + "");
                } else if (pso > 99) {
                    text2.setText("99+");
                } else {
                    text2.setText(pso + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates the login entry from a PackageInformationBean event with the same sizes and margins
     * as onResume. A user shows the phone and a 21dp icon; no user shows the login string and a
     * 16dp icon.
     */
    @Subscribe
    public void onEvent(PackageInformationBean event) {
        if(event.getUser()!=null){
            PackageInformationBean.UserBean user = event.getUser();
            denglu_text.setText(user.getPhone());
            ViewGroup.LayoutParams ps = denglu_img.getLayoutParams();
            ps.width = FontDisplayUtil.dip2px(SearchActivity.this,21);
            ps.height = FontDisplayUtil.dip2px(SearchActivity.this,21);
            denglu_img.setLayoutParams(ps);
            Glide.with(this)
                    .load(R.drawable.kuaichang_gerenzhongxing_1)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this,21),FontDisplayUtil.dip2px(this,21)).placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(denglu_img);
            CrashManager.setMargins(denglu_text,FontDisplayUtil.dip2px(SearchActivity.this,2),0,FontDisplayUtil.dip2px(SearchActivity.this,5),0);
        }else{
            // The no-user branch restores the logged-out label, icon size and margins.
            denglu_text.setText(R.string.denglu_1);
            ViewGroup.LayoutParams ps = denglu_img.getLayoutParams();
            ps.width = FontDisplayUtil.dip2px(SearchActivity.this,16);
            ps.height = FontDisplayUtil.dip2px(SearchActivity.this,16);
            denglu_img.setLayoutParams(ps);
            CrashManager.setMargins(denglu_text,FontDisplayUtil.dip2px(SearchActivity.this,4),0,0,0);
            Glide.with(this)
                    .load(R.drawable.kuaichang_gerenzhongxing)
                    .apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(this,16),FontDisplayUtil.dip2px(this,16)).placeholder(R.drawable.bg_shape_default))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(denglu_img);
            denglu_img.setImageResource(R.drawable.kuaichang_gerenzhongxing);
        }
    }

    /**
     * A back key release on an active search first clears it and consumes the event; only a back
     * key release with nothing to clear reaches the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // On the singer tab the back key only acts while the singer list is showing. It hides
            // the list, clears the query, posts SearchSingerContentBean2(false) and returns focus
            // to the F key.
            if(currentSearchType == 0){
                if(SearchSingersFragment.isSingersView){
                    t36_content.setText("");
                    SearchSingersFragment.isSingersView = false;
                    Log.i("showSingersImg","SearchSingerContentBean2_post4");
                    EventBus.getDefault().post(new SearchSingerContentBean2(false));
                    t36_F.requestFocus();
                    // The toast tells the user to press back once more to leave the page;
                    // returning true stops this press from closing the activity.
                    ToastUtils.show("再按一次返回键退出当前页面");
                    return true;
                }
            }else if(currentSearchType == 1){
                // On the song tab the back key only acts while a query is present. It clears the
                // query, posts an empty search and returns focus to the F key.
                if(!TextUtils.isEmpty(textContent)){
                    t36_content.setText("");
                    EventBus.getDefault().post(new SearchSingerContentBean("",""));
                    t36_F.requestFocus();
                    ToastUtils.show("再按一次返回键退出当前页面");
                    return true;
                }
            }

        }
        // Any other key, or a back release with nothing to clear, gets the default handling.
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Marks this screen as in the background (0) under the key onResume sets to 1.
        BackstageUtil.putMap(getLocalClassName(), 0);
        // Waits 200 ms before checking, so a screen that resumes in that time is already marked 1
        // and playback is not paused when the user only moves between screens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If every tracked screen is in the background, posts EventSongPlay(false) and
                // sets the flag that makes onResume post the matching resume.
                if (BackstageUtil.isAllBackstage()) {
                    EventBus.getDefault().post(new EventSongPlay(false));
                    BackstageUtil.hasPostBackstage = true;
                }
            }
        }, 200);
    }
}
