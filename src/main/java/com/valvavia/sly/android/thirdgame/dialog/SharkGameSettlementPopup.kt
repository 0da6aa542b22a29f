package com.valvavia.sly.android.thirdgame.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SettlementBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.util.AppUtil

/**
 * The shark game's results: the players in rank order with their score; another player's row
 * offers follow (or chat, once followed), as the other games' settlement popups do.
 */
class SharkGameSettlementPopup(
    context: Context,
    private val gameId: String,
    private val ranks: List<SettlementBean>?,
    private var followedList: List<String>? = null,
    isJoinedGame: Boolean = true
) : BaseSettlePopup(context) {

    private val selfUserId by lazy { AppUtil.currentUser()?.uid ?: 0L }

    private val mAdapter by lazy {
        object : BaseQuickAdapter<SettlementBean, BaseViewHolder>(R.layout.item_game_shark_settlement, null) {
            override fun convert(holder: BaseViewHolder, item: SettlementBean) {
                val profile = UserProfileUtil.instance.getFromCache(item.userId, ProfileVersion.ALL)
                GlideImageLoader.getInstance().loadImage(context, profile?.avatar, holder.getView<ImageView>(R.id.iv_avatar), R.mipmap.place_holder)
                holder.setText(R.id.tv_nick_name, profile?.displayName)
                holder.setText(R.id.tv_rank, (holder.bindingAdapterPosition + 1).toString())
                holder.setText(R.id.tv_score, item.score.toString())
                holder.setVisible(R.id.iv_win_crown, item.win == 1)
                holder.setGone(R.id.tv_user_status, item.onlineStatus != 0)
                holder.setGone(R.id.iv_follow, item.userId == selfUserId)
                holder.getView<ImageView>(R.id.iv_follow).setImageResource(
                    if (isUserFollowed(item.userId)) R.drawable.ic_person_followed else R.drawable.ic_person_follow
                )
            }
        }
    }

    override fun updateFollowedList(followedList: List<String>?) {
        this.followedList = followedList
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        mAdapter.addChildClickViewIds(R.id.iv_avatar, R.id.iv_follow)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val userId = mAdapter.getItem(position).userId
            when (view.id) {
                R.id.iv_avatar -> settlementPopupCallback?.onUserClick(userId)
                R.id.iv_follow -> if (userId != selfUserId) {
                    settlementPopupCallback?.onChatOrFollow(userId, isUserFollowed(userId))
                }
            }
        }
        mAdapter.setList(ranks)
        findViewById<ImageView>(R.id.iv_play_again).setOnClickListener {
            settlementPopupCallback?.onReset()
        }
        findViewById<ImageView>(R.id.iv_popup_close).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_shark_game_settlement

    override fun getMaxWidth(): Int = ScreenUtils.getAppScreenWidth()

    override fun getShadowBgColor(): Int = Color.parseColor("#99000000")

    private fun isUserFollowed(userId: Long) = followedList?.contains(userId.toString()) ?: false
}
