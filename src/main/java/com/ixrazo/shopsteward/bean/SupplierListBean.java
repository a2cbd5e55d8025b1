/*
 * Holds a list of suppliers, each with id, name, contact name and contact telephone as strings
 * that read as "" when null. getList substitutes a new, unstored empty ArrayList when the field is
 * null.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

public class SupplierListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    /**
     * Stores the list reference as given, so setList(null) makes getList fall back to a fresh
     * empty list on each call.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String contact_name;
        private String contact_tel;

        public String getId() {
            return id==null?"":id;
        }

        public void setId(String id) {
            this.id = id==null?"":id;
        }

        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name==null?"":name;
        }

        public String getContact_name() {
            return contact_name==null?"":contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name==null?"":contact_name;
        }

        public String getContact_tel() {
            return contact_tel==null?"":contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel==null?"":contact_tel;
        }
    }
}
