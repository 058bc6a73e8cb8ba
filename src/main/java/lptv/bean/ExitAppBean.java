package lptv.bean;

/**
 * 退出应用：首页收到后停止服务并结束进程
 */
public class ExitAppBean {
}
