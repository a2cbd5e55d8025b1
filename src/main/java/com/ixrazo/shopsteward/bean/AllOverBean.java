/*
 * Read-only holder for a finished order's summary: three text fields, plus service names grouped
 * in two nested lists, category and then sublist.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary of a completed order (/v1/order/completeOrder): score, chain hash, working time and services.
 */
public class AllOverBean {
    /**
     * info has no fallback and is null when absent.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String score;
        private String round_address;
        private String humantime;
        private List<CategoryBean> category;

        public String getScore() {
            return score==null?"":score;
        }

        public String getRound_address() {
            return round_address==null?"":round_address;
        }

        public String getHumantime() {
            return humantime==null?"":humantime;
        }

        /**
         * Service names are reached through getCategory(), then each getSublist(), then getName();
         * missing lists read as empty, so the nested loops simply run zero times.
         */
        public List<CategoryBean> getCategory() {
            return category==null?new ArrayList<CategoryBean>():category;
        }

        public static class CategoryBean {
            private List<SublistBean> sublist;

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
