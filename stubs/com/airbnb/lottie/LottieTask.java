// Stand-in for Lottie's LottieTask: parses on a worker thread and
// reports on the main thread.
package com.airbnb.lottie;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LottieTask<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<LottieListener<T>> listeners = new ArrayList<>();
    private final List<LottieListener<Throwable>> failureListeners = new ArrayList<>();
    private LottieResult<T> result;

    LottieTask(Callable<LottieResult<T>> callable) {
        EXECUTOR.execute(() -> {
            LottieResult<T> r;
            try {
                r = callable.call();
            } catch (Throwable e) {
                r = new LottieResult<>(null, e);
            }
            LottieResult<T> done = r;
            main.post(() -> setResult(done));
        });
    }

    private synchronized void setResult(LottieResult<T> r) {
        result = r;
        if (r.getValue() != null) for (LottieListener<T> l : listeners) l.onResult(r.getValue());
        else for (LottieListener<Throwable> l : failureListeners) l.onResult(r.getException());
    }

    public synchronized LottieTask<T> addListener(LottieListener<T> listener) {
        listeners.add(listener);
        if (result != null && result.getValue() != null) listener.onResult(result.getValue());
        return this;
    }

    public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
        failureListeners.add(listener);
        if (result != null && result.getException() != null) listener.onResult(result.getException());
        return this;
    }
}
