/*
 * Runs a party-game room screen in which a web game page sits above seat, chat, gift and voice
 * controls, and keeps those parts in step. initData reads the room login JSON from the intent,
 * applies local theme resources, registers the JavaScript game bridge, loads the page, starts the
 * resource download and asks for room info. The first room-info response binds the top bar and
 * enters the chat room, and the chat-login callback then sets up the seat view and joins the voice
 * channel. Seat changes redraw the ready panel. A game starts only once both the enter parameters
 * and the page's ready signal have arrived, whichever comes second. Back presses open the drawer,
 * and leaving goes through confirm popups and a quit request before the activity finishes.
 */
package com.valvavia.sly.android.thirdgame.valvavia

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import eventbus.EventBusHub as EventBusUtil
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.PartyGameEnterParam
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.AgoraChannelBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.ActivitySharkGameBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.enum_.ConfirmPopupType
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.QuitRoomByAppEvent
import com.valvavia.sly.android.event.RefreshGiftPopupEvent
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.helper.AvatarCallback
import com.valvavia.sly.android.helper.GameSettleCallback
import com.valvavia.sly.android.helper.GameSettleHelper
import com.valvavia.sly.android.helper.RoomAvatarHelper
import com.valvavia.sly.android.helper.SendGiftCallback
import com.valvavia.sly.android.helper.SendGiftHelper
import com.valvavia.sly.android.http.HttpRequestHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.RoomGameRequest
import com.valvavia.sly.android.nim.bean.CustomData
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.thirdgame.BaseModuleActivity
import com.valvavia.sly.android.thirdgame.constant.ReadyViewType
import com.valvavia.sly.android.thirdgame.dialog.SharkGameConfirmPopup
import com.valvavia.sly.android.thirdgame.dialog.SharkLoadingPopup
import com.valvavia.sly.android.thirdgame.dialog.SharkPlayIntroPopup
import com.valvavia.sly.android.thirdgame.utils.CocosJsHelper
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.thirdgame.view.RoomChatMessageView
import com.valvavia.sly.android.thirdgame.view.RoomGameBottomView
import com.valvavia.sly.android.thirdgame.view.RoomInputMsgView
import com.valvavia.sly.android.thirdgame.view.RoomNormalAnimView
import com.valvavia.sly.android.thirdgame.view.RoomTopView
import com.valvavia.sly.android.thirdgame.view.ViewRoomDrawerMenu
import com.valvavia.sly.android.thirdgame.view.basemic.BaseMicModuleView
import com.valvavia.sly.android.thirdgame.view.roomowner.SudRoomOwnerReadyModuleView
import com.valvavia.sly.android.util.ActivityInitHelper
import com.valvavia.sly.android.util.AgoraManagerV2
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ChatMessageUtil
import com.valvavia.sly.android.util.ProgressCallback as KeyboardHeightCallback
import com.valvavia.sly.android.util.KeyboardHeightProvider
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.view.GameResLoadProgressView
import com.valvavia.sly.android.view.GiftAnimPlayView
import com.zhangyf.gift.RewardLayout
import contract.RoomPageContract
import app.push.getFaceUrl as parseFaceUrl
import app.push.putFaceUrl
import org.greenrobot.eventbus.EventBus
import org.json.JSONException

/**
 * Its RoomPageContract overrides handle the room-info, enter-parameter, user-id-list, share-info
 * and quit responses that drive most of the state below.
 */
class SharkGameActivity : BaseModuleActivity<ActivitySharkGameBinding>(), RoomPageContract {

    // ==================== 状态字段 ====================
    private var mySociety: MySocietyBean? = null
    /**
     * Ids returned by the user-id-list request; while this is null, isAllowedUser answers false
     * for everyone.
     */
    private var allowedUserIds: List<Long>? = null

    // ==================== Popup 引用 ====================
    private var standUpPopup: CenterPopupView? = null
    /**
     * Popup references are kept so that dismissPopups can close whichever of them is still showing
     * when the room status changes.
     */
    private var inviteSitDownPopup: CenterPopupView? = null
    private var quitPopup: CenterPopupView? = null
    /**
     * Created once in showLoadingPopup and reused, and dismissed by the page's ready signal.
     */
    private var loadingPopup: SharkLoadingPopup? = null
    private var tipPopup: CenterPopupView? = null

    /**
     * Built on first use, so its callbacks read the binding and gameRoom as they are at call time,
     * not at construction.
     */
    private val mSendGiftHelper by lazy { createSendGiftHelper() }

    private val mRoomAvatarHelper by lazy { createRoomAvatarHelper() }

    /**
     * Its settle callbacks use mRoomAvatarHelper and the seat view, so the first access to it may
     * also create the avatar helper.
     */
    private val mGameSettleHelper by lazy { createGameSettleHelper() }

    // ==================== WebView 游戏状态 ====================
    private var gameStartData: String? = null
    /**
     * Comes from the "invite_play" intent extra; when true, the first seat list load makes this
     * user take a seat automatically.
     */
    private var invitePlay: Boolean = false
    /**
     * Set only by the page's ready callback; together with gameStartData it forms the two-sided
     * handshake that decides when startGame runs.
     */
    private var webReady = false
    /**
     * Guards the one-time room binding in onRoomInfoResponse, so later room-info responses only
     * refresh gameRoom.
     */
    @Volatile
    private var roomBound = false
    /**
     * Cleared after the first updateReadyView call, so the float-ball check runs only once per
     * activity.
     */
    private var needsFloatBallCheck = true

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ActivitySharkGameBinding = ActivitySharkGameBinding.inflate(inflater, container, true)

