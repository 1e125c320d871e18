// Stand-in for the Alipay+ AC RPC SDK: the common fields of an AC RPC result.
package com.iap.ac.android.rpccommon.model.domain.result;

import java.io.Serializable;

public class BaseRpcResult implements Serializable {
    public boolean success;
    public String errorCode;
    public String errorMessage;
}
