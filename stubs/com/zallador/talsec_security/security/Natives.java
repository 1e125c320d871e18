// Stands in for the security SDK's native entry points (the device library behind Natives). That library is not on
// this host: the methods are declared native and nothing loads a library for them, so each call fails with
// UnsatisfiedLinkError, as it does on a device where the library is missing.
package com.zallador.talsec_security.security;

import android.content.Context;

public final class Natives {
    public static final Natives a = new Natives();

    public native byte[] a(byte seedA, byte seedB);

    public native byte[] b(byte seedA, byte seedB);

    public native byte[] c(byte[] sizes, byte seedA, byte seedB);

    public native void d(byte[] token, byte[] secret, byte[] packageName, byte[] threat, byte[] clientToken,
                         byte[] startupId, byte mask, byte noise);

    public native byte[] h(Context context, byte[] hashes, byte obfuscationKey, byte integrityKey);

    public native byte[] j(Context context, byte[] values, byte obfuscationKey, byte integrityKey);

    public native byte[] m(byte seedA, byte seedB);

    public native byte[] p(String packageName, byte key, byte xor);
}
