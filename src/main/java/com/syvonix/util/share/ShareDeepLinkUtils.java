/*
 * Builds share text with an embedded app deep link. buildShareContent puts WalletH5Url's scheme
 * URL in front of a fixed scheme and adds a query string from buildQueryString. It then fills the
 * link into the template's #LINK# placeholder, with #ReferralDate# filled alongside, or appends
 * the link to the text. The small getters supply the fixed scheme and the query values.
 */
package com.syvonix.util.share;

import android.content.Context;
import android.text.TextUtils;

import com.syvonix.lib.container.WalletH5Url;
import com.syvonix.util.SimpleTimeConversion;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareDeepLinkUtils {



    /**
     * An empty text returns the passed shortDescription unchanged. referralDate is unboxed only
     * when the text holds both #LINK# and #ReferralDate#, so it must be non-null in that case. A
     * negative value leaves the placeholder in place.
     */
    public static String buildShareContent(Context context, String text, String campaignId, String rCode, String shortDescription,String channel,Long referralDate)throws UnsupportedEncodingException{
        if(!TextUtils.isEmpty(text)){
            StringBuffer sb = new StringBuffer();
            String param = buildQueryString(rCode, campaignId,channel);
            String linkAddress = WalletH5Url.getSchemeUrl();
            String deepLinkScheme = getDeepLinkScheme();
            // getDeepLinkScheme always starts with acmepay, so the scheme URL is always put in
            // front.
            if(!TextUtils.isEmpty(deepLinkScheme) && deepLinkScheme.startsWith("acmepay")){
                deepLinkScheme = linkAddress+deepLinkScheme;
            }
            if(!TextUtils.isEmpty(param)){
                // The whole query string is encoded again as a single value, so its & and =
                // characters become %26 and %3D. With no parameters, action=openApp is used
                // instead.
                sb.append(String.format("%s%s", deepLinkScheme, URLEncoder.encode(param)));
            }else{
                sb.append(String.format("%s%s", deepLinkScheme,URLEncoder.encode("action=openApp")));
            }
            String deepLink = sb.toString();
            if (text.contains("#LINK#")) {
                String content = text.replace("#LINK#", deepLink);
                if (content.contains("#ReferralDate#") && referralDate > -1L) {
                    shortDescription = content.replace("#ReferralDate#", new SimpleTimeConversion(context, referralDate, SimpleTimeConversion.Type.SIMPLE_DAYS).formatByType());
                } else {
                    shortDescription = content;
                }
            } else {
                // Without the #LINK# marker, the link follows the text after one space.
                shortDescription = String.format("%s %s", text, deepLink);
            }

        }
        return shortDescription;
    }


    /**
     * channel is added only alongside a referral code or campaign id. Each part ends with &, and
     * the last & is trimmed, so with nothing to add the result is empty. Example: referral code
     * AB1, no campaign id and channel wa give
     * action=native&pageId=referral&usecase=campaignDetail&referCode=AB1&channel=wa.
     */
    public static String buildQueryString(String referralCode, String campaignId, String channel) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(referralCode)) {
            sb.append("action").append("=").append(URLEncoder.encode(getSource(), "utf-8"));
            sb.append("&").append("pageId").append("=").append(URLEncoder.encode(getReferralPage(), "utf-8"));
            sb.append("&").append("usecase").append("=").append(URLEncoder.encode(getCampaignPage(), "utf-8"));
            sb.append("&").append("referCode").append("=").append(URLEncoder.encode(referralCode, "utf-8")).append("&");
        }

        if (!TextUtils.isEmpty(campaignId)) {
            sb.append("campaignId").append("=").append(URLEncoder.encode(campaignId, "utf-8")).append("&");
        }

        if (!TextUtils.isEmpty(channel) && (!TextUtils.isEmpty(referralCode)||!TextUtils.isEmpty(campaignId))) {
            sb.append("channel").append("=").append(URLEncoder.encode(channel, "utf-8")).append("&");
        }
        if (!TextUtils.isEmpty(sb)) {
            return sb.deleteCharAt(sb.length() - 1).toString();
        }
        return sb.toString();
    }

    public static String getDeepLinkScheme() {
        return String.format("%s%s", "acmepay", "://acme/deeplink.htm?");
    }
    public static String getReferralPage() {
        return "referral";
    }

    public static String getCampaignPage() {
        return "campaignDetail";
    }

    public static String getSource() {
        return "native";
    }

}
