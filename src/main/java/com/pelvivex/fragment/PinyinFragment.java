/*
 * Provides a text search screen driven by on-screen letter and number keyboards that both type
 * into one shared text view. Before any search, a grid of hot keywords fetched from SongControl is
 * shown. The search button or a hot word sends a query to the song list view, which replaces the
 * hot words once a reply succeeds. The back key undoes these steps in order: first it closes the
 * number keyboard, then it swaps the result list back for the hot words and restores focus.
 * mClickHotView links the click handlers to the back handling, so focus returns to where the
 * search began.
 */
package com.pelvivex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.control.SongControl;
import com.model.entity.SongSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.ToastUtils;
import com.pc.chui.ui.fragment.BaseFragment;
import com.pelvivex.view.KeyboardEnglishView;
import com.pelvivex.view.KeyboardNumView;
import com.zensaTra.view.SongNextListView;
import com.quabera.HotItemView;
import com.quabera.SingerSortView;

import java.util.ArrayList;

public class PinyinFragment extends BaseFragment implements View.OnClickListener {
    private Context mContext;
    private KeyboardEnglishView mKeyboardEnglishView;
    private KeyboardNumView mKeyboardNumView;
    private TextView mSearchEditText;
    private TextView mBtnVoice;
    private TextView mBtnDel;
    private TextView mBtnSearch;
    private TextView mBtnClear;
    private LinearLayout mLayoutHotword;
    public static final int PAGE_SIZE = 6;
    private SongNextListView mSongNextListView;
    public LinearLayout mLayoutContainer;

    @Override
    protected void initView(View view) {
        mContext = getActivity();

        mSearchEditText = (TextView) view.findViewById(R.id.search_edit);
        mKeyboardEnglishView = (KeyboardEnglishView) view
                .findViewById(R.id.keyboard_english_view);
        // Both keyboards receive the same text view, so keys from either one edit a single query.
        mKeyboardEnglishView.setEditTv(mSearchEditText);
        mKeyboardEnglishView
                .setOnNumClickListener(new KeyboardEnglishView.OnNumClickListener() {

                    @Override
                    public void onClick() {
                        // The letter keyboard's number key shows the number keyboard and moves
                        // focus into it; onKeyDown hides it again.
                        mKeyboardNumView.setVisibility(View.VISIBLE);
                        mKeyboardNumView.requestCurFocus();
                    }

                });
        mKeyboardNumView = (KeyboardNumView) view
                .findViewById(R.id.keyboard_num_view);
        mKeyboardNumView.setEditTv(mSearchEditText);
        mKeyboardNumView
                .setOnNumClickListener(new KeyboardEnglishView.OnNumClickListener() {

                    @Override
                    public void onClick() {
                        // This callback only moves focus back to the letter keyboard and does not
                        // change any visibility.
                        if (mKeyboardEnglishView != null) {
                            mKeyboardEnglishView.requestCurFocus();
                        }
                    }

                });

        mBtnVoice = (TextView) view.findViewById(R.id.btn_voice);
        // While no results are shown, down from the voice button goes to the hot word grid; the
        // search success and back handlers switch this target back and forth.
        mBtnVoice.setNextFocusDownId(R.id.hot_layout_all);
        mBtnSearch = (TextView) view.findViewById(R.id.btn_search);
        mBtnDel = (TextView) view.findViewById(R.id.btn_del);
        mBtnClear = (TextView) view.findViewById(R.id.btn_clear);
        mLayoutHotword = (LinearLayout) view.findViewById(R.id.layout_hot_word);

        mSongNextListView = (SongNextListView) view.findViewById(R.id.songlist_view);
        mSongNextListView.setPageSize(PAGE_SIZE);
        mSongNextListView.setIsShowSystemLoading(true);
        mSongNextListView.setItemDownId(R.id.select_song);
        mLoadView = findViewById(R.id.layout_load_view);
        mLayoutContainer = (LinearLayout) view.findViewById(R.id.layout_container);
    }

    @Override
    protected void onCreateView(View view) {
    }

    @Override
    protected void initListener() {
        mBtnVoice.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnDel.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Hot words are fetched when data is initialised, which is the only call to
        // requestHotWordData in this class.
        requestHotWordData();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_pinyin;
    }

