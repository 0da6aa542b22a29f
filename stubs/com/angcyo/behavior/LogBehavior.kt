// Stand-in for angcyo's LogBehavior: the base CoordinatorLayout behavior of the behavior library (its callbacks
// pass through to CoordinatorLayout.Behavior; no logging).
package com.angcyo.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

abstract class LogBehavior<T : View>(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<T>(context, attrs)
