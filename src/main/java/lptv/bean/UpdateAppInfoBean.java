/*
 * Update details read from JSON; every field is a String, so version and isenforce arrive as text
 * and are compared as text.
 */
package lptv.bean;

/**
 * 升级信息（version 返回的 data）
 */
public class UpdateAppInfoBean {

    private String apkurl;
    private String version;
    private String title;
    /**
     * 更新说明
     */
    private String desic;
    private String releasetime;
    /**
     * "1" 为强制升级
     */
    private String isenforce;

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    /**
     * The version is text, so ordering "1.10" against "1.9" needs a numeric compare of each part,
     * not String.compareTo.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesic() {
        return desic;
    }

    public void setDesic(String desic) {
        this.desic = desic;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    /**
     * Returns the raw string; testing with "1".equals(...) makes a null value, from an absent key,
     * count as not forced.
     */
    public String getIsenforce() {
        return isenforce;
    }

    public void setIsenforce(String isenforce) {
        this.isenforce = isenforce;
    }
}
