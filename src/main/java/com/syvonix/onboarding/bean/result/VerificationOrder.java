/*
 * One verification order tied to a certificate by certificateId; all four String fields start
 * null.
 */
package com.syvonix.onboarding.bean.result;

public class VerificationOrder {
    public String verificateId = null;
    public String certificateId = null;
    public String orderStatus = null;

    public String inputContext = null;
}
