/*
 * Sets up each row as a horizontal grid with 15 dp item gaps and restyles the row header's text
 * size, colour and padding. It also registers a listener that opens SongListviewActivity for a
 * clicked widget item, passing the widget's id, content code and full image address. Clicks on
 * items of any other type do nothing.
 */
package com.github.dalveto.presenter.row;

import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderView;
import androidx.leanback.widget.RowPresenter;

import com.boosoo.kcktv.R;
import com.github.dalveto.activity.SongListviewActivity;
import com.github.dalveto.base.BaseListRowPresenter;
import com.github.dalveto.bean.Content;
import com.github.dalveto.utils.FontDisplayUtil;

import lptv.http.HttpOKUrl;

public class TypeZeroListRowPresenter extends BaseListRowPresenter {
    @Override
    protected void initializeRowViewHolder(final RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);

        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;

        vh.getGridView().setHorizontalSpacing(FontDisplayUtil.dip2px(vh.getGridView().getContext(), 15));

        // FOCUS_SCROLL_ITEM makes the row scroll to align each newly focused item instead of
        // paging.
        vh.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);

        // This needs the row header layout to contain a RowHeaderView with id row_header. Without
        // it, the cast or the text calls below throw.
        RowHeaderView header = (RowHeaderView) vh.getHeaderViewHolder().view.findViewById(R.id.row_header);
        // setTextSize is told its argument is in pixels, matching the pixel result of dip2px for 12.
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontDisplayUtil.dip2px(header.getContext(), 12));
        header.setTextColor(ContextCompat.getColor(header.getContext(), R.color.colorWhite));
        // setPadding takes raw pixels, so 12 and 17 are not scaled by screen density, unlike the
        // spacing and text size above.
        header.setPadding(0, 12, 0, 17);
        setOnItemViewClickedListener(new BaseOnItemViewClickedListener() {

            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
                if (item instanceof Content.DataBean.WidgetsBean)
                {
                    ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) rowViewHolder;
                    // The selected position is only written to the log. It does not change which
                    // activity is opened or what it receives.
                    int selectIndex = vh.getGridView().getSelectedPosition();
                    Content.DataBean.WidgetsBean bean = (Content.DataBean.WidgetsBean) item;
                    Log.e("点击TypeZeroListRowPresenter", "点击位置" + selectIndex + HttpOKUrl.IMG_URL + bean.getUrl());
                    // url1 is built by prefixing the widget's url1 with HttpOKUrl.IMG_URL. The url
                    // field written to the log above is not passed on.
                    vh.getGridView().getContext().startActivity(new Intent(vh.getGridView().getContext(), SongListviewActivity.class)
                            .putExtra("id", ((Content.DataBean.WidgetsBean) item).getId())
                            .putExtra("contentCode", ((Content.DataBean.WidgetsBean) item).getContentCode())
                            .putExtra("url1", HttpOKUrl.IMG_URL + ((Content.DataBean.WidgetsBean) item).getUrl1()));

                }
            }
        });
    }
}
