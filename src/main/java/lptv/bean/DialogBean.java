package lptv.bean;

/**
 * 购买页关闭时发出，渠道支付的二维码对话框随之关闭
 */
public class DialogBean {
}
