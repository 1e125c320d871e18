/*
 * Provides static helpers that find the apps able to receive a send action and then launch sends
 * to them. queryShareTargets turns the package manager's matches for a MIME type into ShareInfo
 * entries with a label, an icon and a channel name from getChannelNames. ShareDialog later passes
 * the chosen package to shareImageToPackage or shareDeepLink, while the two chooser helpers let
 * the system show its own picker. Every launcher casts the context to Activity and starts for
 * result with request code 100.
 */
package com.syvonix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ShareCompat;

import com.syvonix.util.share.bean.ShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareUtils {
    /**
     * Returns an empty list when nothing matches. MATCH_DEFAULT_ONLY keeps only activities that
     * accept the default category, which are the ones a plain startActivity could reach.
     */
    public static List<ShareInfo> queryShareTargets(Context context, String contentType) {
        List<ShareInfo> infoList = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (int i = 0; i < resInfos.size(); i++) {
            ResolveInfo resInfo = resInfos.get(i);
            PackageManager manager = context.getPackageManager();
            ActivityInfo actInfo = resInfo.activityInfo;
            // Two specific packages are dropped only for plain-text queries and stay in image
            // queries.
            boolean isIG = contentType.equals("text/plain") &&
                    actInfo.packageName.equals("com.instagram.android");
            boolean isFbLite = contentType.equals("text/plain") &&
                    actInfo.packageName.equals("com.facebook.lite");

            if (isIG || isFbLite) continue;

            ShareInfo shareInfo = new ShareInfo();
            shareInfo.className = actInfo.name;
            shareInfo.name = actInfo.loadLabel(manager).toString();
            shareInfo.packageName = actInfo.packageName;
            shareInfo.iconUrl = actInfo.loadIcon(manager);
            // Any package that is not a key in the map gets the label "Other channels". The map is
            // rebuilt on each iteration.
            String channelName = getChannelNames().get(shareInfo.packageName);
            channelName = TextUtils.isEmpty(channelName) ? "Other channels" : channelName;
            shareInfo.channel = channelName;
            infoList.add(shareInfo);
        }
        return infoList;
    }

    /**
     * Returns a new mutable map on each call. It is keyed by package name, and its value is the
     * channel label that ShareDialog passes into buildShareContent.
     */
    public static HashMap<String, String> getChannelNames() {
        HashMap<String, String> channelMap = new HashMap<String, String>();
        channelMap.put("com.google.android.apps.messaging", "SMS");
        channelMap.put("com.whatsapp", "Whatsapp");
        channelMap.put("com.instagram.android", "Instagram");
        channelMap.put("com.facebook.orca", "Facebook Messenger");
        channelMap.put("com.facebook.katana", "Facebook");
        channelMap.put("com.twitter.android", "Twitter");
        channelMap.put("com.linkedin.android", "LinkedIn");
        channelMap.put("com.google.android.gm", "Email");

        return channelMap;
    }

    /**
     * The same string serves as the extra text, the title and the chooser heading. Exceptions,
     * including a failed Activity cast, are only printed.
     */
    public static void shareImageChooser(Context context, String text, Uri uri) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.putExtra(Intent.EXTRA_TITLE, text);
            sendIntent.setType("image/*");
            Intent shareIntent = Intent.createChooser(sendIntent, text);
            ((Activity) context).startActivityForResult(shareIntent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareTextChooser(Context context, String title, String text, String url) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Joins the non-empty values of title, text and url with newlines, in that order. For
            // example, title "A", empty text and url "u" give "A\nu". When all three are empty, no
            // EXTRA_TEXT is added.
            if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(url)){
                sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url);
            }
            else if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)){
                sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text);
            }
            else if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(url)){
                sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
            }
            else if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)){
                sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
            }
            else if(!TextUtils.isEmpty(title)){
                sendIntent.putExtra(Intent.EXTRA_TEXT, title);
            }
            else if(!TextUtils.isEmpty(text)){
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            }
            else if(!TextUtils.isEmpty(url)){
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            }
            if(!TextUtils.isEmpty(title)) sendIntent.putExtra(Intent.EXTRA_TITLE, title);
            Intent shareIntent = Intent.createChooser(sendIntent, title);
            ((Activity) context).startActivityForResult(shareIntent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the chooser helpers, this method lets exceptions reach the caller, for example a
     * non-Activity context or a target that cannot handle the intent. ShareDialog catches them.
     */
    public static void shareImageToPackage(Context context, String targetPackageName, Uri imagePath) {
        Activity activity = (Activity) context;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Names the sending package and activity under both the androidx and the older
        // support-library key names, so a receiver reading either spelling finds them.
        shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", activity.getComponentName());
        shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", activity.getComponentName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, imagePath);
        // The MIME type is whatever the content resolver reports for this Uri, not a fixed image
        // type.
        shareIntent.setType(context.getContentResolver().getType(imagePath));
        shareIntent.setPackage(targetPackageName);
        // The read grant lets the target open the content Uri. setPackage sends the intent
        // straight to the chosen app without a chooser.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(shareIntent, 100);
    }

    public static void shareDeepLink(Context context, String deepLinkContent, String className, String targetPackageName, String actionName) {
        new StringBuilder().append("deep link content:").append(deepLinkContent);
        Activity activity = (Activity) context;
        // ShareCompat builds a plain-text send carrying the content, and setPackage on the built
        // intent routes it to the chosen app. Failures reach the caller, which is shareText's
        // catch.
        activity.startActivityForResult(
                ShareCompat.IntentBuilder.from(activity)
                .setText(deepLinkContent)
                .setType("text/plain")
                .getIntent().setPackage(targetPackageName)
                , 100);
    }
}
