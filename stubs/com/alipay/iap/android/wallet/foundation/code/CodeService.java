// Stand-in for the IAP wallet foundation code SDK: the code (scan) service the app provides.
package com.alipay.iap.android.wallet.foundation.code;

import android.graphics.Bitmap;

import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.alipay.iap.android.wallet.acl.base.BaseService;
import com.alipay.iap.android.wallet.acl.base.Callback;

public interface CodeService extends BaseService {
    Bitmap generateCodeImage(CodeImageOption imageOption, APIContext apiContext);

    void scan(ScannerOption option, APIContext apiContext, Callback<ScannerResult> callback);
}
