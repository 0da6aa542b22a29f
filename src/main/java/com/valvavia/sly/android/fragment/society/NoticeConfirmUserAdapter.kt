/*
 * Binds each NoticeConfirmUser to one list row. It loads the avatar image and frame, shows the
 * display name and sets a level badge whose label depends on the user's type. Tapping the badge
 * asks the current top activity to route to a target, passing the user's id.
 */
package com.valvavia.sly.android.fragment.society

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.society.NoticeConfirmUser
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.SocietyPersonLevel

class NoticeConfirmUserAdapter : BaseQuickAdapter<NoticeConfirmUser, BaseViewHolder>(R.layout.item_society_notice_confirm) {
    override fun convert(holder: BaseViewHolder, item: NoticeConfirmUser) {
        val avatarView = holder.getView<Avatar>(R.id.avatar)
        // The image goes into the ImageView that the Avatar widget returns for view id 256, and
        // the placeholder avatar drawable is passed to the loader.
        GlideImageLoader.getInstance().loadImage(
            context, item.avatar, avatarView.getView<View>(256) as ImageView, R.drawable.place_holder_avatar
        )
        avatarView.loadFrame(item.avatarFrame)
        holder.setText(R.id.tv_user_name, item.displayName)

        val socialPersonLevelView = holder.getView<SocietyPersonLevel>(R.id.society_honor_level)
        // When valid is false the badge is GONE and takes no space, but its level and click
        // listener are still set on every bind.
        socialPersonLevelView.visibility = if (item.valid) View.VISIBLE else View.GONE
        socialPersonLevelView.setLevel(
            item.level, when (item.type) {
                0 -> "团长"
                1 -> "副团长"
                else -> item.levelName
            }
        )
        socialPersonLevelView.setOnClickListener {
            // Routing happens only when the top activity is a BaseActivity; otherwise the click
            // does nothing.
            ActivityUtils.getTopActivity().let {
                if (it is BaseActivity) {
                    it.routeTarget(1000, Bundle().apply {
                        // The numeric id is sent as a string under the key "personalUid".
                        putString("personalUid", item.id.toString())
                    })
                }
            }
        }
    }
}
