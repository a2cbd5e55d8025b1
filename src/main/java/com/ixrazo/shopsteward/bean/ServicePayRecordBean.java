/*
 * Holds a list of service-fee payments, each with a staff name, amount, payment type, and start
 * and expiry times. All values are strings, with "" in place of null.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Service-fee payments from /v1/user/getPackageOrder. Times are in Unix seconds.
 */
public class ServicePayRecordBean {
    private List<OrderlistBean> orderlist;

    public List<OrderlistBean> getOrderlist() {
        return orderlist==null?new ArrayList<OrderlistBean>():orderlist;
    }

    public static class OrderlistBean {
        private String trade_admin_name;
        private String pay_amount;
        private String pay_type;
        /**
         * To get milliseconds, parse the text to a long and multiply by 1000; for example, "60"
         * becomes 60000 ms.
         */
        private String createtime;
        private String exptime;

        public String getTrade_admin_name() {
            return trade_admin_name==null?"":trade_admin_name;
        }

        public String getPay_amount() {
            return pay_amount==null?"":pay_amount;
        }

        public String getPay_type() {
            return pay_type==null?"":pay_type;
        }

        public String getCreatetime() {
            return createtime==null?"":createtime;
        }

        public String getExptime() {
            return exptime==null?"":exptime;
        }
    }
}
