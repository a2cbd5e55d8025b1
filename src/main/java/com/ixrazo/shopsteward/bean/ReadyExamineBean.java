/*
 * Holds the order returned after one is created or resumed: its id, the car, two flags and the
 * service categories. Items are typed as plain Object, so no field of an item can be read through
 * this class; their number is available from getItems().size(). getOrderinfo may return null,
 * while all other getters give "" or a new empty list.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Order created or resumed by /v1/order/create, under "orderinfo".
 * neworder is "1" for a new order; only the number of items is read.
 */
public class ReadyExamineBean {
    private OrderinfoBean orderinfo;

    /**
     * Returns null when orderinfo was not filled; check before use.
     */
    public OrderinfoBean getOrderinfo() {
        return orderinfo;
    }

    public static class OrderinfoBean {
        private String id;
        private String logo_image;
        private String car_name;
        private String brand_name;
        private String car_model;
        /**
         * A string flag: compare it with "1" using equals. An absent value reads as "" and never
         * matches.
         */
        private String neworder;
        /**
         * Kept as received; this class gives it no meaning and no fallback beyond "".
         */
        private String skiporder;
        private List<CategoryBean> category;
        /**
         * The element type is Object, so each parsed item is kept without any typed view of its
         * fields.
         */
        private List<Object> items;

        public String getId() {
            return id==null?"":id;
        }

        public String getLogo_image() {
            return logo_image==null?"":logo_image;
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

        public String getNeworder() {
            return neworder==null?"":neworder;
        }

        public String getSkiporder() {
            return skiporder==null?"":skiporder;
        }

        public List<CategoryBean> getCategory() {
            return category==null?new ArrayList<CategoryBean>():category;
        }

        public List<Object> getItems() {
            return items==null?new ArrayList<Object>():items;
        }

        public static class CategoryBean {
            private String name;
            private List<SublistBean> sublist;

            public String getName() {
                return name==null?"":name;
            }

            public List<SublistBean> getSublist() {
                return sublist==null?new ArrayList<SublistBean>():sublist;
            }

            public static class SublistBean {
                private String name;

                public String getName() {
                    return name==null?"":name;
                }
            }
        }
    }
}
