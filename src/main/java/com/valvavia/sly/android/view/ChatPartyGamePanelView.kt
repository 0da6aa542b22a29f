/*
 * Shows party games in a four-column grid and turns a tapped game into a game invite. The list
 * loads page 1 when the view is attached and adds pages through the adapter's load-more, and
 * updateGameList applies each response and ends or continues paging. A tap passes an authorization
 * pre-check, stores the game and requests its detail. showLevelSelector offers a level popup or
 * invites at once, and onGameDetailLoaded sends the detail with any chosen level to
 * onGameSendListener. The game field is shared by these steps: it is set on a tap and read by the
 * later response handlers.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.PartyGamePanelAdapter
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.game.PartyGameLevelBean
import com.valvavia.sly.android.databinding.ViewChatPartyGamePanelBinding
import com.valvavia.sly.android.dialog.SelectGameLevelPopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.lxj.xpopup.XPopup

class ChatPartyGamePanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LoadingRequestListener {

    private val binding = ViewChatPartyGamePanelBinding.inflate(LayoutInflater.from(context), this)

    private val mAdapter by lazy { PartyGamePanelAdapter() }

    /**
     * Reset to 1 on attach; load-more pre-increments it, so the first load-more asks for page 2.
     */
    private var pageIndex = 1
    private var game: SectionGameBean.Game? = null
    var onGameSendListener: ((PartyGameDetailBean?, PartyGameLevelBean?) -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(resources.getColor(R.color.my_fragment_bg))
        initAdapter()
    }

    fun initAdapter() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(SpacingDecoration(SizeUtils.dp2px(8f), SizeUtils.dp2px(16f), false))
            // 选中游戏 请求邀请
            mAdapter.setOnItemClickListener { _, _, position ->
                HttpUtilV2.preCheckAuthorizeWithCallback(this@ChatPartyGamePanelView, 279) {
                    // Stored for later steps: onGameDetailLoaded copies its logo, and
                    // showLevelSelector uses its name and id. Tapping another game before
                    // responses arrive replaces it.
                    game = mAdapter.getItem(position)
                    // A null game yields id 0L.
                    requestGameDetail(game?.id ?: 0L)
                }
            }
            adapter = mAdapter
        }
        // Each load-more asks for the next page of 20 items.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            HttpUtil.loadGameInvite(this, "game_invite_play", pageIndex = ++pageIndex, pageSize = 20)
        }
    }

    // 加载游戏详情 完成
    fun onGameDetailLoaded(good: ResponseItem<PartyGameDetailBean>?, tag: Bundle? = null) {
        val bean = good?.data
        // A level is present only when the request carried the Bundle built in showLevelSelector;
        // otherwise levelBean is null.
        val levelBean = tag?.getSerializable("levelBean") as? PartyGameLevelBean
        // The logo comes from the stored game, or an empty string if none is stored.
        bean?.gameLogo = game?.logo ?: ""
        onGameSendListener?.invoke(bean, levelBean)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts again from page 1, which replaces the list.
        pageIndex = 1
        HttpUtil.loadGameInvite(this, "game_invite_play", pageIndex = pageIndex, pageSize = 20)
    }

    // 获取游戏难度
    fun showLevelSelector(good: ResponseItem<List<PartyGameLevelBean>>?) {
        val levels = good?.data
        // A null or empty level list skips the popup and invites without a Bundle, so no level
        // reaches onGameDetailLoaded.
        if (!levels.isNullOrEmpty()) {
            XPopup.Builder(context).isDestroyOnDismiss(true).hasBlurBg(true)
                .asCustom(SelectGameLevelPopup(
                    context, game?.name ?: "", levels
                ) { levelBean ->
                    game?.run {
                        // The chosen level travels in the request's Bundle under "levelBean", the
                        // key onGameDetailLoaded reads back.
                        requestInvite(id, Bundle().apply { putSerializable("levelBean", levelBean) })
                    }
                }).show()
        } else {
            game?.let { requestInvite(it.id) }
        }
    }

    fun updateGameList(good: ResponseItem<SectionGameBean>?) {
        good?.data?.apply {
            // The response's perPage value picks the case: 1 replaces the list, any other value
            // appends the new games.
            if (perPage == 1) {
                mAdapter.setList(games)
            } else {
                games?.let { mAdapter.addData(it) }
            }
        }
        // Paging stops when the adapter holds at least total items or the page has no games. For
        // example, with total 45 and pages of 20, the adapter holds 20, 40 and then 45, and 45 ≥
        // 45 ends it. Null data also ends paging, because a null games list counts as empty.
        if (good?.data?.let { mAdapter.data.size >= it.total } == true || good?.data?.games.isNullOrEmpty()) {
            mAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    // 发送邀请
    fun requestInvite(toUserId: Long, tag: Bundle? = null) {
        HttpUtil.sendGameInvite(this, toUserId.toString(), tag = tag)
    }

    // 获取游戏详情
    fun requestGameDetail(gameId: Long) {
        HttpUtil.loadGameDetail(this, gameId.toString())
    }
}
