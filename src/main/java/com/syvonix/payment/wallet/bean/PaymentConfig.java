/*
 * Holds the four nullable values WalletClient reads from a launching intent: the caller's
 * signature fingerprint, package name, callback url and short url. Only the full constructor sets
 * them; the empty constructor leaves all four null, and there are no setters.
 */
package com.syvonix.payment.wallet.bean;

import androidx.annotation.Nullable;

public class PaymentConfig {

  @Nullable
  private String applicationSignature;
  @Nullable
  private String applicationId;
  @Nullable
  private String callbackUrl;
  @Nullable
  private String shortUrl;

  public PaymentConfig(@Nullable String applicationSignature, @Nullable String applicationId, @Nullable String callbackUrl,
      @Nullable String shortUrl) {
    this.applicationSignature = applicationSignature;
    this.applicationId = applicationId;
    this.callbackUrl = callbackUrl;
    this.shortUrl = shortUrl;
  }

  public PaymentConfig() {
  }

  /**
   * Get the application id (package name)
   *
   * @return the application id or null if failed to get
   */
  @Nullable
  public String getApplicationId() {
    return applicationId;
  }

  /**
   * Get the application signature value.
   *
   * <p>The logic of generating the value is type SHA-256</p>
   *
   * @return the application signature value
   */
  @Nullable
  public String getApplicationSignature() {
    return applicationSignature;
  }

  /**
   * Get the callback url
   *
   * @return the callback url, may be null if not set
   */
  @Nullable
  public String getCallbackUrl() {
    return callbackUrl;
  }

  @Nullable
  public String getShortUrl() {
    // Comes from the intent extras or, failing that, the data uri's shortUrl query parameter.
    return shortUrl;
  }
}
