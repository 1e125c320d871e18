/*
 * Holds one process-wide session record built lazily from a store holder, the Android context and
 * OS info, and exposes its parts through the RequestContext getters. getInstance builds the single
 * instance under a class lock, and later calls return that instance unchanged, ignoring their
 * arguments. Each getter returns one final field, several under another field's name: getAppId
 * gives sessionId, getLocale gives appId and getChannel gives config.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppSession implements RequestContext {
    
    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed object.
     */
    public static volatile AppSession instance;
    @NonNull
    public final String sessionId;
    @NonNull
    public final Preferences accountInfo;
    @NonNull
    public final String appId;
    @NonNull
    public final ParsedResult deviceInfo;
    @NonNull
    public final TextSource config;
    @Nullable
    public final String userId;
    @NonNull
    public final StateMap storage;
    
    public AppSession(@NonNull String sessionId, @NonNull Preferences accountInfo,
                       @NonNull String appId, @NonNull ParsedResult deviceInfo,
                       @Nullable String userId, @NonNull TextSource config) {
        this.sessionId = sessionId;
        this.accountInfo = accountInfo;
        this.appId = appId;
        this.deviceInfo = deviceInfo;
        this.userId = userId;
        this.config = config;
        // Each session gets its own new StateMap, which getConfig hands out.
        this.storage = new StateMap();
    }
    
    @NonNull
    public static AppSession getInstance(@NonNull StoreHolder holder, @NonNull Context context, @NonNull SecurityInfo.OsInfo response) {
        // Unlocked fast path; the second null test inside the lock stops two racing threads from
        // both building a session.
        if (instance == null) {
            synchronized (AppSession.class) {
                if (instance == null) {
                    FingerprintDeviceId fingerprint = FingerprintDeviceId.Companion.getInstance(context);
                    String instanceId = InstanceId.getInstanceId();
                    String primaryInfo = PackageInfo2.getPrimaryInfo(context);
                    String secondaryInfo = PackageInfo2.getSecondaryInfo(context);
                    ParsedResult result = new ParsedResult(context.getPackageName(), response, primaryInfo, secondaryInfo);
                    // userId is passed as null here, so getToken returns null for a session built
                    // by this method; the fingerprint object fills the config slot.
                    instance = new AppSession(holder.getSettings().installId, holder.getAccountInfo(), instanceId, result, null, fingerprint);
                }
            }
        }
        return instance;
    }
    
    @Override
    @Nullable
    public String getToken() {
        return this.userId;
    }
    
    @Override
    @NonNull
    public TextSource getChannel() {
        return this.config;
    }
    
    @Override
    @NonNull
    public String getAppId() {
        return this.sessionId;
    }
    
    @Override
    @NonNull
    public ParsedResult getResult() {
        return this.deviceInfo;
    }
    
    @Override
    @NonNull
    public StateMap getConfig() {
        return this.storage;
    }
    
    @Override
    @NonNull
    public String getLocale() {
        return this.appId;
    }
    
    @Override
    @Nullable
    public String getDeviceId() {
        // Not cached: it reads through Preferences.getValue on every call, so it reflects later
        // setValue or clearValue calls.
        return this.accountInfo.getValue();
    }
}
