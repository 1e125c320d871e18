/*
 * Adapts the Security Guard dynamic data encryption component to the IDataEncrypt interface, so
 * that string values can be encrypted and decrypted through that SDK. Both methods look the
 * component up again through SecurityGuardManager on each call and pass empty input straight back.
 * Every failure, including a missing component, is logged and turned into a null result.
 */
package com.syvonix.serv;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syvonix.logger.WalletLoggerUtil;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.iap.ac.android.common.data.IDataEncrypt;

public class SecurityGuardEncrypt implements IDataEncrypt {

    /**
     * Application context, used only to obtain the SecurityGuardManager instance on each call.
     */
    @NonNull
    public final Context context;

    public SecurityGuardEncrypt(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public String decrypt(@NonNull String data) {
        // TextUtils.isEmpty is true for both null and "", so either one is returned unchanged
        // without touching the SDK.
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            IDynamicDataEncryptComponent encryptComp = SecurityGuardManager.getInstance(context)
                    .getDynamicDataEncryptComp();
            if (encryptComp == null) {
                WalletLoggerUtil.debug("SecurityGuardEncrypt", "Security guard data encrypt component is null");
            }
            if (encryptComp != null) {
                return encryptComp.dynamicDecryptDDp(data);
            }
        } catch (Throwable e) {
            WalletLoggerUtil.debug("SecurityGuardEncrypt", "Decrypt error" + e.getMessage());
        }
        // Reached when the component is null or the call threw, so callers must read null as
        // failure, distinct from the empty-input pass-through above.
        return null;
    }

    @Override
    public String encrypt(@NonNull String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        try {
            IDynamicDataEncryptComponent encryptComp = SecurityGuardManager.getInstance(context)
                    .getDynamicDataEncryptComp();
            if (encryptComp == null) {
                WalletLoggerUtil.debug("SecurityGuardEncrypt", "Security guard data encrypt component is null");
            }
            if (encryptComp != null) {
                return encryptComp.dynamicEncryptDDp(data);
            }
        } catch (Throwable e) {
            WalletLoggerUtil.debug("SecurityGuardEncrypt", "Encrypt error" + e.getMessage());
        }
        return null;
    }
}
