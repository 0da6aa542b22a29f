/*
 * Binds one UserProfile2 into a search-result row: the avatar and its frame, the remark name, a
 * gender icon, an "ID：" line and the follow button. getViewOrNull lets the row layout leave out
 * any of these views. The follow button state comes only from followedUser, which the activity
 * sets before handing rows over. handleShieldList also styles the same button directly, so the two
 * text and selection rules must stay the same.
 */
package com.valvavia.sly.android.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile2
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.view.widget.Avatar

/**
 * 搜索用户列表适配器
 */
class SearchFriendsAdapter : StBaseAdapter<UserProfile2, BaseViewHolder>(R.layout.item_view_follows_list_default, null) {

    override fun convert(holder: BaseViewHolder, item: UserProfile2) {
        holder.getViewOrNull<Avatar>(R.id.avatar)?.let {
            GlideImageLoader.getInstance().loadImage(it.context, item.avatar, it.getView<ImageView>(256), R.drawable.place_holder_avatar)
            it.loadFrame(item.avatar_frame, item.status, 0)
        }

        holder.getViewOrNull<TextView>(R.id.iv_title)?.let {
            // If RemarkDBManager.getInstance() returns null, the text is set to null and shows
            // empty.
            it.text = RemarkDBManager.getInstance()?.getRemarkName(item.id, item.display_name)
        }

        holder.getViewOrNull<ImageView>(R.id.user_gender)?.let {
            // Gender 1 shows the men icon and 2 the women icon; any other value hides the view so
            // a recycled row does not keep an old icon.
            if (item.gender == 1) {
                it.visibility = View.VISIBLE
                it.setImageResource(R.drawable.ic_mark_men)
            } else if (item.gender == 2) {
                it.visibility = View.VISIBLE
                it.setImageResource(R.drawable.ic_mark_women)
            } else {
                it.visibility = View.GONE
            }
        }

        holder.getViewOrNull<TextView>(R.id.iv_content)?.let {
            it.text = "ID：${item.id}"
        }

        holder.getViewOrNull<TextView>(R.id.iv_follows_btn)?.let {
            it.visibility = View.VISIBLE
            it.setBackgroundResource(R.drawable.selector_follow_action_bg)
            // Both branches set the selection and the text because view holders are reused between
            // rows.
            if (item.followedUser) {
                it.isSelected = true
                it.text = "已关注"
            } else {
                it.isSelected = false
                it.text = "关注"

            }
        }
    }
}
