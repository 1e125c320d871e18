/*
 * RPC result for a device report, holding a code, a message and a success flag.
 */
package com.syvonix.service.push.model;

import com.syvonix.service.foundation.network.BaseRpcNetworkResult;

public class ReportDeviceResult extends BaseRpcNetworkResult {

    public String code;

    public String message;

    public boolean success;

}
