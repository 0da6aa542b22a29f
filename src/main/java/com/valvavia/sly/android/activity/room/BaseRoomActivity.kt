package com.valvavia.sly.android.activity.room

import android.animation.AnimatorSet
import android.os.Bundle
import android.os.CountDownTimer
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.listener.CheckedChangeListener
import app.listener.ItemClickListener
import app.listener.MemberSelectListener
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.community.showReportPopup
import com.valvavia.sly.android.adapter.room.ControlRequestListAdapter
import com.valvavia.sly.android.adapter.room.RelayRoomMsgAdapterV2
import com.valvavia.sly.android.bean.ConnectDetail
import com.valvavia.sly.android.bean.GameDetailBean
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.FreeGiftBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.RoomUserStatusBean
import com.valvavia.sly.android.bean.room.ControlApplyListBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.RelayMsg
import com.valvavia.sly.android.bean.room.RoomMikeQueueBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.game.GameHelp
import com.valvavia.sly.android.dialog.GameRoomInfoPopupV2
import com.valvavia.sly.android.dialog.ClaimThresholdPopup
import com.valvavia.sly.android.dialog.SendRedPacketPopup
import com.valvavia.sly.android.dialog.room.RoomDetailGuidePopup
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.view.game.SlyGameView

/**
 * Base of the room screens: the seats (mike list) and who holds them, the host, the chat messages,
 * the control requests and the room's bottom bar, which the float settings popup also drives.
 */
abstract class BaseRoomActivity : BaseStartGameActivity() {

    var gameHelp: GameHelp? = null

    /** Number of seats of the room. */
    var seatCount: Int = 6

    var mikeListBean: MikeListBean? = null

    /** User id of the room's host; null until the room info is known. */
    var hostId: Long? = null

    val relayMsgs: MutableList<RelayMsg> = mutableListOf()

    var controlApplyResponse: ResponseItem<List<ControlApplyListBean>>? = null

    var controlApplyCallback: ItemClickListener<Pair<ControlApplyListBean, Int>>? = null

    /**
     * The room panel's switches, as the room info popup's toggles: the microphone goes through [toggleMicrophone3],
     * the sound opens or mutes the others' voices; each state is kept under the key the panels read it back from.
     */
    var checkedChangedListener: CheckedChangeListener? = object : CheckedChangeListener {
        override fun onCheckedChanged(buttonView: android.widget.CompoundButton?, isChecked: Boolean) {
            when (buttonView?.id) {
                R.id.toggle_button_room_microphone_v2 -> {
                    com.blankj.utilcode.util.CacheMemoryStaticUtils.put("open_microphone", isChecked)
                    toggleMicrophone3(isChecked)
                }
                R.id.toggle_button_room_audio_v2 -> {
                    com.blankj.utilcode.util.CacheMemoryStaticUtils.put("open_audio", isChecked)
                    com.valvavia.sly.android.util.AgoraManager.getInstance().toggleAudio(isChecked)
                }
                R.id.toggle_button_room_dm_v2 -> com.blankj.utilcode.util.CacheMemoryStaticUtils.put("open_dm", isChecked)
            }
        }
    }

    var gameDetail: GameDetailBean? = null

    var sectionImages: SectionImageBean? = null

    /** The open gift popup, if any. */
    var giftPopup: com.valvavia.sly.android.dialog.BaseGiftPopup? = null

    /** Whether the microphone of the current user is open. */
    private var micOpen: Boolean = false

    /** The room binding; null until onCreateContentView ran or when the room builds no binding. */
    var roomBinding: ViewBinding? = null

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {
        roomBinding = inflateBinding(inflater, container)
    }

    /** How the room was opened (the intent's "launch_mode"). */
    var launchMode: Int = 0
        private set

    /** The login info the room was opened with, if any. */
    var loginInfo: JsonObject? = null
        private set

    private var roomMessageAdapter: RelayRoomMsgAdapterV2? = null

    private var controlRequestAdapter: ControlRequestListAdapter? = null

    private var guidePopup: RoomDetailGuidePopup? = null

    override fun onExtraDataReceived(savedInstanceState: Bundle?) {
        super.onExtraDataReceived(savedInstanceState)
        processExtraData(intent?.extras)
    }

    /** Reads the room id from the intent; rooms add their own extras. */
    open fun processExtraData(bundle: Bundle?) {
        setRoomDDID(intent?.getStringExtra("login_room_ddid"))
    }

    override fun initViews() {
        super.initViews()
        // The room's game (played or watched here) is driven as a game screen drives its own; its panel is the room's.
        gameHelp = GameHelp(this)
        initRoomViews()
    }

