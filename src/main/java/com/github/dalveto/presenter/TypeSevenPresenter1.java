/*
 * Renders one content block as a horizontal grid of widget cards in which the first card is twice
 * as tall as the others; clicking a card opens a song list. onBindViewHolder takes the widget list
 * from a TypeSeven1 item and passes it, with the presenter's cached context, to the view holder.
 * The view holder creates a new ArrayObjectAdapter over TypeSevenContentPresenter1, wraps it in a
 * MyItemBridgeAdapter, sets it on the grid and then adds the items. Grid layout, spacing and focus
 * scrolling are set once, in the view holder constructor.
 */
package com.github.dalveto.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.boosoo.kcktv.R;
import com.github.dalveto.activity.SongListviewActivity;
import com.github.dalveto.bean.Content;
import com.github.dalveto.bean.TypeSeven1;
import com.github.dalveto.widgets.focus.MyItemBridgeAdapter;

import java.util.List;

import lptv.http.HttpOKUrl;

public class TypeSevenPresenter1 extends Presenter {

    /**
     * Set from the first parent's context and reused for every view holder this presenter binds,
     * including for starting the song list activity.
     */
    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.type_seven_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // Non-TypeSeven1 items are ignored. Each bind replaces the grid's adapter with a new one
        // holding only the given list.
        if (item instanceof TypeSeven1) {
            ViewHolder vh = (ViewHolder) viewHolder;
            List<Content.DataBean.WidgetsBean> list = ((TypeSeven1) item).getWidgetsBeanList();
            vh.updatePresenter(list,mContext);
        }
    }

    public static class ViewHolder extends Presenter.ViewHolder {

        private final HorizontalGridView mHorizontalGridView;
        private GridLayoutManager mGridLayoutManager;

        public ViewHolder(View view) {
            super(view);
            mHorizontalGridView = (HorizontalGridView) view.findViewById(R.id.hg_seven);
            mHorizontalGridView.setNumRows(3);
            // Two spans on a horizontal grid means two rows per column. With the lookup below,
            // item 0 fills column 0, items 1 and 2 share column 1, items 3 and 4 share column 2,
            // and so on.
            mGridLayoutManager = new GridLayoutManager(view.getContext(), 2,RecyclerView.HORIZONTAL,false);
            // the first item spans both rows
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? 2 : 1;
                }
            });
            mHorizontalGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    int itemCount = adapter.getItemCount();
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    // Every branch sets all four offsets to 0, so cards sit edge to edge whatever
                    // their position or parity.
                    if (childAdapterPosition == 0) {
                        outRect.set(0, 0, 0, 0);
                    } else if (childAdapterPosition == itemCount - 1) {
                        outRect.set(0, 0, 0, 0);
                    } else if (childAdapterPosition == itemCount - 2) {
                        outRect.set(0, 0, 0, 0);
                    } else {
                        if (childAdapterPosition % 2 == 0) {
                            outRect.set(0, 0, 0,0);
                        } else {
                            outRect.set(0, 0, 0, 0);
                        }
                    }
                }

            });
            // The grid scrolls only as needed to keep the focused item in view.
            mHorizontalGridView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);
            mHorizontalGridView.setLayoutManager(mGridLayoutManager);
        }

        /**
         * Called on each bind. The adapter is attached before addAll, so the grid receives the
         * insertion and lays out the cards.
         */
        private void updatePresenter(List<Content.DataBean.WidgetsBean> list,Context mContext) {
            ArrayObjectAdapter adapterone = new ArrayObjectAdapter(new TypeSevenContentPresenter1());
            MyItemBridgeAdapter myItemBridgeAdapter = new MyItemBridgeAdapter(adapterone) {
                @Override
                public OnItemViewClickedListener getOnItemViewClickedListener() {
                    return new OnItemViewClickedListener(){
                        @Override
                        public void onItemClicked(View itemView, Presenter.ViewHolder itemViewHolder, Object item) {
                            mContext.startActivity(new Intent(mContext, SongListviewActivity.class)
                                    .putExtra("id", ((Content.DataBean.WidgetsBean) item).getId())
                                    .putExtra("contentCode", ((Content.DataBean.WidgetsBean) item).getContentCode())
                                    .putExtra("url1",HttpOKUrl.IMG_URL + ((Content.DataBean.WidgetsBean) item).getUrl1()));
                            Log.e("点击TypeSevenPresenter1",item.toString());
                        }
                    };
                }
            };
            mHorizontalGridView.setAdapter(myItemBridgeAdapter);
            adapterone.addAll(0,list);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }


}
