// Stand-in for utilcode's ActivityUtils: keeps the live activities
// through ActivityLifecycleCallbacks registered when Utils is given the application (or on first use).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ActivityUtils {
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    /** The application the callbacks are registered on (a new one, as under a new test, starts with no activities). */
    private static Application registered;

    static synchronized void ensure() {
        if (registered == Utils.getApp()) return;
        registered = Utils.getApp();
        synchronized (ACTIVITIES) { ACTIVITIES.clear(); }
        registered.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { toTop(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { toTop(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { synchronized (ACTIVITIES) { ACTIVITIES.remove(a); } }
        });
    }

    private static void toTop(Activity a) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(a);
            ACTIVITIES.addLast(a);
        }
    }

    public static List<Activity> getActivityList() {
        ensure();
        synchronized (ACTIVITIES) {
            return new ArrayList<>(ACTIVITIES);
        }
    }

    public static Activity getTopActivity() {
        ensure();
        synchronized (ACTIVITIES) {
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity a = ACTIVITIES.get(i);
                if (!a.isFinishing() && !a.isDestroyed()) return a;
            }
        }
        return null;
    }

    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity a : getActivityList()) {
            if (a.getClass().equals(clz) && !a.isFinishing()) return true;
        }
        return false;
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity a : getActivityList()) {
            if (a.getClass().equals(clz)) a.finish();
        }
    }

    public static void finishAllActivities() {
        for (Activity a : getActivityList()) a.finish();
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Context context = getTopActivity();
        Intent intent = new Intent(context == null ? Utils.getApp() : context, clz);
        if (context == null) {
            context = Utils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
