/*
 * Profile returned by the user info query, with names, contact details, certificate data, KYC and
 * KYB state, and flags for biometrics and for phone and email verification.
 */
package com.syvonix.onboarding.bean.result;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

/**
 * 查询用户信息的返回
 */
public class UserSimpleInfoResult extends BaseRpcNetworkResult {

    public String nickName;
    public String avatarUrl;
    public String email;
    public String phoneNumber;
    public String firstName;
    public String lastName;
    public String nationality;
    public String birthday;
    public String userIdentity;
    public String certType;
    public String certFieldName;
    public String certNumber;
    public String occupation;
    public String address;
    public String sourceOfFunds;
    public String sourceOfWealth;
    public String kycLevel;
    /**
     * These flags sit beside the string fields kycLevel and kybOrderStatus; booleans start false,
     * so a missing value reads as not certified.
     */
    public boolean kycCertified;
    public boolean kybCertified;
    public String kybOrderStatus;
    public boolean enableBiometric;
    public boolean phoneVerify;
    public boolean emailVerify;
    public String fullName;
}
