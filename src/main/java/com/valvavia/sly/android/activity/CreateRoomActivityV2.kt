/*
 * Screen where the user names a room, picks a game from a horizontal list and then either creates
 * the room or launches the game. initViews requests the room parameters, and
 * handleRoomParamsResponse builds roomParamAdapter and sets the starting selection. The adapter's
 * view position is the single record of which game is chosen. The label, the start button and a
 * game picked in SwitchGameActivity (handed over through CacheMemoryStaticUtils) all read or
 * change that position. EventBus messages aimed at this class toggle the start button or close the
 * screen.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.room.RoomParamAdapter
import com.valvavia.sly.android.http.HttpUtil as ApiUrls
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.bean.room.RoomParamBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.dialog.MinorPopup
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.event.FinishActivityEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshStartGameButtonEvent
import com.valvavia.sly.android.common.GameManager as GameLauncher
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.listener.ActionClickListener
import com.valvavia.sly.android.listener.ActionClickListener2
import com.valvavia.sly.android.util.StringUtil
import com.valvavia.sly.android.util.ToastUtil
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import kotlinx.android.synthetic.main.activity_create_room_v2.*
import org.greenrobot.eventbus.EventBus

class CreateRoomActivityV2 : BaseActivity() {

    companion object {
        const val SWITCH_GAME_SEARCH_ITEM_KEY = "SWITCH_GAME_SEARCH_ITEM"
        const val REQUEST_LOAD_PARAMS = 3
        const val REQUEST_CREATE_ROOM = 5

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CreateRoomActivityV2::class.java))
        }
    }

    /**
     * Time of the last accepted list tap, used to ignore item taps that come less than 1000 ms
     * after the previous one.
     */
    private var lastClickTime = 0L
    /**
     * Stays null until a successful parameter response, so performSelectGame and the start button
     * do nothing before then.
     */
    private var roomParamAdapter: RoomParamAdapter? = null

    /**
     * Applies a game picked on the switch screen. Precondition: the cache holds a bean under
     * SWITCH_GAME_SEARCH_ITEM_KEY, which onActivityResult checks first. Without it the bean!! call
     * throws.
     */
    private fun performSelectGame() {
        LogUtils.d("CreateRoomActivityV2 -> performSelectGame, get $SWITCH_GAME_SEARCH_ITEM_KEY")
        val bean = CacheMemoryStaticUtils.get(SWITCH_GAME_SEARCH_ITEM_KEY) as GameLibraryBean.DataBean?
        CacheMemoryStaticUtils.remove(SWITCH_GAME_SEARCH_ITEM_KEY)

        val gameItemBean = RoomParamBean.DataBean()
        gameItemBean.id = bean!!.id
        gameItemBean.logo = bean.logo
        gameItemBean.image = bean.image
        gameItemBean.name = bean.name

        if (roomParamAdapter != null) {
            val adapter = roomParamAdapter!!
            if (adapter.data.size > 0) {
                var isSame = false

                // Matching by id selects the existing entry instead of adding a duplicate card.
                for (item in adapter.data) {
                    if (item.id == gameItemBean.id) {
                        isSame = true
                        val index = adapter.data.indexOf(item)
                        adapter.setViewPosition(index)
                    }
                }

                // A new game goes to the front and is selected, e.g. list [A, B] plus pick C gives
                // [C, A, B] with position 0.
                if (!isSame) {
                    adapter.addData(0, gameItemBean)
                    adapter.setViewPosition(0)
                }
                // The label is updated from the adapter's position before the list is redrawn.
                refreshChosenGameName()

                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun requestRoomParams() {
        // The request is tagged REQUEST_LOAD_PARAMS, and isLoadingEnable returns false for that
        // tag.
        ApiUrls.getCreateRoomParams(this, -1L, 2, REQUEST_LOAD_PARAMS)
    }

    private fun createRoom(gameId: Long) {
        // The room name is read from the text field at call time. REQUEST_CREATE_ROOM is the only
        // request id for which isLoadingEnable returns true.
        ApiUrls.createRoom(this, gameId, 2, et_room_name.text.toString(), "", true, 0, REQUEST_CREATE_ROOM)
    }

    private fun refreshChosenGameName() {
        // Requires roomParamAdapter to be set, or the !! throws. A negative position leaves the
        // label unchanged.
        val position = roomParamAdapter?.getViewPosition()!!
        if (position < 0) {
            return
        }
        tv_choose_name.text = roomParamAdapter?.data?.get(position)?.name
    }

    override fun getLayoutId(): Int = R.layout.activity_create_room_v2

    override fun initViews() {
        initTitleBar(showBack = false)
        // Game cards scroll horizontally in one row.
        recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        requestRoomParams()
    }

    override fun initListeners() {
        iv_back.setOnClickListener {
            super.goBack()
        }

        et_room_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the field has text and hidden once it is
                // empty.
                if (TextUtils.isEmpty(et_room_name.text.toString())) {
                    iv_clean.visibility = View.GONE
                } else if (!TextUtils.isEmpty(et_room_name.text.toString())) {
                    iv_clean.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        iv_clean.setOnClickListener {
            et_room_name.setText("")
        }

        tv_switch.setOnClickListener {
            SwitchGameActivity.start(this)
        }

        start_relay.setOnClickListener(object : ActionClickListener() {
            override fun onActionClick(v: View?) {
                // Checks run in order: empty name, forbidden characters, then a selected game with
                // an id. Only the first failing check shows a toast.
                if (TextUtils.isEmpty(et_room_name.text.toString())) {
                    showToast("请输入房间名称！")
                } else if (StringUtil.containsSpecialChar(et_room_name.text.toString())) {
                    showToast("房间名称中不能包含\\ / : * ? \" < > | ;特殊字符")
                } else if (roomParamAdapter != null) {
                    val adapter = roomParamAdapter!!
                    if (adapter.data.size > 0) {
                        // The selected card's id becomes the gameId for performStartRelay. Nothing
                        // happens if the list is empty or the id is null.
                        adapter.getViewPosition()?.let {
                            adapter.getItem(it)?.id?.let {
                                performStartRelay(gameId = it.toLong())
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Creates the room directly only when the float-ball bean reports an online game whose gameId
     * equals the chosen one. Otherwise the name is cached and the game is started without an
     * update check.
     */
    fun performStartRelay(gameId: Long) {
        LogUtils.d("CreateRoomActivityV2 -> performStartRelay, enter")

        val bean = GameFloatBallManager.getInstance().getGameFloatBean()
        if (bean != null
            && bean.onlineGame != null
            && bean.onlineGame!!.isHasGameOnline
            && bean.onlineGame?.gameId != null
            && bean.onlineGame?.gameId == gameId
        ) {
            createRoom(gameId)
        } else {
            // The typed name is passed to CacheMemoryStaticUtils under "room_name" before the launch, because
            // createRoom is not called on this path.
            CacheMemoryStaticUtils.put("room_name", et_room_name.text.toString())
            GameLauncher.getInstance().startGame(
                gameId,
                skipUpdateCheck = true
            )
        }
    }

    fun handleRoomParamsResponse(response: ResponseItemV2<RoomParamBean>) {
        when (response.errcode) {
            0 -> {
                if (!TextUtils.isEmpty(response.data?.roomName)) {
                    et_room_name.setText(response.data?.roomName)
                }

                // A new adapter replaces any earlier one and starts with the first game selected.
                roomParamAdapter = RoomParamAdapter(R.layout.room_param_item_view, response.data?.games?.toMutableList())
                roomParamAdapter?.setViewPosition(0)

                // The chooser row and label appear only when the game list has entries.
                if (response.data?.games?.size!! > 0) {
                    ll_choose_game.visibility = View.VISIBLE
                    refreshChosenGameName()
                } else {
                    ll_choose_game.visibility = View.GONE
                }

                roomParamAdapter?.setOnItemClickListener { _, _, position ->
                    val time = System.currentTimeMillis()
                    // Example: taps at 0 ms and 600 ms mean the second is ignored, and a tap at
                    // 1000 ms is accepted and becomes the new reference time.
                    if (time - lastClickTime >= 1000) {
                        lastClickTime = time
                        roomParamAdapter?.setViewPosition(position)
                        refreshChosenGameName()
                        roomParamAdapter?.notifyDataSetChanged()
                    }
                }
                recycler_view.adapter = roomParamAdapter
            }

            // errcode 20150 shows a real-name popup on the top activity. ok_tv opens
            // RealNameAuthActivity, and any click in the listener then finishes this screen.
            20150 -> {
                val activity = ActivityUtils.getTopActivity()
                val dialog = RealNameAuthPopup(activity)
                dialog.setOnMyClickListener(object : ActionClickListener2 {
                    override fun onClick(view: View?) {
                        when (view?.id) {
                            R.id.ok_tv -> {
                                RealNameAuthActivity.start(activity)
                            }
                        }
                        finish()
                    }
                })
                dialog.showPopup()
            }

            // Codes 20151 to 20153 show a MinorPopup with the server's msg and remark, and any
            // click finishes this screen.
            20151, 20152, 20153 -> {
                val dialog = MinorPopup(
                    ActivityUtils.getTopActivity(),
                    0,
                    response.data?.msg,
                    response.data?.remark
                )
                dialog.setOnMyClickListener(object : ActionClickListener2 {
                    override fun onClick(view: View?) {
                        finish()
                    }
                })
                dialog.showPopup()
            }

            else -> ToastUtil.show(response.errmsg)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A pick is applied only for request code 4097 with RESULT_OK and only when the cache
        // entry exists, which keeps performSelectGame's precondition.
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            if (CacheMemoryStaticUtils.get(SWITCH_GAME_SEARCH_ITEM_KEY) != null) {
                performSelectGame()
            }
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        // Events carry a target class, so events meant for other screens are ignored. The early
        // return stops one event from being handled twice.
        if (messageEvent is RefreshStartGameButtonEvent
            && CreateRoomActivityV2::class.java == messageEvent.activityClass
        ) {
            start_relay.isEnabled = messageEvent.stateEnabled
            return
        }
        if (messageEvent is FinishActivityEvent && CreateRoomActivityV2::class.java == messageEvent.activityClass) {
            finish()
        }
    }

    override fun isLoadingEnable(requestId: Int): Boolean {
        // A loading indicator is wanted only while a room is being created.
        return REQUEST_CREATE_ROOM == requestId
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground posts an event that re-enables this screen's start button, so a
        // button disabled by an earlier event does not stay disabled.
        EventBus.getDefault().post(RefreshStartGameButtonEvent(CreateRoomActivityV2::class.java, true))
    }
}
