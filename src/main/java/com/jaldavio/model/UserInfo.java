/*
 * Plain user record filled field by field, with helpers that read level 1 as VIP and type 1 as a
 * family user.
 */
package com.jaldavio.model;

public class UserInfo {

    public long id;
    public String nickname;
    public String address;
    public String telephone;
    public String phone;
    public int type;
    public int level;//1为vip
    public long expired_at;
    public int device_number;

    public boolean isVip() {
        return level == 1;
    }

    public void setVip() {
        this.level = 1;
    }

    public String getTypeName() {
        // Any type other than 1, including 0 when unset, is labelled an enterprise user.
        return this.type == 1 ? "家庭用户" : "企业用户";
    }

    public boolean isFamilyUser(){
        return type == 1;
    }
}
