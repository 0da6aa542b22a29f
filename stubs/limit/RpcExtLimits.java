// Stands in for the mPaaS RPC extension size limits per operation: none unless set (plainest form).
package limit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RpcExtLimits {
    public static final Map<String, Integer> LIMITS = new ConcurrentHashMap<>();

    public static int getExtLengthLimit(String operationType) {
        Integer limit = LIMITS.get(operationType);
        return limit != null ? limit : Integer.MAX_VALUE;
    }
}
