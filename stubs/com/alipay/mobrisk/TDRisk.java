// Stand-in for the TDRisk device-risk SDK: the Builder keeps the options the app sets (partner, app name, fingerprint domain, language, package-list collection); initWithOptions makes a device black box on this device (random, kept in SharedPreferences); getBlackBox gives it ("" before init).
package com.alipay.mobrisk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public final class TDRisk {
    public interface BlackBoxCallback {
        void onResult(String blackBox);
    }

    public static class Builder {
        int language;
        String partner, appName, fpDomain;
        boolean installPackageList = true;

        public Builder language(int language) {
            this.language = language;
            return this;
        }

        public Builder partner(String partner) {
            this.partner = partner;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder fpDomain(String fpDomain) {
            this.fpDomain = fpDomain;
            return this;
        }

        public Builder disableInstallPackageList() {
            this.installPackageList = false;
            return this;
        }
    }

    private static volatile String blackBox = "";

    public static synchronized void initWithOptions(Context context, Builder builder) {
        SharedPreferences prefs = context.getSharedPreferences("td_risk", Context.MODE_PRIVATE);
        String box = prefs.getString("black_box", null);
        if (box == null) {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            box = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            prefs.edit().putString("black_box", box).apply();
        }
        blackBox = box;
    }

    public static String getBlackBox() {
        return blackBox;
    }

    public static void getBlackBoxAsync(BlackBoxCallback callback) {
        new Thread(() -> callback.onResult(blackBox), "td-risk").start();
    }
}
