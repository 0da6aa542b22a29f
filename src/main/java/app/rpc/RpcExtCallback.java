/*
 * Contract for building an extension map from an operation type and string parameters.
 */
package app.rpc;

import java.util.Map;

public interface RpcExtCallback {
    Map<String, Object> buildExtInfo(String operationType, Map<String, String> params);
}
