/*
 * Sets up the home section dialog once its view is attached: the close icon dismisses the popup,
 * and the content image loads the section picture at high priority and opens the section's target
 * when tapped.
 */
package com.valvavia.sly.android.activity

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GlideImageLoader

class SectionDialogAttachListener(private val anchorView: View, private val activity: MainActivity, private val bean: SectionImageBean.SectionBean?) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Unregisters itself from anchorView first, so a later attach does not bind the handlers
        // or load the image a second time.
        anchorView.removeOnAttachStateChangeListener(this)
        val ivClose = v.findViewById<ImageView>(R.id.app_home_dialog_close)
        ivClose?.setOnClickListener(PopupDismissListener(activity))
        val ivContent = v.findViewById<ImageView>(R.id.app_home_dialog_content)
        if (ivContent != null) {
            GlideImageLoader.getInstance().loadImage(activity, bean?.image, ivContent, 0, Priority.HIGH)
            ivContent.setOnClickListener(SectionDialogClickListener(activity, bean))
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
