/*
 * Public-field holder for one plan; because prices are int fen, a price of 1990 means 19.90.
 */
package com.jaldavio.model;

/**
 * 会员套餐。price/original_price 以分为单位，user_expiration 为购买后的到期时间（秒）。
 */
public class BuyInfo {

    public String name;
    public int days;
    public long user_expiration;
    public String updated_at;
    public int price;
    public int original_price;
}
