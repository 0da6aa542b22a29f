/*
 * Abstract click-listener base that holds its host activity only through a weak reference.
 */
package com.valvavia.sly.android.view.floatview

import android.view.View
import com.valvavia.sly.android.activity.SlyActivity
import java.lang.ref.WeakReference

/**
 * Subclasses implement onClick, and mHostActivity.get() returns null once the activity is
 * collected.
 */
abstract class ActivityRefClickListener(val mHostActivity: WeakReference<SlyActivity>) : View.OnClickListener
