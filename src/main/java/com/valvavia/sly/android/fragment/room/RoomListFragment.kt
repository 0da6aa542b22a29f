/*
 * Shows one tab of a room's member lists, chosen by the ARG_KEY argument: the mike queue, room
 * managers, the mute list, online users or observers, or recent playmates. Each tab sends a
 * request through HttpUtil, and the answer is drawn into the single RecyclerView by putting in a
 * new adapter or refilling the current one. The paged mute and user lists keep a request-id
 * counter and loading and end flags. Their answers arrive through postMuteResult and
 * postBlackListResult, go to the main thread, and are dropped if stale before reaching
 * showMuteList or showBlackList. A bottom footer (manager hint, mike-queue controls or the user's
 * own rank card) is added in initView and redrawn by its update method. The EventBus registration
 * in onCreateView is paired with the unregister in onDestroyView.
 */
package com.valvavia.sly.android.fragment.room

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.CheckUpdateListener
import app.listener.EntityListCallback
import app.listener.MikeQueueListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.room.MikeQueueAdapter
import com.valvavia.sly.android.adapter.room.UserListAdapter
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.PartyPlayMateBean
import com.valvavia.sly.android.bean.room.RoomBlackListBean
import com.valvavia.sly.android.bean.room.RoomManagerBean
import com.valvavia.sly.android.bean.room.RoomManagerConfig
import com.valvavia.sly.android.bean.room.RoomMikeQueueBean
import com.valvavia.sly.android.bean.room.RoomMuteBean
import com.valvavia.sly.android.bean.room.RoomMuteItem
import com.valvavia.sly.android.bean.room.RoomRankBean
import com.valvavia.sly.android.bean.room.RoomUserStatusBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.databinding.FragmentRoomListBinding
import com.valvavia.sly.android.db.RemarkDBManager
import com.valvavia.sly.android.db.UserInfoLoader
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.room.RoomUserActionPopup
import com.valvavia.sly.android.dialog.room.RoomUserOperPopup
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshRoomListPopupEvent
import com.valvavia.sly.android.event.room.PartyRoomInviteEvent
import com.valvavia.sly.android.fragment.VbBaseFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.util.SpanUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.widget.Avatar
import com.valvavia.sly.android.view.widget.DrawableText
import com.valvavia.sly.android.view.widget.PersonGrowthLevel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener so that footer buttons and the host's open-queue button can pass
 * `this` as their listener; onClick hands every such click to mClickListener.
 */
class RoomListFragment : VbBaseFragment<FragmentRoomListBinding>(), View.OnClickListener {
    /**
     * Set only for the mike-queue tab and for the online-users tab when not selecting users. The
     * manager footer is never stored here, so updateManagerFooter finds its views through the
     * fragment view. updateMikeQueueFooter and updateUserSelfCard return early while this is null.
     */
    var footerView: View? = null

    /** Hands the list answers over to the main thread. */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read from the "roomType" argument in initView. A value of 4 picks the viewer row layout in
     * showBlackList, and 1 hides the score both in list rows (hideScore) and on the self card.
     */
    var roomType = 0
    /**
     * Filled by updateMemberIds and handed to every UserListAdapter that showBlackList creates, so
     * a new adapter starts with the latest ids.
     */
    var memberIds: List<Long>? = null
    /**
     * initView sets this to the fragment's own arguments Bundle. Writes made by loadTab,
     * updateSelfRank ("userSelf") and the row menu ("temp") therefore change the arguments
     * themselves. Every getter below reads from it and falls back to a default while it is null.
     */
    var mArgs: Bundle? = null
    /**
     * Tab key matched against the TAB_ constants by initView, loadTab, applyEvent and the retry
     * button. An empty or unknown key loads nothing.
     */
    var mKey = ""
    /**
     * True while the search text is non-empty. It blocks user-list paging, hides the self-card
     * footer and stops showBlackList from changing totalCount.
     */
    private var searchActive = false

    /**
     * Incremented for each user-list request and again in onDestroyView. handleBlackListResult
     * drops any answer whose id is not the current one, so only the newest request can touch the
     * list. For example, two quick searches use ids 4 and 5, and a late reply for 4 is ignored.
     */
    var userRequestId = 0L
    /**
     * Page number most recently drawn by showBlackList. The load-more listener asks for
     * blackListPage + 1.
     */
    var blackListPage = 0
        private set
    /**
     * Set by loadUserList and cleared only when an answer with the current id is handled.
     * handleBlackListResult also requires it to be true, so an answer that arrives after
     * onDestroyView reset it is ignored.
     */
    var isLoadingUsers = false
        private set
    /**
     * Starts true, is set true again when a first page is requested and in onDestroyView, and
     * becomes false only once a first page is drawn. While it is true, later pages are refused and
     * the retry button may reload page 1.
     */
    var isUserListEnd = true
        private set

    /**
     * Same scheme as userRequestId, for the mute list: handleMuteListResult accepts only an answer
     * that carries this value.
     */
    var muteRequestId = 0L
    /**
     * Last mute page drawn. 0 means no page has been drawn yet, and loadMuteList then refuses any
     * page above 1.
     */
    var mutePage = 0
        private set
    var isLoadingMute = false
        private set
    var isMuteEnd = true
        private set
    /**
     * Adapter created by showMuteList for page 1. Later pages are appended to it, its load-more
     * state is updated on each answer, and onDestroyView clears it.
     */
    var muteAdapter: StBaseAdapter<RoomMuteItem, BaseViewHolder>? = null

    /**
     * Receives footer button clicks through onClick, the remove buttons of manager and mute rows
     * (the user id is placed in the view tag under key Int.MAX_VALUE), and the actions of the user
     * popups.
     */
    var mClickListener: ViewClickListener? = null
    var mCheckUpdateListener: CheckUpdateListener? = null

    /**
     * Used instead of the user popup when the activity is not a BaseStartGameActivity. It receives
     * the tapped user's id, or 0 when the id is null.
     */
    var memberClickCallback: ((Long) -> Unit)? = null

    /**
     * Posts RefreshRoomListPopupEvent only when the value really changes, so the same count
     * arriving twice sends one event. Set from list sizes or server totals; -1 after a first user
     * page fails outside search. The user list's load-more listener compares it with blackListPage
     * * pageSize.
     */
    var totalCount: Int = 0
        set(value) {
            if (field != value) {
                field = value
                EventBus.getDefault().post(RefreshRoomListPopupEvent())
            }
        }

    /**
     * Rows asked for per page. The "more pages" test is page * pageSize < total: with 25 rows,
     * page 2 gives 20 < 25, so load-more stays open, while page 3 gives 30, so the list ends.
     */
    private var pageSize = 10
    /**
     * Sent as the keyword of each user-list request. handleBlackListResult drops answers whose
     * keyword no longer matches this text.
     */
    private var searchText = ""
    /**
     * Built once, on first use, from RoomManagerLimitInitializer(). Readers use entries 0 to 2 as
     * tiers, and each one falls back to growth levels 5, 8 and 10 and limits 1, 2 and 3 when the
     * list is null or shorter.
     */
    private val mRoomManagerLimit: List<RoomManagerConfig>? by lazy { RoomManagerLimitInitializer() }

    /**
     * Falls back to "0" when there are no arguments or no "roomId"; every request in this class
     * sends this value.
     */
    val roomId: String
        get() = mArgs?.getString("roomId") ?: "0"

    /**
     * Bundle.getLong gives 0 for a missing key, so a missing host id reads as 0, the same as with
     * no arguments.
     */
    val hostId: Long
        get() = mArgs?.getLong("hostId") ?: 0L

    val isMikeQueueEnabled: Boolean
        get() = mArgs?.getBoolean("isMikeQueueEnable") == true

    val isRoomManager: Boolean
        get() = mArgs?.getBoolean("isRoomManager") == true

