// Stand-in for the face engine's handler base (the native IFace library is not available): it keeps
// the parameters it is given.
package com.bribetra.iface;

import com.bribetra.iface.enums.Parameter;
import java.util.HashMap;
import java.util.Map;

public abstract class IFaceHandler extends IFaceEntity {
    private final Map<String, String> params = new HashMap<>();

    protected IFaceHandler(com.sun.jna.Pointer entityNative) {
        super(entityNative);
    }

    public void setParam(Parameter parameter, String value) throws IFaceException {
        setParam(parameter.name(), value);
    }

    public synchronized void setParam(String name, String value) throws IFaceException {
        params.put(name, value);
    }
}
