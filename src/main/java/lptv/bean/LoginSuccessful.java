package lptv.bean;

/**
 * 登录成功（扫码或密码登录拿到 token 之后）
 */
public class LoginSuccessful {
}
