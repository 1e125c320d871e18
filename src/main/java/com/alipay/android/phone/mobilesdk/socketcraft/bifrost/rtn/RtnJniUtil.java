/*
 * Wraps a native connection object reached through JNI. rtnInitQuic must succeed once per process
 * before any instance is built; after that, the constructor asks native code for a handle bound to
 * a host and port. connect, disconnect and send pass that handle to native methods. Native code
 * calls back into the nativeOn methods, which forward events to the RtnJniUtilCallback given at
 * construction and route native log lines by level. finalize releases the handle.
 */
package com.alipay.android.phone.mobilesdk.socketcraft.bifrost.rtn;

import com.alipay.android.phone.mobilesdk.socketcraft.platform.logcat.SCLogCatUtil;

import java.lang.reflect.Method;

public class RtnJniUtil {

    private long nativeHandle = 0;
    /**
     * Set only by rtnInitQuic, under the class lock, and read by the constructor.
     */
    private static boolean initialized = false;

    private static void logDebug(String who, String what) {
        SCLogCatUtil.debug(who, what);
    }

    public RtnJniUtil(String host, int port, RtnJniUtilCallback callback) {
        if (!initialized) {
            throw new RuntimeException("please call rtnInitQuic() first");
        }
        logDebug("RtnJniUtil", "host=" + host + " port=" + port);
        // The callback is stored before the native handle is created, so it is already set if
        // native code calls back during nativeGetImpl.
        mCallback = callback;
        nativeHandle = nativeGetImpl(host, port);
        // A zero handle means native creation failed, and the object would be unusable.
        if (0 == nativeHandle) {
            throw new RuntimeException("init rtn fail");
        }
    }

    @Override
    public void finalize() {
        if (0 != nativeHandle) {
            nativeDeleteImpl(nativeHandle);
        }
        // Resetting to zero stops a second call from deleting the same handle again.
        nativeHandle = 0;
    }

    public void connect() {
        nativeConnect(nativeHandle);
    }

    public void disconnect() {
        nativeDisconnect(nativeHandle);
    }

    public void send(String msg) {
        logDebug("RtnJniUtil", "send msg=" + msg);
        // getBytes uses the platform default charset.
        byte[] bytes = msg.getBytes();
        send(bytes);
    }

    public void send(byte[] bytes) {
        nativeSend(nativeHandle, bytes, bytes.length);
    }


    public static native int nativeRtnJniDependencyCheck();

    public static void rtnInitQuic() throws Throwable {
        logDebug("RtnJniUtil", "rtnInitQuic");
        // The class lock lets concurrent first callers run the reflection and version check at
        // most once; the log line above runs on every call.
        synchronized (RtnJniUtil.class) {
            if (false == initialized) {
                logDebug("RtnJniUtil", "rtnInitQuic init");
                Class aClass =
                        Class.forName("com.alipay.mobile.common.amnet.api.BifrostInitManager");
                Method getInst = aClass.getMethod("getInstance");
                // getInstance is treated as static, so the receiver passed to invoke is ignored.
                Object instance = getInst.invoke(aClass);

                Method init = aClass.getMethod("init");
                init.invoke(instance);

                logDebug("RtnJniUtil", "nativeRtnJniDepCheck");
                int vt = nativeRtnJniDependencyCheck();
                // Throwing here leaves initialized false, so a later call tries again; reflection
                // failures propagate the same way.
                if (vt < 1) {
                    throw new Exception(
                            "rtnInitQuic false:version = " + vt + " required:" + 1);
                }
                initialized = true;
                SCLogCatUtil.info("RtnJniUtil", "version=" + vt);
            }
        }
    }

    private RtnJniUtilCallback mCallback = null;

    // called by jni
    public void nativeOnConnectStatus(int status, int error) {
        SCLogCatUtil.info("RtnJniUtil", "OnConnectStatus status=" + status + " error=" + error);
        TLinkStatus[] tlinkStatues = TLinkStatus.values();
        boolean find = false;
        // Linear search of the enum by its value field; a status matching no constant is reported
        // as kUnknown with the same error code.
        for (TLinkStatus s : tlinkStatues) {
            if (s.value == status) {
                find = true;
                mCallback.onConnectStatus(s, error);
                break;
            }
        }
        if (!find) {
            mCallback.onConnectStatus(TLinkStatus.kUnknown, error);
        }
    }

    // called by jni
    public void nativeOnError(int error, String errMsg) {
        SCLogCatUtil.info("RtnJniUtil", "nativeOnError error=" + error + " errMsg=" + errMsg);
        mCallback.onQuicError(error, errMsg);
    }

    // called by jni
    public void nativeOnRecv(int status, byte[] bytes, int size) {
        // status and size are not used; the whole array is forwarded.
        mCallback.onRecv(bytes);
    }

    // called by jni
    public void nativeOnLog(int logLvl, String tag, String msg) {
        // Levels 1 to 4 map to debug, info, warn and error; any other level is logged as info.
        switch (logLvl) {
            case 1: {
                logDebug(tag, msg);
            }
            break;
            case 2: {
                SCLogCatUtil.info(tag, msg);
            }
            break;
            case 3: {
                SCLogCatUtil.warn(tag, msg);
            }
            break;
            case 4: {
                SCLogCatUtil.error(tag, msg);
            }
            break;
            default: {
                SCLogCatUtil.info(tag, msg);
            }
        }
    }

    public native long nativeGetImpl(String host, int port);

    public native void nativeDeleteImpl(long impl);

    public native void nativeConnect(long impl);

    public native void nativeDisconnect(long impl);

    public native void nativeSend(long impl, byte[] data, int size);

}
