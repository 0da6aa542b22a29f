/*
 * Shows a two-button confirm dialog built from CommonPopupV2 and sends its button clicks to
 * optional callbacks. The click listener matches the clicked view's id against the cancel and ok
 * buttons. Any other id, or a null view, does nothing.
 */
package com.valvavia.sly.android.extend

import android.content.Context
import android.view.View
import app.listener.ClickListener
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.lxj.xpopup.XPopup

fun Context.showConfirmDialog(
    title: String,
    message: String,
    cancelText: String = "取消",
    okText: String = "确定",
    onClickCancel: (() -> Unit)? = null,
    onClickOk: (() -> Unit)? = null,
) {
    val dialog = CommonPopupV2(this, title, message, cancelText, okText)
    dialog.setClickListener(object : ClickListener {
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.btn_cancel -> {
                    onClickCancel?.invoke()
                }
                R.id.btn_ok -> {
                    onClickOk?.invoke()
                }
            }
        }
    })
    // Touching outside the dialog and pressing back are both turned off, so only the dialog's
    // buttons can react.
    XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(
        dialog
    ).show()
}
