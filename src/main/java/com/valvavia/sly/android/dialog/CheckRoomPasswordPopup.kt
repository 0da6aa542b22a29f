/*
 * Shows a centered popup with a room password field and OK and cancel buttons. Both button clicks
 * are passed, with the clicked view, to the ClickListener given through setOnMyClickListener;
 * until one is set, clicks do nothing. The caller reads the entry through getRoomPassword, which
 * returns it Base64-encoded rather than as typed.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.analytics.android.sdk.util.Base64Coder
import com.valvavia.sly.android.R
import app.listener.ClickListener

class CheckRoomPasswordPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var clickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_check_room_password
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.leave_sort_popup_width)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.ok_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener(this)

        val roomPasswordEt = findViewById<EditText>(R.id.room_password_et)
        // Focuses the password field on creation so typing can begin at once.
        roomPasswordEt.requestFocus()
    }

    override fun onDismiss() {
        // KeyboardUtils.hideSoftInput runs before super.onDismiss so it still acts on this popup while
        // attached.
        KeyboardUtils.hideSoftInput(this)
        super.onDismiss()
    }

    override fun onClick(view: View?) {
        clickListener?.onClick(view)
    }

    /**
     * Reads the field on each call, so the value reflects what is typed at that moment.
     */
    fun getRoomPassword(): String? {
        val roomPasswordEt = findViewById<EditText>(R.id.room_password_et)
        val password = roomPasswordEt?.text.toString()
        return Base64Coder.encodeString(password)
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        this.clickListener = onClickListener
    }
}
