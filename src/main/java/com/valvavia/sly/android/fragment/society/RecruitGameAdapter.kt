package com.valvavia.sly.android.fragment.society

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * Starts with null data; the items come from setList in the fragment.
 */
internal class RecruitGameAdapter :
    StBaseAdapter<GameLibraryBean.DataBean, BaseViewHolder>(R.layout.item_view_society_recruit_post_game, null) {
    /**
     * Implement this method and use the helpers to adapt the view to the given item.
     *
     * @param holder A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(holder: BaseViewHolder, item: GameLibraryBean.DataBean) {
        // Each item shows only its logo. getViewOrNull returns null instead of throwing when the
        // layout has no game_icon view.
        GlideImageLoader.getInstance().loadImage(
            context,
            item.logo, holder.getViewOrNull<ImageView>(R.id.game_icon)
        )
    }

}
