// Stand-in for the Alipay+ CDP SDK's view factory type (com.alipay.plus.android.cdp.ui.ICdpViewFactory).
package com.alipay.plus.android.cdp.ui;

import android.content.Context;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

public interface ICdpViewFactory {
    ICdpView createCdpView(Context context, CdpSpaceInfo spaceInfo);
}
