/*
 * Describes one open order under orderinfo: the car with its brand logo, the service categories
 * and the order lines. getOrderinfo returns the field as it is and can be null. Every inner getter
 * turns null into "" or a new empty list.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Order with its services and parts, from /v1/order/getInfo, under "orderinfo".
 */
public class OrderInfoBean {
    private OrderinfoBean orderinfo;

    /**
     * No fallback, so this is null whenever orderinfo was not filled.
     */
    public OrderinfoBean getOrderinfo() {
        return orderinfo;
    }

    public static class OrderinfoBean {
        private String logo_image;
        private String car_name;
        private String brand_name;
        private String car_model;
        /**
         * Categories carry only names, two levels deep. They are declared apart from the
         * look-alike classes in MaintainRecordBean and ReadyExamineBean, so objects of one type
         * cannot be assigned to another.
         */
        private List<CategoryBean> category;
        private List<ItemsBean> items;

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

        public List<CategoryBean> getCategory() {
            return category==null?new ArrayList<CategoryBean>():category;
        }

        public List<ItemsBean> getItems() {
            return items==null?new ArrayList<ItemsBean>():items;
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

        /**
         * One order line whose fields match the item_id, prod_num, type, title, in_price,
         * work_price and product_id of OutPutCommitBean, so a line to send can be filled from it
         * field by field. status and the stock count have no counterpart there.
         */
        public static class ItemsBean {
            private String id;
            private String title;
            private String product_num;
            private String status;
            private String type;
            private String product_id;
            /**
             * Stock on hand for the linked product, as text; "" when absent.
             */
            private String product_stocknum;
            /**
             * in_price and work_price are strings, so they must be parsed before any comparison or
             * arithmetic.
             */
            private String in_price;
            private String work_price;

            public String getId() {
                return id==null?"":id;
            }

            public String getTitle() {
                return title==null?"":title;
            }

            public String getProduct_num() {
                return product_num==null?"":product_num;
            }

            public String getStatus() {
                return status==null?"":status;
            }

            public String getType() {
                return type==null?"":type;
            }

            public String getProduct_id() {
                return product_id==null?"":product_id;
            }

            public String getProduct_stocknum() {
                return product_stocknum==null?"":product_stocknum;
            }

            public String getIn_price() {
                return in_price==null?"":in_price;
            }

            public String getWork_price() {
                return work_price==null?"":work_price;
            }
        }
    }
}
