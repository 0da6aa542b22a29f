/*
 * Runs on the observed view's first layout. It highlights the list row whose title matches the
 * activity's current post target and sets each row's visibility label. It then arranges for the
 * arrow image to return to level 0 when the view detaches; the arrow sits at level 1 while the
 * view is shown.
 */
package com.valvavia.sly.android.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valvavia.sly.android.R

class LayoutChangeListener(private val activity: PublishDiscussActivity) : View.OnLayoutChangeListener {
    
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
        // Removing itself first means this runs only on the first layout pass after each
        // registration.
        v.removeOnLayoutChangeListener(this@LayoutChangeListener)
        activity.binding?.ivArrow?.setImageLevel(1)

        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.children?.forEach {
            val title = it.findViewById<TextView>(R.id.tv_text)
            val image = it.findViewById<ImageView>(R.id.iv_image_ss)
            val desc = it.findViewById<TextView>(R.id.tv_desc)
            // A row whose title equals the tvPostTo text gets the selected state and icon. Every
            // other row is reset explicitly to the unselected state and icon.
            if (TextUtils.equals(title.text, activity.binding?.tvPostTo?.getText())) {
                title.isSelected = true
                image.setImageResource(R.mipmap.icon_cb_post_title_s)
            } else {
                title.isSelected = false
                image.setImageResource(R.mipmap.icon_cb_post_title_n)
            }

            // Only the row titled with the post_to_zone string gets the visible-to-all label.
            // Every other row gets the club-only label.
            if (TextUtils.equals(title.text, activity.getString(R.string.post_to_zone))) {
                desc.text = "所有可见"
            } else {
                desc.text = "仅社团内可见"
            }
        }

        // If the view is already detached, the arrow is reset here at once. Otherwise
        // AttachStateListener resets it when the view detaches.
        if (!ViewCompat.isAttachedToWindow(v)) {
            activity.binding?.ivArrow?.setImageLevel(0)
        } else {
            v.addOnAttachStateChangeListener(AttachStateListener(v, activity))
        }
    }
}
