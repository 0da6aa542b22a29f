package com.valvavia.sly.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The root frame of the list pages (search results, ranks, discussions) that the bindings inflate. */
class FixDragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
