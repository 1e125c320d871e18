/*
 * Checked exception, as it extends Exception, pairing a message with an ErrorCode; TdsClient
 * throws it for transport and parsing failures.
 */
package tech.tornefen.tds.sdk.error;

public class ChallengeRuntimeException extends Exception {

    private final ErrorCode errorCode;

    public ChallengeRuntimeException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
