package com.angcyo.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The scroll layer of the behaviors between [BaseDependsBehavior] and [BaseGestureBehavior] (no member of its own is called). */
abstract class BaseScrollBehavior<T : View>(
    context: Context? = null,
    attributeSet: AttributeSet? = null
) : BaseDependsBehavior<T>(context, attributeSet)
