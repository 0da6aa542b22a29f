/*
 * Binds rows of a received-gift record list. Each row shows either a gift image or an amount, plus
 * the sender's avatar and nickname. convert chooses between the gift image and the amount, then
 * calls bindUserProfile. bindUserProfile reads the profile cache; on a miss it asks UserInfoLoader
 * to load the user and binds again from the callback.
 */
package com.valvavia.sly.android.adapter

import app.listener.EntityListCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ReceiveRedDetail
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3

class ReceiveRedRecordAdapter(layoutResId: Int, data: MutableList<ReceiveRedDetail.Record>?) :
    BaseQuickAdapter<ReceiveRedDetail.Record, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: ReceiveRedDetail.Record) {
        // type 1 shows the gift image, any other type shows the amount
        if (item.type == 1) {
            holder.setGone(R.id.item_gift_img, false)
            holder.setGone(R.id.item_money, true)
            GlideImageLoader.getInstance().loadImage(context, item.image, holder.getView(R.id.item_gift_img))
        } else {
            holder.setGone(R.id.item_gift_img, true)
            holder.setGone(R.id.item_money, false)
            // valX is shown through toString with no formatting.
            holder.setText(R.id.item_money, item.valX.toString())
        }

        // A null userId is bound as 0.
        bindUserProfile(holder, item.userId ?: 0L)
    }

    fun bindUserProfile(holder: BaseViewHolder, userId: Long) {
        // The tag records which user this recycled holder now shows. The load callback checks it,
        // so a late result for an older row does not overwrite a newer binding.
        holder.itemView.setTag(R.id.item_head_img, userId)
        val profile = UserInfoLoader.getInstance().getCachedProfile(userId)
        if (profile != null) {
            GlideImageLoader.getInstance().loadImage(context, profile.avatar, holder.getView(R.id.item_head_img))
            val dBManager: RemarkDBManager? = RemarkDBManager.getInstance()
            // If RemarkDBManager.getInstance() returns null, the ?. call yields null and that null
            // is what setText receives.
            holder.setText(R.id.item_nick, dBManager?.getRemarkOrDefault(profile.userid, profile.displayName))

        } else {
            // not cached yet: load the user, then bind again
            UserInfoLoader.getInstance()
                .loadUsers(listOf(userId.toString()), object : EntityListCallback {
                    override fun onEntitiesLoaded(result: List<UserProfile3>) {
                        if (holder.itemView.getTag(R.id.item_head_img) == userId) {
                            bindUserProfile(holder, userId)
                        }
                    }
                })
        }
    }
}
