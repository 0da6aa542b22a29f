// Stands in for the mPaaS transport's switch that turns off reading WiFi details (off unless set).
package transport.config;

public final class TransportConfig {
    private static volatile boolean wifiInfoDisabled;

    private TransportConfig() {
    }

    public static boolean isWifiInfoDisabled() {
        return wifiInfoDisabled;
    }
}
