// Stands in for the mPaaS transport's cellular-binding switches: binding sockets to cellular while on
// WiFi, its hosts, the delayed callback registration and the once-a-day toast. All off (plainest form:
// stored values the app may set).
package config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CookieCleaner {
    public static volatile boolean bindCellularEnabled;
    public static volatile boolean cellularToastEnabled;
    public static volatile boolean delayRegisterEnabled;
    public static final Set<String> bindCellularHosts = Collections.synchronizedSet(new HashSet<String>());

    public static boolean isBindCellularEnabled() {
        return bindCellularEnabled;
    }

    public static boolean isBindCellularAllowed(String host) {
        return bindCellularHosts.contains(host);
    }

    public static boolean isCellularToastEnabled() {
        return cellularToastEnabled;
    }

    public static boolean isDelayRegisterEnabled() {
        return delayRegisterEnabled;
    }
}
