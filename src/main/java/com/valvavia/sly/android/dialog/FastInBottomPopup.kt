/*
 * Shows a bottom popup while the user waits in a game queue, with a header styled by queue type
 * (`fast`), a card strip, a grid of H5 mini games and a horizontal list that mixes a mini game
 * entry with room relay videos. Outside code feeds it through the public updaters:
 * `updateRoomRelays`, `updatePreSort`, `updateCardTotal`, `updateMiniGame` and `showBanner`. Room
 * pages are requested from the hosting `BaseActivity` or `BaseStartGameActivity` through
 * `loadRoomRelayPage`. Every view access goes through the nullable `binding` set in `onCreate`, so
 * updaters called earlier only change fields. `postRefreshRecommend` recomputes the recommend
 * area's visibility from the adapter, `miniGameList` and `fast`.
 */
package com.valvavia.sly.android.dialog

import com.lxj.xpopup.XPopup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.util.getItemView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.MiniGameBean
import com.valvavia.sly.android.bean.MyCardListBean
import com.valvavia.sly.android.bean.PreSortBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.PopupFastInBinding
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.player.VideoPlayer
import com.valvavia.sly.android.view.webp.WebPDrawable
import org.json.JSONObject
import kotlin.math.min

/**
 * The base class gets the context plus `false`. The context is later type-checked against
 * `BaseActivity` and `BaseStartGameActivity`, and only those two hosts receive refresh and room
 * requests; any other context gets no such calls.
 */
class FastInBottomPopup(context: Context) : BaseBottomPopupView(context, false) {
    companion object {
        const val TAG = "FastInBottomPopup"
    }

    /**
     * Stays null until `onCreate` binds `popupImplView`; everything reaches views through `?.`, so
     * calls made before that touch no view.
     */
    private var binding: PopupFastInBinding? = null

    /**
     * While this is zero or negative, `loadRoomRelayPage` sends no request. `postRefreshSort`
     * compares it with `lastGameId` to decide whether the header must be rebuilt.
     */
    var gameId: Long = 0
    /**
     * Written as plain text into `tvSort` by `postRefreshSort`.
     */
    var sort: Long = 0

    //0=普通队列、1=速进队列、2=天翼队列、3=高级会员队列、4=会员队列、5=包夜畅玩、6=包日畅玩
    var fast = 0
    var fastPreSort = 0
    /**
     * Set by `updateCardTotal`; `refreshCurrentCardBean` reads `total` and `data` from it to build
     * the card strip.
     */
    var cardListBean: MyCardListBean? = null

    /**
     * Snapshot of `fast` and `gameId` taken by `updateSortState` whenever a user exists;
     * `postRefreshSort` rebuilds the header only when the current values differ from it.
     */
    private var lastFast = 0
    private var lastGameId: Long = 0
    /**
     * The last non-null bean given to `updatePreSort`, with `waitNum` already filled in.
     */
    var mPreSortBean: PreSortBean? = null
    /**
     * Zero-based room page index, reset to 0 in `onCreate` and `beforeShow` and raised by the
     * load-more listener. A response handled while it is 0 replaces the list; later pages append.
     */
    var roomPage = 0
    /**
     * Room total from the last `updateRoomRelays`; the load-more listener stops once the room
     * items in the list reach it.
     */
    var roomTotal = 0

