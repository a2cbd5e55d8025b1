/*
 * Read-only list of stock movements; each entry names the product and its specs, the quantity, the
 * time, and the people or supplier involved, all as text.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock-in and stock-out records from /v1/stock/getList. type is "in" for stock in.
 */
public class BankReceiptBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        /**
         * type is matched as text, so a missing value reads as "" and is not stock-in.
         */
        private String type;
        private String out_username;
        private String product_name;
        private String specs;
        private String createtime;
        /**
         * prod_num is text and must be parsed before any arithmetic; an absent quantity reads as
         * "".
         */
        private String prod_num;
        /**
         * The three name fields each fall back to "" on their own, so an absent one never yields
         * null.
         */
        private String trade_admin_name;
        private String product_supplier_name;

        public String getType() {
            return type==null?"":type;
        }

        public String getOut_username() {
            return out_username==null?"":out_username;
        }

        public String getProduct_name() {
            return product_name==null?"":product_name;
        }

        public String getSpecs() {
            return specs==null?"":specs;
        }

        public String getCreatetime() {
            return createtime==null?"":createtime;
        }

        public String getProd_num() {
            return prod_num==null?"":prod_num;
        }

        public String getTrade_admin_name() {
            return trade_admin_name==null?"":trade_admin_name;
        }

        public String getProduct_supplier_name() {
            return product_supplier_name==null?"":product_supplier_name;
        }
    }
}
