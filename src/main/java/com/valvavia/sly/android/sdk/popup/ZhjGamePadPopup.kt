package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.graphics.Color
import android.widget.GridLayout
import android.widget.LinearLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.sdk.util.AppUtils
import com.valvavia.sly.android.sdk.view.AddZhjView

/**
 * Builds a combination key from gamepad buttons (500-511): the picked keys line up in
 * [addZhjView]; save hands them on (saveZhj), close drops the edit (onClose).
 */
class ZhjGamePadPopup(context: Context) : BottomPopupView(context) {

    interface OnZhjGamePadListener {
        fun onClose()
        fun onClickGpKey(keyType: Int)
        fun onShow()
        fun onDismiss()
        fun saveZhj()
    }

    val addZhjView = AddZhjView(context)
    private var listener: OnZhjGamePadListener? = null

    fun setOnZhjGamePadListener(listener: OnZhjGamePadListener) {
        this.listener = listener
    }

    fun showPopup() {
        XPopup.Builder(context).asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.argb(230, 30, 30, 30))
        }
        val top = LinearLayout(context)
        top.addView(KeyboardPopup.cell(context, "关闭").apply { setOnClickListener { listener?.onClose(); dismiss() } })
        top.addView(addZhjView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        top.addView(KeyboardPopup.cell(context, "保存").apply { setOnClickListener { listener?.saveZhj() } })
        root.addView(top)
        val grid = GridLayout(context).apply { columnCount = 6 }
        for (type in 500..511) {
            grid.addView(KeyboardPopup.cell(context, AppUtils.getTypeText(type)).apply {
                setOnClickListener { listener?.onClickGpKey(type) }
            })
        }
        root.addView(grid)
        contentContainer.addView(root)
    }

    override fun onShow() {
        super.onShow()
        listener?.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        listener?.onDismiss()
    }
}
