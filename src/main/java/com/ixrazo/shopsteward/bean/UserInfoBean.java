package com.ixrazo.shopsteward.bean;

/**
 * Account state from /v1/user/getInfoByToken: exptime is the service expiry in Unix seconds
 * ("" when none), shoplevel "1" marks a paying (full) member.
 */
public class UserInfoBean {
    private String exptime;
    private String shoplevel;

    public String getExptime() {
        return exptime==null?"":exptime;
    }

    public String getShoplevel() {
        return shoplevel==null?"":shoplevel;
    }
}
