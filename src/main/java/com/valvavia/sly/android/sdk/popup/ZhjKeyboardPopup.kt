package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.widget.LinearLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.view.AddZhjView

/**
 * Builds a combination key from keyboard and mouse keys: the picked keys line up in [addZhjView];
 * save hands them on (saveZhj), close drops the edit (onClose).
 */
class ZhjKeyboardPopup(context: Context) : BottomPopupView(context) {

    interface OnKeyClickListener {
        fun onClickMouse(keyType: Int)
        fun onClose()
        fun onKey(primaryCode: Int)
        fun onShow()
        fun onDismiss()
        fun saveZhj()
    }

    val addZhjView = AddZhjView(context)
    private var onKeyClickListener: OnKeyClickListener? = null

    fun setOnKeyClickListener(listener: OnKeyClickListener) {
        onKeyClickListener = listener
    }

    fun showPopup() {
        XPopup.Builder(context).asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()
        contentContainer.addView(KeyboardPopup.keyboardRows(context, { onKeyClickListener?.onKey(it) }) { root ->
            val top = LinearLayout(context)
            top.addView(KeyboardPopup.cell(context, "关闭").apply { setOnClickListener { onKeyClickListener?.onClose(); dismiss() } })
            top.addView(addZhjView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            top.addView(KeyboardPopup.cell(context, "保存").apply { setOnClickListener { onKeyClickListener?.saveZhj() } })
            root.addView(top, 0)
            val mouse = LinearLayout(context)
            for (type in 200..204) {
                mouse.addView(KeyboardPopup.cell(context, AppUtils.getTypeText(type)).apply {
                    setOnClickListener { onKeyClickListener?.onClickMouse(type) }
                })
            }
            root.addView(mouse)
        })
    }

    override fun onShow() {
        super.onShow()
        onKeyClickListener?.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        onKeyClickListener?.onDismiss()
    }
}
