/*
 * Popup attached below an anchor view that shows a key combination as text, such as "A + B". The
 * text is built from the VirtualKey list when the popup is created. Each key's label is picked
 * from AppUtils by the range its type falls in. A dismiss listener is told after the popup closes.
 */
package com.valvavia.sly.android.sdk.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.bean.VirtualKey
import com.valvavia.sly.android.sdk.util.AppUtils

class ShowCombinationKeyPopup(
    context: Context,
    private val zhjList: List<VirtualKey>?
) : AttachPopupView(context) {

    // 监听回调
    private var mOnDismissListener: OnDismissListener? = null

    /**
     * 按键更新可视化的名字
     */
    private fun formatVirtualKeyName(info: VirtualKey): String {
        val type: Int = info.type
        // Types 100 to 199 are labelled from primaryCode, and 200 to 299 and 500 to 599 from the
        // type itself. Any other type, such as 350, gives an empty label.
        return when (type) {
            // 键盘
            in 100 until 200 -> {
                AppUtils.getKeyboardText(info.primaryCode)
            }
            // 鼠标
            in 200 until 300 -> {
                AppUtils.getMouseTextByType(info.type)
            }
            in 500 until 600 -> {
                AppUtils.getTypeText(info.type)
            }
            else -> {
                ""
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val combinationKeyTv = findViewById<TextView>(R.id.combination_key_tv)
        val stringBuilder: StringBuilder = StringBuilder()
        // The first key is appended bare and later keys after " + ", so three keys give "a + b +
        // c". A null or empty list leaves the text empty. An unlabelled key still adds its
        // separator, e.g. "a + ".
        zhjList?.forEachIndexed { index, info ->
            if (index == 0) {
                stringBuilder.append(formatVirtualKeyName(info))
            } else {
                stringBuilder.append(" + ").append(formatVirtualKeyName(info))
            }
        }
        combinationKeyTv.text = stringBuilder.toString()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Called after the parent's own dismiss handling has run.
        mOnDismissListener?.onDismiss()
    }

    /**
     * 显示弹窗
     */
    fun showPopup(view: View?, marginLeft: Int) {
        // marginLeft is used as both popupWidth and maxWidth, fixing the popup at that width under
        // the anchor view.
        XPopup.Builder(context)
            .atView(view)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Bottom)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .popupWidth(marginLeft)
            .maxWidth(marginLeft)
            .asCustom(this)
            .show()
    }

    /**
     * @return The layout id of your implementation of [AttachPopupView]
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_show_combination_key
    }

    fun setOnDismissListener(listener: OnDismissListener?) {
        // Passing null removes the listener.
        this.mOnDismissListener = listener
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
