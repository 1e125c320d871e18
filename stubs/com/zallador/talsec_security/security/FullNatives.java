// Stands in for the security SDK's native cryptogram entry points (the device library behind FullNatives). That
// library is not on this host: the methods are declared native and nothing loads a library for them, so each call
// fails with UnsatisfiedLinkError, as it does on a device where the library is missing.
package com.zallador.talsec_security.security;

import android.content.Context;

public final class FullNatives {
    public static final FullNatives a = new FullNatives();

    public native String a(Context context, byte[] packageName, String watcherMail, byte[] hash, byte[] ntmpData,
                           long unixtime);

    public native void x(int delay);
}
