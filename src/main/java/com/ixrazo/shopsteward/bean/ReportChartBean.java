/*
 * Bundles the four charts of a monthly report under one list object: a new-customer block with
 * totals and a per-day series, turnover per day, turnover per worker and turnover per service
 * type. Every value is a string that the caller must parse before plotting, including day labels,
 * amounts and colours. getList and getXinzeng can return null, while the other getters return ""
 * or a new empty list.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Monthly report charts from /v1/data/getDataChat: new customers, turnover per day,
 * turnover per worker and per service type (color is a "#rrggbb" string).
 */
public class ReportChartBean {
    /**
     * Named list, but it holds an object rather than an array; getList returns it unchanged.
     */
    private ListBeanX list;

    public ListBeanX getList() {
        return list;
    }

    public static class ListBeanX {
        private XinzengBean xinzeng;
        private List<YingyeerBean> yingyeer;
        private List<JigongBean> jigong;
        private List<TypeBean> type;

        /**
         * No fallback: this returns null when the block is absent, unlike the three list getters
         * below.
         */
        public XinzengBean getXinzeng() {
            return xinzeng;
        }

        public List<YingyeerBean> getYingyeer() {
            return yingyeer==null?new ArrayList<YingyeerBean>():yingyeer;
        }

        public List<JigongBean> getJigong() {
            return jigong==null?new ArrayList<JigongBean>():jigong;
        }

        public List<TypeBean> getType() {
            return type==null?new ArrayList<TypeBean>():type;
        }

        public static class XinzengBean {
            /**
             * A count held as text; this class does not relate it to the daily list.
             */
            private String totaluser;
            private String day90notin;
            private List<ListBean> list;

            public String getTotaluser() {
                return totaluser==null?"":totaluser;
            }

            public String getDay90notin() {
                return day90notin==null?"":day90notin;
            }

            public List<ListBean> getList() {
                return list==null?new ArrayList<ListBean>():list;
            }

            /**
             * One point of the new-customer series: its tday key and its total_user count.
             */
            public static class ListBean {
                private String tday;
                private String total_user;

                public String getTday() {
                    return tday==null?"":tday;
                }

                public String getTotal_user() {
                    return total_user==null?"":total_user;
                }
            }
        }

        public static class YingyeerBean {
            private String tday;
            /**
             * Amounts are strings; a missing one reads as "" and will not parse as a number.
             */
            private String total_payprice;

            public String getTday() {
                return tday==null?"":tday;
            }

            public String getTotal_payprice() {
                return total_payprice==null?"":total_payprice;
            }
        }

        public static class JigongBean {
            private String trade_admin_name;
            private String total_payprice;
            /**
             * An absent colour reads as "", which is not a valid "#rrggbb" value, so check it
             * before converting.
             */
            private String color;

            public String getTrade_admin_name() {
                return trade_admin_name==null?"":trade_admin_name;
            }

            public String getTotal_payprice() {
                return total_payprice==null?"":total_payprice;
            }

            public String getColor() {
                return color==null?"":color;
            }
        }

        public static class TypeBean {
            private String name;
            private String total_price;
            private String color;

            public String getName() {
                return name==null?"":name;
            }

            public String getTotal_price() {
                return total_price==null?"":total_price;
            }

            public String getColor() {
                return color==null?"":color;
            }
        }
    }
}
