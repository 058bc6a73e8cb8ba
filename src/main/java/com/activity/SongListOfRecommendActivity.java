/*
 * Lists the songs of one recommendation, reusing the singer song-list screen with its keyword
 * keyboard hidden. The recommendation id from a long extra takes the place of the search key: the
 * base's no-argument requestData passes it as the key to requestSongListRecommend.
 */
package com.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.SelviTor.ActivityManagerApplication;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;

public class SongListOfRecommendActivity extends SongListOfSingerActivity {
    /**
     * Holds -1 when the extra is absent, and that value is then sent as "-1".
     */
    long mRecommendId;
    public static final String RECOMMEND_ID = "recommend_id";

    public static void startMe(Context mContext, String headUrl, String singerName, long recommendId) {
        Intent intent = new Intent(mContext, SongListOfRecommendActivity.class);
        intent.putExtra(HEAD_URL, headUrl);
        intent.putExtra(RECOMMEND_ID, recommendId);
        intent.putExtra(SINGER_NAME, singerName);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The base initView assigns mKeyboardCountView first, so it can only be hidden after the
        // super call.
        mKeyboardCountView.setVisibility(View.GONE);
        ActivityManagerApplication.addDestoryActivity(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must be read before super.initData, because the base initData calls requestData(), which
        // uses this id.
        mRecommendId = getIntent().getLongExtra(RECOMMEND_ID, -1);
        super.initData(savedInstanceState);
    }

    @Override
    public void requestData() {//根据推荐id 请求数据
        requestData(String.valueOf(mRecommendId));
    }

    @Override
    public void requestData(String selectKey) {

        // Always requests page 1, with no connectivity check; either outcome updates only the song
        // count.
        mSongNextListView.requestSongListRecommend(false, 1, selectKey, new APICallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);

                handerSuccess(o);
            }

            @Override
            public void onFailed(APIStatus status) {
                super.onFailed(status);

                handerFail(status);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerApplication.DestoryActivity(this);
    }
}
