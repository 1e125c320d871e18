/*
 * Builds full page addresses for the web container by appending fixed paths to the configured base
 * URL. Every path points at one of three page bundles and carries its route after a hash, so any
 * query parameters sit inside the fragment. Several getters fill placeholders with String.format,
 * and buildUrl reads the base URL again on each call.
 */
package com.syvonix.lib.container;

import com.syvonix.lib.container.config.WalletH5Config;

public class WalletH5Url {
    /**
     * Read once when the class loads; buildUrl and getBaseUrl read the config again on each call
     * instead of using this field.
     */
    public static final String baseUrl = WalletH5Config.getBaseUrl();

    public static String getBaseUrl() {
        return WalletH5Config.getBaseUrl();
    }

    // tnc_scene: agreement-pay
    public static String getAgreementPayTncUrl() {
        // The scene query sits after the hash, so it belongs to the page route and not to the
        // server request.
        return buildUrl("/page/qicard-service/index.html#/tnc/common?scene=agreement-pay");
    }

    // tnc_scene: mini-auth
    public static String getMiniAuthTncUrl() {
        return buildUrl("/page/qicard-service/index.html#/tnc/common?scene=mini-auth");
    }

    // tnc_scene: onboarding
    public static String getOnboardingTncUrl() {
        return buildUrl("/page/qicard-service/index.html#/tnc/common?scene=onboarding");
    }

    public static String getSupportBusinessUrl() {
        // The scene value is fixed, so this always returns the support page with scene=business.
        return buildUrl(String.format("/page/qicard-service/index.html#/support?scene=%s", "business"));
    }

    public static String getIssueGuideUrl() {
        return buildUrl("/page/qicard-web/index.html#/issue/guide");
    }

    public static String getPocketUrl() {
        return buildUrl("/page/qicard-service/index.html#/pocket");
    }

    public static String getSchemeUrl() {
        // Ends with an empty deeplink value; callers append the deep link themselves.
        return buildUrl("/page/qicard-web/index.html#/scheme?deeplink=");
    }

    public static String getVoucherDetailUrl(String voucherId) {
        // String.format inserts the argument as given, so a null id becomes the text null in the
        // path.
        return buildUrl(String.format("/page/qicard-service/index.html#/pocket/voucher/detail/%s", voucherId));
    }

    public static String getMigrationFaqUrl() {
        return buildUrl("/page/qicard-service/index.html#/support/faq/migration");
    }

    public static String getAdditionalServicesUrl() {
        return buildUrl("/page/qicard-merchant/index.html#/additionalServices/list");
    }

    public static String getKybChooseMethodUrl() {
        // WalletH5.buildH5Bundle compares URLs against this result with startsWith, so any URL
        // beginning with it gets business styling and the business role whatever the user's role.
        return buildUrl("/page/qicard-merchant/index.html#/kyb/choose-method?editType=KYB");
    }

    public static String getMerchantContractUrl() {
        return buildUrl("/page/qicard-merchant/index.html#/contract");
    }


    public static String getMerchantKybDetailUrl() {
        return buildUrl("/page/qicard-merchant/index.html#/kyb/merchant-detail");
    }

    public static String getDynamicQrCodeInputAmountUrl(String merchantId) {
        return buildUrl(String.format("/page/qicard-merchant/index.html#/dynamicQRCode/input-amount?merchantId=%s", merchantId));
    }

    public static String getIdmsResultUrl(String resultType, String certificateId) {
        // Both values go into the fragment query in this order, statusType first and certificateId
        // second.
        return buildUrl(String.format("/page/qicard-web/index.html#/idmsResult?statusType=%s&certificateId=%s", resultType, certificateId));
    }

    public static String getKycIndexUrl() {
        return buildUrl("/page/qicard-web/index.html#/kyc/index");
    }

    public static String getKycResultUrl(String type) {
        return buildUrl(String.format("/page/qicard-web/index.html#/kyc/result?type=%s", type));
    }

    public static String getKycErrorUrl(String type, String message) {
        new StringBuilder().append("type:").append(type).append("message:").append(message);
        // type and message are inserted as given into the fragment query.
        return buildUrl(String.format("/page/qicard-web/index.html#/kyc/error?type=%s&message=%s", type, message));
    }

    public static String getKycUpdateUrl() {
        return buildUrl("/page/qicard-web/index.html#/kycUpdate");
    }

