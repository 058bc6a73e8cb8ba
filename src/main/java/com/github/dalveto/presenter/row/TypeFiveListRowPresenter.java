/*
 * Sets up each row of this presenter as a horizontally scrolling grid with 15 dp gaps between
 * items, and registers a click listener for its items. A click on a widget item either plays its
 * song right away or opens SongListviewActivity with the widget's id, content code, full image
 * address and background flag. A click on a song-list item plays that song by its code. Items of
 * any other type are ignored.
 */
package com.github.dalveto.presenter.row;

import android.content.Context;
import android.content.Intent;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.SellaRia.PlayLIstController;
import com.control.UserControl;
import com.github.dalveto.activity.SongListviewActivity;
import com.github.dalveto.base.BaseListRowPresenter;
import com.github.dalveto.bean.Content;
import com.github.dalveto.utils.FontDisplayUtil;
import com.model.OkhttpInfo.SongListInfo;
import com.zensaTra.model.SongInfo;

import lptv.http.HttpOKUrl;

public class TypeFiveListRowPresenter extends BaseListRowPresenter {

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        super.initializeRowViewHolder(vh);
        ListRowPresenter.ViewHolder vh1 = (ListRowPresenter.ViewHolder) vh;
        // dip2px turns 15 dp into pixels for the current screen density, because
        // setHorizontalSpacing takes pixels.
        vh1.getGridView().setHorizontalSpacing(FontDisplayUtil.dip2px(vh1.getGridView().getContext(), 15));

        // FOCUS_SCROLL_ITEM makes the row scroll to align each newly focused item, rather than
        // moving a page at a time.
        vh1.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);

        // The click listener below keeps this grid context and uses it for the permission check
        // and for playback.
        final Context mContext = vh1.getGridView().getContext();

        setOnItemViewClickedListener(new BaseOnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
                if (item instanceof Content.DataBean.WidgetsBean)//点击图片列表
                {
                    Content.DataBean.WidgetsBean dataBean = (Content.DataBean.WidgetsBean) item;
                    // Only the song id is copied into SongInfo. Playback starts only when the
                    // permission check returns true; otherwise the click does nothing here.
                    if (dataBean.isPlayAtOnce())//点击歌曲播放
                    {
                        SongInfo songInfo = new SongInfo();
                        songInfo.setCode(dataBean.getSongId());
                        if(UserControl.getInstance().Is_Have_song_permissions(mContext,songInfo))
                        {
                            PlayLIstController.getInstance().playSongAtOnce(songInfo, mContext);
                        }
                    } else
                    {
                        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) rowViewHolder;
                        // The widget's image path is prefixed with HttpOKUrl.IMG_URL, so the
                        // opened activity receives a full image address in url1.
                        vh.getGridView().getContext().startActivity(new Intent(vh.getGridView().getContext(), SongListviewActivity.class)
                                .putExtra("id", dataBean.getId())
                                .putExtra("contentCode", dataBean.getContentCode())
                                .putExtra("url1", HttpOKUrl.IMG_URL + dataBean.getUrl1())
                                .putExtra("showBg", dataBean.isShowBg()));
                    }
                } else if (item instanceof SongListInfo.SongBean) {
                    // Song-list fields are mapped onto SongInfo, with file_name as the code and
                    // weilai_code as the second code. Unlike the widget branch, this path plays
                    // the song without a permission check.
                    SongInfo songInfo = new SongInfo();
                    SongListInfo.SongBean dataBean = (SongListInfo.SongBean) item;
                    songInfo.setCode(dataBean.getFile_name());
                    songInfo.setName(dataBean.getName());
                    songInfo.setSinger(dataBean.getSinger());
                    songInfo.setSecondcode(dataBean.getWeilai_code());
                    PlayLIstController.getInstance().playSongAtOnceForCode(songInfo, mContext);
                }
            }
        });
    }
}
