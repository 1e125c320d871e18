// Stand-in for the IAP wallet ACL SDK: the scope of member info asked for.
package com.alipay.iap.android.wallet.acl.member;

public class MemberInfoScope {
}
