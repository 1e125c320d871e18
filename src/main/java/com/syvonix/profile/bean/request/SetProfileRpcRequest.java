/*
 * Request that sets a profile entry by key, sending string key-value profile data and a wallet
 * type.
 */
package com.syvonix.profile.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

import java.util.Map;

public class SetProfileRpcRequest extends BaseRpcNetworkRequest {

  /** Set profile key*/
  public String key;

  /** Set profile data*/
  public Map<String, String> profileData;

  /** The wallet type*/
  public String walletType;
}
