/*
 * Event bundling the focused package's id, its data and two flags; all four are fixed by the
 * constructor and read through getters.
 */
package lptv.bean;

/**
 * 套餐列表中某个套餐获得焦点时发出（支付页 PaymentPageActivity 据此生成订单和支付二维码）
 */
public class OrderGenerationBean {

    /**
     * 套餐 id
     */
    private String id;
    private PackageInformationBean.PackagesBean.DataBean dataBean;
    /**
     * 为 true 时不生成订单
     */
    private boolean aBoolean;
    /**
     * 焦点在第一个套餐上，按上键回到顶部的标签
     */
    private boolean keyboolean;

    /**
     * The two booleans share a type, so swapping aBoolean and keyboolean still compiles; keep the
     * argument order.
     */
    public OrderGenerationBean(String id, PackageInformationBean.PackagesBean.DataBean dataBean, boolean aBoolean, boolean keyboolean) {
        this.id = id;
        this.dataBean = dataBean;
        this.aBoolean = aBoolean;
        this.keyboolean = keyboolean;
    }

    public String getId() {
        return id;
    }

    public PackageInformationBean.PackagesBean.DataBean getDataBean() {
        return dataBean;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public boolean isKeyboolean() {
        return keyboolean;
    }
}
