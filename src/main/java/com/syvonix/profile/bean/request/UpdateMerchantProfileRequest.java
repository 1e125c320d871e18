/*
 * Request carrying a single file content string for a merchant profile update.
 */
package com.syvonix.profile.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.io.Serializable;

public class UpdateMerchantProfileRequest extends BaseRpcNetworkRequest implements Serializable {
  public String fileContent;
}
