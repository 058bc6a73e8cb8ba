/*
 * Shows singer search results in a paged RecyclerView, one SingerSortItemView1 per entry in the
 * shared searchInfo.data list. Binding a row shows or hides the fragment's more indicator
 * depending on whether the list's last item is visible. Binding the last row requests the next
 * page, and a non-empty result is appended to searchInfo.data and announced as an inserted range.
 * The adapter reaches the list and the indicator through the context. That context must be a
 * SongSelectActivity whose mAllFragment[2] is a FederatedSearchFragment.
 */
package com.pelvivex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovo.SongSelectActivity;
import com.boosoo.kcktv.R;
import com.control.SongControl;
import com.fouse.HomeItemContainer;
import com.model.entity.SingerSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pelvivex.fragment.FederatedSearchFragment;
import com.prineVex.view.SingerSortItemView1;

import java.util.ArrayList;
import java.util.List;

public class Singer_item_Adapter extends RecyclerView.Adapter<Singer_item_Adapter.ViewHolder> {
    SingerSearchInfo searchInfo;
    Context context;
    String matchName;
    String pinyin;
    /**
     * Page number of the latest request; it starts at 1, so the first request made here asks for
     * page 2.
     */
    int page = 1;
    List<HomeItemContainer> listsingerSortItemView1 = new ArrayList<>();

    public Singer_item_Adapter(SingerSearchInfo searchInfo, Context context, String matchName, String pinyin) {
        this.searchInfo = searchInfo;
        this.context = context;
        this.matchName = matchName;
        this.pinyin = pinyin;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SingerSortItemView1 singerSortItemView1 = new SingerSortItemView1(context);
        ViewHolder hodler = new ViewHolder(singerSortItemView1);
        return hodler;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        ((SingerSortItemView1) holder.singerSortItemView1).setData(searchInfo.data.get(pos));
        ((SingerSortItemView1) holder.singerSortItemView1).mLayoutAll.setNextFocusDownId(R.id.song_list_view);
        ((SingerSortItemView1) holder.singerSortItemView1).mLayoutAll.setNextFocusForwardId(R.id.song_list_view);
        // Added on every bind, including rebinds of recycled holders, so the list keeps growing
        // and may hold the same layout more than once.
        listsingerSortItemView1.add(((SingerSortItemView1) holder.singerSortItemView1).mLayoutAll);

        // The indicator is hidden when the last adapter position is visible in the fragment's
        // list, and shown otherwise.
        if (((LinearLayoutManager) ((FederatedSearchFragment) ((SongSelectActivity) context).mAllFragment[2]).rv_Singer_item.getLayoutManager()).findLastVisibleItemPosition() == getItemCount() - 1) {
            ((FederatedSearchFragment) ((SongSelectActivity) context).mAllFragment[2]).iv_more.setVisibility(View.INVISIBLE);
        } else {
            ((FederatedSearchFragment) ((SongSelectActivity) context).mAllFragment[2]).iv_more.setVisibility(View.VISIBLE);
        }

        // Binding the final row starts the next page request. page is incremented before the call,
        // so rebinding the last row before new data arrives sends another request for the
        // following page.
        if (pos == getItemCount() - 1) {
            Log.e("onBindViewHolder", "开始请求");
            SongControl.getInstance().requestSingerList(0L, page = page + 1, 6, ((SongSelectActivity) context).type, pinyin, new APICallback() {
                @Override
                public void onSuccess(Object data, long seq) {
                    SingerSearchInfo infoSinger = (SingerSearchInfo) data;
                    // An empty page hides the indicator and leaves the list unchanged; onFailed
                    // does nothing, so failures change nothing either.
                    if (infoSinger.data.size() <= 0) {
                        ((FederatedSearchFragment) ((SongSelectActivity) context).mAllFragment[2]).iv_more.setVisibility(View.INVISIBLE);
                    } else {
                        ((FederatedSearchFragment) ((SongSelectActivity) context).mAllFragment[2]).iv_more.setVisibility(View.VISIBLE);
                        AddDate(infoSinger);
                        Log.e("onBindViewHolder", "结束请求");
                    }
                }

                @Override
                public void onFailed(APIStatus status, long seq) {

                }
            }, matchName);
        }

    }

    /**
     * Records the old size before appending so the insertion notice starts at the first new
     * position, e.g. 6 existing rows plus 6 new ones notify positions 6 to 11.
     */
    public void AddDate(SingerSearchInfo infoSinger) {
        int i = searchInfo.data.size();
        for (int j = 0; j < infoSinger.data.size(); j++) {
            searchInfo.data.add(infoSinger.data.get(j));
        }
        notifyItemRangeInserted(i, infoSinger.data.size());
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count includes every appended page.
        return searchInfo.data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View singerSortItemView1;

        public ViewHolder(View singerSortItemView1) {
            super(singerSortItemView1);
            this.singerSortItemView1 = singerSortItemView1;
        }

    }
}
