// Stands in for the mPaaS transport's registry of processes using the transport (here
// TransportProcessRegistry).
package com.alipay.mobile.common.transport.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TransportProcessRegistry {
    private static final Set<String> PROCESSES = Collections.synchronizedSet(new HashSet<String>());

    public static void register(String processName) {
        PROCESSES.add(processName);
    }

    public static void unregister(String processName) {
        PROCESSES.remove(processName);
    }

    public static boolean contains(String processName) {
        return PROCESSES.contains(processName);
    }
}
