// Stand-in for the native IFace face handler. The engine is not available: the handler keeps its
// parameters and does no detection.
package com.bribetra.iface;

import com.bribetra.iface.enums.Parameter;
import java.util.EnumMap;
import java.util.Map;

public class FaceHandler implements IFaceHandler {
    private final Map<Parameter, String> params = new EnumMap<>(Parameter.class);

    @Override
    public synchronized void setParam(Parameter parameter, String value) {
        params.put(parameter, value);
    }
}
