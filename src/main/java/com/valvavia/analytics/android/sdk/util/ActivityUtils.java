package com.valvavia.analytics.android.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity that was resumed last.
 */
public class ActivityUtils {
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (resumed.get() == activity) {
                    resumed.clear();
                }
            }
        });
    }

    public static Activity getCurrentResumeActivity() {
        return resumed.get();
    }

    private ActivityUtils() {
    }
}
