/*
 * Wraps the invited-shop rows of one response as string fields. They are read only through
 * getters, which turn a missing value into an empty string or an empty list, so callers need no
 * null checks.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Invited shops from /v1/user/invitelog.
 */
public class InviteRecordBean {
    private List<ListBean> list;

    /**
     * A null field yields a new list on each call, so anything added to that list is not kept.
     */
    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String createtime;
        private String trade_child_mobile;
        private String shoplevel;
        private String regard_status;
        private String regard_parent_amount;

        public String getCreatetime() {
            return createtime==null?"":createtime;
        }

        public String getTrade_child_mobile() {
            return trade_child_mobile==null?"":trade_child_mobile;
        }

        public String getShoplevel() {
            return shoplevel==null?"":shoplevel;
        }

        public String getRegard_status() {
            return regard_status==null?"":regard_status;
        }

        public String getRegard_parent_amount() {
            return regard_parent_amount==null?"":regard_parent_amount;
        }
    }
}
