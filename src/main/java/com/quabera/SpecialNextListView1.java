/*
 * Pages through the special items of one topic, showing one page at a time as a grid of ROW_SIZE
 * rows by COL_SIZE columns. requestListData stamps each request with a time tag and remembers the
 * topic so next-page loads reuse it; only the response whose tag matches the latest request is
 * rendered. setData rebuilds the grid and wires D-pad focus between items, the key_1 keyboard key,
 * the up and next buttons, and an optional id below the list. setId and getSingerItemView are
 * hooks that subclasses override. Clicking an item records it for reuquestCurFocus and posts an
 * EventSpecialInfo1 on the default EventBus.
 */
package com.quabera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelsaVio.BaseNextListview;
import com.boosoo.kcktv.R;
import com.control.SortControl;
import com.model.entity.SpecialSearchInfo;
import com.jaldavio.EventBus.EventSpecialInfo1;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.prineVex.model.SpecialItemInfo;
import com.prineVex.view.SpecialItemView1;
import com.prineVex.view.SpecialItemViewBase;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SpecialNextListView1 extends BaseNextListview {
    /**
     * The grid shape and page size are static, so values set by a subclass's initView apply to
     * every instance of this class and its subclasses from then on.
     */
    public static int COL_SIZE = 4;
    public static int PAGE_SIZE = 4;
    public static int ROW_SIZE = 1;
    private boolean isSpecial2;
    private String mTopicsid;
    View mCurClickView;
    /**
     * Base view id: each item gets mId plus its position on the page, and the focus rules in
     * setData rely on that numbering.
     */
    int mId = R.string.singer_item_id;

    /**
     * Id that focus moves to below the list; zero or less means none.
     */
    int mItemDwonId;

    public SpecialNextListView1(Context context) {
        super(context);
    }

    public SpecialNextListView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Reads this class's static PAGE_SIZE at the moment initView runs.
        setPageSize(PAGE_SIZE);
    }


    @Override
    public void requestNextPageData(int page) {
        requestListData(true, page, mTopicsid, null);
    }

    /**
     * When isNext is false, the next button loses focusability until the response settles the
     * button states. Overwriting mRequestTag makes any earlier request still in flight stale.
     */
    public void requestListData(final boolean isNext, final int page, final String topics_id, final APICallback apiCallback) {
        showLoadingView();
        if (!isNext) {
            mBtnNext.setFocusable(false);
        }
        mRequestTag = System.currentTimeMillis();
        mTopicsid = topics_id;
        SortControl.getInstance().requestSpecialList(mRequestTag, page, mPageSize, topics_id, new APICallback() {
            @Override
            public void onSuccess(Object obj, long requestTag) {
                handerSuccess(isNext, requestTag, page, obj, apiCallback);
            }

            @Override
            public void onFailed(APIStatus apiStatus, long requestTag) {
                handerFail(isNext, requestTag, apiStatus, apiCallback);
            }
        });
    }

    public void handerSuccess(boolean isNext, long requestTag, int page, Object obj, APICallback apiCallback) {
        // A response for an older request is dropped entirely, and the caller's callback is not
        // reached either.
        if (mRequestTag == requestTag) {
            SpecialSearchInfo tabSearchInfo = (SpecialSearchInfo) obj;
            if (tabSearchInfo != null) {
                ArrayList<SpecialItemInfo> childrens = tabSearchInfo.childrens;
                if (childrens != null && childrens.size() > 0) {
                    updateBtnState(page, tabSearchInfo.last_page);
                    setData(tabSearchInfo);
                    showDataView();
                } else {
                    // An empty later page leaves the current grid on screen; only an empty first
                    // page shows the empty view.
                    if (page == 1) {
                        showEmptyView();
                    }
                }
            }
            // Reached for a matching tag even when the response is null; the caller's callback
            // goes through handerSuccessBase here.
            handerSuccessBase(isNext, tabSearchInfo, apiCallback);
        }
    }


    public void isSpecial2Layout(boolean is) {
        isSpecial2 = is;
    }

    public void setData(SpecialSearchInfo myTabInfo) {
        ArrayList<SpecialItemInfo> childrens = myTabInfo.childrens;
        if (childrens != null && childrens.size() > 0) {
            mLayoutContainer.removeAllViews();
            int size = childrens.size();
            // Fills the grid row by row with pos = i * COL_SIZE + j and stops at the item count.
            // For example, a 2x4 grid with 6 items puts positions 0 to 3 in row 0 and positions 4
            // and 5 in row 1.
            for (int i = 0; i < ROW_SIZE; i++) {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(params);
                if (isSpecial2) {
                    int pl;
                    pl = (int) mContext.getResources().getDimension(R.dimen.singer_head_img_w);
                    layout.setPadding(pl, 0, 0, 0);
                }
                for (int j = 0; j < COL_SIZE; j++) {
                    int pos = i * COL_SIZE + j;
                    if (pos >= size) break;
                    final SpecialItemInfo info = childrens.get(pos);
                    SpecialItemViewBase singerItemView = getSingerItemView(info);
                    singerItemView.mLayoutAll.setId(mId + pos);
                    // Down from the first item goes to mId + COL_SIZE, the first item of row 2. On
                    // page 1 this item also takes focus once, until resetData clears isHasFirst.
                    if (i == 0 && j == 0) {
                        singerItemView.mLayoutAll.setNextFocusDownId(mId + COL_SIZE);
                        if (mCurPage == 1 && !isHasFirst) {
                            isHasFirst = true;
                            singerItemView.mLayoutAll.requestFocus();
                        }
                    }
                    if (i == 1 && j == 0) {
                        singerItemView.mLayoutAll.setNextFocusUpId(mId);
                    }


                    if (j == 0) {
                        singerItemView.mLayoutAll.setNextFocusLeftId(R.id.key_1);
                    }

                    // The end of row 0 and the last item point right at themselves, so focus
                    // cannot leave the grid to the right; with 6 items these are positions 3 and
                    // 5.
                    if (pos == COL_SIZE - 1 || pos == size - 1) {
                        singerItemView.mLayoutAll.setNextFocusRightId(singerItemView.mLayoutAll.getId());
                    }
                    // On the last page of a multi-page list that fits in one row, down goes to the
                    // up button.
                    if (i == 0 && size <= COL_SIZE && mTotalPage != 1 && mCurPage == mTotalPage) {
                        singerItemView.mLayoutAll.setNextFocusDownId(R.id.btn_up);
                    }

                    // On the bottom row of a multi-page list, down goes to next, or to up on the
                    // last page.
                    if (i == ROW_SIZE - 1 && mTotalPage != 1) {
                        if (mCurPage != mTotalPage) {
                            singerItemView.mLayoutAll.setNextFocusDownId(R.id.btn_next);
                        } else {
                            singerItemView.mLayoutAll.setNextFocusDownId(R.id.btn_up);
                        }
                    }
                    // Set after the rules above so it wins. On a single-page list the down id
                    // replaces them for every item when the page fits in one row, and otherwise
                    // only for items at pos >= COL_SIZE.
                    if (mItemDwonId > 0 && mCurPage == myTabInfo.last_page && myTabInfo.last_page == 1) {
                        if (size <= COL_SIZE) {
                            singerItemView.mLayoutAll.setNextFocusDownId(mItemDwonId);
                        } else {
                            if (pos >= COL_SIZE) {
                                singerItemView.mLayoutAll.setNextFocusDownId(mItemDwonId);
                            }
                        }
                    }
                    // Subclass hook, called last so its focus ids override the ones set here.
                    setId(i, j, singerItemView);
                    layout.addView(singerItemView);

                }
                mLayoutContainer.addView(layout);
            }
            // With more than one page, down from the up and next buttons also goes to mItemDwonId.
            if (mCurPage == myTabInfo.last_page && myTabInfo.last_page == 1) {

            } else {
                if (mItemDwonId > 0) {
                    mBtnUp.setNextFocusDownId(mItemDwonId);
                    mBtnNext.setNextFocusDownId(mItemDwonId);
                }
            }
        }
    }

    public void setId(int i, final int j, SpecialItemViewBase singerItemView) {

    }

    //重新获取焦点
    public void reuquestCurFocus() {
        if (mCurClickView != null) {
            mCurClickView.requestFocus();
        }
    }

    /**
     * Default item view. The click handler keeps the clicked view so reuquestCurFocus can return
     * focus to it.
     */
    public SpecialItemViewBase getSingerItemView(final SpecialItemInfo info) {
        SpecialItemView1 signerItemView = new SpecialItemView1(mContext);
        signerItemView.setData(info);
        signerItemView.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurClickView = v;
                EventSpecialInfo1 eventSpecialInfo = new EventSpecialInfo1(info);
                EventBus.getDefault().post(eventSpecialInfo);
            }
        });
        return signerItemView;
    }

    @Override
    public void resetData() {
        // Also clears the topic and rearms first-item focus for the next page-1 load.
        super.resetData();
        mTopicsid = "";
        isHasFirst = false;
    }

    public boolean isHasFirst;

    public void setItemDownId(int id) {
        mItemDwonId = id;
    }

}
