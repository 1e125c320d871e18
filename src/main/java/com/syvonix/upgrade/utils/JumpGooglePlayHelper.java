package com.syvonix.upgrade.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 跳转 Google Play: the store app's page of the package, or its web page when no store app takes the link.
 */
public class JumpGooglePlayHelper {

    public static void jumpToGooglePlay(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage("com.android.vending");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        activity.startActivity(intent);
    }
}
