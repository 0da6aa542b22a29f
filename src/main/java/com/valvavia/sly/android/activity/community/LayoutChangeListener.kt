/*
 * A one-shot layout listener. On the view's first layout it sets groupPostSort's right level to 1
 * and marks the list row whose text equals the current sort label. It then hands off to
 * AttachStateListener, which sets the level back to 0 when the view detaches.
 */
package com.valvavia.sly.android.activity.community

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R

class LayoutChangeListener(

    private val activity: CommunityGroupActivity

) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed first, so this work runs only on the first layout pass and not
        // on every later relayout.
        v.removeOnLayoutChangeListener(this)
        activity.binding?.groupPostSort?.apply {
            setRightLevel(1)
        }
        // Mark the list item whose text matches the current sort label
        val host = v.findViewById<RecyclerView>(R.id.recyclerView)
        // Only the rows the RecyclerView currently holds as children are visited, and each one's
        // selected flag is set or cleared.
        host?.children?.forEach { item ->
            val txt = item.findViewById<TextView>(R.id.tv_text)
            val itemSelected = TextUtils.equals(
                txt.text, activity.binding?.groupPostSort?.text
            )
            txt.isSelected = itemSelected
        }
        // A view that has already left its window will send no detach callback, so the level is
        // reset here right away.
        if (!ViewCompat.isAttachedToWindow(v)) {
            activity.binding?.groupPostSort?.apply {
                setRightLevel(0)
            }
            return
        }
        v.addOnAttachStateChangeListener(
            AttachStateListener(v, activity)
        )
    }

}
