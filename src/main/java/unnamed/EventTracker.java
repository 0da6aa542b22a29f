package unnamed;

import android.util.Log;

/** Logs an event of the share and visibility paths. */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(Object event) {
        Log.d("EventTracker", String.valueOf(event));
    }
}
