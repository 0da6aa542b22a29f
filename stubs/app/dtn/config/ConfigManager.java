// Stands in for the mPaaS transport's configure manager: the switch values by item, starting at each
// item's default; putConfig and uploadConfigs (key -> value) change them.
package app.dtn.config;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Map<TransportConfigureItem, String> values = new ConcurrentHashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getStringValue(TransportConfigureItem item) {
        String value = values.get(item);
        return value != null ? value : item.getDefaultValue();
    }

    public String getString(TransportConfigureItem item) {
        return getStringValue(item);
    }

    public String getConfigValue(TransportConfigureItem item) {
        return getStringValue(item);
    }

    public boolean equalsString(TransportConfigureItem item, String value) {
        return TextUtils.equals(getStringValue(item), value);
    }

    public void putConfig(TransportConfigureItem item, String value) {
        if (value == null) {
            values.remove(item);
        } else {
            values.put(item, value);
        }
    }

    /** Sets every item whose key is in the map. */
    public void uploadConfigs(Context context, Map<String, String> kvMap, String group) {
        for (TransportConfigureItem item : TransportConfigureItem.values()) {
            if (kvMap.containsKey(item.getConfigName())) {
                putConfig(item, kvMap.get(item.getConfigName()));
            }
        }
    }
}
