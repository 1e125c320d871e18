/*
 * Process-wide singleton that opens the scan screen and keeps the one listener waiting for its
 * outcome. startScan passes the scan type and album flag as intent extras, then stores the
 * listener, replacing any earlier one. takeListener hands that listener out once and clears it.
 */
package com.syvonix.cscanb.acl;

import android.content.Context;
import android.content.Intent;

import com.syvonix.cscanb.pages.MiniAppScanActivity;

public class ScannerManager {

    public static volatile ScannerManager instance = null;

    public ScannerListener listener;

    private ScannerManager() {
    }

    /**
     * Uses double-checked locking, and the volatile field makes other threads see a fully built
     * instance.
     */
    public static ScannerManager getInstance() {
        if (instance == null) {
            synchronized (ScannerManager.class) {
                if (instance == null) {
                    instance = new ScannerManager();
                }
            }
        }
        return instance;
    }

    /**
     * A second call returns null until startScan or setListener stores another listener.
     */
    public ScannerListener takeListener() {
        ScannerListener job = listener;
        listener = null;
        return job;
    }

    public final synchronized void setListener(final ScannerListener listener){
        this.listener = listener;
    }

    public void startScan(Context context, final String type, final boolean hideAlbum, final ScannerListener listener) {
        Intent intent = new Intent();
        intent.setClass(context, MiniAppScanActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("hideAlbum", hideAlbum);
        context.startActivity(intent);
        setListener(listener);
    }
}
