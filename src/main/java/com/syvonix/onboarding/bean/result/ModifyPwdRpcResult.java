/*
 * Password-change response with a security ID and the verification methods as an ArrayList.
 */
package com.syvonix.onboarding.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.util.ArrayList;

public class ModifyPwdRpcResult extends BaseRpcNetworkResult {
    public String securityId;
    public ArrayList<String> verificationMethods;
}
