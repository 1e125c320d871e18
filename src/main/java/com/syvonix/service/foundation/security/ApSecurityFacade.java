/*
 * Collects device-fingerprint and risk tokens from two security SDKs, the APDID SDK and TDRisk,
 * and exposes them through one singleton. init chooses which SDKs to start from the RdsEnum and
 * DfpEnum types, and the getters then read from whichever SDK DfpEnum selects. The atomic flags
 * are shared state between the two paths: sdkInitialized and tdInitialized stop setup from running
 * twice, and tokenReady is set by the APDID token callback so that failure events are recorded
 * only after a token result has arrived. Getters called before init return empty strings, or
 * tdClientKey as it stands.
 */
package com.syvonix.service.foundation.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.syvonix.logger.WalletLoggerUtil;
import com.syvonix.monitor.exception.MonitorWrapperUtil;
import com.syvonix.service.WalletService;
import com.syvonix.service.config.SecurityConfig;
import com.syvonix.service.enums.DfpEnum;
import com.syvonix.service.enums.RdsEnum;
import com.syvonix.service.language.LanguageHelper;
import com.syvonix.service.language.LanguageInfo;
import com.alipay.alipaysecuritysdk.apdid.face.APSecuritySdk;
import com.alipay.alipaysecuritysdk.apdid.face.Configuration;
import com.alipay.mobrisk.TDRisk;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApSecurityFacade {

    @Keep
    public interface TDInitFailedCallback {
        public void onFailed();
    }
    private static final String TAG = "ApSecurityFacade";

    private static final String PREF_NAME = "adw_ApSecurityFacade";

    private static final String TD_CLIENT_KEY = "td_client_key";
    @NonNull
    public final static ApSecurityFacade instance = new ApSecurityFacade();
    
    /**
     * Created in initApdidSdk and null until then, which is why every APDID getter checks it
     * before reading the token result.
     */
    public APSecuritySdk sdk;

    /**
     * Per-install key used in TD mode, read from preferences or generated as a random UUID and
     * saved on first init, so it stays the same across launches; null before initTongdunSdk runs.
     */
    public String tdClientKey;

    /**
     * Language code taken from LanguageHelper during TD init and passed to initTdRisk; null when
     * LanguageHelper has no default language.
     */
    @Nullable
    public String language;

    // Set once initToken has delivered a result
    public final AtomicBoolean tokenReady = new AtomicBoolean(false);
    /**
     * Set only after initTdRisk returns without throwing; getBlackBox returns "" until then.
     */
    public final AtomicBoolean tdInitialized = new AtomicBoolean(false);
    /**
     * Set as soon as initToken has been requested, not when its result arrives; tokenReady tracks
     * the result.
     */
    public final AtomicBoolean sdkInitialized = new AtomicBoolean(false);

    /**
     * Plain flag that makes init run at most once, even if the first call did not manage to start
     * either SDK.
     */
    public boolean initStarted = false;

    /**
     * Invoked from initTongdunSdk only when TD setup throws, so it must be assigned before init to
     * have any effect.
     */
    public TDInitFailedCallback failedCallback;

    @NonNull
    public static ApSecurityFacade getInstance() {
        return instance;
    }

    private ApSecurityFacade() {
    }

    /**
     * 获取调用android sdk返回的apdidToken值
     *
     * @return String apdidToken
     */
    public String getApdidToken() {
        // Empty string is the fallback when the SDK, its token result or the token itself is
        // missing.
        String result = "";
        if (sdk != null && sdk.getTokenResult() != null && !TextUtils.isEmpty(sdk.getTokenResult().apdidToken)) {
            result = sdk.getTokenResult().apdidToken;
        } else {
            WalletLoggerUtil.debug(TAG, "Get apdid token failed");
            // A missing token is expected before the callback has fired, so only failures after
            // tokenReady are reported as monitor events.
            if (tokenReady.get()) {
                MonitorWrapperUtil.recordEvent("adw_apSecurity_TokenId_failure", "apsecurity");
            }
        }
        return result;
    }

    public String getDfpToken() {
        // In TD mode the fingerprint is the TDRisk black box; otherwise it is the APDID token.
        if (DfpEnum.isTDDfpType()) {
            return getBlackBox();
        }
        return getApdidToken();
    }

    /**
     * 获取调用android sdk返回的clientKey值
     *
     * @return String clientKey
     */
    public String getClientKey() {
        String result = "";
        // TD mode returns the persisted UUID key, which is null if initTongdunSdk never ran.
        if (DfpEnum.isTDDfpType()) {
            return tdClientKey;
        }
        // Unlike getApdidToken, an empty but non-null clientKey is returned as is rather than
        // treated as a failure.
        if (sdk != null && sdk.getTokenResult() != null && sdk.getTokenResult().clientKey != null) {
            result = sdk.getTokenResult().clientKey;
        } else {
            WalletLoggerUtil.debug(TAG, "Get clientkey failed");
            if (tokenReady.get()) {
                MonitorWrapperUtil.recordEvent("adw_apSecurity_ClientKey_failure", "apsecurity");
            }
        }
        return result;
    }

    public String getBlackBox() {
        // Asks TDRisk for a black box only after its initialization succeeded.
        if (tdInitialized.get()) {
            return TDRisk.getBlackBox();
        } else {
            return "";
        }
    }

    /**
     * 获取调用android sdk返回的umidToken值
     *
     * @return String umidToken
     */
    public String getUmidToken() {
        // TD mode has no umid token; in APDID mode a missing umid token is only logged, with no
        // monitor event.
        if (DfpEnum.isTDDfpType()) {
            return "";
        }
        String result = "";
        if (sdk != null && sdk.getTokenResult() != null && sdk.getTokenResult().umidToken != null) {
            result = sdk.getTokenResult().umidToken;
        } else {
            WalletLoggerUtil.debug(TAG, "Get umid token failed");
        }
        return result;
    }


    // Initialization.
    @WorkerThread
    public void init(@NonNull Context context, SecurityConfig securityConfig) {
        if (initStarted) {
            return;
        }
        initStarted = true;
        /**
         * For TD sdk
         */
        if (RdsEnum.isTDRdsType() || DfpEnum.isTDDfpType()) {
            // TDRisk starts if either RDS or DFP uses the TD type.
            initTongdunSdk(context, securityConfig);
        }

        /**
         * For APDID sdk
         */
        if (!RdsEnum.isTDRdsType() || !DfpEnum.isTDDfpType()) {
            // APDID starts unless both RDS and DFP use TD, so when exactly one of them is TD both
            // SDKs start, and when neither is TD only APDID starts.
            initApdidSdk(context, securityConfig);
        }

    }

    public final void initApdidSdk(@NonNull Context context, SecurityConfig securityConfig) {
        if (sdkInitialized.get()) {
            return;
        }

        sdk = APSecuritySdk.getInstance(context);
        Map<String, String> mInitData = new HashMap<>();
        mInitData.put("workspaceid", securityConfig.workspaceId);
        mInitData.put("appid", securityConfig.appId);

        // The dfpUrl and the workspace and app ids come from SecurityConfig.
        Configuration configuration = Configuration.createConfiguration(securityConfig.dfpUrl, 0, mInitData, false, "1");
        sdk.setConfiguration(configuration);

        Map<String, String> initTokenParams = new HashMap<>();
        // The tid is the UTDID device id, an underscore, then the app's package name.
        initTokenParams.put("tid", UTDevice.getUtdid(context) + "_" + context.getPackageName());
        // initToken reports asynchronously, and onTokenResult sets tokenReady when it does.
        sdk.initToken(initTokenParams, tr -> onTokenResult(tr));

        // Set right after requesting the token, so a second call skips setup even while the token
        // is still pending.
        sdkInitialized.compareAndSet(false, true);
    }

    public final void initTongdunSdk(@NonNull Context context, SecurityConfig securityConfig) {
        if (tdInitialized.get()) {
            return;
        }

        WalletLoggerUtil.debug(TAG,"Init Tongdun sdk");
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A null default makes a missing entry detectable, so the key is generated only once.
        tdClientKey = preferences.getString(TD_CLIENT_KEY, null);
        if (tdClientKey == null) {
            tdClientKey = UUID.randomUUID().toString();
            SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.putString(TD_CLIENT_KEY, tdClientKey);
            // apply writes in the background, but the field is already set, so the getters see the
            // key at once.
            prefsEditor.apply();
        }
        try {
            LanguageInfo languageInfo = LanguageHelper.instance.getLanguageInfo(context);
            language =  languageInfo != null ? languageInfo.language : null;
            initTdRisk(language, context);
            // Set before requesting the black box so that getBlackBox treats TD as ready from this
            // point.
            tdInitialized.compareAndSet(false, true);
            TDRisk.getBlackBoxAsync(token -> onBlackBoxResult(token));
        } catch (Throwable e) {
            MonitorWrapperUtil.recordEvent("adw_tong_dun_init_failed", "apsecurity");
            if (failedCallback != null) {
                failedCallback.onFailed();
            }
        }
    }

    public final void onTokenResult(APSecuritySdk.TokenResult tokenResult) {
        // Called from the SDK callback; compareAndSet leaves the flag true on later results.
        tokenReady.compareAndSet(false, true);
        WalletLoggerUtil.info(TAG, "Init token result: " + tokenResult.apdidToken + tokenResult.apdid + tokenResult.umidToken + tokenResult.clientKey);
    }

    public final void onBlackBoxResult(String token) {
        // The async black box is only logged; getBlackBox calls TDRisk.getBlackBox again on each
        // request.
        WalletLoggerUtil.debug(TAG, "getBlackBoxAsync:isTDInitialized" + tdInitialized + "---token:" + token);
    }

    /**
     * Returns false without initializing TDRisk when WalletService supplies no builder.
     */
    public final boolean initTdRisk(@Nullable String language, Context context) {
        TDRisk.Builder builder = WalletService.getTDRiskBuilder();
        if (builder == null) {
            return false;
        }
        // Maps the code to a TDRisk language value: "es" gives 10, "en" gives 3 and any other
        // non-empty code gives 1; a null or empty code leaves the builder's language untouched.
        if (!TextUtils.isEmpty(language)) {
            if ("es".equals(language)) {
                builder.language(10);
            } else {
                if ("en".equals(language)) {
                    builder.language(3);
                } else {
                    builder.language(1);
                }
            }
        }

        TDRisk.initWithOptions(context, builder);
        return true;
    }

}
