/*
 * Binds one voice-room row from a PartyRoomListRowBean and the cached profile of tempHownerId. The
 * avatar, frame, name and gender come from the profile, while the room id, mic counts and game
 * level come straight from the bean. A status indicator switches between an animation and a static
 * image. LoadMoreModule adds the adapter library's load-more support.
 */
package com.valvavia.sly.android.adapter.game

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.game.PartyRoomListBean.PartyRoomListRowBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.RemarkDBInfo
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.widget.Avatar

/**
 * 语音房列表
 */
class PartyRoomListAdapter(
    layoutResId: Int,
    data: MutableList<PartyRoomListRowBean>?,
) : BaseQuickAdapter<PartyRoomListRowBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, dataBean: PartyRoomListRowBean) {
        // The same token rule as the friend list applies: with no stored token ProfileVersion.V1
        // is accepted, otherwise ProfileVersion.ALL is passed.
        val minVersion =
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) ProfileVersion.V1 else ProfileVersion.ALL

        val profile = UserProfileUtil.getInstance().getFromCache(dataBean.tempHownerId, minVersion)
        val avatarView = holder.getViewOrNull<Avatar>(R.id.avatar)

        // The avatar and frame are loaded even without a cached profile, with null values passed
        // through and the avatar placeholder supplied. Unlike the friend list, there is no
        // separate branch for a missing profile.
        GlideImageLoader.getInstance()
            .loadImage(context,
                profile?.avatar, avatarView?.getView(256),
                R.drawable.place_holder_avatar
            )

        avatarView?.loadFrame(
            profile?.avatarFrame,
            profile?.status)

        profile?.let {
            // A non-empty remark for tempHownerId replaces displayName; nothing is written to the
            // name view when displayName is null.
            if(it.displayName != null){
                val db = RemarkDBManager.getInstance()
                val findByUserId: RemarkDBInfo? = db?.findByUserId(dataBean.tempHownerId)
                val remark = findByUserId?.remark

                holder.getViewOrNull<TextView>(R.id.tv_username)?.text = if (!remark.isNullOrEmpty()) remark  else it.displayName
            }
        }

        // Hiding the icon first covers both a missing profile and a gender other than 1 or 2.
        holder.getViewOrNull<ImageView>(R.id.iv_gender)?.visibility = View.GONE
        profile?.let {
            holder.getViewOrNull<ImageView>(R.id.iv_gender)?.apply {
                when (it.gender) {
                    1 -> {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_mark_men)
                    }
                    2 -> {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_mark_women)
                    }
                    else -> visibility = View.GONE
                }
            }
        }

        holder.getViewOrNull<TextView>(R.id.tv_room_id)?.text =
            "房间ID：${dataBean.ddRid}"
        // The mic counts are split over two views; for example, mikePresentNum 3 and mikeCount 8
        // show "3" and "/8".
        holder.getViewOrNull<TextView>(R.id.tv_mike_count)?.text =
            "${dataBean.mikePresentNum}"
        holder.getViewOrNull<TextView>(R.id.tv_mike_total)?.text = "/${dataBean.mikeCount}"
        // tv_game_name is filled with gameLevel.
        holder.getViewOrNull<TextView>(R.id.tv_game_name)?.text = "${dataBean.gameLevel}"

        holder.getViewOrNull<LottieAnimationView>(R.id.party_room_living)?.let {
            it.visibility = View.VISIBLE
            // Status 2 plays the living animation at 10dp square, and any other status shows a
            // static 12dp image. The indicator is made visible in both cases.
            if (dataBean.status == 2) {
                val size = SizeUtils.dp2px(10f)
                ViewUtils.setSize(it, size, size)
                // 播放 roomStatus 的帧动画
                AnimUtil.playLottieAnimation(it, R.raw.lottie_party_room_living)
            } else {
                val size = SizeUtils.dp2px(12f)
                ViewUtils.setSize(it, size, size)
                // 显示暂停图片
                it.setImageResource(R.drawable.ic_party_room_status_1)
            }

        }

    }

}
