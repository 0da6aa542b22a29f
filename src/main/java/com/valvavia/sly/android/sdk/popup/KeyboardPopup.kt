package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.util.AppUtils

/**
 * A PC keyboard to pick a key from: a key goes to onKey with its HID usage code; keyboard_tv
 * (mouse, or back to it when opened [fromMouse]) goes to onClick.
 */
class KeyboardPopup(context: Context, private val fromMouse: Boolean = false) : BottomPopupView(context) {

    interface OnKeyClickListener {
        fun onClick(v: View?)
        fun onKey(keyCode: Int)
    }

    private var onKeyClickListener: OnKeyClickListener? = null

    fun setOnKeyClickListener(listener: OnKeyClickListener) {
        onKeyClickListener = listener
    }

    fun showPopup() {
        XPopup.Builder(context).asCustom(this).show()
    }

    override fun onCreate() {
        super.onCreate()
        contentContainer.addView(keyboardRows(context, {
            onKeyClickListener?.onKey(it)
        }) { root ->
            root.addView(cell(context, if (fromMouse) "返回鼠标" else "鼠标").apply {
                id = R.id.keyboard_tv
                setOnClickListener { v -> onKeyClickListener?.onClick(v); dismiss() }
            }, 0)
        })
    }

    companion object {
        private val ROWS = listOf(
            listOf(41, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69),
            listOf(53, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 45, 46, 42),
            listOf(43, 20, 26, 8, 21, 23, 28, 24, 12, 18, 19, 47, 48, 49),
            listOf(57, 4, 22, 7, 9, 10, 11, 13, 14, 15, 51, 52, 40),
            listOf(-1, 29, 27, 6, 25, 5, 17, 16, 54, 55, 56, 82),
            listOf(-4, -5, 44, 80, 81, 79)
        )

        internal fun cell(context: Context, label: String) = TextView(context).apply {
            text = label
            setTextColor(Color.WHITE)
            setPadding(8, 20, 8, 20)
        }

        /** The key rows of a PC keyboard; a tapped key goes to [onKey], [extra] adds to the top. */
        internal fun keyboardRows(context: Context, onKey: (Int) -> Unit, extra: (LinearLayout) -> Unit) =
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.argb(230, 30, 30, 30))
                for (row in ROWS) {
                    val line = LinearLayout(context)
                    for (code in row) {
                        line.addView(cell(context, AppUtils.getKeyboardText(code)).apply { setOnClickListener { onKey(code) } },
                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    }
                    addView(line, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
                extra(this)
            }
    }
}
