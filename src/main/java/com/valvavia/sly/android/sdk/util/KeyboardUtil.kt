package com.valvavia.sly.android.sdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.view.WebrtcVideoView

/**
 * The on-screen PC keyboard of a cloud game and the key-code tables behind every key message.
 * Keys are USB HID usages (4 = A ... 82 = Up); the modifiers are -1/-2 Shift, -4/-7 Ctrl and -5
 * Alt. A key sends the Windows virtual-key code and, when [withScanCode], the HID usage as scan
 * code.
 */
class KeyboardUtil(
    private val context: Context,
    private val videoView: WebrtcVideoView,
    private val withScanCode: Boolean
) {
    private var popup: PopupWindow? = null
    private var onMyClickListener: OnMyClickListener? = null
    private val heldModifiers = HashSet<Int>()

    fun setOnMyClickListener(listener: OnMyClickListener) {
        onMyClickListener = listener
    }

    /** The virtual-key code of [primaryCode]; a modifier is held from its press to its [release]. */
    fun getVkCode(primaryCode: Int, release: Boolean = false): Int {
        if (primaryCode < 0) {
            if (release) heldModifiers.remove(primaryCode) else heldModifiers.add(primaryCode)
        }
        return when (primaryCode) {
            -1, -2 -> 0x10
            -4, -7 -> 0x11
            -5 -> 0x12
            in 4..29 -> 0x41 + primaryCode - 4
            in 30..38 -> 0x31 + primaryCode - 30
            39 -> 0x30
            in 58..69 -> 0x70 + primaryCode - 58
            else -> VK_CODES[primaryCode] ?: 0
        }
    }

    fun getScanCode(primaryCode: Int): Int = if (!withScanCode) 0 else when (primaryCode) {
        -1, -2 -> 0xE1
        -4, -7 -> 0xE0
        -5 -> 0xE2
        else -> primaryCode
    }

    fun isShow(): Boolean = popup?.isShowing == true

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    fun showPopup() {
        if (isShow()) return
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.argb(200, 0, 0, 0))
        }
        val tools = LinearLayout(context)
        tools.addView(toolButton(R.id.number_assistant_tv, "123"))
        tools.addView(toolButton(R.id.change_keyboard_tv, "ABC"))
        root.addView(tools)
        for (row in ROWS) {
            val line = LinearLayout(context)
            for (code in row) line.addView(keyButton(code), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(line, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        popup = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.showAtLocation(videoView, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun toolButton(id: Int, label: String) = TextView(context).apply {
        this.id = id
        text = label
        setTextColor(Color.WHITE)
        setPadding(24, 12, 24, 12)
        setOnClickListener { onMyClickListener?.onClick(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun keyButton(code: Int) = TextView(context).apply {
        text = AppUtils.getKeyboardText(code)
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setPadding(0, 16, 0, 16)
        setOnTouchListener { v: View, event: MotionEvent ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> send(code, true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> send(code, false)
            }
            v.isPressed = event.actionMasked == MotionEvent.ACTION_DOWN
            true
        }
    }

    private fun send(code: Int, down: Boolean) {
        videoView.sendDcMessage(
            NetworkByteOrderUtils.sendKeyboardMessage(
                0x200002, getVkCode(code, !down), getScanCode(code), if (down) 1 else 0, 0
            )
        )
    }

    companion object {
        private val VK_CODES = mapOf(
            40 to 0x0D, 41 to 0x1B, 42 to 0x08, 43 to 0x09, 44 to 0x20, 45 to 0xBD, 46 to 0xBB,
            47 to 0xDB, 48 to 0xDD, 49 to 0xDC, 51 to 0xBA, 52 to 0xDE, 53 to 0xC0, 54 to 0xBC,
            55 to 0xBE, 56 to 0xBF, 57 to 0x14, 73 to 0x2D, 74 to 0x24, 75 to 0x21, 76 to 0x2E,
            77 to 0x23, 78 to 0x22, 79 to 0x27, 80 to 0x25, 81 to 0x28, 82 to 0x26
        )

        private val ROWS = listOf(
            listOf(41, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 42),
            listOf(43, 20, 26, 8, 21, 23, 28, 24, 12, 18, 19),
            listOf(57, 4, 22, 7, 9, 10, 11, 13, 14, 15, 40),
            listOf(-1, 29, 27, 6, 25, 5, 17, 16, 54, 55, 56),
            listOf(-4, -5, 44, 80, 82, 81, 79)
        )
    }
}