    /**
     * Returns true as soon as any character is a digit, scanning from the end, so the whole string
     * need not be digits. Example: "abc1" returns true at index 3, and "abc" returns false. An
     * empty string returns false because the loop body never runs, and a null string throws.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (Character.isDigit(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // A query containing any digit is sent as a number match, and any other query as a pinyin
        // match. Clearing mClickHotView makes back return focus to the search button rather than
        // to a hot word.
        if (v == mBtnSearch) {
            String editStr = mSearchEditText.getText().toString();
            if (isNumeric(editStr)) {
                mClickHotView = null;
                requestSearchData(null, editStr);
            } else {
                mClickHotView = null;
                requestSearchData(editStr, null);
            }

        } else if (v == mBtnDel) {
            String editStr = mSearchEditText.getText().toString();
            // Drops the last character; an empty query is left alone, so substring is never called
            // with -1.
            if (!TextUtils.isEmpty(editStr)) {
                editStr = editStr.substring(0, editStr.length() - 1);
                mSearchEditText.setText(editStr);
            }

        } else if (v == mBtnClear) {
            mSearchEditText.setText("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled here; every other key, and the up event,
        // goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // The number keyboard is closed first, so while it is open one back press only closes
            // it and returns focus to the letter keyboard.
            if (mKeyboardNumView != null && mKeyboardNumView.getVisibility() == View.VISIBLE) {
                mKeyboardNumView.setVisibility(View.GONE);
                mKeyboardEnglishView.requestCurFocus();
                return true;
            } else if (mLayoutHotword.getVisibility() == View.GONE && mSongNextListView.getVisibility() == View.VISIBLE) {
                mSongNextListView.setVisibility(View.GONE);
                mLayoutHotword.setVisibility(View.VISIBLE);
                // Focus goes to the hot word that started the search, or to the search button when
                // the search came from typed input.
                if (mClickHotView != null) {
                    mClickHotView.requestFocus();
                    mBtnVoice.setNextFocusDownId(R.id.hot_layout_all);
                } else {
                    mBtnSearch.requestFocus();
                    mBtnVoice.setNextFocusDownId(R.id.hot_layout_all);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void requestHotWordData() {
        showLoadingView();
        // Success and failure both hide the loading view; a null list leaves the grid as it was.
        SongControl.getInstance().requestHotKeyword(new APICallback() {
            @Override
            public void onSuccess(Object data) {
                ArrayList<String> list = (ArrayList<String>) data;
                if (list != null) {
                    setData(list);
                }
                hideLoadingView();
            }

            @Override
            public void onFailed(APIStatus status) {
                hideLoadingView();
            }
        });
    }

    public void requestSearchData(String matchPinyin, String matchNumber) {
        // If both arguments are null or empty, a toast is shown and nothing is sent, so an empty
        // query never clears the current list.
        if(TextUtils.isEmpty(matchPinyin) && TextUtils.isEmpty(matchNumber)) {
            ToastUtils.show(R.string.search_empty_tip);
            return;
        }
        // The list is cleared and shown before the reply arrives, and its left target and the up
        // button's left target both point at menu2.
        mSongNextListView.resetData();
        mSongNextListView.setLeftId(R.id.menu2);
        mSongNextListView.setVisibility(View.VISIBLE);
        mSongNextListView.mBtnUp.setNextFocusLeftId(R.id.menu2);
        // Each caller in this class sets exactly one of the two match arguments: pinyin for typed
        // text without digits, number for text with digits and for hot words.
        mSongNextListView.requestSongList(false, 1, null, null, matchPinyin,
                matchNumber, new APICallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // Any successful reply hides the hot words, even an empty one. The voice
                        // button's down target becomes btn_add, and then the first row's add
                        // button when a first row exists.
                        mLayoutHotword.setVisibility(View.GONE);
                        mBtnVoice.setNextFocusDownId(R.id.btn_add);
                        mSongNextListView.requetFirstFocus();
                        if (mSongNextListView.mFirstItemView != null) {
                            mBtnVoice.setNextFocusDownId(mSongNextListView.mFirstItemView.mBtnAdd.getId());
                        }
                        SongSearchInfo searchInfo = (SongSearchInfo) data;
                        // When there are no rows to focus, focus goes back to the search button.
                        if (searchInfo == null || searchInfo.data == null || searchInfo.data.size() == 0) {
                            mBtnSearch.requestFocus();
                        }
                    }

                    @Override
                    public void onFailed(APIStatus status) {
                        // On failure the list is hidden again and the hot words return, undoing
                        // the changes made before the request.
                        mSongNextListView.setVisibility(View.GONE);
                        mLayoutHotword.setVisibility(View.VISIBLE);
                    }

                }, null, 0);
    }

    public void setData(ArrayList<String> list) {
        // A null or empty list keeps the old grid. Otherwise the grid is rebuilt as ROW_SIZE rows
        // of up to COL_SIZE words, filled row by row, so at most 10 words appear and any extras
        // are ignored.
        if (list != null && list.size() > 0) {
            mLayoutContainer.removeAllViews();
            int size = list.size();
            // All ROW_SIZE rows are added even when the words run out, so trailing rows can be
            // empty. Example: 7 words give rows holding indices 0-1, 2-3, 4-5 and 6, followed by
            // an empty fifth row.
            for (int i = 0; i < ROW_SIZE; i++) {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(params);
                for (int j = 0; j < COL_SIZE; j++) {
                    // k maps row i and column j to a list position; the literal 2 equals COL_SIZE.
                    int k = i * 2 + j;
                    if (k < size) {
                        HotItemView hotItemView = getHotWordItemView(list.get(k));
                        // Each item's id is sItemId plus its list index, so the items within the
                        // grid have distinct ids.
                        hotItemView.mLayoutAll.setId(SingerSortView.sItemId + k);
                        layout.addView(hotItemView);

                        // Down from the last row goes to select_song. With fewer than 9 words the
                        // last row is empty, so no item gets this target.
                        if (i == ROW_SIZE - 1) {
                            hotItemView.mLayoutAll.setNextFocusDownId(R.id.select_song);
                        }

                    } else {
                        break;
                    }
                }
                mLayoutContainer.addView(layout);
            }
        }
    }

    public HotItemView getHotWordItemView(final String text) {
        HotItemView hotItemView = new HotItemView(mContext);
        hotItemView.setData(text);
        hotItemView.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores the clicked view so back can return focus to it, then searches with the
                // word as a number match.
                mClickHotView = v;
                requestSearchData(null, text);

            }
        });
        return hotItemView;
    }

    /**
     * Shape of the hot word grid: 5 rows of 2 columns.
     */
    private final static int COL_SIZE = 2;
    private final static int ROW_SIZE = 5;

    /**
     * View that started the current search from the hot word grid, or null when the search came
     * from the search button; onKeyDown reads it.
     */
    View mClickHotView;
}
