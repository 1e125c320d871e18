// Stand-in for the face engine's handler interface (the native IFace library is not available).
package com.bribetra.iface;

import com.bribetra.iface.enums.Parameter;

public interface IFaceHandler {
    void setParam(Parameter parameter, String value) throws IFaceException;
}
