/*
 * Request sending a short url so that its original url can be restored.
 */
package com.syvonix.payment.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class RestoreOriginalUrlRequest extends BaseRpcNetworkRequest {

  public String shortUrl;

}
