/*
 * Shows either a grid of singer categories or a list of singers in one recycler view. With a
 * "name" argument it loads singers at once, otherwise the categories; later a
 * SearchSingerContentBean switches to singers and a SearchSingerContentBean2 switches back. The
 * static isSingersView flag records which mode was asked for last, and replies check it so a late
 * answer for the other mode is dropped. The "estar" channel routes singer requests through
 * zhuyinSINGERS, every other channel through SINGERS.
 */
package lptv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.boosoo.kcktv.R;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.utils.MyUtil;

import java.util.List;

import lptv.adapter.SingerListItemAdapter;
import lptv.adapter.SingerListItemAdapter1;
import lptv.bean.SearchSingerContentBean;
import lptv.bean.SearchSingerContentBean2;
import lptv.bean.SingerAreaBean;
import lptv.bean.SingerAreaBeanBuilder;
import lptv.bean.SingersBean;
import lptv.bean.SingersBeanBuilder;
import lptv.fileoperation.LogUtils;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.listview.LoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchSingersFragment extends BaseLazyLoadFragment {
    View view;
    LoadMoreRecyclerView song_list_recylerview;
    SingerListItemAdapter adapter;
    SingerListItemAdapter1 adapter1;
    /**
     * Static, so it is shared by all instances and readable from other classes; true means singers
     * were asked for last, false means the category grid.
     */
    public static boolean isSingersView = false;
    boolean isHidden = false;
    /**
     * Static filter from the last SearchSingerContentBean; showSingTypeImg resets it to empty, and
     * onHiddenChanged derives isSingersView from whether it is empty.
     */
    public static String type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_searchsinger_new, container, false);
        song_list_recylerview = view.findViewById(R.id.song_list_recylerview);
        song_list_recylerview.setManager(true);
        song_list_recylerview.addItemDecoration(new SpacesItemDecoration(SpacesItemDecoration.px2dp(10.0F)));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Final so the reply callbacks below can pass it to the adapter.
        final String name = getArguments().getString("name");
        if (!TextUtils.isEmpty(name)) {
            if ("estar".equals(MyUtil.getChannel())){
                // Only this channel sends the static type along with the name; the other path
                // sends an empty string. Both ask for page "1".
                CommonInterface.zhuyinSINGERS("歌星点歌", name, "1", type, new ReqInterface() {
                    @Override
                    public void dispose(String tag, Object result, Object obj) {
                        Log.i("showSingersImg", "zhuyinSINGERS -> " + result);
                        try {
                            SingersBean singersBean = SingersBeanBuilder.objectFromData(result.toString());
                            if (singersBean != null) {
                                // Unlike showSingersImg, this reply is applied without checking
                                // isSingersView.
                                adapter = new SingerListItemAdapter(getActivity(), singersBean, name);
                                song_list_recylerview.setLoadMoreAdapter(adapter);
                            }
                        } catch (Exception e) {
                            isSingersView = false;
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(String tag, Object result, Object obj) {
                        isSingersView = false;
                    }
                });
            }else{
                CommonInterface.SINGERS("歌星点歌", name, "1", "", new ReqInterface() {
                    @Override
                    public void dispose(String tag, Object result, Object obj) {
                        Log.i("showSingersImg", "SINGERS -> " + result);
                        try {
                            SingersBean singersBean = SingersBeanBuilder.objectFromData(result.toString());
                            if (singersBean != null) {
                                adapter = new SingerListItemAdapter(getActivity(), singersBean, name);
                                song_list_recylerview.setLoadMoreAdapter(adapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(String tag, Object result, Object obj) {

                    }
                });
            }

        } else {
            showSingTypeImg();
        }
        return view;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On showing, the mode is rebuilt from type alone: an empty type, as left by
        // showSingTypeImg, means the category grid.
        if (!hidden) {// show
            isHidden = true;
            if (TextUtils.isEmpty(type)) {
                isSingersView = false;
            } else {
                isSingersView = true;
            }
            LogUtils.e("searchSongTitleFragment");
        } else {// hide

            isHidden = false;
        }
    }

    @Subscribe
    public void onEvent(SearchSingerContentBean searchSongContentBean) {
        Log.i("showSingersImg", "SearchSingerContentBean ");
        // Stores the event's type in the static field before loading, so a later show restores the
        // singer mode.
        type = searchSongContentBean.getType();
        // The content goes in as the first parameter, named type, and the event's type as the
        // second, singer_area.
        showSingersImg(searchSongContentBean.getContent(), type);
    }

    @Subscribe
    public void onEvent(SearchSingerContentBean2 searchSongContentBean2) {
        Log.i("showSingersImg", "SearchSingerContentBean2 ");
        showSingTypeImg();
    }

    /**
     * Sets the flag to singers before requesting, so a category reply that lands afterwards is
     * discarded. If both arguments are empty, no request is made and the flag goes back to false;
     * with content "A" and an empty area, the request still goes out with an empty area.
     */
    private void showSingersImg(String type, String singer_area) {
        isSingersView = true;
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(singer_area)) {
            isSingersView = false;
        } else {
            if ("estar".equals(MyUtil.getChannel())){
                CommonInterface.zhuyinSINGERS("歌星点歌", type, "1", singer_area, new ReqInterface() {
                    @Override
                    public void dispose(String tag, Object result, Object obj) {
                        try {
                            SingersBean singersBean = SingersBeanBuilder.objectFromData(result.toString());
                            // A reply is applied only while singers are still wanted; if
                            // showSingTypeImg ran in between, the flag is false and the reply is
                            // dropped.
                            if (singersBean != null && isSingersView) {
                                // Here type is the parameter, which shadows the static field, so
                                // the adapter receives the content string.
                                adapter = new SingerListItemAdapter(getActivity(), singersBean, type);
                                song_list_recylerview.setLoadMoreAdapter(adapter);
                            } else {
                                isSingersView = false;
                            }
                        } catch (Exception e) {
                            isSingersView = false;
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void fail(String tag, Object result, Object obj) {
                        isSingersView = false;
                    }
                });
            }else{
                CommonInterface.SINGERS("歌星点歌", type, "1", singer_area, new ReqInterface() {
                    @Override
                    public void dispose(String tag, Object result, Object obj) {
                        try {
                            SingersBean singersBean = SingersBeanBuilder.objectFromData(result.toString());
                            if (singersBean != null && isSingersView) {
                                adapter = new SingerListItemAdapter(getActivity(), singersBean, type);
                                song_list_recylerview.setLoadMoreAdapter(adapter);
                            } else {
                                isSingersView = false;
                            }
                        } catch (Exception e) {
                            isSingersView = false;
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void fail(String tag, Object result, Object obj) {
                        isSingersView = false;
                    }
                });
            }

        }
    }

    /*显示歌星分类图*/

    private void showSingTypeImg() {
        // Clears the filter and the flag before the request, so singer replies still in flight are
        // dropped and a later show stays in category mode.
        type = "";
        isSingersView = false;
        CommonInterface.TOPICS_SINGTYPEIMG("歌星接口", new ReqInterface() {
            @Override
            public void dispose(String tag, Object result, Object obj) {
                try {
                    List<SingerAreaBean> list = SingerAreaBeanBuilder.arraySingerAreaBeanFromData(result.toString());
                    // The grid is shown only while no singer load has been asked for since this
                    // call; otherwise the reply is dropped and the flag stays true.
                    if (list != null && !isSingersView) {
                        adapter1 = new SingerListItemAdapter1(getActivity(), list);
                        song_list_recylerview.setLoadMoreAdapter(adapter1);
                    } else {
                        isSingersView = true;
                    }
                } catch (Exception e) {
                    // Parse errors and failures here set the flag to true, the opposite of what
                    // the singer paths do.
                    isSingersView = true;
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(String tag, Object result, Object obj) {
                isSingersView = true;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
