/*
 * Serves as a refresh footer whose whole content is inflated from loading_footer_with_text into
 * itself. It adds no drawing or animation of its own, and withSpinnerStyle sets the spinner style
 * and returns the footer for chaining.
 */
package com.valvavia.sly.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.valvavia.sly.android.R
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

@Suppress("unused")
class BallPulseFooterWithText @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshFooter {
    init {
        LayoutInflater.from(context).inflate(R.layout.loading_footer_with_text, this, true)
    }

    fun withSpinnerStyle(style: SpinnerStyle): BallPulseFooterWithText {
        mSpinnerStyle = style
        return this
    }
}
