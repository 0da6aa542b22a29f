package unnamed;

import android.util.SparseArray;

import com.valvavia.internetbar.sdk.common.ConnectServiceListener;

/**
 * The app's connect listeners, kept by id while an SDK game screen runs: the screen is opened with
 * the id and looks its listener up; -1 or an unknown id gives null.
 */
public final class ListenerRegistry {
    private static final SparseArray<ConnectServiceListener> LISTENERS = new SparseArray<>();
    private static int nextId;

    public static synchronized int put(ConnectServiceListener listener) {
        int id = nextId++;
        LISTENERS.put(id, listener);
        return id;
    }

    public static synchronized ConnectServiceListener get(int id) {
        return LISTENERS.get(id);
    }

    public static ConnectServiceListener getListener(int id) {
        return get(id);
    }

    public static synchronized void remove(int id) {
        LISTENERS.remove(id);
    }
}
