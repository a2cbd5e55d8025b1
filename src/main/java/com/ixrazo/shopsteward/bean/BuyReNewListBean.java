/*
 * Read-only list of packages for sale, each an id and two amounts as text.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Service packages for sale from /v1/user/getAccountPackageList.
 */
public class BuyReNewListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String id;
        /**
         * amount and ixrazo_amount are separate Strings; the bean neither parses nor relates them,
         * and each reads "" when absent.
         */
        private String amount;
        private String ixrazo_amount;

        public String getId() {
            return id==null?"":id;
        }

        public String getAmount() {
            return amount==null?"":amount;
        }

        public String getIxrazo_amount() {
            return ixrazo_amount==null?"":ixrazo_amount;
        }
    }
}
