/*
 * RPC result holding the decoded info plus a separate ExtendInfo, which itself declares no fields.
 */
package com.syvonix.cscanb.bean.result;

import com.syvonix.cscanb.bean.DecodeInfo;
import com.syvonix.cscanb.bean.ExtendInfo;
import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class DecodeQrBarcodeResult extends BaseRpcNetworkResult {
    public DecodeInfo decodeInfo;
    public ExtendInfo extendInfo;
}
