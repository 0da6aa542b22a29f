/*
 * Centered dialog with a close icon and a contact button; either one passes the tapped view to
 * onClickListener and then dismisses the dialog.
 */
package com.valvavia.sly.android.dialog

import android.content.Context
import android.view.View
import app.listener.ClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupGameExitHelpBinding

class GameExitHelpPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var binding: PopupGameExitHelpBinding? = null
    var onClickListener: ClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_game_exit_help
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupGameExitHelpBinding.bind(popupImplView)
        binding?.ivClose?.setOnClickListener(this)
        binding?.btnContact?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        onClickListener?.onClick(v)
        dismiss()
    }

    /**
     * Back presses and touches outside don't close it, so the user leaves through the two buttons,
     * and the popup is destroyed once dismissed.
     */
    fun showPopup() {
        val popup = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .asCustom(this)
        popup.show()
    }
}
