package com.garvorix.max_library.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description HMAC-SHA1签名方法定义如下：带秘钥的哈希算法
 *键值对排序后(数组或者拼接字符串)
 *   String signature = Base64(HMAC-SHA1(
 *   AccessKeySecret, UTF-8-Encoding-Of(
 *   StringToSign
 * ))
 * )
 */
public class HMACSHA1 {
    private static final String MAC_NAME = "HmacSHA1";
    private static final String ENCODING = "UTF-8";

    /**
     * 使用 HMAC-SHA1 签名方法对对encryptText进行签名
     *
     * @param encryptText
     *            被签名的字符串
     * @param encryptKey
     *            密钥
     *
     * @return 签名结果，出错时为空数组
     */
    public static byte[] HmacSHA1Encrypt(String encryptText, String encryptKey) {
        // Stays empty when any step below throws, so callers must treat a zero-length result as
        // failure.
        byte[] rawHmac = new byte[0];
        try {
            // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
            byte[] data = encryptKey.getBytes(ENCODING);
            SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);

            // 生成一个指定 Mac 算法 的 Mac 对象
            Mac mac = Mac.getInstance(MAC_NAME);

            // 用给定密钥初始化 Mac 对象
            mac.init(secretKey);
            byte[] text = encryptText.getBytes(ENCODING);

            // 完成 Mac 操作
            rawHmac = mac.doFinal(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rawHmac;
    }

}
