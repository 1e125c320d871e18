/*
 * RPC request that sends a scanned code and its scene for decoding.
 */
package com.syvonix.cscanb.bean.request;

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest;

public class DecodeQrBarcodeRequest extends BaseRpcNetworkRequest {
    public boolean appSupportDynamicQr;

    public String qrCode;
    public String qrScene;

    /**
     * Every new request declares support for dynamic codes unless a caller clears the flag.
     */
    public DecodeQrBarcodeRequest() {
        this.appSupportDynamicQr = true;
    }

}
