/*
 * Reads and clears WebView cookies through CookieManager. getCookie builds on getCookiePairs,
 * which fetches the raw cookie string for a domain and splits it on ';'. getCookie then scans
 * those pairs for the one whose trimmed name matches. An empty domain, a missing CookieManager or
 * no cookies all come back as null.
 */
package com.syvonix.util;

import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Cookie 工具类
 */
public class CookieUtil {

    /**
     * 清除所有的cookie
     */
    public static void clearAllCookies() {
        try {
            // Passing null means no callback is told when removal finishes; flush then persists
            // the cleared store. Any throwable is logged, not rethrown.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (Throwable throwable) {
            LogUtil.logInfoWithThrowable("CookieUtil", "Clear all Cookie error: ", throwable);
        }
    }

    /**
     * 根据key获取Cookie键值对
     *
     * @param domain     域名->eg: www.baidu.com
     * @param skipDomain Cookie的key
     * @return String Cookie中key对应的值
     */
    @Nullable
    public static String getCookie(@NonNull String domain, @NonNull String skipDomain) {
        String[] cookies = getCookiePairs(domain);
        if (cookies != null && cookies.length > 0) {
            // Example: for the cookie string 'a=1; b=x=y', asking for 'b' splits ' b=x=y' into '
            // b' and 'x=y'. The trimmed name matches, so 'x=y' is returned untrimmed.
            for (String cookie : cookies) {
                if (!TextUtils.isEmpty(cookie)) {
                    String[] keyValue = cookie.split("=", 2);
                    // Pairs without '=' are skipped; the value is everything after the first '='.
                    if (keyValue.length == 2 && TextUtils.equals(keyValue[0].trim(), skipDomain.trim())) {
                        LogUtil.logWarning("CookieUtil", String.format("getCookie: domain = %s", domain));
                        return keyValue[1];
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取某个Domain的Cookie键值对
     *
     * @param domain 域名
     * @return Cookie
     */
    @Nullable
    public static String[] getCookiePairs(@NonNull String domain) {
        // check parameter
        if (TextUtils.isEmpty(domain)) {
            return null;
        }

        // get cookie manager
        CookieManager cookieManager = null;
        try {
            cookieManager = CookieManager.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cookieManager == null) {
            return null;
        }

        // get cookie
        String cookie = cookieManager.getCookie(domain);
        LogUtil.logWarning("CookieUtil", String.format("getCookiePairs: domain = %s", domain));
        if (TextUtils.isEmpty(cookie)) {
            return null;
        }

        // Each pair after the first keeps the space that follows ';', which is why getCookie trims
        // names before comparing.
        return cookie.split(";");
    }


}
