/*
 * Binds each CommunityGroup to an item_view_community_group row. The avatar image is loaded
 * through GlideImageLoader with the default group drawable passed alongside the URL, and the group
 * name is written into the name text view.
 */
package com.valvavia.sly.android.activity.community

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.community.group.CommunityGroup
import com.valvavia.sly.android.common.GlideImageLoader

class CommunityGroupAdapter : StBaseAdapter<CommunityGroup, BaseViewHolder>(R.layout.item_view_community_group, null) {

    override fun convert(holder: BaseViewHolder, item: CommunityGroup) {

        // Each view is looked up with getViewOrNull, so a row layout that lacks the view just
        // skips that step instead of failing.
        holder.getViewOrNull<ImageView>(R.id.group_avatar)?.also { img ->
            GlideImageLoader.getInstance().loadImage(
                context,
                item.avatar,
                img,
                R.drawable.ic_community_group_default
            )
        }
        holder.getViewOrNull<TextView>(R.id.group_name)?.also { tv ->
            tv.text = item.name
        }

    }

}
