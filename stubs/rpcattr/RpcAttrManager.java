// Stands in for the mPaaS store of RPC attributes by "appId_operationType"; unparsable JSON is not kept.
package rpcattr;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RpcAttrManager {
    private static final RpcAttrManager INSTANCE = new RpcAttrManager();
    private final Map<String, RpcAttr> attrs = new ConcurrentHashMap<>();

    public static RpcAttrManager getInstance() {
        return INSTANCE;
    }

    public RpcAttr get(String key) {
        return attrs.get(key);
    }

    public void put(String key, String json) {
        try {
            attrs.put(key, new RpcAttr(json));
        } catch (org.json.JSONException e) {
            Log.w("RpcAttrManager", "bad rpc attr: " + json);
        }
    }
}
