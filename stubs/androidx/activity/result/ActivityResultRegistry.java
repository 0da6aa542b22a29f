// Stand-in for androidx.activity.result.ActivityResultRegistry: each launcher gets a request code; the result that
// comes back to any activity under that code is parsed by the contract and handed to the callback.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ActivityResultRegistry {
    private static int nextCode = 0x7100;
    private final Supplier<Activity> host;
    private static final Map<Integer, Entry<?>> entries = new HashMap<>();

    private static final class Entry<O> {
        final ActivityResultContract<?, O> contract;
        final ActivityResultCallback<O> callback;

        Entry(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }

    public ActivityResultRegistry(Activity activity) {
        this(() -> activity);
    }

    public ActivityResultRegistry(Supplier<Activity> host) {
        this.host = host;
    }

    public <I, O> ActivityResultLauncher<I> register(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        final int code = nextCode++;
        entries.put(code, new Entry<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, ActivityOptionsCompat options) {
                Activity activity = host.get();
                activity.startActivityForResult(contract.createIntent(activity, input), code,
                        options == null ? null : options.toBundle());
            }

            @Override
            public void unregister() {
                entries.remove(code);
            }
        };
    }

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Entry<?> e = entries.get(requestCode);
        if (e == null) return false;
        e.deliver(resultCode, data);
        return true;
    }
}
