/*
 * Event carrying the finished text, already formatted by the sender and fixed at construction.
 */
package lptv.bean;

/**
 * 列表页标题里“共 N 首”的文字
 */
public class TextTotalBean {

    private String textTotal;

    public TextTotalBean(String textTotal) {
        this.textTotal = textTotal;
    }

    public String getTextTotal() {
        return textTotal;
    }
}
