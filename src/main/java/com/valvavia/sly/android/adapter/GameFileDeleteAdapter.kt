/*
 * Binds each GameUpdateBean into a game_update_item_view row. It loads the bean's image through
 * GlideImageLoader and shows its name. MessageListAdapter uses it for the game list inside game
 * file delete notices.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameUpdateBean
import com.valvavia.sly.android.common.GlideImageLoader

class GameFileDeleteAdapter(data: MutableList<GameUpdateBean>?) :
    StBaseAdapter<GameUpdateBean, BaseViewHolder>(
        R.layout.game_update_item_view, data
    ) {
    override fun convert(holder: BaseViewHolder, item: GameUpdateBean) {
        GlideImageLoader.getInstance()
            .loadImage(
                context,
                item.image,
                holder.getViewOrNull<ImageView>(R.id.item_img),
                0
            )
        // getViewOrNull with the safe call skips the name, instead of failing, when the row layout
        // has no item_name view.
        holder.getViewOrNull<TextView>(R.id.item_name)?.text = item.name
    }
}
