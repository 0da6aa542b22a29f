/*
 * Keeps a process-wide list of weak references to activities, so screens can be looked up,
 * finished or removed by class simple name without the list keeping them alive. Callers register
 * with addActivity and unregister with removeActivityRef or removeActivityByName. The name lookups
 * compare each live entry's simple name ignoring case and skip references whose activity has been
 * collected. The most recently added entry is taken as the current screen, so the order of
 * addActivity calls matters.
 */
package com.valvavia.sly.android.common

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import java.lang.ref.WeakReference

/**
 * desc   activity收集类
 */
object ActivityCollector {
     const val TAG = "ActivityCollector"

    /**
     * activity list
     */
    private val activities: MutableList<WeakReference<Activity>?> = ArrayList()

    /**
     * 结束所有activity
     */
    fun finishAllActivities() {
        if (activities.isNotEmpty()) {
            for (ref in activities) {
                // Entries may be null or cleared by the garbage collector; both are skipped here
                // but still dropped by the clear below.
                val activity = ref?.get()
                if (activity != null) {
                    // Activities that are already finishing are not finished a second time.
                    if (!activity.isFinishing) {
                        activity.finish()
                    }
                }
            }
            // Skipped entries are emptied out too, so activityCount is 0 afterwards.
            activities.clear()
        }
    }

    /**
     * 结束activity
     * @param className activity名称
     */
    fun finishActivity(className: String) {
        LogUtils.d("ActivityCollector -> $className")
        if (activities.isNotEmpty()) {
            for (ref in activities) {
                val activity = ref?.get() ?: continue
                LogUtils.d("ActivityCollector -> current activity:" + activity.javaClass.simpleName)
                // For example, "mainactivity" matches MainActivity. Only the first match is
                // finished, and unlike finishAllActivities this does not check isFinishing.
                if (activity.javaClass.simpleName.equals(className, ignoreCase = true)) {
                    activity.finish()
                    // Removing from the list while the for loop iterates works only because the
                    // break right after stops the iterator; continuing the loop would throw
                    // ConcurrentModificationException.
                    activities.remove(ref)
                    break
                }
            }
        }
    }

    /**
     * 判断该activity是否存在
     * @param className activity名称
     * @return true，存在，false沒存在
     */
    fun isActivityExist(className: String): Boolean {
        LogUtils.d("ActivityCollector -> enter,classNameIn：$className")
        if (activities.isNotEmpty()) {
            for (ref in activities) {
                val activity = ref?.get()
                if (activity != null) {
                    if (activity.javaClass.simpleName.equals(className, ignoreCase = true)) {
                        LogUtils.d("ActivityCollector -> isActivityExist is true")
                        return true
                    }
                }
            }
        }
        LogUtils.d("ActivityCollector -> isActivityExist is false")
        return false
    }

    /**
     * 判断该activity是否是当前显示的activity
     * @param className activity名称
     * @return true，是，false不是
     */
    fun isCurrentActivity(className: String): Boolean {
        LogUtils.d("ActivityCollector -> enter,classNameIn：$className")
        if (activities.isNotEmpty()) {
            LogUtils.d("ActivityCollector -> activityList.size：" + activities.size)
            // The last added entry stands for the visible screen. If its activity was collected,
            // the result is false even when an earlier entry matches the name.
            val ref = activities[activities.size - 1]
            val activity = ref?.get()
            if (activity == null) {
                LogUtils.d("ActivityCollector -> activity：is null")
            }
            LogUtils.d("ActivityCollector -> activity：" + activity?.javaClass?.simpleName)
            if (activity != null) {
                if (activity.javaClass.simpleName.equals(className, ignoreCase = true)) {
                    LogUtils.d("ActivityCollector -> isCurrentActivity is true")
                    return true
                }
            }
        }
        LogUtils.d("ActivityCollector -> isCurrentActivity is false")
        return false
    }

    /**
     * desc   移除activity
     * @param className activity名称
     */
    fun removeActivityByName(className: String) {
        LogUtils.d("ActivityCollector -> removeActivity: $className  enter")
        if (activities.isNotEmpty()) {
            for (ref in activities) {
                val activity = ref?.get()
                if (activity != null) {
                    if (activity.javaClass.simpleName.equals(className, ignoreCase = true)) {
                        LogUtils.d("ActivityCollector -> remove activity:" + activity.javaClass.simpleName)
                        // Only the list entry is dropped and the activity is not finished. The
                        // break is needed for the same iteration reason as in finishActivity.
                        activities.remove(ref)
                        break
                    }
                }
            }
        }
    }

    /**
     * desc   添加activity
     * @param ref 弱引用对象
     */
    fun addActivity(ref: WeakReference<Activity>?) {
        // Null references and duplicates are accepted and count toward activityCount.
        activities.add(ref)
    }

    /**
     * desc   移除activity
     * @param ref 弱引用对象
     */
    fun removeActivityRef(ref: WeakReference<Activity>?) {
        // WeakReference does not override equals, so this removes only the very reference object
        // that was added; a new WeakReference to the same activity matches nothing.
        activities.remove(ref)
    }

    /**
     * desc   当前页面数量
     */
    val activityCount: Int
        get() = activities.size
}
