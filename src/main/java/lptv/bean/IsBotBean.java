/*
 * Carries the focused position and item count of the package list; both are plain ints that stay 0
 * until set.
 */
package lptv.bean;

/**
 * 自有购买页套餐列表的焦点位置（istuer）和套餐个数（maxtrue），用于让列表跟随焦点滚动
 */
public class IsBotBean {

    private int maxtrue;
    private int istuer;

    public int getMaxtrue() {
        return maxtrue;
    }

    public void setMaxtrue(int maxtrue) {
        this.maxtrue = maxtrue;
    }

    public int getIstuer() {
        return istuer;
    }

    public void setIstuer(int istuer) {
        this.istuer = istuer;
    }
}
