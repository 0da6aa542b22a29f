/*
 * Shows a centred form with account and password fields and close, cancel and ok buttons. Any of
 * the three buttons passes the clicked view to an optional listener and then dismisses the popup.
 * Callers read the typed values through getAccountName and getAccountPassword.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.lxj.xpopup.XPopup

class AddAccountPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var onMyClickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_add_account
    }

    override fun getMaxWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.select_account_popup_width)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.close_img).setOnClickListener(this)
        findViewById<TextView>(R.id.cancel_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.ok_tv).setOnClickListener(this)
    }

    /**
     * The listener runs before dismiss, for ok as well as cancel and close. To know which button
     * was pressed, it must check v's id.
     */
    override fun onClick(v: View?) {
        onMyClickListener?.onClick(v)
        dismiss()
    }

    fun setOnMyClickListener(onClickListener: ClickListener) {
        onMyClickListener = onClickListener
    }


    /**
     * The popup doesn't request focus, shows no status or navigation bar, and ignores outside
     * touches and back presses. It closes only through its buttons.
     */
    fun showPopup() {
        XPopup.Builder(context)
                .isRequestFocus(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(this)
                .show()
    }

    /**
     * Returns the field text untrimmed, or an empty string when nothing was typed.
     */
    fun getAccountName(): String {
        return findViewById<EditText>(R.id.account_edit).text.toString()
    }

    fun getAccountPassword(): String {
        return findViewById<EditText>(R.id.password_edit).text.toString()
    }
}
