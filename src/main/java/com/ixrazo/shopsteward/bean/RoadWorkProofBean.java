package com.ixrazo.shopsteward.bean;

/**
 * One tile of a photo grid: type "add" is the add button, "img" a photo with its path or URL and,
 * when known, its Base64 data.
 */
public class RoadWorkProofBean {
    private String imgPath;
    private String imgData;
    private String type;

    public RoadWorkProofBean(String imgPath, String imgData, String type) {
        this.imgPath = imgPath;
        this.imgData = imgData;
        this.type = type;
    }

    public String getImgPath() {
        return imgPath==null?"":imgPath;
    }

    public String getType() {
        return type==null?"":type;
    }
}
