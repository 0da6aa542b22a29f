// Stands in for the mPaaS remote config service: the values pushed to this process by key (none until set).
package remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigReader {
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    public static String getConfig(String key) {
        return VALUES.get(key);
    }

    public static void setConfig(String key, String value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }
}
