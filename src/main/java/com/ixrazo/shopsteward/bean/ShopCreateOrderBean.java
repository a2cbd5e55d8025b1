package com.ixrazo.shopsteward.bean;

import java.util.List;

/**
 * A mall order, sent as JSON in the field data of /shop/order/createOrder.
 */
public class ShopCreateOrderBean {
    private String address_id;
    private List<ProductList> product_list;

    public void setAddress_id(String address_id) {
        this.address_id = address_id==null?"":address_id;
    }

    public void setProduct_list(List<ProductList> product_list) {
        this.product_list = product_list;
    }

    /**
     * One product of the order: product id, sku (the product's variant, "" when it has none) and
     * quantity.
     */
    public static class ProductList {
        private String id;
        private String sku;
        private String num;

        public ProductList(String id, String sku, String num) {
            this.id = id;
            this.sku = sku;
            this.num = num;
        }
    }
}
