/*
 * Variant of the special song list that fetches through requestSongListSpecial2, and only while
 * the shared network flag says the device is online.
 */
package com.quabera;

import android.content.Context;
import android.util.AttributeSet;

import com.model.entity.SongSearchInfo;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.utils.Net.NetBroadcastReceiver;

public class SpecialSongListView2 extends SpecialSongListView{
    public SpecialSongListView2(Context context) {
        super(context);
    }

    public SpecialSongListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialSongListView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides the single-argument request, so setData and the inherited no-argument requestData
     * also route here. When Is_Internet is false, nothing is sent and neither handerSuccess nor
     * handerFail runs.
     */
    @Override
    public void requestData(String topicsid) {
        if (NetBroadcastReceiver.Is_Internet == true) {
            // Passes the fixed values false, 1, an empty string, "1" and the four-letter text
            // "null", which is not a null reference.
            mSongNextListView.requestSongListSpecial2(false, 1, topicsid, "", "1", new APICallback() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    handerSuccess(object);
                    SongSearchInfo searchInfo = (SongSearchInfo) object;
                }

                @Override
                public void onFailed(APIStatus apiStatus) {
                    super.onFailed(apiStatus);
                    handerFail(apiStatus);
                }
            }, "null");
        }
    }

}
