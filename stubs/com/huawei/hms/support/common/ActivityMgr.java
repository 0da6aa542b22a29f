// Stand-in for Huawei HMS push: no push service is reached on this device.
package com.huawei.hms.support.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Keeps the current foreground activity, as the HMS one does for its resolution screens. */
public enum ActivityMgr implements Application.ActivityLifecycleCallbacks {
    INST;

    private WeakReference<Activity> current;

    public void init(Application app) {
        app.unregisterActivityLifecycleCallbacks(this);
        app.registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { current = new WeakReference<>(a); }

    @Override public void onActivityStarted(Activity a) { }

    @Override public void onActivityResumed(Activity a) { current = new WeakReference<>(a); }

    @Override public void onActivityPaused(Activity a) { }

    @Override public void onActivityStopped(Activity a) { }

    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }

    @Override public void onActivityDestroyed(Activity a) { }
}
