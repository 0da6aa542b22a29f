/*
 * Binds community groups to single-layout list rows showing avatar, name, post and follower
 * counts, and a follow button. All styling choices come from constructor flags plus the mutable
 * isDividerVisible, and each is read again on every bind. Changing isDividerVisible therefore only
 * reaches rows that are bound afterwards, such as after a notify call.
 */
package com.valvavia.sly.android.adapter.community

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.RecycleViewDivider

class CommunityGroupAdapter(
    @LayoutRes layoutResId: Int,
    data: MutableList<CommunityGroup>?,
    val actionVisible: Boolean = true,
    private val transparentItemBg: Boolean = false,
    private val dividerSurface: RecycleViewDivider.Surface = RecycleViewDivider.Surface.PAGE
) : StBaseAdapter<CommunityGroup, BaseViewHolder>(layoutResId, data) {

    /**
     * Read in convert, so toggling it needs a rebind before the divider shows or hides on rows
     * already on screen.
     */
    var isDividerVisible = false

    override fun convert(holder: BaseViewHolder, item: CommunityGroup) {
        if (transparentItemBg) {
            // Clearing the background lets the parent show through behind the row.
            holder.itemView.background = null
        }
        holder.getViewOrNull<View>(R.id.v_divider)?.let {
            it.visibility = if (isDividerVisible) View.VISIBLE else View.GONE
            if (isDividerVisible) {
                // The colour comes from the chosen surface, so the divider matches the background
                // it is drawn on.
                it.setBackgroundColor(ContextCompat.getColor(it.context, dividerSurface.colorRes))
            }
        }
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
            // The safe cast yields null for layout params without margins, in which case the
            // margin update is skipped.
            val params = it.layoutParams as? ViewGroup.MarginLayoutParams
            // The end margin keeps space clear for the follow button; with actionVisible false it
            // is 0.
            params?.marginEnd = if (actionVisible) {
                it.resources.getDimensionPixelSize(R.dimen.margin_group_name_end)
            } else {
                0
            }
            // Assigning the params back is what makes the view apply the new margin.
            it.layoutParams = params
        }
        // The count is abbreviated by AppUtil and then placed into the localized template.
        holder.getViewOrNull<TextView>(R.id.group_post)?.text = String.format(
            context.getString(R.string.community_group_post),
            AppUtil.formatCountAbbrev(item.post_num)
        )
        holder.getViewOrNull<TextView>(R.id.group_follows)?.text = String.format(
            context.getString(R.string.community_group_follows),
            AppUtil.formatCountAbbrev(item.follow_num)
        )
        holder.getViewOrNull<TextView>(R.id.group_action)?.let {
            // INVISIBLE rather than GONE keeps the button's space in the row layout.
            it.visibility = if (actionVisible) View.VISIBLE else View.INVISIBLE
            // A null followed flag counts as not followed.
            val followed = item.followed == true
            it.text = if (followed) "已关注" else "关注"
            // The selected state lets the button's background and text selectors show the followed
            // look.
            it.isSelected = followed
        }
    }
}
