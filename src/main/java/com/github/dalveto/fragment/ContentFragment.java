/*
 * Builds one tab page of a TV home screen. When the page first loads, a background thread reads a
 * bundled JSON file chosen by the tab code, parses it into a Content, and hands it to a
 * main-thread Handler. The Handler turns the content entries into Leanback rows in a vertical
 * grid. For two tab codes the Handler then chains network song-list requests (topic 3, or topic 4
 * then 5), and their results become rows of up to four songs. Listeners keep an outer
 * ObservableScrollView and the hosting MainActivity's title in step with grid selection, and they
 * pause Glide image loading while the grid moves.
 */
package com.github.dalveto.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.control.Contants;
import com.control.LoginControl;
import com.github.dalveto.activity.MainActivity;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.github.dalveto.bean.Content;
import com.github.dalveto.bean.Footer;
import com.github.dalveto.bean.TypeSeven;
import com.github.dalveto.bean.TypeSeven1;
import com.github.dalveto.bean.TypeSeven2;
import com.github.dalveto.content.ContentPresenterSelector;
import com.github.dalveto.presenter.TypeFiveContentPresenter;
import com.github.dalveto.presenter.TypeFourContentPresenter;
import com.github.dalveto.presenter.TypeFourContentPresenter1;
import lptv.presenter.TypeOneContentPresenter;
import com.github.dalveto.presenter.TypeSevenContentPresenter3;
import com.github.dalveto.presenter.TypeSixContentPresenter;
import com.github.dalveto.presenter.TypeSixContentPresenter1;
import com.github.dalveto.presenter.TypeThreeContentPresenter;
import com.github.dalveto.presenter.TypeThreeContentPresenter1;
import com.github.dalveto.presenter.TypeThreeContentPresenter2;
import com.github.dalveto.presenter.TypeTwoContentPresenter;
import com.github.dalveto.presenter.TypeZeroContentPresenter;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.utils.LocalJsonResolutionUtil;
import com.github.dalveto.widgets.TabVerticalGridView;
import com.model.OkhttpCallBack.SongListInfoCallBack;
import com.model.OkhttpInfo.SongListInfo;
import com.pc.chbase.BaseConfig;
import com.utils.InterfaceStitchingutil;
import com.utils.MyUtil;
import com.utils.OtherUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import lptv.view.scrollview.ObservableScrollView;

import okhttp3.Call;

public class ContentFragment extends BaseLazyLoadFragment {

    private static final String TAG = "ContentFragment";
    /**
     * Argument keys: newInstance writes them and onCreate reads them back from the same Bundle.
     */
    private static final String BUNDLE_KEY_POSITION = "bundleKeyPosition";
    private static final String BUNDLE_KEY_TAB_CODE = "bundleKeyTabCode";
    /**
     * Bundle key under which the parsed Content travels from the loader thread to MyHandler, so
     * Content has to be Parcelable.
     */
    private static final String MSG_BUNDLE_KEY_ADD_ITEM = "msgBundleKeyItem";
    /**
     * Message codes the loader thread sends to mHandler; MSG_ADD_ITEM carries the parsed content.
     */
    private static final int MSG_ADD_ITEM = 100;
    private static final int MSG_REMOVE_LOADING = 101;
    /**
     * Grid row that was selected before the current selection, or -1 before the first selection;
     * onSelectedListener compares it with the new row to detect moves away from row 1.
     */
    private int lastPosition = -1;
    /**
     * Both come from the arguments; the tab code picks the JSON file and decides whether song-list
     * requests follow.
     */
    private int mCurrentTabPosition;
    private String mCurrentTabCode;

    /**
     * Kept across view recreation so that onCreateView inflates the layout and wires listeners
     * only once per fragment instance.
     */
    private View mRootView;
    private TabVerticalGridView mVerticalGridView;
    private ArrayObjectAdapter mAdapter;

    /**
     * mListener and mActivity hold the same attached context; onDetach clears only the listener
     * reference.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Created in onAttach with the no-argument Handler constructor, so it binds to the main looper
     * and handleMessage runs on the UI thread.
     */
    private Handler mHandler;

    private MainActivity mActivity;
    /**
     * Outer scroll view; the grid's selection changes drive its scroll position, and its scroll
     * offset drives title visibility.
     */
    private ObservableScrollView observablescrollview;

