package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop settings from /v1/config/getcfg; only the points options ("jifen") are read.
 */
public class BasicsSettingBean {
    private CfgBean cfg;

    public CfgBean getCfg() {
        return cfg;
    }

    public static class CfgBean {
        private List<JifenBean> jifen;

        public List<JifenBean> getJifen() {
            return jifen==null?new ArrayList<JifenBean>():jifen;
        }

        /**
         * One points option. select is a UI flag, not part of the JSON.
         */
        public static class JifenBean {
            private String title;
            private String flag;
            private boolean select;

            public String getTitle() {
                return title==null?"":title;
            }

            public String getFlag() {
                return flag==null?"":flag;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
