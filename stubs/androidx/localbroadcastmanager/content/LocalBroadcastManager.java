// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager: broadcasts within the process; receivers
// whose filters match get the intent on the main thread.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object[]> receivers = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        appContext = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LocalBroadcastManager.class) {
            if (instance == null) instance = new LocalBroadcastManager(context.getApplicationContext());
            return instance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            receivers.add(new Object[]{receiver, filter});
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            receivers.removeIf(r -> r[0] == receiver);
        }
    }

    private List<BroadcastReceiver> matching(Intent intent) {
        List<BroadcastReceiver> out = new ArrayList<>();
        synchronized (receivers) {
            for (Object[] r : receivers) {
                IntentFilter f = (IntentFilter) r[1];
                if (f.match(intent.getAction(), intent.resolveTypeIfNeeded(appContext.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                    out.add((BroadcastReceiver) r[0]);
                }
            }
        }
        return out;
    }

    public boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> targets = matching(intent);
        if (targets.isEmpty()) return false;
        handler.post(() -> {
            for (BroadcastReceiver r : targets) r.onReceive(appContext, intent);
        });
        return true;
    }
}
