/*
 * Produces MD5 hex digests: request signatures over sorted parameters plus a fixed key, and
 * password hashes.
 */
package com.lanvaria.lqb.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class EncryptUtils {
    /**
     * 签名密钥，服务端用同一个值校验
     */
    private static final String APP_SECRET = "lqb-standin-secret";

    /**
     * 签名：参数按key升序（跳过空值和sign），拼成k=v&k=v，再拼&key=密钥，取MD5大写
     */
    public static String getSign(SignMap signMap) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys by string order; {b=2, a=1, sign=x} yields a=1&b=2 before the key
        // part, and with no usable parameters the string starts with &key=.
        for (Map.Entry<String, String> entry : new TreeMap<>(signMap.getParams()).entrySet()) {
            if (entry.getValue() == null || "sign".equals(entry.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append("&key=").append(APP_SECRET);
        return getMd5(sb.toString()).toUpperCase();
    }

    /**
     * 登录/交易密码上传前取MD5
     */
    public static String getPassword(String password) {
        return getMd5(password);
    }

    /**
     * MD5，小写十六进制
     */
    public static String getMd5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes each byte unsigned, so %02x always gives two digits and
                // the digest is 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
