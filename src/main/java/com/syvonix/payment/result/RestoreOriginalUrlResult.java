/*
 * Result giving the original url behind a short url, along with the short url's status as a
 * string.
 */
package com.syvonix.payment.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class RestoreOriginalUrlResult extends BaseRpcNetworkResult {

  /**
   * The restored original url of the short url
   */
  public String originalUrl;

  /**
   * The status of the short url
   */
  public String shortUrlStatus;

}
