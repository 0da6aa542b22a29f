/*
 * Pairs an API name with the extension map that getExtBody attaches only when that name equals the
 * request's operation type.
 */
package app.rpc;

import java.util.Map;

public class RpcExtInfo {
    public String api;
    public Map<String, Object> extMap;

    public RpcExtInfo(String api, Map<String, Object> extMap) {
        this.api = api;
        this.extMap = extMap;
    }

    public Map<String, Object> getExtMap() {
        return this.extMap;
    }

    public String getApi() {
        return this.api;
    }
}
