package com.valvavia.sly.android.thirdgame.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameVsBean
import com.valvavia.sly.android.common.GlideImageLoader

/** The players of one team on a game's VS popup: avatar and nickname. */
open class GameVsUserAdapter(val gameId: String, layoutResId: Int) :
    BaseQuickAdapter<GameVsBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: GameVsBean) {
        holder.setText(R.id.tv_nickname, item.nickname ?: "")
        GlideImageLoader.getInstance().loadImage(context, item.avatar, holder.getView<ImageView>(R.id.iv_avatar), R.drawable.place_holder_avatar)
    }
}
