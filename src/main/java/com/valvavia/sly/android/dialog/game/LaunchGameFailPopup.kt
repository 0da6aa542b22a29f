/*
 * Shows a centred popup when a game fails to launch. It can only be closed through its cancel, ok
 * or ccs buttons, and any of these first calls onClickListener with the clicked view, then
 * dismisses the popup, which is destroyed on dismiss.
 */
package com.valvavia.sly.android.dialog.game

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupLaunchGameFailBinding
import com.lxj.xpopup.XPopup
import app.listener.ClickListener
import com.lxj.xpopup.interfaces.XPopupCallback

class LaunchGameFailPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var binding: PopupLaunchGameFailBinding? = null

    var onClickListener: ClickListener? = null

    fun showWithCallback(callback: XPopupCallback? = null) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .setPopupCallback(callback)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .asCustom(this)
            .show()
    }

    /**
     * This only works after onCreate has bound the layout; before that, binding is null and the
     * call does nothing. A value of zero or less hides the explanation text.
     */
    fun setCompensationMinutes(minutes: Long) {
        binding?.run {
            explainTv?.isVisible = minutes > 0
            explainTv?.text = "给您带来不便，已为您补偿" + minutes + "分钟内此游戏速进权益"
        }
    }

    /**
     * All three buttons share this handler, so the listener tells them apart by v.
     */
    override fun onClick(v: View?) {
        onClickListener?.onClick(v)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupLaunchGameFailBinding.bind(popupImplView)

        binding?.cancelTv?.setOnClickListener(this)
        binding?.okTv?.setOnClickListener(this)
        binding?.ccsTv?.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_launch_game_fail
    }

}
