package lptv.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.control.LoginControl;
import com.control.UserControl;
import com.utils.MyUtil;
import com.zensaTra.model.SongInfo;
import com.zensaTra.view.SongListItemView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import lptv.bean.SearchSinger;
import lptv.bean.SearchSingerBuilder;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.listview.LoadMoreRecyclerView;

/**
 * Song rows (SongListItemView) for the lists whose replies are SearchSinger pages.
 * <p/>
 * listType picks the row buttons and the request used for later pages:
 * 0 "已点歌曲" play queue (prioritise / delete / favourite, alreadysongs),
 * 1 "已唱歌曲" sung songs (add / favourite, playsongs),
 * 2 "收藏歌曲" favourites (add / remove favourite, favorites),
 * 3 search results for the letters in name (play / add / favourite, songs; zhuyin on "estar").
 * Logged out, the queue and the favourites are local lists and have no further pages.
 */
public class SongListItemAdapter1 extends RecyclerView.Adapter<SongListItemAdapter1.ViewHolder>
        implements LoadMoreRecyclerView.OnLoadMoreListener {
    public static final int LIST_CLICKED = 0;
    public static final int LIST_BROADCAST = 1;
    public static final int LIST_COLLECT = 2;
    public static final int LIST_SEARCH = 3;

    private final Context mContext;
    private final SearchSinger mSearchSinger;
    private final String mName;
    private final int mListType;
    /**
     * Last page appended; the first page comes with the constructor.
     */
    private int mPage = 1;
    /**
     * last_page of the newest reply; 0 when the reply has none (then an empty page ends the list).
     */
    private int mLastPage;
    private boolean mLoading;
    private RecyclerView mRecyclerView;

    public SongListItemAdapter1(Context context, SearchSinger searchSinger, String name, int listType) {
        this.mContext = context;
        this.mSearchSinger = searchSinger;
        this.mName = name;
        this.mListType = listType;
        if (mSearchSinger != null) {
            mLastPage = mSearchSinger.getLast_page();
        }
    }

    /**
     * Number of songs shown (all pages loaded so far).
     */
    public int getCount() {
        return getItemCount();
    }

    /**
     * A song has left the shared list (the play queue): the rows are redrawn and focus stays on the
     * same row number, or on the new last row.
     */
    public void sss() {
        final RecyclerView recyclerView = mRecyclerView;
        int focusedPosition = RecyclerView.NO_POSITION;
        if (recyclerView != null && recyclerView.getFocusedChild() != null) {
            focusedPosition = recyclerView.getChildAdapterPosition(recyclerView.getFocusedChild());
        }
        notifyDataSetChanged();
        if (focusedPosition != RecyclerView.NO_POSITION && getItemCount() > 0) {
            final int target = Math.min(focusedPosition, getItemCount() - 1);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(target);
                    if (holder != null) {
                        holder.itemView.requestFocus();
                    }
                }
            });
        }
    }

    /**
     * Appends songs (another page) after the current rows.
     */
    public void addData(List<SongInfo> songs) {
        if (songs == null || songs.isEmpty() || mSearchSinger == null) {
            return;
        }
        List<SongInfo> data = mSearchSinger.getData();
        if (data == null) {
            data = new ArrayList<>();
            mSearchSinger.setData(data);
        }
        int start = data.size();
        data.addAll(songs);
        notifyItemRangeInserted(start, songs.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SongListItemView itemView = new SongListItemView(mContext);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SongInfo info = mSearchSinger.getData().get(position);
        holder.songView.setType(rowType());
        // One continuous numbering over all pages: page 1 with the absolute position.
        holder.songView.setData(info, position, 1, getItemCount());
    }

    @Override
    public int getItemCount() {
        if (mSearchSinger == null || mSearchSinger.getData() == null) {
            return 0;
        }
        return mSearchSinger.getData().size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    /**
     * A row stops listening for song events when it leaves the window; a recycled row that comes
     * back listens again.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (!EventBus.getDefault().isRegistered(holder.songView)) {
            EventBus.getDefault().register(holder.songView);
        }
    }

    private int rowType() {
        switch (mListType) {
            case LIST_CLICKED:
                return SongListItemView.TYPE_WAIT;
            case LIST_BROADCAST:
                return SongListItemView.TYPE_FINASH;
            case LIST_COLLECT:
                return SongListItemView.TYPE_FAV;
            default:
                return SongListItemView.TYPE_NORMAL;
        }
    }

    @Override
    public void onLoadMore() {
        if (mLoading || mSearchSinger == null) {
            return;
        }
        if (mLastPage > 0 && mPage >= mLastPage) {
            return;
        }
        final int nextPage = mPage + 1;
        ReqInterface reqInterface = new ReqInterface() {
            @Override
            public void dispose(String title, Object response, Object message) {
                mLoading = false;
                if (response == null) {
                    return;
                }
                SearchSinger next = SearchSingerBuilder.objectFromData(response.toString());
                if (next != null && next.getData() != null && !next.getData().isEmpty()) {
                    mPage = nextPage;
                    mLastPage = next.getLast_page();
                    addData(next.getData());
                } else if (next != null) {
                    mLastPage = mPage;
                }
            }

            @Override
            public void fail(String title, Object status_code, Object message) {
                mLoading = false;
            }
        };
        boolean loggedIn = UserControl.getInstance().getUserInfo() != null;
        switch (mListType) {
            case LIST_CLICKED:
                if (!loggedIn) {
                    return;
                }
                mLoading = true;
                CommonInterface.ALREADYSONGS("已点歌曲", nextPage, reqInterface);
                break;
            case LIST_BROADCAST:
                mLoading = true;
                CommonInterface.PLAYSONGS("已唱歌曲", nextPage, reqInterface);
                break;
            case LIST_COLLECT:
                // FAVORITES sends nothing (and never answers) without a uid.
                if (!loggedIn || LoginControl.getInstance().getUidDate() == null) {
                    return;
                }
                mLoading = true;
                CommonInterface.FAVORITES("收藏歌曲", nextPage, reqInterface);
                break;
            case LIST_SEARCH:
                if (mName == null) {
                    return;
                }
                mLoading = true;
                if ("estar".equals(MyUtil.getChannel())) {
                    CommonInterface.zhuyinSONGS("歌名点歌", mName, String.valueOf(nextPage), reqInterface);
                } else {
                    CommonInterface.SONGS("歌名点歌", mName, String.valueOf(nextPage), reqInterface);
                }
                break;
            default:
                break;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final SongListItemView songView;

        public ViewHolder(SongListItemView songView) {
            super(songView);
            this.songView = songView;
        }
    }
}
