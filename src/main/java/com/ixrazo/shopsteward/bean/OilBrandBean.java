/*
 * Holds a list of entries, each with five String fields whose getters return "" for null and whose
 * setters store "" in place of null. getList returns the stored list or, when none was set, a new
 * empty ArrayList that is not kept. Unlike MyWorkOrderBean, neither type here implements
 * Serializable, so writing an instance with ObjectOutputStream throws NotSerializableException.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

public class OilBrandBean {

    private List<ListBean> list;

    /**
     * The empty list returned for an unset field is rebuilt on each call, so elements added to it
     * never reach the bean.
     */
    public List<ListBean> getList() {
        if (list == null) return new ArrayList<>();
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String link_url;
        private String logo_image;
        private String name;
        private String weigh;

        public String getId() {
            if (id == null) return "";
            return id;
        }

        public void setId(String id) {
            if (id == null) id = "";
            this.id = id;
        }

        public String getName() {
            if (name == null) return "";
            return name;
        }

        public void setName(String name) {
            if (name == null) name = "";
            this.name = name;
        }

        public String getLink_url() {
            if (link_url == null) return "";
            return link_url;
        }

        public void setLink_url(String link_url) {
            if (link_url == null) link_url = "";
            this.link_url = link_url;
        }

        public String getLogo_image() {
            if (logo_image == null) return "";
            return logo_image;
        }

        public void setLogo_image(String logo_image) {
            if (logo_image == null) logo_image = "";
            this.logo_image = logo_image;
        }

        /**
         * Text like the rest; numeric ordering needs parsing, and an unset value reads "".
         */
        public String getWeigh() {
            if (weigh == null) return "";
            return weigh;
        }

        public void setWeigh(String weigh) {
            if (weigh == null) weigh = "";
            this.weigh = weigh;
        }
    }
}
