/*
 * Builds a drawer panel, inflated from its view binding, that shows friends, recommended
 * activities and other party rooms for a game, along with buttons for minimize, report, share,
 * rules, exit and a game-sound switch. The host calls loadData (or setRoomInfo) with a room id and
 * game, which stores the game fields and starts three requests with this view as listener; the
 * update methods take the matching ResponseItems and fill three adapters. updateBackground (or
 * bindBlurView) sets a blurred capture of the page behind the menu as its backdrop. Each button or
 * item click goes to the host through the ViewRoomDrawerMenuCallback and also sends a
 * MiniGameTracker click event.
 */
package com.valvavia.sly.android.thirdgame.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.adapter.RoomActivityAdapter
import com.valvavia.sly.android.adapter.RoomFriendSpaceAdapter
import com.valvavia.sly.android.adapter.RoomRecommendListAdapter
import com.valvavia.sly.android.bean.FriendSpaceBean
import com.valvavia.sly.android.bean.PartyGameRoomBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.databinding.ViewRoomDrawerMenuBinding
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.event.SwitchPartyGameEvent
import com.valvavia.sly.android.extend.expandTouchArea
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.SpacingDecoration
import app.resource.ScreenCapture
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 游戏挽留页抽屉的view
 */
class ViewRoomDrawerMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadingRequestListener {

    companion object {
        /**
         * Used both as the section key for the activity images request and as the source argument
         * passed to AppUtil.openTargetByType when an activity item is opened.
         */
        const val PARTY_ROOM_ACTIVITY_KEY = "party_room_activity"
    }

    /**
     * May stay null; every use goes through a safe call, so clicks are then only tracked, and the
     * friend list's drawer locking is skipped.
     */
    var viewRoomDrawerMenuCallback: ViewRoomDrawerMenuCallback? = null
    /**
     * Holds 0 until loadData runs, and getGameInfoJson reports it as it stands.
     */
    private var gameId: Long = 0

    /**
     * Declared before the init block so it is inflated and attached before initViews reads it,
     * because Kotlin runs property initializers and init blocks in declaration order.
     */
    private val binding: ViewRoomDrawerMenuBinding =
        ViewRoomDrawerMenuBinding.inflate(LayoutInflater.from(context), this, true)

    private val mFriendSpaceAdapter by lazy { RoomFriendSpaceAdapter() }
    private val mRoomActivityAdapter by lazy { RoomActivityAdapter() }
    private val mRoomListAdapter by lazy { RoomRecommendListAdapter() }
    /**
     * Read once, on first access, so a later change of the current user is not reflected in
     * tracked events; null when there is no current user.
     */
    private val mUserId by lazy<String?> { AppUtil.getCurrentUser()?.uid?.toString() }

    private var gameName: String = ""

    init {
        // initViews sets the sound switch from preferences before bindClickListeners attaches its
        // change listener, so restoring the saved state does not fire onSoundChanged or a tracking
        // event.
        initViews()
        bindClickListeners()
    }

    /**
     * Only starts the requests; the lists are filled later through the update methods, and gameId
     * and gameName are stored first so item-click tracking uses them.
     */
    fun loadData(ddRid: String, gameId: Long, gameName: String = "") {
        this.gameId = gameId
        this.gameName = gameName
        //好友空间数据
        HttpUtilV2.getFriendSpace(
            this,
            gameId
        )
        //推荐活动数据
        HttpUtil.getSectionImages(
            this,
            PARTY_ROOM_ACTIVITY_KEY
        )
        // The room id goes only to this request, which fills the party room list.
        HttpUtilV2.getRecommendRoomList(this, ddRid, gameId)
    }

