/*
 * Holds staff choices as id and nickname pairs. A missing id or nickname reads as "", and a
 * missing list as a new empty list, so no getter returns null.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop staff to pick from, from /v1/tradeadmin/getlist.
 */
public class SelectPeopleBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String id;
        private String nickname;

        public String getId() {
            return id==null?"":id;
        }

        public String getNickname() {
            return nickname==null?"":nickname;
        }
    }
}
