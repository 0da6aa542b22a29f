package com.valvavia.sly.android.thirdgame.view.basemic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.valvavia.sly.android.thirdgame.bean.BaseMicBean

/** One seat of a game room's mic row: shows its BaseMicBean and the user's dress animation. */
abstract class BaseMicItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    open fun findCachedView(resId: Int): View? = findViewById(resId)

    open fun clearViews() {}

    abstract fun bindItem(position: Int, bean: BaseMicBean)

    open fun showDress(dressId: Int?, url: String?) {}

    open fun hideDress() {}
}
