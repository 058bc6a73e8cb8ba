// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// a parcelable model the SDK passes over its service binder.
package com.letv.tvos.intermodal.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码支付/订阅成功的应答，qrCodeUrl 为要展示给用户的二维码地址。
 */
public class ResponseSuccess implements Parcelable {

    private String qrCodeUrl;

    protected ResponseSuccess(Parcel in) {
        qrCodeUrl = in.readString();
    }

    public static final Creator<ResponseSuccess> CREATOR = new Creator<ResponseSuccess>() {
        @Override
        public ResponseSuccess createFromParcel(Parcel in) {
            return new ResponseSuccess(in);
        }

        @Override
        public ResponseSuccess[] newArray(int size) {
            return new ResponseSuccess[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qrCodeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
