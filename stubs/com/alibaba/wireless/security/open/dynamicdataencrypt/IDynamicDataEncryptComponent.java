// Stand-in for the SecurityGuard SDK: encryption of stored data.
package com.alibaba.wireless.security.open.dynamicdataencrypt;

public interface IDynamicDataEncryptComponent {
    String dynamicEncryptDDp(String data);

    String dynamicDecryptDDp(String data);
}
