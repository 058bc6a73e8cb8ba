/*
 * Reads the isxcshow flag from a JSON object.
 */
package lptv.bean;

import com.google.gson.Gson;

/**
 * user/qrcode 返回的 data 中的 isxcshow，"1" 时提示连接手机
 */
public class ISXCSHOWBean {

    private String isxcshow;

    public static ISXCSHOWBean objectFromData(String str) {
        // A new Gson is made on each call; when the key is absent isxcshow stays null.
        return new Gson().fromJson(str, ISXCSHOWBean.class);
    }

    public String getIsxcshow() {
        return isxcshow;
    }

    public void setIsxcshow(String isxcshow) {
        this.isxcshow = isxcshow;
    }
}
