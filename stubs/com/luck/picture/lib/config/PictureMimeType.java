/* Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config). */
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
