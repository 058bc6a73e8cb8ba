/*
 * Serializable reply envelope with two integer codes, a typed data payload and a message;
 * APICallback.onResponse treats code 200 as success.
 */
package com.pc.chbase.api;

import java.io.Serializable;

public class BaseResult<T> implements Serializable{

    public int code;
    public int status_code;
    public T data;
    public String msg;


}
