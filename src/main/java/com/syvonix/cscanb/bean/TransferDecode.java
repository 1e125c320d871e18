/*
 * Pairs a user id and a phone number decoded for a transfer. Both are set in the constructor and
 * can be changed later through setters. The fields are package-private, so other classes in this
 * bean package can also write them directly.
 */
package com.syvonix.cscanb.bean;

public class TransferDecode {
    String decodeUserId;
    String decodePhoneNumber;

    public TransferDecode(String decodeUserId,String decodePhoneNumber){
        this.decodeUserId = decodeUserId;
        this.decodePhoneNumber = decodePhoneNumber;
    }

    public String getDecodePhoneNumber() {
        return decodePhoneNumber;
    }

    public String getDecodeUserId() {
        return decodeUserId;
    }

    public void setDecodePhoneNumber(String decodePhoneNumber) {
        this.decodePhoneNumber = decodePhoneNumber;
    }

    public void setDecodeUserId(String decodeUserId) {
        this.decodeUserId = decodeUserId;
    }
}
