/*
 * Models a response envelope of code, msg and a list of categories, each carrying display strings
 * and a list of services with an id, a name and a selection flag. Every String getter turns a
 * missing value into an empty string and every list getter turns a missing list into an empty one,
 * so callers can read and loop without null checks. Only the selection flag can change after the
 * object is built.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw response of /v1/order/getTypes: the envelope with the service categories in data.
 */
public class UpKeepListBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code==null?"":code;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }

    public List<DataBean> getData() {
        // A missing list yields a new empty list on every call, so items added to that result are
        // not kept.
        return data==null?new ArrayList<DataBean>():data;
    }

    /**
     * A service category; item_bgcolor is a "#rrggbb" string.
     */
    public static class DataBean {
        private String name;
        private String image;
        private String description;
        private String item_bgcolor;
        private List<SublistBean> sublist;

        public String getName() {
            return name==null?"":name;
        }

        public String getImage() {
            return image==null?"":image;
        }

        public String getDescription() {
            return description==null?"":description;
        }

        public String getItem_bgcolor() {
            return item_bgcolor==null?"":item_bgcolor;
        }

        public List<SublistBean> getSublist() {
            return sublist==null?new ArrayList<SublistBean>():sublist;
        }

        /**
         * One service. select is a UI flag, not part of the JSON.
         */
        public static class SublistBean {
            private String id;
            private String name;
            /**
             * Starts false and changes only through setSelect.
             */
            private boolean select;

            public String getId() {
                return id==null?"":id;
            }

            public String getName() {
                return name==null?"":name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
