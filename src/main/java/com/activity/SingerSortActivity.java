/*
 * Lists the singers of one category, passed in as a SingerSortInfo extra, and filters them with a
 * T9 keyboard. initData fills the header and requests the unfiltered first page. Each change in
 * the keyboard text issues a new page-1 request with that text as the key. Loading and paging are
 * done by SingerNextListView, while this screen only updates the result count from each response.
 * Key presses go to the T9 view first.
 */
package com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.SelviTor.ActivityManagerApplication;
import com.boosoo.kcktv.R;
import com.model.entity.SingerSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pelvivex.view.KeyboardT9View;
import com.prineVex.model.SingerSortInfo;
import com.prineVex.view.SingerNextListView;

public class SingerSortActivity extends IdleBaseActivity {

    /**
     * A null category starts nothing.
     */
    public static void startMe(Context context, SingerSortInfo sortInfo) {
        if (sortInfo == null) {
            return;
        }
        Intent intent = new Intent(context, SingerSortActivity.class);
        intent.putExtra(SINGER_INFO, sortInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static final String SINGER_INFO = "singer_info";
    ImageView mHeadImg;
    TextView mSingerName, mSingerSize;
    KeyboardT9View mT9View;
    SingerNextListView mSingerNextListView;
    /**
     * No debouncing is done, so each keystroke in the T9 view triggers its own page-1 request.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            requestData(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected int provideLayoutResId() {
        return R.layout.singer_sort_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityManagerApplication.addDestoryActivity(this);
        mHeadImg = (ImageView) findViewById(R.id.head_img);
        mSingerName = (TextView) findViewById(R.id.singer_name);
        mSingerSize = (TextView) findViewById(R.id.singer_size);
        // The count shows "0" until the first response arrives.
        mSingerSize.setText(mContext.getResources().getString(R.string.singer_size_tx, "0"));
        mT9View = (KeyboardT9View) findViewById(R.id.t9_view);
        mSingerNextListView = (SingerNextListView) findViewById(R.id.singer_next_list_view);
        // The list view loads and pages its results 10 at a time.
        mSingerNextListView.setPageSize(10);
        mT9View.addTextChangedListener(mWatcher);
        mT9View.hideSample_text();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SingerSortInfo singerSortInfo = (SingerSortInfo) getIntent().getSerializableExtra(SINGER_INFO);
        // Without the extra, the header stays empty and no request is made.
        if (singerSortInfo == null) {
            return;
        }
        mSingerNextListView.setSingerType(singerSortInfo.type);
        mHeadImg.setImageResource(singerSortInfo.img);
        mSingerName.setText(singerSortInfo.name);
        // An empty key requests the category without a filter.
        requestData("");
    }

    public void requestData(String key) {
        mSingerNextListView.requestSingerListData(false, 1, key, new APICallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                SingerSearchInfo searchInfo = (SingerSearchInfo) result;
                if (searchInfo != null) {
                    // total from the response is shown. A null result or a failed request both
                    // show 0.
                    setSizeTx(searchInfo.total);
                } else {
                    setSizeTx(0);
                }
            }

            @Override
            public void onFailed(APIStatus status) {
                super.onFailed(status);
                setSizeTx(0);
            }
        }, "null");
    }

    public void setSizeTx(int size) {
        // The count is formatted into a string resource, so its wording and placement come from
        // the resources.
        mSingerSize.setText(mContext.getResources().getString(R.string.singer_size_tx, "" + size));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mSingerNextListView != null) {
            // The T9 view gets each key first; keys it consumes go no further.
            boolean flag = mT9View.onKeyDown(keyCode, event);
            if (flag) {
                return true;
            }
        }
        // Home still reaches super after exit() runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerApplication.DestoryActivity(this);
    }
}
