// Stand-in for part of the LeEco (Letv) TV intermodal client SDK, of which the tree holds only a part;
// a parcelable model the SDK passes over its service binder.
package com.letv.tvos.intermodal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码支付参数：应用包名、商品 id / 名称 / 价格和订单号，经 AIDL 传给系统服务。
 */
public class CommonTransferParam implements Parcelable {

    private String pkg;
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String orderNum;

    public CommonTransferParam() {
    }

    protected CommonTransferParam(Parcel in) {
        pkg = in.readString();
        goodsId = in.readString();
        goodsName = in.readString();
        goodsPrice = in.readString();
        orderNum = in.readString();
    }

    public static final Creator<CommonTransferParam> CREATOR = new Creator<CommonTransferParam>() {
        @Override
        public CommonTransferParam createFromParcel(Parcel in) {
            return new CommonTransferParam(in);
        }

        @Override
        public CommonTransferParam[] newArray(int size) {
            return new CommonTransferParam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkg);
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeString(goodsPrice);
        dest.writeString(orderNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
