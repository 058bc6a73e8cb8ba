/*
 * Shows song search results in a load-more list: the first query comes from the "name" argument
 * when the view is created, and later queries come from SearchSingerContentBean events on the
 * EventBus. Each search calls CommonInterface.zhuyinSONGS on the estar channel and
 * CommonInterface.SONGS otherwise. A successful reply is parsed by SearchSingerBuilder into a
 * SearchSinger that backs a new SongListItemAdapter1. The shared searchSeq counter tags every
 * request so that only the newest reply replaces the adapter, and a ListSongBean event rebinds the
 * rows already shown.
 */
package lptv.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.boosoo.kcktv.R;
import com.github.dalveto.base.BaseLazyLoadFragment;
import com.utils.MyUtil;

import lptv.adapter.SongListItemAdapter1;
import lptv.bean.ListSongBean;
import lptv.bean.SearchSinger;
import lptv.bean.SearchSingerBuilder;
import lptv.bean.SearchSingerContentBean;
import lptv.bean.SearchSingerContentBean1;
import lptv.fileoperation.LogUtils;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.listview.LoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchSongsFragment extends BaseLazyLoadFragment {
    LoadMoreRecyclerView song_list_recylerview;
    SongListItemAdapter1 adapter;
    View view;
    boolean isHidden = true;
    private volatile int searchSeq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_searchsinger_new, container, false);
        song_list_recylerview = view.findViewById(R.id.song_list_recylerview);
        song_list_recylerview.setManager();
        // getArguments() must be non-null and hold "name", so the fragment has to be created with
        // that bundle or this line throws; the same name goes to both the request and the adapter.
        final String name = getArguments().getString("name");
        // Paired with unregister in onDestroy. EventBus rejects registering the same subscriber
        // twice, so registration is skipped when the view is recreated on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tags this request: if this takes searchSeq to 1 and an event then takes it to 2 before
        // reply 1 arrives, reply 1 sees 1 != 2 and is dropped, so an older query cannot overwrite
        // a newer list.
        final int seq = ++searchSeq;
        // The channel is read on every search; the two branches differ only in which endpoint they
        // call, so any change to reply handling must be made in both.
        if ("estar".equals(MyUtil.getChannel())) {
            CommonInterface.zhuyinSONGS("歌名点歌", name, "1", new ReqInterface() {
                @Override
                public void dispose(String urlTail, Object msg, Object o2) {
                    try {
                        // A parse exception is printed and swallowed, and a null result is
                        // skipped, so either way the adapter already on screen stays in place.
                        SearchSinger homeBean = SearchSingerBuilder.objectFromData
                                (msg.toString());
                        if (homeBean != null && seq == searchSeq) {
                            adapter = new SongListItemAdapter1(getActivity(), homeBean, name, 3);
                            song_list_recylerview.setLoadMoreAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Failures are ignored: the previous results stay visible and no error is shown.
                @Override
                public void fail(String urlTail, Object msg, Object baseCallModel) {

                }
            });
        } else {
            CommonInterface.SONGS("歌名点歌", name, "1", new ReqInterface() {
                @Override
                public void dispose(String urlTail, Object msg, Object o2) {
                    try {
                        SearchSinger homeBean = SearchSingerBuilder.objectFromData
                                (msg.toString());
                        if (homeBean != null && seq == searchSeq) {
                            adapter = new SongListItemAdapter1(getActivity(), homeBean, name, 3);
                            song_list_recylerview.setLoadMoreAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void fail(String urlTail, Object msg, Object baseCallModel) {

                }
            });
        }

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = false;

        // Only becoming visible posts the event; hiding the fragment sends nothing.
        if (!hidden) {
            LogUtils.e("SearchSingerFragment");
            EventBus.getDefault().post(new SearchSingerContentBean1(true));
        }
    }

    /**
     * Re-runs the search with the event's content. Only the reply to the most recent search builds
     * a new adapter, so with overlapping searches the list matches the latest query, whatever order
     * the replies arrive in.
     */
    @Subscribe
    public void onEvent(SearchSingerContentBean homeBean1) {
        Log.i("showSingersImg", "SearchSingerContentBean SongsF");
        final int seq = ++searchSeq;
        if ("estar".equals(MyUtil.getChannel())) {
            // Same endpoint choice as in onCreateView, but the event's content serves as both the
            // query and the adapter's name, so one fragment instance serves successive searches.
            CommonInterface.zhuyinSONGS("歌名点歌", homeBean1.getContent(), "1", new ReqInterface() {
                @Override
                public void dispose(String urlTail, Object msg, Object o2) {
                    try {
                        SearchSinger homeBean = SearchSingerBuilder.objectFromData
                                (msg.toString());
                        if (homeBean != null && seq == searchSeq) {
                            adapter = new SongListItemAdapter1(getActivity(), homeBean, homeBean1.getContent(), 3);
                            song_list_recylerview.setLoadMoreAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void fail(String urlTail, Object msg, Object baseCallModel) {

                }
            });
        } else {
            CommonInterface.SONGS("歌名点歌", homeBean1.getContent(), "1", new ReqInterface() {
                @Override
                public void dispose(String urlTail, Object msg, Object o2) {
                    Log.i("showSingersImg", "SearchSingerContentBean SongsF SONGS -> " + msg);
                    try {
                        SearchSinger homeBean = SearchSingerBuilder.objectFromData
                                (msg.toString());
                        if (homeBean != null && seq == searchSeq) {
                            adapter = new SongListItemAdapter1(getActivity(), homeBean, homeBean1.getContent(), 3);
                            song_list_recylerview.setLoadMoreAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void fail(String urlTail, Object msg, Object baseCallModel) {

                }
            });
        }
    }

    /**
     * Rebinds positions 0 to getCount()-1 of the current adapter without rebuilding it; before the
     * first successful reply adapter is null and the event is ignored.
     */
    @Subscribe
    public void onEvent(ListSongBean listSongBean) {
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getCount());
        }
    }
    /**
     * Left empty: loading starts from onCreateView and onEvent instead of this lazy-load hook.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep calling
        // its handlers.
        EventBus.getDefault().unregister(this);
    }
}
