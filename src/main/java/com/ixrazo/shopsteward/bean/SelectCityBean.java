/*
 * Holds one level of region choices as id and name pairs. The same shape holds any level, so the
 * caller must track which level it asked for. Absent values read as "" or an empty list.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Provinces, cities or districts from /shop/address/getarea.
 */
public class SelectCityBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id==null?"":id;
        }

        public String getName() {
            return name==null?"":name;
        }
    }
}
