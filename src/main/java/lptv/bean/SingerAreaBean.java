/*
 * One singer category with its name and image address, filled by Gson through
 * SingerAreaBeanBuilder.
 */
package lptv.bean;

/**
 * 歌手分类（topics/singtypeimg 返回的 data 中的一项）
 */
public class SingerAreaBean {

    /**
     * Field names must match the JSON keys as spelled, since Gson maps by field name.
     */
    private String singetypename;
    private String singtypeimgurl;

    public String getSingetypename() {
        return singetypename;
    }

    public void setSingetypename(String singetypename) {
        this.singetypename = singetypename;
    }

    public String getSingtypeimgurl() {
        return singtypeimgurl;
    }

    public void setSingtypeimgurl(String singtypeimgurl) {
        this.singtypeimgurl = singtypeimgurl;
    }
}
