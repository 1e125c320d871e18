/*
 * Immutable ProtocolErrorEvent pairing the SDK transaction id with a spec ErrorMessage, such as
 * the ErrorMessage class in this package; both getters return the references passed to the
 * constructor.
 */
package tech.tornefen.tds.sdk.error;

import com.emvco3ds.sdk.spec.ProtocolErrorEvent;

public class SdkProtocolErrorEvent implements ProtocolErrorEvent {
    private final String sdkTransactionId;
    private final com.emvco3ds.sdk.spec.ErrorMessage errorMessage;

    public SdkProtocolErrorEvent(String sdkTransactionId, com.emvco3ds.sdk.spec.ErrorMessage errorMessage) {
        this.sdkTransactionId = sdkTransactionId;
        this.errorMessage = errorMessage;
    }

    @Override
    public com.emvco3ds.sdk.spec.ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String getSDKTransactionID() {
        return sdkTransactionId;
    }
}
