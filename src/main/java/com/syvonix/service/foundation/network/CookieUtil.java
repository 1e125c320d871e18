/*
 * Reads and expires WebView cookies for one domain by parsing the string that CookieManager
 * returns. getCookiePairs splits that string on ';' into name=value pairs. getCookie scans the
 * pairs for the first matching name. clearCookies rewrites each matching cookie with an empty
 * value and a past expiry date, then flushes the store. Names are compared after both sides are
 * trimmed.
 */
package com.syvonix.service.foundation.network;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iap.ac.android.common.log.ACLog;

public class CookieUtil {
    private static final String TAG = "CookieUtil";

    private CookieUtil() {

    }

    /**
     * ClearCookie
     *
     * @param context Context
     * @param domain  domain
     * @param key     key
     */
    public static void clearCookies(@NonNull Context context, @NonNull String domain, @NonNull String key) {
        // Any Throwable from the WebView cookie stack is logged and swallowed, so the caller
        // cannot tell whether the cookie was cleared.
        try {
            clearCookiesInner(context, domain, key);
        } catch (Throwable e) {
            ACLog.e(TAG, "ClearCookie error: ", e);
        }
    }

    @SuppressWarnings("deprecation")
    private static void clearCookiesInner(@NonNull Context context, @NonNull String domain, @NonNull String key) {
        // shouldUseCookieSyncManager returns the literal false, so neither CookieSyncManager
        // branch here or below runs, and flush is used instead.
        if (shouldUseCookieSyncManager()) {
            CookieSyncManager.createInstance(context);
        }
        String[] cookies = getCookiePairs(domain);
        if (cookies != null && cookies.length > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                if (!TextUtils.isEmpty(cookie)) {
                    // Split at the first '=' only, so a value holding '=' still matches; a pair
                    // without '=' is skipped.
                    String[] split = cookie.split("=", 2);
                    if (split.length == 2) {
                        String trimKey = split[0].trim();
                        if (TextUtils.equals(trimKey, key.trim())) {
                            // Writing the same name with an empty value and a past Expires date
                            // makes the cookie store drop that cookie. Every pair whose name
                            // matches is rewritten and logged, not just the first.
                            cookieManager.setCookie(domain, trimKey + "=" + "; Expires=Wed, 05 " + "JAN 2000 23:59:59 GMT");
                            ACLog.d(TAG, String.format("Clear cookie success, key = %s, domain = %s", key, domain));
                        }
                    }
                }
            }
            // The flush persists the change; it runs whenever the domain had any cookies, even if
            // none matched the key.
            if (shouldUseCookieSyncManager()) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        } else {
            // When the domain has no cookies, the case is only logged and nothing is written or
            // flushed.
            ACLog.e(TAG, String.format("Clear cookie, cookies empty: key = %s, domain = %s", key, domain));
        }
    }

    /**
     * getCookie
     */
    @Nullable
    public static String getCookie(@NonNull String domain, @NonNull String key) {
        String[] cookies = getCookiePairs(domain);
        if (cookies != null && cookies.length > 0) {
            for (String cookie : cookies) {
                if (!TextUtils.isEmpty(cookie)) {
                    String[] split = cookie.split("=", 2);
                    if (split.length == 2) {
                        String trimKey = split[0].trim();
                        if (TextUtils.equals(trimKey, key.trim())) {
                            ACLog.i(TAG, String.format("getCookie: domain = %s, key = %s", domain, key));
                            // Returns the raw text after the first '=' for the first match,
                            // without trimming; for example, " token=a=b" splits into " token" and
                            // "a=b", matches key "token", and yields "a=b".
                            return split[1];
                        }
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public static String[] getCookiePairs(@NonNull String domain) {
        // An empty domain, a missing CookieManager or an empty cookie string all return null, and
        // both callers treat null the same as having no cookies.
        if (TextUtils.isEmpty(domain)) {
            return null;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager == null) {
            return null;
        }

        String cookies = cookieManager.getCookie(domain);
        ACLog.i(TAG, String.format("getCookiePairs: domain = %s", domain));
        if (TextUtils.isEmpty(cookies)) {
            return null;
        }
        // The pairs keep the space that follows each ';'; for example, "a=1; b=2" gives "a=1" and
        // " b=2", which is why the callers trim each name before comparing.
        return cookies.split(";");
    }

    private static boolean shouldUseCookieSyncManager() {
        return false;
    }
}
