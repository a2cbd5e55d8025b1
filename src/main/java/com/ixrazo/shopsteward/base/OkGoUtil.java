/*
 * Sorts a request's parameters by key, joins them as key=value text, appends a fixed suffix and
 * stores the lowercase MD5 of that text in the map under "sign" before handing the map, with a url
 * and two header-style pairs, to a call chain started by b_2.b. post also adds the token and
 * device fields before signing and logs a copy without the token; postNoJoint signs only what the
 * caller gave and logs the whole map. The caller's map is changed in place, so it holds the added
 * fields and the new sign after the call.
 */
package com.ixrazo.shopsteward.base;

import android.os.Build;

import com.d.a.b_2;
import com.d.a.c.e_2;
import com.d.a.k.f;
import com.e.a.j;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.utils.EncryptUtils;
import com.ixrazo.shopsteward.utils.UserCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class OkGoUtil {

    /**
     * Fields added here are part of the signature because they are put into the map before the
     * signing steps run.
     */
    public static void post(String url, LinkedHashMap<String, String> map, e_2 response) {

        // An old sign from a reused map is dropped, otherwise it would be signed along with the
        // other fields.
        if (map.containsKey("sign")) {
            map.remove("sign");
        }
        // The token is sent only when it is not empty.
        if (UserCache.getToken().length() > 0) {
            map.put("token", UserCache.getToken());
        }
        map.put("imei", App.getAndroidId());
        map.put("deviceName", Build.MODEL);
        map.put("deviceModel", Build.PRODUCT);
        map.put("platformName", "android");
        map.put("platformVersion", Build.VERSION.RELEASE);

        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();

        FormBody.Builder builder = new FormBody.Builder();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null) {
                builder.add(key, value);
            }
        }
        // Keys sort by String.compareTo, so the order is case-sensitive: "Z" comes before "a".
        List<Map.Entry<String, String>> infoIds = new ArrayList<>(map.entrySet());
        //排序
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return (o1.getKey()).compareTo(o2.getKey());
            }
        });
        Map<String, String> tempMap = new LinkedHashMap<>();
        for (int i = 0; i < infoIds.size(); i++) {
            if (i == 0) {
                tempMap.put(infoIds.get(i).getKey(), "=" + infoIds.get(i).getValue());
            } else {
                tempMap.put(infoIds.get(i).getKey(), "=" + infoIds.get(i).getValue());
            }
        }
        // Pairs are joined with no separator, e.g. {b=2, a=1} gives "a=1b=2". A null value becomes
        // the text "=null" here, although the loop above skips nulls.
        Iterator<Map.Entry<String, String>> iter = tempMap.entrySet().iterator();
        StringBuffer stringBuffer = new StringBuffer();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            stringBuffer.append(entry.getKey() + entry.getValue());
        }
        // The fixed suffix is added after the last pair, then the hex digest is lowercased.
        String sign = EncryptUtils.encryptMD5ToString(stringBuffer.toString() + "SIGN_SALT_PLACEHOLDER");
        sign = sign.toLowerCase();
        map.put("sign", sign);
        // 日志中不输出 token
        LinkedHashMap<String, String> logMap = new LinkedHashMap<>(map);
        logMap.remove("token");
        j.b("上传数据：" + logMap.toString());
        b_2.b(url)
                .a("Connection", "close")
                .a("Accept-Encoding", "identity")
                .a(map, new boolean[0])
                .b(response);
    }

    /**
     * Same signing as post, but no token or device fields are added, so the signature covers only
     * the caller's own keys.
     */
    public static void postNoJoint(String url, LinkedHashMap<String, String> map, e_2 response) {


        if (map.containsKey("sign")) {
            map.remove("sign");
        }
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        FormBody.Builder builder = new FormBody.Builder();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if (value != null) {
                builder.add(key, value);
            }
        }
        List<Map.Entry<String, String>> infoIds = new ArrayList<>(map.entrySet());
        //排序
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return (o1.getKey()).compareTo(o2.getKey());
            }
        });
        Map<String, String> tempMap = new LinkedHashMap<>();
        for (int i = 0; i < infoIds.size(); i++) {
            if (i == 0) {
                tempMap.put(infoIds.get(i).getKey(), "=" + infoIds.get(i).getValue());
            } else {
                tempMap.put(infoIds.get(i).getKey(), "=" + infoIds.get(i).getValue());
            }
        }
        Iterator<Map.Entry<String, String>> iter = tempMap.entrySet().iterator();
        StringBuffer stringBuffer = new StringBuffer();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            stringBuffer.append(entry.getKey() + entry.getValue());
        }
        String sign = EncryptUtils.encryptMD5ToString(stringBuffer.toString() + "SIGN_SALT_PLACEHOLDER");
        sign = sign.toLowerCase();
        map.put("sign", sign);
        // The whole map is logged here, including a token if the caller put one in.
        j.b("上传数据：" + map.toString());
        b_2.b(url)
                .a("Connection", "close")
                .a("Accept-Encoding", "identity")
                .a(map, new boolean[0])
                .b(response);
    }
}
