/*
 * Holds one public String, code_url, and nothing else.
 */
package com.model.entity;

public class PayVipInfo {

    public String code_url;

}
