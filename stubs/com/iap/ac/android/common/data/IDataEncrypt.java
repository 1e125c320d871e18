// Stand-in for the Alipay+ AC common SDK: encrypts values before they are stored.
package com.iap.ac.android.common.data;

public interface IDataEncrypt {
    String encrypt(String data);

    String decrypt(String data);
}
