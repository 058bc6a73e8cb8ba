/*
 * Holds a status code and a message as two public mutable fields.
 */
package com.model.OkhttpInfo;

public class ExitInfo {
   /* code:状态码
    msg：提示消息*/
    public  int status_code;
    public String msg;
}
