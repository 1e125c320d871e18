package tech.tornefen.tds.sdk.error;

import com.emvco3ds.sdk.spec.RuntimeErrorEvent;

public class SdkRuntimeErrorEvent implements RuntimeErrorEvent {

    private final ErrorCode errorCode;
    private final String errorMessage;

    public SdkRuntimeErrorEvent(ErrorCode errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getErrorCode() {
        return errorCode == null ? null : errorCode.toString();
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
