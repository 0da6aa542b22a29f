/*
 * Shows a "time is up" popup with cancel and confirm buttons. Neither the back key nor an outside
 * touch dismisses it. It is destroyed on dismiss, but its own click handler does not dismiss it.
 */
package com.valvavia.sly.android.dialog.game

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.databinding.PopupTimeIsUpBinding
import com.lxj.xpopup.XPopup
import app.listener.ClickListener

/**
 * 时间到
 */
class TimeIsUpPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var binding: PopupTimeIsUpBinding? = null

    var onClickListener: ClickListener? = null

    /**富文本处理*/
    var applySpan: ((TextView?) -> Unit)? = null

    override fun onCreate() {
        super.onCreate()

        binding = PopupTimeIsUpBinding.bind(popupImplView)
        binding?.cancelBtn?.setOnClickListener(this)
        binding?.confirmBtn?.setOnClickListener(this)

        applySpan?.invoke(binding?.contentTv)
    }

    fun showPopup() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_time_is_up
    }

    /**
     * The popup stays open after a click, so the listener is responsible for dismissing it.
     */
    override fun onClick(v: View?) {
        onClickListener?.onClick(v)
    }

}
