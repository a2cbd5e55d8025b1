package com.ixrazo.shopsteward.a;

import android.os.Environment;

/**
 * Fixed addresses of the start page image and the staff "more" grid.
 */
public class AppConfig {

    /** Where the downloaded start page image is kept; ends with a separator. */
    public static String startPageDir = Environment.getExternalStorageDirectory().getPath() + "/ShopSteward/startpage/";
    public static String startPageUrl = "https://api.carshop.example/files/startpage.png";
    public static String staffMoreBgUrl = "https://api.carshop.example/files/staffmore_bg.png";
    public static String staffMoreIcoUrl = "https://api.carshop.example/files/staffmore_ico.png";
    public static String staffMoreListUrl = "https://api.carshop.example/config/staffmore.json";
}
