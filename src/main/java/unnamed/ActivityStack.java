package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities of the process in the order they were created; the top is the last one still alive.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final List<Activity> STACK = new ArrayList<>();
    private static boolean registered;

    private ActivityStack() {
    }

    public static void register(Application application) {
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(new ActivityStack());
        }
    }

    public static Activity getTopActivity() {
        return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        STACK.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        STACK.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
