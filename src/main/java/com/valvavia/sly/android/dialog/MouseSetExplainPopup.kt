/*
 * Shows an explanation popup that plays the resource given as webpResId in a Fresco view, and
 * closes only when its OK text is tapped.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.AnimUtil

import com.lxj.xpopup.XPopup

class MouseSetExplainPopup(context: Context, private val webpResId: Int) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val img = findViewById<SimpleDraweeView>(R.id.explain_img)
        AnimUtil.playFromResource(img, webpResId)
        findViewById<TextView>(R.id.ok_tv).setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_mouse_set_explain
    }

    /**
     * Height and width are capped by shared dimension resources, so the popup never grows past
     * them.
     */
    override fun getMaxHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.popup_my_key_list_height)
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.game_popup_width)
    }

    /**
     * Back press and outside taps are disabled, leaving the OK text as the only way to close the
     * popup.
     */
    fun showPopup() {
        XPopup.Builder(context)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }
}
