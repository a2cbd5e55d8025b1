/*
 * Read-only list of balance changes, each with a remark, a time and three amounts kept as text.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Balance log from /shop/user/getAmountlog. createtime is in Unix seconds.
 */
public class BalanceRecordBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String remark;
        /**
         * Java date APIs expect milliseconds, so multiply by 1000 after parsing: "60" becomes
         * 60000.
         */
        private String createtime;
        /**
         * The bean holds the before, after and change amounts side by side and checks no relation
         * between them.
         */
        private String after_num;
        private String before_num;
        private String amount_num;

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

        public String getAmount_num() {
            return amount_num==null?"":amount_num;
        }
    }
}
