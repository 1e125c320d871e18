/*
 * Yes/no indicator whose Jackson form is the one-letter code "Y" or "N", taken from toString; it
 * has no parsing method.
 */
package tech.tornefen.tds.sdk.model;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * ThreeDSRequestorWhiteListingInd<br>
 * Whitelisting Data Indicator
 */
public enum WhitelistingIndicator {
    YES("Y"),
    NO("N");

    private final String jsonValue;

    WhitelistingIndicator(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    @JsonValue
    @Override
    public String toString() {
        return jsonValue;
    }
}
