/*
 * Shows a centered menu of four tappable views: modify, restart, a text link and a close icon.
 * Every tap is passed to clickListener and then closes the popup.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.R.id as ViewIds

class ModifyPopup(context: Context, val needRestart: Boolean = true) : CenterPopupView(context),
    View.OnClickListener {
    var clickListener: ClickListener? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<FrameLayout>(ViewIds.modify_fl).setOnClickListener(this)
        // Inside run, this is the FrameLayout, so the popup must be named as this@ModifyPopup to
        // act as the click handler.
        findViewById<FrameLayout>(ViewIds.restart_fl).run {
            // When needRestart is false, GONE removes the restart entry from the layout; its
            // listener is still set, but it cannot be tapped.
            visibility = if (needRestart) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnClickListener(this@ModifyPopup)
        }
        findViewById<TextView>(ViewIds.cs_tv).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.close_img).setOnClickListener(this)
    }

    fun setOnMyClickListener(l: ClickListener) {
        clickListener = l

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_modify
    }

    override fun getMaxWidth(): Int = resources.getDimensionPixelSize(R.dimen.game_popup_width)

    override fun onClick(p0: View?) {
        clickListener?.onClick(p0)
        dismiss()
    }


}
