// Stands in for the mPaaS transport's MiscUtils under its shortened name f0_2 and member names.
package com.alipay.mobile.common.transport.utils;

public class f0_2 extends MiscUtils {
    public static Throwable t(Throwable e) {
        return getRootCause(e);
    }
}
