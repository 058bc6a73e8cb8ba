/*
 * Holds a status code, a message and a single String payload, all as public fields.
 */
package com.model.OkhttpInfo;

public class WXCoreInfo {

    public  String status_code;
    public  String msg;
    public  String data;
}
