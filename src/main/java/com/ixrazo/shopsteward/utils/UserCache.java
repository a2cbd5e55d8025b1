/*
 * The values are stored as strings in the private file "user_cache", with one getter and setter
 * pair per key, all routed through get and set. Both reach the file through App.getContext(), so
 * the application context must exist before any call. clear removes only the session keys; every
 * other key keeps its last stored value across sign-ins.
 */
package com.ixrazo.shopsteward.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrazo.shopsteward.app.App;

/**
 * The signed-in user's session and the cached server config, kept in SharedPreferences.
 * Getters never return null: a value never stored reads as "".
 */
public class UserCache {

    /**
     * The file is looked up on every call; Android returns the same SharedPreferences object for a
     * given name within a process, so no instance is kept here.
     */
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("user_cache", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return prefs().getString(key, "");
    }

    private static void set(String key, String value) {
        // A null value is stored as "", so a getter cannot tell a value set to null from one that
        // was never set.
        prefs().edit().putString(key, value == null ? "" : value).apply();
    }

    /**
     * Clears the session at logout. The protocol flag and the server config stay.
     */
    public static void clear() {
        // Only these seven keys are removed; scanCount, inviteRule and every other key not named
        // here keep their values.
        prefs().edit().remove("token").remove("uid").remove("nickname").remove("userType")
                .remove("isVip").remove("isExpire").remove("inviteCode").apply();
    }

    public static String getToken() { return get("token"); }
    public static void setToken(String value) { set("token", value); }
    public static String getUid() { return get("uid"); }
    public static void setUid(String value) { set("uid", value); }
    public static String getNickname() { return get("nickname"); }
    public static void setNickname(String value) { set("nickname", value); }
    public static String getUserType() { return get("userType"); }
    public static void setUserType(String value) { set("userType", value); }
    /**
     * Flags such as isVip and isExpire are kept as strings, so callers compare text, and a flag
     * that was never set reads as "".
     */
    public static String getIsVip() { return get("isVip"); }
    public static void setIsVip(String value) { set("isVip", value); }
    public static String getIsExpire() { return get("isExpire"); }
    public static void setIsExpire(String value) { set("isExpire", value); }
    public static String getInviteCode() { return get("inviteCode"); }
    public static void setInviteCode(String value) { set("inviteCode", value); }
    public static String getInviteRule() { return get("inviteRule"); }
    public static void setInviteRule(String value) { set("inviteRule", value); }
    public static String getInviteContent() { return get("inviteContent"); }
    public static void setInviteContent(String value) { set("inviteContent", value); }
    public static String getInviteImg() { return get("inviteImg"); }
    public static void setInviteImg(String value) { set("inviteImg", value); }
    public static String getDownPage() { return get("downPage"); }
    public static void setDownPage(String value) { set("downPage", value); }
    public static String getJikeQrcode() { return get("jikeQrcode"); }
    public static void setJikeQrcode(String value) { set("jikeQrcode", value); }
    public static void setJikeTxt(String value) { set("jikeTxt", value); }
    public static String getUserDealAds() { return get("userDealAds"); }
    public static void setUserDealAds(String value) { set("userDealAds", value); }
    public static String getPrivacyAds() { return get("privacyAds"); }
    public static void setPrivacyAds(String value) { set("privacyAds", value); }
    public static String getServiceRule() { return get("serviceRule"); }
    public static void setServiceRule(String value) { set("serviceRule", value); }
    public static String getMatterHint() { return get("matterHint"); }
    public static void setMatterHint(String value) { set("matterHint", value); }
    public static String getWeixin() { return get("weixin"); }
    public static void setWeixin(String value) { set("weixin", value); }
    public static String getWxQrCode() { return get("wxQrCode"); }
    public static void setWxQrCode(String value) { set("wxQrCode", value); }
    public static String getProtocol() { return get("protocol"); }
    public static void setProtocol(String value) { set("protocol", value); }
    /**
     * The count is a string as well; a count that was never set reads as "", which is not a
     * number, so a caller that parses it must handle that case.
     */
    public static String getScanCount() { return get("scanCount"); }
    public static void setScanCount(String value) { set("scanCount", value); }
}
