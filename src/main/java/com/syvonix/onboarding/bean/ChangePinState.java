/*
 * Holds a PIN change's success flag, error message, security ID and public key.
 */
package com.syvonix.onboarding.bean;

/**
 * 修改pin时，状态信息
 */
public class ChangePinState {
    public boolean success;
    public String errorMsg;
    public String securityId;
    public String publicKey;
}
