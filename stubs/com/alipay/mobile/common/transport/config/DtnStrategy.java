// Stands in for the mPaaS transport's DTN strategy: isDtnServiceOn = the DTN service is on in the config,
// isPreconnectOn = it is on and preconnection is allowed; getQuicHost = the DTN QUIC host for a host, none here (no
// DTN engine on this machine).
package com.alipay.mobile.common.transport.config;

import app.dtn.config.TransportConfig;

public class DtnStrategy {
    public static boolean isDtnServiceOn(TransportConfig config) {
        return config.serviceEnabled;
    }

    public static boolean isPreconnectOn(TransportConfig config) {
        return config.serviceEnabled && config.preconnectionEnabled;
    }

    public static String getQuicHost(TransportConfig config, String host) {
        return null;
    }
}
