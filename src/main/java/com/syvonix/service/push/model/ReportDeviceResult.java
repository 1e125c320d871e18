package com.syvonix.service.push.model;

import com.iap.ac.android.rpccommon.model.domain.result.BaseRpcResult;

/**
 * Fields are public and mutable. code and message stay null unless they are set.
 */
public class ReportDeviceResult extends BaseRpcResult {

    public String code;

    public String message;

}
