package com.valvavia.sly.android.adapter.society

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.a_2
import com.valvavia.sly.android.util.AppUtil
import app.listener.ViewClickListener

class PostImageDefaultClickListener(private val images: List<String>?) : ViewClickListener() {
    override fun onViewClick(view: View?) {
        // The click is ignored when a_2.O() is null. Otherwise view must be an ImageView and
        // images non-null, or the casts throw.
        val activity = a_2.O() ?: return
        // Opens the viewer at its default position
        AppUtil
            .showImageViewer(activity as FragmentActivity, view as ImageView, images = images as List<String>)
    }
}
