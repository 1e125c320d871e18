/*
 * Passes a page's verify request on to VerifyHelper.startVerify. It reads the request fields,
 * resets VerityInfoManger and stores in it the biometric options, account number and extras. It
 * also maps the scenario to an OTP send strategy and service code, and splits the mobile number
 * into country code and number. When verification ends, the callback builds the JSON reply from
 * the VerifyCallbackBean plus the photo, extras and safeVerifySession read back from
 * VerityInfoManger, so those values must be set before startVerify runs.
 */
package com.syvonix.lib.jsapi.verify;

import android.text.TextUtils;

import com.syvonix.base.ext.FastJsonExtKtKt;
import com.syvonix.lib.verify.VerityInfoManger;
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum;
import com.syvonix.lib.verify.constant.VerifyCallbackBean;
import com.syvonix.lib.verify.service.VerifyHelper;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * @ClassName: VerifyExtension
 */
public class VerifyExtension implements BridgeExtension {

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }

    @ActionFilter
    public void verify(@BindingNode(Page.class) Page page,
                                   @BindingParam(name = "event") String event,
                                   @BindingRequest JSONObject param,
                                   @BindingCallback BridgeCallback bridgeCallback) {
        // Each field may be missing and then reads as null; the steps below handle null field by
        // field.
        String securityId = param.getString("securityId");
        String scenario = param.getString("scenario");
        String email = param.getString("email");
        String mobileNumber = param.getString("mobileNumber");
        String publicKey = param.getString("publicKey");
        String verifyTypeList = param.getString("verifyMethods");
        String currentRole = param.getString("currentRole");
        // Reset comes before the setters below; the callback later reads photo, extras and
        // safeVerifySession back from this shared state.
        VerityInfoManger.Companion.reset();
        JSONObject biometricParams = param.getJSONObject("biometricParams");

        // Without biometricParams, all three biometric values are passed to startVerify as null.
        String onlineBiometricSuccessAdjustToken = biometricParams == null ? null : biometricParams.getString("onlineBiometricSuccessAdjustToken");
        String onlineBiometricErrorAdjustToken = biometricParams == null ? null : biometricParams.getString("onlineBiometricErrorAdjustToken");
        String biometricVersion = biometricParams == null ? null : biometricParams.getString("biometricVersion");

        // getBoolean returns a Boolean that may be null, so it is null-checked before unboxing; a
        // missing or false needPhotoData leaves auto-submit off.
        VerityInfoManger.Companion.setAutoSubmit(biometricParams != null && biometricParams.getBoolean("needPhotoData") != null && biometricParams.getBoolean("needPhotoData"));
        // isSecurity decides later whether safeVerifySession is put into the reply.
        boolean isSecurity = biometricParams != null && biometricParams.getBoolean("isSecurity") != null && biometricParams.getBoolean("isSecurity");
        VerityInfoManger.Companion.setShowLoading(true);
        if (biometricParams != null) {
            // safeVerifySession is set only when the key has a value.
            if (biometricParams.getString("safeVerifySession") != null) {
                VerityInfoManger.Companion.setSafeVerifySession(biometricParams.getString("safeVerifySession"));
            }
        }
        VerityInfoManger.Companion.setAccountNumber(param.getString("accountNumber"));
        // Passes biometricParams' extraParams object, and getExtParam then looks up a further
        // extraParams inside it. If the outer one is absent, the lookup on null throws and extras
        // become null.
        VerityInfoManger.Companion.setExtras(biometricParams == null ? null : getExtParam(biometricParams.getJSONObject("extraParams")));
        // "a,b" gives ["a","b"], while an empty or missing value gives an empty list. Copying into
        // an ArrayList makes the fixed-size Arrays.asList result resizable.
        List<String> verifyMethodsList = !TextUtils.isEmpty(verifyTypeList) ? Arrays.asList(verifyTypeList.split(",")) : null;
        ArrayList<String> verifyMethods = verifyMethodsList == null? new ArrayList<>():new ArrayList<>(verifyMethodsList);
        String sendStrategy = "";
        String serviceCode = "";
        // A null scenario leaves both strategy and service code as ""; any other unlisted value
        // falls to AP_PAYMENT.
        if(scenario!=null){
            switch (scenario) {
                case "withdraw":
                    sendStrategy = OtpSendStrategyEnum.WITHDRAW_SMS.getSendStrategy();
                    serviceCode = OtpSendStrategyEnum.WITHDRAW_SMS.getServiceCode();
                    break;
                case "refund":
                    sendStrategy = OtpSendStrategyEnum.REFUND_SMS.getSendStrategy();
                    serviceCode = OtpSendStrategyEnum.REFUND_SMS.getServiceCode();
                    break;
                case "bindCard":
                    sendStrategy = OtpSendStrategyEnum.BIND_CARD_SMS.getSendStrategy();
                    serviceCode = OtpSendStrategyEnum.BIND_CARD_SMS.getServiceCode();
                    break;
                default:
                    sendStrategy = OtpSendStrategyEnum.AP_PAYMENT.getSendStrategy();
                    serviceCode = OtpSendStrategyEnum.AP_PAYMENT.getServiceCode();
                    break;
            }
        }

        // A mobile number may come as "countryCode-number"
        String countryCodeAlign = null;
        // "12-345" gives country code "12" and number "345", and with "1-2-3" everything after the
        // second part is dropped. A value with no dash is used whole with no country code.
        String phoneNumberAlign = null;
        try {
            if (mobileNumber != null && !mobileNumber.isEmpty()) {
                if (mobileNumber.contains("-")) {
                    countryCodeAlign =  mobileNumber.split("-")[0];
                    phoneNumberAlign = mobileNumber.split("-")[1];
                } else {
                    phoneNumberAlign = mobileNumber;
                }
            }
        } catch (Exception e) {
            // For "12-", split returns only "12", so the country code is set and reading the
            // second part throws and lands here, leaving the number null.
            e.printStackTrace();
        }

        // Effectively final copy captured by the callback below.
        boolean finalIsSecurity = isSecurity;
        VerifyHelper.Companion.startVerify("VerifyExtension", securityId, sendStrategy, serviceCode, scenario, email, phoneNumberAlign, countryCodeAlign, publicKey ,verifyMethods,currentRole,onlineBiometricSuccessAdjustToken,onlineBiometricErrorAdjustToken,biometricVersion, new Function1<VerifyCallbackBean, Unit>() {
            @Override
            public Unit invoke(VerifyCallbackBean verifyCallbackBean) {
                // With no bridge callback the result is dropped.
                if (bridgeCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("success", verifyCallbackBean.success);
                    jsonObject.put("errorCode", verifyCallbackBean.errorCode);
                    jsonObject.put("errorMessage", verifyCallbackBean.errorMessage);
                    // The photo fields are added only when auto-submit was set and a photo is
                    // present.
                    if (VerityInfoManger.Companion.isAutoSubmit()) {
                        if (VerityInfoManger.Companion.getPhoto() != null) {
                            jsonObject.put("photo", VerityInfoManger.Companion.getPhoto());
                            // encryptPhoto carries the extras map stored through setExtras.
                            jsonObject.put("encryptPhoto", VerityInfoManger.Companion.getExtras());
                        }
                    }
                    // safeVerifySession is returned only when the request set isSecurity.
                    if(finalIsSecurity){
                        jsonObject.put("safeVerifySession", VerityInfoManger.Companion.getSafeVerifySession());
                    }
                    // response is added only when the bean carries one.
                    if (verifyCallbackBean.response != null) {
                        jsonObject.put("response", verifyCallbackBean.response);
                    }
                    bridgeCallback.sendJSONResponse(jsonObject);
                }
                // Kotlin's Function1 returns Unit; from Java, null is returned in its place.
                return null;
            }
        });
    }

    /**
     * Converts the extraParams object inside param to a string map; any exception, including param
     * being null, yields null.
     */
    public HashMap<String, String> getExtParam(JSONObject param) {
        try {
            JSONObject extraParams = param.getJSONObject("extraParams");
            return FastJsonExtKtKt.toStringMap(extraParams);
        } catch (Exception e) {
            return null;
        }
    }
}
