/*
 * Callback through which a scan reports either a result string or a cancellation.
 */
package com.syvonix.cscanb.acl;

public interface ScannerListener {
    void onResult(String result);

    void onCancel();
}
