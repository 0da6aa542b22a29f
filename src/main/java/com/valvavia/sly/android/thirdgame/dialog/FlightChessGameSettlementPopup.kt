/*
 * Shows the end-of-game results of a flight chess match as a popup with a ranked player list,
 * drawing every decorative image from files that GameResourceUtil looks up by gameId. onCreate
 * fills and sizes the fixed images, wires the close and play-again buttons, then attaches the
 * lazily built adapter and hands it the ranks. Each row binding reads mFollowedList and
 * selfUserId, so updateFollowedList must redraw every row. Avatar and follow taps in a row go to
 * the inherited settlementPopupCallback.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SettlementBean
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfile3 as UserProfile2
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.extend.setViewRadius
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.FollowedListListener
import com.valvavia.sly.android.view.widget.DrawableText

/**
 * Rows appear in the order of ranks, and each row's rank number comes from its position in that
 * list. isJoinedGame decides whether the bottom button restarts the game or only closes the popup.
 */
class FlightChessGameSettlementPopup(
    context : Context,
    var gameId : String,
    var ranks: List<SettlementBean>?,
    var mFollowedList: List<String>? = null,
    var isJoinedGame: Boolean = true,
) :
    BaseSettlePopup(context), FollowedListListener {

    /**
     * Rebinding every row is needed because each row's follow-or-chat image comes from isFollowed,
     * which reads this list when the row is bound.
     */
    override fun updateFollowedList(followedList: List<String>?) {
        this.mFollowedList = followedList
        adapter.notifyDataSetChanged()
    }

    override fun onCreate() {
        super.onCreate()
        val ivStar = findViewById<ImageView>(R.id.iv_star)
        ivStar.setViewSize(231, 131)
        // When getResourceFile yields null, the let is skipped and setImageURI gets null, so the
        // view shows no image rather than failing.
        ivStar.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_star")?.let { file ->
            Uri.fromFile(file)
        })
        val ivRibbon = findViewById<ImageView>(R.id.iv_ribbon)
        ivRibbon.setViewSize(346, 465)
        ivRibbon.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_ribbon")?.let { file ->
            Uri.fromFile(file)
        })
        val ivPopupBg = findViewById<ImageView>(R.id.iv_popup_bg)
        ivPopupBg.setViewSize(293, 305)
        ivPopupBg.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle")?.let { file ->
            Uri.fromFile(file)
        })
        val popupClose = findViewById<ImageView>(R.id.iv_popup_close)
        popupClose.setViewSize(30, 30)
        popupClose.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_close")?.let { file ->
            Uri.fromFile(file)
        })
        popupClose.setOnClickListener {
            dismiss()
        }
        val playAgain = findViewById<ImageView>(R.id.iv_play_again)
        playAgain.setViewSize(127, 44)
        // Players get a restart through onReset. Spectators see the continue-watch image, and
        // tapping it only dismisses the popup.
        if (isJoinedGame) {
            playAgain.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_play_again")?.let { file ->
                Uri.fromFile(file)
            })
            playAgain.setOnClickListener {
                settlementPopupCallback?.onReset()
            }
        } else {
            playAgain.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_continue_watch")?.let { file ->
                Uri.fromFile(file)
            })
            playAgain.setOnClickListener {
                dismiss()
            }
        }
        // Reading adapter here creates the lazy adapter, so gameId, selfUserId and the followed
        // list are read during binding, not at construction.
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setList(ranks)
        // Only the avatar and follow views report child clicks, so the listener below handles just
        // those two ids.
        adapter.addChildClickViewIds(R.id.iv_avatar, R.id.iv_follow)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as SettlementBean
            val userId = data.userId
            when (view.id) {
                R.id.iv_follow -> {
                    // A tap on one's own row does nothing, matching its invisible follow icon. The
                    // followed flag lets the callback choose between chat and follow, and the
                    // lookup uses the id's string form because mFollowedList holds strings.
                    if (selfUserId != userId) settlementPopupCallback?.onChatOrFollow(userId, isFollowed(userId.toString()))
                }
                R.id.iv_avatar -> {
                    settlementPopupCallback?.onUserClick(userId)
                }
            }
        }
    }

    override fun getImplLayoutId() : Int {
        return R.layout.popup_flight_chess_game_settlement
    }

    /**
     * Both limits return the full app screen size, so the popup may grow to cover the whole
     * screen.
     */
    override fun getMaxHeight() : Int {
        return ScreenUtils.getAppScreenHeight()
    }

    override fun getMaxWidth() : Int {
        return ScreenUtils.getAppScreenWidth()
    }

    private val adapter : BaseQuickAdapter<SettlementBean, BaseViewHolder> by lazy {
        return@lazy object :
            BaseQuickAdapter<SettlementBean, BaseViewHolder>(R.layout.item_game_flight_chess_settlement) {
            override fun convert(holder : BaseViewHolder, item : SettlementBean) {
                // Profiles come only from the cache. For an uncached user the avatar shows the
                // placeholder, the name is null and the gender mark is cleared.
                val userProfile : UserProfile2? = UserProfileUtil.instance.getFromCache(item.userId, ProfileVersion.ALL)
                val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
                ivAvatar.setViewSize(28, 28)
                Glide.with(ivAvatar.context).load(userProfile?.avatar).placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.place_holder).into(ivAvatar)
                holder.setText(R.id.tv_nick_name, userProfile?.displayName).setText(R.id.tv_score, "得分 +${item.score}")

                val ivFollow = holder.getView<ImageView>(R.id.iv_follow)
                // INVISIBLE keeps the icon's space on the own row so its layout lines up with the
                // other rows.
                ivFollow.visibility = if (selfUserId == item.userId) View.INVISIBLE else View.VISIBLE
                ivFollow.setViewSize(53, 25)
                // A followed user's row shows the chat image in place of the follow button. Both
                // branches set an image so a recycled row never keeps the old one.
                if (isFollowed(item.userId.toString())) {
                    ivFollow.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_chat_big")?.let { file ->
                        Uri.fromFile(file)
                    })
                } else {
                    ivFollow.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_settle_follow")?.let { file ->
                        Uri.fromFile(file)
                    })
                }
                val ivGender = holder.getView<ImageView>(R.id.iv_gender)
                ivGender.setViewSize(13, 13)
                // Gender 1 and 2 each map to a mark image. Any other value, or a missing profile,
                // clears the drawable so a recycled row loses its old mark.
                if (userProfile?.gender == 1) {
                    ivGender.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_mark_men")?.let { file ->
                        Uri.fromFile(file)
                    })
                } else if (userProfile?.gender == 2) {
                    ivGender.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_mark_women")?.let { file ->
                        Uri.fromFile(file)
                    })
                } else {
                    ivGender.setImageDrawable(null)
                }
                val ivWinCrown = holder.getView<ImageView>(R.id.iv_win_crown)
                ivWinCrown.setViewSize(42, 26)
                ivWinCrown.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_win")?.let { file ->
                    Uri.fromFile(file)
                })
                // The crown appears only when win equals 2. Otherwise it is GONE, not INVISIBLE,
                // so it gives up its space.
                if (item.win == 2) {
                    holder.setVisible(R.id.iv_win_crown, true)
                } else {
                    holder.setGone(R.id.iv_win_crown, true)
                }
                // Both rank views are hidden first because rows are recycled. The switch below
                // then shows exactly one of them.
                holder.setVisible(R.id.iv_rank, false)
                holder.setVisible(R.id.tv_rank, false)
                // The top three ranks show an image, the others plain text
                val rank = holder.bindingAdapterPosition + 1
                // For example, position 0 gives rank 1 and the first rank image, while position 3
                // gives rank 4 and the text "4".
                when (rank) {
                    1 -> {
                        val ivRank = holder.getView<ImageView>(R.id.iv_rank)
                        ivRank.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_settle_rank_1")?.let { file ->
                            Uri.fromFile(file)
                        })
                        holder.setVisible(R.id.iv_rank, true)
                    }
                    2 -> {
                        val ivRank = holder.getView<ImageView>(R.id.iv_rank)
                        ivRank.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_settle_rank_2")?.let { file ->
                            Uri.fromFile(file)
                        })
                        holder.setVisible(R.id.iv_rank, true)
                    }
                    3 -> {
                        val ivRank = holder.getView<ImageView>(R.id.iv_rank)
                        ivRank.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_settle_rank_3")?.let { file ->
                            Uri.fromFile(file)
                        })
                        holder.setVisible(R.id.iv_rank, true)
                    }
                    else -> {
                        holder.setText(R.id.tv_rank, rank.toString()).setVisible(R.id.tv_rank, true)
                    }
                }
                // A null growth value, including null rewards, shows the limit-reached text. A
                // value of 0 shows the no-reward text. Any other value gets a plus sign, so 5
                // shows "+5".
                when(item.rewards?.growthValue) {
                    null -> {
                        holder.setText(R.id.tv_growth_value, "达上限")
                    }
                    0 -> {
                        holder.setText(R.id.tv_growth_value, "无奖励")
                    }
                    else -> {
                        holder.setText(R.id.tv_growth_value, "+"+item.rewards?.growthValue)
                    }
                }
                // Every textual form of zero counts as no reward
                when(item.rewards?.totalPoint?.second) {
                    // A null second element, whether from null rewards or a null totalPoint, shows
                    // the same limit-reached text as the growth value.
                    null -> {
                        holder.setText(R.id.tv_yun_bei, "达上限")
                    }
                    "0", "0f", "0.0" ,"0.00", "0.0f", "0.00f" -> {
                        holder.setText(R.id.tv_yun_bei, "无奖励")
                    }
                    else -> {
                        // Other values are shown as given with a plus sign, so "2.50" shows
                        // "+2.50".
                        holder.setText(R.id.tv_yun_bei, "+"+item.rewards?.totalPoint?.second)
                    }
                }
                // getViewOrNull skips this step when the row has no DrawableText. A first element
                // of 0 picks the old asset icon. Any other value, including a null one, picks the
                // current icon, drawn 12dp square.
                holder.getViewOrNull<DrawableText>(R.id.tv_yun_bei)?.let { tv ->
                    val builder = DrawableText.DrawableState(16).apply {
                        isVisible = true
                        setDrawable(ResourcesCompat.getDrawable(tv.resources, if (item.rewards?.totalPoint?.first == 0) R.drawable.ic_asset_xyg_old else R.drawable.ic_asset_xyg, null))
                        val drawableSize = SizeUtils.dp2px(12f)
                        setSize(drawableSize, drawableSize)
                    }
                    tv.setLeftState(builder)
                }
                // The status label is shown only when onlineStatus is 0. Any other value hides it
                // with GONE.
                when(item.onlineStatus) {
                    0 -> {
                        holder.setVisible(R.id.tv_user_status, true)
                    }
                    else -> {
                        holder.setGone(R.id.tv_user_status, true)
                    }
                }
                val ivSelfIcon = holder.getView<ImageView>(R.id.iv_self)
                ivSelfIcon.setViewSize(29, 20)
                ivSelfIcon.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_self")?.let { file ->
                    Uri.fromFile(file)
                })
                // Both branches set the badge and the card image so a recycled row never keeps
                // another user's look. Only the background image differs, and both use radius 46.
                if (item.userId == selfUserId) {
                    holder.setVisible(R.id.iv_self, true)
                    val ivCard = holder.getView<ImageView>(R.id.iv_item_card)
                    ivCard.setViewRadius(46)
                    ivCard.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_item_self")?.let { file ->
                        Uri.fromFile(file)
                    })
                } else {
                    holder.setGone(R.id.iv_self, true)
                    val ivCard = holder.getView<ImageView>(R.id.iv_item_card)
                    ivCard.setViewRadius(46)
                    ivCard.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_item_normal")?.let { file ->
                        Uri.fromFile(file)
                    })
                }
            }
        }
    }

    /**
     * Computed once on first use and then kept. With no current user it becomes 0L, so no row
     * counts as one's own unless its userId is 0.
     */
    private val selfUserId by lazy {
        AppUtil.currentUser()?.uid ?: 0L
    }

    /**
     * A null list means nobody is followed. Matching is exact string equality against the stored
     * ids.
     */
    private fun isFollowed(userId: String) : Boolean {
        return mFollowedList?.contains(userId) == true
    }


}
