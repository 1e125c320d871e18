// Stands in for the language-switching library com.hjq.language (MultiLanguages), which no registry reachable here
// serves: the app language is kept in SharedPreferences and applied to the contexts handed to attach().
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS = "multi_languages";
    private static Application application;

    private MultiLanguages() {
    }

    public static void init(Application app) {
        application = app;
        Locale locale = saved(app);
        if (locale != null) Locale.setDefault(locale);
    }

    /** The context to attach to an Application/Activity: its configuration carries the app language, if one is set. */
    public static Context attach(Context base) {
        Locale locale = saved(base);
        if (locale == null) return base;
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    /** Stores the app language and applies it; true when it differs from the one before (pages must be recreated). */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale before = saved(context);
        prefs(context).edit().putString("language", locale.getLanguage()).putString("country", locale.getCountry()).apply();
        Locale.setDefault(locale);
        Context app = application != null ? application : context.getApplicationContext();
        Configuration config = app.getResources().getConfiguration();
        config.setLocale(locale);
        app.getResources().updateConfiguration(config, app.getResources().getDisplayMetrics());
        return !locale.equals(before);
    }

    public static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static Locale saved(Context context) {
        SharedPreferences prefs = prefs(context);
        String language = prefs.getString("language", null);
        return TextUtils.isEmpty(language) ? null : new Locale(language, prefs.getString("country", ""));
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
