/*
 * Shows one singer category (its image, name and a count line) above a paged singer list that the
 * T9 keyboard input filters. A caller picks the category with rquest, which sets the list's singer
 * type and loads the first page with an empty filter. After that, every text change on the T9
 * keyboard reloads page 1 with the new text. Each load result updates the count line, which falls
 * back to zero when the result is missing or the request fails.
 */
package com.quabera;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.model.entity.SingerSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.pelvivex.view.KeyboardT9View;
import com.prineVex.model.SingerSortInfo;
import com.prineVex.view.SingerNextListView;

public class SingerSortListView extends BaseLinearLayout {

    ImageView mHeadImg;
    TextView mSingerName;
    TextView mSingerSize;

    KeyboardT9View mT9View;
    SingerNextListView mSingerNextListView;


    TextWatcher mWatcher;

    public SingerSortListView(Context context) {
        super(context);
    }

    public SingerSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingerSortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.singer_sort_list_view;
    }

    @Override
    protected void initView(Context context) {
        mHeadImg = findViewById(R.id.head_img);
        mSingerName = findViewById(R.id.singer_name);
        mSingerSize = findViewById(R.id.singer_size);
        // The count line starts at zero so it has text before the first load returns.
        mSingerSize.setText(mContext.getResources().getString(R.string.singer_size_tx, 0));

        mT9View = findViewById(R.id.t9_view);

        mSingerNextListView = findViewById(R.id.singer_next_list_view);
        // Each load asks for ten singers per page.
        mSingerNextListView.setPageSize(10);
        // initWathcer fills mWatcher, so it has to run before the watcher is handed to the T9
        // view.
        initWathcer();
        mT9View.addTextChangedListener(mWatcher);
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initListener() {

    }

    /**
     * Here info.img is used as a drawable resource id. The empty filter passed to requestData
     * loads the whole category.
     */
    public void rquest(SingerSortInfo info) {

        mSingerNextListView.setSingerType(info.type);

        mHeadImg.setImageResource(info.img);
        mSingerName.setText(info.name);

        requestData("");
    }

    public void requestData(String pingyin) {
        // This always requests page 1, so each new filter restarts the list from the top. The
        // callback only updates the count line.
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
            }

            @Override
            public void onFailed(APIStatus error) {
                super.onFailed(error);
                setSizeTx(0);
            }
        }, "null");
    }


    public void setSizeTx(int size) {
        mSingerSize.setText(mContext.getResources().getString(R.string.singer_size_tx, size));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mSingerNextListView != null) {
            // Key presses go to the T9 keyboard first, and only keys it does not consume reach the
            // default handling.
            if (mT9View.onKeyDown(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void initWathcer() {
        mWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the text, sends a fresh request with the full
                // current text.
                requestData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
}
