/*
 * Shows a multi-page novice guide. Layouts are queued with addLayout, then show lays a black_80
 * overlay over the window's decor view and opens one NoviceGuidePopup per layout, in order. Each
 * dismissal advances the inner listener's index to the next page. After the last page the overlay
 * is removed and the finish listener runs. Without needShow or forceShow, nothing is shown and the
 * finish listener runs at once.
 */
package com.valvavia.sly.android.common

import app.listener.OnDismissListener
import app.listener.OnFinishListener
import android.app.Activity
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.NoviceGuidePopup

class NoviceGuideBuilder(private val context: Activity) {
    private val layoutIds: MutableList<Int> = ArrayList()
    private var forceShow = false
    private var finishListener: OnFinishListener? = null

    fun setFinishListener(finishListener: OnFinishListener): NoviceGuideBuilder {
        this.finishListener = finishListener
        return this
    }

    fun addLayout(@LayoutRes layoutId: Int): NoviceGuideBuilder {
        layoutIds.add(layoutId)
        return this
    }

    fun setForceShow(forceShow: Boolean): NoviceGuideBuilder {
        this.forceShow = forceShow
        return this
    }

    fun show(needShow: Boolean) {
        if (forceShow || needShow) {
            // With zero layouts this throws instead of showing an empty overlay.
            if (layoutIds.size < 1) {
                throw RuntimeException("It takes at least one page to display the novice guide")
            }
            val decorView = context.window.decorView as FrameLayout
            val v = FrameLayout(context)
            v.setBackgroundColor(context.resources.getColor(R.color.black_80))
            decorView.addView(v, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            val listen: NoviceGuideDismissListener = NoviceGuideDismissListener(decorView, v)
            val popup = NoviceGuidePopup(context, layoutIds[listen.index], listen)
            popup.showPopup()
        } else {
            if (finishListener != null) {
                finishListener!!.onFinish()
            }
        }
    }

    private inner class NoviceGuideDismissListener(private val t: FrameLayout, private val v: FrameLayout) : OnDismissListener {
        var index = 0
        override fun onDismiss() {
            // With three layouts, dismissals move index to 1 and 2, opening pages two and three.
            // The third dismissal makes index 3, which is not below the size, so the guide ends.
            index++
            if (layoutIds.size > index) {
                val popup = NoviceGuidePopup(context, layoutIds[index], this)
                popup.showPopup()
            } else {
                t.removeView(v)
                if (finishListener != null) {
                    finishListener!!.onFinish()
                }
            }
        }

    }
}
