/*
 * Plain holder for referral campaign data. The date is a boxed Long, so it can be null.
 */
package com.syvonix.util.share.bean;

public class CampaignReferRpcResult {
    public String referralCode;

    public Long referralDate;

    public String referralContent;

    public String referralLink;

    public String title;

    public String shortDescription;

    public String largeImgUrl;

    public String mediumImgUrl;

    public String smallImgUrl;
}