    /**
     * Exit flow used by the drawer's minimize and exit entries. A player seated during a game gets
     * the ESCAPE confirm, and a ready player outside a game gets the QUIT confirm. Everyone else
     * leaves at once. For example, a spectator during a game (playing, not on mic) goes straight
     * to leaveRoom with no popup.
     */
    override fun initData2() {
        if (viewBinding.roomMicView.isGamePlaying()) {
            // 游戏中退出房间
            if (viewBinding.roomMicView.isSelfOnMic()) {
                showQuitPopup(ConfirmPopupType.ESCAPE)
            } else {
                leaveRoom()
            }
        } else if (viewBinding.roomMicView.isSelfReady()) {
            showQuitPopup(ConfirmPopupType.QUIT)
        } else {
            leaveRoom()
        }
    }

    override fun applyEvent() {
        // Forwards every keyboard height change so the input bar can move with the soft keyboard.
        KeyboardHeightProvider(this, object : KeyboardHeightCallback {
            override fun onProgress(height: Int) {
                viewBinding.roomInputMsgView.onKeyboardHeightChanged(height)
            }
        })

        viewBinding.root.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // The drawer reloads its data each time it opens, with an empty room id, game id 0 and
            // an empty name when room info has not arrived yet.
            override fun onDrawerOpened(drawerView: View) {
                val ddRid = gameRoom?.room?.ddRid ?: ""
                val gameId = gameRoom?.game?.id ?: 0L
                val gameName = gameRoom?.game?.name ?: ""
                viewBinding.roomDrawerMenu.loadData(ddRid, gameId, gameName)
            }
        })

        viewBinding.roomDrawerMenu.viewRoomDrawerMenuCallback = object : ViewRoomDrawerMenu.ViewRoomDrawerMenuCallback {
            override fun onSoundChanged(isOpen: Boolean) {
                // The bridge takes the inverse of the switch as a string: turning sound on sends
                // "0", turning it off sends "1".
                viewBinding.gameWebView.callHandler(
                    CocosJsHelper.GameBridge.CHANGE_AUDIO_STATE.bridgeName,
                    (if (!isOpen) 1 else 0).toString(),
                    null
                )
            }

            override fun onRuleClickCallback() {
                showPlayIntroPopup()
            }

            override fun onReportClickCallback() {
                showRoomReport()
            }

            override fun onShareClickCallback() {
                requestShareRoom()
            }

            override fun onMinimizeClickCallback() {
                initData2()
            }

            override fun exit() {
                initData2()
            }

            override fun getDrawerLayout(): DrawerLayout {
                return viewBinding.root
            }

            override fun closeMenu() {
                viewBinding.root.closeDrawer(GravityCompat.END)
            }
        }

        // The top bar asks the seat and bottom views for mic state instead of holding its own
        // copy.
        viewBinding.roomTopView.setRoomGameTopCallback(object : RoomTopView.RoomGameTopCallback {
            override fun onAvatarClick(userId: Long) {
                mRoomAvatarHelper.showUserCard(userId)
            }

            override fun onMenuClick() {
                openDrawerMenu(0)
            }

            override fun isOnMic(userId: Long): Boolean {
                return viewBinding.roomMicView.isOnMic(userId)
            }

            override fun isMicOpen(): Boolean {
                return viewBinding.roomBottomView.isMicOpen()
            }

            override fun canSitDown(): Boolean {
                return !viewBinding.roomMicView.isMicFull()
            }

            // Routed through the dispatcher so the back callback from initBackPressHandler handles
            // it, which opens the drawer rather than closing the screen.
            override fun onBackClick() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun getOnMicCount(): Int {
                return viewBinding.roomMicView.getOnMicCount()
            }
        })

        viewBinding.roomReadyView.setRoomReadyCallback(object : SudRoomOwnerReadyModuleView.RoomReadyCallback {
            override fun onSitAndReadyClick() {
                // Each ready-panel action is ignored while the seat view reports an operation in
                // progress, so a second tap cannot overlap a pending seat request.
                if (viewBinding.roomMicView.isOperating()) return
                viewBinding.roomMicView.requestSitDown(true)
            }

            override fun onReadyClick() {
                if (viewBinding.roomMicView.isOperating()) return
                // The same button toggles: a ready player is asked to confirm standing up, and
                // otherwise sitAndReady runs directly.
                if (viewBinding.roomMicView.isSelfReady()) {
                    showStandUpPopup()
                } else {
                    sitAndReady()
                }
            }

            override fun onStartGameClick() {
                if (viewBinding.roomMicView.isOperating()) return
                // Starting the game needs a room id; without login info the tap does nothing.
                roomLoginInfo?.ddRid?.let { ddRid ->
                    RoomGameRequest.startGame(this@SharkGameActivity, ddRid)
                }
            }

            override fun onInviteClick() {
                requestShareRoom(8240)
            }

            // Returns 0 when this user has no seat.
            override fun getSelfMicId(): Int {
                return viewBinding.roomMicView.getSelfMic()?.id ?: 0
            }
        })

        viewBinding.roomMicView.setRoomGameMicCallback(object : BaseMicModuleView.RoomMicCallback {
            override fun onMikeListLoaded() {
                viewBinding.roomMsgView.refreshMessages()
                // The auto-seat happens only for an invited entry, only when not already seated
                // and only outside a running game; otherwise the user keeps choosing a seat by
                // hand.
                if (invitePlay && !viewBinding.roomMicView.isSelfOnMic()
                    && !viewBinding.roomMicView.isGamePlaying()
                ) {
                    // 受邀进房时自动上麦
                    viewBinding.roomMicView.autoSitDown()
                }
            }

            override fun onPlayerOffline(nickname: String?) {
                // The notice is the player's nickname followed by a fixed text, and it is shown
                // only in the local message list through sendTextMessage.
                val tip = nickname +
                    "\u5df2\u79bb\u5f00\uff0c\u82e5\u957f\u65f6\u95f4\u672a\u8fde\u63a5\u4f1a\u6536\u5230\u60e9\u7f5a"
                sendTextMessage(tip)
            }

            override fun onMikeListChanged() {
                // The gift popup lists the seated users whose profiles are cached (buildMikeBeanList): fetch them.
                UserProfileUtil.instance.fetchProfiles(viewBinding.roomMicView.getMikeList().mapNotNull { it.userId }) { mSendGiftHelper.updateData() }
                // This first call uses whatever profiles are already cached, and the fetch
                // callback above runs the update again once missing profiles arrive.
                mSendGiftHelper.updateData()
                viewBinding.roomTopView.refreshMicList()
                viewBinding.roomTopView.refreshRoomInfo()
                // Each seat-list change re-runs the ready-panel decision, which also performs the
                // one-time float-ball check.
                updateReadyView()
            }

            override fun onAvatarClick(userId: Long) {
                mRoomAvatarHelper.showUserCard(userId)
            }

            override fun onShareClick() {
                requestShareRoom(8240)
            }

            override fun onMicStateChanged(isOpen: Boolean) {
                viewBinding.roomBottomView.setMicOpen(isOpen)
            }

            override fun isSelfInUserList(): Boolean {
                // Both seat-view questions are answered from activity state: the allowed-id list
                // and the seat view's own owner check.
                return isAllowedUser()
            }

            override fun isSelfRoomOwner(): Boolean {
                return isTempOwner(selfUserId)
            }
        })

        viewBinding.roomMsgView.setRoomMessageCallback(object : RoomChatMessageView.ChatMessageCallback {
            override fun sendNotice() {
                // The announcement is posted into the local message list only when it is not
                // empty.
                val notice = getAnnouncementText()
                if (notice.isNotEmpty()) {
                    sendTextMessage(notice)
                }
            }

            fun onGameStarted() {
                roomLoginInfo?.ddRid?.let { ddRid ->
                    requestGameEnterParam(ddRid)
                }
            }

            // After a settlement the seats are reloaded, the settle helper asks for follow status
            // using the settlement data, and an app-wide event asks other screens to refresh game
            // play info.
            override fun onGameSettle(data: String?) {
                viewBinding.roomMicView.refreshMicList()
                mGameSettleHelper.requestFollowStatus(data)
                EventBusUtil.post(EventMessage("EVENT_REFRESH_GAME_PLAY_INFO"))
            }

            override fun onStatusChanged(status: Int) {
                // For status 4 every confirm and tip popup is closed and the share-room-empty
                // request is sent.
                if (status == 4) {
                    dismissPopups()
                    requestShareRoomEmpty()
                }
            }

            override fun onGameRestart() {
                // A restart closes any settlement popup and redraws the ready panel for the new
                // round.
                mGameSettleHelper.dismissSettlePopup()
                updateReadyView()
            }

            override fun onLoginSuccess() {
                // Order matters: the seat view is initialised for the room before the voice
                // channel is joined, so mic state has seats to attach to.
                initMicView()
                joinVoiceChannel()
                viewBinding.roomTopView.refreshRoomInfo()
            }

            override fun onAvatarClick(userId: Long) {
                mRoomAvatarHelper.showUserCard(userId)
            }

            override fun isSuperUser(userId: Long?): Boolean {
                return isAllowedUser(userId)
            }

            override fun onMicStateChanged(isOpen: Boolean) {
                viewBinding.roomBottomView.setMicOpen(isOpen)
            }

            override fun getRoomOpenTime(): Long {
                // Converts the room's open-time string to epoch milliseconds with the utility's
                // default date pattern.
                return TimeUtils.string2Millis(gameRoom?.room?.openTime)
            }

            // Being kicked or having the room closed finishes the activity directly, without the
            // quit request used by leaveRoom.
            override fun onKicked() {
                finish()
            }

            override fun onMicUpdate() {
                viewBinding.roomMicView.refreshMicList()
            }

            override fun onNormalAnim(data: CustomData) {
                viewBinding.roomNormalAnimView.showEnterAnimation(data)
            }

            override fun onGiftMessage(jsonData: JsonObject, customData: CustomData) {
                // Only the JSON payload is passed on; the gift helper plays the animation from it.
                mSendGiftHelper.notifyShowGiftAnimation(jsonData)
            }

            fun onShowEnterAnim(data: CustomData) {
                viewBinding.roomEnterAnimView.showEnterAnimation(data)
            }

            override fun onRefreshMembers() {
                viewBinding.roomTopView.refreshRoomInfo()
            }

            override fun getMicIndex(userId: Long): Int {
                return viewBinding.roomMicView.getMicIndex(userId)
            }

            override fun onRoomClosed() {
                finish()
            }

            override fun onSystemMessage(content: String) {
                sendTextMessage(content)
            }

            override fun onInviteSitDown() {
                showInviteSitDownPopup()
            }
        })

        // Gift and input buttons open their panels, and the mic questions are answered from the
        // seat view per user id.
        viewBinding.roomBottomView.setRoomGameBottomCallback(object : RoomGameBottomView.RoomGameBottomCallback {
            override fun onGiftClick() {
                showGiftPopup()
            }

            override fun onInputClick() {
                viewBinding.roomInputMsgView.showInput()
            }

            override fun isOnMic(userId: Long): Boolean {
                return viewBinding.roomMicView.isOnMic(userId)
            }

            override fun isMicOpen(userId: Long): Boolean {
                return viewBinding.roomMicView.isMicOpen(userId)
            }
        })

        viewBinding.roomInputMsgView.setRoomInputMsgCallback(object : RoomInputMsgView.RoomInputMsgCallback {
            // After a face or a text is sent the input bar is hidden, so the keyboard closes on
            // each send.
            override fun onSendFace(faceName: String, faceUrl: String) {
                sendRoomMsg(faceName, faceUrl)
                viewBinding.roomInputMsgView.hideInput()
            }

            override fun onSendText(text: String) {
                sendRoomMsg(text)
                viewBinding.roomInputMsgView.hideInput()
            }
        })

        viewBinding.roomNormalAnimView.roomNormalAnimCallback = object : RoomNormalAnimView.RoomNormalAnimCallback {
            // VIP styling for entry animations is decided by the same allowed-id list used
            // elsewhere.
            override fun isVipUser(userId: Long?): Boolean {
                return isAllowedUser(userId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper runs before super.onCreate so its window setup applies before the base class
        // builds the content.
        ActivityInitHelper.setup(this)
        super.onCreate(savedInstanceState)
        // After a process restore, login info and room data come back from the keys written in
        // onSaveInstanceState.
        savedInstanceState?.let { bundle ->
            roomLoginInfo = bundle.getSerializable("roomLoginInfo") as? RoomLoginInfo
            gameRoom = bundle.getSerializable("gameRoomBean") as? GameRoomBean
        }
    }

    override fun initData() {
        val loginInfoStr = intent.getStringExtra(EXTRA_LOGIN_INFO)
        invitePlay = intent.getBooleanExtra("invite_play", false)
        // Login info arrives as a JSON string; if it has no room id, none of the room setup below
        // runs.
        roomLoginInfo = GsonUtils.fromJson(loginInfoStr, RoomLoginInfo::class.java)

        roomLoginInfo?.ddRid?.let { ddRid ->
            updateRoomTheme()
            initCocosBridge()
            initResLoadView()
            requestRoomData(ddRid)
            HttpUtil.requestUserIdList(this)
        }
    }

    override fun initView() {
        super.initView()
        val roomTopView = viewBinding.roomTopView
        val layoutParams = roomTopView.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the top bar below the status bar. postLoadWebUrl adds this same margin into
        // safe_top.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        roomTopView.layoutParams = layoutParams

        // The game page starts hidden and is shown only by startGame.
        hideGameView()
        initBackPressHandler()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.roomNormalAnimView.getRewardLayout().onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.roomNormalAnimView.getRewardLayout().onPause()
    }

    override fun onStop() {
        super.onStop()
        // Each time the screen leaves the foreground, the float ball manager is asked to show the
        // ball.
        GameFloatBallManager.instance.updateFloatBall(show = true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both objects are Serializable and read back in onCreate under the same keys.
        outState.putSerializable("roomLoginInfo", roomLoginInfo)
        outState.putSerializable("gameRoomBean", gameRoom)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the event subscription, reward animations, message view, voice channel and
        // settle helper in that order after the base teardown.
        EventBus.getDefault().unregister(this)
        viewBinding.roomNormalAnimView.getRewardLayout().onDestroy()
        viewBinding.roomMsgView.onDestroy()
        AgoraManagerV2.instance.leaveChannel()
        mGameSettleHelper.release()
    }

    override fun getRoomId(): String? = roomLoginInfo?.ddRid

    /**
     * Stores the latest room data on every response. The room binding below happens once: it binds
     * the top bar, enters the chat room with the login credentials and joins the world channel for
     * the game id. roomBound stays false if login info has no room id, so a later response can
     * still bind.
     */
    override fun onRoomInfoResponse(item: ResponseItem<GameRoomBean>?) {
        gameRoom = item?.data
        GameFloatBallManager.instance.updateFloatBall(show = true)

        if (!roomBound) {
            roomLoginInfo?.ddRid?.let { ddRid ->
                viewBinding.roomTopView.bindRoom(ddRid, gameRoom)
                viewBinding.roomMsgView.enterRoom(ddRid, roomLoginInfo?.imUsername, roomLoginInfo?.impassword)

                gameRoom?.game?.let {
                    onRoomAction(it.id)
                }
                roomBound = true
            }
        }
    }

    /**
     * Serialises the enter parameters to JSON for the bridge. If the page already reported ready,
     * the game starts now. Otherwise a loading popup covers the wait until onGameReady dismisses
     * it and starts the game.
     */
    override fun onGameEnterParamResponse(item: ResponseItem<PartyGameEnterParam>?) {
        item?.data?.let { data ->
            gameStartData = GsonUtils.toJson(data)
            if (webReady) {
                startGame()
            } else {
                showLoadingPopup()
            }
        }
    }

    override fun onGameEnterParamError(e: Throwable?) {
        // Only server-side API errors show a tip popup with their message; other failures are
        // ignored here.
        if (e is ApiException) {
            showTipPopup(e.message)
        }
    }

    fun onMySocietyResponse(item: ResponseItem<MySocietyBean>?) {
        mySociety = item?.data
    }

    override fun onUserIdListResponse(item: ResponseItem<List<Long>>?) {
        // A failed response leaves the previous list in place.
        if (item?.isSuccess == true) {
            allowedUserIds = item.data
        }
    }

    override fun onShareInfoResponse(item: ResponseItem<JsonObject>?, loc: Int, roomType: Int) {
        // Sharing needs the game id; the room type and room data go along in the bundle.
        gameRoom?.game?.let { game ->
            val bundle = Bundle().apply {
                putInt("roomType", roomType)
                putSerializable("gameRoomBean", gameRoom)
            }
            updateShare(game.id, item, loc, mySociety, bundle)
        }
    }

    override fun onQuitRoomSuccess() {
        finish()
    }

    // ==================== WebView/游戏逻辑 ====================

    private fun initCocosBridge() {
        CocosJsHelper.registerGameBridge(viewBinding.gameWebView, object : CocosJsHelper.GameBridgeCallback {
            // The page-side half of the start handshake: it dismisses the loading popup, marks the
            // page ready and starts at once if the enter parameters are already stored.
            override fun onGameReady() {
                loadingPopup?.dismiss()
                webReady = true
                if (!gameStartData.isNullOrEmpty()) {
                    startGame()
                }
            }

            override fun onGameOver() {
                // When the game page ends, it is hidden again and the seat and ready views return
                // to their room state.
                hideGameView()
            }

            override fun onAvatarClick(userId: Long) {
                mRoomAvatarHelper.showUserCard(userId)
            }
        })
        // The page is loaded only after the bridge is registered, so its first calls find the
        // handlers.
        postLoadWebUrl()
    }

    /**
     * 等布局完成后，按顶部栏和底部区域的高度计算安全区，再加载游戏页面。
     */
    private fun postLoadWebUrl() {
        // Posting to the root waits until layout has measured the bars, since heights read earlier
        // would be zero. For example, a top bar of 120 px with a 60 px status margin gives
        // safe_top=180. A 150 px bottom bar with no margin, plus a 300 px message area with a 20
        // px top margin, gives safe_bottom=470.
        viewBinding.root.post {
            val roomTopView = viewBinding.roomTopView
            val safeTop = roomTopView.height +
                ((roomTopView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            val roomBottomView = viewBinding.roomBottomView
            val roomMsgView = viewBinding.roomMsgView
            val safeBottom = roomBottomView.height +
                ((roomBottomView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                roomMsgView.height +
                ((roomMsgView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            // The base URL is read from SharedPreferences under "care_shark_web_url", and the safe
            // area and platform are appended as query parameters.
            val url = SPStaticUtils.getString("care_shark_web_url", null) +
                "?safe_top=" + safeTop + "&safe_bottom=" + safeBottom + "&platform=android"
            viewBinding.gameWebView.loadUrl(url)
        }
    }

    private fun startGame() {
        // Passes the stored enter-parameter JSON to the page's start handler, then shows the page.
        viewBinding.gameWebView.callHandler(CocosJsHelper.GameBridge.GAME_START.bridgeName, gameStartData, null)
        showGameView()
    }

    private fun showGameView() {
        viewBinding.roomMicView.onGameShown()
        viewBinding.roomReadyView.onGameShown()
        viewBinding.gameWebView.setVisibility(View.VISIBLE)
    }

    private fun hideGameView() {
        viewBinding.roomMicView.onGameHidden()
        viewBinding.roomReadyView.onGameHidden()
        // INVISIBLE rather than GONE keeps the page's size in the layout while it is hidden.
        viewBinding.gameWebView.setVisibility(View.INVISIBLE)
    }

    // ==================== 房间背景/游戏 ====================

    private fun updateRoomTheme() {
        val gameId = roomLoginInfo?.gameId ?: 0L
        // Without a downloaded resource folder for the game, the theme is left as is;
        // initResLoadView calls this again after resources load.
        if (GameResourceUtil.getGameResDir(gameId.toString()) == null) return
        viewBinding.roomReadyView.loadGameTheme(gameId)
        // If the background file is missing, the image view is given a null URI.
        viewBinding.ivRoomBg.setImageURI(
            GameResourceUtil.getResourceFile(gameId.toString(), "bg_game_room_bg")?.let {
                Uri.fromFile(it)
            }
        )
    }

    private fun initResLoadView() {
        viewBinding.resLoadProgressView.resLoadCallback = object : GameResLoadProgressView.ResLoadCallback {
            // Once resources are ready, the progress view is hidden, the enter parameters are
            // requested and the theme is applied again now that the files exist.
            override fun onResult(result: String) {
                viewBinding.resLoadProgressView.setVisibility(View.GONE)
                roomLoginInfo?.ddRid?.let { ddRid ->
                    requestGameEnterParam(ddRid)
                    updateRoomTheme()
                }
            }

            // If the loader gives up, the whole room screen closes.
            override fun onFinish() { finish() }
        }
        // Uses game id 0 when login info carries none.
        viewBinding.resLoadProgressView.requestGameDetail(roomLoginInfo?.gameId ?: 0L)
    }

    private fun initMicView() {
        // Seat setup needs the room id and uses game id 0 until room info has arrived.
        roomLoginInfo?.ddRid?.let { ddRid ->
            viewBinding.roomMicView.initRoom(ddRid, gameRoom?.game?.id ?: 0L)
        }
    }

    private fun joinVoiceChannel() {
        // The voice channel is keyed by the room id and joined with the token from the login info.
        val bean = AgoraChannelBean()
        bean.id = roomLoginInfo?.ddRid
        bean.swToken = roomLoginInfo?.swToken
        AgoraManagerV2.instance.joinChannel(applicationContext, bean, null)
    }

    // ==================== 权限/控制 ====================

    private fun isAllowedUser(uid: Long? = selfUserId): Boolean = allowedUserIds?.contains(uid) == true

    override fun isTempOwner(userId: Long?): Boolean {
        // Room ownership here comes from the seat view.
        return viewBinding.roomMicView.isRoomOwner(userId)
    }

    private fun initBackPressHandler() {
        // The callback is always enabled, so back never finishes the activity directly; it opens
        // the drawer on tab 1, where exit and minimize are offered.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                openDrawerMenu(1)
            }
        })
    }

    /**
     * Picks the ready-panel state. For a seated user outside a game: START_GAME when the seat view
     * allows starting, else CANCEL_READY if ready, else READY. During a game a seated user's panel
     * is left unchanged. An unseated user gets SIT_AND_READY_UNABLE when the seat view reports
     * full or has no empty seat (index -1), and SIT_AND_READY otherwise.
     */
    private fun updateReadyView() {
        val isSitting = viewBinding.roomMicView.isMicFull()
        val canControl = viewBinding.roomMicView.isSelfOnMic()

        if (canControl) {
            // The mic button is offered only to seated users.
            viewBinding.roomBottomView.setMicVisible(true)

            if (!viewBinding.roomMicView.isGamePlaying()) {
                if (viewBinding.roomMicView.canStartGame()) {
                    viewBinding.roomReadyView.setReadyViewType(ReadyViewType.START_GAME)
                } else {
                    if (viewBinding.roomMicView.isSelfReady()) {
                        viewBinding.roomReadyView.setReadyViewType(ReadyViewType.CANCEL_READY)
                    } else {
                        viewBinding.roomReadyView.setReadyViewType(ReadyViewType.READY)
                    }
                }
            }
        } else {
            viewBinding.roomBottomView.setMicVisible(false)
            if (isSitting) {
                viewBinding.roomReadyView.setReadyViewType(ReadyViewType.SIT_AND_READY_UNABLE)
            } else {
                if (viewBinding.roomMicView.getEmptyMicIndex() == -1) {
                    viewBinding.roomReadyView.setReadyViewType(ReadyViewType.SIT_AND_READY_UNABLE)
                } else {
                    viewBinding.roomReadyView.setReadyViewType(ReadyViewType.SIT_AND_READY)
                }
            }
        }

        // 仅在首次加载时检查浮窗
        if (needsFloatBallCheck) {
            val last = GameFloatBallManager.instance.getGameFloatBean()?.onlineRoom
            // If the saved float-ball room was still connecting or in a game, the share-room-empty
            // request is sent once.
            if ((last?.isConnecting() == true) || (last?.isGamePlaying() == true)) {
                requestShareRoomEmpty()
            }
            needsFloatBallCheck = false
        }
    }

    private fun requestShareRoomEmpty() {
        HttpUtil.shareRoomEmpty(this)
    }

    private fun sitAndReady() {
        // Standing up is refused with a toast while a game is playing; otherwise the panel
        // switches to SIT_AND_READY and the seat view is asked to stand up.
        if (viewBinding.roomMicView.isGamePlaying()) {
            ToastUtil.show("游戏已开始，无法站起")
            return
        }
        viewBinding.roomReadyView.setReadyViewType(ReadyViewType.SIT_AND_READY)
        viewBinding.roomMicView.standUp()
    }

    // ==================== 弹窗 ====================

    private fun showCustomPopup(popupView: BasePopupView) {
        // View mode attaches the popup to this activity's view tree, and destroy-on-dismiss frees
        // each popup when it closes.
        XPopup.Builder(this)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .asCustom(popupView)
            .show()
    }

    private fun showStandUpPopup() {
        // Every confirm popup needs the game id, so none is shown before room info has loaded.
        gameRoom?.game?.let { game ->
            showCustomPopup(
                createCustomPopup(game.id.toString(), ConfirmPopupType.STAND_UP, null)
                    .also { standUpPopup = it })
        }
    }

    private fun showInviteSitDownPopup() {
        gameRoom?.game?.let { game ->
            showCustomPopup(
                createCustomPopup(game.id.toString(), ConfirmPopupType.INVITE_SIT_DOWN, null)
                    .also { inviteSitDownPopup = it })
        }
    }

    private fun showQuitPopup(type: ConfirmPopupType) {
        gameRoom?.game?.let { game ->
            showCustomPopup(
                createCustomPopup(game.id.toString(), type, null)
                    .also { quitPopup = it })
        }
    }

    private fun dismissPopups() {
        quitPopup?.dismiss()
        standUpPopup?.dismiss()
        inviteSitDownPopup?.dismiss()
        tipPopup?.dismiss()
    }

    /**
     * Connects the confirm and cancel actions for each type: QUIT and ESCAPE leave the room,
     * STAND_UP runs sitAndReady, INVITE_SIT_DOWN sends acceptInviteSitDown through
     * requestRoomDetail. TIP and any other type do nothing on confirm. Cancel acts only for
     * INVITE_SIT_DOWN, which sends refuseInviteSitDown through requestRoomInfo.
     */
    private fun createCustomPopup(
        gameId: String,
        type: ConfirmPopupType,
        message: String?,
    ): CenterPopupView {
        val popup = SharkGameConfirmPopup(this, gameId, type, message)
        popup.onConfirmClick = {
            when (type) {
                ConfirmPopupType.QUIT, ConfirmPopupType.ESCAPE -> {
                    leaveRoom()
                }

                ConfirmPopupType.STAND_UP -> {
                    sitAndReady()
                }

                ConfirmPopupType.INVITE_SIT_DOWN -> {
                    requestRoomDetail()
                }

                else -> {}
            }
        }
        popup.onCancelClick = {
            if (type == ConfirmPopupType.INVITE_SIT_DOWN) {
                requestRoomInfo()
            }
        }
        return popup
    }

    private fun showPlayIntroPopup() {
        gameRoom?.game?.let {
            showCustomPopup(SharkPlayIntroPopup(this, it.id))
        }
    }

    private fun showLoadingPopup() {
        gameRoom?.game?.let {
            // The loading popup is created once and the same instance is shown on later waits.
            if (loadingPopup == null) {
                loadingPopup = SharkLoadingPopup(this, it.id)
            }
            loadingPopup?.let { popup -> showCustomPopup(popup) }
        }
    }

    private fun showTipPopup(tip: String?) {
        gameRoom?.game?.let { game ->
            showCustomPopup(
                createCustomPopup(game.id.toString(), ConfirmPopupType.TIP, tip)
                    .also { tipPopup = it })
        }
    }

    // ==================== 麦位/座位 ====================

    override fun requestShareRoom(shareType: Int) {
        // The room id is parsed with toLong, so it must be numeric; the current room data goes
        // along in the bundle.
        roomLoginInfo?.ddRid?.let {
            val bundle = Bundle().apply { putSerializable("gameRoomBean", gameRoom) }
            HttpUtil.openInvitePage(this, it.toLong(), 4, shareType, bundle)
        }
    }

    /**
     * 构建 MikeListBean.MikeBean 列表，供礼物弹窗使用。
     * - 从麦位列表取出已坐下（userId > 0）的成员
     * - 通过 UserProfileUtil 的缓存解析头像/昵称，缓存中没有的成员跳过
     * - 返回 null 表示麦位列表不可用
     * - 返回 emptyList 表示麦位空无一人
     */
    fun buildMikeBeanList(): List<MikeListBean.MikeBean>? {
        val mikeListSnapshot = viewBinding.roomMicView.getMikeList()
            ?: return null
        // A null user id counts as 0 and is filtered out like an empty seat. For example, seats
        // holding user 12 (cached), nobody (0) and user 34 (not cached) yield one bean for user
        // 12.
        return mikeListSnapshot.filter { (it.userId ?: 0L) > 0 }.mapNotNull { mikeInfo ->
            val userProfile2 = UserProfileUtil.instance
                .getFromCache(mikeInfo.userId ?: 0L, ProfileVersion.ALL)
                ?: return@mapNotNull null
            // The bean takes its seat id and position from the seat entry and its avatar, frame
            // and names from the cached profile; nickname and displayName both get the display
            // name.
            MikeListBean.MikeBean().apply {
                id = mikeInfo.mikeId
                userId = mikeInfo.userId
                avatar = userProfile2.getAvatar()
                position = mikeInfo.position
                userProfile = UserProfile().apply {
                    id = userProfile2.getUserid()
                    avatar = userProfile2.getAvatar()
                    nickname = userProfile2.getDisplayName()
                    avatarFrame = userProfile2.getAvatarFrame()
                    displayName = userProfile2.getDisplayName()
                }
            }
        }
    }

    // ==================== 辅助类创建 ====================

    private fun createRoomAvatarHelper(): RoomAvatarHelper {
        return RoomAvatarHelper(this).apply {
            setRoomAvatarCallback(object : AvatarCallback {
                override fun isInUserList(userId: Long?): Boolean = isAllowedUser(userId)
                override fun isOnMic(userId: Long): Boolean = viewBinding.roomMicView.isOnMic(userId)
                override fun getRoomBean(): GameRoomBean? = gameRoom
                override fun isRoomTempOwner(userId: Long?): Boolean = isTempOwner(userId)
                override fun getMikeBean(userId: Long): MikeListBean.MikeBean? {
                    // Looks the user up in the cached seat list, so a seated user without a cached
                    // profile yields null.
                    return buildMikeBeanList()?.find { it.userId == userId }
                }
            })
        }
    }

    private fun createSendGiftHelper(): SendGiftHelper {
        return SendGiftHelper(this).apply {
            setSendGiftHelperCallback(object : SendGiftCallback {
                override fun getMikeList(): List<MikeListBean.MikeBean>? {
                    return buildMikeBeanList()
                }

                override fun getRoomBean(): GameRoomBean? {
                    return gameRoom
                }

                override fun getGiftAnimView(): GiftAnimPlayView {
                    return viewBinding.pGifImageView
                }

                override fun getRewardLayout(): RewardLayout {
                    return viewBinding.roomNormalAnimView.getRewardLayout()
                }

                override fun addMessage(imMessageBean: IMessageBean) {
                    viewBinding.roomMsgView.appendMessage(imMessageBean)
                }

                // Returns one view per requested id in the given order; a null list gives an empty
                // result.
                override fun getMicViews(userIds: List<Long>?): List<View> {
                    val views = mutableListOf<View>()
                    userIds?.forEach { userId ->
                        views.add(viewBinding.roomMicView.getMicView(userId))
                    }
                    return views
                }
            })
        }
    }

    private fun createGameSettleHelper(): GameSettleHelper {
        return GameSettleHelper(this).apply {
            settleController = object : GameSettleCallback {
                override fun onAvatarClick(userId: Long) {
                    mRoomAvatarHelper.showUserCard(userId)
                }

                // Closing the settlement hides the game page only if no new round has already
                // started.
                override fun onSettleClosed() {
                    if (!viewBinding.roomMicView.isGamePlaying()) {
                        hideGameView()
                    }
                }

                override fun onSettleShown() {
                    // When the seat view does not allow a start, the ready panel is reset as the
                    // settlement appears.
                    if (!viewBinding.roomMicView.canStartGame()) {
                        viewBinding.roomReadyView.resetReadyState()
                    }
                }

                override fun getGameId(): String? = gameRoom?.game?.id?.toString()
                override fun getSerialNo(): String? = gameRoom?.room?.serialNo
                override fun getRoomSerial(): String? = gameRoom?.room?.roomSerial
                // Falls back to an empty code when room info is missing.
                override fun getGameCode(): String = gameRoom?.game?.gameCode ?: ""
                override fun refreshMic() {
                    viewBinding.roomMicView.refreshMicList()
                }
            }
        }
    }

    private fun openDrawerMenu(tabIndex: Int = 0) {
        // An already open drawer is left alone, so the tab report is sent once per opening.
        if (viewBinding.root.isDrawerOpen(GravityCompat.END)) return

        // The drawer background is refreshed from the current window before it slides in.
        viewBinding.roomDrawerMenu.updateBackground(window.decorView, window)
        viewBinding.root.openDrawer(GravityCompat.END)

        val gameId = gameRoom?.game?.id ?: 0L
        viewBinding.roomDrawerMenu.reportRetainPageOpen(tabIndex, gameId)
    }

    /**
     * Adds a message that this user has just sent. The seat index and face URL are read now,
     * before the asynchronous profile lookup, and the message type is 1 when the remote extension
     * holds a face URL and 0 otherwise.
     */
    private fun appendMessage(message: IMMessage) {
        val currentUid = AppUtil.getUser()?.uid ?: 0L
        val micIndex = viewBinding.roomMicView.getSelfMicIndex()
        val faceUrl = parseFaceUrl(message.remoteExtension)

        UserProfileUtil.instance.getUserProfile(currentUid) { userProfile2 ->
            val content = message.content
            val imMessageBean = IMessageBean(
                content,
                userProfile2,
                if (faceUrl.isNotEmpty()) 1 else 0,
                message,
                Bundle().apply {
                    putInt("micIndex", micIndex)
                    putString("faceUrl", faceUrl)
                }
            )
            viewBinding.roomMsgView.appendMessage(imMessageBean)
        }
    }

    // ==================== 房间数据请求 ====================

    private fun requestRoomData(ddRid: String) {
        HttpUtil.getRoomInfo(this, ddRid)
    }

    private fun requestGameEnterParam(ddRid: String) {
        HttpUtil.requestGameEnterParam(this, ddRid)
    }

    private fun requestRoomDetail() {
        // Accepting a sit-down invitation passes the room serial, which is null before room info
        // has loaded.
        HttpUtil.acceptInviteSitDown(this, gameRoom?.room?.roomSerial)
    }

    private fun requestRoomInfo() {
        HttpUtil.refuseInviteSitDown(this, gameRoom?.room?.roomSerial)
    }

    private fun leaveRoom() {
        val ddRid = roomLoginInfo?.ddRid
        // Without a room id there is nothing to quit on the server, so the activity closes at
        // once. Otherwise it closes in onQuitRoomSuccess.
        if (ddRid.isNullOrEmpty()) {
            finish()
            return
        }
        HttpUtil.quitRoom(this, ddRid)
    }

    private fun onRoomAction(gameId: Long, type: Int = 0) {
        HttpRequestHelper.joinWorldChannel(this, gameId, type)
    }

    private fun sendTextMessage(content: String) {
        // Type 2 with no profile marks a local notice; it is added to the list only and not sent
        // to the chat service.
        val message = IMessageBean(content, null, 2)
        viewBinding.roomMsgView.appendMessage(message)
    }

    /**
     * For a face, text is its name and extra its URL, stored in the message's remote extension.
     * Once the send completes, the sent message is appended locally through appendMessage.
     */
    private fun sendRoomMsg(text: String, extra: String = "") {
        roomLoginInfo?.ddRid?.let { ddRid ->
            val message = ChatMessageUtil.createTextMessage(ddRid, text)
            message.putFaceUrl(extra)
            ChatMessageUtil.sendMessage(message) { imMessage ->
                appendMessage(imMessage)
            }
        }
    }

    fun showGiftPopup(startLoc: Int = 0, toUid: Long? = null) {
        // Gifts need room data, so the call does nothing until room info arrives.
        gameRoom ?: return

        // The start location is set before showing, and toUid, when given, is passed on as the
        // recipient.
        mSendGiftHelper.setMLoc(startLoc)
        mSendGiftHelper.showGiftPopup(toUid)
    }

    // ==================== 通用消息处理 ====================

    @Throws(JSONException::class)
    override fun onMessageEvent(messageEvent: MessageEvent) {
        // The base handler runs first, then this class handles the two events it knows.
        super.onMessageEvent(messageEvent)
        when (messageEvent) {
            is RefreshGiftPopupEvent -> {
                mSendGiftHelper.updateData()
            }

            is QuitRoomByAppEvent -> {
                // The app-wide quit event closes this screen only when it names this activity
                // class.
                if (messageEvent.activityClass == SharkGameActivity::class.java) {
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Copies only the login JSON and the invite flag from the given bundle into the launch
         * intent.
         */
        fun startActivity(context: Context, extras: Bundle? = null) {
            context.startActivity(Intent(context, SharkGameActivity::class.java).apply {
                putExtra(EXTRA_LOGIN_INFO, extras?.getString(EXTRA_LOGIN_INFO))
                putExtra("invite_play", extras?.getBoolean("invite_play"))
            })
        }

        /**
         * Extra key under which the room login JSON is passed to and read by this activity.
         */
        const val EXTRA_LOGIN_INFO = "login_info"
    }
}
