// Stand-in for the IAP wallet foundation code SDK: options of a scan a mini program asks for.
package com.alipay.iap.android.wallet.foundation.code;

public class ScannerOption {
    public String type;
    public boolean isHideAlbum;
}
