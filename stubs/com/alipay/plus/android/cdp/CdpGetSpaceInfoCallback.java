// Stand-in for the Alipay+ CDP SDK's space info callback (com.alipay.plus.android.cdp).
package com.alipay.plus.android.cdp;

import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

/**
 * The answer of CdpDataManager.getSpaceInfo, given on the main thread.
 */
public interface CdpGetSpaceInfoCallback {
    void onSuccess(@Nullable CdpSpaceInfo spaceInfo);

    void onFailure(IAPError iapError);
}
