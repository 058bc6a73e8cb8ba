/*
 * Builds one tab page of a TV-style home screen as a vertical grid of horizontal rows, filled from
 * a bundled JSON asset that a worker thread parses and hands to the UI thread through a Handler.
 * For one fixed tab code the grid also gets two inflated header views: a spacer and a six-poster
 * panel whose tiles load remote images and open SongListviewActivity with fixed extras. Calls must
 * follow the fragment lifecycle: onAttach sets the listener, activity and handler; onCreate reads
 * position and tab code; onCreateView inflates once and builds the grid; fetchData then starts the
 * loader. Scroll and selection callbacks send show/hide-title Uris to the host and pause Glide
 * while the grid scrolls.
 */
package com.github.dalveto.demo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.activity.SongListviewActivity;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.bean.Content;
import com.github.dalveto.bean.Footer;
import com.github.dalveto.content.ContentPresenterSelector;
import com.github.dalveto.presenter.TypeFilmFourContentPresenter;
import com.github.dalveto.presenter.TypeSevenContentPresenter3;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.utils.LocalJsonResolutionUtil;
import com.github.dalveto.widgets.ImgConstraintLayout;
import com.github.dalveto.widgets.TabVerticalGridView;

import java.util.List;

import lptv.http.HttpOKUrl;
import lptv.view.scrollview.ObservableScrollView;

public class ContentNewFragment extends BaseLazyLoadFragment {
    private static final String TAG = "ContentNewFragment";
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String BUNDLE_KEY_POSITION = "bundleKeyPosition";
    private static final String BUNDLE_KEY_TAB_CODE = "bundleKeyTabCode";
    /**
     * Bundle key under which the loader thread puts the parsed Content for MyHandler to read.
     */
    private static final String MSG_BUNDLE_KEY_ADD_ITEM = "msgBundleKeyItem";
    private static final int MSG_ADD_ITEM = 100;
    private static final int MSG_REMOVE_LOADING = 101;

    /**
     * Poster tiles of the header panel; they stay null unless the tab code matches the header
     * code, which is why later uses null-check header_ImgLayout1.
     */
    ImgConstraintLayout header_ImgLayout1;
    ImgConstraintLayout header_ImgLayout2;
    ImgConstraintLayout header_ImgLayout3;
    ImgConstraintLayout header_ImgLayout4;
    ImgConstraintLayout header_ImgLayout5;
    ImgConstraintLayout header_ImgLayout6;

    /**
     * Holds the rows (ListRow objects and an optional Footer); ContentPresenterSelector chooses
     * the presenter for each item.
     */
    private ArrayObjectAdapter mAdapter;
    private TabVerticalGridView mVerticalGridView;
    private Handler mHandler;
    private OnFragmentInteractionListener mListener;
    /**
     * The same host object as mListener, cast to MainActivity; it supplies the tab strip and the
     * group view.
     */
    private MainActivity mActivity;
    /**
     * Cached so that a recreated view reuses the same inflated tree and initView/initListener run
     * only once per fragment instance.
     */
    private View mRootView;
    //用于定位位置
    private int mCurrentTabPosition;
    //用于定位栏目
    private String mCurrentTabCode;
    //是否显示了头部
    private boolean isShowingHeader = false;
    private ObservableScrollView observablescrollview;