    /** The chat list of the room. */
    open fun initRoomViews() {
        findViewById<RecyclerView>(R.id.room_msg_container)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = getRoomMessageAdapter()
        }
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<View>(R.id.rd_game_name_tv)?.setOnClickListener(getGameNameClickListener())
        findViewById<View>(R.id.input_tv_v2)?.setOnClickListener { showInputPopup() }
        findViewById<View>(R.id.btn_more_v2)?.setOnClickListener { showMoreOperationPopup() }
        findViewById<View>(R.id.btn_user_queue_v2)?.setOnClickListener { showUserQueuePopup() }
        findViewById<View>(R.id.btn_gift_v2)?.setOnClickListener { giftHelper.showGiftPopup() }
        // The title bar's close leaves the room.
        findViewById<View>(R.id.close_room)?.setOnClickListener { com.valvavia.sly.android.http.HttpUtilV2.exitRoom(this) { leaveRoom() } }
        // The host takes the game's control back from the players picked (the controllers asked first); a guest gives theirs up to the host.
        findViewById<View>(R.id.recycle_control)?.setOnClickListener { HttpUtil.requestGameControls(this, getRoomDDID()) }
        findViewById<View>(R.id.return_control)?.setOnClickListener {
            HttpUtil.switchGameControl(this, getRoomDDID(), "${hostId ?: 0L}" to "${AppUtil.getUser()?.uid ?: 0L}", getString(R.string.room_control_returned))
        }
        // The game's full-screen button: the game goes full screen, a wide game turning the page to landscape (the landscape seats).
        getGameView()?.videoControlView?.setOnMyClickListener(object : app.listener.ClickListener {
            override fun onClick(v: View?) {
                if (v?.id == R.id.fullscreen_view) getGameView()?.cloudGameView?.enterFullScreen()
            }
        })
    }

    /**
     * The controllers asked for (no [keyPair]): the host picks the others to take control back from, in the room's control
     * switch. A switch went through ([keyPair]: to whom, from whom): the seats are asked again and [extra] is told.
     */
    override fun onGameControlsLoaded(response: ResponseItem<List<com.valvavia.sly.android.bean.GameControl>>, keyPair: Pair<String, String>?, extra: String?) {
        super.onGameControlsLoaded(response, keyPair, extra)
        if (isFinishing) return
        if (keyPair != null) {
            requestRoomStatus(0, false)
            com.lxj.xpopup.XPopup.Builder(this).asCustom(com.valvavia.sly.android.dialog.GameControlPopup(this, extra.orEmpty(), 3, R.drawable.st_ic_game_controller)).show()
            return
        }
        val players = response.data.orEmpty()
        com.valvavia.sly.android.dialog.room.RoomControlSwitchPopup(this, 2, players.filter { it.userId != AppUtil.getUser()?.uid }.map {
            com.valvavia.sly.android.dialog.room.UserSelectionItem(it.userId, it.nickname, it.avatar, it.type, players.size)
        }).apply {
            target = (AppUtil.getUser()?.uid ?: 0L) to AppUtil.getUser()?.nickname.orEmpty()
            mClickFastListener = object : app.listener.ViewClickListener() {
                override fun onViewClick(v: View?) {
                    val tag = (v?.getTag(Int.MAX_VALUE) as? String)?.split(":") ?: return
                    HttpUtil.switchGameControl(this@BaseRoomActivity, getRoomDDID(), tag[0] to tag[1], getString(R.string.room_control_recycled))
                }
            }
        }.showPopup()
    }

    /** The room's seat queue (排麦; the host also sees its managers and mutes), as the room list popup shows it. */
    fun showUserQueuePopup() {
        val roomId = getRoomDDID() ?: return
        com.valvavia.sly.android.dialog.RoomListPopup(this, 2, roomId).apply {
            mRoomHostId = hostId ?: 0L
            isMikeQueueEnable = true
            isGuestOnMike = isSelfOnMike()
            mRoomType = roomType
        }.showRoomList()
    }

    /** The seat queue popup on screen re-reads its tabs when a list's count changes, as the Cocos room's popup does (RoomUserPopupHelper). */
    override fun onMessageEvent(messageEvent: com.valvavia.sly.android.event.MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is com.valvavia.sly.android.event.RefreshRoomListPopupEvent) com.valvavia.sly.android.dialog.RoomListPopup.popupRef?.get()
            ?.run { messageEvent.tabIndex?.let { refreshTab(it) } ?: refreshTabs(true) }
    }

    fun setLaunchMode(mode: Int) {
        launchMode = mode
    }

    fun setLoginInfo(info: JsonObject?) {
        loginInfo = info
    }

    /** The room's chat: one layout per message type, as the room's other chat lists have. */
    fun getRoomMessageAdapter(): RelayRoomMsgAdapterV2 =
        roomMessageAdapter ?: RelayRoomMsgAdapterV2(SparseIntArray().apply {
            put(2, R.layout.room_msg_follow_item)
            put(102, R.layout.room_msg_gift_item)
            put(101, R.layout.room_msg_notice_item)
            put(0, R.layout.room_msg_item)
            put(1, R.layout.room_msg_welcome_item)
            put(100, R.layout.room_msg_default_item)
            put(104, R.layout.room_msg_default_item)
            put(103, R.layout.room_msg_default_item)
            put(2005, R.layout.room_msg_tip_item)
            put(105, R.layout.item_room_red_packets_view)
            put(106, R.layout.room_msg_tip_item)
        }, relayMsgs).also {
            it.activity = this
            // A tap on a line's sender opens that user's card, as the room's other chat lists do.
            it.setOnMyClickListener(object : MemberSelectListener {
                override fun onMemberSelected(userId: Long) = handleRoomActionWithId(userId)
            })
            roomMessageAdapter = it
            // A message whose dress arrived is drawn again with it.
            onDressInfoUpdated = { position, _ -> it.notifyItemChanged(position.toInt()) }
        }

    fun getControlRequestAdapter(): ControlRequestListAdapter? = controlRequestAdapter

    fun setControlRequestAdapter(adapter: ControlRequestListAdapter?) {
        controlRequestAdapter = adapter
    }

    fun getGuidePopup(): RoomDetailGuidePopup? = guidePopup

    fun setGuidePopup(popup: RoomDetailGuidePopup?) {
        guidePopup = popup
    }

    /** The game of the room: from its detail once loaded, else from the intent. */
    fun getGameId(): Long = gameDetail?.id ?: intent?.getLongExtra("game_id", 0L) ?: 0L

    /** The game's name opens the game's detail. */
    fun getGameNameClickListener(): View.OnClickListener =
        View.OnClickListener { GameDetailActivity.start(this, getGameId()) }

    /** Players of the room's game: the seats that can hold control. */
    fun getPlayerCount(): Int = seatCount

    fun getRootContainer(): View = findViewById(android.R.id.content)

    /** A seat's avatar: its position is its place among the seats' avatars (the portrait ones, then the landscape ones). */
    fun getAvatarClickListener(): View.OnClickListener = View.OnClickListener { view ->
        listOf(R.id.ci_head_p0, R.id.ci_head_p1, R.id.ci_head_p2, R.id.ci_head_p3, R.id.ci_head_p4, R.id.ci_head_p5,
            R.id.ht_ci_head_p0, R.id.ht_ci_head_p1, R.id.ht_ci_head_p2, R.id.ht_ci_head_p3, R.id.ht_ci_head_p4, R.id.ht_ci_head_p5)
            .indexOf(view.id).takeIf { it >= 0 }?.let { onMikeSeatClick(view, it % 6) }
    }

    /** After a reply to a seat request ([type]: 2 up, 3 game status); an error is shown. */
    open fun updateMikeUpOrDown(item: ResponseItem<JsonObject>?, type: Int, i1: Int) {
        if (item != null && item.code != 0) showToast(item.msg)
    }

    /** The seats in portrait: stored, then each room lays them out. */
    open fun updateMikeListPortrait(item: ResponseItem<MikeListBean>?) {
        updateMikeList(item)
    }

    fun onMikeListUpdated(list: List<MikeListBean.MikeBean>) {
        mikeListBean?.mikeList = list
    }

    open fun updateControlRequestList(item: ResponseItem<List<ControlApplyListBean>>?) {
        controlApplyResponse = item
    }

    /** The room is ready to be shown: the guide may show. */
    open fun onRoomPrepared() {
        showGuidePopup()
    }

    open fun showGuidePopup() {
        guidePopup?.showPopup()
    }

    private var gameRoomBean: GameRoomBean? = null

    fun getGameRoomBean(): GameRoomBean? = gameRoomBean

    fun setGameRoomBean(bean: GameRoomBean?) {
        gameRoomBean = bean
        gameRoom = bean
        bean?.tempHownerId?.takeIf { it != 0L }?.let { hostId = it }
        // The owner's charm rank of the month, until it is in (its answer reaches showCharmRank).
        bean?.room?.userId?.takeIf { it != 0L && charmRank == null }?.let {
            com.valvavia.sly.android.http.HttpUtilV2.getRoomRankList(this, RoomRankListActivity.CHARM_TYPE, RoomRankListActivity.SECOND_TYPE, it)
        }
    }

    /** The room's info arrived: its host and its game's name follow it. */
    fun updateRoomInfo(response: ResponseItem<out GameRoomBean?>?, requestCode: Int) {
        if (response == null) return
        if (response.code != 0) {
            showToast(response.msg)
            return
        }
        setGameRoomBean(response.data)
        response.data?.game?.name?.let { findViewById<TextView>(R.id.rd_game_name_tv)?.text = it }
        watchRoomGame()
    }

    /** Whether this page plays the room's game itself (a connect detail was applied), and the room game's serial it watches. */
    private var playsHere = false
    private var watchedSerial: String? = null

    /** A guest who does not play here watches the host's game: the room's machine (its serial) asked for as the app's signed-in user. */
    private fun watchRoomGame() {
        val serial = getGameRoomBean()?.room?.roomSerial
        if (isHost() || playsHere || serial.isNullOrEmpty() || serial == watchedSerial) return
        val view = getPlayVideoView() ?: return
        watchedSerial = serial
        view.cloudGameView?.startLivePlay(com.valvavia.sly.android.sdk.bean.ConnectInfo().apply { token = SharedPreferenceUtil.getToken(); this.serial = serial }, gameHelp)
        view.showGame()
    }

    /** When the room was last left, in ms. */
    var nTimeStamp: Long = 0L

    fun bindRoomDDID(ddid: String?) = setRoomDDID(ddid)

    /** (Re)enters the room; a changed room starts with no messages and no seats. */
    fun enterRoom(isRoomChanged: Boolean) {
        if (isRoomChanged) {
            relayMsgs.clear()
            mikeListBean = null
            roomMessageAdapter?.notifyDataSetChanged()
            roomMessageHelper.logout()
        }
        // The room's chat room, with the IM login the room login gave.
        roomMessageHelper.enterRoom(getRoomDDID(), loginInfo?.get("imUsername")?.asString, loginInfo?.get("impassword")?.asString)
        requestRoomStatus(0, false)
    }

    /** The room's IM chat room: the others' lines come into the room's chat. */
    private val roomMessageHelper = com.valvavia.sly.android.thirdgame.utils.RoomMessageHelper().also {
        it.listener = object : com.valvavia.sly.android.thirdgame.utils.RoomEventListener {
            override fun onTextMessage(message: com.netease.nimlib.sdk.msg.model.IMMessage, fromSelf: Boolean) {
                val body = com.valvavia.sly.android.bean.room.RoomMsgBody().also { b ->
                    b.content = message.content
                    b.userName = message.fromNick ?: message.fromAccount
                    b.userId = app.client.common.core.util.AppHelper.accountToUserId(message.fromAccount)
                }
                relayMsgs.add(RelayMsg(body, RelayMsg.TYPE_TEXT))
                getRoomMessageAdapter().notifyItemInserted(relayMsgs.size - 1)
            }

            override fun onKickOut(type: com.valvavia.sly.android.enum_.KickOutRoomType) = finish()

            /** The room's server told of a change in it (its seats, who plays): the room is asked again. */
            override fun onCustomMessage(message: com.netease.nimlib.sdk.msg.model.IMMessage) = requestRoomStatus(0, false)

            /** A gift of the room: a line for each receiver (named as their seat names them). */
            override fun onGiftMessage(jsonData: JsonObject, customData: com.valvavia.sly.android.nim.bean.CustomData) {
                customData.receiverIds.orEmpty().forEach { uid ->
                    val body = com.valvavia.sly.android.bean.room.RoomMsgBody().also { b ->
                        b.userId = customData.giver?.id ?: 0L
                        b.userName = customData.giver?.displayName
                        b.userIdB = uid
                        b.userNameB = mikeListBean?.mikeList?.firstOrNull { it.userId == uid }?.nickname
                        b.args = Bundle().apply {
                            putString("giftName", customData.giftName)
                            putString("giftImage", customData.giftImage)
                            putInt("giftNum", customData.giftNum)
                        }
                    }
                    relayMsgs.add(RelayMsg(body, 102))
                    getRoomMessageAdapter().notifyItemInserted(relayMsgs.size - 1)
                }
            }
        }
    }

    /** The room's gift popup: the taken seats are its receivers. */
    private val giftHelper by lazy {
        com.valvavia.sly.android.helper.SendGiftHelper(this).apply {
            setSendGiftHelperCallback(object : com.valvavia.sly.android.helper.SendGiftCallback {
                override fun getMikeList() = mikeListBean?.mikeList?.filter { it.userId != null }
                override fun getRoomBean() = getGameRoomBean()
                override fun getGiftAnimView(): com.valvavia.sly.android.view.GiftAnimPlayView? = null
                override fun getRewardLayout(): com.zhangyf.gift.RewardLayout? = null
            })
        }
    }

    override fun onDestroy() {
        roomMessageHelper.logout()
        treasureTimer?.cancel()
        treasureTimer = null
        super.onDestroy()
    }

    /** The room's info and its seats are asked for again. */
    fun requestRoomStatus(requestCode: Int, showTip: Boolean) {
        HttpUtil.requestRoomInfo(this, getRoomDDID())
        HttpUtil.requestMikeList(this, getRoomDDID())
    }

    /** The seats arrived: they are the room's seats, laid out for the screen's orientation. */
    override fun onMikeListLoaded(response: ResponseItem<MikeListBean>?) {
        super.onMikeListLoaded(response)
        if (response?.code != 0) return
        mikeListBean = response.data
        response.data?.tempHownerId?.takeIf { it != 0L }?.let { hostId = it }
        if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) updateMikeList(response)
        else updateMikeListPortrait(response)
    }

    fun onRequestMikeSuccess() = requestRoomStatus(0, false)

    fun refreshGameStatus() = requestRoomStatus(0, false)

    fun releaseControl() = returnControl()

    fun onHostControlClick() = recycleControl()

    /** The server refused to open the voice: the microphone stays closed. */
    fun onOpenVoiceRejected() = updateMicrophoneToggle(false)

    fun leaveRoom() = finish()

    /** Full screen for the room's game: the system bars hide while it is on. */
    fun setImmersiveMode(on: Boolean) {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (on) controller.hide(WindowInsetsCompat.Type.systemBars()) else controller.show(WindowInsetsCompat.Type.systemBars())
    }

    /** Taken off the user's blacklist from within the room. */
    fun showRemovedFromBlacklistTip() = ToastUtil.showSuccessTip("已移出黑名单")

    /** Someone followed the user while the room's game is full screen. */
    fun handleFollowNotify(nickname: String) = ToastUtil.showToast("$nickname 关注了你")

    open fun onRoleChanged(role: Int) {
        updateMicrophoneToggle()
    }

    open fun onSeatStateChanged(state: Int) {
        updateRoomControlsVisibility()
    }

    /** The seat request button is the guests', taking control back the host's; giving control up (here and on the game panel's room tab) a guest's who holds it. */
    fun updateRoomControlsVisibility() {
        findViewById<View>(R.id.request_control)?.visibility = if (isHost()) View.GONE else View.VISIBLE
        val giveUp = if (holdsControl()) View.VISIBLE else View.GONE
        findViewById<View>(R.id.return_control)?.visibility = giveUp
        (gameHelp?.getFloatSetPopup() as? com.valvavia.sly.android.dialog.room.BaseRoomFloatSetPopup)?.mRoomChatFragment?.let { tab ->
            tab.view?.findViewById<View>(R.id.return_control)?.visibility = if (tab.controlsVisible) giveUp else View.GONE
        }
        findViewById<View>(R.id.recycle_control)?.visibility = if (isHost()) View.VISIBLE else View.GONE
    }

    /** Whether the user, a guest, holds the game's control: their seat has a player's role (a type not starting with 0, as the seats show it). */
    fun holdsControl(): Boolean = !isHost() &&
        mikeListBean?.mikeList?.any { it.userId == AppUtil.getUser()?.uid && it.type?.let { t -> t.isNotEmpty() && !t.startsWith("0") } == true } == true

    open fun toggleMicrophone3(open: Boolean) {
        toggleMicrophone(open)
    }

    fun toggleMicrophone(open: Boolean) {
        updateMicrophoneToggle(open)
    }

    /** The room's ddid, from the intent's "login_room_ddid". */
    private var roomDDID: String? = null

    fun getRoomDDID(): String? = roomDDID ?: intent?.getStringExtra("login_room_ddid")

    fun setRoomDDID(ddid: String?) {
        roomDDID = ddid
    }

    fun getMikeList(): MikeListBean? = mikeListBean

    open fun updateMikeList(item: ResponseItem<MikeListBean>?) {
        if (item?.code == 0) mikeListBean = item.data
    }

    override fun isHost(userId: Long?): Boolean = userId != null && userId == hostId

    fun isHost(): Boolean = isHost(AppUtil.getUser()?.uid)

    override fun isRoomOwner(): Boolean = isHost()

    override fun isVoiceBanned(uid: Long): Boolean = isMikeBanned(uid)

    override fun isOnMike(uid: Long): Boolean = mikeListBean?.mikeList?.any { it.userId == uid } == true

    fun isSelfOnMike(): Boolean = AppUtil.getUser()?.uid?.let { isOnMike(it) } == true

    fun isMikeBanned(uid: Long): Boolean =
        mikeListBean?.mikeList?.any { it.userId == uid && it.isBanVoice == 1 } == true

    /** A user who is banned from speaking cannot open the microphone. */
    open fun updateMicrophoneToggle(open: Boolean = micOpen) {
        val uid = AppUtil.getUser()?.uid
        setMicrophoneOpen(open && !(uid != null && isMikeBanned(uid)))
    }

    fun setMicrophoneOpen(open: Boolean) {
        micOpen = open
    }

    fun isMicrophoneOpen(): Boolean = micOpen

    /** A tap on seat [position]: the card of the seat's user when taken, else the seat request. */
    open fun onMikeSeatClick(view: View, position: Int) {
        val seat = mikeListBean?.mikeList?.firstOrNull { it.position == position }
        val uid = seat?.userId
        if (uid == null) {
            findViewById<View>(R.id.request_control)?.performClick()
        } else {
            showUserPopup(uid, 0, seat)
        }
    }

    /** Shows that the seat's user is speaking: the seat's wave pulses once. */
    fun messageHistory(view: View, userProfile: UserProfile?, extras: Bundle) {
        view.tag = extras.getLong("agoraUid")
        view.animate().cancel()
        view.scaleX = 1f
        view.scaleY = 1f
        view.visibility = View.VISIBLE
        view.animate().scaleX(1.15f).scaleY(1.15f).setDuration(300).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        }.start()
    }

    fun isControlVisible(): Boolean = findViewById<View>(R.id.request_control)?.visibility == View.VISIBLE

    fun isGiftPopupShowing(): Boolean = giftPopup?.isShown == true

    /** The game ball is kept out of the room while the room's game is full screen. */
    fun isGameBallAllowed(): Boolean = getGameView()?.cloudGameView?.isFullScreen() != true

    // The float settings popup's chat bar works the room's own bar.
    fun clickMoreButton() = click(R.id.btn_more_v2)

    fun clickInputField() = click(R.id.input_tv_v2)

    fun clickUserQueueButton() = click(R.id.btn_user_queue_v2)

    fun clickMainAnimation() = click(R.id.btn_gift_v2)

    fun clickRoomHeader() = click(R.id.close_room)

    fun recycleControl() = click(R.id.recycle_control)

    fun returnControl() = click(R.id.return_control)

    private fun click(id: Int) {
        findViewById<View>(id)?.performClick()
    }

    fun onSectionImagesLoaded(item: ResponseItem<SectionImageBean>?) {
        if (item?.code == 0) sectionImages = item.data
    }

    open fun onGameDetailLoaded(response: ResponseItem<GameDetailBean>?) {
        if (response?.code != 0) return
        gameDetail = response.data
        findViewById<TextView>(R.id.rd_game_name_tv)?.text = gameDetail?.name
    }

    /** The room info popup (seats, chat, control requests) while the room has one open. */
    private var gameRoomInfoPopup: GameRoomInfoPopupV2? = null

    fun getGameRoomInfoPopup(): GameRoomInfoPopupV2? = gameRoomInfoPopup

    fun setGameRoomInfoPopup(popup: GameRoomInfoPopupV2?) {
        gameRoomInfoPopup = popup
    }

    /** The view that plays the room's live video: the game view, whose player holds the live player beside the game's video. */
    open fun getPlayVideoView(): SlyGameView? = getGameView()

    /** The game view's loading and control views back to their first state, before a new connection. */
    fun resetGameState() {
        getGameView()?.gameLoadingView?.reset()
        getGameView()?.videoControlView?.hideControls()
    }

    /** Connects the room's game view to the game [detail] names, showing its loading view meanwhile. */
    fun applyConnectDetail(detail: ConnectDetail) {
        val gameView = getGameView() ?: return
        playsHere = true
        gameHelp?.setConnectDetail(detail)
        gameHelp?.setRoomId(detail.gameId)
        watchedSerial = null
        gameView.gameLoadingView?.show(detail.gameId, detail.gameName, detail.smallImageUrl, detail.bigImageUrl)
        val success = gameView.cloudGameView?.startGame(detail.supplier, detail.connectInfo, gameHelp, false) ?: true
        if (!success && gameView.cloudGameView?.isConnected() == true) {
            gameView.gameLoadingView?.reset()
        }
    }

    /** The seats' voice-wave views, by seat position. */
    fun getMikeAnimViews(): List<View?> =
        listOf(R.id.mike_wave_0, R.id.mike_wave_1, R.id.mike_wave_2, R.id.mike_wave_3, R.id.mike_wave_4, R.id.mike_wave_5)
            .map { findViewById<View>(it) }

    /** A taken seat shows its voice-wave view (an empty seat hides it). */
    fun updateSeat(position: Int) {
        getMikeAnimViews().getOrNull(position)?.visibility = View.VISIBLE
    }

    override fun handleMikeQueue(response: ResponseItem<List<RoomMikeQueueBean>>?, mikeIndex: Int, isRefresh: Boolean) {
        requestRoomStatus(mikeIndex, isRefresh)
    }

    /** The room's own info (name, owner, mode, ...) arrived: it stands in the room bean. */
    fun updateRoomInfo(response: ResponseItem<GameRoomBean.RoomInfoBean>?) {
        val room = response?.data ?: return
        setGameRoomBean((getGameRoomBean() ?: GameRoomBean()).also { it.room = room })
    }

    /** The user's society asked for from the room: its page opens. */
    fun openRoomSociety(response: ResponseItem<MySocietyBean>?) {
        SlyActivity.openSociety(this, response?.data, null, 0)
    }

    /** The details of the gift panel's goods, as last loaded. */
    var goodsDetail: GoodsDetailBean? = null

    fun cacheGoodsDetail(response: ResponseItem<GoodsDetailBean>?) {
        response?.data?.let { goodsDetail = it }
    }

    /** The room state of the user last looked up from this room, as last loaded. */
    var userStatus: RoomUserStatusBean? = null

    fun handleUserStatus(item: ResponseItem<RoomUserStatusBean>?, userId: Long, extras: Bundle?) {
        item?.data?.let { userStatus = it }
    }

    /** The room's free gift (its treasure), as last loaded; null until loaded or after a failed take. */
    var mAGETREASURE: FreeGiftBean? = null

    /** Counts down until the free gift may be taken; it is asked for again then. */
    private var treasureTimer: CountDownTimer? = null

    fun getTreasureTimer(): CountDownTimer? = treasureTimer

    /** Asks for the room's free gift again. */
    fun refreshTreasure() {
        HttpUtil.requestFreeGift(this, getRoomDDID())
    }

    fun handleFreeGiftResponse(response: ResponseItem<FreeGiftBean>?) {
        val gift = response?.data ?: return
        mAGETREASURE = gift
        treasureTimer?.cancel()
        treasureTimer = null
        if (gift.remainTime > 0) {
            treasureTimer = object : CountDownTimer(gift.remainTime * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    if (!isDestroyed) refreshTreasure()
                }
            }.start()
        }
    }

    /** The society and games of the room's user, for the room's society banner, as last loaded. */
    var userSocietyAndGame: com.valvavia.sly.android.bean.UserSocietyAndGame? = null

    fun updateSocietyBanner(response: ResponseItem<com.valvavia.sly.android.bean.UserSocietyAndGame>?) {
        response?.data?.let { userSocietyAndGame = it }
    }

    /** A card was given from the room's gift panel. */
    fun sendCardGift(item: ResponseItem<com.valvavia.sly.android.bean.nimmessage.CardGiveBean>?, userIds: List<Long>?, goods: com.valvavia.sly.android.bean.SectionGoodBean.GoodsBean?, quantity: Int) {
        if (item?.isSuccess == true) showToast("赠送成功", R.mipmap.icon_tips_success)
    }
    /** The tag the room's ad banner records its close time under; null until the room sets one. */
    private var adCloseTag: String? = null

    fun getAdCloseTag(): String? = adCloseTag

    fun setAdCloseTag(tag: String?) {
        adCloseTag = tag
    }

    /** The running animation of the room's tip layout, and of its other sliding views; cleared when they end. */
    private var tipAnimatorSet: AnimatorSet? = null
    private var animatorSet: AnimatorSet? = null

    fun setTipAnimatorSet(set: AnimatorSet?) {
        tipAnimatorSet = set
    }

    fun setAnimatorSet(set: AnimatorSet?) {
        animatorSet = set
    }

    /** The open send-red-packet popup, if any. */
    var redPacketPopup: SendRedPacketPopup? = null

    /** The newest chat message the user has scrolled to; the count of newer ones shows in the unread hint. */
    private var relayMsg: RelayMsg? = null

    fun getRelayMsg(): RelayMsg? = relayMsg

    fun setRelayMsg(msg: RelayMsg?) {
        relayMsg = msg
    }

    /** Shows [count] unread messages in the chat's hint; none hides it. */
    fun setMsgHintCount(hintView: TextView?, count: Int) {
        hintView ?: return
        hintView.text = count.toString()
        hintView.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    // The room's chat input, gifts, seats and more-menu, as the room's listeners and popups call them.

    /** The open chat input popup, if any. */
    var roomInputPopup: com.valvavia.sly.android.dialog.room.RoomInputMessagePopup? = null

    /** The kind of room (the room info's type). */
    val roomType: Int get() = getGameRoomBean()?.room?.type ?: 0

    fun isRoomHost(): Boolean = isHost()

    fun getRoomId(): String? = getRoomDDID()

    fun getReportId(): String? = getRoomDDID()

    /** Sends [text] to the room's chat room (its ddRid); once sent it shows in the room's chat and the input closes. */
    fun sendChatMessage(text: String?) {
        val roomId = getRoomDDID()
        if (text.isNullOrBlank() || roomId.isNullOrEmpty()) return
        com.valvavia.sly.android.util.ChatMessageUtil.sendMessage(com.valvavia.sly.android.util.ChatMessageUtil.createTextMessage(roomId, text)) {
            addOwnRoomMessage(text, "")
        }
        roomInputPopup?.clearAndDismiss()
    }

    /** Sends a face to the room's chat: its name as the text, its image URL in the message's extension. */
    fun sendRoomText(faceName: String, faceUrl: String) {
        val roomId = getRoomDDID() ?: return
        val message = com.valvavia.sly.android.util.ChatMessageUtil.createTextMessage(roomId, faceName)
        message.remoteExtension = mapOf<String, Any>("faceUrl" to faceUrl)
        com.valvavia.sly.android.util.ChatMessageUtil.sendMessage(message) { addOwnRoomMessage(faceName, faceUrl) }
    }

    private fun addOwnRoomMessage(content: String, faceUrl: String) {
        val user = AppUtil.getUser()
        val body = com.valvavia.sly.android.bean.room.RoomMsgBody().also {
            it.content = content
            it.faceUrl = faceUrl
            it.userId = user?.uid ?: 0L
            it.userName = user?.nickname
            it.userAvatar = user?.avatar
        }
        relayMsgs.add(RelayMsg(body, RelayMsg.TYPE_TEXT))
        getRoomMessageAdapter().notifyItemInserted(relayMsgs.size - 1)
    }

    /** The room owner's fan team is asked for; its answer shows it (handleFanTeamInfo). */
    fun showCurrentFanTeam() {
        val ownerId = getGameRoomBean()?.room?.userId ?: hostId ?: return
        HttpUtil.fetchUserProfile(this, ownerId)
    }

    /**
     * Pays for [goods] as a gift to [userIds] (the room's owner when none are given); [type] is the
     * intimate relation asked for (below 0: none). [isPay] and [ddRid] are the callers' flag and room:
     * the purchase carries neither.
     */
    fun requestPaymentGoods(
        isPay: Boolean, goods: com.valvavia.sly.android.bean.SectionGoodBean.GoodsBean, type: Int,
        userIds: List<Long>? = null, ddRid: String? = null
    ) {
        val targets = userIds ?: listOfNotNull(getGameRoomBean()?.room?.userId)
        val payType = if (goods.giftType == 1) 15 else 7
        targets.forEach { HttpUtil.buyGoods(this, goods.code ?: "", "1", payType, it.toString(), if (type >= 0) type else -2, goods) }
    }

    /** The seat voice-wave views of the users [userIds] (null for a user on no seat). */
    fun getMikeAvatarViews(userIds: List<Long>): List<View?> {
        val views = getMikeAnimViews()
        return userIds.map { uid -> mikeListBean?.mikeList?.firstOrNull { it.userId == uid }?.let { views.getOrNull(it.position) } }
    }

    /** Every taken seat is shown again. */
    fun refreshMikeSeats() {
        mikeListBean?.mikeList?.forEach { if (it.userId != null) updateSeat(it.position) }
    }

    /** The seat's next step after its animation: the seat is shown again (the plainest form the caller implies). */
    fun scheduleStepMessage(seatIndex: Int) = updateSeat(seatIndex)

    /** A message's seat action works as a tap on that seat (the plainest form the caller implies). */
    fun handleSeatAction(seat: Long) {
        val view = getMikeAnimViews().getOrNull(seat.toInt()) ?: return
        onMikeSeatClick(view, seat.toInt())
    }

    /** A message's own action opens the chat input (the plainest form the caller implies). */
    fun handleMsgAction() = clickInputField()

    fun showRoomEditPopup() {
        com.valvavia.sly.android.dialog.room.RoomEditPopup(this, getRoomDDID()) { info -> info?.let { updateRoomInfoBean(it) } }.showRoomEditor()
    }

    private fun updateRoomInfoBean(room: GameRoomBean.RoomInfoBean) {
        setGameRoomBean((getGameRoomBean() ?: GameRoomBean()).also { it.room = room })
    }

    /** The effects popup: its switch shows (0) or blocks (1) the banners, saved to the user's message settings. */
    fun showSpecialEffectPopup() {
        val popup = com.valvavia.sly.android.dialog.room.RoomSpecialEffectPopup(this)
        popup.switchBlockListener = {
            val stored = SharedPreferenceUtil.getNewMessageNotify().takeIf { it.isNotEmpty() }
                ?.let { com.blankj.utilcode.util.GsonUtils.fromJson(it, com.valvavia.sly.android.bean.NewMessageNotifyBean::class.java) }
            HttpUtil.requestSettingUpdate(this, "blockBanner", if ((stored?.blockBanner ?: 0) == 0) 1 else 0)
        }
        popup.showPopup()
    }

    /** The room's share link is asked for; its answer opens the share board (shareRoom with the answer). */
    fun shareRoom() {
        val ddRid = getRoomDDID() ?: return
        HttpUtil.getRoomShareInfo(this, ddRid, roomType)
    }

    fun shareRoom(item: ResponseItem<JsonObject>?, loc: Int, roomType: Int) {
        updateShare(getGameId(), item, loc, null, Bundle().also { it.putInt("roomType", roomType) })
    }

    /** Reports [targetId] (of kind [type]); [mode] is the callers' variant of the popup (one popup serves both). */
    fun openReport(type: Int, targetId: String, mode: Int) {
        showReportPopup(type, targetId)
    }

    /** The room's charm ranking of the month, as the room or its rank popup last loaded it. */
    var charmRank: com.valvavia.sly.android.bean.room.RoomRankListBean? = null

    /** The charm ranking shows in the title bar (its first user); a tap there opens the room's rank popup, on its charm tab. */
    fun updateCharmRankData(response: ResponseItem<com.valvavia.sly.android.bean.room.RoomRankListBean>?) {
        val rank = response?.data ?: return
        charmRank = rank
        findViewById<TextView>(R.id.room_charm_rank)?.apply {
            text = getString(R.string.room_charm_rank) + (rank.thisRankList?.firstOrNull()?.userProfile?.displayName?.let { " 1. $it" } ?: "")
            visibility = View.VISIBLE
            setOnClickListener {
                getGameRoomBean()?.let { com.valvavia.sly.android.dialog.room.RoomLiveRankPopup(this@BaseRoomActivity, it).showRankDialog() }
            }
        }
    }

    /** The chat input: its send and fan-team views go to [MessageClickListener], a chosen face to [SendRoomTextCallback]. */
    fun showInputPopup() {
        val popup = com.valvavia.sly.android.dialog.room.RoomInputMessagePopup(
            this, getGameRoomBean()?.room?.userId, getGameView()?.cloudGameView?.isFullScreen() == true
        )
        popup.mRoomType = roomType
        popup.setOnMyClickListener(MessageClickListener(this))
        popup.mFaceClickListener = faceClickListener()
        popup.onFansCardChange = fansCardListener()
        roomInputPopup = popup
        com.lxj.xpopup.XPopup.Builder(this).autoOpenSoftInput(true).asCustom(popup).show()
    }

    /** What a face chosen in the chat input and a fan card worn there do (the PK room has its own). */
    open fun faceClickListener(): (String, String) -> Unit = SendRoomTextCallback(this)
    open fun fansCardListener(): (String?, Int) -> Unit = FansCardLevelCallback(this)

    /** The room's more-menu (settings, effects, share, report, black list, customer service); over the full-screen game, its landscape form. */
    fun showMoreOperationPopup() {
        if (getGameView()?.cloudGameView?.isFullScreen() == true) {
            return com.valvavia.sly.android.dialog.room.RoomMoreOperationLandscapePopup(this).also { it.roomType = roomType }.showPopup()
        }
        val popup = com.valvavia.sly.android.dialog.room.RoomMoreOperationPopup(this)
        popup.roomType = roomType
        com.lxj.xpopup.XPopup.Builder(this).asCustom(popup).show()
    }

    // The room answers the http callbacks hand on; where their callers show no more they are kept (plainest form).
    var fanTeamInfo: com.valvavia.sly.android.bean.FanTeamInfoBean? = null
    var userIdList: List<Long?>? = null
    var roomOnline = false
    var roomRedPackets: com.valvavia.sly.android.bean.RoomRedPackets? = null

    /** The fan team of user [targetId] (asked for at [position]) opens: the owner's own team, or the team to join. */
    fun handleFanTeamInfo(item: ResponseItem<com.valvavia.sly.android.bean.FanTeamInfoBean>?, targetId: Long, position: Int) {
        val info = item?.data ?: return
        fanTeamInfo = info
        if (isFinishing) return
        val popup = if (targetId == AppUtil.getUser()?.uid) com.valvavia.sly.android.dialog.FanTeamMyPopup(this, info, targetId)
        else com.valvavia.sly.android.dialog.FanTeamJoinPopup(this, info, targetId)
        com.lxj.xpopup.XPopup.Builder(this).asCustom(popup).show()
    }

    /** The gift [goods] went out (with the sender's [tag]): it is the room's last gift. */
    fun sendGift(goods: GoodsDetailBean, tag: String?) {
        goodsDetail = goods
    }

    /** A paid gift [goods] reached [userIds]: the tip says so, as the card gift does. */
    fun updatePaymentGoods(paymentKey: String, amount: Int, goods: GoodsDetailBean, quantity: Int, extraCount: Int, remark: String, userIds: List<Long>) {
        goodsDetail = goods
        showToast("赠送成功", R.mipmap.icon_tips_success)
    }

    /** A red packet of the room came: its receive popup opens. */
    fun showReceiveRedPacketsPopup(response: ResponseItem<com.valvavia.sly.android.bean.RedPacketsInfo>?) {
        val info = response?.data ?: return
        if (!isFinishing) com.valvavia.sly.android.adapter.ReceiveRedPacketsPopup(this, info, hostId).showPopup()
    }

    /** The free gift was taken: it is asked for again, which starts its countdown anew. */
    fun restartCountdown(item: ResponseItem<JsonObject>?) {
        if (item?.isSuccess() == true) refreshTreasure()
    }

    /** The free gift's countdown ends and the gift is asked for again. */
    fun resetCountdown(item: ResponseItem<JsonObject>?) {
        treasureTimer?.cancel()
        treasureTimer = null
        refreshTreasure()
    }

    /** A red packet of goods [goodsCode] was sent: the send popup closes and the room's red packets are asked for again. */
    fun sendRedIdRequest(response: ResponseItem<JsonObject>?, goodsCode: String?) {
        if (response?.isSuccess() != true) return
        redPacketPopup?.dismiss()
        org.greenrobot.eventbus.EventBus.getDefault().post(com.valvavia.sly.android.event.RefreshRoomRedPacketsEvent(javaClass))
    }

    /** The room's red packets (gifts and coins) are asked for; their sections open the send popup. */
    fun requestRedPacketSections() = HttpUtil.requestRoomRedPacketSections(this)

    /**
     * The red packets' goods sections arrived: the send popup opens with a page for each, and the user's balance. The
     * amount typed and the goods picked are the popup's; its send asks to confirm the page's packet, whose yes sends it.
     */
    fun applyRedPacketsSection(response: ResponseItem<List<com.valvavia.sly.android.bean.SectionGoodBean>>?) {
        val sections = response?.data ?: return
        if (isFinishing) return
        val popup = SendRedPacketPopup(this, AppUtil.getCurrentUser()?.balance, sections)
        popup.mOnSendRedPacketListener = object : SendRedPacketPopup.OnSendRedPacketListener {
            override fun onSendMoneyConfirm(amount: String) { popup.mAybRedPacketMoney = amount }
            /** The claim picker opens on the shown page's condition; the condition chosen goes back to that page, which the send reads. */
            override fun onClickClaimCondition(index: Int, roomId: String?) {
                val coins = if (popup.getCurrentItem() == 1) popup.getAybRedPacketFragment() else null
                val gifts = if (coins == null) popup.getGiftRedPacketFragment() else null
                val picker = ClaimThresholdPopup(this@BaseRoomActivity, getGameRoomBean()?.room?.userId ?: hostId ?: 0L, fanTeamInfo?.fansCard ?: "", index, coins?.packetId ?: gifts?.subtitle)
                picker.setOnClaimConditionListener(object : ClaimThresholdPopup.OnClaimConditionListener {
                    override fun onSelectedClaimCondition(conditionType: Int, claimName: String, dmContent: String?) {
                        coins?.apply { packetType = conditionType; hintText = claimName; packetId = dmContent }
                        gifts?.apply { sendType = conditionType; title = claimName; subtitle = dmContent }
                    }
                })
                picker.showPopup()
            }
            override fun onGoodsDetailClick(goodsDetailBean: GoodsDetailBean) { popup.mGoodsDetailBean = goodsDetailBean }
        }
        popup.setOnMyClickListener(object : app.listener.ClickListener {
            override fun onClick(view: View?) {
                if (view?.id != R.id.send_red_ll) return
                if (popup.getCurrentItem() == 1) AybRedPacketConfirmPopup(this@BaseRoomActivity, popup.getAybRedPacketFragment())
                    .setClickListener(AybRedPacketClickListener(this@BaseRoomActivity, getRoomDDID(), popup.getAybRedPacketFragment())).showPopup()
                else GiftRedPacketConfirmPopup(this@BaseRoomActivity).setClickListener(GiftRedPacketClickListener(this@BaseRoomActivity, getRoomDDID())).showPopup()
            }
        })
        redPacketPopup = popup.also { it.showPopup() }
    }

    override fun isRoomSuper(uid: Long?): Boolean = uid != null && userIdList?.contains(uid) == true

    /** The room's super managers' ids (RoomIdListCallback). */
    fun updateUserIdList(item: ResponseItem<List<Long?>?>?) {
        if (item?.isSuccess() == true) userIdList = item.data
    }

    fun handleOnlineInfoResponse(response: ResponseItem<com.valvavia.sly.android.bean.room.RoomOnlineInfo>, online: Boolean) {
        if (response.isSuccess()) roomOnline = online
    }

    fun showCharmRank(item: ResponseItem<com.valvavia.sly.android.bean.room.RoomRankListBean>?) = updateCharmRankData(item)

    fun handleRedPackets(response: ResponseItem<com.valvavia.sly.android.bean.RoomRedPackets>?, requestType: Int) {
        response?.data?.let { roomRedPackets = it }
    }

    /** The guide's replay was recorded: the guide shows. */
    fun onGuideReplayUpdated() = showGuidePopup()

    /** The room is entered when the page first starts (processExtraData enters it only once started). */
    private var roomEntered = false

    override fun onStart() {
        super.onStart()
        if (!roomEntered) {
            roomEntered = true
            enterRoom(false)
        }
    }
}
