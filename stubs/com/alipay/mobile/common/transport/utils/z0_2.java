// Stands in for the mPaaS transport's list of RPC operations the gateway marked retryable (shortened
// name z0_2): e adds, i removes, h(op, retryable) = the request's own flag or the operation is listed.
package com.alipay.mobile.common.transport.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class z0_2 {
    private static final z0_2 INSTANCE = new z0_2();
    private final Set<String> apis = Collections.synchronizedSet(new HashSet<String>());

    public static z0_2 g() {
        return INSTANCE;
    }

    public void e(String operationType) {
        apis.add(operationType);
    }

    public void i(String operationType) {
        apis.remove(operationType);
    }

    public boolean h(String operationType, boolean retryable) {
        return retryable || apis.contains(operationType);
    }
}
