/*
 * Holds the tracking answer for one parcel: carrier, tracking number, state and a list of trace
 * entries, each with a time and text. Getters give "" or an empty list in place of null.
 */
package com.ixrazo.shopsteward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel tracking from /shop/express/getTrace.
 */
public class LogisticsMsgBean {
    private String company_title;
    private String shop_express_number;
    private String state;
    private List<TracelistBean> tracelist;

    public String getCompany_title() {
        return company_title==null?"":company_title;
    }

    public String getShop_express_number() {
        return shop_express_number==null?"":shop_express_number;
    }

    public String getState() {
        return state==null?"":state;
    }

    /**
     * Entries keep the order in which they were parsed; a null list gives a new empty list on each
     * call.
     */
    public List<TracelistBean> getTracelist() {
        return tracelist==null?new ArrayList<TracelistBean>():tracelist;
    }

    public static class TracelistBean {
        private String content;
        private String time;

        public String getContent() {
            return content==null?"":content;
        }

        public String getTime() {
            return time==null?"":time;
        }
    }
}
