/*
 * Loads and shows one of three song lists (queued, favorites or sung), chosen by the "name"
 * argument, and keeps a count text in step with it. Each loader fetches page 1 through
 * CommonInterface, stores the result in the shared ClickedBroadcastCollectList holder, swaps in a
 * fresh SongListItemAdapter1, and posts a ListSongBean with code 0 and a TextTotalBean with the
 * count. Without a logged-in user, the queued list comes from the local player and the favorites
 * are empty. Those ListSongBean posts reach every registered instance, where onEvent refreshes
 * rows, reloads or clears. Loads run on creation and again each time the fragment is shown.
 */
package lptv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.SellaRia.PlayLIstController;
import com.boosoo.kcktv.R;
import com.control.UserControl;
import com.github.dalveto.base.BaseLazyLoadFragment;

import lptv.adapter.SongListItemAdapter1;
import lptv.auxiliaryclass.ClickedBroadcastCollectList;
import lptv.bean.ListSongBean;
import lptv.bean.SearchSinger;
import lptv.bean.SearchSingerBuilder;
import lptv.bean.TextTotalBean;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.listview.LoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows one of three lists picked by the "name" argument: "已点歌曲", "收藏歌曲" or "已唱歌曲". The
 * queuedTotal, sungTotal and favoritesTotal fields keep the last count per list so a failed reload
 * can still post a number.
 */
