// Stands in for the mPaaS DTN engine's preconnect (here DtnPreconnect): this machine has no DTN
// engine, so preconnect() only logs the hosts it would connect to.
package com.alipay.mobile.common.transport.http;

import com.alipay.mobile.common.transport.utils.LogCatUtil;

public class DtnPreconnect {
    public static class PreconnectHost {
        public final boolean secure;
        public final String host;

        public PreconnectHost(boolean secure, String host) {
            this.secure = secure;
            this.host = host;
        }
    }

    public static void preconnect(PreconnectHost[] hosts, boolean now) {
        for (PreconnectHost host : hosts) {
            LogCatUtil.info("DtnPreconnect", "no DTN engine, not preconnecting " + host.host);
        }
    }
}
