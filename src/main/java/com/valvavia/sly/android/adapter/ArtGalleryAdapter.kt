package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ArtGalleryBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserProfileUtil

/**
 * The works of a draw-and-guess game's gallery: the picture, a delete icon and its author (from the
 * profile cache, which the gallery fills before it sets the list).
 */
class ArtGalleryAdapter : BaseQuickAdapter<ArtGalleryBean, BaseViewHolder>(R.layout.item_art_gallery) {

    init {
        addChildClickViewIds(R.id.iv_delete, R.id.ll_author)
    }

    override fun convert(holder: BaseViewHolder, item: ArtGalleryBean) {
        GlideImageLoader.getInstance().loadImage(context, item.printUrl, holder.getView<ImageView>(R.id.iv_art), R.drawable.place_holder)
        val author = UserProfileUtil.getInstance().getFromCache(item.printerUid)
        GlideImageLoader.getInstance().loadImage(context, author?.avatar, holder.getView<ImageView>(R.id.iv_author), R.drawable.place_holder_avatar)
        holder.setText(R.id.tv_author, author?.displayName ?: item.printerUid.toString())
    }
}
