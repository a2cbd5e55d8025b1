package com.ixrazo.shopsteward.bean;

import java.io.Serializable;

/**
 * A header row of the stock-out screen: a service category and its chosen items. Serializable
 * because a list of these is passed as the Intent extra "selectData".
 */
public class ExportDepoTopShowBean implements Serializable {
    private String title;
    private String content;

    public ExportDepoTopShowBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getContent() {
        return content==null?"":content;
    }
}
