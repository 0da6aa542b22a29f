// Stands in for the mPaaS RPC invocation context: the call's extension info and the extra parameters
// recorded about it.
package invoke;

import app.rpc.RpcExtInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RpcInvokeContext {
    private RpcExtInfo rpcExtInfo;
    private final Map<String, String> extParams = new ConcurrentHashMap<>();

    public RpcExtInfo getRpcExtInfo() {
        return rpcExtInfo;
    }

    public void setRpcExtInfo(RpcExtInfo rpcExtInfo) {
        this.rpcExtInfo = rpcExtInfo;
    }

    public void setExtParam(String key, String value) {
        extParams.put(key, value);
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }
}
