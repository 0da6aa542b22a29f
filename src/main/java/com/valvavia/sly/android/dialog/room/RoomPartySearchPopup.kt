/*
 * Shows a centered room-search dialog whose size scales with ViewUtils.minSize. Its width is
 * 297/360 of that size and its height keeps a 297:221 ratio. Pressing OK checks that the input is
 * not empty before passing the click to mClickFastListener. The close and cancel icons hand their
 * clicks to the popup itself, and the soft keyboard is hidden before the dialog is dismissed.
 */
package com.valvavia.sly.android.dialog.room

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.ViewUtils
import com.lxj.xpopup.XPopup
import kotlin.math.roundToInt

class RoomPartySearchPopup(val hostActivity: Activity) :
    BaseCenterPopupView(hostActivity) {

    /**
     * An empty input, or a missing field that gives null, shows a tip and stops the click before
     * it reaches the listener.
     */
    private fun onSearchClick(view: View) {
        if (TextUtils.isEmpty(getInput())) {
            ToastHelper.showUnusualTip("请输入房间ID")
            return
        }
        mClickFastListener?.onClick(view)
    }

    override fun beforeDismiss() {
        super.beforeDismiss()
        Log.i("RoomPartySearch", "beforeDismiss ${getInput()}")
        // Hides the keyboard before dismissal, so it does not stay open after the dialog is gone.
        KeyboardUtils.hideSoftInput(hostWindow)
    }

    fun showNow(callback: XPopupCallback? = null) = apply {
        XPopup.Builder(hostActivity)
            .setPopupCallback(callback)
            .asCustom(this)
            .show()
    }

    override fun getMaxWidth(): Int {
        return getPopupWidth()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_room_party_search
    }

    override fun getPopupHeight(): Int {
        // The height keeps a 297:221 ratio to the width. For example, a width of 891 gives 891 ×
        // 221 / 297 = 663.
        return getPopupWidth().times(221f).div(297f).roundToInt()
    }

    override fun getPopupWidth(): Int {
        // For example, minSize 1080 gives 1080 / 360 × 297 = 891.
        return ViewUtils.minSize.div(360f).times(297f).roundToInt()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ic_popup_room_party_search_close)?.let { iv ->
            ViewUtils.setSizeByRatio(iv, 47.0f / 360, ViewUtils.minSize, 1.0f)
            // The close and cancel icons use the popup's own click handler, not onSearchClick.
            iv.setOnClickListener(this)
        }
        findViewById<ImageView>(R.id.ic_popup_room_party_search_cancel)?.setOnClickListener(
            this
        )

        findViewById<ImageView>(R.id.ic_popup_room_party_search_ok)?.setOnClickListener {
            onSearchClick(it)
        }

    }

    fun getInput(): String? {
        // Returns null when the EditText is not found.
        return findViewById<EditText>(R.id.bg_party_game_search_color)?.text?.toString()
    }
}
