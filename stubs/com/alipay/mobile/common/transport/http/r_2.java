// Stands in for the mPaaS DTN engine's preconnect (shortened name r_2): this machine has no DTN engine,
// so a() only logs the hosts it would connect to.
package com.alipay.mobile.common.transport.http;

import com.alipay.mobile.common.transport.utils.LogCatUtil;

public class r_2 {
    public static class b_2 {
        public final boolean secure;
        public final String host;

        public b_2(boolean secure, String host) {
            this.secure = secure;
            this.host = host;
        }
    }

    public static void a(b_2[] hosts, boolean now) {
        for (b_2 host : hosts) {
            LogCatUtil.info("DtnPreconnect", "no DTN engine, not preconnecting " + host.host);
        }
    }
}
