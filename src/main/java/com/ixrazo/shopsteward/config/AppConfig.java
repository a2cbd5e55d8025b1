package com.ixrazo.shopsteward.config;

import android.os.Environment;

/**
 * The style config address and the home and manage images that MainActivity sets from it.
 */
public class AppConfig {

    public static final String STYLE_CONFIG_URL = "https://api.carshop.example/config/style.json";
    /** Where the update apk is downloaded. */
    public static final String D_PATH = Environment.getExternalStorageDirectory().getPath() + "/ShopSteward/download/";
    public static final String manageListUrl = "https://api.carshop.example/config/manage.json";

    public static String homeBg = "";
    public static String homeTopIco = "";
    public static String homeScanBg = "";
    public static String homeButtonBg = "";
    public static String manageTopBg = "";
    public static String manageTopIco = "";
}
