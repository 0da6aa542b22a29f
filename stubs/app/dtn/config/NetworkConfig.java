// Stands in for the mPaaS transport's listener of its own switches ("android_network_core"): a JSON
// object of config name -> value, taken into ConfigManager.
package app.dtn.config;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NetworkConfig implements ConfigChangeListener {
    private static final NetworkConfig INSTANCE = new NetworkConfig();

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public String getKey() {
        return "android_network_core";
    }

    @Override
    public void onConfigChanged(String name, String value) {
        if (value == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(value);
            Map<String, String> kvMap = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                kvMap.put(key, json.optString(key));
            }
            ConfigManager.getInstance().uploadConfigs(TransportEnvUtil.getContext(), kvMap, name);
        } catch (JSONException e) {
            LogCatUtil.warn("NetworkConfig", "bad config " + name + ": " + e);
        }
    }
}
