/*
 * Read-only list of product types, each just an id and a name as text.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Product types from /v1/product/getTypes.
 */
public class InventoryOneBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String id;
        private String name;

        /**
         * Both getters return "" for a missing value, never null.
         */
        public String getId() {
            return id==null?"":id;
        }

        public String getName() {
            return name==null?"":name;
        }
    }
}
