// Stand-in for the SecurityGuard SDK: signing (HMAC-SHA256, keyed by appKey+authCode, over the INPUT param) and data encryption (AES-GCM with a key made on this device and kept in SharedPreferences).
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityGuardManager {
    private static SecurityGuardManager instance;
    private final Context context;

    private SecurityGuardManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SecurityGuardManager getInstance(Context context) {
        if (instance == null) instance = new SecurityGuardManager(context);
        return instance;
    }

    public ISecureSignatureComponent getSecureSignatureComp() {
        return (paramContext, authCode) -> {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec((paramContext.appKey + "&" + authCode).getBytes(StandardCharsets.UTF_8),
                        "HmacSHA256"));
                String input = paramContext.paramMap == null ? null : paramContext.paramMap.get("INPUT");
                byte[] sig = mac.doFinal(String.valueOf(input).getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                for (byte b : sig) sb.append(String.format("%02x", b));
                return sb.toString();
            } catch (Exception e) {
                return null;
            }
        };
    }

    public IDynamicDataEncryptComponent getDynamicDataEncryptComp() {
        return new IDynamicDataEncryptComponent() {
            @Override
            public String dynamicEncryptDDp(String data) {
                try {
                    byte[] iv = new byte[12];
                    new SecureRandom().nextBytes(iv);
                    Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
                    c.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
                    byte[] sealed = c.doFinal(data.getBytes(StandardCharsets.UTF_8));
                    return Base64.encodeToString(ByteBuffer.allocate(12 + sealed.length).put(iv).put(sealed).array(),
                            Base64.NO_WRAP);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public String dynamicDecryptDDp(String data) {
                try {
                    byte[] all = Base64.decode(data, Base64.NO_WRAP);
                    Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
                    c.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, 12));
                    return new String(c.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    return null;
                }
            }
        };
    }

    private synchronized SecretKeySpec key() {
        SharedPreferences prefs = context.getSharedPreferences("security_guard", Context.MODE_PRIVATE);
        String k = prefs.getString("ddp_key", null);
        if (k == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            k = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString("ddp_key", k).commit();
        }
        return new SecretKeySpec(Base64.decode(k, Base64.NO_WRAP), "AES");
    }
}
