package com.valvavia.sly.android.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The touch area of a free-form virtual key (NoRuleView): a frame whose pressed and selected states show through its background. */
class NoRuleFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