    private val isSelectingUserList: Boolean
        get() = mArgs?.getBoolean("isSelectingUserList") == true

    val isHost: Boolean
        get() = mArgs?.getBoolean("isHost") ?: false

    val isGuestOnMike: Boolean
        get() = mArgs?.getBoolean("isGuestOnMike") ?: false

    /**
     * Builds a new set on each read, so changing it does not change the arguments. Ids are
     * strings, so showBlackList compares them with userId.toString().
     */
    val roomManagerSet: Set<String>
        get() = mArgs?.getStringArrayList("roomManager")?.toMutableSet() ?: LinkedHashSet()

    /**
     * Null when the view binding is gone or the list adapter is not a BaseQuickAdapter.
     */
    val currentAdapter: BaseQuickAdapter<*, *>?
        get() = binding?.roomList?.adapter as? BaseQuickAdapter<*, *>

    /**
     * The bundle is merged into mArgs before loading, so the getters already see any new flags. If
     * mArgs is null the bundle is lost. The observer and online-user tabs share loadUserList, and
     * unknown keys do nothing.
     */
    fun loadTab(bundle: Bundle? = null) {
        if (bundle != null) mArgs?.putAll(bundle)
        when (mKey) {
            TAB_MANAGER -> loadRoomManagerList()
            TAB_MIKE_QUEUE -> loadRoomManagers()
            TAB_MUTE -> loadMuteList()
            TAB_OBSERVER -> loadUserList()
            TAB_ONLINE_USERS -> loadUserList()
            TAB_RECENT_PLAYERS -> loadRecentPlayers()
        }
    }

    fun loadMuteList(page: Int = 1) {
        val binding = binding ?: return
        // A request for page 1 always goes ahead and replaces any in-flight one, because the id
        // increments below. A later page is refused while loading, after the end, or before any
        // page is drawn. For example, with mutePage 1 and no load running, page 2 is sent.
        if (page > 1 && (isLoadingMute || isMuteEnd || mutePage == 0)) return
        val requestId = ++muteRequestId
        isLoadingMute = true
        // Setting isMuteEnd here stops the load-more listener of the old adapter until the first
        // page lands. The retry button shows a loading text and cannot be pressed meanwhile.
        if (page == 1) {
            isMuteEnd = true
            binding.roomListRetry.isEnabled = false
            binding.roomListRetry.setText(R.string.loading)
            muteAdapter?.loadMoreModule?.isEnableLoadMore = false
        }
        // handleMuteListResult will only accept an answer carrying this requestId.
        HttpUtil.requestMuteList(this, roomId, page, pageSize, requestId = requestId)
    }

    fun loadUserList(page: Int = 1) {
        val binding = binding ?: return
        // Later pages are also refused during a search, so a search shows a single page. Page 1 is
        // always allowed and makes earlier replies stale.
        if (page > 1 && (isLoadingUsers || searchActive || isUserListEnd)) return
        val requestId = ++userRequestId
        isLoadingUsers = true
        if (page == 1) {
            isUserListEnd = true
            binding.roomListRetry.isEnabled = false
            binding.roomListRetry.setText(R.string.loading)
            (binding.roomList.adapter as? UserListAdapter)?.loadMoreModule?.isEnableLoadMore = false
        }
        HttpUtil.requestRoomUsers(
            this, roomId, page, pageSize,
            type = 1, keyword = searchText, requestId = requestId
        )
        // Each call, later pages included, also asks for the room extras.
        HttpUtil.requestRoomExtras(this, roomId)
    }

