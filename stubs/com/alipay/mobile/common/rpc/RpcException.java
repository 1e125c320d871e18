// Stand-in for the mPaaS RpcException: a failed RPC call with the gateway's (or the client's) result code.
// Codes used by the stand-in client: the gateway's resultStatus; 2 = network failure; 10 = answer not readable.
package com.alipay.mobile.common.rpc;

public class RpcException extends RuntimeException {
    private final int code;
    private String operationType;

    public RpcException(String msg) {
        this(0, msg);
    }

    public RpcException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    @Override
    public String toString() {
        return "RpcException[code=" + code + ", operationType=" + operationType + ", msg=" + getMessage() + "]";
    }
}
