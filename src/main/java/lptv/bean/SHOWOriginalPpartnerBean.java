/*
 * Event with one flag, fixed by the constructor; false means the original vocal.
 */
package lptv.bean;

/**
 * 原唱/伴唱切换：true 为伴唱
 */
public class SHOWOriginalPpartnerBean {

    private boolean SHOWOriginalPpartnerBean;

    public SHOWOriginalPpartnerBean(boolean SHOWOriginalPpartnerBean) {
        this.SHOWOriginalPpartnerBean = SHOWOriginalPpartnerBean;
    }

    public boolean isSHOWOriginalPpartnerBean() {
        return SHOWOriginalPpartnerBean;
    }
}
