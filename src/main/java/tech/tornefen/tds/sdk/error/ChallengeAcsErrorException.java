package tech.tornefen.tds.sdk.error;

/**
 * An Error message received from the ACS instead of a CRes.
 */
public class ChallengeAcsErrorException extends Exception {

    private final String errorCode;
    private final String errorDetail;

    public ChallengeAcsErrorException(String errorDescription, String errorCode, String errorDetail) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
