/*
 * Holds a page of mall orders. Each order has an id, creation time, four status strings (status,
 * pay_status, trans_status, notify_status), the order total and the paid total, plus its products
 * with image, title and quantity. The statuses are separate fields, and this class does not
 * combine them into one state, so the caller must derive any status label. Getters give "" or a
 * new empty list for null.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Mall orders from /shop/order/getList.
 */
public class ShopOrderBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String id;
        private String createtime;
        private String status;
        private String pay_status;
        private String trans_status;
        private String notify_status;
        /**
         * Two totals are kept as text side by side, and nothing here computes one from the other.
         */
        private String total_orderamount;
        private String pay_totalamount;
        private List<OrderProductBean> order_product;

        public String getId() {
            return id==null?"":id;
        }

        public String getCreatetime() {
            return createtime==null?"":createtime;
        }

        public String getStatus() {
            return status==null?"":status;
        }

        public String getPay_status() {
            return pay_status==null?"":pay_status;
        }

        public String getTrans_status() {
            return trans_status==null?"":trans_status;
        }

        public String getNotify_status() {
            return notify_status==null?"":notify_status;
        }

        public String getTotal_orderamount() {
            return total_orderamount==null?"":total_orderamount;
        }

        public String getPay_totalamount() {
            return pay_totalamount==null?"":pay_totalamount;
        }

        /**
         * A null list comes back as a new empty list on each call, so an order without products
         * shows no rows rather than failing.
         */
        public List<OrderProductBean> getOrder_product() {
            return order_product==null?new ArrayList<OrderProductBean>():order_product;
        }

        public static class OrderProductBean {
            private String product_image;
            private String product_title;
            private String product_num;

            public String getProduct_image() {
                return product_image==null?"":product_image;
            }

            public String getProduct_title() {
                return product_title==null?"":product_title;
            }

            public String getProduct_num() {
                return product_num==null?"":product_num;
            }
        }
    }
}
