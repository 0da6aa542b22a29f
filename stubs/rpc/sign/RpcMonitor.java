// Stands in for the mPaaS RPC monitor: logs each answer that is read (operation and size).
package rpc.sign;

import android.util.Log;

import rpc.request.RpcRequest;

public class RpcMonitor {
    public static void record(RpcRequest request) {
        Log.i("RpcMonitor", request.getOperationType() + " " + (request.getData() == null ? 0 : request.getData().length));
    }
}
