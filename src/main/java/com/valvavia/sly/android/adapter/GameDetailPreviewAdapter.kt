package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.Banner
import com.valvavia.sly.android.bean.DetailPreview
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.Video
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * The preview strip of a game's detail page: live relay rooms, videos (cover with a play mark)
 * and banner images, in the order given; a default item is a placeholder.
 */
open class GameDetailPreviewAdapter(data: List<DetailPreview>? = null) :
    BaseMultiItemQuickAdapter<DetailPreview, BaseViewHolder>(data?.toMutableList()) {

    init {
        for (type in intArrayOf(DetailPreview.TYPE_DEFAULT, DetailPreview.TYPE_BANNER, DetailPreview.TYPE_VIDEO, DetailPreview.TYPE_RELAY)) {
            addItemType(type, R.layout.item_game_detail_preview)
        }
    }

    override fun convert(holder: BaseViewHolder, item: DetailPreview) {
        val image = holder.getView<ImageView>(R.id.iv_preview)
        val pre = item.pre
        val url = when (pre) {
            is Banner -> pre.src
            is Video -> pre.cover
            is RoomRelayListBean.Rows -> pre.avatar
            else -> null
        }
        if (url.isNullOrEmpty()) {
            image.setImageResource(R.drawable.place_holder)
        } else {
            GlideImageLoader.getInstance().loadImage(context, url, image, R.drawable.place_holder)
        }
        holder.getView<View>(R.id.iv_preview_play).visibility =
            if (pre is Video || pre is RoomRelayListBean.Rows) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_preview_title, (pre as? RoomRelayListBean.Rows)?.roomName ?: "")
    }
}
