/*
 * Binds rows of club join applications, with LoadMoreModule added for paging. Each row shows the
 * applicant's avatar and frame, gender mark, name, member badge and summary. A profile status of 1
 * marks a special user, which changes the status badge, the name colour and the member icon. The
 * application's status then decides whether the row offers agree and refuse buttons or shows a
 * result text, in some cases with the reviewer's avatar.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.Row
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar

class ApplyClubAdapter(layoutResId: Int, data: MutableList<Row>?) :
    BaseQuickAdapter<Row, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Row) {
        // Special users show user_status, get special_user_color for the name and never show the
        // member icon.
        val isSpecialUser = item.userProfile.status == 1


        holder.getViewOrNull<View>(R.id.user_status)?.visibility = if (isSpecialUser) View.VISIBLE else View.GONE

        val avatarView = holder.getViewOrNull<Avatar>(R.id.avatar)
        GlideImageLoader.getInstance().loadImage(
            context, item.userProfile.avatar,
            avatarView?.getView<View>(256) as ImageView?,
            R.drawable.place_holder_avatar
        )
        avatarView?.loadFrame(item.userProfile.avatarFrame, item.userProfile.status)

        holder.getViewOrNull<ImageView>(R.id.user_gender)?.let {
            // Any value other than 1 or 2 hides the mark, so a recycled row does not keep an old
            // icon.
            when (item.userProfile.gender) {
                1 -> {// 男
                    it.setVisibility(View.VISIBLE)
                    it.setImageResource(R.drawable.ic_mark_men)
                }

                2 -> { // 女
                    it.setVisibility(View.VISIBLE)
                    it.setImageResource(R.drawable.ic_mark_women)
                }
                else -> {
                    it.setVisibility(View.GONE)
                }
            }
        }


        holder.getViewOrNull<TextView>(R.id.nick_tv)?.let {
            var userDisplayName = item.userProfile.displayName
            // A stored remark for this user id, when not empty, replaces the display name; a null
            // manager, a missing record or an empty remark keeps displayName.
            val remarkInfo = RemarkDBManager.getInstance()?.findByUserId(item.userProfile.id)

            if (!remarkInfo?.remark.isNullOrEmpty()) {
                userDisplayName = remarkInfo?.remark!!
            }
            SpanUtils.with(it)
                .append(userDisplayName)
                .setForegroundColor(context.resources.getColor(if (isSpecialUser) R.color.special_user_color else R.color.color_333333))
                .create()
        }


        holder.getViewOrNull<ImageView>(R.id.user_member)?.let {
            // The icon is hidden for special users and for levels of 0 or below; in every case
            // memberId is set as the image level.
            val memberId = AppUtil.getVipLevel(
                item.userProfile.member,
                item.userProfile.memberFlag
            )
            it.visibility = if (isSpecialUser || memberId <= 0) View.GONE else View.VISIBLE
            it.setImageLevel(memberId)
        }
        holder.setText(R.id.info_tv,item.summary)

        // Status 0 shows the agree and refuse buttons and no result; 1 and 2 show a result text
        // and the reviewer's avatar; 3 shows only the result. Any other value changes none of
        // these views, so a recycled row keeps its earlier state.
        when(item.status){
            0 ->{
                holder.setGone(R.id.refuse_tv,false)
                holder.setGone(R.id.agree_tv,false)
                holder.setGone(R.id.status_tv,true)
                holder.setGone(R.id.audit_head,true)
            }
            1 ->{
                holder.setGone(R.id.refuse_tv,true)
                holder.setGone(R.id.agree_tv,true)
                holder.setGone(R.id.status_tv,false)
                holder.setText(R.id.status_tv,"已同意")
                val currentUser = AppUtil.getCurrentUser()
                // The reviewer's avatar is hidden when the current user is the reviewer, and also
                // loaded when no user is signed in.
                if (null != currentUser
                    && currentUser.uid == item.reviewUserId) {
                    holder.setVisible(R.id.audit_head,false)
                }else{
                    holder.setVisible(R.id.audit_head,true)
                    GlideImageLoader.getInstance().loadImage(context, item.reviewUserAvatar, holder.getView(R.id.audit_head))
                }
            }
            2 ->{
                holder.setGone(R.id.refuse_tv,true)
                holder.setGone(R.id.agree_tv,true)
                holder.setGone(R.id.status_tv,false)
                holder.setText(R.id.status_tv,"已拒绝")
                val currentUser = AppUtil.getCurrentUser()
                if (null != currentUser
                    && currentUser.uid == item.reviewUserId) {
                    holder.setVisible(R.id.audit_head,false)
                }else{
                    holder.setVisible(R.id.audit_head,true)
                    GlideImageLoader.getInstance().loadImage(context, item.reviewUserAvatar, holder.getView(R.id.audit_head))
                }
            }
            3 ->{
                holder.setGone(R.id.refuse_tv,true)
                holder.setGone(R.id.agree_tv,true)
                holder.setGone(R.id.status_tv,false)
                holder.setText(R.id.status_tv,"已失效")
                // Expired applications never show a reviewer avatar.
                holder.setVisible(R.id.audit_head,false)
            }
        }
    }
}
