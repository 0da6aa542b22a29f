/*
 * Shows team-up rooms in a two-column bottom popup. The first list comes from the response passed
 * in, or from an unfiltered request with id 0. Filter choices live in CacheMemoryStaticUtils under
 * "multi_choose_room_mode" and "multi_choose_game". refreshSelection and requestRoomList read
 * those keys to send a request with id 1, and onDismiss clears them. bindResponse fills or
 * refreshes the adapter, and its request id picks the empty view. Only id 1 shows a loading dialog
 * through start and end.
 */
package com.valvavia.sly.android.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.core.BottomPopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.bean.dssp.DsspRoom
import com.valvavia.sly.android.bean.room.GroupBlackBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.PopupGroupBlackMainBinding
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import log.Logger
import com.lxj.xpopup.XPopup

/**
 * hostActivity is only used as the tracking context; the other calls cast the popup's own context
 * to BaseActivity.
 */
class GroupBlackPopup(val hostActivity: Activity, val response: ResponseItem<GroupBlackBean>?) : BottomPopupView(hostActivity), View.OnClickListener,
    LoadingRequestListener {

    /**
     * Stays null until onCreate binds popupImplView, which is why every use goes through safe
     * calls.
     */
    private var binding: PopupGroupBlackMainBinding? = null
    /**
     * Holds the last bound data; its visibility is sent back with every filtered request.
     */
    private var groupBlackBean: GroupBlackBean? = null
    /**
     * Built once on the first bind and reused afterwards, so the click listener is attached only
     * once.
     */
    private var roomRelayAdapter: RoomRelayListAdapter? = null
    /**
     * Replaced each time the filter popup opens, so resetConfig only reaches the most recent
     * instance.
     */
    private var configPopup: GroupBlackConfigPopup? = null
    var mLoadingDialog: LoadingDialog? = null

    // ===== 防重复点击 =====
    private var lastClickTime = 0L

    override fun getImplLayoutId() = R.layout.popup_group_black_main

    override fun doAfterShow() {
        super.doAfterShow()
        MiniGameTracker.trackEvent(hostActivity, null, "pto_teamup", "show", "组队开黑列表", null)
    }

    override fun onCreate() {
        super.onCreate()

        binding = PopupGroupBlackMainBinding.bind(popupImplView)

        binding?.ivGbFilter?.setOnClickListener(this)
        binding?.more?.setOnClickListener(this)

        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)

        // Passed-in data is bound with request id 0, so it gets the same "open a room" empty view
        // as the first fetch.
        if (response?.data != null) {
            bindResponse(response, 0)
        } else {
            loadPage()
        }
    }

    override fun onDismiss() {
        Logger.log("GroupBlackPopup-->onDismiss")
        // Clearing both filter keys here means the next popup starts unfiltered with no red dot.
        CacheMemoryStaticUtils.remove("multi_choose_game")
        CacheMemoryStaticUtils.remove("multi_choose_room_mode")
        super.onDismiss()
    }

    /* ================= 列表项点击 ================= */

    fun handleRoomClick(rows: RoomRelayListBean.Rows) {
        // Without a token the user is sent to login, and neither the join nor the tracking call
        // runs.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (context as BaseActivity).goLogin()
            return
        }

        (context as? BaseActivity)?.runOnUiThread {
            (context as BaseActivity).joinRoom("2", rows.ddRid)
        }
        // The tracking call runs right after the join is posted to the UI thread, without waiting
        // for the join to finish.
        MiniGameTracker.trackClick(
            ActivityUtils.getTopActivity(),
            null,
            "房间位置",
            "一起玩-组队开黑",
            rows.ddRid
        )
    }

    /* ================= 条件筛选 ================= */

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.iv_gb_filter -> {
                showFilterPopup()
                MiniGameTracker.trackEvent(hostActivity, v, "pto_teamup", "click", "高级筛选", null)
            }
            v?.id == R.id.more -> {
                // Re-requests the list using whatever filters are currently cached.
                requestRoomList()
            }
        }
    }

    fun showFilterPopup() {
        if (context != null) {
            // A fresh config popup is built each time, and isDestroyOnDismiss(true) discards it on
            // close.
            configPopup = GroupBlackConfigPopup(context as BaseActivity)
            XPopup.Builder(context as BaseActivity)
                .isRequestFocus(false)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasBlurBg(false)
                .asCustom(configPopup)
                .show()
        }
    }

    public fun resetConfig() {
        configPopup?.refreshGameList()
    }

    fun refreshSelection() {
        val teamId = CacheMemoryStaticUtils.get("multi_choose_room_mode") as String?
        val gameIds = CacheMemoryStaticUtils.get("multi_choose_game") as ArrayList<GameLibraryBean.DataBean>?

        if (TextUtils.isEmpty(teamId) && (gameIds?.size ?: 0) <= 0) {
            // With no mode and no games, the red dot hides and "more" shows. If either filter is
            // set, the dot shows and "more" turns INVISIBLE, keeping its layout space.
            binding?.ivRedDot?.visibility = View.GONE
            binding?.more?.visibility = View.VISIBLE
        } else {
            binding?.ivRedDot?.visibility = View.VISIBLE
            binding?.more?.visibility = View.INVISIBLE
        }
        // Runs after every selection change, even when the filters were cleared.
        requestRoomList()
    }

    /* ================= 开启房间 ================= */

    fun enterOngoingGame() {

        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            (context as BaseActivity).goLogin()
            return
        }

        // An unfinished game redirects the user only when the online flag is set, status equals 5
        // and the room id is non-empty. Every other case falls through to openRoom.
        val mGameState = GameFloatBallManager.instance.getGameFloatBean()
        val mGameSwitch = mGameState?.onlineGame
        //有未结束的对局时进入对应房间，否则走开房流程
        if (mGameState != null && mGameSwitch != null && mGameSwitch.isHasGameOnline && mGameSwitch.status == 5) {
            if (!TextUtils.isEmpty(mGameState.onlineRoom?.ddRid)) {
                // Moves to the queue status screen for that room when isGameOnAndroid returns
                // true, and otherwise resumes the saved game state.
                if (GameFloatBallManager.instance.isGameOnAndroid()) {
                    (getContext() as BaseActivity).goToQueueStatus("" + 2, mGameState.onlineRoom?.ddRid)
                } else{
                    GameManager.instance.resumeGame(mGameState)
                }
                return
            }
        }

        if (context != null){
            GameManager.instance.openRoom(source = 263)
        }
    }


    fun requestRoomList() {
        val teamId = CacheMemoryStaticUtils.get("multi_choose_room_mode") as String?
        val gameIds = CacheMemoryStaticUtils.get("multi_choose_game") as ArrayList<GameLibraryBean.DataBean>?

        var idArr = ""
        // Joins the selected game ids with commas and no trailing comma: ids 3, 7, 9 give "3,7,9".
        // A null or empty list leaves idArr as "".
        gameIds?.takeIf { it.size > 0 }?.forEachIndexed { index, bean ->
            idArr += if (index == gameIds.size - 1) {
                "" + bean.id
            } else {
                "" + bean.id + ","
            }
        }
        // Request id 1 makes start and end show the loading dialog and makes bindResponse use the
        // search empty view.
        HttpUtil.requestGroupBlack(this, idArr, teamId, groupBlackBean?.visibility, 1)
    }

    /* ================= Loading ================= */

    override fun start(requestId: Int) {
        Logger.log("GroupBlackPopup-->start($requestId)-->$this")

        // Only request id 1 shows a spinner, so the initial load with id 0 runs silently.
        if (!isLoadingEnable(requestId)) return

        if ((context as BaseActivity).isFinishing) return

        // Dismisses any earlier dialog first so that only one loading dialog is ever on screen.
        mLoadingDialog?.dismiss()
        mLoadingDialog = LoadingDialog.show4(context as BaseActivity)

        LogUtils.d("GroupBlackPopup-->start2($requestId)-->$mLoadingDialog")
    }

    override fun end(requestId: Int) {
        LogUtils.d("GroupBlackPopup-->end($requestId)-->$this")

        if (!isLoadingEnable(requestId)) return

        if ((context as BaseActivity).isFinishing) return

        LogUtils.d("GroupBlackPopup-->end($requestId)-->$mLoadingDialog")
        // Keeps whatever dismiss(true) returns as the current dialog reference.
        mLoadingDialog = mLoadingDialog?.dismiss(true)
    }

    override fun isLoadingEnable(requestId: Int) = requestId == 1

    /* ================= Request ================= */

    fun loadPage(teamId: String? = null,gameEnum: String? = null) {
        // The named arguments fill only teamId and visibility with id 0, so no game ids go with
        // this call.
        HttpUtil.requestGroupBlack(this, teamId, visibility = gameEnum, requestId = 0)
    }

    /* ================= Response ================= */

    fun bindResponse(response: ResponseItem<GroupBlackBean>?, requestId: Int) {
        // A response without data returns here, leaving the list and groupBlackBean unchanged.
        val roomListBean = response?.data ?: return

        groupBlackBean = roomListBean

        if (roomRelayAdapter == null) {

            roomRelayAdapter = RoomRelayListAdapter(R.layout.item_view_room_relay_list, roomListBean.rows)

            roomRelayAdapter?.setOnItemClickListener { _, view, i ->
                val currentTime = System.currentTimeMillis()
                // Example: a tap accepted at 1000 ms followed by one at 1500 ms gives a gap of 500
                // < 1000, so the second tap is ignored and lastClickTime stays at 1000.
                if (currentTime - lastClickTime >= 1000) {
                    lastClickTime = currentTime
                    handleRoomClick(roomRelayAdapter!!.data[i] as RoomRelayListBean.Rows)
                    val dsspRoom = DsspRoom()
                    (roomRelayAdapter?.getData()?.get(i) as RoomRelayListBean.Rows?)?.ddRid?.let { dsspRoom.room_id = it }
                    val json = GsonUtils.toJson(dsspRoom)
                    MiniGameTracker.trackEvent(hostActivity, view, "pto_teamup", "click", "房间点击",json)
                }
            }
            binding?.recyclerView?.adapter = roomRelayAdapter

        } else {
            // Later responses swap in the new rows instead of building another adapter.
            roomRelayAdapter?.setNewInstance(roomListBean.rows)
        }

        // Id 0 gets an empty view whose button calls enterOngoingGame and then dismisses the
        // popup. Any other id gets a search-result message with no button.
        if (requestId == 0){
            (context as? BaseActivity)?.createEmptyView(
                R.mipmap.room_record_empty,
                "暂无匹配房间\n开启房间，和好友一起玩吧~",
                "开启房间",
                object : ViewClickListener() {
                    override fun onViewClick(view: View?) {
                        enterOngoingGame()
                        dismiss()
                    }
                },
                2
            )?.let { roomRelayAdapter?.setEmptyView(it) }
        } else {
            (context as BaseActivity).createEmptyView(
                R.mipmap.room_record_empty,
                "暂未搜索到匹配的房间\n请重新搜索",
                emptyType = 2
            )?.let { roomRelayAdapter?.setEmptyView(it) }
        }
    }
}
