/*
 * Presents singer categories as a grid of up to ten tiles in two rows of five, and swaps the grid
 * for a paged singer list when a tile is chosen. requestListData fetches the categories over HTTP,
 * and firstsetData builds the tiles with fixed ids and focus links. A tile click runs rquest and
 * then requestData, which hides the grid, shows the list and updates the host activity's head
 * image, name and count labels. Text on the activity's T9 keyboard filters the open list, and the
 * back key returns to the grid through showSortView. The view reads and writes fields of its host,
 * so it only works inside SongSelectActivity.
 */
package com.quabera;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.Piacasso.CircleTransform;
import com.quanovo.SongSelectActivity;
import com.boosoo.kcktv.R;
import com.control.Contants;
import com.model.OkhttpCallBack.SongerTypeCallBack;
import com.model.OkhttpInfo.SongerTypeInfo;
import com.model.entity.SingerSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.utils.glide.GlideUtils;
import com.pc.chbase.utils.uuid.DeviceUuidFactory;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.prineVex.model.SingerSortInfo;
import com.prineVex.model.SingerTypeInfo;
import com.prineVex.view.SingerNextListView;
import com.prineVex.view.SingerSortItemView;
import com.squareup.picasso.Picasso;
import com.utils.MyUtil;
import com.utils.Net.NetBroadcastReceiver;
import com.utils.OtherUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import lptv.bean.InitParam;
import lptv.http.HttpLogUtil;

import okhttp3.Call;

public class SingerSortView extends BaseLinearLayout {
    public LinearLayout mLayoutContainer;
    /**
     * initView fills this with ten entries of the same default drawable. Because the field is
     * static, every instance shares it and overwrites it.
     */
    public static int[] mImageList;
    /**
     * Holds the last loaded categories and is replaced by firstsetData. Because it is static, all
     * instances of this view share it.
     */
    public static ArrayList<SingerTypeInfo> headImg = new ArrayList<SingerTypeInfo>();
    SingerNextListView mSingerNextListView;

    /**
     * The grid tile that opened the list, kept so that showSortView can put focus back on it.
     * mIsOpenSortList records that a list was opened from the grid.
     */
    View mCurSortView;
    boolean mIsOpenSortList;

    /**
     * The grid is two rows of five tiles, so at most ten categories are shown and any further
     * entries are ignored.
     */
    private static final int COL_SIZE = 5;
    private static final int ROW_SIZE = 2;

    /**
     * Base id for the tiles: tile n gets sItemId + n, and the focus links in setData and
     * firstsetData depend on that.
     */
    public static int sItemId = R.string.singer_sort_id;

    TextWatcher mWatcher;
    CharSequence mLastText;
    private String All_icon_path;
    private String headUrlImg;
    /**
     * Held as the host activity, and every cast to SongSelectActivity goes through it.
     */
    private Context mycontext;

    public SingerSortView(Context context) {
        super(context);
        mycontext = context;
    }

