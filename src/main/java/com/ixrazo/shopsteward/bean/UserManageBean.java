/*
 * Models a customer list response whose entries hold id, name, customer name and mobile, car brand
 * name and model, lastintime and credit_amount, all as strings. Every getter returns an empty
 * string for a missing value, and getList returns an empty list, so screens can show and test
 * fields without null checks.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Customers from /v1/customer/getlist. name is the plate number.
 */
public class UserManageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String customer_name;
        private String customer_mobile;
        private String car_brand_name;
        private String car_model;
        private String lastintime;
        private String credit_amount;

        public String getId() {
            return id==null?"":id;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getCustomer_name() {
            return customer_name==null?"":customer_name;
        }

        public String getCustomer_mobile() {
            // DebtActivity checks this for a length above zero before dialing, so a missing mobile
            // leads to a toast rather than an empty dial.
            return customer_mobile==null?"":customer_mobile;
        }

        public String getCar_brand_name() {
            return car_brand_name==null?"":car_brand_name;
        }

        public String getCar_model() {
            return car_model==null?"":car_model;
        }

        public String getLastintime() {
            return lastintime==null?"":lastintime;
        }

        public String getCredit_amount() {
            return credit_amount==null?"":credit_amount;
        }
    }
}
