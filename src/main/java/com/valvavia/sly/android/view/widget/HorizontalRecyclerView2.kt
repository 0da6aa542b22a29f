package com.valvavia.sly.android.view.widget

import android.content.Context
import android.util.AttributeSet
import com.valvavia.sly.android.view.HorizontalRecyclerView

/**
 * The horizontal list of the home page cards; it keeps sideways drags as HorizontalRecyclerView.
 */
class HorizontalRecyclerView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalRecyclerView(context, attrs, defStyleAttr)
