// Stand-in for the IAP wallet ACL SDK: the logged-in member's info given to mini programs.
package com.alipay.iap.android.wallet.acl.member;

import java.util.Map;

public class MemberInfo {
    public String userId;
    public String sessionId;
    public String birthday;
    public Map<String, String> extendedInfo;
    public String avatar;
    public String gender;
}
