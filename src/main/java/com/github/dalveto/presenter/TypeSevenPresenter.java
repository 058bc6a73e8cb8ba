/*
 * Renders one content block as a horizontally scrolling grid of widget cards and opens a song list
 * when a card is clicked. onBindViewHolder takes the widget list out of a TypeSeven item and hands
 * it, with the presenter's cached context, to the view holder. The view holder builds a fresh
 * ArrayObjectAdapter backed by TypeSevenContentPresenter, wraps it in a MyItemBridgeAdapter,
 * attaches it to the grid and then fills it. The grid itself is configured once, in the view
 * holder constructor: row count, a one-span horizontal GridLayoutManager, position-based spacing
 * and item focus scrolling.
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
import com.github.dalveto.bean.TypeSeven;
import com.github.dalveto.utils.FontDisplayUtil;
import com.github.dalveto.widgets.focus.MyItemBridgeAdapter;

import java.util.List;

import lptv.http.HttpOKUrl;

public class TypeSevenPresenter extends Presenter {

    /**
     * Captured from the first parent seen; it is later passed to each view holder's adapter setup,
     * where it starts the song list activity.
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

        // Other item types are ignored. Every bind creates a new adapter, so rebinding replaces
        // the grid's previous cards instead of appending to them.
        if (item instanceof TypeSeven) {
            ViewHolder vh = (ViewHolder) viewHolder;
            List<Content.DataBean.WidgetsBean> list = ((TypeSeven) item).getWidgetsBeanList();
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
            mGridLayoutManager = new GridLayoutManager(view.getContext(), 1,RecyclerView.HORIZONTAL,false);
            mHorizontalGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    int itemCount = adapter.getItemCount();
                    // Checks run in order, so a lone item, which is both first and last, gets only
                    // the first-item spacing. With two items, position 1 takes the last-item
                    // branch, not the second-to-last one. With 5 items: position 0 gets 15 dp on
                    // the right, 4 gets 15 dp left and right, 3 gets 15 dp at the bottom, and 1
                    // and 2 fall through to the parity branch.
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    if (childAdapterPosition == 0) {
                        outRect.set(0, 0, FontDisplayUtil.dip2px(view.getContext(), 15), 0);
                    } else if (childAdapterPosition == itemCount - 1) {
                        outRect.set(FontDisplayUtil.dip2px(view.getContext(), 15), 0, FontDisplayUtil.dip2px(view.getContext(), 15), 0);
                    } else if (childAdapterPosition == itemCount - 2) {
                        outRect.set(0, 0, 0, FontDisplayUtil.dip2px(view.getContext(), 15));
                    } else {
                        // Both parity branches pass only 0 dp values, so middle items get the same
                        // offsets whether their position is even or odd.
                        if (childAdapterPosition % 2 == 0) {
                            outRect.set(0, FontDisplayUtil.dip2px(view.getContext(),0), FontDisplayUtil.dip2px(view.getContext(),0),0);
                        } else {
                            outRect.set(0, 0, FontDisplayUtil.dip2px(view.getContext(),0), FontDisplayUtil.dip2px(view.getContext(),0));
                        }
                    }
                }

            });
            // The grid scrolls just far enough to bring the focused item into view, rather than
            // aligning it on every focus move.
            mHorizontalGridView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);
            mHorizontalGridView.setLayoutManager(mGridLayoutManager);
        }

        /**
         * Runs on every bind. The adapter is attached before the items are added, so the insertion
         * notice from addAll reaches the grid and the new cards are laid out.
         */
        private void updatePresenter(List<Content.DataBean.WidgetsBean> list,Context mContext) {
            ArrayObjectAdapter adapterone = new ArrayObjectAdapter(new TypeSevenContentPresenter());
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
                            Log.e("点击TypeSevenPresenter","点击"+item.toString());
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
