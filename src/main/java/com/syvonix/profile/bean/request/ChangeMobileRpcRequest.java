/*
 * Request for changing the phone number, sending the current and new numbers, a verification
 * answer, an email, a scenario and a security id.
 */
package com.syvonix.profile.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class ChangeMobileRpcRequest extends BaseRpcNetworkRequest {

  /**
   * Phone number
   */
  public String phoneNumber;

  /** New phone number */
  public String newPhoneNumber;

  /** The verify answer */
  public String verifyAnswer;

  /** Email */
  public String email;

  /**
   * Scenario
   */
  public String scenario;

  /**
   * Security Id
   */
  public String securityId;
}
