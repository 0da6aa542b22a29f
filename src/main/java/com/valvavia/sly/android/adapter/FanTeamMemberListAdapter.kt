/*
 * Binds each fan-team member row: a background and badge that depend on rank, an avatar with its
 * frame, a name that a local remark can replace, the score, a fan-card level badge and a gender
 * mark. Row views are fetched with getViewOrNull, so a layout without one of these ids skips that
 * part. Rows are reused, so most branches set or reset their views on every bind.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.FanTeamMemberBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.DrawableText

class FanTeamMemberListAdapter(layoutResId: Int, data: MutableList<FanTeamMemberBean.MemberBean>?) :
    BaseQuickAdapter<FanTeamMemberBean.MemberBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: FanTeamMemberBean.MemberBean) {
        val itemBg = holder.getViewOrNull<LinearLayout>(R.id.item_bg)
        itemBg?.also {
            it.setBackgroundColor(it.context.resources.getColor(R.color.white))
            // Ranks 1 to 3 get their own background image; any other rank, such as 4, gets a
            // transparent colour, which replaces the white set just above.
            when (item.ranking) {
                1 -> it.setBackgroundResource(R.mipmap.fan_team_member_list_bg_1)
                2 -> it.setBackgroundResource(R.mipmap.fan_team_member_list_bg_2)
                3 -> it.setBackgroundResource(R.mipmap.fan_team_member_list_bg_3)
                else -> it.setBackgroundColor(it.context.resources.getColor(R.color.transparent))
            }
        }

        val rankingView = holder.getViewOrNull<DrawableText>(R.id.my_ranking)
        if (rankingView != null) {
            item.ranking.let { even ->
                rankingView.text = ""
                // Text and background are both cleared first, so a reused row that showed a medal
                // or a number does not keep it.
                rankingView.setBackgroundResource(0)

                // 设置奖牌样式背景或数字
                when (even) {
                    1 -> rankingView.setBackgroundResource(R.drawable.ic_society_ranking1)
                    2 -> rankingView.setBackgroundResource(R.drawable.ic_society_ranking2)
                    3 -> rankingView.setBackgroundResource(R.drawable.ic_society_ranking3)
                    else -> {
                        // Ranks outside 1 to 3 are padded to at least two digits: 7 becomes "07"
                        // and 12 stays "12".
                        val text = String.format("%02d", even)
                        rankingView.text = text
                    }
                }

            }
        }

        val avatar = holder.getViewOrNull<Avatar>(R.id.avatar)
        // 隐藏头像中的两个子视图
        avatar?.getView<View>(512)?.visibility = View.INVISIBLE
        avatar?.getView<ImageView>(4096)?.visibility = View.INVISIBLE
        // The image is loaded into the Avatar child with id 256, with place_holder_avatar as the
        // placeholder; the frame is loaded separately from the profile's frame and status.
        GlideImageLoader.getInstance().loadImage(
            context,
            item.userProfile?.avatar,
            avatar?.getView<ImageView>(256),
            R.drawable.place_holder_avatar
        )
        avatar?.loadFrame(item.userProfile?.avatarFrame, item.userProfile?.status)

        var nickName = item.userProfile?.displayName ?: ""
        // A missing profile id becomes 0L for the lookup. A non-empty local remark replaces the
        // display name, and a missing profile with no remark leaves the name empty.
        val remark = RemarkDBManager.getInstance()?.findByUserId(item.userProfile?.id ?: 0L)
        if(!TextUtils.isEmpty(remark?.remark)){
            nickName = remark?.remark!!
        }
        holder.getViewOrNull<TextView>(R.id.tv_user_name)?.text = nickName
        holder.getViewOrNull<TextView>(R.id.tv_score)?.text = item.value.toString()

        // 公会等级
        val mUserFanLevel = holder.getViewOrNull<ViewGroup>(R.id.user_fan_level)
        mUserFanLevel?.also {
            // An empty or null fan card hides the whole badge as INVISIBLE, so it keeps its space
            // in the row.
            if(TextUtils.isEmpty(item.fansCard)){
                it.visibility = View.INVISIBLE
            }else{
                it.visibility = View.VISIBLE
                // The level goes through AppUtil.clampMaxCount and is then set as the drawable
                // level of both the name background and the level icon, so both pick their image
                // from it.
                val level = AppUtil.clampMaxCount(item.level)
                it.findViewById<TextView>(R.id.user_fan_team_name).also {
                    it.text = item.fansCard
                    it.background.level = level
                }
                it.findViewById<ImageView>(R.id.user_fan_team_level).setImageLevel(level)
            }
        }

        val genderView = holder.getViewOrNull<ImageView>(R.id.iv_gender)
        genderView?.also {
            // Gender 1 and 2 show the men and women marks; any other value, including a missing
            // profile, removes the icon with GONE.
            when (item.userProfile?.gender) {
                1 -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.drawable.ic_mark_men)
                }
                2 -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.drawable.ic_mark_women)
                }
                else -> it.visibility = View.GONE
            }
        }

    }
}
