/*
 * Process-wide entry point that builds the security monitor and its BitMask store once and hands
 * out the shared instance. getInstance returns null once a configured expiry time has passed.
 * Otherwise it creates the instance under a class lock and starts its monitor there. encrypt
 * passes plaintext on to the monitor's protection store.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallador.talsec_security.security.api.CryptogramResult;
import com.zallador.talsec_security.security.api.RemoteConfigHandler;

public final class SecurityGateway {

    @SuppressLint("StaticFieldLeak")
    public static volatile SecurityGateway instance;

    @NonNull
    public final SecurityMonitor manager;

    @NonNull
    public final BitMask store;

    public SecurityGateway(@NonNull Context context, @Nullable RemoteConfigHandler callback) {
        SecurityInfo configManager = SecurityInfoImpl.getInstance(context);
        StoreHolder securityStore = new StoreHolder(context);
        AppSession talsecStorage = AppSession.getInstance(securityStore, context, configManager.getOsInfo());
        // store is assigned first because the monitor's constructor receives it.
        this.store = new BitMask();
        this.manager = new SecurityMonitor(context, this.store, securityStore.primaryStore.assetExtractor.getPath(), talsecStorage, configManager, callback);
    }

    @NonNull
    public static SecurityGateway getInstance(@NonNull Context context, @Nullable RemoteConfigHandler callback) {
        Long expiry = ConfigKeys.expiry;
        if (expiry != null) {
            // Once the expiry time has passed, when one is set, null is returned and no instance
            // is created or started.
            if (System.currentTimeMillis() > expiry) {
                return null;
            }
        }
        // Double-checked locking: the volatile field lets the unlocked check skip the lock after
        // creation. Later calls ignore their context and callback.
        if (instance == null) {
            synchronized (SecurityGateway.class) {
                if (instance == null) {
                    instance = new SecurityGateway(context, callback);
                    instance.manager.start();
                }
            }
        }
        return instance;
    }

    @NonNull
    public CryptogramResult encrypt(@NonNull String plaintext) {
        if (this.manager != null) {
            return this.manager.protectionStore.encryptAfterInit(plaintext);
        } else {
            return null;
        }
    }
}