    /**
     * Public no-argument constructor that the framework uses to recreate the fragment; the tab
     * data arrives through the arguments Bundle, not through constructor parameters.
     */
    public ContentFragment() {
        super();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param position Parameter 1.
     * @param tabCode Parameter 2.
     * @return A new instance of fragment ContentFragment.
     */
    public static ContentFragment newInstance(int position, String tabCode) {
        Log.e(TAG+" pos:"+position,
                "new Instance status: " + position+" tab:"+tabCode);
        // Values go into the arguments rather than fields, so they survive when the framework
        // recreates the fragment.
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_POSITION, position);
        args.putString(BUNDLE_KEY_TAB_CODE, tabCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to both types, so the host must implement
        // OnFragmentInteractionListener and must also be a MainActivity; a listener that is not a
        // MainActivity fails with ClassCastException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener)  context;
            mActivity = (MainActivity) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // A new handler is made on each attach; any messages still queued on an older handler are
        // not moved to the new one.
        mHandler = new MyHandler();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.e(TAG+" pos:",
                "onCreate: ");
        // Without arguments the position stays 0 and the tab code stays null, so the loader thread
        // later sends MSG_REMOVE_LOADING and adds no rows.
        if (getArguments() == null) {
            return;
        }
        mCurrentTabPosition = getArguments().getInt(BUNDLE_KEY_POSITION);
        mCurrentTabCode = getArguments().getString(BUNDLE_KEY_TAB_CODE);
        Log.e(TAG+" pos:"+mCurrentTabPosition,
                " tabCode: "+mCurrentTabCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached root view is returned as is, so initView and initListener are
        // not run a second time.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_content, container, false);
            initView();
            initListener();
        }
        return mRootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void initView() {

        // The grid is handed the activity's horizontal tab grid and group view, so the activity
        // must have created both before this fragment's view is built.
        mVerticalGridView = (TabVerticalGridView) mRootView
                .findViewById(R.id.hg_content);
        observablescrollview = (ObservableScrollView) mRootView.findViewById(R.id.observablescrollview);
        mVerticalGridView.setTabView(mActivity.getHorizontalGridView());
        mVerticalGridView.setGroup(mActivity.getGroup());
        // All page items share one adapter: ListRows, TypeSeven beans and the Footer.
        // ContentPresenterSelector picks a presenter for each item, and ItemBridgeAdapter connects
        // the ArrayObjectAdapter to the RecyclerView-based grid.
        ContentPresenterSelector contentPresenterSelector = new ContentPresenterSelector();
        mAdapter = new ArrayObjectAdapter(contentPresenterSelector);
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(mAdapter);
        mVerticalGridView.setAdapter(bridgeAdapter);

        // At scroll offset 0 or less the activity is asked to show its title and the view snaps
        // fully up; any positive offset asks it to hide the title.
        observablescrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y <= 0) {
                    mListener.onFragmentInteraction(Uri.parse("uriShowTitle"));
                    observablescrollview.fullScroll(View.FOCUS_UP);
                } else {
                    mListener.onFragmentInteraction(Uri.parse("uriHideTitle"));
                }
                Log.i("observablescrollview","onScrollChanged " + y +" lastPosition "+ lastPosition);
            }
        });
    }

    private void initListener() {
        // The listeners are final fields, so onDestroy can remove the very same instances.
        mVerticalGridView.addOnScrollListener(onScrollListener);
        mVerticalGridView.addOnChildViewHolderSelectedListener(onSelectedListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loader thread, then drops queued messages so that no rows are added to the
        // adapter after destroy.
        thread.interrupt();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mVerticalGridView != null) {
            mVerticalGridView.removeOnScrollListener(onScrollListener);
            mVerticalGridView.removeOnChildViewHolderSelectedListener(onSelectedListener);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG,"setUserVisibleHint mCurrentTabPosition: " + mCurrentTabPosition + " isVisibleToUser:" + isVisibleToUser);
        // When the tab is hidden, the grid returns to its first row and the activity group is made
        // visible again, so the page starts at the top when shown again.
        if (!isVisibleToUser) {
            scrollToTop();

        }

    }

    /**
     * 初始化数据，这里就是正式数据加载的时候
     */
    @Override
    public void fetchData() {

        // The grid stays invisible from here until MyHandler has added the parsed rows and reveals
        // it.
        loadData();
    }

    private void loadData() {
        mVerticalGridView.setVisibility(View.INVISIBLE);

        // A Thread can be started only once, so loadData must run at most once per fragment
        // instance; a second start throws IllegalThreadStateException.
        thread.start();
    }

    /**
     * Loader thread: it reads and parses the asset off the main thread, then passes the result to
     * mHandler in a Message.
     */
    private final Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            // With no tab code there is nothing to load, so the thread only sends
            // MSG_REMOVE_LOADING.
            if (mCurrentTabCode == null) {
                mHandler.sendEmptyMessage(MSG_REMOVE_LOADING);
                return;
            }
            FragmentActivity activity=getActivity();
            // A detached fragment has no activity to read assets from; the thread ends without a
            // message, and the grid stays invisible.
            if (activity==null)return;
            String json = null;
            // 根据标签页选择本地的 json 数据
            switch (mCurrentTabCode) {
                //Featured
                case "50e4dfe685a84f929ba08952d6081877":
                    json = LocalJsonResolutionUtil.getJson(activity, "Featured.json");
                    break;
                //Clear4k
                case "1b14cb1608d3449c83585b48d47b53c1":
                    json = LocalJsonResolutionUtil.getJson(activity, "Clear4k.json");
                    break;
                //My
                case "c40248cac1f44c278f8bd23a0bba8b4f":
                    json = LocalJsonResolutionUtil.getJson(activity, "My.json");
                    break;
                //儿童
                case "5f6874e8106e41a680e05fe49fe4a198":
                    json = LocalJsonResolutionUtil.getJson(activity, "Children.json");
                    break;
                //WatchTv
                case "7359d189a049468d9d4e280fd1ec15c5":
                    json = LocalJsonResolutionUtil.getJson(activity, "WatchTv.json");
                    break;
                //Elder
                case "5f6874e8106e41a680e05fe49fe4a199":
                    json = LocalJsonResolutionUtil.getJson(activity, "Elder.json");
                    break;
                //Years70
                case "dae28835ebac4f629cc610b4d5a8df25":
                    json = LocalJsonResolutionUtil.getJson(activity, "Years70.json");
                    break;
                default:
                    break;
            }
            if (json==null)return;
            Content content = LocalJsonResolutionUtil.JsonToObject(json, Content.class);
            // Message.obtain takes a message from the shared pool instead of allocating a new one.
            Message message = Message.obtain();
            message.what = MSG_ADD_ITEM;
            Bundle bundle = new Bundle();
            bundle.putParcelable(MSG_BUNDLE_KEY_ADD_ITEM, content);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    });

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState)
            {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Glide.with(mActivity).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    Glide.with(mActivity).pauseRequests();
                    break;
            }
        }

    };

    private final OnChildViewHolderSelectedListener onSelectedListener = new OnChildViewHolderSelectedListener() {


        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subpositon) {
            super.onChildViewHolderSelected(parent, child, position, subpositon);
            Log.e(TAG,"onChildViewHolderSelected: position "+position+" subposition "+subpositon);
            // The grid is null before onCreateView, so any selection callback that arrives early
            // is ignored.
            if (mVerticalGridView == null) {
                return;
            }
            Log.e(TAG,"onChildViewHolderSelected: 　isPressUp:" + mVerticalGridView.isPressUp() + " isPressDown:" + mVerticalGridView.isPressDown());

            boolean event = false;
            if (mVerticalGridView.isPressUp() && position <= 1)
            {
                if (lastPosition == 1)
                {
                    event = true;
                    observablescrollview.smoothScrollTo(0,0);
                }

            }
            else if (mVerticalGridView.isPressDown() && position >= 2)
            {
                event = true;
                if (lastPosition == 1)
                {
                    mListener.onFragmentInteraction(Uri.parse("uriHideTitle"));
                }

            }

            // Covers reaching the first item of row 0 by other means, for example left/right
            // movement or the up branch when lastPosition was not 1.
            if (position == 0 && subpositon == 0 && !event)
            {

                observablescrollview.smoothScrollTo(0,0);
            }

            // Updated after all checks, so each check above compares against the previous
            // selection.
            lastPosition = position;
        }


    };

    /**
     * mVerticalGridView is null until onCreateView runs, so calls from setUserVisibleHint before
     * that do nothing.
     */
    private void scrollToTop(){
        if (mVerticalGridView!=null)
        {
            mVerticalGridView.scrollToPosition(0);
            if (mActivity.getGroup() != null)
            {
                if (mActivity.getGroup().getVisibility()!=View.VISIBLE)
                {
                    mActivity.getGroup().setVisibility(View.VISIBLE);
                }

            }

        }
    }

    /**
     * Inner class, so it reads the fragment's fields directly. It adds the rows in the order of
     * the content's data list, and then decides how the page ends.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ADD_ITEM) {
                Content content = msg.getData().getParcelable(MSG_BUNDLE_KEY_ADD_ITEM);
                if (content == null) {
                    return;
                }
                // getData must not return null here, since its size is read straight away.
                List<Content.DataBean> data = content.getData();
                for (int i = 0; i < data.size(); i++) {
                    Content.DataBean item = data.get(i);
                    addItem(item);

                }

                // These two codes are the ones the loader maps to Children.json and Elder.json;
                // only they request song lists after the local rows.
                if (mCurrentTabCode.equals("5f6874e8106e41a680e05fe49fe4a198")||
                    mCurrentTabCode.equals("5f6874e8106e41a680e05fe49fe4a199"))
                {
                        //请求K歌歌单 儿童：3，Elder：4

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The first code requests topic 3. The second requests topic 4, and
                            // the topic 4 handling then requests topic 5.
                            requestSongList(mCurrentTabCode.equals("5f6874e8106e41a680e05fe49fe4a198") ? "3" : "4",
                                    mCurrentTabCode.equals("5f6874e8106e41a680e05fe49fe4a198") ? "同年记忆" : "经典红歌汇"
                            );
                        }
                    }).start();

                } else
                {
                    // For all other tabs a Footer closes the page, unless the first entry's title
                    // is "K歌". data.get(0) needs the data list to be non-empty.
                    if ("K歌".equals(data.get(0).getTitle()))
                    {

                    } else {
                        addFooter();
                    }

                }

                // The grid is revealed once the local rows are in; song rows from the network may
                // arrive after this.
                mVerticalGridView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps one content entry to one adapter item by its content code, and any code not listed adds
     * nothing. The ListRow cases also set the grid's vertical spacing, which applies to the whole
     * grid, so the last row added decides it. Example: codes [302, 100] leave 15dp, while [100,
     * 302] leave 20dp.
     */
    private void addItem(Content.DataBean item) {

        int contentCode = item.getContentCode();
        switch (contentCode) {
            case 100:
                ArrayObjectAdapter typeZeroListRowAdapter = new ArrayObjectAdapter(new TypeZeroContentPresenter());
                // Only the 102, 105 and 107 cases check for null widgets before use; in those
                // cases a null list skips the row entirely.
                typeZeroListRowAdapter.addAll(0, item.getWidgets());
                ListRow typeZeroListRow = new ListRow(typeZeroListRowAdapter);
                addWithTryCatch(typeZeroListRow);
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                break;
            case 101:
                ArrayObjectAdapter typeOneListRowAdapter = new ArrayObjectAdapter(new TypeOneContentPresenter());
                typeOneListRowAdapter.addAll(0, item.getWidgets());
                ListRow typeOneListRow = new ListRow(typeOneListRowAdapter);
                addWithTryCatch(typeOneListRow);
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                break;
            case 102:
                ArrayObjectAdapter typeTwoListRowAdapter = new ArrayObjectAdapter(new TypeTwoContentPresenter());
                List<Content.DataBean.WidgetsBean> twoData = item.getWidgets();
                if (twoData == null) {
                    return;
                }
                typeTwoListRowAdapter.addAll(0, twoData);
                HeaderItem typeTwoHeaderItem = null;
                // The header is built only when showTitle is true; otherwise the ListRow gets a
                // null header and shows no title.
                if (item.getShowTitle()) {
                    typeTwoHeaderItem = new HeaderItem(getDataTitle(item.getTitle()));
                }
                ListRow typeTwoListRow = new ListRow(typeTwoHeaderItem, typeTwoListRowAdapter);
                addWithTryCatch(typeTwoListRow);
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                break;
            case 103:
                ArrayObjectAdapter typeThreeListRowAdapter = new ArrayObjectAdapter(new TypeThreeContentPresenter());
                typeThreeListRowAdapter.addAll(0, item.getWidgets());
                ListRow typeThreeListRow = new ListRow(typeThreeListRowAdapter);
                addWithTryCatch(typeThreeListRow);
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                break;
            case 104:
                ArrayObjectAdapter typeFourListRowAdapter = new ArrayObjectAdapter(new TypeFourContentPresenter());
                typeFourListRowAdapter.addAll(0, item.getWidgets());
                ListRow typeFourListRow = new ListRow(typeFourListRowAdapter);
                addWithTryCatch(typeFourListRow);
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                break;
            case 105:
                ArrayObjectAdapter typeFiveListRowAdapter = new ArrayObjectAdapter(new TypeFiveContentPresenter());
                List<Content.DataBean.WidgetsBean> fiveData = item.getWidgets();
                if (fiveData == null) {
                    return;
                }
                // The row holds at most six widgets. Example: 9 widgets give subList(0, 6), and 4
                // widgets are added as is.
                typeFiveListRowAdapter.addAll(0, fiveData.size() > 6 ? fiveData.subList(0, 6) : fiveData);
                HeaderItem typeFiveHeaderItem = null;
                if (item.getShowTitle()) {
                    typeFiveHeaderItem = new HeaderItem(getDataTitle(item.getTitle()));
                }
                ListRow tyoeFiveListRow = new ListRow(typeFiveHeaderItem, typeFiveListRowAdapter);
                addWithTryCatch(tyoeFiveListRow);
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                break;
            case 106:
                ArrayObjectAdapter typeSixListRowAdapter = new ArrayObjectAdapter(new TypeSixContentPresenter());
                typeSixListRowAdapter.addAll(0, item.getWidgets());
                ListRow typeSixListRow = new ListRow(typeSixListRowAdapter);
                addWithTryCatch(typeSixListRow);
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                break;
            case 107:
                ArrayObjectAdapter typeSevenListRowAdapter = new ArrayObjectAdapter(new TypeSevenContentPresenter3());
                List<Content.DataBean.WidgetsBean> sevenData = item.getWidgets();
                if (sevenData == null) {
                    return;
                }
                typeSevenListRowAdapter.addAll(0, sevenData);
                HeaderItem typeSevenHeaderItem = null;
                if (item.getShowTitle()) {
                    typeSevenHeaderItem = new HeaderItem(getDataTitle(item.getTitle()));
                }
                ListRow typeSevenListRow = new ListRow(typeSevenHeaderItem, typeSevenListRowAdapter);
                addWithTryCatch(typeSevenListRow);
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                break;
            case 201:
                // Codes 201 to 205 add a bean that holds the whole widget list instead of a
                // ListRow, and they mark certain widgets as big pictures. The indexes used need
                // enough widgets: 201 needs at least 1, 202 at least 3, 203 at least 4, 204 at
                // least 1 and 205 at least 2.
                TypeSeven typeSeven = new TypeSeven();
                List<Content.DataBean.WidgetsBean> dataOne = item.getWidgets();
                if (dataOne == null) {
                    return;
                }
                // setBigPic changes the parsed widget bean itself, and the presenter chosen for
                // the TypeSeven bean reads it from there.
                dataOne.get(0).setBigPic(true);
                typeSeven.setWidgetsBeanList(dataOne);
                addWithTryCatch(typeSeven);
                break;
            case 202:
                TypeSeven typeSevenTwo = new TypeSeven();
                List<Content.DataBean.WidgetsBean> twoHelerData = item.getWidgets();
                if (twoHelerData == null) {
                    return;
                }
                twoHelerData.get(2).setBigPic(true);
                typeSevenTwo.setWidgetsBeanList(twoHelerData);
                addWithTryCatch(typeSevenTwo);
                break;
            case 203:
                TypeSeven1 typeSeven1 = new TypeSeven1();
                List<Content.DataBean.WidgetsBean> threeHelerData = item.getWidgets();
                if (threeHelerData == null) {
                    return;
                }
                threeHelerData.get(0).setBigPic(true);
                // Code 203 marks two widgets big: index 0 and index 3.
                threeHelerData.get(3).setBigPic(true);
                typeSeven1.setWidgetsBeanList(threeHelerData);
                addWithTryCatch(typeSeven1);
                break;
            case 204:
                TypeSeven2 typeSeven2 = new TypeSeven2();
                List<Content.DataBean.WidgetsBean> fourHelerData = item.getWidgets();
                if (fourHelerData == null) {
                    return;
                }
                fourHelerData.get(0).setBigPic(true);
                typeSeven2.setWidgetsBeanList(fourHelerData);
                addWithTryCatch(typeSeven2);
                break;
            case 205:
                TypeSeven2 typeSeven3 = new TypeSeven2();
                List<Content.DataBean.WidgetsBean> fiveHelerData = item.getWidgets();
                if (fiveHelerData == null) {
                    return;
                }
                fiveHelerData.get(1).setBigPic(true);
                typeSeven3.setWidgetsBeanList(fiveHelerData);
                addWithTryCatch(typeSeven3);
                break;
            case 301:
                ArrayObjectAdapter typeHelperOneListRowAdapter = new ArrayObjectAdapter(new TypeThreeContentPresenter1());
                typeHelperOneListRowAdapter.addAll(0, item.getWidgets());
                HeaderItem typeHelperHeaderItem = null;
                if (item.getShowTitle()) {
                    typeHelperHeaderItem = new HeaderItem(getDataTitle(item.getTitle()));
                }
                ListRow typeHelperOneListRow = new ListRow(typeHelperHeaderItem, typeHelperOneListRowAdapter);
                addWithTryCatch(typeHelperOneListRow);
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                break;
            case 302:
                ArrayObjectAdapter typeHelperTwoListRowAdapter = new ArrayObjectAdapter(new TypeSixContentPresenter1());
                typeHelperTwoListRowAdapter.addAll(0, item.getWidgets());
                ListRow typeHelperTwoListRow = new ListRow(typeHelperTwoListRowAdapter);
                addWithTryCatch(typeHelperTwoListRow);
                // Code 302 is the only case that uses 20dp spacing; every other ListRow case uses
                // 15dp.
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,20));
                break;
            case 303:
                ArrayObjectAdapter typeThreeThreeListRowAdapter = new ArrayObjectAdapter(new TypeThreeContentPresenter2());
                typeThreeThreeListRowAdapter.addAll(0, item.getWidgets());
                ListRow typeThreeThreeListRow = new ListRow(typeThreeThreeListRowAdapter);
                addWithTryCatch(typeThreeThreeListRow);
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                break;
            case 304:
                ArrayObjectAdapter typeHelperFourListRowAdapter = new ArrayObjectAdapter(new TypeFourContentPresenter1());
                typeHelperFourListRowAdapter.addAll(0, item.getWidgets());
                HeaderItem typeHelperFourHeaderItem = null;
                if (item.getShowTitle()) {
                    typeHelperFourHeaderItem = new HeaderItem(getDataTitle(item.getTitle()));
                }
                ListRow typeHelperFourListRow = new ListRow(typeHelperFourHeaderItem, typeHelperFourListRowAdapter);
                addWithTryCatch(typeHelperFourListRow);
                mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                break;
        }

    }


    /**
     * Known title strings are swapped for string resources, and any other title comes back
     * unchanged. A null title throws NullPointerException in the switch. The fragment must be
     * attached, since getResources needs a context.
     */
    public String getDataTitle(String titleTemp){
        switch (titleTemp){
            case "戏曲":
                titleTemp = getResources().getString(R.string.denglu_27);
                break;
            case "绵绵情歌":
                titleTemp = getResources().getString(R.string.denglu_24);
                break;
            case "影视金曲":
                titleTemp = getResources().getString(R.string.denglu_25);
                break;
            case "火爆专辑":
                titleTemp = getResources().getString(R.string.denglu_26);
                break;
            case "广场热舞":
                titleTemp = getResources().getString(R.string.denglu_50);
                break;
            case "经典重温":
                titleTemp = getResources().getString(R.string.denglu_45);
                break;
            case "精品回顾":
                titleTemp = getResources().getString(R.string.denglu_46);
                break;
            case "童年记忆":
                titleTemp = getResources().getString(R.string.denglu_47);
                break;
            case "经典红歌汇":
                titleTemp = getResources().getString(R.string.denglu_49);
                break;
            case "国粹流芳":
                titleTemp = getResources().getString(R.string.denglu_48);
                break;
            default:
                break;

        }
        return titleTemp;
    }


    /**
     * The Footer always goes last. Each song-list chain adds it once, at its end, whether the
     * requests succeed or fail.
     */
    private void addFooter(){
        addWithTryCatch(new Footer());
    }

    /**
     * The activity receives the commands "uriShowTitle" and "uriHideTitle" as URIs, and it shows
     * or hides its title accordingly.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The item is skipped without notice while the RecyclerView is computing layout, and
     * exceptions are only printed, so callers cannot tell whether the item was added.
     */
    private void addWithTryCatch(Object item){
        try {
            if (!mVerticalGridView.isComputingLayout()) {
                mAdapter.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求K歌歌单
     * 同年记忆（儿童）->3    经典红歌汇（Elder）->4     广场热舞->5
     * 4 的结果处理后（或请求失败时）继续请求 5
     */
    public void requestSongList(final String topicsCode,final String title){
        // The signature is computed from topic, uid, version name, channel and this timestamp; the
        // same timestamp, uid and channel are then sent as plain parameters next to it.
        final long timestamp = System.currentTimeMillis();
        final String uid = LoginControl.getInstance().getUidDate();
        String version_new = OtherUtil.getversionName1();
        final String signature =
                InterfaceStitchingutil.signature(topicsCode,
                        uid,
                        version_new,
                        MyUtil.getChannel(),
                        timestamp);
        Log.e("requestSongList","URL_TOP_SONG_LIST："+Contants.URL_TOP_SONG_LIST);
        // Asynchronous GET request with the bearer token; the callback below handles success and
        // failure.
        OkHttpUtils
                .get()
                .url(Contants.URL_TOP_SONG_LIST)
                .addHeader("Authorization", "Bearer " + BaseConfig.TOKEN)
                .addParams("timestamp", "" + timestamp)
                .addParams("signature", signature)
                .addParams("topics_code", topicsCode)
                .addParams("version", OtherUtil.getversionName())
                .addParams("version_new", version_new)
                .addParams("uid", uid)
                .addParams("umengchannel", MyUtil.getChannel())
                .build()
                .execute(new SongListInfoCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("requestSongList","onError:"+e.getMessage());
                        if (topicsCode.equals("3"))
                        {
                            if (mActivity == null) return;

                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    addFooter();
                                }
                            });

                        } else if (topicsCode.equals("4"))
                        {
                            // Topic 5 is requested even when topic 4 failed, so the second tab can
                            // still get the topic 5 rows.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    requestSongList("5", "广场热舞");
                                }
                            }).start();

                        }else if (topicsCode.equals("5")){

                            if (mActivity == null) return;

                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addFooter();
                                }
                            });
                        }

                    }

                    @Override
                    public void onResponse(final SongListInfo response, int id) {

                        // Dispatches by topic. Only the handlers for topics 3 and 5 add the
                        // footer; topic 4 hands on to topic 5.
                        Log.e("requestSongList",topicsCode+" onResponse："+response.getData().size());
                        // The tab may have been left while the request was out; its rows need the
                        // fragment's resources.
                        if (!isAdded()) return;

                        if (topicsCode.equals("3"))
                        {
                            dealWithChild(response);
                        } else if (topicsCode.equals("4"))
                        {
                            dealWithElder1(response);
                        }else if (topicsCode.equals("5"))
                        {
                            dealWithElder2(response);
                        }


                    }
                });
    }

    /**
     * Splits up to 16 songs into rows of four, and only the first row gets a header. Example: 10
     * songs give rows subList(0,4) with the header, subList(4,8) and subList(8,10); the block
     * needing 12 is skipped, and then the footer is added. With 0 songs only the footer is added.
     */
    private void dealWithChild(final SongListInfo response){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<SongListInfo.SongBean> dataAll = response.getData();
                if (dataAll.size() > 0)
                {
                    ArrayObjectAdapter typeFourListRowAdapter = new ArrayObjectAdapter(new TypeFourContentPresenter1());
                    List<SongListInfo.SongBean> data = dataAll.size() < 4 ? dataAll.subList(0, dataAll.size()) : dataAll.subList(0, 4);
                    // The header's title text is passed through getDataTitle, so a matching string
                    // resource can replace it.
                    HeaderItem header = new HeaderItem(getDataTitle("童年记忆"));

                    typeFourListRowAdapter.addAll(0, data);
                    ListRow typeFourListRow = new ListRow(header,typeFourListRowAdapter);
                    addWithTryCatch(typeFourListRow);
                    mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                }
                if (dataAll.size() >= 4)
                {
                    ArrayObjectAdapter typeFourListRowAdapter = new ArrayObjectAdapter(new TypeFourContentPresenter1());

                    List<SongListInfo.SongBean> data = dataAll.size() < 8 ? dataAll.subList(4, dataAll.size()) : dataAll.subList(4, 8);

                    typeFourListRowAdapter.addAll(0, data);

                    ListRow typeFourListRow = new ListRow(null,typeFourListRowAdapter);
                    addWithTryCatch(typeFourListRow);
                    mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                }
                if (dataAll.size() >= 8)
                {
                    ArrayObjectAdapter typeFourListRowAdapter = new ArrayObjectAdapter(new TypeFourContentPresenter1());

                    List<SongListInfo.SongBean> data = dataAll.size() < 12 ? dataAll.subList(8, dataAll.size()) : dataAll.subList(8, 12);

                    typeFourListRowAdapter.addAll(0, data);

                    ListRow typeFourListRow = new ListRow(null,typeFourListRowAdapter);
                    addWithTryCatch(typeFourListRow);
                    mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                }
                if (dataAll.size() >= 12)
                {
                    ArrayObjectAdapter typeFourListRowAdapter = new ArrayObjectAdapter(new TypeFourContentPresenter1());

                    List<SongListInfo.SongBean> data = dataAll.size() < 16 ? dataAll.subList(12, dataAll.size()) : dataAll.subList(12, 16);

                    typeFourListRowAdapter.addAll(0, data);

                    ListRow typeFourListRow = new ListRow(null,typeFourListRowAdapter);
                    addWithTryCatch(typeFourListRow);
                    mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                }

                addFooter();

            }
        });
    }

    /**
     * Adds at most two rows (8 songs) for topic 4 and no footer, then requests topic 5. Its rows
     * are added through runOnUiThread before the topic 5 response can add its own, so topic 5 rows
     * come below these.
     */
    private void dealWithElder1(final SongListInfo response){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<SongListInfo.SongBean> dataAll = response.getData();
                if (dataAll.size() > 0)
                {
                    ArrayObjectAdapter typeFourListRowAdapter = new ArrayObjectAdapter(new TypeFourContentPresenter1());
                    List<SongListInfo.SongBean> data = dataAll.size() < 4 ? dataAll.subList(0, dataAll.size()) : dataAll.subList(0, 4);
                    HeaderItem header = new HeaderItem(getDataTitle("经典红歌汇"));

                    typeFourListRowAdapter.addAll(0, data);
                    ListRow typeFourListRow = new ListRow(header,typeFourListRowAdapter);
                    addWithTryCatch(typeFourListRow);
                    mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                }
                if (dataAll.size() >= 4)
                {
                    ArrayObjectAdapter typeFourListRowAdapter = new ArrayObjectAdapter(new TypeFourContentPresenter1());

                    List<SongListInfo.SongBean> data = dataAll.size() < 8 ? dataAll.subList(4, dataAll.size()) : dataAll.subList(4, 8);

                    typeFourListRowAdapter.addAll(0, data);

                    ListRow typeFourListRow = new ListRow(null,typeFourListRowAdapter);
                    addWithTryCatch(typeFourListRow);
                    mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                }

            }
        });

        // The topic 5 request runs on a new thread and does not wait for the runnable above.
        new Thread(new Runnable() {
                        @Override
                        public void run() {
                            requestSongList("5", "广场热舞");
                        }
                    }).start();

    }

    /**
     * Adds up to three rows (12 songs) for topic 5, with a header only on the first. Example: 5
     * songs give subList(0,4) with the header and subList(4,5). The footer then closes the chain.
     */
    private void dealWithElder2(final SongListInfo response){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<SongListInfo.SongBean> dataAll = response.getData();
                if (dataAll.size() > 0)
                {
                    ArrayObjectAdapter typeFourListRowAdapter = new ArrayObjectAdapter(new TypeFourContentPresenter1());
                    List<SongListInfo.SongBean> data = dataAll.size() < 4 ? dataAll.subList(0, dataAll.size()) : dataAll.subList(0, 4);
                    HeaderItem header = new HeaderItem(getDataTitle("广场热舞"));

                    typeFourListRowAdapter.addAll(0, data);
                    ListRow typeFourListRow = new ListRow(header,typeFourListRowAdapter);
                    addWithTryCatch(typeFourListRow);
                    mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                }
                if (dataAll.size() >= 4)
                {
                    ArrayObjectAdapter typeFourListRowAdapter = new ArrayObjectAdapter(new TypeFourContentPresenter1());

                    List<SongListInfo.SongBean> data = dataAll.size() < 8 ? dataAll.subList(4, dataAll.size()) : dataAll.subList(4, 8);

                    typeFourListRowAdapter.addAll(0, data);

                    ListRow typeFourListRow = new ListRow(null,typeFourListRowAdapter);
                    addWithTryCatch(typeFourListRow);
                    mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                }
                if (dataAll.size() >= 8)
                {
                    ArrayObjectAdapter typeFourListRowAdapter = new ArrayObjectAdapter(new TypeFourContentPresenter1());

                    List<SongListInfo.SongBean> data = dataAll.size() < 12 ? dataAll.subList(8, dataAll.size()) : dataAll.subList(8, 12);

                    typeFourListRowAdapter.addAll(0, data);

                    ListRow typeFourListRow = new ListRow(null,typeFourListRowAdapter);
                    addWithTryCatch(typeFourListRow);
                    mVerticalGridView.setVerticalSpacing(FontDisplayUtil.dip2px(mActivity,15));
                }

                // The chain from topic 4 to topic 5 ends here, so this is the only place the
                // second tab's footer is added on success.
                addFooter();

            }
        });
    }
}
