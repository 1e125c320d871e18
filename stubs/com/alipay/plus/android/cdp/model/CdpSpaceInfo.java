// Stand-in for the Alipay+ CDP SDK's space model (com.alipay.plus.android.cdp.model).
package com.alipay.plus.android.cdp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A content space as the gateway serves it: its view type (CAROUSEL, ...), its refresh policy (JSON,
 * read by UpdatePolicyComponent), the carousel interval in seconds, its width:height ratio and its contents.
 */
public class CdpSpaceInfo {
    public String spaceCode;
    public String type;
    public String updatePolicy;
    public int carouselTime;
    public int width;
    public int height;
    public List<CdpContentInfo> cdpContentInfos = new ArrayList<>();

    @Override
    public String toString() {
        return "CdpSpaceInfo{spaceCode=" + spaceCode + ", type=" + type + ", contents=" + cdpContentInfos.size() + "}";
    }
}
