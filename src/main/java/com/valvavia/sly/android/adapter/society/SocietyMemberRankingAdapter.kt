/*
 * Fills one row of the society member ranking list. Each row shows the member's avatar, a name
 * from the remark store (falling back to the display name), the activity value, a level widget and
 * a flag marking the current user. The rank badge is not stored on the bean. It comes from the
 * row's position in the adapter, so the order of the data list is the ranking shown.
 */
package com.valvavia.sly.android.adapter.society

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietyMemberLevelBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.widget.SocietyPersonLevel

/**
 * 协会荣誉榜成员排行适配器
 */
class SocietyMemberRankingAdapter(layoutResId: Int, data: MutableList<SocietyMemberLevelBean>?) : BaseQuickAdapter<SocietyMemberLevelBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Called for every row that is bound or rebound. Every visibility and background below is set
     * on both branches, so a recycled holder keeps nothing from the row it showed before.
     */
    public override fun convert(baseViewHolder: BaseViewHolder, dataBean: SocietyMemberLevelBean) {
        //头像显示
        GlideImageLoader.getInstance().loadImage(context, dataBean.userProfile?.avatar, baseViewHolder.getView<ImageView>(R.id.society_avatar))

        //成员名称
        baseViewHolder.setText(R.id.society_name, RemarkDBManager.getInstance()?.getRemarkOrDefault(dataBean.userProfile?.id, dataBean.userProfile?.displayName))

        //成员活跃值
        baseViewHolder.setText(R.id.society_member_integral, "活跃值：" + dataBean.totalActiveVal)

        //等级信息
        baseViewHolder.getView<SocietyPersonLevel>(R.id.society_honor_ranking_level).setLevel(dataBean.level, dataBean.levelName)

        //是否为自己
        val selfFlagView = baseViewHolder.getView<TextView>(R.id.society_self_flag)
        // The flag is shown only when the member's userId equals the uid of the current user. If
        // there is no current user, the right side is null.
        if (dataBean.userId == AppUtil.currentUser?.uid) {
            selfFlagView.visibility = View.VISIBLE
        } else {
            selfFlagView.visibility = View.GONE
        }

        //布局处理
        val position = baseViewHolder.layoutPosition + 1

        // The text is cleared first so that a recycled holder used for a top-three row does not
        // keep the number text of an earlier row.
        baseViewHolder.setText(R.id.society_ranking_flag, "")

        // Ranks 1 to 3 use image badges and a special row background instead of number text.
        when (position) {
            1 -> {
                baseViewHolder.setBackgroundResource(R.id.society_ranking_flag, R.mipmap.ic_society_member_one)
                baseViewHolder.setBackgroundResource(R.id.society_ranking_bg, R.mipmap.ic_society_member_bg_one)
            }
            2 -> {
                baseViewHolder.setBackgroundResource(R.id.society_ranking_flag, R.mipmap.ic_society_member_two)
                baseViewHolder.setBackgroundResource(R.id.society_ranking_bg, R.mipmap.ic_society_member_bg_two)
            }
            3 -> {
                baseViewHolder.setBackgroundResource(R.id.society_ranking_flag, R.mipmap.ic_society_member_three)
                baseViewHolder.setBackgroundResource(R.id.society_ranking_bg, R.mipmap.ic_society_member_bg_three)
            }
            else -> {
                // Ranks below 10 are padded to two digits: rank 7 shows "07" and rank 12 shows
                // "12". Background 0 removes any badge image, and the transparent colour removes a
                // top-three row background left on a recycled holder.
                baseViewHolder.setText(R.id.society_ranking_flag, if (position < 10) "0$position" else "$position")
                baseViewHolder.setBackgroundResource(R.id.society_ranking_flag, 0)
                baseViewHolder.setBackgroundResource(R.id.society_ranking_bg, R.color.transparent)
            }
        }
    }
}
