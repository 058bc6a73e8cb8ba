package lptv.view.dialogview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.MyUtil;

import lptv.adapter.SongListItemAdapter1;
import lptv.bean.SearchSinger;
import lptv.bean.SearchSingerBuilder;
import lptv.http.httpInterface.CommonInterface;
import lptv.http.httpInterface.ReqInterface;
import lptv.view.listview.LoadMoreRecyclerView;

/**
 * Dialog body for a voice request ("singer" + "song"): lists the songs matching both, ten a page
 * (a singer alone: that singer's songs), as song rows to play, add or favourite. Later pages load when the last row shows. No match
 * toasts and closes the dialog (MyUtil.songList).
 */
public class SongListDialogView extends BaseLinearLayout implements LoadMoreRecyclerView.OnLoadMoreListener {
    private static final String TIP = "语音点歌";

    private TextView mTitle;
    private TextView mEmpty;
    private LoadMoreRecyclerView mList;
    private SongListItemAdapter1 mAdapter;
    private String mSinger;
    private String mSongName;
    private int mPage;
    private boolean mLoading;
    private boolean mNoMore;

    public SongListDialogView(Context context) {
        super(context);
    }

    public SongListDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.song_list_dialog_view;
    }

    @Override
    protected void initView(Context context) {
        mTitle = (TextView) findViewById(R.id.song_list_dialog_title);
        mEmpty = (TextView) findViewById(R.id.song_list_dialog_empty);
        mList = (LoadMoreRecyclerView) findViewById(R.id.song_list_recylerview);
        mList.setManager();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Context context) {
    }

    /**
     * Searches songs by singer and song name (either may be empty) starting at page.
     */
    public void SONGS(String singer, String songName, int page) {
        mSinger = singer == null ? "" : singer;
        mSongName = songName == null ? "" : songName;
        mPage = page;
        mNoMore = false;
        mAdapter = null;
        mTitle.setText(TextUtils.isEmpty(mSinger) ? mSongName
                : TextUtils.isEmpty(mSongName) ? mSinger : mSinger + " - " + mSongName);
        mEmpty.setVisibility(View.GONE);
        request(page);
    }

    @Override
    public void onLoadMore() {
        if (!mLoading && !mNoMore && mAdapter != null) {
            request(mPage + 1);
        }
    }

    private void request(final int page) {
        mLoading = true;
        ReqInterface reqInterface = new ReqInterface() {
            @Override
            public void dispose(String title, Object response, Object message) {
                mLoading = false;
                SearchSinger result = response == null ? null : SearchSingerBuilder.objectFromData(response.toString());
                boolean empty = result == null || result.getData() == null || result.getData().isEmpty();
                if (mAdapter == null) {
                    if (empty) {
                        showNothingFound();
                        return;
                    }
                    mPage = page;
                    mAdapter = new SongListItemAdapter1(mContext, result, mSongName,
                            SongListItemAdapter1.LIST_SEARCH);
                    mList.setLoadMoreAdapter(mAdapter);
                    // The rows page through this search, not the adapter's letter search.
                    mList.setOnLoadMoreListener(SongListDialogView.this);
                    mList.requestFocus();
                } else if (empty) {
                    mNoMore = true;
                } else {
                    mPage = page;
                    mAdapter.addData(result.getData());
                }
            }

            @Override
            public void fail(String title, Object status_code, Object message) {
                mLoading = false;
                if (mAdapter == null) {
                    showNothingFound();
                }
            }
        };
        if (TextUtils.isEmpty(mSongName)) {
            // Only a singer was asked for: all of that singer's songs.
            CommonInterface.SONGS1(TIP, mSinger, String.valueOf(page), reqInterface);
        } else {
            CommonInterface.SONGS(TIP, mSinger, mSongName, String.valueOf(page), reqInterface);
        }
    }

    private void showNothingFound() {
        mEmpty.setVisibility(View.VISIBLE);
        // A dialog already replaced by a newer request is gone; only this one's dialog is closed.
        if (isAttachedToWindow()) {
            ToastUtils.show("没有搜索到数据");
            MyUtil.closeSongListDialogView();
        }
    }
}
