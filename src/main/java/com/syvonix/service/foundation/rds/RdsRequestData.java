/*
 * Carries one RDS upload. The constructor fixes platform to "android" and fills sessionId from
 * WalletService.getSecurityInfo, leaving payload, signature, data and userId for the caller to
 * set.
 */
package com.syvonix.service.foundation.rds;

import com.syvonix.service.WalletService;

public class RdsRequestData {

    public String platform;

    public String sessionId;

    public String payload;

    public String signature;

    public String data;

    public String userId;

    public RdsRequestData() {
        this.platform = "android";
        this.sessionId = WalletService.getSecurityInfo();
    }
}
