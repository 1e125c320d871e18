/*
 * Checked exception holding an ErrorCode and a detail string alongside its message.
 */
package tech.tornefen.tds.sdk.error;

public class ChallengeProtocolException extends Exception {

    private final ErrorCode errorCode;
    private final String errorDetail;

    public ChallengeProtocolException(ErrorCode errorCode, String message, String errorDetail) {
        // The message joins both parts, so "Bad CRes" and "x" give "Bad CRes: x".
        super(message + ": " + errorDetail);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
