/*
 * Holds one product entry with its name, id, quantity, three prices and supplier id as strings,
 * plus a selection flag. Because it implements Serializable, it can be written with Java object
 * serialization, for example to pass between components that accept Serializable values. The
 * constructor stores every argument as given, null included, while the getters and setters apply
 * the null-to-empty rule.
 */
package com.ixrazo.shopsteward.bean;

import java.io.Serializable;

public class StorageSelectBean implements Serializable {
    private String product_name;
    private String product_id;
    private String product_num;
    private String in_price;
    private String sale_price;
    private String work_price;
    private String product_supplier_id;
    /**
     * Starts true, so every newly built entry counts as selected until setSelect(false) is called.
     */
    private boolean isSelect = true;

    /**
     * Unlike the setters, this does no null conversion. A null in_price, for example, stays null
     * in the field and reads as "" only through getIn_price.
     */
    public StorageSelectBean(String product_name, String product_id, String product_num, String in_price, String sale_price, String work_price, String product_supplier_id) {
        this.product_name = product_name;
        this.product_id = product_id;
        this.product_num = product_num;
        this.in_price = in_price;
        this.sale_price = sale_price;
        this.work_price = work_price;
        this.product_supplier_id = product_supplier_id;
    }

    public String getProduct_name() {
        return product_name==null?"":product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name==null?"":product_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getProduct_id() {
        return product_id==null?"":product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id==null?"":product_id;
    }

    public String getProduct_num() {
        return product_num==null?"":product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num==null?"":product_num;
    }

    public String getIn_price() {
        return in_price==null?"":in_price;
    }

    public void setIn_price(String in_price) {
        this.in_price = in_price==null?"":in_price;
    }

    public String getSale_price() {
        return sale_price==null?"":sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price==null?"":sale_price;
    }

    public String getWork_price() {
        return work_price==null?"":work_price;
    }

    public void setWork_price(String work_price) {
        this.work_price = work_price==null?"":work_price;
    }

    public String getProduct_supplier_id() {
        return product_supplier_id==null?"":product_supplier_id;
    }

    public void setProduct_supplier_id(String product_supplier_id) {
        this.product_supplier_id = product_supplier_id==null?"":product_supplier_id;
    }
}
