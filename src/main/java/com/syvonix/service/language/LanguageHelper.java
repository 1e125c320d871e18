/*
 * Resolves the app's current language and country, either from the system locale or from values
 * saved in the "wallet_language_key" preferences, and caches the result in memory. defaultLanguage
 * must be assigned first; until then getLanguageInfo returns null, which ApSecurityFacade turns
 * into a null language.
 */
package com.syvonix.service.language;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.hjq.language.MultiLanguages;

import java.util.Locale;

public class LanguageHelper {

    /**
     * Shared singleton whose fields are public and set from outside.
     */
    public static LanguageHelper instance = new LanguageHelper();

    public LanguageInfo cachedLanguage;
    public LanguageInfo defaultLanguage;

    @Nullable
    public LanguageInfo getLanguageInfo(Context context) {
        // Without a default there are no fallback values, so nothing is resolved or cached.
        if (defaultLanguage == null) {
            return null;
        }
        // Once cached, the same object is returned, so this method does not see later preference
        // changes unless cachedLanguage is cleared.
        if (cachedLanguage != null) {
            return cachedLanguage;
        }
        // Starts from the default so that missing stored keys fall back to its language and
        // country.
        LanguageInfo languageInfo = new LanguageInfo(false, defaultLanguage.language, defaultLanguage.country);
        SharedPreferences sharedPreferences = context.getSharedPreferences("wallet_language_key", Context.MODE_PRIVATE);
        languageInfo.followSystem = sharedPreferences.getBoolean("LANGUAGE_INFO_KEY_FLOW_SYSTEM", false);
        // A device set to es_MX, for example, yields language "es" and country "MX", and the
        // stored values are ignored.
        if (languageInfo.followSystem) {
            Locale locale = MultiLanguages.getSystemLanguage();
            languageInfo.language = locale.getLanguage();
            languageInfo.country = locale.getCountry();
        } else {
            String language = sharedPreferences.getString("LANGUAGE_INFO_KEY_LANGUAGE", defaultLanguage.language);
            String country = sharedPreferences.getString("LANGUAGE_INFO_KEY_COUNTRY", defaultLanguage.country);
            languageInfo.language = language;
            languageInfo.country = country;
        }
        cachedLanguage = languageInfo;
        return cachedLanguage;
    }
}
