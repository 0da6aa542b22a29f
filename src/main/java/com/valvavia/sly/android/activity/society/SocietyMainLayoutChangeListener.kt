/*
 * Runs once after the sort popup's content view lays out, setting the sort control's right level
 * to 1. It marks as selected each list row whose text equals the control's current text. It then
 * resets the level to 0 at once if the view is already detached, or otherwise registers a listener
 * that resets it when the view detaches.
 */
package com.valvavia.sly.android.activity.society

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R

/**
 * 排序PopupWindow打开监听
 */
class SocietyMainLayoutChangeListener(private val activity: SocietyMainActivity) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first, so later layout passes do not repeat the highlighting
        // or add more detach listeners.
        view.removeOnLayoutChangeListener(this)
        activity.binding?.societyPostSort?.setRightLevel(1)
        view.findViewById<RecyclerView?>(R.id.recyclerView)?.children?.forEach { child ->
            val textView = child.findViewById<TextView>(R.id.tv_text)
            textView.isSelected = TextUtils.equals(textView.text, activity.binding?.societyPostSort?.text)
        }
        if (!ViewCompat.isAttachedToWindow(view)) {
            activity.binding?.societyPostSort?.setRightLevel(0)
        } else {
            view.addOnAttachStateChangeListener(
                SocietyMainAttachStateListener(
                    view,
                    activity
                )
            )
        }
    }

}
