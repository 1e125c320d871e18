/*
 * Maps the two supported versions to their dotted strings. CReq uses V2_1_0 as its default.
 */
package tech.tornefen.tds.sdk.model;

import com.fasterxml.jackson.annotation.JsonValue;

public enum MessageVersion {

    V2_1_0("2.1.0"), V2_2_0("2.2.0");

    private final String strValue;

    MessageVersion(final String val) {
        this.strValue = val;
    }

    @JsonValue
    @Override
    public String toString() {
        return strValue;
    }
}
