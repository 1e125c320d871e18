/*
 * A TreeMap whose put throws a RuntimeException, with tipText formatted with the key, when that
 * key is already present.
 */
package com.syvonix.deeplink.util;

import java.util.TreeMap;

/**
 * 禁止重复key
 */
public class UniqueKeyTreeMap<K, V> extends TreeMap<K, V>{

    private String tipText;

    public UniqueKeyTreeMap(String tipText) {
        this.tipText = tipText;
    }

    @Override
    public V put(K key, V value) {
        if (this.containsKey(key)) {
            throw new RuntimeException(String.format(tipText, key));
        }
        return super.put(key, value);
    }
}