    /**
     * Builds a new playmate adapter every time it is called. Users whose profile is not cached yet
     * are fetched when a token is stored, and the whole list is redrawn once they arrive, so names
     * and avatars from those profiles appear after the first draw.
     */
    fun updatePartyPlayMate(s: ResponseItem<List<PartyPlayMateBean>>?, code: Int) {
        val partyPlayMateBeans = s?.data
        val ids = arrayListOf<String>()
        partyPlayMateBeans?.forEach {
            it.userId?.let { userId ->
                if (UserInfoLoader.getInstance()
                        .getCachedProfile(userId) == null
                ) {
                    if (!TextUtils.isEmpty("$userId"))
                        ids.add("$userId")
                }
            }
        }
        if (!TextUtils.isEmpty(SharedPreferenceUtil.token) && ids.isNotEmpty())
            UserInfoLoader.getInstance().loadUsers(ids, object : EntityListCallback {
                override fun onEntitiesLoaded(result: List<UserProfile3>) {
                    binding?.roomList?.adapter?.notifyDataSetChanged()
                }
            })
        binding?.roomList?.run {
            val adapter = PartyPlayMateAdapter(partyPlayMateBeans)
            // createEmptyView is only reached through a BaseActivity; with another activity, or a
            // null result, the list has no empty view.
            val emptyView =
                (activity as? BaseActivity)?.createEmptyView(R.mipmap.ic_room_list_empty, "暂无玩友")
            if (emptyView != null) {
                adapter.setEmptyView(emptyView)

                // The side and top margins are 16dp, and the bottom is ten times that, 160dp,
                // converted to pixels by SizeUtils.dp2px. If the layout params are not
                // MarginLayoutParams, the cast gives null and that null is assigned back.
                val mItemDecoration = emptyView.layoutParams as? ViewGroup.MarginLayoutParams
                val margin = SizeUtils.dp2px(16f)
                mItemDecoration?.setMargins(
                    margin, margin, margin,
                    margin * 10
                )
                emptyView.layoutParams = mItemDecoration
            }
            // Only taps on R.id.action_btn reach mCheckUpdateListener.onItemChildClick; other
            // child views are not registered.
            adapter.addChildClickViewIds(R.id.action_btn)
            adapter.setOnItemChildClickListener(object : StBaseAdapter.ChildClickListener() {
                override fun onItemChildClicked(
                    adapter: BaseQuickAdapter<*, *>, view: View,
                    position: Int
                ) {
                    mCheckUpdateListener?.onItemChildClick(adapter, view, position)
                }
            })
            adapter.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Uses the top activity rather than this fragment's activity. The remark
                    // stored in RemarkDBManager is preferred over the display name, isBanVoice
                    // becomes 1 or 0, and userId!! throws if the row has no id.
                    val topActivity = ActivityUtils.getTopActivity() ?: return
                    val partyPlayMateBean =
                        adapter.getItemOrNull(position) as? PartyPlayMateBean ?: return
                    if (topActivity is BaseStartGameActivity) {
                        val userId = partyPlayMateBean.userId
                        val name =
                            RemarkDBManager.getInstance()
                                ?.getRemarkOrDefault(
                                    userId,
                                    partyPlayMateBean.localUserProfile?.displayName
                                )
                        val mikeBean = MikeListBean.MikeBean().apply {
                            avatar = partyPlayMateBean.localUserProfile?.avatar
                            nickname = name
                            this.userId = partyPlayMateBean.userId
                            isBanVoice =
                                if (topActivity.isVoiceBanned(partyPlayMateBean.userId!!)) 1 else 0
                        }
                        topActivity.showUserPopup(
                            partyPlayMateBean.userId!!,
                            1, mikeBean
                        )
                    } else {
                        memberClickCallback?.invoke(partyPlayMateBean.userId ?: 0)
                    }
                }
            })
            setAdapter(adapter)
        }
    }

    /**
     * The count is the number of queue rows, 0 for a null answer. A host whose queue is switched
     * off gets an inflated layout whose open button calls onClick. Everyone else gets the generic
     * empty view with a 160dp bottom margin. The footer is redrawn last because it looks up the
     * user's own row in the new adapter.
     */
    fun updateMikeQueue(s: ResponseItem<List<RoomMikeQueueBean>>?, code: Int) {
        totalCount = s?.data?.size ?: 0
        binding?.roomList?.run {
            val adapter = MikeQueueAdapter(
                R.layout.item_view_mike_queue, s?.data,
                isHost, isRoomManager
            )
            var emptyView: View? = null
            val topActivity = activity as? BaseActivity
            val margin = SizeUtils.dp2px(16f)
            var bbottom = margin
            if (!isMikeQueueEnabled && isHost) {
                emptyView = LayoutInflater.from(this@RoomListFragment.context)
                    .inflate(R.layout.room_mike_list_host, null, false)
                val btnOpen = emptyView.findViewById<View>(R.id.btn_open_mike_queue)
                btnOpen?.setOnClickListener(this@RoomListFragment)
            } else {
                bbottom = margin * 10
                emptyView =
                    topActivity?.createEmptyView(R.mipmap.ic_room_list_empty, "暂无排麦记录")
            }
            if (emptyView != null) {
                adapter.setEmptyView(emptyView)

                val mItemDecoration = emptyView.layoutParams as? ViewGroup.MarginLayoutParams
                mItemDecoration?.setMargins(margin, margin, margin, bbottom)
                emptyView.layoutParams = mItemDecoration
            }
            adapter.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item = adapter.getItemOrNull(position) as? RoomMikeQueueBean ?: return
                    // This branch checks the fragment's own activity, not the top activity used by
                    // the other lists, and uses the queue row's own avatar and nickname.
                    if (activity is BaseStartGameActivity) {
                        val topActivity = activity as BaseStartGameActivity
                        val name =
                            RemarkDBManager.getInstance()
                                ?.getRemarkOrDefault(item.userId, item.nickname)
                        val minkeBean = MikeListBean.MikeBean().apply {
                            avatar = item.avatar
                            nickname = name
                            userId = item.userId
                            isBanVoice = if (topActivity.isVoiceBanned(item.userId!!)) 1 else 0
                        }
                        topActivity.showUserPopup(
                            item.userId!!, 1,
                            minkeBean
                        )
                    } else {
                        memberClickCallback?.invoke(item.userId ?: 0L)
                    }
                }
            })

            // Join sends requestMikeOperate with operation 1 and the whole row; leave sends
            // requestMikeRemove with the id as a string. A row with no user id sends nothing.
            adapter.setOnMyClickListener(object : MikeQueueListener {
                override fun onMikeQueueJoin(mikeQueueBean: RoomMikeQueueBean) {
                    mikeQueueBean.userId?.let {
                        HttpUtil.requestMikeOperate(
                            this@RoomListFragment, roomId, 1, mikeQueueBean
                        )
                    }
                }

                override fun onMikeQueueLeave(mikeQueueBean: RoomMikeQueueBean) {
                    mikeQueueBean.userId?.let {
                        HttpUtil.requestMikeRemove(
                            this@RoomListFragment, roomId,
                            "${mikeQueueBean.userId}"
                        )
                    }
                }
            })
            setAdapter(adapter)
        }
        updateMikeQueueFooter()
    }

    /**
     * The rank bean is stored under "userSelf", where updateUserSelfCard reads it. The card is
     * drawn at once and drawn again when fillFooterMemberFlag's member-flag lookup calls back.
     */
    fun updateSelfRank(rankBean: ResponseItem<RoomRankBean>?) {
        mArgs?.putSerializable("userSelf", rankBean?.data)
        updateUserSelfCard()
        fillFooterMemberFlag(rankBean?.data)
    }

    /**
     * Runs only for code 1, and removes the row only while a MikeQueueAdapter is showing. Rows are
     * matched by the adapter's remove, so the passed object must match a row in the list.
     */
    fun removeMikeQueueItem(code: Int, data: RoomMikeQueueBean?) {
        if (code == 1) {
            data?.let {
                (binding?.roomList?.adapter as? MikeQueueAdapter)?.remove(it)
            }
        }
    }

    /**
     * Builds a new manager adapter on every answer and counts its rows into totalCount. The footer
     * is refreshed afterwards because canAddRoomManager counts rows of the adapter just set.
     */
    fun updateRoomManagerList(s: ResponseItem<List<RoomManagerBean>>?, code: Int) {
        totalCount = s?.data?.size ?: 0
        binding?.roomList?.run {
            val adapter = RoomManagerListAdapter(s?.data)
            adapter.addChildClickViewIds(R.id.room_manager_remove)

            val topActivity = activity as? BaseActivity
            val margin = SizeUtils.dp2px(16f)
            val bbottom = margin * 10
            // The empty text depends on the tier-0 growth level (default 5). A user at level 3
            // gets the message that shows the required level, and a user at level 6 gets the plain
            // empty text.
            val emptyView =
                topActivity?.createEmptyView(
                    R.mipmap.ic_room_list_empty,
                    if ((AppUtil.getCurrentUser()?.growth_level ?: 0) < (mRoomManagerLimit?.firstOrNull()?.growthLevel ?: 5)) "您当前个人成长等级不足${mRoomManagerLimit?.firstOrNull()?.growthLevel ?: 5}级\n无法添加房管哦~" else "暂无房管"
                )
            if (emptyView != null) {
                adapter.setEmptyView(emptyView)

                val mItemDecoration = emptyView.layoutParams as? ViewGroup.MarginLayoutParams
                mItemDecoration?.setMargins(margin, margin, margin, bbottom)
                emptyView.layoutParams = mItemDecoration
            }
            adapter.setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val topActivity = ActivityUtils.getTopActivity() ?: return
                    val roomManagerBean = adapter.getItemOrNull(position) as? RoomManagerBean ?: return
                    if (topActivity is BaseStartGameActivity) {
                        val name = RemarkDBManager.getInstance()
                            ?.getRemarkOrDefault(
                                roomManagerBean.userId,
                                roomManagerBean.userProfile?.displayName
                            )
                        val mikeBean = MikeListBean.MikeBean().apply {
                            avatar = roomManagerBean.userProfile?.avatar
                            nickname = name
                            userId = roomManagerBean.userId
                            isBanVoice =
                                if (topActivity.isVoiceBanned(roomManagerBean.userId!!)) 1 else 0
                        }
                        topActivity.showUserPopup(
                            roomManagerBean.userId!!,
                            1, mikeBean
                        )
                    } else {
                        memberClickCallback?.invoke(roomManagerBean.userId ?: 0)
                    }
                }
            })
            // Only R.id.room_manager_remove is registered above. The row's user id goes into the
            // view tag under key Int.MAX_VALUE before the view is passed to mClickListener.
            adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
                val item = baseQuickAdapter.getItemOrNull(i) as? RoomManagerBean
                    ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.room_manager_remove -> {
                        view.setTag(Int.MAX_VALUE, item.userId)
                        mClickListener?.onViewClick(view)
                    }

                    else -> Log.i(TAG, "unknown setOnItemChildClickListener roomManager $view")
                }
            }
            setAdapter(adapter)
        }

        updateManagerFooter()
    }

    /**
     * The hint shows the user's growth level and the manager limit of their tier. Below the tier-1
     * level (default 8) it uses the tier-0 limit (1), below the tier-2 level (10) the tier-1 limit
     * (2), and otherwise the tier-2 limit (3). Level 9, for example, shows 2. Below the tier-0
     * level (5) the hint is hidden.
     */
    fun updateManagerFooter() {
        view?.run {
            this.findViewById<TextView>(R.id.room_manager_footer_hint)?.run {
                val growthLevel = AppUtil.getCurrentUser()?.growth_level ?: 0
                text = context.getString(
                    R.string.room_manager_footer_hint,
                    growthLevel, when {
                        growthLevel < (mRoomManagerLimit?.getOrNull(1)?.growthLevel ?: 8) -> {
                            mRoomManagerLimit?.getOrNull(0)?.limit ?: 1
                        }

                        growthLevel < (mRoomManagerLimit?.getOrNull(2)?.growthLevel ?: 10) -> {
                            mRoomManagerLimit?.getOrNull(1)?.limit ?: 2
                        }

                        else -> {
                            mRoomManagerLimit?.getOrNull(2)?.limit ?: 3
                        }
                    }
                )
                visibility = if (growthLevel < (mRoomManagerLimit?.firstOrNull()?.growthLevel ?: 5))
                    View.GONE
                else View.VISIBLE
            }

            this.findViewById<View>(R.id.room_manager_add)?.run {
                // canAddRoomManager returns true when the level is below tier 0 or the row count
                // has reached the tier's limit. So the add button is enabled only when neither
                // holds.
                isEnabled = !canAddRoomManager()
            }
        }
    }

    /**
     * A host only gets the clear and close handlers, with the host controls shown only while the
     * queue is on, and returns. For everyone else, the footer shows their own queue row if they
     * are in the adapter, and otherwise a request button.
     */
    fun updateMikeQueueFooter() {
        val footer = footerView ?: return

        if (isHost) {
            footer.findViewById<TextView>(R.id.tv_clear_queue)?.setOnClickListener(this)
            footer.findViewById<TextView>(R.id.tv_close_queue)?.setOnClickListener(this)
            footer.findViewById<View>(R.id.ll_top_right_host_oper)
                ?.visibility = if (!isMikeQueueEnabled) View.GONE else View.VISIBLE
            return
        } else {
            footer.findViewById<View>(R.id.ll_top_right_host_oper)?.visibility = View.GONE
        }

        val mikeAdapter = binding?.roomList?.adapter as? MikeQueueAdapter
        val selfPosition = mikeAdapter?.findSelfPosition() ?: -1
        if (selfPosition >= 0) {
            footer.findViewById<View>(R.id.btn_request_mike_queue)?.visibility = View.GONE

            val itemView = footer.findViewById<View>(R.id.ll_item_view_mike_queue)
            itemView?.run {
                visibility = View.VISIBLE

                // findSelfPosition is called again here and below; these calls read the same
                // adapter as the check above, whose result was not negative.
                val item = mikeAdapter!!.data[mikeAdapter.findSelfPosition()] as RoomMikeQueueBean
                // Status 1 or 3 shows the status label and changes the name colour type from 1 to
                // 4. Status 3 chooses one label, and 1 the other.
                val userStatus = (item.userProfile?.status ?: 0)
                val isGuest = userStatus == 1 || userStatus == 3
                var statusName = "官方"
                if (userStatus == 3) statusName = "超管"
                // Shown position is one-based: the first row, position 0, shows "1".
                findViewById<TextView>(R.id.tv_index).text = (mikeAdapter.findSelfPosition() + 1).toString()
                val avatar = findViewById<Avatar>(R.id.avatar)
                GlideImageLoader.getInstance().load(
                    context, item.avatar, (avatar.getView<View>(256) as ImageView?), R.drawable.place_holder_avatar
                )
                avatar.loadFrame(item.userProfile?.avatarFrame, item.userProfile?.status)
                findViewById<TextView>(R.id.user_status)?.run {
                    visibility = if (isGuest) View.VISIBLE else View.GONE
                    text = statusName
                }
                item.nickname?.let { nickname ->
                    SpanUtils.with(findViewById<TextView>(R.id.tv_user_name))
                        .append(RemarkDBManager.getInstance()?.getRemarkOrDefault(item.userId, nickname) ?: nickname)
                        .setForegroundColor(
                            AppUtil.getMemberColorForType(
                                context, item.userProfile?.member,
                                if (isGuest) 4 else 1, R.color.white
                            )
                        )
                        .create()
                }
                findViewById<PersonGrowthLevel>(R.id.user_nameplate)?.run {
                    visibility = View.GONE
                }
                findViewById<View>(R.id.user_society)?.visibility = View.GONE
                findViewById<ImageView>(R.id.user_badge)?.visibility = View.GONE
                // Tapping the user's own row opens the same popup as tapping a list row. Here a
                // null id becomes 0 instead of throwing.
                setOnClickListener {
                    val topActivity = ActivityUtils.getTopActivity() ?: return@setOnClickListener
                    if (topActivity is BaseStartGameActivity) {
                        val name = RemarkDBManager.getInstance()
                            ?.getRemarkOrDefault(item.userId, item.nickname)
                        val mikeBean = MikeListBean.MikeBean().apply {
                            this.avatar = item.avatar
                            nickname = name
                            userId = item.userId
                            isBanVoice = if (topActivity.isVoiceBanned(item.userId ?: 0)) 1 else 0
                        }
                        topActivity.showUserPopup(
                            item.userId ?: 0, 1,
                            mikeBean
                        )
                    } else {
                        memberClickCallback?.invoke(item.userId ?: 0L)
                    }
                }
                // The remove and top controls are shown only to room managers. Remove sends
                // requestMikeOperate with operation 2, and top sends requestMikeTop with 0.
                findViewById<View>(R.id.ll_oper)?.visibility = if (isRoomManager) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                findViewById<ImageView>(R.id.iv_remove)?.setOnClickListener {
                    HttpUtil.requestMikeOperate(this@RoomListFragment, roomId, 2, item)
                }
                findViewById<Button>(R.id.btn_top)?.setOnClickListener {
                    HttpUtil.requestMikeTop(this@RoomListFragment, roomId, item.userId, 0)
                }
                findViewById<ImageView>(R.id.iv_gender)?.visibility = View.GONE
                val showVip =
                    AppUtil.getVipLevel(item.userProfile?.member ?: "", item.userProfile?.memberFlag ?: 0)
                val ivUserMember = findViewById<ImageView>(R.id.user_member)
                ivUserMember?.visibility = View.GONE

            }
        } else {
            footer.findViewById<View>(R.id.ll_item_view_mike_queue)?.visibility = View.GONE

            // The button can be pressed only while the queue is on and the user is not on the
            // mike. Its text picks, in order, the queue-closed message, the already-on-mike
            // message or the join message.
            footer.findViewById<Button>(R.id.btn_request_mike_queue)?.run {
                isEnabled = !isGuestOnMike && isMikeQueueEnabled
                text = if (!isMikeQueueEnabled) "房间已关闭排麦" else (if (isGuestOnMike) "您已上麦" else "立即排麦")
                visibility = View.VISIBLE
                setOnClickListener(this@RoomListFragment)
            }
        }
    }

    /**
     * Page 1 installs a new adapter and records it in muteAdapter. Later pages append only
     * non-empty rows. mutePage takes the page even when it brought no rows.
     */
    fun showMuteList(data: RoomMuteBean, page: Int) {
        val binding = binding ?: return
        if (page == 1) {
            val adapter = createRoomMuteListAdapter(data.rows).apply {
                muteAdapter = this
            }
            binding.roomList.adapter = adapter
        } else {
            data.rows?.takeIf { it.isNotEmpty() }?.let { muteAdapter?.addData(it) }
        }
        mutePage = page
        if (page == 1) {
            // Clearing the end flag after the first page opens the adapter's load-more listener
            // and blocks the retry button, which needs the flag set.
            isMuteEnd = false
            binding.roomListRetry.visibility = View.GONE
            binding.searchEmptyView.visibility = View.GONE
            binding.roomList.visibility = View.VISIBLE
        }

        val totalRows = data.totalRows ?: 0
        // More pages remain when rows came back and page * pageSize < totalRows. With 15 rows,
        // page 1 gives 10 < 15, so loading completes; page 2 gives 20, so the list ends. A null
        // totalRows counts as 0 and ends it.
        muteAdapter?.loadMoreModule?.run {
            if (!data.rows.isNullOrEmpty() && page * pageSize < totalRows) {
                loadMoreComplete()
            } else {
                loadMoreEnd(true)
            }
        }
        // The count comes from the server total, not from the rows drawn.
        totalCount = totalRows
    }

    fun showBlackList(data: RoomBlackListBean, page: Int) {
        val binding = binding ?: return
        blackListPage = page
        var rows: MutableList<RoomBlackListBean.Rows>? = null
        // When selecting users, the host is removed and current managers stay listed but are
        // marked unavailable; otherwise every row is kept.
        if (isSelectingUserList) {
            val ids = roomManagerSet
            rows = data.rows?.filter { it.userId != hostId }?.toMutableList()
            rows?.forEach {
                if (ids.contains(it.userId?.toString())) it.available = false
            }
        } else {
            rows = data.rows?.toMutableList()
        }

        // Layout choice: roomType 4 gives the viewer row, then selecting mode gives the select
        // row, and otherwise the normal user row.
        if (page == 1) {
            val onlyGuest = roomType == 4
            val layoutResId = when {
                onlyGuest -> R.layout.item_view_viewer_list
                isSelectingUserList -> R.layout.item_view_select_user_list
                else -> R.layout.item_view_user_list
            }
            // When the current UserListAdapter already uses that layout, only its rows are
            // replaced, so the listeners and member ids set when it was built stay in place.
            if (binding.roomList.adapter != null &&
                (binding.roomList.adapter as? UserListAdapter)?.layoutResId == layoutResId
            ) {
                (binding.roomList.adapter as? UserListAdapter)?.setList(rows)
            } else {
                binding.roomList.adapter = UserListAdapter(
                    layoutResId, rows, hostId
                ).apply {
                    style = 1
                    hideScore = roomType == 1
                    setMemberIdsList(memberIds)

                    addChildClickViewIds(R.id.more_img)
                    val topActivity = activity as? BaseActivity
                    topActivity?.createEmptyView(R.mipmap.ic_room_list_empty, "暂无用户")?.run {
                        setEmptyView(this)

                        val mItemDecoration = layoutParams as? ViewGroup.MarginLayoutParams
                        val margin = SizeUtils.dp2px(16f)
                        mItemDecoration?.setMargins(margin, margin, margin, margin)
                        layoutParams = mItemDecoration
                    }
                    // The next page is asked for only while the first page has landed, nothing is
                    // loading, no search is active and the pages shown have not covered
                    // totalCount. With blackListPage 2 and a total of 25, 20 < 25, so page 3 is
                    // loaded.
                    loadMoreModule.setOnLoadMoreListener {
                        if (!isLoadingUsers && !isUserListEnd) {
                            if (!searchActive && pageSize * blackListPage < totalCount) {
                                loadUserList(blackListPage + 1)
                            } else {
                                loadMoreModule.loadMoreEnd(true)
                            }
                        }
                    }
                    setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                        override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                            // In selecting mode a plain tap opens nothing; the onItemClick
                            // override below handles selection instead.
                            if (isSelectingUserList) {
                                return
                            }
                            val roomBlackListBean = adapter.getItemOrNull(position) as? RoomBlackListBean.Rows ?: return
                            if (activity is BaseStartGameActivity) {
                                val topActivity = activity as BaseStartGameActivity
                                val name = RemarkDBManager.getInstance()
                                    ?.getRemarkOrDefault(roomBlackListBean.userId, roomBlackListBean.nickname)
                                val mikeBean = MikeListBean.MikeBean().apply {
                                    avatar = roomBlackListBean.avatar
                                    nickname = name
                                    userId = roomBlackListBean.userId
                                    isBanVoice = if (topActivity.isVoiceBanned(roomBlackListBean.userId!!)) {
                                        1
                                    } else {
                                        0
                                    }
                                }
                                // Unlike the other lists, the row's own userType is passed to the
                                // popup.
                                topActivity.showUserPopup(
                                    roomBlackListBean.userId ?: 0,
                                    roomBlackListBean.userType, mikeBean
                                )
                            } else {
                                memberClickCallback?.invoke(roomBlackListBean.userId ?: 0L)
                            }
                        }

                        // After the base handling, selecting mode flips the row's check-box view
                        // and the row's checked flag together. It then counts checked rows over
                        // the adapter's whole data and reports that count to mCheckUpdateListener.
                        override fun onItemClick(
                            adapter: BaseQuickAdapter<*, *>, v: View,
                            position: Int
                        ) {
                            super.onItemClick(adapter, v, position)
                            if (!isSelectingUserList) return
                            val item = adapter.getItemOrNull(position) as? RoomBlackListBean.Rows ?: return
                            val checkBox = v.findViewById<ImageView>(R.id.iv_check_box)
                            checkBox?.isEnabled = item.userProfile?.valid != false
                            val newChecked = !checkBox.isSelected
                            checkBox.isSelected = newChecked
                            item.checked = newChecked

                            val checkedCount = this@apply.data.count { it.checked }
                            mCheckUpdateListener?.onCheckedCountChanged(checkedCount)
                        }
                    })
                    setOnItemChildClickListener { baseQuickAdapter, view, i ->
                        when (view.id) {
                            // Requests the tapped user's room status and stores the row under
                            // "temp" in mArgs. showUserActionPopup reads it from there when the
                            // status arrives.
                            R.id.more_img -> {
                                val item = baseQuickAdapter.getItemOrNull(i) as? RoomBlackListBean.Rows
                                    ?: return@setOnItemChildClickListener
                                item.userId?.let { userId ->
                                    HttpUtil.requestUserStatus(this@RoomListFragment, 0, userId.toString(), roomId = roomId)
                                }
                                mArgs?.apply {
                                    val b = Bundle()
                                    b.putSerializable("item", item)
                                    putBundle("temp", b)
                                }
                            }

                            else -> Log.i(TAG, "unknown setOnItemChildClickListener userList $view")
                        }
                    }
                }
            }
        } else {
            rows?.takeIf { it.isNotEmpty() }?.let { (binding.roomList.adapter as? UserListAdapter)?.addData(it) }
        }

        // The rest of this method needs a UserListAdapter; without one it stops here.
        val adapter = (binding.roomList.adapter as? UserListAdapter) ?: return
        if (page == 1) {
            isUserListEnd = false
            binding.roomListRetry.visibility = View.GONE
        }
        val searching = searchActive
        // The search empty view replaces the list only when a search returns no rows. A plain
        // empty list shows the adapter's own empty view instead.
        val empty = searching && adapter.data.isEmpty()
        binding.searchEmptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.roomList.visibility = if (empty) View.GONE else View.VISIBLE
        adapter.loadMoreModule.also { loadMoreModule ->
            loadMoreModule.isEnableLoadMore = !searching
            if (!searching) {
                // The same rule as the mute list: page 1 with 8 rows in total gives 10 ≥ 8, so the
                // list ends there.
                if (!data.rows.isNullOrEmpty() && page * pageSize < data.totalRows) {
                    loadMoreModule.loadMoreComplete()
                } else {
                    loadMoreModule.loadMoreEnd(true)
                }
            } else {
                loadMoreModule.loadMoreEnd(true)
            }
        }
        updateUserSelfCard()
        // A search leaves totalCount alone, so the count reflects the unfiltered list.
        if (!searching) totalCount = data.totalRows
    }

    /**
     * Ignored unless the answer succeeds; the ids then reach the current user adapter, which is
     * redrawn in full.
     */
    fun updateMemberIds(s: ResponseItem<List<Long>>?) {
        if (s?.isSuccess == true) {
            memberIds = s.data
            val adapter = binding?.roomList?.adapter as? UserListAdapter
            adapter?.run {
                setMemberIdsList(memberIds)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns true when the user's growth level is below the tier-0 level, or when the current
     * list's row count has reached the limit of the user's tier. For example, level 9 with 2
     * managers gives true, because 9 < 10 and 2 ≥ 2; with 1 manager, every test fails and the
     * result is false.
     */
    fun canAddRoomManager(): Boolean {
        val user = AppUtil.getCurrentUser()
        val growthLevel = user?.growth_level ?: 0
        // Counts the rows of whatever list adapter is showing now, not the manager list
        // specifically.
        val count = (binding?.roomList?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0
        if (growthLevel < (mRoomManagerLimit?.firstOrNull()?.growthLevel ?: 5)) return true
        if (growthLevel < (mRoomManagerLimit?.getOrNull(1)?.growthLevel ?: 8) &&
            count >= (mRoomManagerLimit?.getOrNull(0)?.limit ?: 1)
        ) return true
        if (growthLevel < (mRoomManagerLimit?.getOrNull(2)?.growthLevel ?: 10) &&
            count >= (mRoomManagerLimit?.getOrNull(1)?.limit ?: 2)
        ) return true
        return count >= (mRoomManagerLimit?.getOrNull(2)?.limit ?: 3)
    }

    /**
     * Builds the mute adapter with the same empty-view margins and click handling as the manager
     * list.
     */
    fun createRoomMuteListAdapter(data: List<RoomMuteItem>?): StBaseAdapter<RoomMuteItem, BaseViewHolder> {
        return RoomMuteListAdapter(data).apply {
            addChildClickViewIds(R.id.room_mute_remove)
            val topActivity = activity as? BaseActivity
            val margin = SizeUtils.dp2px(16f)
            val bbottom = margin * 10
            val emptyView =
                topActivity?.createEmptyView(R.mipmap.ic_room_list_empty, "暂无禁言")
            if (emptyView != null) {
                setEmptyView(emptyView)

                val mItemDecoration = emptyView.layoutParams as? ViewGroup.MarginLayoutParams
                mItemDecoration?.setMargins(margin, margin, margin, bbottom)
                emptyView.layoutParams = mItemDecoration
            }
            setOnItemClickListener(object : StBaseAdapter.ItemClickListener() {
                override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val topActivity = ActivityUtils.getTopActivity() ?: return
                    val roomMuteList = adapter.getItemOrNull(position) as? RoomMuteItem ?: return
                    if (topActivity is BaseStartGameActivity) {
                        val name = RemarkDBManager.getInstance()
                            ?.getRemarkOrDefault(roomMuteList.userId, roomMuteList.userProfile?.displayName)
                        val mikeBean = MikeListBean.MikeBean().apply {
                            avatar = roomMuteList.userProfile?.avatar
                            nickname = name
                            userId = roomMuteList.userId
                            isBanVoice = if (topActivity.isVoiceBanned(roomMuteList.userId!!)) 1 else 0
                        }
                        topActivity.showUserPopup(
                            roomMuteList.userId!!, 1,
                            mikeBean
                        )
                    } else {
                        memberClickCallback?.invoke(roomMuteList.userId ?: 0L)
                    }
                }
            })
            // Only R.id.room_mute_remove is registered; its user id goes into the view tag under
            // key Int.MAX_VALUE for mClickListener.
            setOnItemChildClickListener { baseQuickAdapter, view, i ->
                val item = baseQuickAdapter.getItemOrNull(i) as? RoomMuteItem ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.room_mute_remove -> {
                        view.setTag(Int.MAX_VALUE, item.userId)
                        mClickListener?.onViewClick(view)
                    }

                    else -> Log.i(TAG, "unknown setOnItemChildClickListener mute $view")
                }
            }

            // Checks the same flags as loadMuteList before asking for the page after mutePage, so
            // no request is sent while one runs or after the end.
            loadMoreModule.setOnLoadMoreListener {
                if (!isLoadingMute && !isMuteEnd) {
                    loadMuteList(mutePage + 1)
                }
            }
        }
    }

    /**
     * Draws the user's own rank card from the "userSelf" bean in mArgs. Without that bean the
     * footer is hidden, and during a search it is hidden too.
     */
    fun updateUserSelfCard() {
        val footer = footerView ?: return
        val userProfile = mArgs?.getSerializable("userSelf") as? RoomRankBean

        if (userProfile != null) {
            footer.visibility = if (searchActive) View.GONE else View.VISIBLE

            val userStatus = userProfile.userProfile?.status ?: 0
            val isGuest = userStatus == 1 || userStatus == 3
            val score = footer.findViewById<TextView>(R.id.tv_score)
            score?.run {
                // The score is hidden when roomType is 1 and shows the bean's hot value otherwise.
                visibility = if (roomType == 1) View.GONE else View.VISIBLE
                text = userProfile.hot.toString()
            }

            val tvRanking = footer.findViewById<DrawableText>(R.id.my_ranking)
            tvRanking?.run {
                var rankText = ""
                // The rank is raised to at least 1 and shown with two digits, or as "99+" above
                // 99: 0 and 1 both show "01", 7 shows "07", 150 shows "99+".
                val ranking = userProfile.rank.coerceAtLeast(1)
                tvRanking.text = ""
                tvRanking.setBackgroundResource(0)
                rankText = if (ranking > 99) "99+" else "%02d".format(ranking)
                tvRanking.text = rankText
            }
            footer.findViewById<TextView>(R.id.user_status)?.run {
                visibility = if (isGuest) View.VISIBLE else View.GONE
                text = if (userStatus == 3) "超管" else "官方"
            }
            footer.findViewById<ImageView>(R.id.iv_user_tag).visibility = View.GONE
            val avatar = footer.findViewById<Avatar>(R.id.avatar)
            GlideImageLoader.getInstance().load(
                footer.context,
                userProfile.userProfile?.avatar,
                (avatar?.getView<View>(256) as? ImageView),
                R.drawable.place_holder_avatar
            )
            avatar?.loadFrame(userProfile.userProfile?.avatarFrame, userProfile.userProfile?.status)
            userProfile.userProfile?.displayName?.let {
                SpanUtils.with(footer.findViewById<TextView>(R.id.tv_user_name))
                    .append(it)
                    .setForegroundColor(
                        AppUtil.getMemberColorForType(
                            footer.context, userProfile.userProfile?.member,
                            if (isGuest) 4 else 1, R.color.white
                        )
                    )
                    .create()
            }
            footer.findViewById<View>(R.id.user_fan_level)?.run {
                if (userProfile.fansCard.isNullOrEmpty() || isGuest) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE

                    // The clamped fan level drives both the name background's drawable level and
                    // the level image.
                    val fansLevel = AppUtil.clampMaxCount(userProfile.level)
                    val tvName = this.findViewById<TextView>(R.id.user_fan_team_name)
                    tvName.text = userProfile.fansCard
                    tvName.background.level = fansLevel
                    findViewById<ImageView>(R.id.user_fan_team_level).setImageLevel(fansLevel)
                }
            }
            // A missing growth level counts as -1. The nameplate is hidden for that value, for
            // status 1 or 3, and when the profile is not explicitly valid.
            val nameplate = userProfile.userProfile?.growthLevel ?: -1
            val growthLevelView = footer.findViewById<PersonGrowthLevel>(R.id.user_nameplate)
            if (nameplate < 0 || isGuest || userProfile.userProfile?.valid != true) {
                growthLevelView?.visibility = View.GONE
            } else {
                growthLevelView?.visibility = View.VISIBLE
                growthLevelView?.setImageLevel(nameplate)
            }
            val showVip = AppUtil.getVipLevel(
                userProfile.userProfile?.member
                    ?: "", userProfile.userProfile?.memberFlag ?: 0
            )
            val ivUserMember = footer.findViewById<ImageView>(R.id.user_member)
            ivUserMember?.run {
                // The VIP image shows only for a level above 0 and for users without status 1 or
                // 3.
                if (showVip > 0 && !isGuest) {
                    setImageLevel(showVip)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            footer.findViewById<View>(R.id.user_society)?.run {
                // A missing society level is -1. getOrNull then returns null, parseColor fails,
                // and the catch turns that into no shadow. Any colour string that cannot be parsed
                // also leaves the shadow unset.
                val level = userProfile.userProfile?.society?.level ?: -1
                visibility = if (isGuest) View.GONE else View.VISIBLE

                val society = this.findViewById<TextView>(R.id.user_society_nameplate)
                society?.run {
                    val nameplate = userProfile.userProfile?.society?.nameplate
                    visibility = if (TextUtils.isEmpty(nameplate)) View.GONE else View.VISIBLE

                    val arrColor = resources.getStringArray(R.array.ic_society_level_shadow_color)
                    val titleShadowColor = arrColor.getOrNull(level)
                    val shadowColor = try {
                        Color.parseColor(titleShadowColor)
                    } catch (e: Exception) {
                        null
                    }
                    if (shadowColor != null) {
                        setShadowLayer(1f, 0f, 0.5f, shadowColor)
                    }
                    text = userProfile.userProfile?.society?.nameplate
                    val bg = background
                    bg?.level = level
                }
                // The society level image is shown only for levels of 0 or more.
                this.findViewById<ImageView>(R.id.user_society_level)?.run {
                    setImageLevel(level)
                    visibility = if (level >= 0) View.VISIBLE else View.GONE
                }
            }
            // The badge is loaded and shown only when non-empty and the user has neither status 1
            // nor 3.
            if (!TextUtils.isEmpty(userProfile.userProfile?.badge) && !isGuest) {
                footer.findViewById<View>(R.id.user_badge)?.visibility = View.VISIBLE
                GlideImageLoader.getInstance()
                    .load(
                        footer.context, userProfile.userProfile?.badge,
                        footer.findViewById<ImageView>(R.id.user_badge), 0
                    )
            } else {
                footer.findViewById<View>(R.id.user_badge)?.visibility = View.GONE
            }
            // Gender 1 and 2 each pick an icon; any other value, null included, hides it.
            footer.findViewById<ImageView>(R.id.iv_gender)?.run {
                when (userProfile.userProfile?.gender) {
                    1 -> {
                        this.visibility = View.VISIBLE
                        this.setImageResource(R.drawable.ic_mark_men)
                    }

                    2 -> {
                        this.visibility = View.VISIBLE
                        this.setImageResource(R.drawable.ic_mark_women)
                    }

                    else -> {
                        this.visibility = View.GONE
                    }
                }
            }
        } else {
            footer.visibility = View.GONE
        }
    }

    /**
     * Needs the row stored under "temp" by the row menu and stops without it. In a
     * BaseStartGameActivity, the 1-valued status fields and the activity's own ban state feed
     * RoomUserOperPopup. Otherwise RoomUserActionPopup gets the blacklist flag, whether the row is
     * the host, and whether the current user is the host.
     */
    fun showUserActionPopup(data: ResponseItem<RoomUserStatusBean>?, requestTime: Long) {
        val roomMyStatus = data?.data
        val item = mArgs?.getBundle("temp")?.getSerializable("item") as? RoomBlackListBean.Rows
            ?: return
        if (activity is BaseStartGameActivity) {
            val activity = activity as BaseStartGameActivity
            val isBan = activity.isUserBanned(item.userId)
            val isBlock = roomMyStatus?.isExistBlacklist == 1
            val isOnMic = roomMyStatus?.isExistMike == 1
            val isMgr = roomMyStatus?.requestUser?.isManager == 1
            RoomUserOperPopup(
                activity, item, isBan, isBlock,
                isOnMic, isMgr, roomType
            ).run {
                mClickFastListener = mClickListener
                showPopup()
            }
        } else {
            val activity = activity ?: return
            val isHost = item.userId == hostId
            val isSelf = AppUtil.getCurrentUser()?.uid == hostId
            val isBlcok = roomMyStatus?.isExistBlacklist == 1
            RoomUserActionPopup(activity, item, isBlcok, isHost, isSelf).run {
                mClickFastListener = mClickListener
                showPopup()
            }
        }
    }

    /**
     * Raising both request ids makes every in-flight list answer stale. Resetting the flags and
     * pages lets a recreated view start from page 1. The unregister matches the register in
     * onCreateView.
     */
    override fun onDestroyView() {
        userRequestId++
        isLoadingUsers = false
        isUserListEnd = true
        blackListPage = 0
        muteRequestId++
        isLoadingMute = false
        isMuteEnd = true
        mutePage = 0
        muteAdapter = null
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handing the answer to the main looper means the stale-answer checks and all view changes run
     * on the main thread, whatever thread calls this.
     */
    fun postMuteResult(s: ResponseItem<RoomMuteBean>?, page: Int, requestId: Long) {
        handler.post {
            handleMuteListResult(this, requestId, s, page)
        }
    }

    fun postBlackListResult(s: ResponseItem<RoomBlackListBean>?, page: Int, keyword: String?, requestId: Long) {
        handler.post {
            handleBlackListResult(this, requestId, keyword, s, page)
        }
    }

    /**
     * Drops the answer when the binding is gone, the id is no longer current, or no load is marked
     * running. Success goes to showMuteList. A failed first page shows an enabled retry button
     * instead of the list, and a failed later page marks load-more failed.
     */
    private fun handleMuteListResult(
        fragment: RoomListFragment,
        requestId: Long,
        response: ResponseItem<RoomMuteBean>?,
        page: Int,
    ) {
        val binding = fragment.binding ?: return
        if (requestId != fragment.muteRequestId || !fragment.isLoadingMute) {
            return
        }
        fragment.isLoadingMute = false
        val data = response?.data
        if (response?.isSuccess == true && data != null) {
            fragment.showMuteList(data, page)
            return
        }
        if (page == 1) {
            binding.roomList.visibility = View.GONE
            binding.searchEmptyView.visibility = View.GONE
            binding.roomListRetry.setText(R.string.room_user_list_load_failed_retry)
            binding.roomListRetry.isEnabled = true
            binding.roomListRetry.visibility = View.VISIBLE
        } else {
            fragment.muteAdapter?.loadMoreModule?.loadMoreFail()
        }
    }

    private fun handleBlackListResult(
        fragment: RoomListFragment,
        requestId: Long,
        keyword: String?,
        response: ResponseItem<RoomBlackListBean>?,
        page: Int,
    ) {
        val binding = fragment.binding ?: return
        // A null keyword counts as empty. An answer for an older search text is dropped even if
        // its id matches; for example, a reply for "ab" is ignored once the text is "abc".
        if (requestId != fragment.userRequestId || keyword.orEmpty() != fragment.searchText || !fragment.isLoadingUsers) {
            return
        }
        fragment.isLoadingUsers = false
        val data = response?.data
        if (response?.isSuccess == true && data != null) {
            fragment.showBlackList(data, page)
            return
        }
        if (page == 1) {
            binding.roomList.visibility = View.GONE
            binding.searchEmptyView.visibility = View.GONE
            binding.roomListRetry.setText(R.string.room_user_list_load_failed_retry)
            binding.roomListRetry.isEnabled = true
            binding.roomListRetry.visibility = View.VISIBLE
            if (!fragment.searchActive) {
                // -1 is set only outside search; because it differs from any real count, it always
                // posts a refresh event.
                fragment.totalCount = -1
            }
        } else {
            (binding.roomList.adapter as? UserListAdapter)?.loadMoreModule?.loadMoreFail()
        }
    }


    /**
     * Runs on the main thread for every MessageEvent; only PartyRoomInviteEvent changes anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event is PartyRoomInviteEvent) {
            // Items that are not PartyPlayMateBean are skipped, so only a list filled by
            // updatePartyPlayMate is affected. An event with a null userId applies to every row. Only rows
            // whose state actually changes are redrawn.
            val adapter = (binding?.roomList?.adapter as? StBaseAdapter<*, *>) ?: return
            adapter.data.forEachIndexed { index, any ->
                if (any !is PartyPlayMateBean) return@forEachIndexed
                if (any.userId == event.userId || event.userId == null) {
                    // Type 1 enables the row; any other type disables it.
                    val enable = event.type == 1
                    if (enable != any.localEnable) {
                        any.localEnable = enable
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    fun setCheckUpdateListener(checkUpdateListener: CheckUpdateListener) {
        mCheckUpdateListener = checkUpdateListener
    }

    /**
     * Registers on each view creation; onDestroyView unregisters, so each view lifetime holds one
     * registration.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentRoomListBinding {
        return FragmentRoomListBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * On the online-users tab each text change stores the text, sets the search flag from its
     * length and reloads page 1. The recent-players tab keeps the search view hidden, but the same
     * change would reload recent players with load-more off.
     */
    override fun applyEvent() {
        if (mKey == TAB_ONLINE_USERS) {
            binding?.searchView?.run {
                visibility = View.VISIBLE
                darkMode = true
                doAfterTextChanged = {
                    searchText = it
                    searchActive = it.length > 0
                    loadUserList()
                }
            }
        } else if (mKey == TAB_RECENT_PLAYERS) {
            binding?.searchView?.run {
                visibility = View.GONE
                darkMode = true
                doAfterTextChanged = {
                    searchText = it
                    searchActive = it.length > 0
                    (binding?.roomList?.adapter as? UserListAdapter)?.loadMoreModule?.isEnableLoadMore = false
                    loadRecentPlayers()
                }
            }
        }
    }

    /**
     * mArgs is the arguments Bundle itself, and room info is requested for every tab. Each tab
     * then starts its first load; the footer tabs add a bottom-aligned footer over the list and
     * give the list an 84dp bottom padding.
     */
    override fun initView() {
        mArgs = arguments
        mKey = arguments?.getString(ARG_KEY) ?: ""
        roomType = arguments?.getInt("roomType") ?: 0

        loadRoomInfo()
        Log.i(TAG, "mKey = $mKey.   mArgs = $mArgs")
        when (mKey) {
            TAB_MANAGER -> {
                loadRoomManagerList()
                val footer = LayoutInflater.from(context)
                    .inflate(R.layout.room_manager_footer, null, false)
                footer.findViewById<View>(R.id.room_manager_add)?.setOnClickListener(this)
                // The manager footer views are found through the fragment view, and this call
                // comes before the footer is added below. updateRoomManagerList calls
                // updateManagerFooter again once managers arrive.
                updateManagerFooter()
                binding?.rootFrame?.run {
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                    )
                    addView(footer, layoutParams)
                }
                binding?.roomList?.setPadding(0, 0, 0, SizeUtils.dp2px(84f))
            }

            // Elevation is set both at inflation and again before adding; both set the same 8dp.
            TAB_MIKE_QUEUE -> {
                loadRoomManagers()
                val footer = LayoutInflater.from(context)
                    .inflate(R.layout.room_mike_list_footer, null, false).apply {
                        elevation = SizeUtils.dp2px(8f).toFloat()
                    }
                footer.findViewById<Button>(R.id.btn_request_mike_queue)?.setOnClickListener(this)
                binding?.rootFrame?.run {
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                    )
                    footer.elevation = SizeUtils.dp2px(8f).toFloat()
                    addView(footer, layoutParams)
                }
                this.footerView = footer
                binding?.roomList?.setPadding(0, 0, 0, SizeUtils.dp2px(84f))
            }

            TAB_MUTE -> {
                loadMuteList()
            }

            TAB_OBSERVER -> {
                loadUserList()
            }

            TAB_ONLINE_USERS -> {
                loadUserList()
                // In selecting mode no footer is made, so footerView stays null and
                // updateUserSelfCard does nothing.
                if (!isSelectingUserList) {
                    val footer = LayoutInflater.from(context)
                        .inflate(R.layout.room_user_list_footer, null, false).apply {
                            elevation = SizeUtils.dp2px(8f).toFloat()
                        }
                    footer.findViewById<View>(R.id.gift)?.setOnClickListener(this)
                    updateUserSelfCard()
                    binding?.rootFrame?.run {
                        val layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                        )
                        footer.elevation = SizeUtils.dp2px(8f).toFloat()
                        addView(footer, layoutParams)
                    }
                    // 点击事件消费
                    footer.setOnClickListener { }
                    this.footerView = footer

                    // The search view loses its top margin and gets a 14dp bottom margin when it
                    // sits above the user list with this footer.
                    binding?.searchView.run {
                        val layoutParams = this?.layoutParams
                        val lp = layoutParams as? ViewGroup.MarginLayoutParams
                        lp?.topMargin = 0
                        lp?.bottomMargin = SizeUtils.dp2px(14f)
                        binding?.searchView?.layoutParams = lp
                    }
                }
                binding?.roomList?.setPadding(0, 0, 0, SizeUtils.dp2px(84f))
            }

            TAB_RECENT_PLAYERS -> {
                loadRecentPlayers()
            }
        }
    }

    /**
     * Skips users with no profile or an id of 0 or less. The callback redraws the self card with
     * the member flags fetched.
     */
    fun fillFooterMemberFlag(userSelf: RoomRankBean?) {
        val userProfile = userSelf?.userProfile ?: return
        val userId = userProfile.id
        if (userId <= 0) return

        UserProfileUtil.getInstance()
            .getMemberFlags(listOf(userId)) {
                updateUserSelfCard()
            }
    }

    /**
     * Starts from page 0, unlike the user and mute lists, which start at 1, and sends only the
     * page.
     */
    fun loadRecentPlayers(page: Int = 0) {
        HttpUtil.getRecentPlaymates(this, page)
    }

    override fun initListener() {
        binding?.roomList?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }
        // Retry reloads page 1 only when nothing is loading and the end flag is set. That holds
        // after a failed first page, because the flag set on the page-1 request is only cleared on
        // success. Other tabs ignore the button.
        binding?.roomListRetry?.setOnClickListener {
            when (mKey) {
                TAB_MUTE -> if (!isLoadingMute && isMuteEnd) loadMuteList(1)
                TAB_OBSERVER, TAB_ONLINE_USERS -> if (!isLoadingUsers && isUserListEnd) loadUserList(1)
            }
        }
    }

    /**
     * Every click, including a null view, goes straight to mClickListener; nothing happens while
     * it is null.
     */
    override fun onClick(v: View?) {
        mClickListener?.onViewClick(v)
    }

    /**
     * Requests this room's mike queue from the given page; loadTab and initView call it for
     * TAB_MIKE_QUEUE.
     */
    fun loadRoomManagers(page: Int = 0) {
        HttpUtil.requestMikeQueue(
            this, roomId, page
        )
    }

    fun loadRoomManagerList() {
        HttpUtil.requestRoomManagers(this, roomId)
    }


    fun loadRoomInfo() {
        HttpUtilV2.loadRoomInfo(this, roomId)
    }

    /** The adapter the room list shows now (users, mute list, managers, ...). */
    fun getCurrentAdapter(): androidx.recyclerview.widget.RecyclerView.Adapter<*>? = binding?.roomList?.adapter

    /**
     * The TAB_ values are compared with the ARG_KEY argument to pick a tab.
     */
    companion object {
        const val TAG = "RoomListFragment"
        const val ARG_KEY = "key"
        const val TAB_ONLINE_USERS = "在线用户"
        const val TAB_MIKE_QUEUE = "排麦"
        const val TAB_MANAGER = "房管"
        const val TAB_MUTE = "禁言"
        const val TAB_OBSERVER = "旁观席"
        const val TAB_RECENT_PLAYERS = "最近玩友"
        const val NO_VALUE = -1

        /**
         * The bundle becomes the fragment's arguments, which initView reads as mArgs, mKey and
         * roomType.
         */
        fun newInstance(bundle: Bundle? = null): RoomListFragment {
            val fragment = RoomListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