    /**
     * Stores position and tab code in the arguments Bundle so they survive fragment recreation;
     * onCreate reads them back.
     */
    public static ContentNewFragment newInstance(int position, String tabCode) {
        Log.e(TAG+" pos:"+position,"new Instance status: " + position + " tab:" + tabCode);
        ContentNewFragment fragment = new ContentNewFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_POSITION, position);
        args.putString(BUNDLE_KEY_TAB_CODE, tabCode);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener and also be a MainActivity, since
        // both casts are applied to the same context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            mActivity = (MainActivity) context;
            // Built with the no-argument Handler constructor on the main thread, so it binds to
            // the main Looper and handleMessage runs on the UI thread.
            mHandler = new MyHandler();
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG+" pos:","onCreate: ");

        // Without arguments, position stays 0 and the tab code stays null, so the loader thread
        // skips parsing.
        if (getArguments() == null) {
            return;
        }
        mCurrentTabPosition = getArguments().getInt(BUNDLE_KEY_POSITION);
        mCurrentTabCode = getArguments().getString(BUNDLE_KEY_TAB_CODE);
        Log.e(TAG+" pos:"+mCurrentTabPosition,  " tabCode: " + mCurrentTabCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(TAG+" pos:","onCreateView: ");

        // Inflation happens only the first time; later calls return the cached root.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_content, container, false);
            initView();
            initListener();

            // Starts the grid at its first content position (1 when the header is shown, otherwise
            // 0).
            scrollToTop();
        }
        return mRootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void initView() {
        mVerticalGridView = mRootView.findViewById(R.id.hg_content);
        // Links the grid to the activity's tab strip so the grid can show or hide it.
        mVerticalGridView.setTabView(mActivity.getHorizontalGridView());
        observablescrollview = mRootView.findViewById(R.id.observablescrollview);

        mVerticalGridView.setGroup(mActivity.getGroup());
        ContentPresenterSelector selector = new ContentPresenterSelector();
        mAdapter = new ArrayObjectAdapter(selector);
        initHeaderView();
        // ItemBridgeAdapter wraps mAdapter, so rows added later through addWithTryCatch show up in
        // the grid without another setAdapter call.
        ItemBridgeAdapter adapter = new ItemBridgeAdapter(mAdapter);
        mVerticalGridView.setAdapter(adapter);

        observablescrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
             public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.e("scrollView:","X: "+x+"  Y: "+y+"  oldx: "+oldx+"  oldy: "+oldy);
                // Any scroll offset at or above the top shows the title; any offset below it hides
                // it. Example: y=0 sends "uriShowTitle", y=12 sends "uriHideTitle".
                if(y<=0) {
                    mListener.onFragmentInteraction(Uri.parse("uriShowTitle"));
                }else{
                    mListener.onFragmentInteraction(Uri.parse("uriHideTitle"));
                }
            }
        });
    }

    private void initListener() {
        // Both listeners are removed again in onDestroy.
        mVerticalGridView.addOnScrollListener(onScrollListener);
        mVerticalGridView.addOnChildViewHolderSelectedListener(onSelectedListener);
    }

    private void initHeaderView() {
        // 显示头部
        if (!"50e4dfe685a84f929ba08952d6081877".equals(mCurrentTabCode)) {
            return;
        }
        // Two headers are added in order, a spacer and then the poster panel; in header mode
        // scrollToTop targets position 1.
        isShowingHeader = true;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.fragment_insert_place, null);
        mVerticalGridView.addHeaderView(view);
        view = inflater.inflate(R.layout.fragment_insert_header, null);
        mVerticalGridView.addHeaderView(view);
        mVerticalGridView.setShowHeaderStatus(true);
        // At this point view refers to the panel, not the spacer, so images and listeners are
        // bound to the panel.
        initHeaderViewImage(view);
        initHeaderViewEvent(view);
    }

    private void initHeaderViewEvent(View headerView) {
        header_ImgLayout1 = headerView.findViewById(R.id.img_constain_layout_01);
        header_ImgLayout2 = headerView.findViewById(R.id.img_constain_layout_02);
        header_ImgLayout3 = headerView.findViewById(R.id.img_constain_layout_03);
        header_ImgLayout4 = headerView.findViewById(R.id.img_constain_layout_04);
        header_ImgLayout5 = headerView.findViewById(R.id.img_constain_layout_05);
        header_ImgLayout6 = headerView.findViewById(R.id.img_constain_layout_06);
        // Only tiles 1 to 4 send Up focus to the tab strip; tiles 5 and 6 use the default focus
        // search.
        header_ImgLayout1.setNextFocusUpId(mActivity.getHorizontalGridView().getId());
        header_ImgLayout2.setNextFocusUpId(mActivity.getHorizontalGridView().getId());
        header_ImgLayout3.setNextFocusUpId(mActivity.getHorizontalGridView().getId());
        header_ImgLayout4.setNextFocusUpId(mActivity.getHorizontalGridView().getId());

        // If the asset can't be read, the method returns here, before any click or focus listener
        // is attached, so the six tiles then do nothing when clicked.
        String json = LocalJsonResolutionUtil.getJson(getContext(), "FeHelper.json");
        if (json == null) {
            return;
        }
        ContentNew cn = LocalJsonResolutionUtil.JsonToObject(json, ContentNew.class);
        if (cn != null && cn.getCode() == 200) {
            cn.getData();
        }

        // Each tile opens SongListviewActivity with its own fixed id, the same contentCode string,
        // and a "url1" image named after its poster with a "_2" suffix. Example: tile 1 shows
        // g_01.png and passes g_01_2.png.
        header_ImgLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SongListviewActivity.class).putExtra("id", 1284).putExtra("contentCode", "综艺").putExtra("url1", HttpOKUrl.IMG_URL + "g_01_2.png"));
            }
        });
        // Focus scales the tile up to 1.04 and losing focus scales it back to 1; translationZ is 1
        // in both states. The same handler is repeated for all six tiles.
        header_ImgLayout1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    ViewCompat.animate(v).scaleX(1.04f).scaleY(1.04f).translationZ(1f).start();}else {
                    ViewCompat.animate(v).scaleX(1f).scaleY(1f).translationZ(1f).start();
                }
            }
        });

        header_ImgLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SongListviewActivity.class).putExtra("id", 1261).putExtra("contentCode","综艺").putExtra("url1",HttpOKUrl.IMG_URL+"g_02_2.png"));
            }
        });
        header_ImgLayout2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    ViewCompat.animate(v).scaleX(1.04f).scaleY(1.04f).translationZ(1f).start();}else {
                    ViewCompat.animate(v).scaleX(1f).scaleY(1f).translationZ(1f).start();
                }
            }
        });
        header_ImgLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SongListviewActivity.class).putExtra("id", 252).putExtra("contentCode","综艺").putExtra("url1",HttpOKUrl.IMG_URL+"g_03_2.png"));
            }
        });
        header_ImgLayout3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    ViewCompat.animate(v).scaleX(1.04f).scaleY(1.04f).translationZ(1f).start();}else {
                    ViewCompat.animate(v).scaleX(1f).scaleY(1f).translationZ(1f).start();
                }
            }
        });
        header_ImgLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SongListviewActivity.class).putExtra("id", 111).putExtra("contentCode", "综艺").putExtra("url1", HttpOKUrl.IMG_URL+"g_04_2.png"));
            }
        });
        header_ImgLayout4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    ViewCompat.animate(v).scaleX(1.04f).scaleY(1.04f).translationZ(1f).start();}else {
                    ViewCompat.animate(v).scaleX(1f).scaleY(1f).translationZ(1f).start();
                }
            }
        });
        header_ImgLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SongListviewActivity.class).putExtra("id", 1015).putExtra("contentCode", "综艺").putExtra("url1", HttpOKUrl.IMG_URL+"g_05_2.png"));

            }
        });
        header_ImgLayout5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    ViewCompat.animate(v).scaleX(1.04f).scaleY(1.04f).translationZ(1f).start();}else {
                    ViewCompat.animate(v).scaleX(1f).scaleY(1f).translationZ(1f).start();
                }
            }
        });
        header_ImgLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SongListviewActivity.class).putExtra("id", 177).putExtra("contentCode", "综艺").putExtra("url1", HttpOKUrl.IMG_URL+"g_06_2.png"));
            }
        });
        header_ImgLayout6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    ViewCompat.animate(v).scaleX(1.04f).scaleY(1.04f).translationZ(1f).start();}else {
                    ViewCompat.animate(v).scaleX(1f).scaleY(1f).translationZ(1f).start();
                }
            }
        });
    }

    /**
     * Each poster loads from HttpOKUrl.IMG_URL plus g_0N.png and is center-cropped to a dp size
     * converted to pixels: tiles 1 and 4 use 198x287 dp, the others 199x136 dp.
     * DiskCacheStrategy.NONE keeps these images out of Glide's disk cache, so a later load fetches
     * them again unless they are still in memory.
     */
    private void initHeaderViewImage(View headerView) {
        ImageView imageView1 = headerView.findViewById(R.id.iv_type_header_poster_01);
        ImageView imageView2 = headerView.findViewById(R.id.iv_type_header_poster_02);
        ImageView imageView3 = headerView.findViewById(R.id.iv_type_header_poster_03);
        ImageView imageView4 = headerView.findViewById(R.id.iv_type_header_poster_04);
        ImageView imageView5 = headerView.findViewById(R.id.iv_type_header_poster_05);
        ImageView imageView6 = headerView.findViewById(R.id.iv_type_header_poster_06);

        Glide.with(getContext()).load(HttpOKUrl.IMG_URL + "g_01.png").apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(getContext(), 198), FontDisplayUtil.dip2px(getContext(), 287)).placeholder(R.drawable.bg_shape_default))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView1);
        Glide.with(getContext()).load(HttpOKUrl.IMG_URL + "g_02.png").apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(getContext(), 199), FontDisplayUtil.dip2px(getContext(), 136)).placeholder(R.drawable.bg_shape_default))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView2);
        Glide.with(getContext()).load(HttpOKUrl.IMG_URL + "g_03.png").apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(getContext(), 199), FontDisplayUtil.dip2px(getContext(), 136)).placeholder(R.drawable.bg_shape_default))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView3);
        Glide.with(getContext()).load(HttpOKUrl.IMG_URL + "g_04.png").apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(getContext(), 198), FontDisplayUtil.dip2px(getContext(), 287)).placeholder(R.drawable.bg_shape_default))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView4);
        Glide.with(getContext()).load(HttpOKUrl.IMG_URL + "g_05.png").apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(getContext(), 199), FontDisplayUtil.dip2px(getContext(), 136)).placeholder(R.drawable.bg_shape_default))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView5);
        Glide.with(getContext()).load(HttpOKUrl.IMG_URL + "g_06.png").apply(new RequestOptions().centerCrop().override(FontDisplayUtil.dip2px(getContext(), 199), FontDisplayUtil.dip2px(getContext(), 136)).placeholder(R.drawable.bg_shape_default))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView6);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupts the loader, then removeCallbacksAndMessages(null) drops every pending
        // message, so no rows are added after destroy.
        thread.interrupt();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mVerticalGridView != null) {
            mVerticalGridView.removeOnScrollListener(onScrollListener);
            mVerticalGridView.removeOnChildViewHolderSelectedListener(onSelectedListener);
        }
    }

    /**
     * When the tab is hidden, the outer scroll view and the grid go back to the top and the first
     * poster tile takes focus, so the page starts from the top when shown again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG,"setUserVisibleHint mCurrentTabPosition: "+mCurrentTabPosition+" isVisibleToUser:"+isVisibleToUser);
        if (!isVisibleToUser) {
            if(observablescrollview != null)
                observablescrollview.smoothScrollTo(0,0);
            scrollToTop();
            if(header_ImgLayout1!= null)
                header_ImgLayout1.requestFocus();
        }
    }



    @Override
    public void fetchData() {
        Log.e(TAG,"fetchData +++++");
        loadData();
    }

    /**
     * The grid stays invisible until MyHandler has added the rows. Because thread is a single
     * Thread field and a Thread can be started only once, this may run only once per fragment
     * instance.
     */
    private void loadData() {
        mVerticalGridView.setVisibility(View.INVISIBLE);
        thread.start();
    }

    /**
     * Runs off the main thread: it reads WatchTvNew.json, parses it into Content and passes it to
     * MyHandler as a Parcelable in the message bundle. A null activity or unreadable JSON returns
     * without a message, which leaves the grid invisible.
     */
    private final Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            if (mCurrentTabCode == null) {
                mHandler.sendEmptyMessage(MSG_REMOVE_LOADING);
                return;
            }
            FragmentActivity activity = getActivity();
            if(activity == null)
                return;
            String json = LocalJsonResolutionUtil.getJson(activity, "WatchTvNew.json");
            if(json == null)
                return;
            Content content = LocalJsonResolutionUtil.JsonToObject(json,Content.class);
            // Message.obtain takes a message from the global pool instead of allocating a new one.
            Message msg = Message.obtain();
            msg.what = MSG_ADD_ITEM;
            Bundle bundle = new Bundle();
            bundle.putParcelable(MSG_BUNDLE_KEY_ADD_ITEM,content);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    });

    /**
     * 数据解析之后
     * 发送消息给UI线程，去更新列表
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        /**
         * Adds one row for each DataBean in list order, then appends a footer unless the first
         * entry's title is a specific string, and finally reveals the grid. A null Content leaves
         * the grid invisible.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ADD_ITEM) {
                Bundle bundle = msg.getData();
                Content content = bundle.getParcelable(MSG_BUNDLE_KEY_ADD_ITEM);
                if (content != null) {
                    List<Content.DataBean> list = content.getData();
                    for (int i = 0; i < list.size(); i++) {
                        Content.DataBean dataBean = list.get(i);
                        addItem(dataBean);
                    }
                    if(!"K歌".equals(list.get(0).getTitle()))
                        addFooter();
                    mVerticalGridView.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /**
     * Does nothing before the view exists, so setUserVisibleHint can call it early. It also makes
     * the activity's group view visible again if something hid it.
     */
    private void scrollToTop() {
        if (mVerticalGridView != null) {
            if (isShowingHeader) {
                mVerticalGridView.scrollToPosition(1);
            } else {
                mVerticalGridView.scrollToPosition(0);
            }
            if (mActivity.getGroup() != null) {
                if(mActivity.getGroup().getVisibility() != View.VISIBLE) {
                    mActivity.getGroup().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 往适配器添加数据
     * @param dataBean Content#DataBean 数据源
     */
    private void addItem(Content.DataBean dataBean) {
        // contentCode 101 builds a row with TypeSevenContentPresenter3 and 102 one with
        // TypeFilmFourContentPresenter; any other code, or null widgets, adds no row. A header
        // title is used only when getShowTitle() is true. Example: code 102 with showTitle false
        // adds a ListRow with a null HeaderItem.
        int type = dataBean.getContentCode();
        switch (type) {
            case 101:
                ArrayObjectAdapter typeSevenAdapter = new ArrayObjectAdapter(new TypeSevenContentPresenter3());
                List<Content.DataBean.WidgetsBean> TypeSevenList = dataBean.getWidgets();
                if(TypeSevenList == null)
                    return;
                typeSevenAdapter.addAll(0, TypeSevenList);
                HeaderItem typeSevenItem = dataBean.getShowTitle() ? new HeaderItem(getDataTitle(dataBean.getTitle())) : null;
                addWithTryCatch(new ListRow(typeSevenItem, typeSevenAdapter));
                // Sets the same 15 dp row spacing again for each row added.
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity, 15));
                break;
            case 102:
                ArrayObjectAdapter typeSixAdapter = new ArrayObjectAdapter(new TypeFilmFourContentPresenter());
                List<Content.DataBean.WidgetsBean> TypeFilmFour = dataBean.getWidgets();
                if(TypeFilmFour == null)
                    return;
                typeSixAdapter.addAll(0, TypeFilmFour);
                HeaderItem typeSixItem = dataBean.getShowTitle() ? new HeaderItem(getDataTitle(dataBean.getTitle())) : null;
                addWithTryCatch(new ListRow(typeSixItem, typeSixAdapter));
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity, 15));
                break;
        }
    }
    /**
     * Maps known title strings to string resources; any other title is returned unchanged. The
     * title must not be null, since a switch on a null String throws NullPointerException.
     */
    public String getDataTitle(String dataBeanTitle){
        switch (dataBeanTitle) {
            case "戏曲":
                dataBeanTitle= getResources().getString(R.string.denglu_27);
                break;
            case "经典红歌汇":
                dataBeanTitle= getResources().getString(R.string.denglu_49);
                break;
            case "国粹流芳":
                dataBeanTitle= getResources().getString(R.string.denglu_48);
                break;
            case "广场热舞":
                dataBeanTitle= getResources().getString(R.string.denglu_50);
                break;
            case "影视金曲":
                dataBeanTitle= getResources().getString(R.string.denglu_25);
                break;
            case "火爆专辑":
                dataBeanTitle= getResources().getString(R.string.denglu_26);
                break;
            case "童年记忆":
                dataBeanTitle= getResources().getString(R.string.denglu_47);
                break;
            case "精品回顾":
                dataBeanTitle= getResources().getString(R.string.denglu_46);
                break;
            case "经典重温":
                dataBeanTitle= getResources().getString(R.string.denglu_45);
                break;
            // This case falls through into default, which only breaks, so the result is still the
            // resource string.
            case"绵绵情歌":
                dataBeanTitle= getResources().getString(R.string.denglu_24);
            default:
                break;
        }return dataBeanTitle;
    }
    /**
     * 添加footer
     */
    private void addFooter() {
        // Added through the same guarded path as rows, so it is dropped if the grid is computing
        // layout at that moment.
        Footer footer = new Footer();
        addWithTryCatch(footer);
    }
    /**
     * 当前选中的条目变更的时候
     */
    private final OnChildViewHolderSelectedListener onSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                                              int position, int subposition) {
            // Up at position 0 or 1 scrolls the outer scroll view to the top and sets flag; Down
            // onto position 1 hides the title. Example: landing on position 0 by pressing Up only
            // scrolls to the top, while landing there any other way also scrolls to the top and
            // focuses the first tile.
            super.onChildViewHolderSelected(parent, child, position, subposition);
            Log.e(TAG,"onChildViewHolderSelected: position "+position+" subposition "+subposition);
            if (mVerticalGridView == null){
                return;
            }
            Log.e(TAG,"onChildViewHolderSelected: 　"+"isPressUp:"+mVerticalGridView.isPressUp()+" isPressDown:"+mVerticalGridView.isPressDown());
            boolean flag = false;
            if (mVerticalGridView.isPressUp() && position <=1) {
                flag = true;
                observablescrollview.smoothScrollTo(0,0);
            }
            else if(mVerticalGridView.isPressDown() && position ==1){
                mListener.onFragmentInteraction(Uri.parse("uriHideTitle"));
            }

          if(position == 0 && subposition == 0 && !flag){
                observablescrollview.smoothScrollTo(0,0);
                if(header_ImgLayout1 != null){
                    header_ImgLayout1.requestFocus();
                }
          }
        }
    };

    /**
     * 显示和隐藏TabView
     */
    private void updateTabViewStatus() {
        // The tab strip stays visible only while the selection is within the top rows: positions 0
        // and 1 in header mode, position 0 otherwise. Example: in header mode, selecting position
        // 2 hides it.
        if (isShowingHeader) {
            if (mVerticalGridView.getSelectedPosition() > 1) {
                mVerticalGridView.setTabViewVisibility(false);
            } else {
                mVerticalGridView.setTabViewVisibility(true);
            }
        } else {
            if (mVerticalGridView.getSelectedPosition() > 0) {
                mVerticalGridView.setTabViewVisibility(false);
            } else {
                mVerticalGridView.setTabViewVisibility(true);
            }
        }
    }

    /**
     * 布局计算中不添加，并捕获添加时的异常
     * @param item 要添加的条目
     */
    private void addWithTryCatch(Object item) {
        // While the RecyclerView is computing layout the item is skipped without being queued, and
        // any exception from add is only printed.
        try {
            if (!mVerticalGridView.isComputingLayout()) {
                mAdapter.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Glide requests pause while the grid is dragging or settling and resume when it goes idle, so
     * image loads wait until scrolling stops.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Glide.with(mActivity).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(mActivity).pauseRequests();
                    break;
            }
        }

    };
    /**
     * Implemented by the host; this fragment passes only tag Uris, "uriShowTitle" and
     * "uriHideTitle".
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
