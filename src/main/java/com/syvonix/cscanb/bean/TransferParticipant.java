/*
 * Holds the login id and user id of one transfer party as public fields.
 */
package com.syvonix.cscanb.bean;

public class TransferParticipant {
    public TransferParticipant(){}

    public String loginId;
    public String userId;
}
