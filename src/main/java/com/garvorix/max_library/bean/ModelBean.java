package com.garvorix.max_library.bean;

import java.util.List;

/**
 * Reply of gauss/sdk/getModel.json: the models of a product, each with its download URL and version.
 */
public class ModelBean {

    private boolean success;
    private String message;
    private List<ModelDataBean> data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ModelDataBean> getData() {
        return data;
    }
}
