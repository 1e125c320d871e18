// Stand-in for the Alipay+ CDP SDK's content model (com.alipay.plus.android.cdp.model).
package com.alipay.plus.android.cdp.model;

/**
 * One content of a space: its image, the URL its click opens and its extra info (JSON text).
 */
public class CdpContentInfo {
    public String contentId;
    public String imageUrl;
    public String actionUrl;
    public String extInfo;
}
