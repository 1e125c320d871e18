// Stand-in for the IAP wallet foundation code SDK: the scanned code.
package com.alipay.iap.android.wallet.foundation.code;

import com.alipay.iap.android.wallet.acl.base.BaseResult;

public class ScannerResult extends BaseResult {
    public String code;

    public ScannerResult(String code) {
        this.code = code;
    }
}
