/*
 * Shows recommended circle posts with the fixed item_recommend_circle layout and no initial data.
 * Each row gets the poster's avatar, looked up by userId in the user profile cache, and the post
 * title.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.community.group.CommunityPushPostBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserProfileUtil

class GroupCirclePushAdapter :
  BaseQuickAdapter<CommunityPushPostBean, BaseViewHolder>(R.layout.item_recommend_circle, null) {

  override fun convert(holder: BaseViewHolder, item: CommunityPushPostBean) {
    // If the user is not in the cache, the lookup yields null and the safe call passes a null
    // avatar to the loader.
    val user = UserProfileUtil.getInstance().getFromCache(item.userId)
    GlideImageLoader.getInstance()
      .load(context, user?.avatar, holder.getView<ImageView>(R.id.iv_cover))

    holder.setText(R.id.tv_title, item.title)
  }
}
