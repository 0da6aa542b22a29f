// Stands in for the mPaaS RPC attributes the gateway sends (x-mgs-rpc-attr JSON); version is its "version".
package rpcattr;

import org.json.JSONObject;

public class RpcAttr {
    private final int version;

    public RpcAttr(String json) throws org.json.JSONException {
        version = new JSONObject(json).optInt("version");
    }

    public int getVersion() {
        return version;
    }
}
