// Stand-in for the native IFace face engine's entry point. The engine library and its models are not
// available, so it answers as an engine that was never licensed: parameters are kept, licence
// initialisation fails with LICENSE_GENERIC, and the engine's conditions strings can't be had.
package com.bribetra.iface;

import com.bribetra.iface.enums.ConditionsId;
import com.bribetra.iface.enums.IFaceExceptionCode;
import java.util.HashMap;
import java.util.Map;

public final class IFace {
    private static final IFace INSTANCE = new IFace();
    private final Map<String, String> params = new HashMap<>();

    private IFace() {
    }

    public static IFace getInstance() {
        return INSTANCE;
    }

    public Version getVersion() {
        return new Version("iface (not available)", 0, 0);
    }

    public synchronized void setParam(String name, String value) {
        params.put(name, value);
    }

    public static String getConditionsString(ConditionsId conditions) {
        throw Face.notAvailable();
    }

    public void initWithLicence(byte[] licence, String param) throws IFaceException {
        throw new IFaceException(IFaceExceptionCode.LICENSE_GENERIC, "The face engine is not available; no licence can be initialised");
    }
}
