/*
 * Holds a list of car brands, each with an id, name and logo image. Getters give "" or a new empty
 * list for absent values, so rows bind without null checks.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Car brands from /v1/car/getBrand.
 */
public class SelectCarBrandBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String logo_image;

        public String getId() {
            return id==null?"":id;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getLogo_image() {
            return logo_image==null?"":logo_image;
        }
    }
}
