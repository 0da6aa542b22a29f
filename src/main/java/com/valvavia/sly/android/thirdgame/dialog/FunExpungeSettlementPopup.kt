/*
 * Shows a popup with a game's settlement ranking: one row per SettlementBean, in list order, with
 * avatar, nickname, score, rewards and a follow or chat button. onCreate sizes the background and
 * card from the row count, sets the close button and the play-again or continue-watching button,
 * and hands ranks to a RecyclerView adapter. Every image comes from GameResourceUtil keyed by
 * gameId. Row clicks go to the inherited settlementPopupCallback. The follow state lives in
 * mFollowedList, which updateFollowedList replaces before every row is redrawn.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SettlementBean
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.FollowedListListener
import com.valvavia.sly.android.view.widget.DrawableText

/**
 * The position of each bean in ranks sets its displayed rank, and isJoinedGame picks between
 * playing again and continuing to watch.
 */
class FunExpungeSettlementPopup(
    context: Context,
    var gameId: String,
    var ranks: List<SettlementBean>?,
    var mFollowedList: List<String>? = null,
    var isJoinedGame: Boolean = true
) : BaseSettlePopup(context), FollowedListListener {


    /**
     * Built on first use in onCreate. Its convert reads gameId, mSelfUserId and mFollowedList each
     * time a row binds, so changes to them show only after a rebind.
     */
    private val mAdapter by lazy { createAdapter() }
    /**
     * Falls back to 0L when there is no current user, so no row is treated as the player's own
     * unless its userId is 0.
     */
    private val mSelfUserId by lazy {
        AppUtil.getCurrentUser()?.uid ?: 0L
    }

    override fun onCreate() {
        super.onCreate()
        val ivPopupBg = findViewById<ImageView>(R.id.iv_popup_bg)
        // A null ranks counts as 0 rows. Four or fewer rows get the small 322x390 background,
        // while five rows already get the 322x530 one.
        if ((ranks?.size ?: 0) <= 4) {
            ivPopupBg.setViewSize(322, 390)
            val uri = GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_small")
            // When getResourceFile returns null, setImageURI receives null and the view shows no
            // image.
            ivPopupBg.setImageURI(uri?.let { uri.toUri() })
        } else {
            ivPopupBg.setViewSize(322, 530)
            val uri = GameResourceUtil.getResourceFile(gameId, "bg_popup_settle")
            ivPopupBg.setImageURI(uri?.let { uri.toUri() })
        }
        val ivPopupClose = findViewById<ImageView>(R.id.iv_popup_close)
        ivPopupClose.setViewSize(34, 34)
        val imageUri = GameResourceUtil.getResourceFile(gameId, "btn_popup_settle_close")
        ivPopupClose.setImageURI(imageUri?.let { imageUri.toUri() })
        ivPopupClose.setOnClickListener { dismiss() }

        val ivPlayAgain = findViewById<ImageView>(R.id.iv_play_again)
        ivPlayAgain.setViewSize(184, 44)
        // A player who joined triggers onReset and leaves dismissing to the callback. A spectator
        // gets the continue-watching image, which only dismisses.
        if (isJoinedGame) {
            val imageUri = GameResourceUtil.getResourceFile(gameId, "btn_popup_play_again")
            ivPlayAgain.setImageURI(imageUri?.let { imageUri.toUri() })
            ivPlayAgain.setOnClickListener { settlementPopupCallback?.onReset() }
        } else {
            val imageUri = GameResourceUtil.getResourceFile(gameId, "bg_popup_continue_watch")
            ivPlayAgain.setImageURI(imageUri?.let { imageUri.toUri() })
            ivPlayAgain.setOnClickListener { dismiss() }
        }

        val cardView = findViewById<View>(R.id.card_view)
        // Uses the same threshold as the background. Rows are fixed at 70 high, so 280 fits
        // exactly 4 rows and 420 fits 6 before scrolling.
        cardView.setViewSize(288, if ((ranks?.size ?: 0) <= 4) 280 else 420)

        val recyclerView = findViewById<RecyclerView>(com.valvavia.iyoucloud.R.id.recycler_view)
        recyclerView.adapter = mAdapter
        // The list reaches the adapter only here, so assigning ranks after onCreate does not
        // change what is shown.
        mAdapter.setList(ranks)
        mAdapter.addChildClickViewIds(com.valvavia.iyoucloud.R.id.iv_avatar, R.id.iv_follow)
        // The position comes from the adapter, so getItem returns the bean of the row that was
        // tapped.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val user = mAdapter.getItem(position).userId
            when (view.id) {
                com.valvavia.iyoucloud.R.id.iv_avatar -> settlementPopupCallback?.onUserClick(user)
                R.id.iv_follow -> {
                    // Following oneself is not possible
                    if (mSelfUserId != user) {
                        // Passes the current follow state so the callback can choose between
                        // opening a chat and following.
                        settlementPopupCallback?.onChatOrFollow(user, isFollowed(user.toString()))
                    }
                }
            }
        }
    }

    /**
     * Redraws every row so that each row's chat or add-friend image matches the new list.
     */
    override fun updateFollowedList(followedList: List<String>?) {
        mFollowedList = followedList
        mAdapter.notifyDataSetChanged()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_game_fun_expunge_settlement

    override fun getMaxHeight(): Int = ScreenUtils.getAppScreenHeight()

    override fun getMaxWidth(): Int = ScreenUtils.getAppScreenWidth()

    private fun createAdapter(): BaseQuickAdapter<SettlementBean, BaseViewHolder> =
        object : BaseQuickAdapter<SettlementBean, BaseViewHolder>(R.layout.item_game_fun_expunge_settlement) {
            override fun convert(holder: BaseViewHolder, item: SettlementBean) {
                // When the profile is not cached, user is null: the avatar falls back to the
                // placeholder and the nickname and gender are left unset or cleared.
                val user = UserProfileUtil.getInstance().getFromCache(item.userId, ProfileVersion.ALL)
                Glide.with(context)
                    .load(user?.avatar)
                    .placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.place_holder)
                    .into(holder.getView(com.valvavia.iyoucloud.R.id.iv_avatar))
                holder.setText(R.id.tv_nick_name, user?.displayName)
                holder.setText(com.valvavia.iyoucloud.R.id.tv_score, "得分 +${item.score}")

                val ivFollow = holder.getView<ImageView>(R.id.iv_follow)
                // The player's own row shows a 50x24 self badge. Other rows show a 55x30 chat
                // image if the user is followed, otherwise an add-friend image.
                if (item.userId == mSelfUserId) {
                    ivFollow.setViewSize(50, 24)
                    val imageUri = GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_self")
                    ivFollow.setImageURI(imageUri?.let { imageUri.toUri() })
                } else {
                    ivFollow.setViewSize(55, 30)
                    if (isFollowed(item.userId.toString())) {
                        val imageUri = GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_chat")
                        ivFollow.setImageURI(imageUri?.let { imageUri.toUri() })
                    } else {
                        val imageUri = GameResourceUtil.getResourceFile(gameId, "btn_popup_settle_add_friend")
                        ivFollow.setImageURI(imageUri?.let { imageUri.toUri() })
                    }
                }

                val ivGender = holder.getView<ImageView>(R.id.iv_gender)
                ivGender.setViewSize(12, 12)
                // Only genders 1 and 2 set an image. Other values clear the view.
                if (user?.gender == 1) {
                    val imageUri = GameResourceUtil.getResourceFile(gameId, "bg_mark_men")
                    ivGender.setImageURI(imageUri?.let { imageUri.toUri() })
                } else if (user?.gender == 2) {
                    val imageUri = GameResourceUtil.getResourceFile(gameId, "bg_mark_women")
                    ivGender.setImageURI(imageUri?.let { imageUri.toUri() })
                } else {
                    // Clearing is needed because holders are reused, and otherwise a previous
                    // row's gender mark would stay visible.
                    ivGender.setImageDrawable(null)
                }

                val ivWinCrown = holder.getView<ImageView>(R.id.iv_win_crown)
                ivWinCrown.setViewSize(30, 24)
                val imageUri = GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_win")
                ivWinCrown.setImageURI(imageUri?.let { imageUri.toUri() })
                // The crown image is loaded for every row but shown only when win is 2. Any other
                // value makes it gone, so it takes no space.
                if (item.win == 2) {
                    holder.setVisible(R.id.iv_win_crown, true)
                } else {
                    holder.setGone(R.id.iv_win_crown, true)
                }

                // Both rank views are hidden first so that a reused holder keeps no rank view from
                // its previous row. The branch below then shows exactly one of them.
                holder.setVisible(R.id.iv_rank,false)
                holder.setVisible(R.id.tv_rank,false)
                // For example, the bean at index 3 gets rank 4 and shows the text "4", while
                // indexes 0 to 2 use the rank images.
                val rank = holder.bindingAdapterPosition + 1
                // The first three ranks are shown as images, the rest as text
                when (rank) {
                    1 -> {
                        val rankImage = holder.getView<ImageView>(R.id.iv_rank)
                        val imageUri = GameResourceUtil.getResourceFile(gameId, "bg_settle_rank_1")
                        rankImage.setImageURI(imageUri?.let { imageUri.toUri() })
                        holder.setVisible(R.id.iv_rank,true)
                    }

                    2 -> {
                        val rankImage = holder.getView<ImageView>(R.id.iv_rank)
                        val imageUri = GameResourceUtil.getResourceFile(gameId, "bg_settle_rank_2")
                        rankImage.setImageURI(imageUri?.let { imageUri.toUri() })
                        holder.setVisible(R.id.iv_rank,true)
                    }

                    3 -> {
                        val rankImage = holder.getView<ImageView>(R.id.iv_rank)
                        val imageUri = GameResourceUtil.getResourceFile(gameId, "bg_settle_rank_3")
                        rankImage.setImageURI(imageUri?.let { imageUri.toUri() })
                        holder.setVisible(R.id.iv_rank,true)
                    }

                    else -> {
                        holder.setText(R.id.tv_rank,rank.toString())
                        holder.setVisible(R.id.tv_rank,true)
                    }
                }

                val assets = item.rewards
                // A null rewards or null growthValue shows the limit-reached label, 0 shows the
                // no-reward label, and any other value is shown with a plus sign.
                when (assets?.growthValue) {
                    null -> holder.setText(com.valvavia.iyoucloud.R.id.tv_growth_value, "达上限")
                    0 -> holder.setText(com.valvavia.iyoucloud.R.id.tv_growth_value, "无奖励")
                    else -> holder.setText(com.valvavia.iyoucloud.R.id.tv_growth_value, "+${assets?.growthValue}")
                }
                // A zero amount may come in any of these formats
                when (assets?.totalPoint?.second) {
                    // Matching is an exact string comparison, so only the listed spellings count
                    // as zero. Any other text is shown with a plus sign.
                    null -> holder.setText(R.id.tv_yun_bei, "达上限")
                    "0", "0.00", "0.0", "0.0f", "0.00f", "0f" -> holder.setText(R.id.tv_yun_bei, "无奖励")
                    else -> holder.setText(R.id.tv_yun_bei, "+${assets?.totalPoint?.second}")
                }
                // A null result leaves the icon unset, for example when the view with this id is
                // missing from the layout.
                val tvYunBei = holder.getViewOrNull<DrawableText>(R.id.tv_yun_bei)
                if (tvYunBei != null) {
                    val builder = DrawableText.DrawableState(16)
                    builder.isVisible = true
                    // The old asset icon is used only when totalPoint.first is 0. A null rewards
                    // or totalPoint selects the other icon.
                    builder.setDrawable(ResourcesCompat.getDrawable(tvYunBei.resources, if (assets?.totalPoint?.first == 0) R.drawable.ic_asset_xyg_old else R.drawable.ic_asset_xyg, null))
                    // The icon is 12dp square, converted to pixels for the current screen density.
                    builder.setSize(SizeUtils.dp2px(12f), SizeUtils.dp2px(12f))
                    tvYunBei.setLeftState(builder)
                }

                // The status label shows only for onlineStatus 0. Any other value makes it gone.
                when (item.onlineStatus) {
                    0 -> holder.setVisible(R.id.tv_user_status,true)
                    else -> holder.setGone(R.id.tv_user_status,true)
                }

                // Own row is highlighted, other even rows are tinted
                if (holder.absoluteAdapterPosition % 2 == 0) {
                    // Every branch sets a color, because a reused row would otherwise keep the
                    // previous row's background. Positions 0, 2 and 4 get the tint.
                    if (item.userId == mSelfUserId) {
                        holder.itemView.setBackgroundColor(Color.parseColor("#4DFF80C2"))
                    } else {
                        holder.itemView.setBackgroundColor(Color.parseColor("#3345228E"))
                    }
                } else {
                    if (item.userId == mSelfUserId) {
                        holder.itemView.setBackgroundColor(Color.parseColor("#4DFF80C2"))
                    } else {
                        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                    }
                }

                // A fixed 288x70 size for every row keeps the card heights set in onCreate
                // accurate.
                holder.itemView.setViewSize(288, 70)
            }
        }

    /**
     * A null list counts as not followed. The numeric user ids are converted with toString before
     * the lookup, because the list holds strings.
     */
    private fun isFollowed(uid: String): Boolean {
        if (mFollowedList?.contains(uid) == true) {
            return true
        } else {
            return false
        }
    }

}
