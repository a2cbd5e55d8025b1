/*
 * A serializable list item that holds a name, an int type and a logo image path; the getter
 * returns an empty string in place of a null logo.
 */
package com.ixrazo.shopsteward.base.car_select_type;

import java.io.Serializable;

/**
 * 联系人类对象
 */
public class Contact implements Serializable {
    private String mName;
    private String logoImg;
    private int mType;

    /**
     * The logo stays null here, and getLogoImg turns that into an empty string.
     */
    public Contact(String name, int type) {
        this.mName = name;
        this.mType = type;
    }

    public Contact(String name, int type, String logoImg) {
        this.mName = name;
        this.mType = type;
        this.logoImg = logoImg;
    }

    public String getmName() {
        return mName;
    }


    public int getmType() {
        return mType;
    }

    public String getLogoImg() {
        if (logoImg == null)
            return "";
        return logoImg;
    }

    /**
     * A null argument is stored as an empty string.
     */
    public void setLogoImg(String logoImg) {
        if (logoImg == null)
            logoImg = "";
        this.logoImg = logoImg;
    }

}
