/*
 * Tracks whether the app is in the foreground by counting started activities through lifecycle
 * callbacks, which means it must be registered on the Application before activities start. A
 * transition happens when the count reaches 1 from the background state or falls to zero or below.
 * Going to the foreground posts a PayQueryEvent and a ForegroundEvent on the default EventBus.
 * Both transitions pass the new state to the message-notification switch.
 */
package com.valvavia.sly.android.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.valvavia.sly.android.bean.NewMessageNotifyBean;
import com.valvavia.sly.android.common.NativePayHelper;
import com.valvavia.sly.android.event.ForegroundEvent;
import com.valvavia.sly.android.event.PayQueryEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过监听Activity的生命周期判断应用前后台状态
 * 用法: 在Application中register
 */
public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    public static AppForegroundMonitor instance = new AppForegroundMonitor();

    public static String TAG = AppForegroundMonitor.class.getSimpleName();

    public boolean inBackground = false;

    public int startedActivityCount = 0;

    public static AppForegroundMonitor getInstance() {
        return instance;
    }

    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(instance);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The counter tolerates activity handoffs. Moving from A to B starts B (count 2) before A
        // stops (count 1), so no transition fires.
        startedActivityCount++;

        if (startedActivityCount == 1) {
            // inBackground starts false, so the very first activity start after launch posts no
            // foreground events.
            if (inBackground) {
                inBackground = false; // went foreground
                Log.i(TAG, "went foreground, activity:" + activity.getClass().getSimpleName());

                sendBannerRemindState(false);

                EventBus.getDefault().post(new PayQueryEvent(NativePayHelper.class));

                EventBus.getDefault().post(new ForegroundEvent());
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;

        // The test uses "<= 0" rather than "== 0" so the background state is still reached if the
        // count drops below zero.
        if (startedActivityCount <= 0) {
            if (inBackground == false) {
                inBackground = true; // went background
                Log.i(TAG, "went background");

                sendBannerRemindState(true);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public boolean isForeground() {
        return !inBackground;
    }

    /**
     * The flag is passed straight through: going to the background enables the message
     * notifications, and returning to the foreground disables them. This only happens for a
     * signed-in user whose stored settings JSON has msgPush and bannerRemind both equal to 1.
     * Parse errors and null beans are swallowed.
     */
    public final void sendBannerRemindState(boolean close){
        try {
            if (AppUtil.INSTANCE.getCurrentUser() != null && !TextUtils.isEmpty(SharedPreferenceUtil.INSTANCE.getNewMessageNotify())){
                NewMessageNotifyBean bean = GsonUtils.fromJson(SharedPreferenceUtil.INSTANCE.getNewMessageNotify(), NewMessageNotifyBean.class);
                if (bean.getMsgPush() == 1 && bean.getBannerRemind() == 1){
                    NimMessageSendUtil.INSTANCE.setNimNotificationEnabled(close);
                }
            }
        } catch (Exception e) {
        }
    }
}
