/*
 * Wraps one selectId string; the constructor stores it unchanged, but getSelectId returns "" when
 * it is null.
 */
package com.ixrazo.shopsteward.bean;

public class StartUpBean {
    private String selectId;
    public StartUpBean(String selectId) {
        this.selectId = selectId;
    }

    public String getSelectId() {
        return selectId==null?"":selectId;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId==null?"":selectId;
    }
}
