/*
 * Binds a mixed list of community groups in which each item's itemType picks its layout from the
 * SparseIntArray given to StBaseAdapter. Items whose type equals the TITLE ordinal are section
 * headers and only have their itemDes text shown. Every other type is bound as a full group row
 * with avatar, name, counts and follow button, like the single-layout group adapter but without
 * divider or background handling.
 */
package com.valvavia.sly.android.adapter.community

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil

class CommunityGroupMultiTypeAdapter(
    layouts: SparseIntArray,
    data: MutableList<CommunityGroup>?,
    val actionVisible: Boolean = true,
) : StBaseAdapter<CommunityGroup, BaseViewHolder>(layouts, data) {

    override fun convert(holder: BaseViewHolder, item: CommunityGroup) {
        // Comparing against the enum ordinal means title items must carry exactly that ordinal as
        // their itemType; any other value is bound as a group row.
        if (item.itemType == StBaseAdapter.Type.TITLE.ordinal) {
            holder.getViewOrNull<TextView>(R.id.community_group_title)?.text =
                item.itemDes
        } else {
            holder.getViewOrNull<ImageView>(R.id.group_avatar)?.let { avatar ->
                avatar.setImageDrawable(null)
                GlideImageLoader.getInstance().loadImage(
                    context,
                    item.avatar,
                    avatar,
                    R.drawable.ic_community_group_default
                )
            }
            holder.getViewOrNull<TextView>(R.id.group_name)?.let {
                it.text = item.name
                val params = it.layoutParams as? ViewGroup.MarginLayoutParams
                // The end margin keeps the name clear of the follow button; with actionVisible
                // false it drops to 0 so the name can extend further.
                params?.marginEnd = if (actionVisible) {
                    it.resources.getDimensionPixelSize(R.dimen.margin_group_name_end)
                } else {
                    0
                }
                it.layoutParams = params
            }
            holder.getViewOrNull<TextView>(R.id.group_post)?.text = String.format(
                context.getString(R.string.community_group_post),
                AppUtil.formatCountAbbrev(item.post_num)
            )
            holder.getViewOrNull<TextView>(R.id.group_follows)?.text = String.format(
                context.getString(R.string.community_group_follows),
                AppUtil.formatCountAbbrev(item.follow_num)
            )
            holder.getViewOrNull<TextView>(R.id.group_action)?.let {
                // INVISIBLE keeps the button's space in the row layout even when it is hidden.
                it.visibility = if (actionVisible) View.VISIBLE else View.INVISIBLE
                // A null followed flag is treated as not followed, and the same flag drives both
                // the label and the selected state.
                val followed = item.followed == true
                it.text = if (followed) "已关注" else "关注"
                it.isSelected = followed
            }
        }
    }
}
