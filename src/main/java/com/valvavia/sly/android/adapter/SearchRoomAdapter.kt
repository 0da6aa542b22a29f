/*
 * Binds each room search result with the host's avatar, the room name, the game name and a hot
 * count passed through AppUtil.formatWanCount. LoadMoreModule lets the list grow page by page.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SearchRoomBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil

class SearchRoomAdapter(layoutResId: Int, data: MutableList<SearchRoomBean.DataBean>?) :
    BaseQuickAdapter<SearchRoomBean.DataBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: SearchRoomBean.DataBean) {
        GlideImageLoader.getInstance()
            .loadImage(context, dataBean.user_avatar, baseViewHolder.getView<ImageView>(R.id.item_img))
        // Every text field is set on each bind, so recycled rows never keep values from a previous
        // room.
        baseViewHolder.setText(R.id.item_name, dataBean.room_name)
        baseViewHolder.setText(R.id.item_message, dataBean.game_name)
        baseViewHolder.setText(R.id.item_hot_count, AppUtil.formatWanCount(dataBean.room_hot))
    }
}
