/*
 * Binds room cards from one Rows item: game image, host avatar and nickname, room name, lock
 * marker, mode icon, mic seat avatars and edge margins. Seat views are filled from mikeList by
 * list index through mikeIconMap.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RoomRelayListBean.Rows
import app.common.tools.util.DensityUtils as DensityUtil
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

/**
 * 房间列表Adapter
 */
class IndexRoomLiveListAdapter(layoutResId: Int, data: MutableList<Rows>?) :
    BaseQuickAdapter<Rows, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    /**
     * Maps a mikeList index to one of the five seat image views.
     */
    private val mikeIconMap = mapOf(
        1 to R.id.item_mike_icon_one,
        2 to R.id.item_mike_icon_two,
        3 to R.id.item_mike_icon_three,
        4 to R.id.item_mike_icon_four,
        5 to R.id.item_mike_icon_five
    )

    override fun convert(holder: BaseViewHolder, data: Rows) {
        ImageLoader.instance.loadImage(context, data.gameSrc, holder.getView(R.id.item_game_image))
        ImageLoader.instance.loadImage(context, data.avatar, holder.getView(R.id.item_icon_image))
        holder.setText(R.id.item_game_name, data.gameName)
        holder.setText(R.id.item_room_name, data.roomName)
        // The nullable lookup lets layouts without a lock view still bind. The lock is shown only
        // when hasPwd is 1.
        holder.getViewOrNull<View>(R.id.item_lock)?.isVisible = data.hasPwd == 1
        holder.setText(R.id.item_icon_name, data.nickname)
        holder.setImageResource(
            R.id.room_mode_img,
            if (data.gameMode == 4) R.drawable.icon_room_help else R.drawable.icon_room_relay
        )
        // A null mikeList leaves the seat views as they are. Only indices that are keys here (1 to
        // 5) are drawn; any other index is passed over.
        data.mikeList?.forEachIndexed { index, mikeBean ->
            mikeIconMap[index]?.let {
                val imageView = holder.getView<ImageView>(it)
                // A seat loads an avatar only when both avatar and userId are non-empty. Otherwise
                // it shows the empty-position image.
                if (!TextUtils.isEmpty(mikeBean.avatar) && !TextUtils.isEmpty(mikeBean.userId)) {
                    ImageLoader.instance.loadImage(imageView.context, mikeBean.avatar, imageView)
                } else {
                    imageView.setImageResource(R.mipmap.home_room_position_empty)
                }
            }
        }
        // The margins follow the same rule as the other home lists: 12dp on the outer edges of the
        // first and last items, and 8dp after every other item.
        val params = holder.getView<LinearLayout>(R.id.ll_item).layoutParams as RecyclerView.LayoutParams
        params.marginStart = if (holder.adapterPosition == 0) {
            DensityUtil.dp2px(12f)
        } else {
            0
        }
        params.marginEnd = if (holder.adapterPosition == itemCount - 1) {
            DensityUtil.dp2px(12f)
        } else {
            DensityUtil.dp2px(8f)
        }
        holder.getView<LinearLayout>(R.id.ll_item).layoutParams = params
    }
}
