// Stand-in for the Alipay+ AC common SDK: secure storage: each value is encrypted with the given IDataEncrypt and kept in the given IDataStorage.
package com.iap.ac.android.common.data;

public class ACSecurityData {
    private final IDataStorage storage;
    private final IDataEncrypt encrypt;

    private ACSecurityData(IDataStorage storage, IDataEncrypt encrypt) {
        this.storage = storage;
        this.encrypt = encrypt;
    }

    public static ACSecurityData newInstance(IDataStorage storage, IDataEncrypt encrypt) {
        return new ACSecurityData(storage, encrypt);
    }

    public boolean save(String key, String value) {
        String sealed = encrypt.encrypt(value);
        return sealed != null && storage.save(key, sealed);
    }

    public String get(String key) {
        String sealed = storage.get(key);
        return sealed == null ? null : encrypt.decrypt(sealed);
    }

    public boolean delete(String key) {
        return storage.delete(key);
    }

    public boolean clear() {
        return storage.clear();
    }
}
