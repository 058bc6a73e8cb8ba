/*
 * Builds singer cards for a recycler view. For view type 0, initAdapterItem wraps a new
 * SingerItemView in a SongerSelectViewHolder; any other type returns null. The holder's setData
 * takes the model's payload as a SingerInfo and passes it to the card.
 */
package com.prineVex.adapter;

import android.content.Context;
import android.view.View;

import com.pc.parentcalendar.utils.AdapterItemType;
import com.pc.recyclerview.base.BaseAdapterModel;
import com.pc.recyclerview.base.CommonRecyclerViewAdapter;
import com.pc.recyclerview.base.RecyclerViewAdapterItem;
import com.prineVex.model.SingerInfo;
import com.prineVex.view.SingerItemView;

@SuppressWarnings("rawtypes")
public class FavBrandAdapter extends CommonRecyclerViewAdapter<BaseAdapterModel> implements AdapterItemType {

    public FavBrandAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerViewAdapterItem initAdapterItem(int viewType) {
        // Only view type 0 has a case, so the model list must report 0 for every row this adapter
        // shows.
        switch (viewType) {
            case 0:
                SingerItemView mPrineVexItemView = new SingerItemView(mContext);
                return new SongerSelectViewHolder(mPrineVexItemView);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public class SongerSelectViewHolder extends RecyclerViewAdapterItem<BaseAdapterModel> {

        public SongerSelectViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(BaseAdapterModel t, int position) {
            if (itemView instanceof SingerItemView) {
                SingerItemView siv = (SingerItemView) itemView;
                // The payload must be a SingerInfo or the cast throws. A null payload leaves the
                // card showing whatever it held before.
                SingerInfo singerInfo = (SingerInfo) t.getData();
                if (singerInfo != null) {
                    siv.setData(singerInfo);
                }
            }
        }
    }
}
