/*
 * Carries one name string between processes as a Parcelable. writeToParcel writes the name, and
 * CREATOR rebuilds an instance through the Parcel constructor. That constructor must read fields
 * in the same order writeToParcel wrote them.
 */
package com.example.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * AIDL示例里在进程间传递的用户信息
 */
public class UserInfo implements Parcelable {
    private String name;

    public UserInfo(String name) {
        this.name = name;
    }

    protected UserInfo(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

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
        return "UserInfo{name=" + name + "}";
    }
}
