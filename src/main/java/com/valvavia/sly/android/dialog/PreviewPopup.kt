package com.valvavia.sly.android.dialog

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ArtGalleryBean
import com.valvavia.sly.android.common.GlideImageLoader

/** A gallery work shown large, with its delete and share actions, which the [Listener] carries out. */
class PreviewPopup(context: Context, private val bean: ArtGalleryBean) : CenterPopupView(context) {

    interface Listener {
        fun onDelete()

        fun onShare()

        fun onReload()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.popup_art_gallery_preview

    override fun onCreate() {
        super.onCreate()
        GlideImageLoader.getInstance().loadImage(context, bean.printUrl, findViewById<ImageView>(R.id.iv_art), R.drawable.place_holder)
        findViewById<android.view.View>(R.id.tv_delete).setOnClickListener { listener?.onDelete() }
        findViewById<android.view.View>(R.id.tv_share).setOnClickListener { listener?.onShare() }
    }
}
