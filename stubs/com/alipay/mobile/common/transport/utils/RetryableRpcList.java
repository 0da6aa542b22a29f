// Stands in for the mPaaS transport's list of RPC operations the gateway marked retryable (here
// RetryableRpcList): add, remove, isRetryable(op, retryable) = the request's own flag or the operation is
// listed.
package com.alipay.mobile.common.transport.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RetryableRpcList {
    private static final RetryableRpcList INSTANCE = new RetryableRpcList();
    private final Set<String> apis = Collections.synchronizedSet(new HashSet<String>());

    public static RetryableRpcList getInstance() {
        return INSTANCE;
    }

    public void add(String operationType) {
        apis.add(operationType);
    }

    public void remove(String operationType) {
        apis.remove(operationType);
    }

    public boolean isRetryable(String operationType, boolean retryable) {
        return retryable || apis.contains(operationType);
    }
}
