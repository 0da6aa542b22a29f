/*
 * A positioned popup that shows a game's introduction text and moves its arrow image arrowStart
 * pixels in from the start edge.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.PositionPopupView
import com.valvavia.sly.android.R

class GameIntroductionPopup(context: Context, private val arrowStart: Int, private val introduction: String) : PositionPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_introduction
    }

    override fun getMinimumWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.game_detail_intro_popup_width)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.game_intro_des).text = introduction
        // The margin is set only when the arrow's layout params are FrameLayout ones; with any
        // other parent the safe cast yields null and nothing changes.
        findViewById<ImageView>(R.id.game_intro_img)?.let {
            (it.layoutParams as? FrameLayout.LayoutParams)?.marginStart = arrowStart
        }
    }
}
