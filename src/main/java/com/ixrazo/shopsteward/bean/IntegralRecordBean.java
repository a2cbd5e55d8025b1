/*
 * Read-only list of points changes, each with a remark, a time and three point counts as text.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Points log from /shop/user/getScorelog. createtime is in Unix seconds.
 */
public class IntegralRecordBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String remark;
        /**
         * Parse it and multiply by 1000 before handing it to Java date APIs, which count
         * milliseconds.
         */
        private String createtime;
        private String after_num;
        private String before_num;
        /**
         * score_num sits beside before_num and after_num; the bean checks no relation between
         * them.
         */
        private String score_num;

        public String getRemark() {
            return remark==null?"":remark;
        }

        public String getCreatetime() {
            return createtime==null?"":createtime;
        }

        public String getAfter_num() {
            return after_num==null?"":after_num;
        }

        public String getBefore_num() {
            return before_num==null?"":before_num;
        }

        public String getScore_num() {
            return score_num==null?"":score_num;
        }
    }
}
