/*
 * Models a page of service orders. Each row has an order number, car, mileage, creation time,
 * staff name, prices and payment type, plus two nested lists: the service categories with their
 * subitems, and the billed items with quantity and prices. The category and sublist shape repeats
 * the one in OrderInfoBean and ReadyExamineBean, but each class declares its own copy, so objects
 * of one cannot stand in for another. All getters turn null into "" or a new empty list.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Service orders of a car or customer, from /v1/order/getList.
 */
public class MaintainRecordBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    /**
     * One order; ids, amounts and times all stay strings, exactly as received.
     */
    public static class ListBean {
        private String id;
        private String order_no;
        private String car_name;
        private String mileage;
        private String createtime;
        private String trade_admin_name;
        /**
         * Two totals are stored side by side, and this class does no computation between them.
         */
        private String total_price;
        private String total_payprice;
        private String discount_id;
        private String pay_type;
        private List<CategoryBean> category;
        private List<ItemsBean> items;

        public String getId() {
            return id==null?"":id;
        }

        public String getOrder_no() {
            return order_no==null?"":order_no;
        }

        public String getCar_name() {
            return car_name==null?"":car_name;
        }

        public String getMileage() {
            return mileage==null?"":mileage;
        }

        public String getCreatetime() {
            return createtime==null?"":createtime;
        }

        public String getTrade_admin_name() {
            return trade_admin_name==null?"":trade_admin_name;
        }

        public String getTotal_price() {
            return total_price==null?"":total_price;
        }

        public String getTotal_payprice() {
            return total_payprice==null?"":total_payprice;
        }

        public String getDiscount_id() {
            return discount_id==null?"":discount_id;
        }

        public String getPay_type() {
            return pay_type==null?"":pay_type;
        }

        /**
         * A null list returns a new empty list, so changes made to it are not stored in the row.
         */
        public List<CategoryBean> getCategory() {
            return category==null?new ArrayList<CategoryBean>():category;
        }

        public List<ItemsBean> getItems() {
            return items==null?new ArrayList<ItemsBean>():items;
        }

        /**
         * A service category with its subitems; both levels carry only names.
         */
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
         * A billed line: title, quantity and the sale and work prices, all as text.
         */
        public static class ItemsBean {
            private String title;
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
