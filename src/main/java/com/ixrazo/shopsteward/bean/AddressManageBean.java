/*
 * Read-only holder for the shop's address list; each entry carries the contact, the region parts
 * and the street line as text.
 */
package com.ixrazo.shopsteward.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shipping addresses from /shop/address/getList. Every String getter returns "" for a missing value.
 */
public class AddressManageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        // When the list is missing, each call returns a fresh empty list that is not kept, so
        // adding to it has no effect.
        return list==null?new ArrayList<ListBean>():list;
    }

    /**
     * One address; Serializable because it is passed as an Intent extra.
     * isdefault is "1" for the default address.
     */
    public static class ListBean implements Serializable {
        /**
         * All fields are Strings, so the whole entry serializes with no custom code.
         */
        private String id;
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String area_text;
        private String address;
        /**
         * isdefault is compared as text; an absent value reads as "", which is not the default
         * marker.
         */
        private String isdefault;

        public String getId() {
            return id==null?"":id;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getMobile() {
            return mobile==null?"":mobile;
        }

        public String getProvince() {
            return province==null?"":province;
        }

        public String getCity() {
            return city==null?"":city;
        }

        public String getArea() {
            return area==null?"":area;
        }

        public String getArea_text() {
            return area_text==null?"":area_text;
        }

        public String getAddress() {
            return address==null?"":address;
        }

        public String getIsdefault() {
            return isdefault==null?"":isdefault;
        }
    }
}