    /**
     * Chooses a capture path by source type: a SurfaceView is captured by ScreenCapture, otherwise
     * a given window is captured, and without a window the whole view is drawn to a bitmap.
     */
    fun updateBackground(bitmapView: View, window: Window? = null) {
        // The capture region skips a 94dp strip on the left of the source and covers the rest of
        // its width and height.
        val rect = Rect().apply {
            top = 0
            left = SizeUtils.dp2px(94f)
            right = bitmapView.width
            bottom = bitmapView.height
        }
        if (bitmapView is SurfaceView) {
            // The blur (scale 0.25, radius 25) and scale type are applied inside the capture
            // callback, once the bitmap is ready.
            ScreenCapture.captureSurface(bitmapView, rect) {
                //抽屉背景虚化
                binding.ivDrawerBg.setImageBitmap(
                    ImageUtils.fastBlur(it, 0.25f, 25f)
                )
                binding.ivDrawerBg.scaleType = ImageView.ScaleType.FIT_XY
            }
        } else {
            if (window != null) {
                ScreenCapture.captureWindow(window, rect) {
                    //抽屉背景虚化
                    binding.ivDrawerBg.setImageBitmap(
                        ImageUtils.fastBlur(it, 0.25f, 25f)
                    )
                    binding.ivDrawerBg.scaleType = ImageView.ScaleType.FIT_XY
                }
            } else {
                // This path ignores rect and draws the full view, so CENTER_CROP is used instead
                // of stretching with FIT_XY as the cropped captures do.
                val bitmap = ImageUtils.view2Bitmap(bitmapView)
                //抽屉背景虚化
                binding.ivDrawerBg.setImageBitmap(
                    ImageUtils.fastBlur(bitmap, 0.25f, 25f)
                )
                binding.ivDrawerBg.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    /**
     * Collects the follower ids and has the profile cache fetch them before the list is shown, so
     * the adapter is filled only in the fetch callback.
     */
    fun updateFriendSpace(item: ResponseItem<List<FriendSpaceBean>>?) {
        val list = item?.data?.map {
            it.followerId
        }?.toList() ?: mutableListOf()
        UserProfileUtil.getInstance().fetchProfiles(
            userIds = list
        ) {
            mFriendSpaceAdapter.setList(item?.data)
            // The friend section is shown only when the adapter ends up holding at least one item.
            if (mFriendSpaceAdapter.data.isEmpty()) {
                binding.friendGroup.visibility = View.GONE
            } else {
                binding.friendGroup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Unlike the two user lists, no profile fetch is needed, so the list is set at once and the
     * activity section is hidden when it ends up empty.
     */
    fun updateRoomActivities(item: ResponseItem<SectionImageBean>?) {
        val filters = item?.data?.images
        mRoomActivityAdapter.setList(filters)
        if (mRoomActivityAdapter.data.isEmpty()) {
            binding.activityGroup.visibility = View.GONE
        } else {
            binding.activityGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Works like updateFriendSpace but keyed by each room's tempHownerId; the room section is
     * shown only once the profiles are fetched and the list is not empty.
     */
    fun updatePartyGameRoomList(item: ResponseItem<List<PartyGameRoomBean>>?) {
        val list = item?.data?.map {
            it.tempHownerId
        }?.toList() ?: mutableListOf()
        UserProfileUtil.getInstance().fetchProfiles(
            userIds = list
        ) {
            mRoomListAdapter.setList(item?.data)
            if (mRoomListAdapter.data.isEmpty()) {
                binding.roomListGroup.visibility = View.GONE
            } else {
                binding.roomListGroup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The label is chosen from from: 0 gives "点击设置", and any other value, such as 1, gives
     * "安卓系统退出". The gameId argument is used, not the stored field.
     */
    fun reportRetainPageOpen(from: Int = 0, gameId: Long) {
        val properties = JSONObject()
        properties.put("game_id", gameId)
        properties.put("from", if (from == 0) "点击设置" else "安卓系统退出")
        MiniGameTracker.sendEvent("retainpage_open", properties)
    }

    /**
     * Builds the payload sent with item-click events from the fields set in loadData, for example
     * gameId 12 and gameName "abc" give an object with game_id 12 and game_name "abc".
     */
    fun getGameInfoJson(): String {
        val jsonObject = com.alibaba.fastjson.JSONObject().apply {
            put("game_id", gameId)
            put("game_name", gameName)
        }
        return jsonObject.toJSONString()
    }

    private fun bindClickListeners() {
        binding.iconMinimize.setOnClickListener {
            onMinimizeClick(it)
        }
        binding.layoutReport.setOnClickListener {
            onReportClick(it)
        }
        binding.layoutShare.setOnClickListener {
            onShareClick(it)
        }
        binding.layoutRule.setOnClickListener {
            onRuleClick(it)
        }
        binding.layoutExit.setOnClickListener {
            onExitClick(it)
        }
        binding.ivActivityMore.setOnClickListener {
            onWelfareClick(it)
        }
        binding.switchGameVoice.setOnCheckedChangeListener { compoundButton, isChecked ->
            onSoundSwitchChanged(compoundButton, isChecked)
        }
    }

    private fun initViews() {
        // Pushes the menu below the status bar by using the top activity's status bar height as
        // its top margin.
        val marginLayoutParams = binding.menuRoot.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin =
            ImmersionBar.getStatusBarHeight(ActivityUtils.getTopActivity())
        binding.menuRoot.layoutParams = marginLayoutParams
        //好友空间
        binding.friendRlv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.friendRlv.addItemDecoration(SpacingDecoration(SizeUtils.dp2px(16f)))
        binding.friendRlv.adapter = mFriendSpaceAdapter
        binding.friendRlv.setHasFixedSize(true)
        // Locks the drawer open on a finger down and unlocks it on up or cancel, so a horizontal
        // swipe on the friend list scrolls the list instead of dragging the drawer. Moves do not
        // change the lock.
        binding.friendRlv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val drawerLayout = viewRoomDrawerMenuCallback?.getDrawerLayout() ?: return false
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // 按下时锁定抽屉，避免横向滑动列表时拖动抽屉
                        drawerLayout.setDrawerLockMode(
                            DrawerLayout.LOCK_MODE_LOCKED_OPEN,
                            Gravity.END
                        )
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // 松手后解锁抽屉
                        drawerLayout.setDrawerLockMode(
                            DrawerLayout.LOCK_MODE_UNLOCKED,
                            Gravity.END
                        )
                    }
                }
                // Never intercepts, so the RecyclerView still gets and handles every touch itself.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })
        mFriendSpaceAdapter.setOnItemClickListener { adapter, view, position ->
            onFriendItemClick(adapter, view, position)
        }
        //推荐活动
        binding.activityRlv.layoutManager = LinearLayoutManager(context)
        binding.activityRlv.addItemDecoration(SpacingDecoration(verticalSpacing = SizeUtils.dp2px(10f)))
        binding.activityRlv.adapter = mRoomActivityAdapter
        binding.activityRlv.setHasFixedSize(true)
        mRoomActivityAdapter.setOnItemClickListener { adapter, view, position ->
            onActivityItemClick(adapter, view, position)
        }
        //派对房
        binding.roomsRlv.layoutManager = LinearLayoutManager(context)
        binding.roomsRlv.addItemDecoration(SpacingDecoration(verticalSpacing = SizeUtils.dp2px(10f)))
        binding.roomsRlv.adapter = mRoomListAdapter
        binding.roomsRlv.setHasFixedSize(true)
        // Room items react to child clicks rather than whole-item clicks; onRoomItemChildClick
        // checks which child was hit.
        mRoomListAdapter.setOnItemChildClickListener { adapter, view, position ->
            onRoomItemChildClick(adapter, view, position)
        }
        // Gives each small icon a larger hit area so it is easier to tap.
        binding.iconMinimize.expandTouchArea(34, 34)
        binding.iconReport.expandTouchArea(34, 34)
        binding.iconShare.expandTouchArea(34, 34)
        binding.iconRule.expandTouchArea(34, 34)
        binding.iconExit.expandTouchArea(34, 34)
        binding.switchGameVoice.isChecked = SharedPreferenceUtil.isGameSoundOpen()
    }

    private fun onWelfareClick(view: View) {
        // Returns before tracking when the top activity is not a BaseActivity; otherwise the click
        // is tracked whether it leads to login or to the welfare page.
        val activity = ActivityUtils.getTopActivity() as? BaseActivity ?: return
        // With no stored token the user is sent to login instead of the web page.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            activity.toLogin()
        } else {
            WebViewActivity.startWebView(
                activity,
                HttpUtil.toCommonH5Url("/welfareCenter")
            )
        }
        //接口上报
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "游戏挽留页",
            "推荐活动-更多",
            mUserId
        )
    }

    private fun onSoundSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // The host is told first, then the choice is saved so initViews restores it the next time
        // the menu is built.
        viewRoomDrawerMenuCallback?.onSoundChanged(isChecked)
        SharedPreferenceUtil.setGameSoundOpen(isChecked)
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "游戏挽留页",
            "游戏音效",
            mUserId
        )
    }

    private fun onMinimizeClick(view: View) {
        // Minimize, rules and exit close the menu before calling the host, while report and share
        // leave it open.
        viewRoomDrawerMenuCallback?.closeMenu()
        viewRoomDrawerMenuCallback?.onMinimizeClickCallback()
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "游戏挽留页",
            "最小化",
            mUserId
        )
    }

    private fun onReportClick(view: View) {
        viewRoomDrawerMenuCallback?.onReportClickCallback()
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "游戏挽留页",
            "举报房间",
            mUserId
        )
    }

    private fun onShareClick(view: View) {
        viewRoomDrawerMenuCallback?.onShareClickCallback()
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "游戏挽留页",
            "分享房间",
            mUserId
        )
    }

    private fun onRuleClick(view: View) {
        viewRoomDrawerMenuCallback?.closeMenu()
        viewRoomDrawerMenuCallback?.onRuleClickCallback()
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "游戏挽留页",
            "游戏规则",
            mUserId
        )
    }

    private fun onExitClick(view: View) {
        viewRoomDrawerMenuCallback?.closeMenu()
        viewRoomDrawerMenuCallback?.exit()
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "游戏挽留页",
            "退出游戏",
            mUserId
        )
    }

