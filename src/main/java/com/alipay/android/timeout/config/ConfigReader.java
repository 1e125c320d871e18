/*
 * Posts a form through HttpClient2, passing one shared ConfigHandler as the response callback for
 * every request.
 */
package com.alipay.android.timeout.config;

import com.alipay.android.network.HttpClient2;

import java.util.Map;

public class ConfigReader extends HttpClient2 {
    private static ResponseCallback loader = new ConfigHandler();

    public static String load(String url, Map headers, Map params, byte[] content, int timeout) throws Exception {
        return postForm(url, headers, params, content, timeout, loader);
    }
}
