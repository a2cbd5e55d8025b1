/*
 * Read-only list of reminders; each has a status, a title, a time, the message text, and the
 * customer's name and phone in a nested object.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer reminders from /v1/car/notifylist. notify_status "0" means not handled yet.
 */
public class BusinessRemindBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String id;
        /**
         * notify_status is text; a missing one reads as "", which differs from the not-handled
         * "0".
         */
        private String notify_status;
        private String type_title;
        private String createtime;
        private String tipcontent;
        /**
         * carinfo has no fallback and is null when absent, so the customer name and phone need a
         * null check.
         */
        private CarinfoBean carinfo;

        public String getId() {
            return id==null?"":id;
        }

        public String getNotify_status() {
            return notify_status==null?"":notify_status;
        }

        public String getType_title() {
            return type_title==null?"":type_title;
        }

        public String getCreatetime() {
            return createtime==null?"":createtime;
        }

        public String getTipcontent() {
            return tipcontent==null?"":tipcontent;
        }

        public CarinfoBean getCarinfo() {
            return carinfo;
        }

        public static class CarinfoBean {
            private String name;
            private String customer_mobile;

            public String getName() {
                return name==null?"":name;
            }

            public String getCustomer_mobile() {
                return customer_mobile==null?"":customer_mobile;
            }
        }
    }
}
