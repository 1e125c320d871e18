/*
 * A single-method contract for objects that can be told to refresh.
 */
package com.alipay.android.device;

public interface Refreshable {
    void refresh();
}
