/*
 * Read-only holder for an order at checkout: car and brand details, the staff name and a list of
 * priced lines, all as text.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Order to check out, from /v1/order/getInfo, under "orderinfo".
 */
public class CheckOutPayBean {
    /**
     * orderinfo has no fallback and is null when absent.
     */
    private OrderinfoBean orderinfo;

    public OrderinfoBean getOrderinfo() {
        return orderinfo;
    }

    public static class OrderinfoBean {
        /**
         * work_images is a single String, not a list; any splitting is up to the caller.
         */
        private String work_images;
        /**
         * car_name, brand_name and car_model are separate display strings, and each may be "".
         */
        private String car_name;
        private String brand_name;
        private String car_model;
        private String logo_image;
        private String cnname;
        private String trade_admin_name;
        private List<ItemsBean> items;

        public String getWork_images() {
            return work_images==null?"":work_images;
        }

        public String getCar_name() {
            return car_name==null?"":car_name;
        }

        public String getBrand_name() {
            return brand_name==null?"":brand_name;
        }

        public String getCar_model() {
            return car_model==null?"":car_model;
        }

        public String getLogo_image() {
            return logo_image==null?"":logo_image;
        }

        public String getCnname() {
            return cnname==null?"":cnname;
        }

        public String getTrade_admin_name() {
            return trade_admin_name==null?"":trade_admin_name;
        }

        /**
         * Missing items give a fresh empty list on each call, so loops over the lines run zero
         * times and additions are lost.
         */
        public List<ItemsBean> getItems() {
            return items==null?new ArrayList<ItemsBean>():items;
        }

        /**
         * One line: parts price sale_price and labour price work_price, each per unit.
         */
        public static class ItemsBean {
            private String title;
            /**
             * The quantity and both prices are text; with per-unit prices, product_num "2" and
             * sale_price "50" give 100 for parts once parsed.
             */
            private String product_num;
            private String sale_price;
            private String work_price;

            public String getTitle() {
                return title==null?"":title;
            }

            public String getProduct_num() {
                return product_num==null?"":product_num;
            }

            public String getSale_price() {
                return sale_price==null?"":sale_price;
            }

            public String getWork_price() {
                return work_price==null?"":work_price;
            }
        }
    }
}