public class ClickedBroadcastCollectListFragment extends BaseLazyLoadFragment {
    /**
     * Selects the list; set once from the arguments in onCreateView and read by every switch in
     * the class.
     */
    String name;
    View view;
    /**
     * Replaced, never updated in place, on every load or clear; getAdapterListSize and the row
     * refreshes in onEvent use whichever adapter was set last.
     */
    SongListItemAdapter1 adapter;
    LoadMoreRecyclerView song_list_recylerview;
    int queuedTotal = 0;
    int sungTotal = 0;
    int favoritesTotal = 0;
    /**
     * Holds the last value passed to onHiddenChanged; onEvent ignores every ListSongBean while it
     * is true. It starts false, so events are handled before the fragment is first hidden.
     */
    boolean ishidden = false;
    /**
     * Holds the last queued list from the server or a clear; it survives view rebuilds on the same
     * instance, which lets onCreateView attach an adapter before the reload answers.
     */
    SearchSinger searchSinger;
    /**
     * Holds the last sung list, set by PLAYSONGS or by a clear in onEvent.
     */
    SearchSinger searchSinger1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_searchsinger, container, false);
        song_list_recylerview = view.findViewById(R.id.song_list_recylerview);
        song_list_recylerview.setManager();
        song_list_recylerview.setFocusable(false);
        // The arguments must carry "name": a null value makes the switch below throw
        // NullPointerException, and any other string loads nothing, leaving only the adapter set
        // above or none.
        name = getArguments().getString("name");
        // Paired with the unregister in onDestroy. EventBus throws if the same instance registers
        // twice, so registration is skipped when the view is rebuilt on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Non-null only when this instance loaded the queued list earlier, so the old rows show
        // until the reload below replaces the adapter.
        if (searchSinger != null) {
            adapter = new SongListItemAdapter1(getActivity(), searchSinger, name, 1);
            song_list_recylerview.setLoadMoreAdapter(adapter);
        }
        switch (name) {
            case "已点歌曲":
                ALREADYSONGS();
                break;
            case "收藏歌曲":
                FAVORITES();
                break;
            case "已唱歌曲":
                PLAYSONGS();
                break;
        }


        return view;
    }

    @Override
    public void fetchData() {

    }

    /**
     * Loads the queued list. With a logged-in user it asks the server for page 1; otherwise it
     * wraps the local PlayLIstController list, so the count is that list's size, e.g. three local
     * songs post a count of 3.
     */
    public void ALREADYSONGS() {
        if (UserControl.getInstance().getUserInfo() != null) {
            CommonInterface.ALREADYSONGS("已点歌曲", 1, new ReqInterface() {
                @Override
                public void dispose(String tag, Object result, Object obj) {
                    // Answers may arrive after the screen was left. getResources and getActivity
                    // need the fragment attached, in every callback here.
                    if (!isAdded()) return;
                    // A reply that does not parse to a SearchSinger leaves the adapter and
                    // queuedTotal as they were and posts nothing.
                    searchSinger = SearchSingerBuilder.objectFromData(result.toString());
                    if (searchSinger != null) {
                        ClickedBroadcastCollectList.setClicked(searchSinger);
                        adapter = new SongListItemAdapter1(getActivity(), searchSinger, name, 0);
                        song_list_recylerview.setLoadMoreAdapter(adapter);
                        queuedTotal = searchSinger.getTotal();
                        EventBus.getDefault().post(new ListSongBean("已点歌曲", 0));
                        // The count text is the number placed between the two string resources: a
                        // total of 12 gives denglu_11, then "12", then denglu_12.
                        EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + searchSinger.getTotal() + getResources().getString(R.string.denglu_12)));
                    }
                }

                @Override
                public void fail(String tag, Object result, Object obj) {
                    if (!isAdded()) return;
                    // Reposts the last known count, 0 if no load has succeeded yet, so the text
                    // still appears after a failed request.
                    EventBus.getDefault().post(new ListSongBean("已点歌曲", 0));
                    EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + queuedTotal + getResources().getString(R.string.denglu_12)));
                }
            });
        } else {
            // This local shadows the field, so the guest list is not kept in searchSinger and a
            // rebuilt view will not find it there.
            SearchSinger searchSinger = new SearchSinger();
            searchSinger.setData(PlayLIstController.getPlaySongList());
            ClickedBroadcastCollectList.setClicked(searchSinger);
            adapter = new SongListItemAdapter1(getActivity(), searchSinger, name, 0);
            song_list_recylerview.setLoadMoreAdapter(adapter);
            queuedTotal = searchSinger.getData().size();
            EventBus.getDefault().post(new ListSongBean("已点歌曲", 0));
            EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + queuedTotal + getResources().getString(R.string.denglu_12)));

        }
    }

    /**
     * Loads the sung list from the server on every call, with no login check, and keeps it in
     * searchSinger1 and the shared holder so onEvent can post its total later.
     */
    public void PLAYSONGS() {
        CommonInterface.PLAYSONGS("已唱歌曲", 1, new ReqInterface() {
            @Override
            public void dispose(String tag, Object result, Object obj) {
                if (!isAdded()) return;
                searchSinger1 = SearchSingerBuilder.objectFromData(result.toString());
                if (searchSinger1 != null) {
                    ClickedBroadcastCollectList.setBroadcast(searchSinger1);
                    adapter = new SongListItemAdapter1(getActivity(), searchSinger1, name, 1);
                    song_list_recylerview.setLoadMoreAdapter(adapter);
                    sungTotal = searchSinger1.getTotal();
                    EventBus.getDefault().post(new ListSongBean("已唱歌曲", 0));
                    EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + searchSinger1.getTotal() + getResources().getString(R.string.denglu_12)));

                }
            }

            @Override
            public void fail(String tag, Object result, Object obj) {
                if (!isAdded()) return;
                EventBus.getDefault().post(new ListSongBean("已唱歌曲", 0));
                EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + sungTotal + getResources().getString(R.string.denglu_12)));
            }
        });
    }

    /**
     * Loads page 1 of the favorites for a logged-in user; a guest gets an empty list and a count
     * of 0.
     */
    public void FAVORITES() {
        if (UserControl.getInstance().getUserInfo() != null) {
            CommonInterface.FAVORITES(1);
            CommonInterface.FAVORITES("收藏歌曲", 1, new ReqInterface() {
                @Override
                public void dispose(String tag, Object result, Object obj) {
                    if (!isAdded()) return;
                    // A local, so the favorites live only in the adapter and in
                    // ClickedBroadcastCollectList.getCollect, which onEvent reads for the count.
                    SearchSinger searchSinger = SearchSingerBuilder.objectFromData(result.toString());
                    if (searchSinger != null) {
                        ClickedBroadcastCollectList.setCollect(searchSinger);
                        adapter = new SongListItemAdapter1(getActivity(), searchSinger, name, 2);
                        song_list_recylerview.setLoadMoreAdapter(adapter);
                        favoritesTotal = searchSinger.getTotal();
                        EventBus.getDefault().post(new ListSongBean("收藏歌曲", 0));
                        EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + searchSinger.getTotal() + getResources().getString(R.string.denglu_12)));
                    }
                }

                @Override
                public void fail(String tag, Object result, Object obj) {
                    if (!isAdded()) return;
                    // Unlike the other two lists, a failed favorites load resets the kept count
                    // and posts 0 rather than the last total.
                    favoritesTotal = 0;
                    EventBus.getDefault().post(new ListSongBean("收藏歌曲", 0));
                    EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + "0" + getResources().getString(R.string.denglu_12)));
                }
            });
        } else {

            SearchSinger searchSinger = new SearchSinger();
            ClickedBroadcastCollectList.setCollect(searchSinger);
            adapter = new SongListItemAdapter1(getActivity(), searchSinger, name, 0);
            song_list_recylerview.setLoadMoreAdapter(adapter);
            EventBus.getDefault().post(new ListSongBean("收藏歌曲", 0));
            EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + "0" + getResources().getString(R.string.denglu_12)));
        }
    }

    /* 获取列表大小 */
    public int getAdapterListSize() {
        // Before the first load sets an adapter the size is 0.
        if (adapter != null) {
            return adapter.getCount();
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ishidden = hidden;
        // Every show reloads the list from scratch; hiding only records the flag.
        if (!hidden) {
            switch (name) {
                case "已点歌曲":
                    ALREADYSONGS();
                    break;
                case "收藏歌曲":
                    FAVORITES();
                    break;
                case "已唱歌曲":
                    PLAYSONGS();
                    break;
            }

        }
    }

    /**
     * Acts on a code carried in the ListSongBean total: 0 and 1 refresh the rows in place, 3
     * reloads from the source, 4 clears the list locally without a request, and 2 does nothing for
     * the sung and favorites lists. The bean's list name is never read, so each visible instance
     * reacts to every ListSongBean, including the code-0 posts another list makes after loading.
     */
    @Subscribe
    public void onEvent(ListSongBean listSongBean) {
        switch (name) {
            case "已唱歌曲":
                if (!ishidden) {
                    int type = listSongBean.getTotal();
                    switch (type) {
                        case 0:
                        case 1:
                            if (adapter != null) {
                                adapter.notifyItemRangeChanged(0, adapter.getCount());
                            }
                            break;
                        case 2:
                            break;
                        case 3:
                            PLAYSONGS();
                            break;
                        case 4:
                            // 清空列表
                            searchSinger1 = new SearchSinger();
                            ClickedBroadcastCollectList.setBroadcast(searchSinger1);
                            adapter = new SongListItemAdapter1(getActivity(), searchSinger1, name, 1);
                            song_list_recylerview.setLoadMoreAdapter(adapter);
                            sungTotal = searchSinger1.getTotal();
                            // EventBus delivers an event posted from inside a handler only after
                            // the current handler returns, so this code-0 post does not nest; when
                            // it arrives it only refreshes rows and reposts the total.
                            EventBus.getDefault().post(new ListSongBean("已唱歌曲", 0));
                            EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + searchSinger1.getTotal() + getResources().getString(R.string.denglu_12)));
                            break;
                    }
                    // Whatever the code did, the count is then reposted from the shared holder, so
                    // the text follows whichever sung list was stored last by this or any other
                    // instance.
                    EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + ClickedBroadcastCollectList.getBroadcast().getTotal() + getResources().getString(R.string.denglu_12)));
                }
                break;
            case "已点歌曲":
                if (!ishidden) {
                    // The size is read before the switch, so the count posted at the end is the
                    // local player list's size at the moment of the event.
                    int size = PlayLIstController.getPlaySongList().size();
                    int type = listSongBean.getTotal();
                    switch (type) {
                        case 0:
                        case 1:
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 2:
                            adapter.sss();
                            break;
                        case 3:
                            ALREADYSONGS();
                            break;
                        case 4:
                            // 清空列表
                            searchSinger = new SearchSinger();
                            ClickedBroadcastCollectList.setClicked(searchSinger);
                            adapter = new SongListItemAdapter1(getActivity(), searchSinger, name, 0);
                            song_list_recylerview.setLoadMoreAdapter(adapter);
                            queuedTotal = searchSinger.getTotal();
                            EventBus.getDefault().post(new ListSongBean("已点歌曲", 0));
                            EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + searchSinger.getTotal() + getResources().getString(R.string.denglu_12)));
                            break;
                    }
                    EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + size + getResources().getString(R.string.denglu_12)));
                }
                break;
            case "收藏歌曲":
                if (!ishidden) {
                    int type = listSongBean.getTotal();
                    switch (type) {
                        case 0:
                        case 1:
                            if (adapter != null) {
                                adapter.notifyItemRangeChanged(0, adapter.getCount());
                            }
                            break;

                        case 2:
                            break;
                        case 3:
                            FAVORITES();
                            break;
                        case 4:
                            // 清空列表
                            SearchSinger searchSinger = new SearchSinger();
                            ClickedBroadcastCollectList.setCollect(searchSinger);
                            adapter = new SongListItemAdapter1(getActivity(), searchSinger, name, 2);
                            song_list_recylerview.setLoadMoreAdapter(adapter);
                            favoritesTotal = searchSinger.getTotal();
                            EventBus.getDefault().post(new ListSongBean("收藏歌曲", 0));
                            EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + searchSinger.getTotal() + getResources().getString(R.string.denglu_12)));

                            break;
                    }
                    // As for the sung list, the favorites count comes from the shared holder and
                    // reflects the list stored by the last load or clear.
                    EventBus.getDefault().post(new TextTotalBean(getResources().getString(R.string.denglu_11) + ClickedBroadcastCollectList.getCollect().getTotal() + getResources().getString(R.string.denglu_12)));
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in onCreateView; without it EventBus would keep delivering
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
