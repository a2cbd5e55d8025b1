/*
 * Holds one page of mall products: the id, name, price, stock and cover image of each, with every
 * value reading as "" when absent. getList never returns null and gives a new empty list when none
 * came back.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Mall products from /shop/product/getList.
 */
public class ShopListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String sales_price;
        private String stock;
        private String topimage;

        public String getId() {
            return id==null?"":id;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getSales_price() {
            return sales_price==null?"":sales_price;
        }

        public String getStock() {
            return stock==null?"":stock;
        }

        public String getTopimage() {
            return topimage==null?"":topimage;
        }
    }
}
