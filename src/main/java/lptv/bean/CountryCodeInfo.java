/*
 * Holds one phone country-code entry with its Chinese and English names, and is Serializable.
 */
package lptv.bean;

import java.io.Serializable;

/**
 * 手机区号（users/phone_country）：中文名、英文名、区号
 */
public class CountryCodeInfo implements Serializable {

    private String chname;
    private String engname;
    private String prefixcode;

    public String getChname() {
        return chname;
    }

    public void setChname(String chname) {
        this.chname = chname;
    }

    public String getEngname() {
        return engname;
    }

    public void setEngname(String engname) {
        this.engname = engname;
    }

    /**
     * The code is kept as a String, so a leading plus sign or zeros stay exactly as sent.
     */
    public String getPrefixcode() {
        return prefixcode;
    }

    public void setPrefixcode(String prefixcode) {
        this.prefixcode = prefixcode;
    }
}
