/*
 * Immutable holder of an error's ACS transaction id, code, description and details, exposed
 * through the com.emvco3ds spec ErrorMessage interface.
 */
package tech.tornefen.tds.sdk.error;

public class ErrorMessage implements com.emvco3ds.sdk.spec.ErrorMessage {
    private final String acsTransactionId;
    private final String errorCode;
    private final String errorDescription;
    private final String errorDetails;

    /**
     * Arguments are stored as given; none is checked for null.
     */
    public ErrorMessage(String acsTransactionId, String errorCode, String errorDescription, String errorDetails) {
        this.acsTransactionId = acsTransactionId;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorDetails = errorDetails;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String getErrorDetails() {
        return errorDetails;
    }

    @Override
    public String getTransactionID() {
        // The spec's transaction id getter answers with the ACS transaction id, the first
        // constructor argument.
        return acsTransactionId;
    }
}
