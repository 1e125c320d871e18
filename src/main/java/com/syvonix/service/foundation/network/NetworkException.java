/*
 * Turns a failed BaseRpcNetworkResult into a checked exception by copying its code, display
 * message, interaction, trace id and both maps. getMessage, getLocalizedMessage and getCause all
 * report the display message rather than resultMessage. getLeftCountError fills a "{{leftCount}}"
 * placeholder in that message from the "leftCount" entry of extendInfo, and setErrorMessage can
 * replace the message at any time.
 */
package com.syvonix.service.foundation.network;

import android.text.TextUtils;

import com.iap.ac.android.common.log.ACLog;

import java.util.Map;

/**
 * Description : 网络异常类
 */
public class NetworkException extends Exception {
    private static final String TAG = "NetworkException";
    private static final String LEFT_COUNT = "leftCount";
    private static final String LEFT_COUNT_REGEX = "{{leftCount}}";
    private final String interaction;

    private String errorCode;
    private final Map<String, String> extendInfo;
    private String errorMessage;
    private final String traceId;
    private final Map<String, String> errorActions;

    /**
     * result must not be null. The maps are kept as the same objects, not copied, while
     * resultMessage and thirdPartyError are not kept at all.
     */
    public NetworkException(BaseRpcNetworkResult result) {
        this.errorCode = result.resultCode;
        this.errorMessage = result.displayMessage;
        this.interaction = result.interaction;
        this.traceId = result.traceId;
        this.extendInfo = result.extendInfo;
        this.errorActions = result.errorActions;
    }

    @Override
    public synchronized Throwable getCause() {
        // Each call builds a new Throwable that carries only the current message; no underlying
        // exception is stored.
        return new Throwable(this.errorMessage);
    }

    public Map<String, String> getErrorActions() {
        return errorActions;
    }

    public String getErrorCode() {
        // A null code is replaced once with an empty string, so callers can compare the result
        // without null checks.
        if (errorCode == null) {
            errorCode = "";
        }
        return errorCode;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public String getInteraction() {
        return interaction;
    }

    /**
     * Returns 0 when the map, the entry or a parsable number is missing; for example, "3" gives 3,
     * while "x" is logged and gives 0.
     */
    public int getLeftCount() {
        Map<String, String> extendInfo = getExtendInfo();
        if (extendInfo != null && !extendInfo.isEmpty()) {
            String leftCount = extendInfo.get(LEFT_COUNT);
            if (leftCount != null && leftCount.length() > 0) {
                try {
                    return Integer.parseInt(leftCount);
                } catch (NumberFormatException e) {
                    ACLog.e(TAG, "Parse leftCount illegal!", e);
                }
            }
        }
        return 0;
    }

    /**
     * GetLeftCountError: 获取剩余次数信息
     */
    public String getLeftCountError() {
        if (!TextUtils.isEmpty(this.errorMessage) && this.errorMessage.contains(LEFT_COUNT_REGEX)) {
            int leftCount = getLeftCount();
            // Rewrites errorMessage in place, so later getMessage calls also show the number. For
            // example, "{{leftCount}} tries left" with a leftCount of "2" becomes "2 tries left".
            this.errorMessage = this.errorMessage.replace(LEFT_COUNT_REGEX, leftCount + "");
        }
        return errorMessage;
    }

    @Override
    public String getLocalizedMessage() {
        return errorMessage;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }

    /**
     * getTraceId
     */
    public String getTraceId() {
        return traceId;
    }

    /**
     * setErrorMessage
     * @param errorMessage errorMessage
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
