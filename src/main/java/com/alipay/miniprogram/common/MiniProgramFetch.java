/*
 * Runs config-service requests for a mini program model and for a shared manifest list, both
 * through buildRequest with the same operation name. It turns the JSON reply into typed data, or
 * into a string error code on the returned HttpResponse. buildRequest needs MiniProgramEnv to hold
 * a valid config, and callers check for an empty error code before reading the data. Both fetch
 * methods read result.updateKeys.<key> from the response body and map that object onto a model by
 * serializing and re-parsing it.
 */
package com.alipay.miniprogram.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.miniprogram.common.jsapimanager.model.MiniProgramManifestConfigs;
import com.alipay.miniprogram.common.model.MiniProgramConfig;
import com.alipay.miniprogram.common.model.app.MiniProgramAppModel;
import com.alipay.miniprogram.common.model.net.request.MiniProgramAmcsRpcRequest;
import com.alipay.miniprogram.common.model.net.request.MiniProgramRpcRequest;
import com.alipay.miniprogram.common.model.net.response.HttpResponse;
import com.alipay.miniprogram.common.net.MiniProgramHttpTransportUtils;
import com.alipay.miniprogram.common.utils.JSONUtils;

public class MiniProgramFetch {

    private static final String CONFIG_OPERATION = "ap.mobileamcs.cloud.fetch.config.by.keys";
    private static final String AUTH_CODE = "0a6a";

    /**
     * Without a config no request is sent and the response carries code 10000. Otherwise the
     * request is stamped with the config's app id and workspace id, serialized to JSON, and posted
     * along with the app id and the app id plus _ANDROID_PROD.
     */
    private static HttpResponse buildRequest(String operation, MiniProgramRpcRequest request) {
        MiniProgramConfig config = MiniProgramEnv.getConfig();
        HttpResponse result = new HttpResponse();
        if (config == null) {
            result.setErrorCode("10000");
        } else {
            request.setAppId(config.appId);
            request.setWorkspaceId(config.workspaceId);
            String param = JSON.toJSONString(request);
            result = MiniProgramHttpTransportUtils.postRequest(operation, param, config.appId, config.appId + "_ANDROID_PROD", AUTH_CODE);
        }
        return result;
    }

    /**
     * 查询小程序模型
     */
    public static HttpResponse<MiniProgramAppModel> fetchAppModel(String bizType) {

        HttpResponse result = buildRequest(CONFIG_OPERATION, MiniProgramAmcsRpcRequest.getRequest(bizType));
        // Parsing continues only when buildRequest left no error code; a code that is already set
        // is returned unchanged.
        if (TextUtils.isEmpty(result.getErrorCode())) {
            // Code 10003 is set when the transport reports failure.
            if (!result.isSuccess()) {
                result.setErrorCode("10003");
            } else {
                JSONObject obj = null;
                try {
                    // A missing level in result.updateKeys.<bizType> either yields null or throws
                    // from chaining on null, and both cases end as code 10001.
                    obj = JSONUtils.parseObject(result.getResponseData()).getJSONObject("result").getJSONObject("updateKeys").getJSONObject(bizType);
                    if (obj == null) {
                        result.setErrorCode("10001");
                    }
                } catch (Exception e) {
                    result.setErrorCode("10001");
                } finally {
                    if (obj == null) {
                        result.setErrorCode("10001");
                    }
                }
                if (obj == null) {
                    return result;
                }
                // A round trip through a JSON string converts the fastjson object into the model
                // class.
                MiniProgramAppModel model = JSON.parseObject(JSON.toJSONString(obj), MiniProgramAppModel.class);
                // Publishing status is checked in order: empty gives 10000, SUSPENDED gives 1002
                // and REMOVED gives 1001. Any other status still needs a non-empty embedded URL,
                // else the code is 10015, and only then is the data set.
                if (TextUtils.isEmpty(model.getPublishingStatus())) {
                    result.setErrorCode("10000");
                } else if (model.getPublishingStatus().equals("SUSPENDED")) {
                    result.setErrorCode("1002");
                } else if (model.getPublishingStatus().equals("REMOVED")) {
                    result.setErrorCode("1001");
                } else {
                    if (TextUtils.isEmpty(model.getEmbeddedUrl())) {
                        result.setErrorCode("10015");
                    } else {
                        result.setData(model);
                    }
                }
            }
        }

        return result;
    }

    public static HttpResponse<MiniProgramManifestConfigs> getPreloadList() {
        HttpResponse result = buildRequest(CONFIG_OPERATION, MiniProgramAmcsRpcRequest.getRequest("PelnevanConfig.pelnevanSharedManifestConfigs"));
        if (TextUtils.isEmpty(result.getErrorCode())) {
            if (!result.isSuccess()) {
                result.setErrorCode("10003");
            } else {
                JSONObject obj = null;
                try {
                    // Same lookup as fetchAppModel but with a fixed key, and every missing or
                    // failed lookup maps to 10000.
                    obj = JSONUtils.parseObject(result.getResponseData()).getJSONObject("result").getJSONObject("updateKeys").getJSONObject("PelnevanConfig.pelnevanSharedManifestConfigs");
                    if (obj == null) {
                        result.setErrorCode("10000");
                    }
                } catch (Exception e) {
                    result.setErrorCode("10000");
                } finally {
                    if (obj == null) {
                        result.setErrorCode("10000");
                    }
                }
                if (obj == null) {
                    return result;
                }
                result.setData(JSON.parseObject(JSON.toJSONString(obj), MiniProgramManifestConfigs.class));
            }
        }
        return result;
    }
}
