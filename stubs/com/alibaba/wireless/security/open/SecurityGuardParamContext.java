// Stand-in for the SecurityGuard SDK: what a signature is made over.
package com.alibaba.wireless.security.open;

import java.util.Map;

public class SecurityGuardParamContext {
    public int requestType;
    public String appKey;
    public Map<String, String> paramMap;
}
