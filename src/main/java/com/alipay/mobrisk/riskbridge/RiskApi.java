/*
 * Forwards public API calls to a risk SDK that is reached only through reflection, so every class
 * name, method name and map key is decoded at run time by decryptString instead of being linked at
 * compile time. getToken and init call static SDK methods and pass the app context from
 * ContextHolder. The two callback setters wrap the caller's callback in a dynamic Proxy that
 * implements an interface loaded by name, so that interface need not be visible when compiling.
 * Failures are turned into a small JSON object by errorToJson and logged, and init lets only
 * IllegalArgumentException escape.
 */
package com.alipay.mobrisk.riskbridge;

import android.text.TextUtils;

import com.alipay.mobrisk.TDErrorCodeCallback;
import com.alipay.mobrisk.TDRiskCallback;
import com.alipay.mobrisk.TDRiskOption;
import com.alipay.mobrisk.handler.ErrorCodeHandler;
import com.alipay.mobrisk.handler.RiskCallbackHandler;
import com.alipay.mobrisk.util.ContextHolder;
import com.alipay.mobrisk.util.LogUtil;
import com.alipay.mobrisk.util.ReflectionInvoker;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RiskApi {

    /**
     * Returns the SDK's token string, but on any failure it returns the JSON error text in its
     * place, so the result is always a String and not null.
     */
    public static String getToken() {
        String result;
        try {
            Object obj = ReflectionInvoker.invokeMethod(decryptString("",13), (Object)null, decryptString("",65), ContextHolder.getContext());
            // A non-String result throws ClassCastException here, which takes the same error path.
            result = (String) obj;
        } catch (Throwable th) {
            result = String.valueOf(errorToJson(th));
            LogUtil.logError(decryptString("",9) + result);
        }

        return result;
    }

    // Decodes a hex string and undoes its chained XOR obfuscation.
    private static String decryptString(String encryptData, int hashCode) {
        String decryptedData = "";
        try {
            // Two input characters make one byte, so an odd trailing character is ignored.
            int length = encryptData.length() / 2;
            char[] chars = encryptData.toCharArray();
            final byte[] d = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // A character's position in the lookup string gives its 4-bit value, and the first
                // character of each pair supplies the high nibble.
                d[i] = (byte) (("".indexOf(chars[pos]) << 4) | ("".indexOf(chars[pos + 1])));
            }

            byte first = (byte) d[0];
            // Both keys come from XOR with fixed constants, for example hashCode 5 gives second =
            // 5 ^ 0x06 = 0x03.
            byte second = (byte) (hashCode ^ 0x06);
            byte hashKey = (byte) (first ^ 0x5b);

            d[0] = hashKey;
            // Each byte is XORed with the previously decoded byte and then with second, so
            // decoding must run left to right. With hashKey 0x05, second 0x03 and d[1] 0x10: 0x10
            // ^ 0x05 = 0x15, then 0x15 ^ 0x03 = 0x16, which becomes the key for d[2].
            for (int i = 1; i < length; i++) {
                byte decryptData = (byte) (d[i] ^ hashKey);
                byte result = (byte) (decryptData ^ second);
                d[i] = result;
                hashKey = result;
            }
            decryptedData = new String(d, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptedData;
    }

    /**
     * Collects the exception message, its class name and the first stack frame whose class name
     * contains a decoded marker. The break keeps only that first match, and any failure while
     * building, such as a JSONException, yields an empty object, so error reporting itself never
     * throws.
     */
    private static JSONObject errorToJson(Throwable t) {
        try {
            final JSONObject o = new JSONObject();
            o.put(decryptString("",126), t.getLocalizedMessage());
            o.put(decryptString("",41), t.getClass().getName());
            for (StackTraceElement ste : t.getStackTrace()) {
                if (ste.getClassName().contains(decryptString("",89))) {
                    o.put(decryptString("",56), ste.toString());
                    break;
                }
            }
            return o;
        } catch (Throwable e) {
            return new JSONObject();
        }
    }

    /**
     * A null callback is passed through as null, so the SDK setter is still called with no proxy.
     */
    public static void setErrorCodeCallback(TDErrorCodeCallback callback) {
        try {
            Class<?> ERROR_CODE_CALLBACK_CLAZZ = Class.forName(decryptString("",25));
            Class<?> ERROR_CODE_CALLBACK_INTERFACE = Class.forName(decryptString("",115));

            Object errorCodeCallbackImpl = null;
            if (callback != null) {
                // The proxy is created in the SDK class's own loader so that the interface loaded
                // by name resolves there. ErrorCodeHandler receives the proxied calls.
                errorCodeCallbackImpl = Proxy.newProxyInstance(ERROR_CODE_CALLBACK_CLAZZ.getClassLoader(), new Class[]{ERROR_CODE_CALLBACK_INTERFACE}, new ErrorCodeHandler(callback));
            }

            // The parameter types are given explicitly because a null argument has no runtime type
            // from which to select the method.
            ReflectionInvoker.invokeMethod(ERROR_CODE_CALLBACK_CLAZZ, null, decryptString("",28), new Class[]{ERROR_CODE_CALLBACK_INTERFACE}, new Object[]{errorCodeCallbackImpl});
        } catch (Throwable e) {
            String msg = String.valueOf(errorToJson(e));
            LogUtil.logError(decryptString("",47) + msg);
        }
    }

    /**
     * Mirrors setErrorCodeCallback, but with RiskCallbackHandler and different decoded names.
     */
    public static void setRiskCallback(TDRiskCallback callback) {
        try {
            Class<?> RISK_CALLBACK_CLAZZ = Class.forName(decryptString("",11));
            Class<?> RISK_CALLBACK_INTERFACE = Class.forName(decryptString("",113));

            Object riskCallbackImpl = null;
            if (callback != null) {
                riskCallbackImpl = Proxy.newProxyInstance(RISK_CALLBACK_CLAZZ.getClassLoader(), new Class[]{RISK_CALLBACK_INTERFACE}, new RiskCallbackHandler(callback));
            }
            ReflectionInvoker.invokeMethod(RISK_CALLBACK_CLAZZ, null, decryptString("",68), new Class[]{RISK_CALLBACK_INTERFACE}, new Object[]{riskCallbackImpl});
        } catch (Throwable e) {
            // On failure the error JSON is also delivered through onEvent, but only when a
            // callback was given.
            if (callback != null) {
                String msg = String.valueOf(errorToJson(e));
                LogUtil.logError(decryptString("",50) + msg);
                callback.onEvent(msg);
            }
        }
    }

    /**
     * A null option throws NullPointerException inside the try and is swallowed silently.
     */
    public static void init(TDRiskOption option) {
        try {
            Class<?> MOB_RISK_CLAZZ = Class.forName(decryptString("",72));
            // HashMap keeps the last value put for an equal key, so the order of these puts
            // decides which value wins when decoded keys coincide.
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(decryptString("",104), option.getPartnerCode());
            resultMap.put(decryptString("",120), option.getCountry());
            resultMap.put(decryptString("",117), option.getAppKey());
            resultMap.put(decryptString("",82), decryptString("",32));

            // Calling equals on the decoded constant means a null platform simply compares
            // unequal.
            if (decryptString("",87).equals(option.getPlatform())) {
                resultMap.put(decryptString("",82), decryptString("",20));
            } else {
                resultMap.put(decryptString("",115), decryptString("",16));
            }

            // Text settings are added only when they are neither null nor empty.
            if (!TextUtils.isEmpty(option.getEnterpriseUrl())) {
                resultMap.put(decryptString("",91), option.getEnterpriseUrl());
            }

            if (!TextUtils.isEmpty(option.getDomain())) {
                resultMap.put(decryptString("",43), option.getDomain());
            }

            if (!TextUtils.isEmpty(option.getAppName())) {
                resultMap.put(decryptString("",104), option.getAppName());
            }

            if (!TextUtils.isEmpty(option.getClientKey())) {
                resultMap.put(decryptString("",107), option.getClientKey());
            }

            if (!TextUtils.isEmpty(option.getCustomProcessName())) {
                resultMap.put(decryptString("",50), option.getCustomProcessName());
            }

            if (!TextUtils.isEmpty(option.getChannel())) {
                resultMap.put(decryptString("",122), option.getChannel());
            }

            if (!TextUtils.isEmpty(option.getCollectLevel())) {
                resultMap.put(decryptString("",87), option.getCollectLevel());
            }

            // A numeric setting of 0 counts as unset and its key is left out.
            if (option.getHttpTimeOut() != 0) {
                resultMap.put(decryptString("",46), option.getHttpTimeOut());
            }

            if (option.getBlackBoxMaxSize() != 0) {
                resultMap.put(decryptString("",111), option.getBlackBoxMaxSize());
            }

            if (option.getWaitTime() != 0) {
                resultMap.put(decryptString("",15), option.getWaitTime());
            }

            // These flags add an entry only when true, and several store a fixed literal rather
            // than the option's own value.
            if (option.getForceTLSVersion()) {
                resultMap.put(decryptString("",24), false);
            }

            if (option.getDebugger()) {
                resultMap.put(decryptString("",115), true);
            }

            if (option.getRunningTasks()) {
                resultMap.put(decryptString("",24), false);
            }

            if (option.getInstallPackageList()) {
                resultMap.put(decryptString("",46), false);
            }

            if (option.getGPS()) {
                resultMap.put(decryptString("",40), true);
            }

            if (option.getReadPhone()) {
                resultMap.put(decryptString("",111), false);
            }

            if (option.getSensor()) {
                resultMap.put(decryptString("",46), false);
            }

            if (option.getAlwaysDemotion()) {
                resultMap.put(decryptString("",13), option.getAlwaysDemotion());
            }

            if (option.getUseDemotionData()) {
                resultMap.put(decryptString("",28), option.getUseDemotionData());
            }

            // Each of the four identifier switches always adds one entry: false when the
            // identifier is disabled, true otherwise.
            if (option.isWifiMacDisable()) {
                resultMap.put(decryptString("",80), false);
            } else {
                resultMap.put(decryptString("",123), true);
            }

            if (option.isGoogleAidDisable()) {
                resultMap.put(decryptString("",88), false);
            } else {
                resultMap.put(decryptString("",69), true);
            }

            if (option.isOaidDisable()) {
                resultMap.put(decryptString("",90), false);
            } else {
                resultMap.put(decryptString("",89), true);
            }

            if (option.isStorageIdDisable()) {
                resultMap.put(decryptString("",88), false);
            } else {
                resultMap.put(decryptString("",78), true);
            }

            // These four are put unconditionally, and HashMap accepts them even when a getter
            // returns null.
            resultMap.put(decryptString("",89), option.getOptionsMask());
            resultMap.put(decryptString("",27), option.getCustomMessage());
            resultMap.put(decryptString("",58), option.getCustomHeader());
            resultMap.put(decryptString("",22), option.getSupportForCredit());

            // env falls back to an empty string when the option leaves it unset.
            String env = "";
            if (!TextUtils.isEmpty(option.getEnv())) {
                env = option.getEnv();
            }
            LogUtil.logDebug(decryptString("",77) + resultMap.toString());
            ReflectionInvoker.invokeMethod(MOB_RISK_CLAZZ, null, decryptString("",88), ContextHolder.getContext(), env, resultMap);
        } catch (Throwable e) {
            // Only IllegalArgumentException leaves this method, rethrown as a new exception with
            // the same message and without the original as its cause. Every other failure is
            // dropped without logging.
            if (e instanceof IllegalArgumentException) {
                throw new IllegalArgumentException(e.getMessage());
            }
        }
    }
}
