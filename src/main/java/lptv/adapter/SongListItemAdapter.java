package lptv.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaTra.model.SongInfo;
import com.zensaTra.view.SongListItemView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import lptv.bean.SongListBean;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.listview.LoadMoreRecyclerView;

/**
 * Song rows (SongListItemView, play / add / favourite) for a SongListBean song list.
 * <p/>
 * Built with a name and type 1 the list can grow: name "猜你喜欢" pages through the guess-you-like
 * list, any other name through the songs of that singer. Built from the list alone (a topic) it
 * shows just the songs it was given. An empty page ends the list.
 */
public class SongListItemAdapter extends RecyclerView.Adapter<SongListItemAdapter.ViewHolder>
        implements LoadMoreRecyclerView.OnLoadMoreListener {
    /**
     * Type whose list continues on later pages of a request chosen by the name.
     */
    public static final int TYPE_PAGED = 1;
    private static final String GUESS_LIKE = "猜你喜欢";

    private final Context mContext;
    private final List<SongInfo> mSongs;
    private final String mName;
    private final int mType;
    private int mPage = 1;
    private boolean mLoading;
    private boolean mNoMore;

    public SongListItemAdapter(Context context, SongListBean songListBean) {
        this(context, songListBean, null, 0);
    }

    public SongListItemAdapter(Context context, SongListBean songListBean, String name, int type) {
        this.mContext = context;
        this.mName = name;
        this.mType = type;
        this.mSongs = new ArrayList<>();
        if (songListBean != null && songListBean.getSonglist() != null) {
            mSongs.addAll(songListBean.getSonglist());
        }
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
        holder.songView.setType(SongListItemView.TYPE_NORMAL);
        holder.songView.setData(mSongs.get(position), position, 1, getItemCount());
    }

    @Override
    public int getItemCount() {
        return mSongs.size();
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

    @Override
    public void onLoadMore() {
        if (mType != TYPE_PAGED || mName == null || mLoading || mNoMore) {
            return;
        }
        final int nextPage = mPage + 1;
        mLoading = true;
        ReqInterface reqInterface = new ReqInterface() {
            @Override
            public void dispose(String title, Object response, Object message) {
                mLoading = false;
                SongListBean next = response == null ? null : SongListBean.objectFromData(response.toString());
                if (next == null || next.getSonglist() == null || next.getSonglist().isEmpty()) {
                    mNoMore = true;
                    return;
                }
                mPage = nextPage;
                int start = mSongs.size();
                mSongs.addAll(next.getSonglist());
                notifyItemRangeInserted(start, next.getSonglist().size());
            }

            @Override
            public void fail(String title, Object status_code, Object message) {
                mLoading = false;
            }
        };
        if (GUESS_LIKE.equals(mName)) {
            CommonInterface.TOPICS_SEARCHGUESSLIKE(GUESS_LIKE, String.valueOf(nextPage), reqInterface);
        } else {
            CommonInterface.SONGS1("歌星搜索", mName, String.valueOf(nextPage), reqInterface);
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
