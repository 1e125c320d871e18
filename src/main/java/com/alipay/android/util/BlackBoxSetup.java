/*
 * Copies the settings of a TDOption into the static fields of AppConfig and Config, then derives
 * the server URL and the mask flags from them. applyOption is the entry point: it sets the
 * platform first so notifyPlatformInit can pick a preferences name, fills the remaining fields
 * with fallbacks and lower bounds, and only then calls resolveServerUrl, which reads the
 * enterprise URL, country, platform, domain and environment already stored. verifyBlackBox and
 * matchGroup are separate helpers for checking a value and pulling a capture group from text. All
 * string constants pass through a private XOR decoder.
 */
package com.alipay.android.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alipay.android.network.Config;
import com.alipay.android.config.AppConfig;
import com.alipay.android.support.AppContextHolder;
import com.alipay.android.support.SharedPrefsHelper;
import com.alipay.android.shell.FMAgent;
import com.alipay.android.shell.TDOption;
import com.alipay.android.shell.common.DeviceInfoCollector;
import com.alipay.android.shell.common.IdNameLookup;
import com.alipay.android.shell.common.IdNamePair;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlackBoxSetup {

    /**
     * Returns the first capture group of the first match of the decoded pattern, or null when the
     * input is null, nothing matches or the pattern or match throws.
     */
    @Nullable
    public static String matchGroup(String input) {
        try {
            if (input == null) {
                return null;
            }
            String regex = "";
            Matcher matcher = Pattern.compile(decodeString(regex, 41)).matcher(input);
            if (matcher.find()) {
                return matcher.group(1);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    // Decodes a hex string whose bytes are chained with XOR against a key derived from the given number.
    private static String decodeString(String encoded, int key) {
        try {
            int i = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[i];
            String str = "";
            int j;
            for (j = 0; j < i; j++) {
                int k = j * 2;
                bytes[j] = (byte)(str.indexOf(chars[k]) << 4 | str.indexOf(chars[k + 1]));
            }
            // For key 41, b1 is 0x29 ^ 0x66 = 0x4F; the first byte is XORed with 0x12 and each
            // later byte with the previous decoded byte and 0x4F.
            byte b1 = (byte)(key ^ 0x66);
            byte b2 = (byte)(bytes[0] ^ 0x12);
            bytes[0] = b2;
            for (j = 1; j < i; j++) {
                b2 = (byte)(b2 ^ bytes[j] ^ b1);
                bytes[j] = b2;
            }
            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * A non-empty enterprise URL takes precedence over everything else; otherwise the country host
     * is the default, which the platform, domain and environment checks below may replace.
     */
    private static void resolveServerUrl() {
        if (!TextUtils.isEmpty(AppConfig.enterpriseUrl)) {
            Config.serverUrl = AppConfig.enterpriseUrl;
            return;
        }

        Config.serverUrl = mapEnvironmentHost(AppConfig.country);

        String envType = decodeString("", 97);
        // For this platform a missing domain keeps the country host, and a given domain gets a
        // fixed suffix appended.
        if(envType.equals(AppConfig.platform)) {
            if (TextUtils.isEmpty(AppConfig.domain)) {
                return ;
            }
            Config.serverUrl = AppConfig.domain + decodeString(""
                    , 71);
            return ;
        }

        String domain = AppConfig.domain;
        // Without a domain, only two recognised environment values replace the URL; any other
        // value leaves the country host, which may be null or empty.
        if (TextUtils.isEmpty(domain)) {
            String envValue = AppConfig.environment;
            String ec = decodeString("", 70);
            if (ec.equals(envValue)) {
                Config.serverUrl = decodeString("",
                        57);
            } else {
                String ead = decodeString("", 48);
                if (ead.equals(envValue)) {
                    Config.serverUrl = decodeString("",
                            20);
                }
            }
        } else {
            String dstr = decodeString("", 10);
            // A domain containing the decoded substring gets one suffix, any other domain the
            // other.
            if(domain.contains(dstr)) {
                Config.serverUrl = AppConfig.domain + decodeString("",
                        107);
            } else {
                Config.serverUrl = AppConfig.domain + decodeString("",
                        3);
            }
        }
    }

    /**
     * Every field is overwritten on each call, so options left unset in the TDOption replace
     * earlier values.
     */
    public static void applyOption(TDOption option) {
        AppConfig.platform = option.getPlatform();
        // Must follow the platform assignment, because notifyPlatformInit compares
        // AppConfig.platform.
        notifyPlatformInit();

        AppConfig.partnerCode = option.getPartnerCode();
        AppConfig.appName = option.getAppName();
        if (TextUtils.isEmpty(AppConfig.partnerCode)) {
            AppConfig.partnerCode = DeviceInfoCollector.readMetaData(
                    AppContextHolder.getContext());
        }
        // Copied only after the metadata fallback, so Config sees the fallback value when the
        // option gave none.
        Config.partnerCode = AppConfig.partnerCode;

        if (TextUtils.isEmpty(AppConfig.appName)) {
            AppConfig.appName = DeviceInfoCollector.readAltMetaData(
                    AppContextHolder.getContext());
        }

        AppConfig.environment = option.getEnvironment();
        AppConfig.timeoutMs = option.getWaitTime();
        int maxSize = option.getBlackBoxMaxSize();
        // Values below 5120, including zero or negatives, are raised to 5120.
        AppConfig.maxValue = Math.max(maxSize, 5120);

        AppConfig.domain = option.getDomain();

        AppConfig.country = option.getCountry();
        AppConfig.customProcessName = option.getCustomProcessName();

        AppConfig.enterpriseUrl = option.getEnterpriseUrl();
        AppConfig.customFilePath = option.getCustomFilePath();

        AppConfig.apkSignedSha256 = option.getApkSignedSHA256();
        AppConfig.applicationIdSha256 = option.getApplicationIdSHA256();

        String collectLevel = option.getCollectLevel();

        // An unrecognised or null level leaves AppConfig.collectLevel at its previous value.
        if(decodeString("", 104).equals(collectLevel)) {
            AppConfig.collectLevel = 0;
        }else if(decodeString("", 44).equals(collectLevel)) {
            AppConfig.collectLevel = 1;
        }else if(decodeString("", 124).equals(collectLevel)) {
            AppConfig.collectLevel = 2;
        }

        // The HTTP timeout is raised to at least 2000, so 500 becomes 2000.
        AppConfig.retryDelayMs = Math.max(option.getHttpTimeout(), 2000);

        Config.channel = option.getTDChannel();
        AppConfig.appKey = option.getAppKey();
        AppConfig.customMessage = option.getCustomMessage();
        AppConfig.customHeader = option.getCustomHeader();

        // Runs after enterpriseUrl, country, platform, domain and environment are stored, since it
        // reads all of them.
        resolveServerUrl();

        int opt = option.getMask();
        // Each flag mirrors one bit of the mask; for example a mask of 0x0A sets maskBit1 and
        // maskBit3 and clears the rest. Bits 2, 7 and 10 are not read.
        AppConfig.maskBit1 = (opt & 0x02) != 0;
        AppConfig.maskBit3 = (opt & 0x08) != 0;
        AppConfig.maskBit4 = (opt & 0x10) != 0;
        AppConfig.maskBit5 = (opt & 0x20) != 0;
        AppConfig.maskBit8 = (opt & 0x100) != 0;
        AppConfig.maskBit0 = (opt & 0x01) != 0;
        AppConfig.maskBit9 = (opt & 0x200) != 0;
        AppConfig.maskBit12 = (opt & 0x1000) != 0;
        AppConfig.maskBit14 = (opt & 0x4000) != 0;
        AppConfig.maskBit6 = (opt & 0x40) != 0;
        AppConfig.maskBit11 = (opt & 0x800) != 0;
        AppConfig.maskBit13 = (opt & 0x2000) != 0;
        AppConfig.maskBit15 = (opt & 0x8000) != 0;
        AppConfig.maskBit16 = (opt & 0x10000) != 0;
        AppConfig.maskBit17 = (opt & 0x20000) != 0;
        AppConfig.maskBit18 = (opt & 0x40000) != 0;
        AppConfig.maskBit19 = (opt & 0x80000) != 0;
    }

    // Returns false for a missing value; in debuggable builds the error is reported and thrown instead.
    public static boolean verifyBlackBox(Context context, Object value, String fieldName) {
        // Only null or an empty String counts as missing; any other non-null object passes.
        if (isEmptyValue(value)) {
            if (AppIdentity.isDebuggable(context)) {
                // The callback is told the looked-up code and label before the exception, and is
                // skipped when no callback is set or the field name has no entry.
                if (FMAgent.mFMGetBlackBoxCodeCallback != null) {
                    IdNamePair result = new IdNameLookup().lookup(fieldName);
                    if (result != null) {
                        FMAgent.mFMGetBlackBoxCodeCallback.onResult(result.code, result.label);
                    }
                }

                // The exception message is the field name.
                throw new IllegalArgumentException(fieldName);
            } else {
                return false;
            }
        }
        return true;
    }

    private static boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        }

        return value instanceof String && TextUtils.isEmpty((String)value);

    }

    @Nullable
    private static String mapEnvironmentHost(String code) {
        // Empty or null input gives null, while an unknown code gives an empty string; callers
        // treat both as no host.
        if (TextUtils.isEmpty(code)) {
            return null;
        }

        String result = "";
        String ad = decodeString("", 109);
        if (code.equals(ad)) {
            result = decodeString("", 96);
        } else {
            String oC = decodeString("", 85);
            if (code.equals(oC)) {
                result = decodeString("",
                        121);
            } else {
                String nA = decodeString("", 70);
                if (code.equals(nA)) {
                    result = decodeString("",
                            22);
                } else {
                    String string = decodeString("", 84);
                    if (code.equals(string)) {
                        result = decodeString("",
                                108);
                    }
                    else {
                        String country = decodeString("", 85);
                        if (code.equals(country)) {
                            result = decodeString("",
                                    54);
                        }
                    }
                }
            }
        }

        // The shared suffix is appended only when a code matched, so an unknown code stays empty.
        if (!TextUtils.isEmpty(result)) {
            result += decodeString("", 13);
        }

        return result;
    }

    private static void notifyPlatformInit() {
        String fP= decodeString("", 24);
        // Any other platform keeps the current preferences name.
        if(fP.equals(AppConfig.platform)) {
            String name = decodeString("", 126);
            SharedPrefsHelper.setPrefsName(name);
        }
    }
}
