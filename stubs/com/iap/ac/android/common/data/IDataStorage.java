// Stand-in for the Alipay+ AC common SDK: a key-value store.
package com.iap.ac.android.common.data;

public interface IDataStorage {
    boolean save(String key, String value);

    String get(String key);

    boolean delete(String key);

    boolean clear();
}
