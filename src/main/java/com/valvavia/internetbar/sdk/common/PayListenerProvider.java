package com.valvavia.internetbar.sdk.common;

import android.util.SparseArray;

/**
 * The app's pay listeners, kept by id while the SDK's pay screen runs; an unknown id gives null.
 */
public final class PayListenerProvider {
    private static final SparseArray<PayServiceListener> LISTENERS = new SparseArray<>();
    private static int nextId;

    public static synchronized int put(PayServiceListener listener) {
        int id = nextId++;
        LISTENERS.put(id, listener);
        return id;
    }

    public static synchronized PayServiceListener getListener(int id) {
        return LISTENERS.get(id);
    }
}
