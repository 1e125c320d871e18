/*
 * Starts a captcha through classes loaded by name at run time. launch copies each TDRiskOption
 * setting onto a reflectively created option builder and builds it. It then wraps the caller's
 * TDRiskCaptchaCallback in a CaptchaCallbackHandler proxy and passes the activity, options and
 * proxy to a static factory, whose result is started with captchaParam. The static launched flag
 * is set here after a start that throws no exception and is cleared by CaptchaCallbackHandler on
 * success or failure; together with lastLaunchTime it throttles repeat calls.
 */
package com.alipay.mobrisk.riskbridge;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobrisk.TDRiskCaptchaCallback;
import com.alipay.mobrisk.TDRiskOption;
import com.alipay.mobrisk.handler.CaptchaCallbackHandler;
import com.alipay.mobrisk.util.ReflectionInvoker;

import java.lang.reflect.Proxy;

public class CaptchaLauncher {
    /**
     * Public so the callback handler can clear it; it stays false until a launch runs through
     * without an exception.
     */
    public static boolean launched;
    /**
     * Read from SystemClock.elapsedRealtime, so it counts milliseconds since boot rather than
     * wall-clock time.
     */
    private static long lastLaunchTime;

    // Hex pairs are turned into bytes, then un-chained with a key derived from the seed.
    private static String decodeString(String string, int n) {
        try {
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; ++i) {
                int high = "".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte)("".indexOf(chars[i * 2 + 1]) | high);
            }
            // Seed 121 gives key 121 ^ 0x56 = 0x2F.
            byte key = (byte)(n ^ 0x56);
            byte current = (byte)(bytes[0] ^ 0x5B);
            bytes[0] = current;
            for (int i = 1; i < length; ++i) {
                current = (byte)(current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "");
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static void launch(Activity activity, TDRiskOption option, String captchaParam, TDRiskCaptchaCallback callback) {
        // Ignore repeated launches within one second of a running one.
        if (launched && SystemClock.elapsedRealtime() - lastLaunchTime <= 1000L) {
            return;
        }
        // Stamped before the try, so an attempt that later throws still starts a new one-second
        // window.
        lastLaunchTime = SystemClock.elapsedRealtime();
        try {
            Class optionClass = Class.forName(decodeString("", 121));
            // Needs a public no-argument constructor; each later call sets one builder property by
            // name on this same instance.
            Object optionBuilder = optionClass.newInstance();
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 80), option.getPartnerCode());
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 116), option.getAppName());
            String language = option.getLanguage();
            // Only a non-empty, all-digit language above zero is forwarded: "3" becomes 3, while
            // "en" and "0" are skipped. A digit string too large for int throws and ends the
            // launch in the catch below.
            if (!TextUtils.isEmpty(language) && TextUtils.isDigitsOnly(language)) {
                int languageCode = Integer.parseInt(language);
                if (languageCode > 0) {
                    ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 116), Integer.valueOf(languageCode));
                }
            }
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 74), Boolean.valueOf(option.getOpenLog()));
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 89), Boolean.valueOf(option.getNoFMDevice()));
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 97), Boolean.valueOf(option.getNeedSeqid()));
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 19), Boolean.valueOf(option.getTapToClose()));
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 52), Boolean.valueOf(option.getHideLoadHud()));
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 91), Boolean.valueOf(option.getHideWebCloseButton()));
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 80), Boolean.valueOf(option.getSkipCaptcha()));
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 41), Integer.valueOf(option.getCapTotalCount()));
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 17), Boolean.valueOf(option.getHideCompInfo()));
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 125), Integer.valueOf(option.getCapHttpTimeOut()));
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 31), option.getCustomHeader());
            // Bit 0x40000 of the options mask becomes a boolean: mask 0x40001 gives true, mask
            // 0x00001 gives false.
            boolean maskFlagSet = (option.getOptionsMask() & 0x40000) != 0;
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 8), Boolean.valueOf(maskFlagSet));
            ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 88), option.getCapDomain());
            Class captchaClass = Class.forName(decodeString("", 113));
            Class listenerInterface = Class.forName(decodeString("", 91));
            // The proxy is defined in the captcha class's loader and implements only the listener
            // interface, so its calls reach CaptchaCallbackHandler.
            Object listenerProxy = Proxy.newProxyInstance(captchaClass.getClassLoader(), new Class[]{listenerInterface},
                    new CaptchaCallbackHandler(callback));
            // Built after every setter above; this no-argument builder call returns the finished
            // option object.
            Object builtOption = ReflectionInvoker.invokeMethod(optionClass, optionBuilder, decodeString("", 14));
            // The inner call is static (null target), and the instance it returns receives the
            // captchaParam call.
            ReflectionInvoker.invokeMethod(captchaClass,
                    ReflectionInvoker.invokeMethod(captchaClass, null, decodeString("", 73), activity, builtOption, listenerProxy),
                    decodeString("", 76), captchaParam);
            // Reached only if every reflective step succeeded.
            launched = true;
        }
        catch (Exception exception) {
            // Failures are printed and swallowed, leaving launched unchanged.
            exception.printStackTrace();
        }
    }
}
