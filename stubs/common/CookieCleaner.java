// Stands in for the mPaaS transport's list of RPC operations that never carry extensions: empty unless set.
package common;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CookieCleaner {
    public static final Set<String> rpcExtBlackList = Collections.synchronizedSet(new HashSet<String>());

    public static boolean isInRpcExtBlackList(String operationType) {
        return rpcExtBlackList.contains(operationType);
    }
}
