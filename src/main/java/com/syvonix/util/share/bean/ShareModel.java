/*
 * Mutable holder for one share's campaign text, referral data, image paths and share type string.
 * referralDate is boxed, so it may be null.
 */
package com.syvonix.util.share.bean;

public class ShareModel {
    public String campaignID;
    public String compaignTitle;
    public String referralCode;
    public String compaignDescription;
    public String referralLink;
    public Long referralDate;
    public String referralContent;
    public String iconImagePath;
    public String shareImagePath;
    public String shareType;
    public boolean isDeepLink; // 是否是deepLink分享，默认是false 非deepLink分享

}
