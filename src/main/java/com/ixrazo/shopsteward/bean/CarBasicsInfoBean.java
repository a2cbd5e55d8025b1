package com.ixrazo.shopsteward.bean;

/**
 * Car summary sent to the next screens as the JSON extra "carInfo". VerifyActivity reads it back
 * by the keys ico, name and mode, so the field names must stay as they are.
 */
public class CarBasicsInfoBean {
    private String ico;
    private String name;
    private String mode;

    public CarBasicsInfoBean(String ico, String name, String mode) {
        this.ico = ico;
        this.name = name;
        this.mode = mode;
    }
}
