/*
 * Maps each message kind to its wire string. All five values are four characters, e.g. ERROR is
 * "Erro".
 */
package tech.tornefen.tds.sdk.model;

import com.fasterxml.jackson.annotation.JsonValue;

public enum MessageType {
    CREQ("CReq"),
    CRES("CRes"),
    AREQ("AReq"),
    ARES("ARes"),
    ERROR("Erro");
    private final String strValue;

    MessageType(final String val) {
        this.strValue = val;
    }

    @JsonValue
    @Override
    public String toString() {
        return strValue;
    }
}
