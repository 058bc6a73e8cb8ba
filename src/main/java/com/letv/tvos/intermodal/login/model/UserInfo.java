/*
 * Parcelable holder for a user's uid, nickname, access token and four head strings, passed between
 * components as one object. Each field is written to and read from a Parcel in one fixed order,
 * and CREATOR rebuilds instances on the receiving side.
 */
package com.letv.tvos.intermodal.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    private String uid;

    private String nickName;

    private String accessToken;

    private String head300;

    private String head200;

    private String head70;

    private String head50;

    /**
     * Leaves every field null until the setters fill it.
     */
    public UserInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either method without
     * the other shifts every value into the wrong field.
     */
    public UserInfo(Parcel in) {
        uid = in.readString();
        nickName = in.readString();
        accessToken = in.readString();
        head300 = in.readString();
        head200 = in.readString();
        head70 = in.readString();
        head50 = in.readString();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getHead300() {
        return head300;
    }

    public void setHead300(String head300) {
        this.head300 = head300;
    }

    public String getHead200() {
        return head200;
    }

    public void setHead200(String head200) {
        this.head200 = head200;
    }

    public String getHead70() {
        return head70;
    }

    public void setHead70(String head70) {
        this.head70 = head70;
    }

    public String getHead50() {
        return head50;
    }

    public void setHead50(String head50) {
        this.head50 = head50;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickName);
        dest.writeString(accessToken);
        dest.writeString(head300);
        dest.writeString(head200);
        dest.writeString(head70);
        dest.writeString(head50);
    }

    /**
     * Android uses this to rebuild a UserInfo, or an array of them, from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public String toString() {
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", head300='" + head300 + '\'' +
                ", head200='" + head200 + '\'' +
                ", head70='" + head70 + '\'' +
                ", head50='" + head50 + '\'' +
                '}';
    }
}
