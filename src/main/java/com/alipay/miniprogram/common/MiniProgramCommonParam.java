/*
 * Turns a launch URL's query parameters into a ParseMiniProgramData holding the app id, one
 * refresh key and a debug flag. The key depends on whether _ariver_source equals debug, and on the
 * environment from MiniProgramEnv, where an empty value or "prod" means no suffix is added. The
 * constants name the query parameters the URL is read by.
 */
package com.alipay.miniprogram.common;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.miniprogram.common.model.ParseMiniProgramData;
import com.alipay.miniprogram.common.utils.CommonLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议常量
 */
public class MiniProgramCommonParam {
    // 版本号，可处理这个字段：精确 or 最新
    public static final String ARIVER_VERSION = "_ariver_version";

    /**
     * Version value meaning the highest available one; extractSceneVersion substitutes it for an
     * empty version.
     */
    public static final String QUERY_HIGHEST_VERSION = "*";

    // TINY_ID，业务方 ID
    public static final String ARIVER_ID = "_ariver_appid";

    // ------------------------------
    // Scheme / H5 ：业务类型
    // ------------------------------
    // TOKEN
    public static final String ARIVER_TOKEN = "_ariver_token";

    // 业务类型
    public static final String ARIVER_SCENE = "_ariver_scene";

    public static final String ARIVER_SOURCE = "_ariver_source";

    // 测试 APP 传递这个字段，告知开发版本号
    public static final String DEBUG = "debug";

    /**
     * Prefix for non-debug refresh keys; for example appId abc gives mini.abc.sit in environment
     * sit and mini.abc in prod.
     */
    public static final String AMCS_PREFIX = "mini.";

    private static final String TAG = "PelnevanCommonParam";
    /**
     * Debug key layout, filled with scene, version, token and appId in that order; scene s,
     * version 1, token t and appId abc give mini-s-1-t.abc, and an absent parameter is formatted
     * as the text null.
     */
    private static final String APPID_STR = "mini-%s-%s-%s.%s";

    public static ParseMiniProgramData getMiniProgramAppId(String url) {
        try {
            Uri uri = Uri.parse(url);

            // A URL without the app id parameter at all yields null, while one that is present but
            // empty continues with an empty id.
            if (!uri.getQueryParameterNames().contains(MiniProgramCommonParam.ARIVER_ID)) {
                return null;
            }

            String appId = uri.getQueryParameter(MiniProgramCommonParam.ARIVER_ID);
            if (TextUtils.isEmpty(appId)) {
                CommonLogger.e(TAG, "appId is empty");
                appId = "";
            }

            String token = uri.getQueryParameter(MiniProgramCommonParam.ARIVER_TOKEN);
            String source = uri.getQueryParameter(MiniProgramCommonParam.ARIVER_SOURCE);
            String version = uri.getQueryParameter(MiniProgramCommonParam.ARIVER_VERSION);
            String scene = uri.getQueryParameter(MiniProgramCommonParam.ARIVER_SCENE);

            List<String> refreshApps = new ArrayList<>();
            boolean mp = false;

            // The comparison is case-insensitive, so DEBUG or Debug also take this branch, the
            // only one that sets the flag true.
            if (DEBUG.equalsIgnoreCase(source)) {
                String app = String.format(APPID_STR, scene, version, token, appId);
                if (TextUtils.isEmpty(MiniProgramEnv.getEnvironment()) || "prod".equalsIgnoreCase(MiniProgramEnv.getEnvironment().trim())) {
                    refreshApps.add(app);
                } else {
                    refreshApps.add(app + "." + MiniProgramEnv.getEnvironment());
                }
                mp = true;
            } else {
                if (TextUtils.isEmpty(MiniProgramEnv.getEnvironment()) || "prod".equalsIgnoreCase(MiniProgramEnv.getEnvironment().trim())) {
                    refreshApps.add(AMCS_PREFIX + appId);
                } else {
                    refreshApps.add(AMCS_PREFIX + appId + "." + MiniProgramEnv.getEnvironment());
                }
                mp = false;
            }

            CommonLogger.d(TAG, "refresh apps: " + JSON.toJSONString(refreshApps));
            // The list holds exactly one entry from whichever branch ran, and that entry is the
            // refresh key returned.
            return new ParseMiniProgramData(appId, refreshApps.get(0), mp);
        } catch (Exception e) {
            CommonLogger.e(TAG, "parse url failed", e);
        }
        return null;
    }

    private static String extractSceneVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            version = QUERY_HIGHEST_VERSION;
        }
        return version;
    }
}
