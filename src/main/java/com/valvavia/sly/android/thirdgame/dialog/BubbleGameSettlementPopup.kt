/*
 * Shows the end-of-round result popup for a bubble game as a full-screen overlay whose decorative
 * images and list rows are loaded from per-game resource files looked up by gameId. onCreate
 * adapts the layout to the team mode, wires the play-again button and the row click handlers, then
 * feeds the ranks into the adapter one row at a time on growing delays. Each row is drawn by the
 * adapter's convert, which picks backgrounds, win badges and rank images from the team mode and
 * the row's position, and reads avatar, name and gender from the user profile cache. mFollowedList
 * is shared between row drawing and the follow-click handler; updateFollowedList replaces it and
 * redraws every row. Clicks are passed on through settlementPopupCallback.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SettlementBean
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.extend.setViewSize
import com.valvavia.sly.android.thirdgame.bean.TeamMode
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.FollowedListListener
import com.valvavia.sly.android.view.widget.DrawableText

/**
 * ranks may be null or empty, in which case the list stays empty; its order decides each row's
 * position and so its rank image and win badge.
 */
class BubbleGameSettlementPopup(
    context: Context,
    var gameId: String,
    var teamMode: TeamMode,
    private var ranks: List<SettlementBean>?,
    var mFollowedList: List<String>? = null,
    var isJoinedGame: Boolean = true,
) : BaseSettlePopup(context), FollowedListListener {

    private val mAdapter by lazy {
        createAdapter()
    }
    /**
     * With no logged-in user this is 0, so only a row whose userId is 0 would be treated as the
     * viewer's own.
     */
    private val mSelfUserId by lazy {
        AppUtil.getUser()?.uid ?: 0L
    }


    /**
     * Rows read mFollowedList while binding, so the whole adapter is redrawn to update every
     * follow button; the list holds user ids as strings, matched against userId.toString().
     */
    override fun updateFollowedList(list: List<String>?) {
        this.mFollowedList = list
        mAdapter.notifyDataSetChanged()
    }

    override fun getImplLayoutId() = R.layout.popup_bubble_game_settlement
    override fun getMaxWidth(): Int = ScreenUtils.getAppScreenWidth()
    override fun getPopupHeight(): Int = ScreenUtils.getAppScreenHeight()
    /**
     * Black with alpha 0x99 out of 0xFF, roughly 60% opaque, behind a popup sized to the full app
     * screen.
     */
    override fun getShadowBgColor(): Int = Color.parseColor("#99000000")

    override fun onCreate() {
        super.onCreate()

        // Set before any data is added, so each delayed row slides in from the right as it
        // appears.
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
        val popupView = findViewById<ConstraintLayout>(R.id.popup_view)
        // MODE_1_2 lifts the title to 35% of the free vertical space, puts the close tip 122dp
        // below its anchor and gives the list a 150dp minimum height; every other mode centres the
        // title (bias 0.5), uses an 8dp margin and a 312dp minimum.
        if (teamMode == TeamMode.MODE_1_2) {
            val set = ConstraintSet()
            set.clone(popupView)
            set.setVerticalBias(R.id.iv_title, 0.35f)
            set.applyTo(popupView)

            val ivCloseTip = findViewById<View>(R.id.iv_close_tip)
            val layoutParams = ivCloseTip.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = SizeUtils.dp2px(122f)
            // Assigning layoutParams back makes the view lay out again with the changed margin;
            // editing the object alone would not.
            ivCloseTip.layoutParams = layoutParams

            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.minimumHeight = SizeUtils.dp2px(150f)
        } else {
            val set = ConstraintSet()
            set.clone(popupView)
            set.setVerticalBias(R.id.iv_title, 0.5f)
            set.applyTo(popupView)

            val ivCloseTip = findViewById<View>(R.id.iv_close_tip)
            val layoutParams = ivCloseTip.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = SizeUtils.dp2px(8f)
            ivCloseTip.layoutParams = layoutParams

            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.minimumHeight = SizeUtils.dp2px(312f)
        }

        val ivLight = findViewById<SimpleDraweeView>(R.id.iv_light)
        AnimUtil.playFromFile(
            ivLight,
            GameResourceUtil.getResourceFile(gameId, "jiesuan_guang")
        )
        val ivCaiDai = findViewById<ImageView>(R.id.iv_cai_dai)
        // Each decorative image gets a fixed size before its file is loaded; when getResourceFile
        // yields null the Uri is null and the ImageView shows no image.
        ivCaiDai.setViewSize(319, 467)
        ivCaiDai.setImageURI(GameResourceUtil.getResourceFile(gameId, "caidai")?.toUri())

        val ivStar = findViewById<ImageView>(R.id.iv_star)
        ivStar.setViewSize(222, 112)
        ivStar.setImageURI(GameResourceUtil.getResourceFile(gameId, "xingxing")?.toUri())

        val ivTitle = findViewById<ImageView>(R.id.iv_title)
        ivTitle.setViewSize(189, 66)
        ivTitle.setImageURI(GameResourceUtil.getResourceFile(gameId, "youxijieshu")?.toUri())

        val ivPlayAgain = findViewById<ImageView>(R.id.iv_play_again)
        // Only a player who joined gets the button made visible and clickable; otherwise it keeps
        // the visibility from the layout and has no listener.
        if (isJoinedGame) {
            ivPlayAgain.visibility = View.VISIBLE
            ivPlayAgain.setViewSize(151, 52)
            ivPlayAgain.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_zailaiyiju")?.toUri())
            ivPlayAgain.setOnClickListener {
                onPlayAgainClick()
            }
        }

        // Same view as the one re-margined above, now given its size and image.
        val ivCloseTip = findViewById<ImageView>(R.id.iv_close_tip)
        ivCloseTip.setViewSize(120, 15)
        ivCloseTip.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_wenzi")?.toUri())

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = mAdapter
        // Only these two child views raise item child clicks; other taps on a row are not handled
        // here.
        mAdapter.addChildClickViewIds(R.id.iv_avatar, R.id.iv_follow)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val userId = mAdapter.getItem(position).userId
            when (view.id) {
                R.id.iv_avatar -> {
                    settlementPopupCallback?.onUserClick(userId)
                }
                R.id.iv_follow -> {
                    // No chat or follow action for the viewer's own row, even though convert also
                    // hides that button there.
                    if (mSelfUserId != userId) {
                        // The current follow state is read from mFollowedList at click time and
                        // passed with the user id.
                        settlementPopupCallback?.onChatOrFollow(userId, isFollowed(userId.toString()))
                    }
                }
            }
        }
        // Entries are added one after another, 100 ms apart
        ranks?.let { list ->
            if (list.isNotEmpty()) {
                // addData appends, so rows end up in ranks order and position equals rank index;
                // for three ranks the rows arrive at 0, 100 and 200 ms.
                list.forEachIndexed { index, e ->
                    recyclerView.postDelayed({
                        mAdapter.addData(e)
                    }, 100 * (index).toLong())
                }
            }
        }

        // A tap anywhere on the root layout closes the popup.
        popupView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * A null list counts as following nobody.
     */
    private fun isFollowed(userId: String): Boolean {
        return mFollowedList?.contains(userId) == true
    }

    private fun onPlayAgainClick() {
        settlementPopupCallback?.onReset()
    }

    private fun createAdapter(): BaseQuickAdapter<SettlementBean, BaseViewHolder> {
        return object : BaseQuickAdapter<SettlementBean, BaseViewHolder>(R.layout.item_pao_pao_settlement) {
            /**
             * Holders are recycled, so every row-dependent view is set on each bind; the rank
             * image is shown and the win badge hidden first, and later branches override them.
             */
            override fun convert(holder: BaseViewHolder, item: SettlementBean) {
                holder.setVisible(R.id.iv_rank, true)
                holder.setVisible(R.id.iv_win, false)

                holder.getView<ImageView>(R.id.iv_win).apply {
                    setViewSize(55, 31)
                    setImageURI(GameResourceUtil.getResourceFile(gameId, "jiesuan_shengli")?.toUri())
                }
                // In MODE_1_2 no rank image is shown; only the first row gets its own backgrounds,
                // the darker name colour #6E3C1C and the win badge, while other rows share the
                // look used by the other modes.
                if (teamMode == TeamMode.MODE_1_2) {
                    holder.setVisible(R.id.iv_rank, false)
                    if (holder.bindingAdapterPosition == 0) {
                        setBackgroundImage(holder, "bg_huangsebeijingbandi")
                        setRewardBackground(holder, "bg_huangsediban1")
                        setNameColor(holder, "#6E3C1C")
                        holder.setVisible(R.id.iv_win, true)
                    } else {
                        setBackgroundImage(holder, "bg_baisebeijingban")
                        setRewardBackground(holder, "bg_lansediban")
                        setNameColor(holder, "#AF7859")
                    }
                } else {
                    setBackgroundImage(holder, "bg_baisebeijingban")
                    setRewardBackground(holder, "bg_lansediban")
                    setNameColor(holder, "#AF7859")
                    // MODE_1_3 marks only the first row as a winner; any other mode besides
                    // MODE_1_2 marks the first two rows.
                    if (teamMode == TeamMode.MODE_1_3) {
                        if (holder.bindingAdapterPosition == 0) {
                            holder.setVisible(R.id.iv_win, true)
                        }
                    } else {
                        if (holder.bindingAdapterPosition == 0 || holder.bindingAdapterPosition == 1) {
                            holder.setVisible(R.id.iv_win, true)
                        }
                    }
                }

                // The profile may be missing from the cache; then the avatar shows the placeholder
                // image, the nickname is set to null and the gender falls to the else branch
                // below.
                val userProfile = UserProfileUtil.getInstance().getFromCache(item.userId, ProfileVersion.ALL)
                Glide.with(context)
                    .load(userProfile?.avatar)
                    .placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.place_holder)
                    .into(holder.getView<ImageView>(R.id.iv_avatar))

                holder.getView<ImageView>(R.id.iv_avatar_border).apply {
                    setViewSize(39, 39)
                    setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_touxiang")?.toUri())
                }
                // The score is shown as text after a fixed prefix, e.g. score 30 ends in +30.
                holder.setText(R.id.tv_nick_name, userProfile?.displayName)
                    .setText(R.id.tv_score, "得分 +${item.score}")

                val ivFollow = holder.getView<ImageView>(R.id.iv_follow)
                // The follow button is hidden only on the viewer's own row.
                ivFollow.visibility = if (item.userId == mSelfUserId) View.GONE else View.VISIBLE
                // Followed and not-followed buttons use different images and sizes: 42 by 15
                // versus 54 by 25.
                if (isFollowed(item.userId.toString())) {
                    ivFollow.setViewSize(42, 15)
                    ivFollow.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_hongseyiguanzhu")?.toUri())
                } else {
                    ivFollow.setViewSize(54, 25)
                    ivFollow.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_guanzhu")?.toUri())
                }
                val ivGender = holder.getView<ImageView>(R.id.iv_gender)
                // Only gender 1 picks the first icon; any other value, including a null profile,
                // picks the second.
                if (userProfile?.gender == 1) {
                    ivGender.setImageURI(GameResourceUtil.getResourceFile(gameId, "nansheng_icon")?.toUri())
                } else {
                    ivGender.setImageURI(GameResourceUtil.getResourceFile(gameId, "nvsheng_icon")?.toUri())
                }

                val ivRank = holder.getView<ImageView>(R.id.iv_rank)
                // Uses the 1-based rank: rank 2 has a separate image in MODE_1_3, and rows past
                // the fourth get no rank image set here.
                when(holder.bindingAdapterPosition + 1) {
                    1 -> {
                        ivRank.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_jiesuan1")?.toUri())
                    }
                    2 -> {
                        if (teamMode == TeamMode.MODE_1_3) {
                            ivRank.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_jiesuanpaiming_2")?.toUri())
                        } else {
                            ivRank.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_jiesuan2")?.toUri())
                        }
                    }
                    3 -> {
                        ivRank.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_jiesuanpaiming_3")?.toUri())
                    }
                    4 -> {
                        ivRank.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_jiesuanpaiming_4")?.toUri())
                    }
                }

                // 成长值
                holder.setVisible(R.id.tv_growth_value, true)
                // null shows one fixed label and 0 another; any other value is shown with a plus
                // sign, e.g. 15 gives +15.
                when (item.rewards?.growthValue) {
                    null -> {
                        holder.setText(R.id.tv_growth_value, "达上限")
                    }
                    0 -> {
                        holder.setText(R.id.tv_growth_value, "无奖励")
                    }
                    else -> {
                        holder.setText(R.id.tv_growth_value, "+${item.rewards?.growthValue}")
                    }
                }

                // getViewOrNull lets a row layout without this view skip the icon setup below
                // instead of failing.
                val tvYunBei = holder.getViewOrNull<DrawableText>(R.id.tv_yun_bei)
                holder.setVisible(R.id.tv_yun_bei, true)
                // totalPoint is a pair: second is the amount as a string, first only selects the
                // icon.
                val totalPoint = item.rewards?.totalPoint
                val yunBei = totalPoint?.second
                if (yunBei != null) {
                    // Zero written in any of these six spellings shows the no-reward label; any
                    // other string gets a plus sign, e.g. "2.5" gives +2.5.
                    when (yunBei) {
                        "0", "0f", "0.0", "0.00", "0.0f", "0.00f" -> {
                            holder.setText(R.id.tv_yun_bei, "无奖励")
                        }
                        else -> {
                            holder.setText(R.id.tv_yun_bei, "+$yunBei")
                        }
                    }
                } else {
                    holder.setText(R.id.tv_yun_bei, "达上限")
                }
                if (tvYunBei != null) {
                    val builder = DrawableText.DrawableState(16)
                    builder.isVisible = true
                    builder.setDrawable(ResourcesCompat.getDrawable(
                            tvYunBei.resources,
                            if (totalPoint?.first == 0) {
                                R.drawable.ic_asset_xyg_old
                            } else {R.drawable.ic_asset_xyg},
                            null))
                    // Used as both width and height, giving a 12dp square icon.
                    val radius = SizeUtils.dp2px(12f)
                    builder.setSize(radius, radius)
                    tvYunBei.setLeftState(builder)
                }

                val onlineStatus = item.onlineStatus
                // The status view is shown only when onlineStatus is exactly 0; null or any other
                // value hides it as GONE.
                if (onlineStatus == null || onlineStatus != 0) {
                    holder.setGone(R.id.tv_user_status, true)
                } else {
                    holder.setVisible(R.id.tv_user_status, true)
                }

                // The image is always set, and only visibility depends on whether the row is the
                // viewer's own.
                holder.getView<ImageView>(R.id.iv_self)
                    .setImageURI(GameResourceUtil.getResourceFile(gameId, "jiesuan_ziji")?.toUri())
                if (item.userId == mSelfUserId) {
                    holder.setVisible(R.id.iv_self, true)
                } else {
                    holder.setGone(R.id.iv_self, true)
                }
            }

            /**
             * Shared by the mode branches in convert; the item background is resized before its
             * file is loaded.
             */
            private fun setBackgroundImage(holder: BaseViewHolder, fileName: String) {
                holder.getView<ImageView>(R.id.iv_item_bg).apply {
                    setViewSize(307, 59)
                    setImageURI(GameResourceUtil.getResourceFile(gameId, fileName)?.toUri())
                }
            }

            /**
             * colorStr must be a format Color.parseColor accepts, or it throws.
             */
            private fun setNameColor(holder: BaseViewHolder, colorStr: String) {
                holder.getView<TextView>(R.id.tv_nick_name).setTextColor(Color.parseColor(colorStr))
            }

            private fun setRewardBackground(holder: BaseViewHolder, fileName: String) {
                holder.getView<View>(R.id.ll_reward).run {
                    setViewSize(155, 18)
                    val file = GameResourceUtil.getResourceFile(gameId, fileName)
                    // Drawable.createFromPath returns null for a null path, so a missing file
                    // leaves the reward strip without a background while it is still made visible.
                    background = BitmapDrawable.createFromPath(file?.absolutePath)
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
