/*
 * Two-valued Y/N flag used as the type of CReq.resendChallenge. It has no parsing method.
 */
package tech.tornefen.tds.sdk.model;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ResendChallengeIndicator {

    YES("Y"),
    NO("N");

    private final String jsonValue;

    ResendChallengeIndicator(final String jsonVal) {
        this.jsonValue = jsonVal;
    }

    @JsonValue
    @Override
    public String toString() {
        return jsonValue;
    }
}
