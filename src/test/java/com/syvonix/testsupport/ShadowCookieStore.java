package com.syvonix.testsupport;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCookieManager;

import java.util.Locale;

/**
 * The device's cookie store reads a cookie's Expires date the same way in every language; Robolectric's reads it in the
 * default locale, which the app sets to its own language (Arabic dates don't parse, and persistent cookies are lost).
 */
@Implements(CookieManager.class)
public class ShadowCookieStore extends ShadowCookieManager {
    private static CookieManager store;

    @Implementation
    protected static CookieManager getInstance() {
        if (store == null) {
            store = new RoboCookieManager() {
                @Override
                public void setCookie(String url, String value) {
                    Locale locale = Locale.getDefault();
                    Locale.setDefault(Locale.US);
                    try {
                        super.setCookie(url, value);
                    } finally {
                        Locale.setDefault(locale);
                    }
                }
            };
        }
        return store;
    }

    @Resetter
    public static void reset() {
        store = null;
    }
}
