// Stands in for the Places SDK (com.google.android.libraries.places, not served by Maven Central): Places must be
// initialised with a key before a client is made. The stand-in's autocomplete searches through android.location's
// Geocoder (see AutocompleteSupportFragment).
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;
import java.util.Locale;

public final class Places {
    private static String apiKey;
    private static Locale locale;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key, Locale keyLocale) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty.");
        apiKey = key;
        locale = keyLocale;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        final Locale clientLocale = locale != null ? locale : Locale.getDefault();
        return () -> clientLocale;
    }

    public static synchronized Locale getLocale() {
        return locale != null ? locale : Locale.getDefault();
    }
}
