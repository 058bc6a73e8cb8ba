/*
 * Event whose one flag is set at construction and read through isaBoolean.
 */
package lptv.bean;

/**
 * 切换页面顶部按钮能否获得焦点
 */
public class FocusTopBean {

    private boolean aBoolean;

    public FocusTopBean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }
}
