/*
 * Pairs an error message with its code; both fields are public and can be reassigned.
 */
package com.syvonix.cscanb.bean;

public class CashInCheckError {
    public String msg;
    public String code;

    public CashInCheckError(String msg, String code) {
        this.msg = msg;
        this.code = code;
    }
}
