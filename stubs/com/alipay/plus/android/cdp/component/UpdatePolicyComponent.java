// Stand-in for the Alipay+ CDP SDK's update policy component type (com.alipay.plus.android.cdp.component).
package com.alipay.plus.android.cdp.component;

import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

/**
 * Decides whether a stored space info is fetched again from the gateway.
 */
public interface UpdatePolicyComponent {
    boolean shouldUpdate(CdpSpaceInfo spaceInfo);
}
