/*
 * Binds one row of the voice-room friend list from a PartyFriendListRowBean and the cached profile
 * for its userId. convert sizes the row frame, then fills the avatar, frame, gender and name from
 * the profile, or shows placeholders when no profile is cached. A non-empty remark from
 * RemarkDBManager replaces the display name. The row then shows either the friend's game with a
 * looping animation or an idle state, an optional label image, and a background picked by row
 * position.
 */
package com.valvavia.sly.android.adapter.game

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.game.PartyFriendListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.RemarkDBInfo
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.view.widget.Avatar

/**
 * 语音房-我的好友列表
 */
class PartyFriendListAdapter(
    var mbHorizontal: Boolean = false,
) : BaseQuickAdapter<PartyFriendListBean.PartyFriendListRowBean, BaseViewHolder>(
    R.layout.item_party_friend_list
) {

    /**
     * Read with (bindingAdapterPosition − headerLayoutCount) % 6, so the list needs at least six
     * entries and rows cycle through them; rows 0 and 6 get the same entry.
     */
    val backgroundIds: List<Int> = listOf(
        R.mipmap.party_friend_bg1,
        R.mipmap.party_friend_bg1,
        R.mipmap.party_friend_bg1,
        R.mipmap.party_friend_bg1,
        R.mipmap.party_friend_bg1,
        R.mipmap.party_friend_bg1,
    )

    /**
     * Holders are recycled between rows, so most branches below set a view both on and off rather
     * than only on.
     */
    override fun convert(
        holder: BaseViewHolder,
        dataBean: PartyFriendListBean.PartyFriendListRowBean,
    ) {

        // The frame is resized on every bind from ViewUtils.minSize and fixed ratios.
        holder.getViewOrNull<View>(R.id.fl_main)?.let { ImageView ->
            ViewUtils.setViewRatioSize(
                ImageView,
                0.26666668f,
                ViewUtils.minSize,
                23f / 16f,
                false
            )
        }

        val layoutParams = holder.getView<FrameLayout>(R.id.fl_main).layoutParams as RecyclerView.LayoutParams
        // In horizontal mode only position 0 gets a 12dp start margin. Other rows are set back to
        // 0 because a recycled holder may still carry that margin. When mbHorizontal is false the
        // margin is left untouched.
        if (mbHorizontal){
            if (holder.bindingAdapterPosition == 0) {
                layoutParams.marginStart = SizeUtils.dp2px(12.0f)
            } else {
                layoutParams.marginStart = 0
            }
        }


        // With no stored token, a cached profile at ProfileVersion.V1 is accepted; with a token,
        // ProfileVersion.ALL is passed instead.
        val minVersion =
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) ProfileVersion.V1 else ProfileVersion.ALL

        // The profile may be absent from the cache. In that case the avatar shows the placeholder
        // without a frame, the gender is hidden and the name is cleared.
        val profile = UserProfileUtil.getInstance().getFromCache(dataBean.userId, minVersion)

        profile?.let {

            val avatarView = holder.getViewOrNull<Avatar>(R.id.avatar)
            avatarView?.let { avatar ->
                var size = (ViewUtils.minSize * (46f / 360f)).toInt()
                val bgState = avatar.getViewState(256)
                bgState.width = size
                bgState.height = size
                avatar.applyState(bgState)

                val size2 = (ViewUtils.minSize * (68f / 360f)).toInt()
                val fgState = avatar.getViewState(512)
                fgState.width = size2
                fgState.height = size2
                avatar.applyState(fgState)
            }

            GlideImageLoader.getInstance()
                .loadImage(context,
                    it.avatar,
                    avatarView?.getView(256),
                    R.drawable.place_holder_avatar)

            avatarView?.loadFrame(
                it.avatarFrame,
                it.status)

            // Gender 1 and 2 show their icons; any other value hides the icon.
            holder.getViewOrNull<ImageView>(R.id.iv_gender)?.let { ivGender ->
                when (it.gender) {
                    1 -> {
                        ivGender.visibility = View.VISIBLE
                        ivGender.setImageResource(R.drawable.ic_mark_men)
                    }
                    2 -> {
                        ivGender.visibility = View.VISIBLE
                        ivGender.setImageResource(R.drawable.ic_mark_women)
                    }
                    else -> ivGender.visibility = View.GONE
                }
            }
        }

        if (profile == null) {
            holder.getViewOrNull<Avatar>(R.id.avatar)?.let { avatar ->
                GlideImageLoader.getInstance()
                    .loadImage(context, null, avatar.getView(256), R.drawable.place_holder_avatar)
                avatar.loadFrame(null)
            }
            holder.getViewOrNull<ImageView>(R.id.iv_gender)?.visibility = View.GONE
            holder.getViewOrNull<TextView>(R.id.tv_username)?.text = ""
        }

        profile?.let {
            // The name is written only when displayName is non-null. A non-empty remark for the
            // same userId wins over it; a null RemarkDBManager instance or a missing record falls
            // back to displayName.
            if(it.displayName != null){
                val db = RemarkDBManager.getInstance()
                val findByUserId: RemarkDBInfo? = db?.findByUserId(dataBean.userId)
                val remark = findByUserId?.remark

                holder.getViewOrNull<TextView>(R.id.tv_username)?.text = if (!remark.isNullOrEmpty()) remark  else it.displayName
            }
        }

        val genderIcon = holder.getViewOrNull<ImageView>(R.id.iv_gender)
        // This must run after every gender branch above, so the 15dp right padding on the name is
        // present only when the icon ended up visible.
        val leftDrawableWidth = if (genderIcon != null && genderIcon.visibility == View.VISIBLE) SizeUtils.dp2px(15f) else 0
        holder.getViewOrNull<TextView>(R.id.tv_username)?.setPadding(0, 0, leftDrawableWidth, 0)


        // A friend counts as in a game only when both ddRid and gamingName are non-empty; then the
        // animation loops and the game name and follow label are shown. Otherwise the animation is
        // hidden and cancelled so that a recycled holder does not keep playing it.
        if (!TextUtils.isEmpty(dataBean.ddRid) && !TextUtils.isEmpty(dataBean.gamingName)) {
            holder.getViewOrNull<LottieAnimationView>(R.id.party_room_living)?.let {
                it.visibility = View.VISIBLE
                AppUtil.playLottieLoop(it)
            }
            holder.getViewOrNull<TextView>(R.id.tv_game_name)?.text = "${dataBean.gamingName}"
            holder.getViewOrNull<TextView>(R.id.tv_action)?.text = "跟随"
        } else {
            holder.getViewOrNull<LottieAnimationView>(R.id.party_room_living)?.let {
                it.visibility = View.GONE
                it.cancelAnimation()
            }
            holder.getViewOrNull<TextView>(R.id.tv_game_name)?.text = "闲逛中"
            holder.getViewOrNull<TextView>(R.id.tv_action)?.text = "约玩"
        }

        if (!TextUtils.isEmpty(dataBean.labelImgUrl)) {
            holder.getViewOrNull<ImageView>(R.id.iv_label)?.visibility = View.VISIBLE
            GlideImageLoader.getInstance()
                .loadImage(context, dataBean.labelImgUrl, holder.getViewOrNull<ImageView>(R.id.iv_label))
        } else {
            holder.getViewOrNull<ImageView>(R.id.iv_label)?.visibility = View.GONE
        }


        // 背景
        holder.getViewOrNull<ImageView>(R.id.iv_bg)
            ?.setImageResource(backgroundIds[(holder.bindingAdapterPosition - headerLayoutCount) % 6])

    }

}
