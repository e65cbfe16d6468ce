/*
 * Builds the request signature. getSortedParams drops entries whose key or value is null and
 * orders the rest by key in a TreeMap. It then joins them as key=value with '&', and
 * getMapSortString hashes that string with MD5Utils.getMD5.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按键名升序排列，拼成 key1=value1&key2=value2，再取 MD5（32 位小写）。
 * 值为 null 的参数不参与签名（也不会被发送）。
 */
public class MapSortDemo {

    public static String getMapSortString(Map<String, ?> map) {
        return MD5Utils.getMD5(getSortedParams(map));
    }

    /**
     * 排序后拼接的待签名串
     */
    static String getSortedParams(Map<String, ?> map) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                // Skipping null keys also matters because a TreeMap with natural ordering rejects
                // them.
                if (entry.getKey() != null && entry.getValue() != null) {
                    sorted.put(entry.getKey(), entry.getValue());
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            // '&' goes only between pairs. For example, {b=2, a=1, c=null} gives "a=1&b=2". A null
            // or empty map gives "", which is still hashed.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
