/*
 * Shows a small popup anchored to another view that offers copy and delete actions. The
 * constructor flags can hide either one, and a tap on a visible action goes to clickListener
 * before the popup closes.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import app.listener.ClickListener
import com.lxj.xpopup.core.AttachPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupAttachMessageListActionBinding

class MessageListActionPopup(
    context: Context,
    val showCopy: Boolean = true,
    val showDelete: Boolean = true
) : AttachPopupView(context), View.OnClickListener {
    var clickListener: ClickListener? = null
    /**
     * This is bound to popupImplView in onCreate and is null until then, so every access goes
     * through safe calls.
     */
    var binding: PopupAttachMessageListActionBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = PopupAttachMessageListActionBinding.bind(popupImplView)
        if (!showCopy) {
            binding?.tvMessageCopy?.visibility = View.GONE
        }
        if (!showDelete) {
            binding?.tvMessageDelete?.visibility = View.GONE
        }
        // Listeners are set even on hidden actions, but a GONE view cannot be tapped, so only
        // visible actions reach onClick.
        binding?.tvMessageCopy?.setOnClickListener(this)
        binding?.tvMessageDelete?.setOnClickListener(this)
    }

    fun setOnMyClickListener(l: ClickListener) {
        clickListener = l
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_attach_message_list_action
    }

    override fun onClick(p0: View?) {
        clickListener?.onClick(p0)
        dismiss()
    }
}
