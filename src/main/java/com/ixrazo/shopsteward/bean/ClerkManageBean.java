/*
 * Read-only staff list; each member has an id, avatar, nickname, phone and role type as text.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop staff list. type "1" is the shop owner, any other value a clerk.
 */
public class ClerkManageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list==null?new ArrayList<ListBean>():list;
    }

    public static class ListBean {
        private String id;
        /**
         * avatar is kept as text and reads "" when absent.
         */
        private String avatar;
        private String nickname;
        /**
         * type is compared as text; a missing value reads as "" and so counts as a clerk, not the
         * owner.
         */
        private String type;
        private String mobile;

        public String getId() {
            return id==null?"":id;
        }

        public String getAvatar() {
            return avatar==null?"":avatar;
        }

        public String getNickname() {
            return nickname==null?"":nickname;
        }

        public String getType() {
            return type==null?"":type;
        }

        public String getMobile() {
            return mobile==null?"":mobile;
        }
    }
}
