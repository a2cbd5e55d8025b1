/*
 * Carries one mall product: name, images, cash and points prices, stock, listing state, buy type
 * and shipping terms, plus a list of detail images. Because the class is Serializable, every field
 * must stay serializable too. All fields are strings except the list, whose elements are strings.
 * Getters return "" or a new empty list in place of null.
 */
package com.ixrazo.shopsteward.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A mall product from /shop/product/getDetail. Serializable because it is passed as an Intent extra.
 * buy_type is "score" for products bought with points; free_shipping "1" means no freight.
 */
public class ShopDetailsBean implements Serializable {
    private String id;
    private String name;
    private String topimage;
    private String sales_price;
    private String score_amount;
    private String canuse_amount;
    private String stock;
    private String updown;
    private String buy_type;
    /**
     * Compare with "1" using equals; an absent flag reads as "" and so never equals "1".
     */
    private String free_shipping;
    private String kuaidi_price;
    private List<String> content_images_list;

    public String getId() {
        return id==null?"":id;
    }

    public String getName() {
        return name==null?"":name;
    }

    public String getTopimage() {
        return topimage==null?"":topimage;
    }

    public String getSales_price() {
        return sales_price==null?"":sales_price;
    }

    public String getScore_amount() {
        return score_amount==null?"":score_amount;
    }

    public String getCanuse_amount() {
        return canuse_amount==null?"":canuse_amount;
    }

    public String getStock() {
        return stock==null?"":stock;
    }

    public String getUpdown() {
        return updown==null?"":updown;
    }

    /**
     * Compare with "score" using equals; this reads as "" when absent.
     */
    public String getBuy_type() {
        return buy_type==null?"":buy_type;
    }

    public String getFree_shipping() {
        return free_shipping==null?"":free_shipping;
    }

    public String getKuaidi_price() {
        return kuaidi_price==null?"":kuaidi_price;
    }

    public List<String> getContent_images_list() {
        return content_images_list==null?new ArrayList<String>():content_images_list;
    }
}
