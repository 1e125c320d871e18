/*
 * String helpers for query strings and hosts. setQueryParam leans on parseQueryParams to decide
 * between appending a new pair and rebuilding the whole query, so the parsing rules there also
 * decide which pairs a rebuilt URL keeps. getHost2 is separate and parses with java.net.URI.
 */
package com.syvonix.lib.container.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class URLUtil {

    /**
     * Returns "" for null or empty input. The value is appended as given, with no encoding.
     */
    public static String setQueryParam(String originUrl, String key, String value) {
        if (TextUtils.isEmpty(originUrl)) {
            return "";
        }

        LinkedHashMap<String, String> originParamsMap = parseQueryParams(originUrl);
        // If the key isn't among the parsed pairs, the new pair is appended to the untouched URL.
        // Example: "p" gives "p?k=v", "p?a=1" gives "p?a=1&k=v", and "p?" gives "p?k=v".
        if (originParamsMap.size() == 0 || !originParamsMap.containsKey(key)) {
            StringBuilder urlStringBuilder = new StringBuilder(originUrl);
            if (!originUrl.contains("?")) {
                urlStringBuilder
                        .append("?")
                        .append(key)
                        .append("=")
                        .append(value);
            } else {
                String[] urlParts = originUrl.split("\\?");
                if (urlParts.length > 1) {
                    String query = urlParts[1];
                    if (!TextUtils.isEmpty(query) && query.contains("&")) {
                        urlStringBuilder
                                .append("&")
                                .append(key)
                                .append("=")
                                .append(value);
                    } else if (!TextUtils.isEmpty(query) && !query.contains("&")) {
                        urlStringBuilder
                                .append("&")
                                .append(key)
                                .append("=")
                                .append(value);
                    } else {
                        urlStringBuilder
                                .append(key)
                                .append("=")
                                .append(value);
                    }
                } else if (urlParts.length == 1 && !TextUtils.isEmpty(originUrl) && originUrl.charAt(originUrl.length() - 1) == '?') {
                    urlStringBuilder
                            .append(key)
                            .append("=")
                            .append(value);
                }
            }
            return urlStringBuilder.toString();
        }

        // If the key exists, put replaces its value in place, and LinkedHashMap keeps its first
        // position. The query is then rebuilt from the map. Example: "p?x=1&y=2" with x=9 gives
        // "p?x=9&y=2". Pairs that parseQueryParams skipped, such as "b=", are dropped.
        originParamsMap.put(key, value);
        Iterator<Map.Entry<String, String>> it = originParamsMap.entrySet().iterator();
        StringBuilder stringBuilder = new StringBuilder();
        if (!originUrl.contains("?")) {
            stringBuilder.append("?");
        } else {
            stringBuilder.append(originUrl.split("\\?")[0]).append("?");
        }
        boolean isHead = true;
        while (it.hasNext()) {
            Map.Entry<String, String> mapEntry = it.next();
            if (isHead) {
                stringBuilder.append(mapEntry.getKey()).append("=").append(mapEntry.getValue());
            } else {
                stringBuilder.append("&").append(mapEntry.getKey()).append("=").append(mapEntry.getValue());
            }
            isHead = false;
        }
        return stringBuilder.toString();
    }

    public static String getHost2(String originUrl) throws URISyntaxException {
        String urlNoParam = originUrl.contains("?")?  originUrl.substring(0, originUrl.indexOf("?")) : originUrl;
        URI uri = new URI(urlNoParam);
        String host = uri.getHost();
        return host != null && host.startsWith("www.") ? host.substring(4) : host;
    }

    @NonNull
    public static LinkedHashMap<String, String> parseQueryParams(String originUrl) {
        LinkedHashMap<String, String> originParamsMap = new LinkedHashMap<>();
        String[] urlParts = originUrl.split("\\?");
        if (urlParts.length > 1) {
            String query = urlParts[1];
            if (!TextUtils.isEmpty(query)) {
                if (query.contains("&") && query.contains("=")) {
                    String[] parameters = query.split("&");
                    for (String parameter : parameters) {
                        if (parameter.contains("=")) {
                            String[] keyValuePair = parameter.split("=");
                            if (keyValuePair.length == 2 && !TextUtils.isEmpty(keyValuePair[0]) && !TextUtils.isEmpty(keyValuePair[1])) {
                                originParamsMap.put(keyValuePair[0], keyValuePair[1]);
                            }
                        }
                    }
                } else if (!query.contains("&") && query.contains("=")) {
                    String[] keyValuePair = query.split("=");
                    if (keyValuePair.length == 2 && !TextUtils.isEmpty(keyValuePair[0]) && !TextUtils.isEmpty(keyValuePair[1])) {
                        originParamsMap.put(keyValuePair[0], keyValuePair[1]);
                    }
                }
            }
        }
        return originParamsMap;
    }
}
