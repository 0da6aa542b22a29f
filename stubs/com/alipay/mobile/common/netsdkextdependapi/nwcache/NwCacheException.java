// Stands in for the mPaaS net SDK's cache error: an error code with a message.
package com.alipay.mobile.common.netsdkextdependapi.nwcache;

public class NwCacheException extends RuntimeException {
    private final int errCode;

    public NwCacheException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
