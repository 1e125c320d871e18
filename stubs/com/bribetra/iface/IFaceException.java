// Stand-in for the face engine's exception (the native IFace library is not available).
package com.bribetra.iface;

import com.bribetra.iface.enums.IFaceExceptionCode;

public class IFaceException extends RuntimeException {
    private final IFaceExceptionCode code;

    public IFaceException(IFaceExceptionCode code, String message) {
        super(message);
        this.code = code;
    }

    public IFaceExceptionCode getCode() {
        return code;
    }
}
