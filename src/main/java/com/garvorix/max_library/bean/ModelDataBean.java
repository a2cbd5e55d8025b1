package com.garvorix.max_library.bean;

/**
 * One model of a product: its code (the local file is <modelCode>.pb), download URL and version.
 */
public class ModelDataBean {

    private String modelCode;
    private String url;
    private String version;

    public String getModelCode() {
        return modelCode;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
