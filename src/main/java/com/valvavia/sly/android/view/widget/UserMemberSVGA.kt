/*
 * Shows a member badge whose look is chosen by setImageLevel. Levels 2 and 22 play an animated
 * resource through AnimUtil. Every other level clears the controller and picks an entry from a
 * level-list drawable. The view is resized for each level, and setController is filtered by the
 * stored level.
 */
package com.valvavia.sly.android.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.blankj.utilcode.util.SizeUtils
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.AnimUtil

class UserMemberSVGA @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs) {

    val SIZE_14 by lazy {
        SizeUtils.dp2px(14f)
    }
    val SIZE_16 by lazy {
        SizeUtils.dp2px(16f)
    }
    val SIZE_28 by lazy {
        SizeUtils.dp2px(28f)
    }

    /**
     * Stays -1 until setImageLevel runs, so every controller is ignored before then.
     */
    private var memberLevel: Int = -1

    private fun resizeLayout(width: Int, height: Int) {
        // Without layout params nothing is resized; params are reassigned only when they change,
        // since assigning them requests a new layout.
        val lp = layoutParams ?: return
        if (lp.width != width || lp.height != height) {
            lp.width = width
            lp.height = height
            layoutParams = lp
        }
    }

    override fun setController(draweeController: DraweeController?) {
        // only the animated levels accept a controller
        when (memberLevel) {
            2, 22 -> {
                super.setController(draweeController)
            }
        }
    }

    @SuppressLint("ResourceType")
    override fun setImageLevel(level: Int) {
        // Levels 11 and 22 get a 28x16 dp badge and all others 16x16 dp; for example, 22 is wide
        // and animated, while 11 is wide and static.
        val isSilver = level == 11 || level == 22
        // Stored before the branches so that the setController filter already sees the new level.
        memberLevel = level
        //svip与vip尺寸比例
        resizeLayout(if (isSilver) SIZE_28 else SIZE_16, SIZE_16)
        when (level) {
            2 -> {
                AnimUtil.playFromResource(this, R.drawable.icon_senior_member_webp)
            }
            22 -> {
                AnimUtil.playFromResource(this, R.drawable.icon_senior_member_year_webp)
            }
            else -> {
                AnimUtil.releaseController(this)
                // Calls the parent directly, because the override would drop a null controller for
                // a static level.
                super.setController(null)
                setImageResource(R.drawable.member_level_list)
                super.setImageLevel(level)
            }
        }
    }
}
