/*
 * Shows a centered popup where the user types a room ID. OK is refused with a tip while the field
 * is empty; otherwise it fires mClickFastListener and closes the popup. The soft keyboard is
 * hidden both before and after dismissal. The width is scaled from ViewUtils.minSize.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.blankj.utilcode.util.KeyboardUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.util.ViewUtils
import app.common.tools.util.DensityUtils
import com.lxj.xpopup.XPopup

class SearchPartyRoomPopup(val hostActivity: Activity) : BaseCenterPopupView(hostActivity) {

    /**
     * Hides the keyboard through the host window before the dismiss animation starts.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        KeyboardUtils.hideSoftInput(hostWindow)
    }

    fun showPopup(callback: SimpleCallback? = null):SearchPartyRoomPopup {
        XPopup.PopupBuilder(hostActivity)
            .setPopupCallback(callback)
            .asCustom(this)
            .show()
        // Returns the popup so callers can chain calls or keep a reference.
        return this
    }

    override fun onCreate() {
        super.onCreate()
        //取消
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener(this)

        //搜房间
        findViewById<EditText>(R.id.et_search_content).requestFocus()
        findViewById<TextView>(R.id.ok_tv).setOnClickListener{
            // isEmpty catches both null and an empty string, but whitespace-only input passes.
            if(TextUtils.isEmpty(input)){
                ToastHelper.showUnusualTip("请输入房间ID")
                return@setOnClickListener
            }
            // mClickFastListener comes from the base class and receives the OK view; it can read
            // input before dismiss runs.
            mClickFastListener?.onClick(it)
            dismiss()
        }
    }
    override fun onDismiss() {
        // Hides the keyboard again, this time through the popup's own view, after it is gone.
        KeyboardUtils.hideSoftInput(this)
        super.onDismiss()
    }

    /**
     * Read fresh from the EditText on every access; null if the view cannot be found.
     */
    val input: String?
        get() = findViewById<EditText>(R.id.et_search_content)?.text?.toString()

    override fun getMaxWidth(): Int {
        // Max width equals the popup width, which fixes the width.
        return popupWidth
    }

    override fun getPopupWidth(): Int {
        // Scales 320 of every 360 units of minSize: for example, a minSize of 720 gives 720 / 360
        // × 320 = 640.
        return DensityUtils.roundToInt(ViewUtils.minSize / 360f * 320f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_search_party_room
    }
}
