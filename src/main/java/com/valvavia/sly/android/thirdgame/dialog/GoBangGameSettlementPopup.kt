/*
 * Shows the end-of-game settlement popup for a game identified by gameId: a ranked list of players
 * with their rewards, plus a play-again or back button and a close button, all skinned with image
 * files looked up through GameResourceUtil for that gameId. onCreate sets up the fixed images,
 * binds the adapter to the recycler view and loads ranks into it. The adapter then draws each row
 * from the SettlementBean, the cached user profile and the followed list. updateFollowedList
 * replaces that list and rebinds every row, so follow and chat icons stay current. Clicks on rows
 * and buttons are passed to settlementPopupCallback; this popup handles only close itself.
 */
package com.valvavia.sly.android.thirdgame.dialog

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
import com.valvavia.sly.android.view.widget.DrawableText

/**
 * 算账弹窗
 */
class GoBangGameSettlementPopup(
    context: Context,
    private var gameId: String,
    private var ranks: List<SettlementBean>?,
    private var mFollowedList: List<String>? = null,
    private var isJoinedGame: Boolean = true
) : BaseSettlePopup(context), FollowedListListener {

    /**
     * Created lazily on first use, in onCreate or in updateFollowedList. It reads gameId,
     * mSelfUserId and mFollowedList each time a row is bound, so changes to them appear on the
     * next rebind.
     */
    private val mAdapter by lazy {
        object : BaseQuickAdapter<SettlementBean, BaseViewHolder>(
            R.layout.item_go_bang_settlement, null
        ) {
            override fun convert(holder: BaseViewHolder, item: SettlementBean) {
                val ivWin = holder.getView<ImageView>(R.id.iv_win)
                ivWin.setViewSize(height = 37, width = 42)
                val winResFile = GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_win")
                // If the resource file is missing, the let yields null, so the image URI is
                // cleared instead of keeping an older one.
                ivWin.setImageURI(winResFile?.let { Uri.fromFile(winResFile) })

                // Only the first entry in ranks gets the red background and the win badge; every
                // other row is blue with the badge hidden, so the order of ranks decides who is
                // shown as the winner.
                if (holder.bindingAdapterPosition == 0) {
                    setItemBackground(holder, "bg_popup_settle_item_red")
                    holder.setVisible(R.id.iv_win, true)
                } else {
                    setItemBackground(holder, "bg_popup_settle_item_blue")
                    holder.setVisible(R.id.iv_win, false)
                }
                // The profile comes only from the cache; on a miss the avatar falls back to the
                // placeholder and the nickname is set to null.
                val userProfile =
                    UserProfileUtil.instance.getFromCache(item.userId, ProfileVersion.ALL)
                Glide.with(context)
                    .load(userProfile?.avatar)
                    .placeholder(R.mipmap.place_holder)
                    .error(R.mipmap.place_holder)
                    .into(holder.getView<ImageView>(com.valvavia.iyoucloud.R.id.iv_avatar))
                holder.setText(R.id.tv_nick_name, userProfile?.displayName)
                val ivFollow = holder.getView<ImageView>(R.id.iv_follow)
                // Your own row always shows the self badge at 48x18. Other rows use 61x30 and show
                // the chat image when you already follow that user, otherwise the follow button.
                if (item.userId == mSelfUserId) {
                    ivFollow.setViewSize(height = 18, width = 48)
                    val followResFile =
                        GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_self")
                    ivFollow.setImageURI(followResFile?.let { Uri.fromFile(followResFile) })
                } else {
                    ivFollow.setViewSize(height = 30, width = 61)
                    if (isUserFollowed(item.userId.toString())) {
                        val followedResFile =
                            GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_chat")
                        ivFollow.setImageURI(followedResFile?.let { Uri.fromFile(followedResFile) })
                    } else {
                        val followResFile =
                            GameResourceUtil.getResourceFile(gameId, "btn_popup_settle_follow")
                        ivFollow.setImageURI(followResFile?.let { Uri.fromFile(followResFile) })
                    }
                }

                val ivGender = holder.getView<ImageView>(R.id.iv_gender)
                if (userProfile?.gender == 1) {
                    ivGender.setImageResource(R.drawable.ic_mark_men)
                } else if (userProfile?.gender == 2) {
                    ivGender.setImageResource(R.drawable.ic_mark_women)
                }

                holder.setVisible(com.valvavia.iyoucloud.R.id.tv_growth_value, true)
                // A null growth value is shown as the limit text and 0 as no reward; anything else
                // gets a plus sign, for example 15 becomes "+15".
                when (item.rewards?.growthValue) {
                    null -> {
                        holder.setText(com.valvavia.iyoucloud.R.id.tv_growth_value, "达上限")
                    }
                    0 -> {
                        holder.setText(com.valvavia.iyoucloud.R.id.tv_growth_value, "无奖励")
                    }
                    else -> {
                        holder.setText(com.valvavia.iyoucloud.R.id.tv_growth_value, "+${item.rewards?.growthValue}")
                    }
                }

                holder.setVisible(R.id.tv_yun_bei, true)
                // totalPoint.second is a string checked against several spellings of zero, so
                // "0.00" counts as no reward while "0.5" becomes "+0.5". If totalPoint or its
                // second value is null, the elvis branch shows the limit text.
                item.rewards?.totalPoint?.second?.let {
                    when (it) {
                        "0", "0f", "0.0", "0.00", "0.0f", "0.00f" -> {
                            holder.setText(R.id.tv_yun_bei, "无奖励")
                        }
                        else -> {
                            holder.setText(R.id.tv_yun_bei, "+${it}")
                        }
                    }
                } ?: holder.setText(R.id.tv_yun_bei, "达上限")
                holder.getViewOrNull<DrawableText>(R.id.tv_yun_bei)?.apply {
                    val builder = DrawableText.DrawableState(16).apply {
                        isVisible = true
                        setDrawable(
                            if (item.rewards?.totalPoint?.first == 0) {
                                ResourcesCompat.getDrawable(resources, R.drawable.ic_asset_xyg_old, null)
                            } else {
                                ResourcesCompat.getDrawable(resources, R.drawable.ic_asset_xyg, null)
                            }
                        )
                        val drawableSize = SizeUtils.dp2px(12f)
                        setSize(drawableSize, drawableSize)
                    }
                    setLeftState(builder)
                }
                // The status label is shown only when onlineStatus is 0; for any other value it is
                // removed from the layout.
                item.onlineStatus.let {
                    if (it == 0) {
                        holder.setVisible(R.id.tv_user_status, true)
                    } else {
                        holder.setGone(R.id.tv_user_status, true)
                    }
                }
            }

            /**
             * Used for both row colours; only the resource name changes between the first row and
             * the rest.
             */
            private fun setItemBackground(holder: BaseViewHolder, name: String) {
                val ivItemBg = holder.getView<ImageView>(R.id.iv_item_bg)
                ivItemBg.setViewSize(height = 70, width = 288)
                val redResFile = GameResourceUtil.getResourceFile(gameId, name)
                ivItemBg.setImageURI(redResFile?.let { Uri.fromFile(redResFile) })
            }
        }
    }

    /**
     * Falls back to 0 when there is no current user, so no row then matches the self check unless
     * its userId is 0.
     */
    private val mSelfUserId by lazy { AppUtil.currentUser()?.uid ?: 0L }

    /**
     * Called from outside with the new followed IDs; a full rebind is needed because any row's
     * follow or chat icon may change.
     */
    override fun updateFollowedList(followedUserIds: List<String>?) {
        this.mFollowedList = followedUserIds
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreate() {
        super.onCreate()
        val ivPopupBg = findViewById<ImageView>(R.id.iv_popup_bg)
        ivPopupBg.setViewSize(height = 228, width = 320)
        val popupBgResFile = GameResourceUtil.getResourceFile(gameId, "bg_popup_settle")
        ivPopupBg.setImageURI(popupBgResFile?.let { Uri.fromFile(popupBgResFile) })

        val ivTitle = findViewById<ImageView>(R.id.iv_title)
        ivTitle.setViewSize(height = 69, width = 186)
        val titleResFile = GameResourceUtil.getResourceFile(gameId, "bg_popup_game_over")
        ivTitle.setImageURI(titleResFile?.let { Uri.fromFile(titleResFile) })

        val ivPlayAgain = findViewById<ImageView>(R.id.iv_play_again)
        ivPlayAgain.visibility = View.VISIBLE
        ivPlayAgain.setViewSize(height = 46, width = 180)
        // The same view opens either the play-again or the back image, depending on whether the
        // user joined the game, but both fire onReset.
        if (isJoinedGame) {
            val playAgainResFile = GameResourceUtil.getResourceFile(gameId, "btn_popup_play_again")
            ivPlayAgain.setImageURI(playAgainResFile?.let { Uri.fromFile(playAgainResFile) })
        } else {
            val playAgainResFile = GameResourceUtil.getResourceFile(gameId, "btn_popup_back")
            ivPlayAgain.setImageURI(playAgainResFile?.let { Uri.fromFile(playAgainResFile) })
        }
        ivPlayAgain.setOnClickListener {
            settlementPopupCallback?.onReset()
        }

        val recyclerView = findViewById<RecyclerView>(com.valvavia.iyoucloud.R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = mAdapter
        // Child click IDs must be registered before the listener below can receive clicks on the
        // avatar and follow views.
        mAdapter.addChildClickViewIds(com.valvavia.iyoucloud.R.id.iv_avatar, R.id.iv_follow)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            val userId = item.userId
            when (view.id) {
                com.valvavia.iyoucloud.R.id.iv_avatar -> {
                    settlementPopupCallback?.onUserClick(userId)
                }
                R.id.iv_follow -> {
                    // Tapping your own badge does nothing. For other users the callback receives
                    // the current follow state, so the caller can open a chat or send a follow.
                    if (userId != mSelfUserId) {
                        val isFollowed = isUserFollowed(userId.toString())
                        settlementPopupCallback?.onChatOrFollow(userId, isFollowed)
                    }
                }
            }
        }
        // Data is loaded after the listeners are attached; a null ranks gives an empty list.
        mAdapter.setList(ranks)

        val ivPopupClose = findViewById<ImageView>(R.id.iv_popup_close)
        ivPopupClose.setViewSize(height = 36, width = 36)
        val popupCloseResFile = GameResourceUtil.getResourceFile(gameId, "bg_popup_settle_close")
        ivPopupClose.setImageURI(popupCloseResFile?.let { Uri.fromFile(popupCloseResFile) })
        ivPopupClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_go_bang_game_settlement
    }

    /**
     * Lets the popup grow to the full app screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getAppScreenWidth()
    }

    override fun getShadowBgColor(): Int {
        // A semi-transparent black backdrop behind the popup.
        return Color.parseColor("#99000000")
    }


    /**
     * IDs are compared as strings because the followed list holds strings; a null list means no
     * one is followed.
     */
    private fun isUserFollowed(userId: String) = mFollowedList?.contains(userId) ?: false
}
