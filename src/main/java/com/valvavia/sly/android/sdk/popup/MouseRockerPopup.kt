package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.util.AppUtils

/**
 * Picks a mouse or rocker key to add (mr_item_01-07: direction keys, rocker, left, right and
 * middle button, wheel up and down); keyboard_tv switches to the keyboard, shown when the popup
 * was opened from there ([fromKeyboard]) or first.
 */
class MouseRockerPopup(context: Context, private val fromKeyboard: Boolean = false) : BottomPopupView(context) {

    private var onMyClickListener: OnMyClickListener? = null

    fun setOnMyClickListener(listener: OnMyClickListener) {
        onMyClickListener = listener
    }

    fun showPopup() {
        XPopup.Builder(context).asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()
        val row = LinearLayout(context).apply { setBackgroundColor(Color.argb(230, 30, 30, 30)) }
        row.addView(item(R.id.keyboard_tv, if (fromKeyboard) "返回键盘" else "键盘"))
        for ((id, type) in ITEMS) row.addView(item(id, AppUtils.getTypeText(type)))
        contentContainer.addView(row)
    }

    private fun item(id: Int, label: String) = TextView(context).apply {
        this.id = id
        text = label
        setTextColor(Color.WHITE)
        setPadding(32, 24, 32, 24)
        setOnClickListener { onMyClickListener?.onClick(it) }
    }

    companion object {
        private val ITEMS = listOf(
            R.id.mr_item_01 to 300, R.id.mr_item_02 to 301, R.id.mr_item_03 to 200, R.id.mr_item_04 to 201,
            R.id.mr_item_05 to 202, R.id.mr_item_06 to 203, R.id.mr_item_07 to 204
        )
    }
}
