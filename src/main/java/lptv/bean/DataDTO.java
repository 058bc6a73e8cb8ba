/*
 * Plain holder for one song hit: its code, title and singer, read back through getters.
 */
package lptv.bean;

/**
 * 搜索到的一首歌
 */
public class DataDTO {

    private String code;
    private String name;
    private String singer;

    /**
     * code is a String rather than a number, so it is compared and passed on as text.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }
}