    public static String getOtcCashInUrl() {
        return buildUrl("/page/qicard-web/index.html#/cashIn/OTCNew");
    }

    public static String getWithdrawInputAmountUrl(String avatarImgUrl) {
        return buildUrl(String.format("/page/qicard-web/index.html#/withdraw/inputamount?avatarUrl=%s", avatarImgUrl));
    }

    public static String getCsbInputAmountUrl() {
        // Ends with "?" so parameters can follow. Passed through buildH5Bundle, it becomes
        // "…/csb/inputamount/?&currentRole=customer".
        return buildUrl("/page/qicard-web/index.html#/csb/inputamount/?");
    }

    public static String getCashInInputAmountUrl() {
        // Ends with a question mark like the CSB URL, so buildH5Bundle appends with an ampersand
        // and yields …/cashIn/inputAmount?&currentRole=….
        return buildUrl("/page/qicard-web/index.html#/cashIn/inputAmount?");
    }

    public static String getCashInChooseMethodUrl() {
        // Has no query, so buildH5Bundle appends its role with a question mark.
        return buildUrl("/page/qicard-web/index.html#/cashIn/chooseMethod");
    }

    public static String getCashOutUrl() {
        return buildUrl("/page/qicard-web/index.html#/cashOut/cashOutNew");
    }

    public static String getCashOutOrderConfirmationUrl(String qrCode) {
        // The argument fills the payerUserId parameter.
        return buildUrl(String.format("/page/qicard-web/index.html#/cashOut/orderConfirmation?payerUserId=%s", qrCode));
    }

    public static String getBusinessTransactionUrl() {
        return buildUrl(String.format("/page/qicard-web/index.html#/transaction?walletType=%s", "BUSINESS"));
    }

    public static String getBusinessTransactionDetailUrl(String transactionId) {
        // The transaction id and wallet type are path segments, not query parameters, so
        // buildH5Bundle appends its role after a question mark.
        return buildUrl(String.format("/page/qicard-web/index.html#/transaction/detail/%s/%s", transactionId, "BUSINESS"));
    }

    public static String getConsumerTransactionUrl() {
        return buildUrl(String.format("/page/qicard-web/index.html#/transaction?walletType=%s", "CONSUMER"));
    }

    public static String getConsumerTransactionDetailUrl(String transactionId) {
        return buildUrl(String.format("/page/qicard-web/index.html#/transaction/detail/%s/%s", transactionId, "CONSUMER"));
    }

    public static String getMerchantCashInInputAmountUrl() {
        return buildUrl("/page/qicard-web/index.html#/merchantCashIn/inputamount");
    }

    public static String getStatementSourceUrl(String walletType) {
        return buildUrl(String.format("/page/qicard-web/index.html#/statement/source?walletType=%s", walletType));
    }

    public static String getTransferToPhoneUrl(String phoneNumber) {
        return buildUrl(String.format("/page/qicard-web/index.html#/transfer?phoneNumber=%s", phoneNumber));
    }

    public static String getTransferUrl() {
        return buildUrl("/page/qicard-web/index.html#/transfer");
    }

    public static String getCardUrl(String walletType, String scene) {
        // The getCard methods share the card route; this one adds walletType and scene, and
        // getCardAccountUrl adds accountId after them.
        return buildUrl(String.format("/page/qicard-web/index.html#/card?walletType=%s&scene=%s", walletType, scene));
    }

    public static String getCardAccountUrl(String walletType, String scene, String accountId) {
        return buildUrl(String.format("/page/qicard-web/index.html#/card?walletType=%s&scene=%s&accountId=%s", walletType, scene, accountId));
    }

    public static String getCardInputAccountUrl(String walletType) {
        return buildUrl(String.format("/page/qicard-web/index.html#/card/inputaccount?walletType=%s", walletType));
    }

    public static String getCardPreferenceUrl() {
        return buildUrl("/page/qicard-web/index.html#/card/preference");
    }

    public static String getIssuingResultUrl() {
        // resultType is fixed to PROCESS, so this always returns the issuing result page in that
        // state.
        return buildUrl("/page/qicard-web/index.html#/issuing/result?resultType=PROCESS");
    }

    public static String getCaptureIdentificationUrl() {
        return buildUrl("/page/qicard-web/index.html#/kyc/capture-identification");
    }


    public static String buildUrl(String path) {
        return WalletH5Config.getBaseUrl() + path;
    }

}
