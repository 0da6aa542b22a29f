/*
 * Lists gifts sent during a finished live stream, one row per gift log, showing the sender's
 * avatar, name, gift image and count. The sender's status comes from a profile cache through
 * queryUserStatus. On a cache miss the row first renders in the normal style, and a background
 * load later recolours the name and toggles the status marker. Views are tagged with the uid, so a
 * late result only touches views that still show that user. Rows alternate between a transparent
 * and a tinted background.
 */
package com.valvavia.sly.android.adapter.room

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GiftLogBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.util.SharedPreferenceUtil
import app.listener.EntityListCallback

/**
 * @Description : 直播结束时送礼的列表适配器
 */
class LiveEndCountAdapter(layoutResId: Int, data: MutableList<GiftLogBean>?) :
    BaseQuickAdapter<GiftLogBean, BaseViewHolder>(layoutResId, data) {
    
    override fun convert(holder: BaseViewHolder, item: GiftLogBean) {
        GlideImageLoader.Companion.loader.load(
            context,
            item.avatar,
            holder.getView<ImageView>(R.id.item_head_img)
        )
        // The name text comes from RemarkDBManager.getRemarkOrDefault with the userId and
        // nickname; when there is no manager instance, the text passed is null.
        holder.setText(
            R.id.item_nick_tv,
            RemarkDBManager.instance?.getRemarkOrDefault(
                item.userId,
                item.nickname
            )
        )
        GlideImageLoader.Companion.loader.load(
            context,
            item.giftImage,
            holder.getView<ImageView>(R.id.item_gift_img)
        )
        // For example, giftNum 3 shows "X3".
        holder.setText(R.id.item_gitf_num, "X" + item.giftNum)
        // A null result means a cache miss and is treated as false until the async load updates
        // the views.
        val userStatus = queryUserStatus(
            holder.getViewOrNull(R.id.user_status),
            holder.getViewOrNull(R.id.item_nick_tv),
            item.userId
        ) ?: false
        holder.getViewOrNull<TextView>(R.id.item_nick_tv)?.setTextColor(
            context.resources.getColor(
                if (userStatus)
                    R.color.special_user_color else R.color.white_80
            )
        )
        holder.getViewOrNull<TextView>(R.id.user_status)?.visibility =
            if (userStatus) View.VISIBLE else View.GONE
        
        holder.getViewOrNull<TextView>(R.id.tv_action)?.visibility = View.VISIBLE
        holder.getViewOrNull<TextView>(R.id.tv_action)?.text = "送我"

        // Even binding positions get a fully transparent background; odd ones get #05FFFFFF.
        if (holder.bindingAdapterPosition % 2 == 0) {
            holder.itemView.setBackgroundColor(0x00000000)
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#05FFFFFF"))
        }
    }
    
    
    /**
     * @return 查询刷新用户身份
     */
    fun queryUserStatus(view: View?, nameView: TextView?, uid: Long): Boolean? {
        // The tags record which uid each view currently belongs to. Recycling retags the views for
        // another uid, and the callback compares against these tags before writing.
        view?.setTag(R.id.user_status, uid)
        nameView?.setTag(R.id.item_nick_tv, uid)
        // Status is true when the cached profile's status equals 1, false when it differs, and
        // null when nothing is cached.
        val status = UserInfoLoader.getInstance().getCachedProfile(uid)?.let { it.status == 1 }
        if (status != null) {
            return status
        } else {
            // Without a saved token no load is started, so the row keeps the default style.
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                UserInfoLoader.getInstance().loadUsers(mutableListOf(uid.toString()), object :
                    EntityListCallback {
                    override fun onEntitiesLoaded(result: List<UserProfile3>) {
                        // An empty result list yields false, which hides the marker and restores
                        // white_80 text.
                        val userId = result.getOrNull(0)?.status == 1
                        if (view?.getTag(R.id.user_status) == uid) {
                            view?.visibility = if (userId) View.VISIBLE else View.GONE
                        }
                        if (nameView?.getTag(R.id.item_nick_tv) == uid) {
                            nameView?.setTextColor(
                                context.resources.getColor(
                                    if (userId)
                                        R.color.special_user_color else R.color.white_80
                                )
                            )
                        }
                    }
                })
            }
            // Null tells the caller that the status is not yet known.
            return null
        }
        
    }
}
