/*
 * Mutable row object for the MEIZI table. id is a boxed Long and may be null; deleteMeizi then
 * matches by source, and queryAllMeizi maps a NULL column to null.
 */
package lptv.sqlistesugar;

/**
 * 已下载歌曲记录：id 为歌曲编码的数字部分，url 为本地文件名，source 为下载任务的原始 id
 */
public class Meizi {

    private Long id;
    private String url;
    private String source;

    public Meizi() {
    }

    public Meizi(Long id, String url, String source) {
        this.id = id;
        this.url = url;
        this.source = source;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
