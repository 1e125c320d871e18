// Stand-in for the Alipay+ CDP SDK's view type (com.alipay.plus.android.cdp.ui.ICdpView).
package com.alipay.plus.android.cdp.ui;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

/**
 * A view that shows one space; CdpLayout adds it as its child (a View) and reuses it for space info of the same type.
 */
public interface ICdpView {
    String getType();

    void updateSpaceInfo(CdpSpaceInfo spaceInfo);

    void setOnCdpViewClickListener(CdpLayout.OnCdpViewClickListener listener);

    void setCdpViewListener(CdpLayout.CdpViewListener listener);
}
