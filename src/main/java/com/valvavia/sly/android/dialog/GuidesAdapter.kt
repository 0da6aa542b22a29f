/*
 * Binds each guide row: background image, title, view count, and the author's avatar and name. The
 * author details come from the profile cache that the popup fills before calling setList. If no
 * profile is cached for a user, a null avatar and a null name are passed on.
 */
package com.valvavia.sly.android.dialog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameGuidesBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserProfileUtil

// 攻略适配器
class GuidesAdapter : BaseQuickAdapter<GameGuidesBean, BaseViewHolder>(R.layout.item_game_strategy_recommend) {

    override fun convert(holder: BaseViewHolder, item: GameGuidesBean) {
        val bg = holder.getView<ImageView>(R.id.item_bg)
        GlideImageLoader.instance.load(context, item.background, bg)

        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_view_count, item.view_num.toString())
        // This is a cache lookup only, with no fetch here. A miss yields null, handled by the safe
        // calls below.
        val profile = UserProfileUtil.getInstance().getFromCache(item.user_id)
        val iv = holder.getView<ImageView>(R.id.iv_avatar)
        GlideImageLoader.instance.load(context, profile?.avatar, iv)
        holder.setText(R.id.tv_user_name, profile?.displayName)
    }
}
