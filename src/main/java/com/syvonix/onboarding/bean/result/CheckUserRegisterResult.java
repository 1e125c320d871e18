/*
 * Response to a registration check, carrying profile fields, upgrade information, the verification
 * methods offered and a security ID.
 */
package com.syvonix.onboarding.bean.result;

import androidx.annotation.NonNull;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

import java.util.List;

/**
 * 检查用户注册结果模型
 */
public class CheckUserRegisterResult extends BaseRpcNetworkResult {
    /** 动作标识 */
    public String action;
    /** 昵称 */
    public String nickName;
    /** 头像 URL */
    public String avatarUrl;
    /** 邮箱 */
    public String email;
    /** 手机号 */
    public String phoneNumber;
    /** 名 */
    public String firstName;
    /** 姓 */
    public String lastName;
    /** 性别 */
    public String gender;
    /** 国籍 */
    public String nationality;
    /** 生日 */
    public String birthday;
    /** 证书号 */
    public String certNumber;
    /** 安全 ID */
    public String securityId;
    /** 是否新设备登录 */
    public boolean newDeviceLogin = false;
    /** 升级信息 */
    public String upgradeInfo;
    /** 强制升级信息 */
    public String forceUpgradeInfo;

    /**
     * Null when the response omits it; LoginRpcResult and ModifyPwdRpcResult carry the same kind
     * of list.
     */
    public List<String> verificationMethods;

    public String h5RemoteVersionInfo;

    /**
     * The result is never null, because string concatenation always yields a String.
     */
    @Override
    @NonNull
    public String toString() {
        // The text covers action through certNumber and newDeviceLogin, but leaves out securityId,
        // upgradeInfo, forceUpgradeInfo, verificationMethods and h5RemoteVersionInfo. A null field
        // prints inside quotes, for example nickName='null'.
        return "CheckUserRegisterResult{" +
                "action='" + action + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", gender='" + gender + '\'' +
                ", nationality='" + nationality + '\'' +
                ", birthday='" + birthday + '\'' +
                ", certNumber='" + certNumber + '\'' +
                ", newDeviceLogin=" + newDeviceLogin +
                '}';
    }
}
