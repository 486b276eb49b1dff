/*
 * Splits a URL query string into a TreeMap sorted by key. Values can optionally be URL-decoded.
 * The single static method keeps no state.
 */
package com.peldevia.cartoon.util.tool;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.TreeMap;

/**
 * 链接参数的解析
 */
public class UrlUtils {

    /**
     * 把 "a=b&c=d" 拆成参数表。没有 "=" 的参数值为 ""，同名参数后出现的为准
     *
     * @param query  问号后面的部分
     * @param decode 是否对参数值做 URL 解码（UTF-8）
     */
    public static TreeMap<String, String> getQueryParams(String query, boolean decode) {
        TreeMap<String, String> params = new TreeMap<>();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        // Example: "a=1&&b&a=2" gives {a=2, b=""}. The empty part between the two '&' is skipped,
        // and the later a replaces the earlier one.
        for (String pair : query.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            // Only the first '=' splits the pair, so "k=a=b" gives key "k" and value "a=b". A pair
            // with an empty key, such as "=x", is dropped below.
            int index = pair.indexOf('=');
            String key = index < 0 ? pair : pair.substring(0, index);
            String value = index < 0 ? "" : pair.substring(index + 1);
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // Only values are decoded; keys stay raw. URLDecoder also turns '+' into a space. A
            // malformed escape throws IllegalArgumentException, which leaves the raw value in
            // place.
            if (decode) {
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // 不是合法的编码时保留原值
                }
            }
            params.put(key, value);
        }
        return params;
    }
}
