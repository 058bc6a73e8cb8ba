/*
 * Pages a singer search into a growing list. The constructor copies the first page, and each
 * onLoadMore call asks for page mPage + 1 and appends the reply, with mLoading keeping one request
 * in flight and mNoMore stopping requests after an empty or unreadable page. The request goes to
 * the zhuyin endpoint on the estar channel and to the regular one otherwise, both with the
 * category read from the search fragment's static field at call time.
 */
package lptv.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dalveto.activity.SongListviewActivity;
import com.prineVex.model.SingerInfo;
import com.prineVex.view.SingerItemView;
import com.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

import lptv.bean.SingersBean;
import lptv.bean.SingersBeanBuilder;
import lptv.fragment.SearchSingersFragment;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.listview.LoadMoreRecyclerView;

/**
 * Singer avatars (SingerItemView) found for the letters in name. Clicking one opens that singer's
 * songs (SongListviewActivity in "歌星搜索" mode, with the avatar as url1). Later pages use the same
 * letters and the singer category of the search screen; an empty page ends the list.
 */
public class SingerListItemAdapter extends RecyclerView.Adapter<SingerListItemAdapter.ViewHolder>
        implements LoadMoreRecyclerView.OnLoadMoreListener {
    private final Activity mActivity;
    private final List<SingersBean.DataBean> mSingers;
    private final String mName;
    /**
     * Page of the last reply that added singers; it only advances on such a reply, so a failed
     * request retries the same next page.
     */
    private int mPage = 1;
    private boolean mLoading;
    private boolean mNoMore;

    public SingerListItemAdapter(Activity activity, SingersBean singersBean, String name) {
        this.mActivity = activity;
        this.mName = name;
        // A private copy, so appending later pages never changes the caller's bean; a null bean or
        // null data gives an empty list.
        this.mSingers = new ArrayList<>();
        if (singersBean != null && singersBean.getData() != null) {
            mSingers.addAll(singersBean.getData());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new SingerItemView(mActivity));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SingersBean.DataBean singer = mSingers.get(position);
        SingerInfo info = new SingerInfo();
        info.id = singer.getId();
        info.name = singer.getName();
        // A null cover becomes empty text for the view, while the click intent below passes the
        // raw value, which may be null.
        info.front_cover = singer.getFront_cover() == null ? "" : singer.getFront_cover();
        holder.singerView.setData(info);
        holder.singerView.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, SongListviewActivity.class)
                        .putExtra("contentCode", "歌星搜索")
                        .putExtra("name", singer.getName())
                        .putExtra("url1", singer.getFront_cover()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSingers.size();
    }

    @Override
    public void onLoadMore() {
        // With no name there is nothing to search for, so no request is sent.
        if (mLoading || mNoMore || mName == null) {
            return;
        }
        // Captured before the request so the callback records the page it asked for, e.g. mPage 1
        // asks for 2 and sets mPage to 2 only if that page has singers.
        final int nextPage = mPage + 1;
        mLoading = true;
        ReqInterface reqInterface = new ReqInterface() {
            @Override
            public void dispose(String title, Object response, Object message) {
                mLoading = false;
                SingersBean next = response == null ? null : SingersBeanBuilder.objectFromData(response.toString());
                if (next == null || next.getData() == null || next.getData().isEmpty()) {
                    // An unreadable or empty reply stops paging; nothing in this adapter sets
                    // mNoMore back to false.
                    mNoMore = true;
                    return;
                }
                mPage = nextPage;
                // Only the new range is announced, e.g. 20 rows plus 20 new ones inserts at 20
                // with count 20, so the rows already shown are not rebound.
                int start = mSingers.size();
                mSingers.addAll(next.getData());
                notifyItemRangeInserted(start, next.getData().size());
            }

            @Override
            public void fail(String title, Object status_code, Object message) {
                // A failure only clears the flag, so the next scroll to the end retries the same
                // page.
                mLoading = false;
            }
        };
        // Read at call time, so a category picked after this adapter was built applies to its
        // later pages.
        String category = SearchSingersFragment.type == null ? "" : SearchSingersFragment.type;
        if ("estar".equals(MyUtil.getChannel())) {
            CommonInterface.zhuyinSINGERS("歌星点歌", mName, String.valueOf(nextPage), category, reqInterface);
        } else {
            CommonInterface.SINGERS("歌星点歌", mName, String.valueOf(nextPage), category, reqInterface);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final SingerItemView singerView;

        public ViewHolder(SingerItemView singerView) {
            super(singerView);
            this.singerView = singerView;
        }
    }
}
