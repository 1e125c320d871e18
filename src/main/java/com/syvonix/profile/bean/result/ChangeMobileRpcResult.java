/*
 * Result of a phone number change step, returning an email, a security id and the available
 * verification methods.
 */
package com.syvonix.profile.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.util.List;

public class ChangeMobileRpcResult extends BaseRpcNetworkResult {

  /**
   * Email
   */
  public String email;

  /**
   * Security Id
   */
  public String securityId;

  /**
   * List of verification methods
   */
  public List<String> verificationMethods;

}
