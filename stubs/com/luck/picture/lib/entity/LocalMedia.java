/* Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one chosen file. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Cropped: the stand-in has no crop screen. */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        // Always null in this stub, unlike PictureSelector, which returns the stored crop path.
        return null;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
