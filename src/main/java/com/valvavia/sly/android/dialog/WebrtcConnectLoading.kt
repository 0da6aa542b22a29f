/*
 * Centered loading view with no buttons that ignores back presses and outside taps. The code that
 * shows it must call dismiss itself.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup

class WebrtcConnectLoading(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.loading_webrtc_connect
    }

    fun showPopup(){
        val builder = XPopup.Builder(context) .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
        builder.dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isViewMode(true)
            .asCustom(this)
            .show()
    }
}
