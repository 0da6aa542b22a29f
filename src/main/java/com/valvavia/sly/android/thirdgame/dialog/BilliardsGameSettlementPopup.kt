/*
 * A game-over popup that lists each player's settlement row in a RecyclerView, using per-game
 * artwork files named under gameId. onCreate sets up the background, the play-again or back
 * button, the list with its click routing, and the close button. The adapter's convert method
 * fills each row from a SettlementBean plus cached profile data. User actions go out through
 * settlementPopupCallback. The owner can push a fresh followed-id list through updateFollowedList,
 * which redraws every row's follow or chat button.
 */
package com.valvavia.sly.android.thirdgame.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.valvavia.sly.android.view.SpacingDecoration
import com.valvavia.sly.android.view.widget.DrawableText

/**
 * 弹窗-结算
 */

@SuppressLint("ViewConstructor")
class BilliardsGameSettlementPopup constructor(
    context: Context,
    private var gameId: String,
    private var ranks: List<SettlementBean>?,
    private var mFollowedList: List<String>? = null,
    private var isJoinedGame: Boolean = true,
) : BaseSettlePopup(context), FollowedListListener {


    /**
     * Replaces the whole list and rebinds all rows, because each row's follow or chat image
     * depends on it. A null list counts as following nobody.
     */
    override fun updateFollowedList(followedIds: List<String>?) {
        this.mFollowedList = followedIds
        mAdapter.notifyDataSetChanged()
    }

    private val mAdapter by lazy { buildAdapter() }
    /**
     * Falls back to 0 when no user is available. The lazy delegate reads it once, on first use,
     * and never refreshes it.
     */
    private val mSelfUserId by lazy { AppUtil.getUser()?.uid ?: 0L }

    override fun onCreate() {
        super.onCreate()

        val ivPopupBg = findViewById<ImageView>(R.id.iv_popup_bg)
        ivPopupBg.setViewSize(320, 268)
        ivPopupBg.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle")?.let { Uri.fromFile(it) })
        val ivTitle = findViewById<ImageView>(R.id.iv_title)
        ivTitle.setViewSize(194, 69)
        ivTitle.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_game_over")?.let { Uri.fromFile(it) })
        val ivPlayAgain = findViewById<ImageView>(R.id.iv_play_again)
        // The button is always shown. Only its artwork depends on isJoinedGame (play again or
        // back), and both cases trigger the same onReset callback.
        ivPlayAgain.visibility = View.VISIBLE
        ivPlayAgain.setViewSize(200, 40)
        if (isJoinedGame) {
            ivPlayAgain.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_play_again")?.let { Uri.fromFile(it) })
        } else {
            ivPlayAgain.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_back")?.let { Uri.fromFile(it) })
        }
        ivPlayAgain.setOnClickListener {
            settlementPopupCallback?.onReset()
        }
        val recyclerView = findViewById<RecyclerView>(com.valvavia.iyoucloud.R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Adds 10dp of vertical space between settlement rows.
        recyclerView.addItemDecoration(SpacingDecoration(verticalSpacing = SizeUtils.dp2px(10f)))
        recyclerView.adapter = mAdapter
        // Only taps on the avatar and the follow view reach the child-click listener below. Taps
        // elsewhere in a row are not handled.
        mAdapter.addChildClickViewIds(com.valvavia.iyoucloud.R.id.iv_avatar, R.id.iv_follow)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val userId = mAdapter.getItem(position).userId
            if (view.id == com.valvavia.iyoucloud.R.id.iv_avatar) {
                settlementPopupCallback?.onUserClick(userId)
            } else if (view.id == R.id.iv_follow) {
                // The viewer's own row shows a self badge, so taps on it are dropped. For any
                // other user, the callback gets the current followed state, so it can choose
                // between chat and follow.
                if (userId != mSelfUserId) {
                    settlementPopupCallback?.onChatOrFollow(userId, isFollowed(userId.toString()))
                }
            }
        }
        // Rows keep the order of ranks, and convert marks position 0 as the winner.
        mAdapter.setList(ranks)

        val ivPopupClose = findViewById<ImageView>(R.id.iv_popup_close)
        ivPopupClose.setViewSize(36, 36)
        ivPopupClose.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_close")?.let { Uri.fromFile(it) })
        ivPopupClose.setOnClickListener {
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_billiards_game_settlement
    }

    /**
     * Caps the popup width at the app's screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getAppScreenWidth()
    }

    override fun getShadowBgColor(): Int {
        // ARGB with alpha 0x99 (153 of 255, about 60%) over black.
        return Color.parseColor("#99000000")
    }

    private fun buildAdapter(): BaseQuickAdapter<SettlementBean, BaseViewHolder> {
        return object : BaseQuickAdapter<SettlementBean, BaseViewHolder>(R.layout.item_billiards_settlement) {
            override fun convert(holder: BaseViewHolder, item: SettlementBean) {
                val ivWin = holder.getView<ImageView>(R.id.iv_win)
                ivWin.setViewSize(51, 38)
                ivWin.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_win")?.let { Uri.fromFile(it) })
                setItemBackground(holder, "bg_popup_settle_item")
                // Only the first row, the top of ranks, shows the win badge. setGone on every
                // other row stops a recycled holder from carrying the badge over.
                if (holder.bindingAdapterPosition == 0) {
                    holder.setVisible(R.id.iv_win, true)
                } else {
                    holder.setGone(R.id.iv_win, true)
                }
                // Profile data is read only from the cache. On a miss, userInfo is null, so Glide
                // shows the placeholder image and the nickname text is set to null.
                val userInfo = UserProfileUtil.getInstance().getFromCache(item.userId, ProfileVersion.ALL)
                Glide.with(context).load(userInfo?.avatar)
                    .placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.place_holder)
                    .into(holder.getView<ImageView>(com.valvavia.iyoucloud.R.id.iv_avatar))
                holder.setText(R.id.tv_nick_name, userInfo?.displayName)
                val ivFollow = holder.getView<ImageView>(R.id.iv_follow)
                // The viewer's own row gets a smaller self badge. Other rows get a larger button
                // showing chat if the user is already followed, or follow if not.
                if (item.userId == mSelfUserId) {
                    ivFollow.setViewSize(48, 18)
                    ivFollow.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_self")?.let { Uri.fromFile(it) })
                } else {
                    ivFollow.setViewSize(58, 30)
                    if (isFollowed(item.userId.toString())) {
                        ivFollow.setImageURI(GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_chat")?.let { Uri.fromFile(it) })
                    } else {
                        ivFollow.setImageURI(GameResourceUtil.getResourceFile(gameId, "btn_popup_settle_follow")?.let { Uri.fromFile(it) })
                    }
                }
                val ivGender = holder.getView<ImageView>(R.id.iv_gender)
                // Gender values other than 1 and 2 set no image here.
                if (userInfo?.gender == 1) {
                    ivGender.setImageResource(R.drawable.ic_mark_men)
                } else if (userInfo?.gender == 2) {
                    ivGender.setImageResource(R.drawable.ic_mark_women)
                }
                holder.setVisible(com.valvavia.iyoucloud.R.id.tv_growth_value, true)
                // A null growth value is shown as the cap being reached, and 0 is shown as no
                // reward. Any other number gets a plus sign, so 15 becomes "+15".
                val growthValue = item.rewards?.growthValue
                if (growthValue == null) {
                    holder.setText(com.valvavia.iyoucloud.R.id.tv_growth_value, "达上限")
                } else if (growthValue == 0) {
                    holder.setText(com.valvavia.iyoucloud.R.id.tv_growth_value, "无奖励")
                } else {
                    holder.setText(com.valvavia.iyoucloud.R.id.tv_growth_value, "+${item.rewards?.growthValue}")
                }
                holder.setVisible(R.id.tv_yun_bei, true)
                val totalPoint = item.rewards?.totalPoint
                // totalPoint is used as a pair. Its second part is the text to display, and its
                // first part is checked below to choose the icon.
                val dstYunBei = totalPoint?.second
                if (dstYunBei != null) {
                    // Only these spellings of zero show "no reward". Any other text, such as
                    // "1.5", is shown as "+1.5".
                    when (dstYunBei) {
                        "0", "0.0", "0.00", "0.0f", "0.00f", "0f" -> {
                            holder.setText(R.id.tv_yun_bei, "无奖励")
                        }
                        else -> {
                            holder.setText(R.id.tv_yun_bei, "+${dstYunBei}")
                        }
                    }
                } else {
                    // A null pair or a null second part is shown as the cap being reached, which
                    // matches the growth-value rule.
                    holder.setText(R.id.tv_yun_bei, "达上限")
                }
                // This lookup is null-safe, so the icon step is skipped when the row has no such
                // view.
                val tvYunBei = holder.getViewOrNull<DrawableText>(R.id.tv_yun_bei)
                tvYunBei?.let {
                    val textBuilder = DrawableText.DrawableState(16)
                    textBuilder.isVisible = true
                    // isZero needs a non-null pair whose first part is 0, and only then is the old
                    // asset icon used. A null totalPoint gets the regular icon.
                    val isZero = totalPoint != null && totalPoint.first == 0
                    textBuilder.setDrawable(ResourcesCompat.getDrawable(it.resources, if (isZero) R.drawable.ic_asset_xyg_old else R.drawable.ic_asset_xyg, null))
                    // The left icon is drawn at 12dp by 12dp.
                    val s12 = SizeUtils.dp2px(12f)
                    textBuilder.setSize(s12, s12)
                    it.setLeftState(textBuilder)
                }
                val userStatus = item.onlineStatus
                // Only an onlineStatus of 0 shows the status label. A null or any other value
                // hides it.
                if (userStatus != null && userStatus == 0) {
                    holder.setVisible(R.id.tv_user_status, true)
                } else {
                    holder.setGone(R.id.tv_user_status, true)
                }
            }

            /**
             * This method lives inside the adapter object so it can read gameId. resId is a
             * resource file name such as bg_popup_settle_item, not an Android resource id.
             */
            fun setItemBackground(holder: BaseViewHolder, resId: String) {
                val ivItemBg = holder.getView<ImageView>(R.id.iv_item_bg)
                ivItemBg.setViewSize(300, 64)
                ivItemBg.setImageURI(GameResourceUtil.getResourceFile(gameId, resId)?.let { Uri.fromFile(it) })
            }
        }
    }

    /**
     * The check compares strings. Callers pass userId.toString(), so ids in mFollowedList must use
     * the same decimal form to match.
     */
    private fun isFollowed(userId: String): Boolean {
        return mFollowedList != null && mFollowedList!!.contains(userId)
    }

}