    /**
     * Notification prompt opened by `onShow`, kept so `onDismiss` can close it together with this
     * popup.
     */
    private var commonPopup: CommonPopupV2? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_fast_in
    }

    /**
     * Attached to `rvRecommend` in `initRecommendArea`; the scroll listener asks this same helper
     * for the snapped view whose video should start.
     */
    val mLinearSnapHelper = LinearSnapHelper()
    /**
     * View type 0 maps to the mini game layout and 1 to the room relay layout. Each item's
     * `itemType` picks the layout from this array; room rows are always added with type 1.
     */
    internal val mRecommendAdapter: StBaseAdapter<RecommendItem, BaseViewHolder> = SparseIntArray(2).apply {
        put(0, R.layout.item_popup_fast_mini_game)
        put(1, R.layout.item_popup_room_relay)
    }.let { itemTypes ->
        object : StBaseAdapter<RecommendItem, BaseViewHolder>(itemTypes, ArrayList<RecommendItem>()) {

            override fun getDefItemViewType(position: Int): Int = data[position].itemType

            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                // `itemTypes[viewType]` is a `SparseIntArray` lookup that turns the view type into
                // the layout id to inflate.
                return BaseViewHolder(parent.getItemView(itemTypes[viewType]))
            }

            // Binding is chosen by the runtime class of `target`, not by view type; a target of
            // any other class leaves the holder as inflated.
            override fun convert(holder: BaseViewHolder, item: RecommendItem) {
                when (val target = item.target) {
                    is RoomRelayListBean.Rows -> {
                        GlideImageLoader.getInstance().loadImage(context, target.thumbnail, holder.getViewOrNull(R.id.video_player_img))
                        // Null cards and blank names are skipped; each remaining name gets a
                        // leading "·" and a trailing space, so cards A and B give "·A ·B ".
                        var cardNames = ""
                        target.card?.forEach {
                            if (it != null && !it.cardName.isNullOrEmpty()) {
                                cardNames += "·${it.cardName} "
                            }
                        }
                        holder.setText(R.id.tv_card, cardNames)
                        // Only the position is bold inside the wait sentence; for example,
                        // `waitCount` 3 makes the bold part "前3位".
                        val sortInfoTxt = "前${target.waitCount}位"
                        val waitText = buildSpannedString {
                            append("排队中 | 还剩")
                            bold { append(sortInfoTxt) }
                            append("等待")
                        }
                        holder.getViewOrNull<TextView>(R.id.tv)?.setText(waitText)
                        // 使用视频缩略图播放
                        GSYVideoManager.instance().playWithThumb(target.videoUrl, holder.getViewOrNull<VideoPlayer>(R.id.video_player),
                            holder.getViewOrNull(R.id.video_player_img))
                    }
                    is MiniGameBean -> {
                        // `img_bottom_cover` may be absent from the layout, in which case only the
                        // icon is loaded.
                        GlideImageLoader.getInstance().loadImage(context, target.cover, holder.getViewOrNull<ImageView>(R.id.st_game_icon))
                        holder.getViewOrNull<ImageView>(R.id.img_bottom_cover)?.run {
                            GlideImageLoader.getInstance().loadImage(context, target.mini_game_cover, this)
                        }
                    }
                    is SectionGameBean.Game -> holder.run {
                        GlideImageLoader.getInstance().loadImage(context, target.logo, holder.getViewOrNull<ImageView>(R.id.st_game_icon))
                        getViewOrNull<TextView>(R.id.st_game_name)?.setText(target.name)
                    }
                }
            }
        }.apply {
            // Runs when the list scrolls to its end. Example: `roomTotal` 10 with 10 room items
            // ends loading; with 6 items, `roomPage` goes from 0 to 1 and page 1 is requested.
            // `updateRoomRelays` calls `loadMoreComplete` when a page is merged.
            loadMoreModule.setOnLoadMoreListener {
                // Only room items are compared against roomTotal; a mini game item kept at
                // index 0 is not counted.
                if (data.count { it.target is RoomRelayListBean.Rows } >= roomTotal) {
                    loadMoreModule.loadMoreEnd(true)
                } else {
                    roomPage += 1
                    loadRoomRelayPage()
                }
            }
            // A room click starts the room through the top activity. Mini game and section game
            // clicks preload the game with mode 2, dismiss the popup and then send the click event
            // tied to the clicked view.
            setOnItemClickListener { _, view, position ->
                when (val target = data[position].target) {
                    is RoomRelayListBean.Rows -> {
                        // The top activity is looked up at click time instead of using `context`.
                        // If it is neither host type, nothing is started, but tracking and
                        // `dismiss` still run.
                        when (val activity = ActivityUtils.getTopActivity()) {
                            is BaseActivity -> activity.start2Mode("2", target.ddRid)
                            is BaseStartGameActivity -> activity.onClickExamineGame("2", target.ddRid)
                        }
                        MiniGameTracker.trackClick(
                            ActivityUtils.getTopActivity(),
                            null,
                            "房间位置",
                            "排队页面",
                            target.ddRid,
                        )
                        // Dismissal comes after the start call and the tracking call, so both run
                        // while the popup is still showing.
                        dismiss()
                    }
                    is MiniGameBean -> {
                        val gid = target.gameId
                        // Preloading runs before `dismiss`; the analytics event is built and sent
                        // afterwards.
                        GameManager.getInstance().preLoad(gid, 2)
                        dismiss()
                        val value = JSONObject()
                        value.put("category","小游戏")
                        value.put("action","click")
                        value.put("label","随机小游戏启动")

                        // The payload nests `game_code` (the id as a string) and `turnover` (from
                        // `getOrCreateLabel`) under `value`.
                        val itmeJson = JSONObject()
                        itmeJson.put("game_code",gid.toString())
                        itmeJson.put("turnover",MiniGameTracker.getOrCreateLabel(gid))
                        value.put("value",itmeJson)
                        MiniGameTracker.sendEvent(properties = value, view = view)
                    }
                    is SectionGameBean.Game -> {
                        // Same flow as the mini game branch, except that the id comes from
                        // `target.id`.
                        val gid = target.id
                        GameManager.getInstance().preLoad(gid, 2)
                        dismiss()
                        val value = JSONObject()
                        value.put("category","小游戏")
                        value.put("action","click")
                        value.put("label","随机小游戏启动")

                        val itmeJson = JSONObject()
                        itmeJson.put("game_code",gid.toString())
                        itmeJson.put("turnover",MiniGameTracker.getOrCreateLabel(gid))
                        value.put("value",itmeJson)
                        MiniGameTracker.sendEvent(properties = value, view = view)
                    }
                }
            }
        }
    }

    /**
     * Runs on every show. Resetting `roomPage` first makes the next merged response count as page
     * 0, so stale rooms are replaced. Then the host gets `refreshState(3)`, page 0 is requested
     * and the float ball request is throttled.
     */
    override fun beforeShow() {
        super.beforeShow()
        roomPage = 0

        if (context is BaseActivity) {
            (context as? BaseActivity)?.refreshState(3)
        } else if (context is BaseStartGameActivity) {
            (context as? BaseStartGameActivity)?.refreshState(3)
        }
        loadRoomRelayPage()
        GameFloatBallManager.getInstance().requestThrottled(4099)
    }

    /**
     * Clicks on `btn_use`, `btn_tianyi_use` and `btn_buy_and_use` leave the popup open. Any other
     * view registered with this listener (sort arrow, leave, close, banner, card footer) dismisses
     * it after `super.onClick`.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id != R.id.btn_use && v?.id != R.id.btn_tianyi_use && v?.id != R.id.btn_buy_and_use)
            dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Binding must exist before the posted block, since every step inside reaches views
        // through it.
        binding = PopupFastInBinding.bind(popupImplView)
        roomPage = 0

        // Order inside the post: `updateSortState` attaches `mRecommendAdapter` and records
        // `lastFast`/`lastGameId`, so `postRefreshSort` normally only writes the sort text.
        // `initRecommendArea` then sets the layout manager and snap helper.
        post {
            updateSortState()
            postRefreshSort()
            initRecommendArea()

            // 补初始化数据
            GameFloatBallManager.getInstance().miniGameList?.let { updateMiniGame(it, false) }

            // All of these route to `onClick`, which dismisses the popup because none of them is a
            // use button.
            binding?.ivSortDown?.setOnClickListener(this@FastInBottomPopup)
            binding?.btnLeaveSort?.setOnClickListener(this@FastInBottomPopup)
            binding?.btnClose?.setOnClickListener(this@FastInBottomPopup)
            binding?.bannerLayout?.setOnClickListener(this@FastInBottomPopup)
            // Expanding shows the grid and hides both the collapsed strip and the expand icon.
            // Collapsing does the reverse and reloads the WebP expand icon each time.
            binding?.ivH5Expand?.run {
                setOnClickListener {
                    binding?.ivH5Expand?.visibility=View.GONE
                    binding?.h5GameLayout?.visibility=View.VISIBLE
                    binding?.h5CollapsedLayout?.visibility=View.GONE
                }
            }
            binding?.ivH5Collapse?.run {
                setOnClickListener {
                    binding?.ivH5Expand?.setImageDrawable(WebPDrawable.fromResource(this@FastInBottomPopup.context,R.drawable.ic_fast_in_h5_game))
                    binding?.ivH5Expand?.visibility=View.VISIBLE
                    binding?.h5GameLayout?.visibility=View.GONE
                    binding?.h5CollapsedLayout?.visibility=View.VISIBLE
                }
            }
        }
    }

    /**
     * Releases the player in every child currently attached to `rvRecommend`; mini game items have
     * no `video_player` and are skipped by the null check.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.rvRecommend?.run {
            for (child in this.children) {
                val player = child.findViewById<VideoPlayer>(R.id.video_player)
                player?.releasePlayer()
            }
        }
    }

    /**
     * Each show checks both the stored first-queue flag and whether notifications are disabled;
     * the prompt opens only when both are true.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onShow() {
        LogUtils.d(
            TAG,
            "onShow isFirstNotificationPermission=${SharedPreferenceUtil.isFirstNotificationPermission}, " +
                "areNotificationsEnabled=${
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                }"
        )
        // 1. 首次排队
        // 2. 未开启通知权限
        if (SharedPreferenceUtil.isFirstNotificationPermission && !NotificationManagerCompat.from(context)
                .areNotificationsEnabled()
        ) {
            // The left button does nothing; the right one opens the system notification settings
            // for this app.
            val popup = CommonPopupV2(
                context, "请求向你发送系统通知", "避免错过排队提醒，请开启通知。轮到您进入游戏时，我们会及时通知您。",
                "取消", "立即前往"
            )
            popup.setClickListener(object : CommonPopupV2.OnDialogClickListener() {
                override fun onLeftClick() {
                    // 不做任何操作
                }

                override fun onRightClick() {
                    // 权限引导页
                    Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, popup.context.applicationContext.packageName)
                        putExtra(Settings.EXTRA_CHANNEL_ID, popup.context.applicationInfo.uid)

                        putExtra("app_package", popup.context.applicationContext.packageName)
                        putExtra("app_uid", popup.context.applicationInfo.uid)
                    }.let { popup.context.startActivity(it) }
                }
            })
            popup.showPopup(l = NoPromptDismissListener())
            // Kept so that dismissing this popup also closes the prompt.
            commonPopup = popup
        }
    }

    override fun onDismiss() {
        // Only the prompt is closed here; `commonPopup` keeps its reference afterwards.
        commonPopup?.dismiss()
    }

    /**
     * Posted to the view's queue so it can be called before layout. A null section hides the
     * banner with `INVISIBLE`, so its space is kept.
     */
    fun showBanner(data: SectionImageBean.SectionBean?) {
        post {
            if (data != null) {
                binding?.bannerLayout?.visibility = View.VISIBLE
                GlideImageLoader.getInstance().loadImage(context, data.image, binding?.ivBanner)
            } else {
                binding?.bannerLayout?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Stores the list and rebuilds the card strip unless `fast` is 1. It then passes the card
     * total (0 when null) and the cached "supplier" value (default 1) to the host.
     */
    fun updateCardTotal(cardList: MyCardListBean?) {
        cardListBean = cardList
        if (fast != 1) refreshCurrentCardBean()
        if (context is BaseActivity) {
            (context as BaseActivity).refreshRoomState(cardListBean?.total ?: 0, CacheMemoryStaticUtils.get("supplier", 1))
        } else if (context is BaseStartGameActivity) {
            (context as BaseStartGameActivity).refreshRoomState(cardListBean?.total ?: 0, CacheMemoryStaticUtils.get("supplier", 1))
        }
    }

    /**
     * Builds a new layout manager and adapter on each call. If the total is 0, one no-card item is
     * shown. If the data list is empty or null, one blank `CardList` stands in, so exactly one row
     * appears.
     */
    fun refreshCurrentCardBean() {
        val totalCount = cardListBean?.total ?: 0
        // The footer is added only above 3 cards; for example, a total of 5 gives the card rows
        // plus a footer whose click dismisses via `onClick`.
        val footerView = if (totalCount > 3) {
            LayoutInflater.from(context).inflate(R.layout.item_popup_fast_in_card_footer, null, false).apply {
                setOnClickListener(this@FastInBottomPopup)
            }
        } else null
        binding?.rvCard?.let { rcv ->
            rcv.visibility = View.VISIBLE
            rcv.layoutManager = LinearLayoutManager(rcv.context, RecyclerView.HORIZONTAL, false)
            rcv.setHasFixedSize(true)

            Log.i(TAG, "totalCount = $totalCount, ${cardListBean?.data}")
            rcv.adapter = object : StBaseAdapter<MyCardListBean.CardList, BaseViewHolder>(
                if (totalCount > 0) {
                    R.layout.item_popup_fast_in_card
                } else {
                    R.layout.item_popup_fast_in_no_card
                },
                if ((cardListBean?.data?.size ?: 0) > 0) {
                    cardListBean?.data
                } else mutableListOf(MyCardListBean.CardList())
            ) {
                // Only the two buttons are bound, so their clicks reach `onClick` and leave the
                // popup open.
                override fun convert(holder: BaseViewHolder, item: MyCardListBean.CardList) {
                    // 卡片上的使用按钮交给弹窗处理
                    holder.getViewOrNull<View>(R.id.btn_use)?.setOnClickListener(this@FastInBottomPopup)
                    holder.getViewOrNull<View>(R.id.btn_buy_and_use)?.setOnClickListener(this@FastInBottomPopup)
                }
            }.apply {
                // Margins of 12dp right and 4dp top are applied after `setFooterView`, and only if
                // its layout params are margin params.
                if (footerView != null) setFooterView(footerView, 0, LinearLayout.HORIZONTAL).also {
                    val lp = footerView.layoutParams as? ViewGroup.MarginLayoutParams
                    lp?.apply {
                        rightMargin = SizeUtils.dp2px(12F)
                        topMargin = SizeUtils.dp2px(4F)
                    }
                }
            }
        }
    }

    /**
     * The request goes only to a `BaseActivity` or `BaseStartGameActivity` context, for the
     * current `gameId` and `roomPage`.
     */
    fun loadRoomRelayPage() {
        if (gameId <= 0) return

        if (context is BaseActivity) {
            (context as? BaseActivity)?.requestRoomRelays(gameId, roomPage)
        } else if (context is BaseStartGameActivity) {
            (context as? BaseStartGameActivity)?.requestRoomRelays(gameId, roomPage)
        }
    }

    /**
     * Touching outside and pressing back are both disabled, so the popup closes only through
     * `onClick` or an item click; it animates in 100 ms.
     */
    fun showSortDialog(activity: Activity) {
        XPopup.Builder(activity)
            .shadowBgColor(Int.MIN_VALUE)
            .animationDuration(100)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this@FastInBottomPopup).show()
    }

    /**
     * `preSort` is zero-based, so `waitNum` is `preSort` + 1 shown as text, capped as "99+". For
     * example, 0 gives "1", 98 gives "99" and 99 gives "99+". A null bean is ignored, keeping the
     * previous `mPreSortBean`.
     */
    fun updatePreSort(preSortBean: PreSortBean?) {
        Log.i(TAG, preSortBean.toString())
        if (preSortBean == null) return

        mPreSortBean = preSortBean.apply {
            waitNum = run {
                preSort + 1 // base 0
            }.let { if (it > 99) "99+" else "$it" }
        }

        // The card strip shows only when `isFast` is not 0 and the queue is not `fast` 1;
        // otherwise it is hidden.
        val nullSort = preSortBean.isFast == 0

        if (!nullSort && fast != 1) {
            binding?.rvCard?.visibility = View.VISIBLE
            binding?.rvCard?.adapter?.notifyDataSetChanged()
        } else {
            binding?.rvCard?.visibility = View.GONE
        }
    }

    /**
     * A non-empty list opens the grid expanded with `min(size, 4)` columns; for example, 2 games
     * give 2 columns and 7 games give 4 columns over 2 rows. An empty list hides the grid and
     * expand icon but leaves the collapsed strip as it was. `onCreate` passes `logShow` false, so
     * no exposure event is sent for that call.
     */
    fun updateMiniGame(miniGameBean: List<SectionGameBean.Game>, logShow: Boolean = true) {
        Log.d(TAG,"updateMiniGame")
        val size = miniGameBean.size
        if (size > 0) {
            binding?.h5CollapsedLayout?.visibility=View.GONE
            binding?.h5GameLayout?.visibility=View.VISIBLE
            binding?.ivH5Expand?.visibility=View.GONE
            //显示h5
            binding?.rvH5Game?.apply {
                setHasFixedSize(true)
                //根据h5数量，决定H5显示样式
                layoutManager = GridLayoutManager(context, min(miniGameBean.size, 4))
                mH5GameAdapter.setList(miniGameBean)
                // The lazy adapter is attached once; later calls only swap its list.
                if (adapter == null) adapter = mH5GameAdapter
            }
        } else {
            binding?.h5GameLayout?.visibility=View.GONE
            binding?.ivH5Expand?.visibility=View.GONE
        }
        postRefreshRecommend()
        // 上报一下，曝光
        logMiniGameShow(logShow)
    }

    /**
     * On page 0, item 0 is kept only if it is a `MiniGameBean`, the rest is cleared, and the kept
     * item is re-added in front. New rows are then appended as type 1. Later pages only append.
     */
    fun updateRoomRelays(data: List<RoomRelayListBean.Rows>?, total: Int) {
        roomTotal = total
        Log.i(TAG, "updateVideos mPage=$roomPage, total=$total")
        mRecommendAdapter.loadMoreModule.loadMoreComplete()
        if (roomPage <= 0) {
            mRecommendAdapter.data.getOrNull(0).run {
                when (this?.target) {
                    is MiniGameBean -> mRecommendAdapter.data.getOrNull(0)
                    else -> null
                }
            }.also { optMiniGame ->
                mRecommendAdapter.data.clear()
                mRecommendAdapter.notifyDataSetChanged()
                optMiniGame?.let { mRecommendAdapter.addData(it) }
            }
        }
        data?.forEach { video ->
            Log.i(TAG, video.ddRid.toString())
            mRecommendAdapter.addData(RecommendItem(1, video))
        }
        postRefreshRecommend()
        // Removing the pending runnable first means that only the latest merge triggers autoplay,
        // 1500 ms after it.
        removeCallbacks(refreshRunnable)
        postDelayed(refreshRunnable,1500)
    }

    /**
     * Does nothing unless the lifecycle is at least STARTED. Mute is set globally before the view
     * lookup, so it applies even when no video starts.
     */
    private val refreshRunnable = Runnable {
        Log.i(TAG, "lifecycle.currentState = ${lifecycle.currentState}")
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@Runnable
        (binding?.rvRecommend?.layoutManager as? LinearLayoutManager).run {
            GSYVideoManager.instance().setNeedMute(true)
            // Only the first room item autoplays. If that view is not laid out yet, nothing starts.
            val roomPos = mRecommendAdapter.data.indexOfFirst { it.target is RoomRelayListBean.Rows }
            val firstView = (if (roomPos >= 0) this?.findViewByPosition(roomPos) else null) ?: return@run
            GSYVideoType.setShowType(4)
            val videoView = firstView.findViewById<VideoPlayer>(R.id.video_player)
            videoView?.apply {
                // A player already playing, or one with a blank URL, is left alone.
                if (!isInPlayingState && !JsonTextUtils.isBlankOrNull(videoUrl)) {
                    startPlayLogic()
                }
            }
        }
    }

    /**
     * Created lazily on the first non-empty `updateMiniGame`. A click preloads the game with mode
     * 2, dismisses the popup and sends the same click payload as the recommend list.
     */
    private val mH5GameAdapter: H5GameRecommendAdapter by lazy {
        H5GameRecommendAdapter(R.layout.item_popup_fast_mu_h5_game, null).apply {
            setOnItemClickListener { _, view, position ->
                (data[position] as? SectionGameBean.Game?).run {
                    this?.id?.let {
                        GameManager.getInstance().preLoad(it, 2)
                        dismiss()
                        val value = JSONObject()
                        value.put("category","小游戏")
                        value.put("action","click")
                        value.put("label","随机小游戏启动")

                        val itmeJson = JSONObject()
                        itmeJson.put("game_code","${it}")
                        itmeJson.put("turnover",MiniGameTracker.getOrCreateLabel(it))
                        value.put("value",itmeJson)
                        MiniGameTracker.sendEvent(properties = value, view = view)
                    }
                }
            }

        }
    }

    /**
     * Reports the ids in the manager's `miniGameList`, not the list given to `updateMiniGame`. The
     * set drops duplicates and `joinToString` joins the ids with ", "; a null list reports an
     * empty `game_code`.
     */
    fun logMiniGameShow(logShow: Boolean) {
        if (!logShow) return

        val value = JSONObject()
        value.put("category","小游戏")
        value.put("action","log")
        value.put("label","随机小游戏_出现")

        val valueJson = JSONObject()
        val stringSet = mutableSetOf<String>()
        GameFloatBallManager.getInstance().miniGameList?.forEach{
            stringSet.add(it.id.toString())
        }
        valueJson.put("game_code",stringSet.joinToString())
        value.put("value",valueJson)
        MiniGameTracker.sendEvent("log",value)
    }

    /**
     * Removes the head item only when it is a mini game, and hides the grid and expand icon. It
     * does not call `postRefreshRecommend`, so the area's visibility is not recomputed here.
     */
    fun removeMiniGameItem() {
        if (mRecommendAdapter.data.getOrNull(0)?.target is MiniGameBean) {
            mRecommendAdapter.removeAt(0)
        }
        binding?.h5GameLayout?.visibility = View.GONE
        binding?.ivH5Expand?.visibility = View.GONE
    }

    /**
     * The last-state snapshot and the header restyle happen only when a user exists; the adapter
     * is attached either way. Any exception is printed and swallowed, which can leave the header
     * partly restyled.
     */
    fun updateSortState() {
        try {
            val user = AppUtil.getUser()
            if (user != null) {
                // 先记录上一次的状态
                lastGameId = gameId
                lastFast = fast
                //更新顶部状态
                if (fast == 1) {
                    binding?.tyVipLayout?.visibility = View.GONE
                    binding?.rvCard?.visibility = View.GONE
                    binding?.tvFastInTip?.setTextColor(resources.getColor(R.color.white))
                    binding?.tvFastInTip?.text = "已享速进通道"
                    binding?.fastInLayout?.visibility = View.VISIBLE
                    binding?.tvQueueName?.text = "速进队列"
                    binding?.ivSortDown?.setImageResource(R.mipmap.icon_sort_down)
                    binding?.btnLeaveSort?.setTextColor(resources.getColor(R.color.white))
                    binding?.btnLeaveSort?.setBackgroundResource(R.drawable.shape_fast_sort_btn_bg)
                    binding?.tvSortTitle?.setTextColor(resources.getColor(R.color.white))
                    binding?.tvQueueName?.setTextColor(resources.getColor(R.color.white))
                    binding?.tvSort?.setTextColor(resources.getColor(R.color.white))
                    binding?.tvSortPrefix?.setTextColor(resources.getColor(R.color.white))
                    binding?.tvSortSuffix?.setTextColor(resources.getColor(R.color.white))
                    binding?.lottieSort?.setAnimation(R.raw.lottie_sort_animation_fast)
                    binding?.ivSortImg?.visibility=View.GONE
                    binding?.ivGameLogo?.visibility=View.GONE
                    binding?.sortBgLayout?.setBackgroundResource(R.mipmap.fast_sort_bg_fastin)
                    binding?.tvAlertTitle?.setTextColor(resources.getColor(R.color.fast_in_alert_title_color))
                } else {
                    val gameFloatBean = GameFloatBallManager.getInstance().getGameFloatBean()
                    binding?.ivSortDown?.setImageResource(R.mipmap.icon_sort_down_gray)
                    binding?.rvCard?.visibility = View.VISIBLE
                    binding?.fastInLayout?.visibility = View.GONE
                    binding?.tvSortTitle?.setTextColor(resources.getColor(R.color.font_color_hit))
                    binding?.btnLeaveSort?.setTextColor(resources.getColor(R.color.font_color_hit))
                    binding?.btnLeaveSort?.setBackgroundResource(R.drawable.shape_leave_sort_bg)
                    binding?.tvAlertTitle?.setTextColor(resources.getColor(R.color.recommend_section_title_color))
                    val gameLogo = gameFloatBean?.onlineGame?.gameLogo
                    // For `fast` 2 the card strip and member layout are hidden and the game logo
                    // is shown, with its own animation and background.
                    if (fast == 2) {
                        binding?.rvCard?.visibility = View.GONE
                        binding?.tvFastInTip?.text = "已享天翼速进通道"
                        binding?.tvFastInTip?.setTextColor(resources.getColor(R.color.fast_in_color))
                        binding?.fastInLayout?.visibility = View.VISIBLE
                        binding?.lottieSort?.setAnimation(R.raw.lottie_sort_animation_tianyi)
                        binding?.ivSortImg?.setImageResource(R.drawable.tianyi_sort_img)
                        binding?.ivGameLogo?.visibility = View.VISIBLE
                        GlideImageLoader.getInstance().loadImage(context, gameLogo, binding?.ivGameLogo)
                        binding?.sortBgLayout?.setBackgroundResource(R.mipmap.fast_sort_bg_tianyi)
                        binding?.tyVipLayout?.visibility = View.GONE
                        binding?.tvQueueName?.text = "天翼队列"
                    } else {
                        //刷新普通队列
                        binding?.rvCard?.adapter?.notifyDataSetChanged()
                        binding?.tvQueueName?.text = "普通队列"
                        //普通
                        binding?.lottieSort?.setAnimation(R.raw.lottie_sort_animation_df)
                        binding?.ivSortImg?.setImageResource(R.drawable.df_sort_img)
                        binding?.ivGameLogo?.visibility = View.VISIBLE
                        GlideImageLoader.getInstance().loadImage(context, gameLogo, binding?.ivGameLogo)
                        binding?.sortBgLayout?.setBackgroundResource(R.mipmap.fast_in_popup_bg)
                        //差异化的icon
                        when (fast) {
                            3 -> {
                                binding?.tvQueueName?.text = "高级会员队列"
                                binding?.lottieSort?.setAnimation(R.raw.lottie_sort_animation_svip)
                                binding?.ivSortImg?.setImageResource(R.drawable.svip_sort_img)
                                binding?.ivGameLogo?.visibility = View.VISIBLE
                                GlideImageLoader.getInstance().loadImage(context, gameLogo, binding?.ivGameLogo)
                                binding?.sortBgLayout?.setBackgroundResource(R.mipmap.fast_sort_bg_svip)
                            }
                            5 -> {
                                binding?.tvQueueName?.text = "包夜畅玩队列"
                                binding?.lottieSort?.setAnimation(R.raw.lottie_sort_animation_night)
                                binding?.ivSortImg?.setImageResource(R.drawable.night_sort_img)
                                binding?.ivGameLogo?.visibility = View.VISIBLE
                                GlideImageLoader.getInstance().loadImage(context, gameLogo, binding?.ivGameLogo)
                                binding?.sortBgLayout?.setBackgroundResource(R.mipmap.fast_sort_bg_night)
                            }
                            6 -> {
                                binding?.tvQueueName?.text = "包日畅玩队列"
                                binding?.lottieSort?.setAnimation(R.raw.lottie_sort_animation_day)
                                binding?.ivSortImg?.setImageResource(R.drawable.day_sort_img)
                                binding?.ivGameLogo?.visibility = View.VISIBLE
                                GlideImageLoader.getInstance().loadImage(context, gameLogo, binding?.ivGameLogo)
                                binding?.sortBgLayout?.setBackgroundResource(R.mipmap.fast_sort_bg_day)
                            }
                            4 -> {
                                binding?.tvQueueName?.text = "会员队列"
                                binding?.lottieSort?.setAnimation(R.raw.lottie_sort_animation_vip)
                                binding?.ivSortImg?.setImageResource(R.drawable.vip_sort_img)
                                binding?.ivGameLogo?.visibility = View.VISIBLE
                                GlideImageLoader.getInstance().loadImage(context, gameLogo, binding?.ivGameLogo)
                                binding?.sortBgLayout?.setBackgroundResource(R.mipmap.fast_sort_bg_vip)
                            }
                        }
                        // The member layout is only ever made visible in this branch.
                        if (AppUtil.isTyVip(false,user.member_info?.using)){
                            binding?.tyVipLayout?.visibility = View.VISIBLE
                        }else{
                            binding?.tyVipLayout?.visibility = View.GONE
                        }
                        // Rebuilds the card strip after the visibility was set above.
                        refreshCurrentCardBean()
                    }
                }
                // The infinite loop is set after the animation was chosen, then playback restarts.
                binding?.lottieSort?.repeatCount = LottieDrawable.INFINITE
                binding?.lottieSort?.playAnimation()
            }
            // Re-attached on every call, including when no user exists.
            binding?.rvRecommend?.adapter = mRecommendAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posted, so it uses the latest `sort`, `fast` and `gameId` at run time. The header and
     * recommend area are rebuilt only when `fast` or `gameId` differ from the last snapshot.
     */
    fun postRefreshSort() {
        post {
            binding?.tvSort?.text = sort.toString()
            if (gameId != lastGameId || fast != lastFast) {
                updateSortState()
                postRefreshRecommend()
            }
        }
    }

    /**
     * The collapse icon is updated only when `miniGameList` is non-empty, and is shown only if the
     * recommend list has items. A single item makes the list wrap its content and center;
     * otherwise it fills the width.
     */
    fun postRefreshRecommend() {
        post {
            val size = GameFloatBallManager.getInstance().miniGameList?.size?:0
            if (size>0){
                binding?.h5GameLayout?.setBackgroundResource(R.drawable.bg_fast_in_h5_game)
                if(mRecommendAdapter.data.size > 0){
                    binding?.ivH5Collapse?.visibility=View.VISIBLE
                }else{
                    binding?.ivH5Collapse?.visibility=View.GONE
                }
            }
            val paging = mRecommendAdapter.data.size == 1
            binding?.rvRecommend?.let { video ->
                (video.layoutParams as? LinearLayout.LayoutParams)?.let {
                    it.width = if (paging) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                    it.gravity = if (paging) Gravity.CENTER_HORIZONTAL else Gravity.NO_GRAVITY
                    video.layoutParams = it
                }

                // The list is hidden for `fast` 1 and 2 even when it has items.
                video.visibility = if (mRecommendAdapter.data.size > 0 && fast !=1 && fast !=2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // Must run after the list and grid visibility are set above, since it reads them. For
            // example, `fast` 1 with the grid shown keeps this layout visible and hides the empty
            // view.
            binding?.recommendLayout?.let { lottie ->
                lottie.visibility = when {
                    binding?.rvRecommend?.visibility == View.VISIBLE -> View.VISIBLE
                    binding?.h5GameLayout?.visibility == View.VISIBLE -> View.VISIBLE
                    else -> View.GONE
                }
            }
            binding?.recommendEmptyView?.let { guide ->
                guide.visibility = if (binding?.recommendLayout?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }

            Log.i(TAG, "updateRecommendArea ${binding?.rvRecommend?.visibility == View.VISIBLE}")
        }
    }

    fun initRecommendArea() {
        // Disables nested scrolling and snaps one item at a time horizontally; each call adds
        // another scroll listener.
        binding?.rvRecommend?.run {
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setNestedScrollingEnabled(false)
            mLinearSnapHelper.attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                    // 停止滚动后播放吸附位置的视频
                    val snapView = mLinearSnapHelper.findSnapView(layoutManager) ?: return
                    val player = snapView.findViewById<VideoPlayer>(R.id.video_player) ?: return
                    if (!player.isInPlayingState && !JsonTextUtils.isBlankOrNull(player.videoUrl)) {
                        player.startPlayLogic()
                    }
                }
            })
        }
    }

    /**
     * `type` picks the layout in `mRecommendAdapter`, while the class of `target` decides binding
     * and click handling.
     */
    class RecommendItem(
        type: Int = StBaseAdapter.Type.DEFAULT.ordinal,
        val target: Any,
    ) : StBaseAdapter.AdapterItem(type)

    class H5GameRecommendAdapter (layoutResId: Int, data: MutableList<SectionGameBean.Game>?) :
        StBaseAdapter<SectionGameBean.Game, BaseViewHolder>(layoutResId, data){
        /**
         * Loads the game logo into the icon and writes the name, when the layout has those views.
         */
        override fun convert(holder: BaseViewHolder, item: SectionGameBean.Game) {
            GlideImageLoader.getInstance().loadImage(context, item.logo, holder.getViewOrNull<ImageView>(R.id.st_game_icon))
            val view = holder.getViewOrNull<TextView>(R.id.st_game_name)
            view?.let {
                it.text = item.name
            }
        }

    }

}
