// Stands in for the security SDK's HTTP executor: runs request tasks on a pool.
package com.alipay.alipaysecuritysdk.modules.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpRequestExecutor {
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
