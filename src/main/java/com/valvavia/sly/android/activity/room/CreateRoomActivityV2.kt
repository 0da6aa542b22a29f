/*
 * Runs the screen for creating a game room. On start it shows loading, sets the game list to
 * scroll horizontally and requests room parameters. A successful response fills the room name and
 * builds an adapter whose view position marks the selected game. A game picked on the search
 * screen comes back through a static memory cache and is merged into that list. The create button
 * checks the name and passes the selected game id to startRelay. startRelay either creates the
 * room at once or hands off to GameManager. EventBus events tagged with this class can enable the
 * create button or close the screen.
 */
package com.valvavia.sly.android.activity.room

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.SwitchGameActivity
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.adapter.room.RoomParamAdapter
import com.valvavia.sly.android.bean.GameFloatBean
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.room.RoomParamBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.ActivityCreateRoomV2Binding
import com.valvavia.sly.android.dialog.MinorPopup
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.event.FinishActivityEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshStartGameButtonEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.CommonUtil2
import com.valvavia.sly.android.util.ToastHelper
import org.greenrobot.eventbus.EventBus

/**
 * Description: 创建游戏房间的页面 -- 改版
 */
class CreateRoomActivityV2 : VbBaseActivity<ActivityCreateRoomV2Binding>() {

    /**
     * Built only when the room parameter response succeeds. Until then it is null, so the create
     * button and a returned search result both do nothing.
     */
    private var roomParamAdapter: RoomParamAdapter? = null
    /**
     * Time in milliseconds of the last list tap that was accepted. It is used to ignore taps that
     * come less than 1000 ms apart.
     */
    private var lastClickTime: Long = 0L

