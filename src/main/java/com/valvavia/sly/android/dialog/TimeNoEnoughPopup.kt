/*
 * Full-screen notice shown when there is not enough time left, with close and charge actions
 * forwarded to onClickListener. The content text is styled by the caller-supplied applySpan, which
 * runs once in onCreate after the view binding is made.
 */
package com.valvavia.sly.android.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import app.listener.ClickListener
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupTimeNotEnoughtBinding
import com.lxj.xpopup.XPopup

/**
 * @description 时长不够提示弹窗
 */
@SuppressLint("ViewConstructor")
class TimeNoEnoughPopup(context: Context) : FullScreenPopupView(context), View.OnClickListener {

    var onClickListener: ClickListener? = null
    private var binding: PopupTimeNotEnoughtBinding? = null
    /**
     * Must be assigned before the popup is first created. Setting it later does not restyle a view
     * that already exists.
     */
    var applySpan: ((TextView?) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_time_not_enought
    }

    override fun onCreate() {
        super.onCreate()
        binding = PopupTimeNotEnoughtBinding.bind(popupImplView)
        binding?.let {
            it.imgClose?.setOnClickListener(this)
            it.tvCharge?.setOnClickListener(this)
        }
        applySpan?.invoke(binding?.tvContent)
    }

    /**
     * Does not dismiss the popup, so the listener must close it.
     */
    override fun onClick(v: View?) {
        onClickListener?.onClick(v)
    }

    fun showPopup() {
        val builder = XPopup.Builder(context)
        // Back presses and outside taps are ignored, so only a listener action can end the notice.
        builder.dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .hasShadowBg(false)
            .isViewMode(true)
            .asCustom(this)
            .show()
    }
}
