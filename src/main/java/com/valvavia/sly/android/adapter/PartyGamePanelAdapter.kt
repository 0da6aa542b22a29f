/*
 * Binds game entries to the party game panel rows, showing each game's logo and name. It also
 * mixes in the library's LoadMoreModule, so the list hosting this adapter can use that module's
 * load-more support at its end.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.common.GlideImageLoader

class PartyGamePanelAdapter :
    BaseQuickAdapter<SectionGameBean.Game, BaseViewHolder>(R.layout.item_party_game_panel),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SectionGameBean.Game) {
        GlideImageLoader.getInstance().loadImage(
            context,
            item.logo,
            holder.getView<ImageView>(R.id.iv_game_logo)
        )

        holder.setText(R.id.tv_game_name,item.name)
    }
}
