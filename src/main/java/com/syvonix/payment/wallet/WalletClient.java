/*
 * Builds a payment config from the intent that launched an activity, and opens decoded urls with a
 * view intent. The config holds the calling package, a SHA-256 fingerprint of that package's
 * signing certificate, and the callback and short urls. One shared instance keeps an LRU cache
 * from each short url to the first app id and signature seen for it. Later launches for that url
 * by the same app can then reuse a signature they failed to compute.
 */
package com.syvonix.payment.wallet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.syvonix.payment.wallet.bean.PaymentConfig;

import java.net.URLDecoder;
import java.security.MessageDigest;

import kotlin.Pair;

public class WalletClient {

  /**
   * Cache the mapping relationship between the short url and the app id and app signature
   */
  public final LruCache<String, Pair<String, String>> cache = new LruCache<>(100);

  private WalletClient() {
  }

  public static WalletClient getInstance() {
    return WalletClientHolder.INSTANCE;
  }

  /**
   * Helper class for lazy loading of wallet client instance
   */
  private static class WalletClientHolder {

    /**
     * Created once, when getInstance first loads the holder class; the JVM makes that class
     * initialisation thread-safe.
     */
    private static final WalletClient INSTANCE = new WalletClient();
  }

  /**
   * Build the payment config from the calling package and the intent's extras and data
   *
   * @param context context
   * @param intent  the intent that started the activity
   * @return the payment config
   */
  public PaymentConfig getPaymentConfig(@NonNull Activity context, @NonNull Intent intent) {
    BaseBundle bundle = intent.getExtras();
    Uri intentData = intent.getData();

    String callbackUrl = null;
    if (bundle != null) {
      callbackUrl = bundle.getString("callbackUrl");
    }

    String appSignature = null;
    // Null when the activity was not started for a result; in that case no signature is computed.
    String appId = context.getCallingPackage();
    if (appId != null) {
      try {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appId, PackageManager.GET_SIGNATURES);
        Signature[] signatures = packageInfo.signatures;
        if (signatures.length > 0) {
          byte[] signature = signatures[0].toByteArray();
          MessageDigest md = MessageDigest.getInstance("SHA-256");
          md.update(signature);
          byte[] digest = md.digest();
          StringBuilder hexString = new StringBuilder();
          for (byte b : digest) {
            // Writes two lowercase hex digits per byte, so the 32-byte digest becomes a
            // 64-character string.
            hexString.append(String.format("%02x", b));
          }
          appSignature = hexString.toString();
        }
      } catch (Exception ignore) {
        // unable to retrieve package info
      }
    }

    String shortUrl = null;
    if (bundle != null) {
      shortUrl = bundle.getString("shortUrl");
    }
    // The extras value takes priority; the data uri's shortUrl query parameter is used only as a
    // fallback.
    if (shortUrl == null && intentData != null) {
      shortUrl = intentData.getQueryParameter("shortUrl");
    }
    if (shortUrl != null) {
      Pair<String, String> value = cache.get(shortUrl);
      // Only the first caller for a short url is stored, even when its fields are null, and the
      // entry is never overwritten.
      if (value == null) {
        // put into cache
        cache.put(shortUrl, new Pair<>(appId, appSignature));
      } else {
        // A cached signature is reused only for the same package, and only when this call could
        // not compute one.
        if (appId != null && appId.equals(value.getFirst()) && appSignature == null) {
          appSignature = value.getSecond();
        }
      }
    }
    return new PaymentConfig(appSignature, appId, callbackUrl, shortUrl);
  }

  /**
   * Open the decoded url by intent action view
   *
   * @param activity activity
   * @param debtUrl  url to open
   * @return true if open success, false if failed
   */
  public boolean openLink(@NonNull Activity activity, @NonNull String debtUrl) {
    if (TextUtils.isEmpty(debtUrl) || activity.isFinishing()) {
      return false;
    }
    try {
      // The url is percent-decoded before parsing, so %3A becomes a colon and a plus becomes a
      // space.
      Intent finalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(debtUrl)));
      activity.startActivity(finalIntent);
      return true;
    } catch (ActivityNotFoundException ignored) {
      // no activity can handle the link
    }
    return false;
  }
}
