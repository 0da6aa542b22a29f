/*
 * Fills a recommended-room item. The row's game image is loaded as a cover, with a default
 * community drawable, into a required image view, and the room name and formatted hot count go
 * into optional text views.
 */
package com.valvavia.sly.android.adapter.room

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil

/**
 * 房间推荐列表的adapter
 */
class RoomRecommendListAdapter(layoutResId: Int, data: MutableList<RoomRelayListBean.Rows>?) :
    StBaseAdapter<RoomRelayListBean.Rows, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, data: RoomRelayListBean.Rows) {
        GlideImageLoader.getInstance().loadCover(context, data.gameSrc, holder.getView<ImageView>(R.id.item_img),
            R.drawable.ic_community_default_v2)

        holder.getViewOrNull<TextView>(R.id.item_name)?.text = data.roomName
        // The raw hot number is passed through AppUtil.formatWanCount before display. If item_name
        // or item_hot is missing from the layout, that text is skipped.
        holder.getViewOrNull<TextView>(R.id.item_hot)?.text = AppUtil.formatWanCount(data.hot)
    }
}