    public SingerSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mycontext = context;
    }

    public SingerSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mycontext = context;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.singer_sort_view;
    }

    @Override
    protected void initView(Context context) {

        // The context must be a SongSelectActivity; any other host makes this cast throw
        // ClassCastException.
        SongSelectActivity songSelectActivity = (SongSelectActivity) context;
        // Pressing down from the T9 keyboard moves focus to the select_song view.
        songSelectActivity.t9_view.setDownFocusId(R.id.select_song);

        initWathcer();
        // The watcher is attached to the activity's shared T9 keyboard, not to a view inside this
        // layout.
        songSelectActivity.t9_view.addTextChangedListener(mWatcher);

        mLayoutContainer = findViewById(R.id.layout_container);

        mSingerNextListView = findViewById(R.id.singer_next_list_view);
        mSingerNextListView.setPageSize(10);
        // The list starts at type 0, posts to EventBus, and moves focus down from its items to
        // select_song.
        mSingerNextListView.setSingerType(0);
        mSingerNextListView.setPostEventBus(true);
        mSingerNextListView.setItemDownId(R.id.select_song);

        mImageList = new int[]{
                R.drawable.sing_default_img,
                R.drawable.sing_default_img,
                R.drawable.sing_default_img,
                R.drawable.sing_default_img,
                R.drawable.sing_default_img,
                R.drawable.sing_default_img,
                R.drawable.sing_default_img,
                R.drawable.sing_default_img,
                R.drawable.sing_default_img,
                R.drawable.sing_default_img,};

    }

    @Override
    protected void initData(Context context) {
        requestListData();
    }

    @Override
    protected void initListener() {

    }

    // 歌手类型
    public void requestListData() {
        // With no network the request is skipped and the grid stays as it was.
        if (!NetBroadcastReceiver.Is_Internet) {
            return;
        }
        InitParam initParam = new InitParam();
        initParam.umengchannel = MyUtil.getChannel();
        initParam.version = OtherUtil.getversionName();
        initParam.version_new = OtherUtil.getversionName1();
        // 获取设备id
        initParam.uid = DeviceUuidFactory.getDeviceId();
        // The InitParam fields become query parameters of a GET request.
        OkHttpUtils.get().url(Contants.URL_SINGE_TYPE).params(HttpLogUtil.objectToMap(initParam)).build()
                .execute(new SongerTypeCallBack() {
                    @Override
                    public void onResponse(SongerTypeInfo response, int id) {
                        // The first category supplies the initial head image and name shown in the
                        // activity. Its image is only loaded when the URL is non-empty.
                        SingerSortView.this.All_icon_path = response.getData().get(0).getSingtypeimgurl();
                        if (All_icon_path != null && !All_icon_path.equals("")) {
                            Picasso.with(mycontext).load(response.getData().get(0).getSingtypeimgurl()).transform(new CircleTransform()).into(((SongSelectActivity) mycontext).mHeadImg);

                        }
                        ((SongSelectActivity) mycontext).mSingerNameTv.setText(response.getData().get(0).getSingetypename());
                        ArrayList<SingerTypeInfo> types = new ArrayList<>();
                        for (int i = 0; i < response.getData().size(); i++) {
                            SingerTypeInfo sin = new SingerTypeInfo();
                            sin.name = response.getData().get(i).getSingetypename();
                            sin.img = response.getData().get(i).getSingtypeimgurl();
                            // Each category's type is its position in the response, so the first
                            // entry is type 0.
                            sin.type = i;
                            types.add(sin);
                        }
                        SingerSortView.this.firstsetData(types);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });

    }

    /**
     * Does nothing for a null or empty list; otherwise it rebuilds the grid from scratch.
     */
    public void setData(ArrayList<SingerSortInfo> sortInfoArray) {
        if (sortInfoArray != null && sortInfoArray.size() > 0) {
            LinearLayout linearLayout;
            mLayoutContainer.removeAllViews();

            int index = 0;
            int colSize = sortInfoArray.size();

            for (int i = 0; i < ROW_SIZE; i++) {
                linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                for (int j = 0; j < COL_SIZE; j++) {
                    // The tile index is row * 5 + column: for example, row 1, column 2 gives index
                    // 7 and id sItemId + 7. The loop breaks once the index reaches the list size,
                    // so with five items row 0 fills and row 1 is added as an empty horizontal
                    // layout.
                    index = i * 5 + j;
                    if (index >= colSize) {
                        break;
                    }

                    SingerSortItemView itemView = getSingerSortItemView(sortInfoArray.get(index));
                    itemView.mLayoutAll.setId(sItemId + index);

                    linearLayout.addView(itemView);

                    // Focus links: the first tile of row 0 goes down to tile 5, tile 5 goes back
                    // up to tile 0, and every row-1 tile goes down to select_song.
                    if (i == 0 && j == 0) {
                        itemView.mLayoutAll.setNextFocusDownId(sItemId + 5);
                    }

                    if (i == 1 && j == 0) {
                        itemView.mLayoutAll.setNextFocusUpId(sItemId);
                    }

                    if (i == 1) {
                        itemView.mLayoutAll.setNextFocusDownId(R.id.select_song);
                    }

                    // Tiles 4 and 9 end their rows. Pointing their right focus at themselves keeps
                    // focus from leaving the grid to the right.
                    if (index == 4 || index == 9) {
                        itemView.mLayoutAll.setNextFocusRightId(itemView.mLayoutAll.getId());
                    }
                }

                mLayoutContainer.addView(linearLayout);
            }
        }
    }

    /**
     * Builds the same grid as setData, but also stores the list in headImg and keeps the first
     * entry's image URL for showSortView to restore.
     */
    public void firstsetData(ArrayList<SingerTypeInfo> sortInfoArray) {
        if (sortInfoArray != null && sortInfoArray.size() > 0) {
            headImg = sortInfoArray;
            headUrlImg = headImg.get(0).img;
            LinearLayout linearLayout;
            mLayoutContainer.removeAllViews();

            int index = 0;
            int colSize = sortInfoArray.size();

            for (int i = 0; i < ROW_SIZE; i++) {
                linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                for (int j = 0; j < COL_SIZE; j++) {
                    index = i * 5 + j;
                    if (index >= colSize) {
                        break;
                    }

                    SingerSortItemView itemView = getSingerSortItemView(sortInfoArray.get(index));
                    itemView.mLayoutAll.setId(sItemId + index);

                    linearLayout.addView(itemView);

                    if (i == 0 && j == 0) {
                        itemView.mLayoutAll.setNextFocusDownId(sItemId + 5);
                    }

                    if (i == 1 && j == 0) {
                        itemView.mLayoutAll.setNextFocusUpId(sItemId);
                    }

                    if (i == 1) {
                        itemView.mLayoutAll.setNextFocusDownId(R.id.select_song);
                    }

                    if (index == 4 || index == 9) {
                        itemView.mLayoutAll.setNextFocusRightId(itemView.mLayoutAll.getId());
                    }
                }

                mLayoutContainer.addView(linearLayout);
            }
        }
    }

    /**
     * Clicking a tile marks the list as opened, remembers the tile view for refocusing and opens
     * its category.
     */
    public SingerSortItemView getSingerSortItemView(SingerSortInfo sortInfo) {
        SingerSortItemView sortItemView = new SingerSortItemView(mContext);
        sortItemView.setData(sortInfo);
        sortItemView.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsOpenSortList = true;
                mCurSortView = view;
                rquest(sortInfo);
            }
        });

        return sortItemView;
    }

    /**
     * Works like the SingerSortInfo overload, but for categories loaded from the server.
     */
    public SingerSortItemView getSingerSortItemView(SingerTypeInfo sortInfo) {
        SingerSortItemView sortItemView = new SingerSortItemView(mContext);
        sortItemView.setData(sortInfo);
        sortItemView.setOnItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsOpenSortList = true;
                mCurSortView = view;
                rquest(sortInfo);
            }
        });

        return sortItemView;
    }


    /**
     * Writes the category type into both the activity and the list, shows its image as a circle
     * and its name, then loads the whole category with an empty filter.
     */
    public void rquest(SingerSortInfo sortInfo) {
        ((SongSelectActivity) mycontext).type = sortInfo.type;
        mSingerNextListView.setSingerType(sortInfo.type);
        Picasso.with(mycontext).load(sortInfo.img).transform(new CircleTransform()).into(((SongSelectActivity) mycontext).mHeadImg);
        ((SongSelectActivity) mycontext).mSingerNameTv.setText(sortInfo.name);
        requestData("");
    }

    /**
     * Does the same for a SingerTypeInfo, whose img holds the category image URL from the
     * response.
     */
    public void rquest(SingerTypeInfo sortInfo) {
        ((SongSelectActivity) mycontext).type = sortInfo.type;
        mSingerNextListView.setSingerType(sortInfo.type);
        Picasso.with(mycontext).load(sortInfo.img).transform(new CircleTransform()).into(((SongSelectActivity) mycontext).mHeadImg);
        ((SongSelectActivity) mycontext).mSingerNameTv.setText(sortInfo.name);
        requestData("");
    }

    public void requestData(String pingyin) {
        // Switches from grid to list before the request is sent, so the list is shown even if the
        // load fails.
        mLayoutContainer.setVisibility(GONE);
        mSingerNextListView.setVisibility(VISIBLE);
        // This always requests page 1, so each new filter restarts from the first page.
        mSingerNextListView.requestSingerListData(false, 1, pingyin, new APICallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);

                SingerSearchInfo info = (SingerSearchInfo) o;
                if (info != null) {
                    setSizeTx(info.total);
                } else {
                    setSizeTx(0);
                }

                ((SongSelectActivity) mycontext).mNavBar.setCurrentFocus(1);

            }

            @Override
            public void onFailed(APIStatus error) {
                super.onFailed(error);
                setSizeTx(0);
                ((SongSelectActivity) mycontext).t9_view.requestCurFocus();
            }
        }, "null");
    }

    /**
     * The size is turned into a string, formatted into singer_size_tx and shown on the activity's
     * count label.
     */
    public void setSizeTx(int size) {
        ((SongSelectActivity) mycontext).mSongSizeTv.setText(mContext.getResources().getString(R.string.singer_size_tx, size + ""));
    }

    public void initWathcer() {
        mWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Input is ignored while the grid is showing; it only filters a list that is open.
                if (mSingerNextListView.isShown()) {

                    // Empty text returns early only when no list was opened from the grid.
                    if (s.toString().equals("") && !mIsOpenSortList) {
                        return;
                    }

                    // Repeating the last text sends no request. Otherwise, cleared text reloads
                    // the whole category only when the list was opened from the grid, and any
                    // non-empty text requests that filter.
                    if (s.equals(mLastText)) {

                    } else {
                        if (s == null || s.length() == 0) {
                            if (mIsOpenSortList) {
                                requestData(s.toString());
                            }
                        } else {
                            requestData(s.toString());
                        }
                    }

                    // Stored so that the next change can skip an identical request.
                    mLastText = s;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Restores the grid: hides and resets the list, clears the count, shows the all-singers label,
     * sets type 0 and reloads the first category's image as a circle.
     */
    public void showSortView(boolean isrequest) {
        mLayoutContainer.setVisibility(VISIBLE);
        mSingerNextListView.setVisibility(GONE);
        mSingerNextListView.resetData();
        ((SongSelectActivity) mycontext).mSongSizeTv.setText("");
        ((SongSelectActivity) mycontext).mSingerNameTv.setText("全部");

        mSingerNextListView.setSingerType(0);
        new GlideUtils((FragmentActivity) mContext).loadIntoImageViewAsynCircle(mContext, this.headUrlImg, 0, 0, false, ((SongSelectActivity) mycontext).mHeadImg);
        // With isrequest, the T9 keyboard is reset and focus returns to the tile that opened the
        // list. The tile is then forgotten, so a later call does not refocus it.
        if (isrequest) {
            ((SongSelectActivity) mycontext).t9_view.retSetData();

            if (mCurSortView != null) {
                mCurSortView.requestFocus();
                mCurSortView = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The T9 keyboard gets every key first, and any key it handles is consumed here.
        if (((SongSelectActivity) mycontext).t9_view.onKeyDown(keyCode, event)) {
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back only acts while the list is showing in place of the grid. It calls the
            // activity's hide_head, clears the opened flag, returns to the grid with refocusing
            // and consumes the key. In the grid, back falls through to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mLayoutContainer.getVisibility() == GONE
                        && mSingerNextListView.getVisibility() == VISIBLE) {

                    ((SongSelectActivity) mycontext).hide_head();
                    mIsOpenSortList = false;
                    showSortView(true);

                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards the call to the list once it has been found; before initView the field is null and
     * nothing happens.
     */
    public void reuquestCurFocus() {
        if (mSingerNextListView != null) {
            mSingerNextListView.reuquestCurFocus();
        }
    }
}
