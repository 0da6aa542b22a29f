// Stands in for the mPaaS transport's codec holder (shortened name g_2): a() = the protobuf codec.
package com.alipay.mobile.common.transport.ext;

public class g_2 {
    private static final f_2 CODEC = new f_2();

    public static f_2 a() {
        return CODEC;
    }
}
