/*
 * Shows an end-of-game ranking popup for one game and lets the player restart, keep watching, open
 * a user or follow or chat with one. Every image, from the popup background to the row badges, is
 * loaded from per-game resource files that GameResourceUtil looks up by gameId, while avatars and
 * names come from the cached user profile. onCreate sizes the popup from the number of ranks,
 * wires the buttons and feeds ranks into a lazily built BaseQuickAdapter. Each row's follow icon
 * depends on mFollowedList, which updateFollowedList can replace at any time. Comparing each row's
 * userId with the logged-in user's id marks the player's own row and blocks actions on it.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.graphics.Color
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
import com.valvavia.iyoucloud.R as IyoucloudR

/**
 * ranks may be null and is then treated as zero rows; mFollowedList holds user ids as strings, so
 * lookups compare against userId.toString().
 */
class LinkGameSettlementPopup(
    context: Context,
    var gameId: String,
    var ranks: List<SettlementBean>?,
    var mFollowedList: List<String>? = null,
    var isJoinedGame: Boolean = true,
) :
    BaseSettlePopup(context), FollowedListListener {

    /**
     * Both onCreate and updateFollowedList use this, so whichever runs first creates the adapter;
     * if updateFollowedList runs first, it refreshes an adapter that is not yet attached to the
     * list.
     */
    private val mAdapter by lazy { createRankAdapter() }
    /**
     * Falls back to 0L when no user is logged in.
     */
    private val mSelfUserId by lazy { AppUtil.getLoginUser()?.uid ?: 0L }


    /**
     * Rebinds every row, because any row's chat or add-friend icon may change with the new list.
     */
    override fun updateFollowedList(list: List<String>?) {
        mFollowedList = list
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreate() {
        super.onCreate()

        val mBg = findViewById<ImageView>(R.id.iv_popup_bg)
        // Four or fewer rows, including a null ranks, use the 342x435 background; five or more use
        // 342x571. For example, 4 rows gives the small one and 5 gives the tall one.
        if ((ranks?.size ?: 0) <= 4) {
            mBg.setViewSize(342, 435)
            mBg.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_small")?.toUri())
        } else {
            mBg.setViewSize(342, 571)
            mBg.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle")?.toUri())
        }

        val mClose = findViewById<ImageView>(R.id.iv_popup_close)
        mClose.setViewSize(39, 39)
        mClose.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_settle_close")?.toUri())
        mClose.setOnClickListener {
            dismiss()
        }

        val mPlay = findViewById<ImageView>(R.id.iv_play_again)
        mPlay.setViewSize(176, 46)
        // A player who took part gets a button that asks the callback to reset; a spectator gets a
        // continue-watching image that only closes the popup.
        if (isJoinedGame) {
            mPlay.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_play_again")?.toUri())
            mPlay.setOnClickListener {
                settlementPopupCallback?.onReset()
            }
        } else {
            mPlay.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_continue_watch")?.toUri())
            mPlay.setOnClickListener {
                dismiss()
            }
        }

        val mRankList = findViewById<RecyclerView>(IyoucloudR.id.recycler_view)
        // Uses the same threshold as the background, so the list is 280 tall inside the small
        // frame and 420 inside the tall one; change both together.
        if ((ranks?.size ?: 0) <= 4) {
            mRankList.setViewSize(294, 280)
        } else {
            mRankList.setViewSize(294, 420)
        }
        mRankList.adapter = mAdapter
        mAdapter.setList(ranks)
        // The adapter reports only these two child views to the listener below, so they must be
        // registered here.
        mAdapter.addChildClickViewIds(IyoucloudR.id.iv_avatar, R.id.iv_follow)
        mAdapter.setOnItemChildClickListener { _, v, position ->
            val bean = mAdapter.getItem(position)
            when (v.id) {
                IyoucloudR.id.iv_avatar -> settlementPopupCallback?.onUserClick(bean.userId)
                R.id.iv_follow -> {
                    // Taps on the player's own follow icon are ignored; for anyone else the
                    // callback gets the current followed state and can decide between chat and
                    // follow.
                    if (mSelfUserId != bean.userId) {
                        settlementPopupCallback?.onChatOrFollow(
                            bean.userId,
                            isUserFollowed(bean.userId.toString())
                        )
                    }
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_link_game_settlement
    }

    /**
     * The popup may grow to the full app screen in both directions.
     */
    override fun getMaxHeight(): Int = ScreenUtils.getAppScreenHeight()

    override fun getMaxWidth(): Int = ScreenUtils.getAppScreenWidth()

    private fun createRankAdapter(): BaseQuickAdapter<SettlementBean, BaseViewHolder> {
        return object :
            BaseQuickAdapter<SettlementBean, BaseViewHolder>(R.layout.item_game_link_settlement) {
            /**
             * The profile comes only from the cache and may be null, which leaves the avatar on
             * its placeholder and the nickname empty.
             */
            override fun convert(holder: BaseViewHolder, item: SettlementBean) {
                val userProfile2 =
                    UserProfileUtil.getInstance().getFromCache(item.userId, ProfileVersion.ALL)

                Glide.with(context).load(userProfile2?.avatar)
                    .placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.place_holder)
                    .into(holder.getView<ImageView>(IyoucloudR.id.iv_avatar))
                holder.setText(R.id.tv_nick_name, userProfile2?.displayName)
                    .setText(IyoucloudR.id.tv_score, "得分 +${item.score}")

                val follow = holder.getView<ImageView>(R.id.iv_follow)
                // The own row gets a 50x24 self badge; other rows get a 55x30 chat icon if
                // followed, otherwise an add-friend icon.
                if (item.userId == mSelfUserId) {
                    follow.setViewSize(50, 24)
                    follow.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_self")?.toUri())
                } else {
                    follow.setViewSize(55, 30)
                    if (isUserFollowed(item.userId.toString())) {
                        follow.setImageURI(
                            GameResourceUtil.getResourceFile(
                                gameId,
                                "bg_popup_settle_chat"
                            )?.toUri()
                        )
                    } else {
                        follow.setImageURI(
                            GameResourceUtil.getResourceFile(gameId, "btn_popup_settle_add_friend")?.toUri()
                        )
                    }
                }

                val gender = holder.getView<ImageView>(R.id.iv_gender)
                gender.setViewSize(12, 12)
                // Only genders 1 and 2 set an icon; any other value, or a missing profile, sets no
                // image here.
                when (userProfile2?.gender) {
                    1 -> gender.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_mark_men")?.toUri())
                    2 -> gender.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_mark_women")?.toUri())
                }

                val win = holder.getView<ImageView>(R.id.iv_win_crown)
                win.setViewSize(30, 24)
                win.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_win")?.toUri())
                // The crown shows only when win equals 2; every other value removes it from the
                // layout.
                if (item.win == 2) {
                    holder.setVisible(R.id.iv_win_crown, true)
                } else {
                    holder.setGone(R.id.iv_win_crown, true)
                }

                // Both rank views are hidden first, so each branch shows only the one it needs.
                // Positions 1 to 3 get a medal image and later rows get their number, so
                // bindingAdapterPosition 3 shows the text "4".
                holder.setVisible(R.id.iv_rank, false)
                    .setVisible(R.id.tv_rank, false)
                when (holder.bindingAdapterPosition + 1) {
                    1 -> {
                        holder.getView<ImageView>(R.id.iv_rank)
                            .setImageURI(
                                GameResourceUtil.getResourceFile(
                                    gameId,
                                    "bg_settle_rank_1"
                                )?.toUri()
                            )
                        holder.setVisible(R.id.iv_rank, true)
                    }
                    2 -> {
                        holder.getView<ImageView>(R.id.iv_rank)
                            .setImageURI(
                                GameResourceUtil.getResourceFile(
                                    gameId,
                                    "bg_settle_rank_2"
                                )?.toUri()
                            )
                        holder.setVisible(R.id.iv_rank, true)
                    }
                    3 -> {
                        holder.getView<ImageView>(R.id.iv_rank)
                            .setImageURI(
                                GameResourceUtil.getResourceFile(
                                    gameId,
                                    "bg_settle_rank_3"
                                )?.toUri()
                            )
                        holder.setVisible(R.id.iv_rank, true)
                    }
                    else -> {
                        holder.setText(R.id.tv_rank, "${holder.bindingAdapterPosition + 1}")
                        holder.setVisible(R.id.tv_rank, true)
                    }
                }

                // A null growthValue gives the cap text and 0 gives the no-reward text; any other
                // number is shown with a plus, so 15 becomes "+15".
                if (item.rewards?.growthValue == null) {
                    holder.setText(IyoucloudR.id.tv_growth_value, "达上限")
                } else {
                    if (item.rewards?.growthValue == 0) {
                        holder.setText(IyoucloudR.id.tv_growth_value, "无奖励")
                    } else {
                        holder.setText(IyoucloudR.id.tv_growth_value, "+${item.rewards?.growthValue}")
                    }
                }

                // The second value of totalPoint is a string, so zero is matched by its listed
                // spellings: "0.00" gives the no-reward text, while "1.5" becomes "+1.5". A null
                // value gives the cap text.
                if (item.rewards?.totalPoint?.second == null) {
                    holder.setText(R.id.tv_yun_bei, "达上限")
                } else {
                    when (item.rewards?.totalPoint?.second) {
                        "0", "0f", "0.0", "0.00", "0.0f", "0.00f" -> {
                            holder.setText(R.id.tv_yun_bei, "无奖励")
                        }
                        else -> {
                            holder.setText(R.id.tv_yun_bei, "+${item.rewards?.totalPoint?.second}")
                        }
                    }
                }

                // Adds a 12dp-square left icon to the reward text, using the old asset icon when
                // the first value of totalPoint is 0 and the current one otherwise.
                holder.getViewOrNull<DrawableText>(R.id.tv_yun_bei)?.let {
                    it.setLeftState(
                        DrawableText.DrawableState(16)
                            .apply {
                                isVisible = true
                                setDrawable(
                                    ResourcesCompat.getDrawable(
                                        it.resources,
                                        if (item.rewards?.totalPoint?.first == 0) {
                                            R.drawable.ic_asset_xyg_old
                                        } else {
                                            R.drawable.ic_asset_xyg
                                        },
                                        null
                                    )
                                )
                                val size = SizeUtils.dp2px(12f)
                                setSize(size, size)
                            }
                    )
                }

                // The status label is shown only when onlineStatus is 0; every other value removes
                // it.
                if (item.onlineStatus != 0) {
                    holder.setGone(R.id.tv_user_status, true)
                } else {
                    holder.setVisible(R.id.tv_user_status, true)
                }

                // Rows alternate backgrounds: odd absolute positions such as 1 and 3 get the
                // half-white shape and even ones stay transparent. The player's own row always
                // gets the self shape.
                if ((holder.absoluteAdapterPosition % 2) != 0) {
                    if (item.userId == mSelfUserId) {
                        holder.itemView.setBackgroundResource(R.drawable.bg_shape_item_self)
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.bg_shape_white50_corner32)
                    }
                } else {
                    if (item.userId == mSelfUserId) {
                        holder.itemView.setBackgroundResource(R.drawable.bg_shape_item_self)
                    } else {
                        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                    }
                }

                // Each row is fixed at 294x70, matching the list width set in onCreate.
                holder.itemView.setViewSize(294, 70)
            }
        }
    }

    /**
     * A null list counts as not followed.
     */
    private fun isUserFollowed(userId: String): Boolean {
        return mFollowedList?.contains(userId) == true
    }
}
