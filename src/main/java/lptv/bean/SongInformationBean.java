/*
 * Song search results parsed from JSON into a list of DataDTO.
 */
package lptv.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 语音搜索歌曲（songs 按歌手和歌名模糊搜索）返回的 data
 */
public class SongInformationBean {

    private List<DataDTO> data;

    public static SongInformationBean objectFromData(String str) {
        // A missing data key leaves the list null rather than empty.
        return new Gson().fromJson(str, SongInformationBean.class);
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }
}
