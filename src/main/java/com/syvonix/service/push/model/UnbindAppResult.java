package com.syvonix.service.push.model;

import com.iap.ac.android.rpccommon.model.domain.result.BaseRpcResult;

/**
 * Fields are public and mutable. code and message are null and success is false unless they are
 * set.
 */
public class UnbindAppResult extends BaseRpcResult {

    public String code;

    public String message;

    public boolean success;

}
