// Stands in for the mPaaS RPC exception: an error code with a message or cause.
package com.alipay.mobile.common.rpc;

public class RpcException extends RuntimeException {
    private final int code;

    public RpcException(Integer code, String msg) {
        super(msg);
        this.code = code;
    }

    public RpcException(Integer code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public RpcException(Integer code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
