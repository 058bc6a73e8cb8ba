/*
 * Single-string event; the path is fixed at construction and has no setter.
 */
package lptv.bean;

/**
 * 带一个字符串的事件，APP 升级时 tempStr 是下载好的安装包路径
 */
public class EventBusModeBean {

    private String tempStr;

    public EventBusModeBean(String tempStr) {
        this.tempStr = tempStr;
    }

    public String getTempStr() {
        return tempStr;
    }
}
