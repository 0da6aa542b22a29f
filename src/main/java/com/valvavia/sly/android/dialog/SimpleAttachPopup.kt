/*
 * Positioned tip popup that shows des next to an arrow. The constructor sets the arrow and text
 * start margins, the vertical offset and optional width limits. onCreate applies these to the
 * layout's views, and showWithBundle displays the popup without blur or shadow.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup

class SimpleAttachPopup(
    private val hostActivity: Activity,
    private val des: CharSequence,
    private val arrowStart: Int = 0,
    private val arrowTop: Int = 0,
    private val minW: Int = -1,
    private val maxW: Int = -1,
    private val desStart: Int = 0,
) : BasePositionPopupView(hostActivity) {

    override fun onCreate() {
        super.onCreate()
        val desView : TextView? = findViewById(R.id.attach_des)
        desView?.let {
            // A non-positive minW, such as the default -1, leaves the layout's minimum width as it
            // is.
            if (minW > 0){
                desView.minimumWidth = minW
            }
            it.text = des
            (it.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.marginStart = desStart
                // Reassigning the params makes the view lay out again with the new margin. Margins
                // only change when the parent supplies FrameLayout params.
                it.layoutParams = params
            }
        }
        val arrow : ImageView? = findViewById(R.id.attach_arrow)
        arrow?.let {
            (it.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                params.marginStart = arrowStart
                it.layoutParams = params
            }
        }
    }
    override fun getMaxWidth(): Int {
        // A maxW of -1 or 0 falls back to the base class limit, while 300 caps the width at 300
        // px.
        return if (maxW <= 0){
            super.getMaxWidth()
        }else{
            maxW
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_simple_attach
    }

    fun showWithBundle(bundle: Bundle? = null){
        // needLightSB defaults to true when the bundle is null or lacks the key. arrowTop becomes
        // the vertical offset.
        XPopup.Builder(hostActivity)
            .hasBlurBg(false)
           .isLightStatusBar( bundle?.getBoolean("needLightSB",true) ?: true)
           .hasShadowBg(false)
            .offsetY(arrowTop)
           .asCustom(this)
            .show()
    }
}
