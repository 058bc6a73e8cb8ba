// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// a parcelable model the SDK passes over its service binder.
package com.letv.tvos.intermodal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码订阅（自动续费）参数。工程里没有调用方填写字段，所以只承载空内容。
 */
public class SubscribeTransferParam implements Parcelable {

    public SubscribeTransferParam() {
    }

    protected SubscribeTransferParam(Parcel in) {
    }

    public static final Creator<SubscribeTransferParam> CREATOR = new Creator<SubscribeTransferParam>() {
        @Override
        public SubscribeTransferParam createFromParcel(Parcel in) {
            return new SubscribeTransferParam(in);
        }

        @Override
        public SubscribeTransferParam[] newArray(int size) {
            return new SubscribeTransferParam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
