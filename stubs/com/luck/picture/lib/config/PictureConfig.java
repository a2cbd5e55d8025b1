/* Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib.config). */
package com.luck.picture.lib.config;

public class PictureConfig {

    public static final int TYPE_IMAGE = 1;
    /** Selection mode: one file. */
    public static final int SINGLE = 1;
    /** The request code the selector's callers use. */
    public static final int CHOOSE_REQUEST = 188;
    /** Intent extra carrying the chosen files. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