    private fun onFriendItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mFriendSpaceAdapter.getItem(position)
        // The item is read from the adapter by position, and its followerId opens that user's
        // personal page.
        PersonalPageActivity.start(context, item.followerId.toString())
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "游戏挽留页",
            "在线好友",
            getGameInfoJson()
        )
    }

    private fun onActivityItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val item = mRoomActivityAdapter.getItem(position)

        AppUtil.openTargetByType(
            ActivityUtils.getTopActivity(),
            item.target_type?.let { Integer.parseInt(it) } ?: 0,
            item.title,
            item.target_value,
            PARTY_ROOM_ACTIVITY_KEY,
            Bundle().apply {
                putString(
                    "dssp_report_category",
                    "派对房间"
                )
            }
        )
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "游戏挽留页",
            "推荐活动",
            getGameInfoJson()
        )
    }

    private fun onRoomItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the follow button closes the menu and posts a SwitchPartyGameEvent with that room's
        // ddRid; a click on any other child is still tracked.
        if (view.id == R.id.tv_follow) {
            viewRoomDrawerMenuCallback?.closeMenu()
            val item = mRoomListAdapter.getItem(position)
            EventBus.getDefault().post(
                SwitchPartyGameEvent(item.ddRid)
            )
        }
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "游戏挽留页",
            "更多房间",
            getGameInfoJson()
        )
    }

    /**
     * Host contract for the menu's actions; only onSoundChanged has a default, which ignores the
     * change.
     */
    interface ViewRoomDrawerMenuCallback {
        fun onRuleClickCallback()
        fun onReportClickCallback()
        fun onShareClickCallback()
        fun onMinimizeClickCallback()
        fun onSoundChanged(c: Boolean) = Unit
        fun exit()
        /**
         * Used only by the friend list touch listener to lock and unlock the end drawer.
         */
        fun getDrawerLayout(): DrawerLayout
        fun closeMenu()
    }

    /** The gobang page's names for the menu's items (minimize leaves by its back step; the sound switch gives its mute). */
    interface DrawerMenuCallback : ViewRoomDrawerMenuCallback {
        /**
         * Hosts implementing this supply these six methods plus exit and getDrawerLayout, and the
         * overrides below route the menu's events to them.
         */
        fun closeDrawer()
        fun onMuteChanged(isAvoid: Boolean)
        fun onBackClick()
        fun onReportClick()
        fun onTutorialClick()
        fun onShareClick()
        override fun closeMenu() = closeDrawer()
        /**
         * Inverts the switch: checked (sound on) calls onMuteChanged(false), unchecked calls
         * onMuteChanged(true).
         */
        override fun onSoundChanged(c: Boolean) = onMuteChanged(!c)
        override fun onMinimizeClickCallback() = onBackClick()
        override fun onReportClickCallback() = onReportClick()
        override fun onRuleClickCallback() = onTutorialClick()
        override fun onShareClickCallback() = onShareClick()
    }

    /**
     * Renamed for the JVM because the public var already generates a setter with this name, and
     * the two would clash.
     */
    @JvmName("bindViewRoomDrawerMenuCallback")
    fun setViewRoomDrawerMenuCallback(callback: ViewRoomDrawerMenuCallback?) {
        viewRoomDrawerMenuCallback = callback
    }

    /**
     * Same as loadData, with the game name required.
     */
    fun setRoomInfo(ddRid: String, gameId: Long, gameName: String) = loadData(ddRid, gameId, gameName)

    /** The blurred backdrop of the page under the menu. */
    fun bindBlurView(bitmapView: View) = updateBackground(bitmapView)

    /** The menu was opened: 0 from its button, else by the system back. */
    fun selectTab(from: Int, gameId: Long) = reportRetainPageOpen(from, gameId)
}