    companion object {
        /**
         * Cache key the search screen's result is read from. applySearchedGame removes it after
         * reading, so each result is applied only once.
         */
        const val SWITCH_GAME_KEY = "SWITCH_GAME_SEARCH_ITEM"
        const val DEFAULT_REQUEST_CODE = 3
        /**
         * isLoadingEnable returns true only for this id, which createRoom uses. The room parameter
         * request uses DEFAULT_REQUEST_CODE instead.
         */
        const val LOADING_REQUEST_ID = 5

        fun start(activity: Activity) = activity.run {
            startActivity(Intent(this, CreateRoomActivityV2::class.java))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityCreateRoomV2Binding {
        return ActivityCreateRoomV2Binding.inflate(inflater, container, true)
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        return LOADING_REQUEST_ID == requestId
    }

    /**
     * The layout manager is set before loadRoomParams, so the list can show items as soon as an
     * adapter is attached.
     */
    override fun onDataPrepared() {
        showLoading(null, false, false)
        binding?.gameList?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        loadRoomParams()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 选择游戏页面返回结果
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            // Only checks that a cached result is present. applySearchedGame then casts it to
            // GameLibraryBean.DataBean.
            val searchGame = CacheMemoryStaticUtils.get<Any>(SWITCH_GAME_KEY)
            if (searchGame != null) {
                applySearchedGame()
            }
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is RefreshStartGameButtonEvent -> {
                // The same event types carry a target class. Only events naming this activity
                // change its button or close it.
                if (CreateRoomActivityV2::class.java == messageEvent.activityClass) {
                    // 说明是自己的设置进入（也就是说是进入自己时的设置）
                    binding?.createButton?.isEnabled = messageEvent.stateEnabled
                }
            }
            is FinishActivityEvent -> {
                val activityClass = messageEvent.activityClass
                if (CreateRoomActivityV2::class.java == activityClass) {
                    // 收到结束(自己)的消息，关闭自己
                    finish()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Each time the screen stops, it posts an event that re-enables the create button for this
        // class.
        EventBus.getDefault().post(RefreshStartGameButtonEvent(CreateRoomActivityV2::class.java, true))
    }

    override fun onStatusReset() {
        binding?.backButton?.setOnClickListener { closeActivity() }
        binding?.roomNameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The second condition is the exact inverse of the first, so exactly one
                // visibility branch runs on every edit.
                if (TextUtils.isEmpty("${binding?.roomNameInput?.text}")) {
                    binding?.clearButton?.visibility = View.GONE
                } else if (!TextUtils.isEmpty("${binding?.roomNameInput?.text}")) {
                    binding?.clearButton?.visibility = View.VISIBLE
                }
            }
        })

        binding?.clearButton?.setOnClickListener { binding?.roomNameInput?.setText("") }

        binding?.switchGameButton?.setOnClickListener {
            SwitchGameActivity.start(this)
        }

        binding?.createButton?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // Checks run in order: empty name, illegal characters, no adapter yet, then a
                // non-empty list. If the list is empty, the tap does nothing.
                if (TextUtils.isEmpty("${binding?.roomNameInput?.text}")) {
                    showMessage("请输入房间名称！")
                } else if (CommonUtil2.containsIllegalChars("${binding?.roomNameInput?.text}")) {
                    showMessage("房间名称中不能包含\\ / : * ? \" < > | ;特殊字符")
                } else if (roomParamAdapter == null) {
                    // Do Nothing
                } else if ((roomParamAdapter?.data?.size ?: 0) > 0) {
                    roomParamAdapter?.let {
                        // The selected game is the adapter's view position. If the item or its id
                        // is null, nothing starts.
                        val selectedPosition = it.getViewPosition()
                        val selectedData: RoomParamBean.DataBean? = it.getItem(selectedPosition)
                        selectedData?.id?.let { safeId -> startRelay(safeId) }
                    }
                }
            }
        })
    }

    fun loadRoomParams() {
        // The request is tagged with DEFAULT_REQUEST_CODE, so isLoadingEnable shows no loading for
        // it.
        HttpUtil.requestRoomParams(this, -1, 2, DEFAULT_REQUEST_CODE)
    }

    fun handleRoomParamResponse(response: ResponseItem<RoomParamBean>) {
        when (response.errcode) {
            0 -> {
                if (!TextUtils.isEmpty(response.data?.roomName)) {
                    binding?.roomNameInput?.setText(response.data?.roomName)
                }
                // Each success replaces the adapter and resets the selection to index 0. For
                // example, with three games the label shows the first game's name.
                roomParamAdapter = RoomParamAdapter(R.layout.room_param_item_view, response.data?.games?.toMutableList())
                roomParamAdapter?.setViewPosition(0)
                if ((response.data?.games?.size ?: 0) > 0) {
                    binding?.gameListLayout?.visibility = View.VISIBLE
                    updateSelectedGameLabel()
                } else {
                    // With no games the list area is hidden and the selected-game label is left
                    // unchanged.
                    binding?.gameListLayout?.visibility = View.GONE
                }
                roomParamAdapter?.setOnItemClickListener { _, _, position ->
                    val nowClickTime = System.currentTimeMillis()
                    // For example, a tap at 5000 ms is accepted, and a tap at 5600 ms is ignored
                    // because only 600 ms have passed. lastClickTime changes only on an accepted
                    // tap.
                    if (nowClickTime - lastClickTime >= 1000) {
                        lastClickTime = nowClickTime
                        roomParamAdapter?.setViewPosition(position)
                        updateSelectedGameLabel()
                        roomParamAdapter?.notifyDataSetChanged()
                    }
                }
                binding?.gameList?.adapter = roomParamAdapter
            }
            20150 -> {
                // Error popups attach to whichever activity is on top, which may not be this
                // screen.
                val activity: Activity = ActivityUtils.getTopActivity()
                RealNameAuthPopup(activity).showPopup()
            }
            20156, 20157 -> {
                // If the top activity is not a SlyActivity, the cast gives null and nothing is
                // shown.
                val activity: SlyActivity? = ActivityUtils.getTopActivity() as? SlyActivity
                activity?.showFaceCertify(response.errcode, "gameRelay")
            }
            20151, 20152, 20153 -> {
                val activity: Activity = ActivityUtils.getTopActivity()
                val minorPopup = MinorPopup(activity, 0, response.data?.msg, response.data?.remark)
                minorPopup.setOnMyClickListener(object : ClickListener {
                    override fun onClick(v: View?) {
                        // Confirming this popup closes the create-room screen, not the top
                        // activity it was shown on.
                        this@CreateRoomActivityV2.finish()
                    }
                })
                minorPopup.showPopup()
            }
            else -> {
                ToastHelper.showUnusualTip(response.errmsg)
            }
        }
    }

    fun updateSelectedGameLabel() {
        // Returns if there is no adapter. A negative position leaves the label unchanged.
        val selectedPosition = roomParamAdapter?.getViewPosition() ?: return
        if (selectedPosition >= 0) {
            binding?.selectedGameName?.text = roomParamAdapter?.data?.get(selectedPosition)?.name
        }
    }

    fun applySearchedGame() {
        LogUtils.d("CreateRoomActivityV2 -> performSelectGame, get SWITCH_GAME_SEARCH_ITEM")
        // The cast throws if the cached value is some other type. The entry is removed right away
        // so later results start clean.
        val roomParamBean = CacheMemoryStaticUtils.get(SWITCH_GAME_KEY) as GameLibraryBean.DataBean
        CacheMemoryStaticUtils.remove(SWITCH_GAME_KEY)

        val addBean: RoomParamBean.DataBean = RoomParamBean.DataBean()
        addBean.id = roomParamBean.id
        addBean.logo = roomParamBean.logo
        addBean.image = roomParamBean.image
        addBean.name = roomParamBean.name

        roomParamAdapter?.let {
            // If the adapter is missing or empty, the searched game is dropped.
            if ((it.data?.size ?: 0) > 0) {
                var addTag = false
                // Every item is scanned. If the id appears more than once, the last match becomes
                // selected.
                it.data.forEach { innerBean ->
                    if (innerBean.id == addBean.id) {
                        // 说明是存在的
                        val selectedIndex = it.data.indexOf(innerBean)
                        it.setViewPosition(selectedIndex)
                        addTag = true
                    }
                }

                // If the id was not found, the game goes in at index 0 and is selected, and the
                // other items shift right. For example, a missing game added to a list of 3 gives
                // 4 items with the new one first.
                if (!addTag) {
                    // 说明是需要手工添加的
                    it.addData(0, addBean)
                    it.setViewPosition(0)
                }

                updateSelectedGameLabel()
                it.notifyDataSetChanged()
            }
        }

    }

    fun createRoom(gameId: Long) {
        // The room name is read from the input when this is called, not when the game was chosen.
        HttpUtil.requestCreateRoom(
            this,
            gameId,
            0,
            2,
            "${binding?.roomNameInput?.text}",
            "",
            true,
            0,
            0,
            LOADING_REQUEST_ID
        )
    }

    fun startRelay(gameId: Long) {
        LogUtils.d("CreateRoomActivityV2 -> performStartRelay, enter")
        // 判断是否有玩游戏
        val gameFloatBean: GameFloatBean? =
            GameFloatBallManager.getInstance().getGameFloatBean()
        // The direct createRoom path needs an online game that reports itself active and whose id
        // matches the requested one.
        if (gameFloatBean != null
            && gameFloatBean.onlineGame != null
            && gameFloatBean.onlineGame!!.isHasGameOnline
        ) {
            // 有玩游戏且 gameId 与要玩的游戏一致，则跳过判断直接创建房间
            val onlineGameId = gameFloatBean.onlineGame?.gameId
            if (onlineGameId != null) {
                if (onlineGameId == gameId) {
                    createRoom(gameId)
                    return
                }
            }
        }
        // 未在玩游戏或要玩的游戏不一样则判断一次
        CacheMemoryStaticUtils.put("room_name", "${binding?.roomNameInput?.text}")
        GameManager.getInstance()
            .startGame(gameId, false, false, false, false, true)
    }

}
