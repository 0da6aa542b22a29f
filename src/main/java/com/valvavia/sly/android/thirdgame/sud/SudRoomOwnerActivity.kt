/*
 * Runs a voice game room around a Sud mini-game, with mic seats, chat, gifts and a ready/start
 * panel around the game view. initData reads the login info from the intent, then starts the
 * resource download, the room-info request and the super-user request. On the first usable
 * room-info response, onRoomLoaded loads the game, binds the top bar and logs the chat view in;
 * the chat login callback then loads mic info and joins the Agora channel. Child views talk to
 * each other only through callbacks wired in applyEvent, which route into the mic module, ready
 * module, helpers and roomState, whose playing flag and LiveData decide which views show.
 * Subclasses supply the game view, both module views and the confirm popups.
 */
package com.valvavia.sly.android.thirdgame.sud

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.CenterPopupView
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.UserProfile
import com.valvavia.sly.android.bean.room.AgoraChannelBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.ActivitySudRoomOwnerBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.enum_.ConfirmPopupType
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.QuitRoomByAppEvent
import com.valvavia.sly.android.event.RefreshGiftPopupEvent
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.helper.GameSettleHelper
import com.valvavia.sly.android.helper.SendGiftHelper
import com.valvavia.sly.android.helper.AvatarCallback
import com.valvavia.sly.android.helper.SendGiftCallback
import com.valvavia.sly.android.helper.GameSettleCallback
import com.valvavia.sly.android.helper.RoomAvatarHelper
import com.valvavia.sly.android.http.HttpRequestHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.RoomGameRequest
import com.valvavia.sly.android.nim.bean.CustomData
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.thirdgame.BaseModuleActivity
import com.valvavia.sly.android.thirdgame.constant.ReadyViewType
import com.valvavia.sly.android.thirdgame.valvavia.GameExplainActivity
import com.valvavia.sly.android.thirdgame.utils.SudGameConfigHelper
import com.valvavia.sly.android.thirdgame.utils.GameResourceUtil
import com.valvavia.sly.android.thirdgame.view.RoomChatMessageView
import com.valvavia.sly.android.thirdgame.view.RoomGameBottomView
import com.valvavia.sly.android.thirdgame.view.RoomInputMsgView
import com.valvavia.sly.android.thirdgame.view.RoomNormalAnimView
import com.valvavia.sly.android.thirdgame.view.RoomTopView
import com.valvavia.sly.android.thirdgame.view.ViewRoomDrawerMenu
import com.valvavia.sly.android.thirdgame.view.basemic.BaseMicModuleView
import com.valvavia.sly.android.thirdgame.view.roomowner.SudRoomOwnerMicModuleView
import com.valvavia.sly.android.thirdgame.view.roomowner.SudRoomOwnerReadyModuleView
import com.valvavia.sly.android.util.AgoraManagerV2
import com.valvavia.sly.android.util.AnimUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.KeyboardHeightProvider
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ChatMessageUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.util.KeyboardHeightCallback
import com.valvavia.sly.android.view.GameResLoadProgressView
import com.valvavia.sly.android.view.GiftAnimPlayView
import com.zhangyf.gift.RewardLayout

import contract.RoomPageContract

import org.greenrobot.eventbus.EventBus

import eventpost.EventBusUtil

import nimext.putFaceUrl
import nimext.readFaceUrl

import org.json.JSONException

import com.lxj.xpopup.XPopup

import tech.sud.mgp.SudMGPWrapper.model.GameViewInfoModel
import tech.sud.mgp.core.SudMGP

/**
 * Abstract: subclasses provide the four factory methods at the bottom, and applyGameTheme checks
 * the concrete subclass type to pick a loading background colour.
 */
abstract class SudRoomOwnerActivity : BaseModuleActivity<ActivitySudRoomOwnerBinding>(), RoomPageContract {

    companion object {
        /**
         * Intent extra holding the RoomLoginInfo as JSON; initData parses it, and without a ddRid
         * nothing else is loaded.
         */
        const val LOGIN_INFO_KEY = "login_info"
    }

    /**
     * Holds game state: the playing flag, loaded flag, sound and game view. Exit, ready-panel, sit
     * and observer logic all branch on its isPlaying().
     */
    private val roomState = SudGameViewModel()

    /**
     * Read from the intent; when true, onMicLoaded seats the user on their own if they are not on
     * a mic and no game is playing.
     */
    private var invitePlay: Boolean = false

    /**
     * Last popup of each kind, kept so dismissPopups can close them when the game state changes;
     * quitPopup holds both QUIT and ESCAPE popups.
     */
    private var invitePopup: CenterPopupView? = null
    private var standUpPopup: CenterPopupView? = null
    private var quitPopup: CenterPopupView? = null
    private var tipPopup: CenterPopupView? = null

    /**
     * Null until onSocietyLoaded runs; shareRoom passes it on as it stands.
     */
    private var mySociety: MySocietyBean? = null
    /**
     * Set only by a successful onUserIdsLoaded; while null, isRoomSuper answers false for every
     * user.
     */
    private var adminUserIds: List<Long>? = null
    /**
     * Makes the one-time setup in onRoomLoaded (game load, top bar bind, chat login) run once,
     * even when room info is delivered again.
     */
    @Volatile
    private var roomInitialized = false

    /**
     * Lazy, so the factory methods, including the subclass-supplied module views, run on first use
     * and not during construction; the first touch of micModuleView/readyModuleView adds them to
     * their containers or wires their callbacks.
     */
    private val giftHelper by lazy { createSendGiftHelper() }
    private val avatarHelper by lazy { createAvatarHelper() }
    private val settleHelper by lazy { createSettleHelper() }
    private val micModuleView by lazy { createMicModuleView() }
    private val readyModuleView by lazy { createReadyModuleView() }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivitySudRoomOwnerBinding {
        // attachToParent is true, so the inflated root is already added to the container.
        return ActivitySudRoomOwnerBinding.inflate(inflater, container, true)
    }

    /**
     * Each later step needs both the parsed login info and its ddRid; if either is missing, no
     * background, download, room info or admin request starts.
     */
    override fun initData() {
        val loginInfoGson = intent.getStringExtra(LOGIN_INFO_KEY)
        invitePlay = intent.getBooleanExtra("invite_play", false)
        roomLoginInfo = GsonUtils.fromJson(loginInfoGson, RoomLoginInfo::class.java)
        roomLoginInfo?.let { loginInfo ->
            val roomDdRid = loginInfo.ddRid ?: return
            // Called here and again after the resource download succeeds; it returns early while
            // the game's resource directory does not exist yet, so the second call is the one that
            // fills images on a fresh install.
            loadGameBackground()
            initResLoadProgress()
            loadRoomInfo(roomDdRid)
            // The response arrives in onUserIdsLoaded, which fills adminUserIds.
            HttpUtil.requestSuperUserIds(this)
        }
    }

    override fun applyEvent() {
        // Forwards keyboard height changes so the input view can lift itself above the keyboard.
        KeyboardHeightProvider(this, object : KeyboardHeightCallback {
            override fun onHeightChanged(height: Int) {
                viewBinding.roomInputView.onKeyboardHeightChanged(height)
            }
        })
        viewBinding.root.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // Refreshes the menu with current room info each time it opens; before the room loads
            // it gets an empty ddRid, game id 0 and an empty name.
            override fun onDrawerOpened(drawerView: View) {
                val ddRid = gameRoom?.room?.ddRid ?: ""
                val gameId = gameRoom?.game?.id ?: 0L
                val gameName = gameRoom?.game?.name ?: ""
                viewBinding.roomMenuView.setRoomInfo(ddRid, gameId, gameName)
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Raises the drawer above the game container while sliding, so it draws on top of
                // the game view.
                viewBinding.root.bringChildToFront(drawerView)
            }
        })
        viewBinding.roomMenuView.setViewRoomDrawerMenuCallback(object : ViewRoomDrawerMenu.MenuCallback {
            // Menu exit goes through initData2, which may ask for confirmation instead of leaving
            // at once.
            override fun exit() {
                initData2()
            }

            override fun onGameTutorial() {
                openGameTutorial()
            }

            override fun onReport() {
                showRoomReport()
            }

            override fun onRoomSetting() {
                showRoomSetting()
            }

            override fun onBack() {
                // The dispatcher runs the callback from setupBackPressCallback, which calls
                // openDrawer(1) and does not finish the activity.
                onBackPressedDispatcher.onBackPressed()
            }

            override fun getDrawerLayout(): DrawerLayout {
                return viewBinding.root
            }

            override fun onGameSoundChanged(open: Boolean) {
                roomState.setGameSound(open)
            }

            override fun closeDrawer() {
                viewBinding.root.closeDrawer(Gravity.END)
            }
        })
        viewBinding.roomTopView.setRoomGameTopCallback(object : RoomTopView.TopCallback {
            override fun onAvatarClick(userId: Long) {
                avatarHelper.showUserCard(userId)
            }

            override fun onMenuClick() {
                // The top-bar menu opens tab 0, while the back gesture opens tab 1.
                openDrawer(0)
            }

            override fun isOnMic(userId: Long): Boolean {
                return micModuleView.isOnMic(userId)
            }

            override fun isMicOpen(): Boolean {
                return viewBinding.roomBottomView.isMicOpen()
            }

            override fun hasEmptySeat(): Boolean {
                return micModuleView.isMicFull().not()
            }

            override fun onBack() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun getMicCount(): Int {
                return micModuleView.getMicCount()
            }
        })
        // Each ready-panel action returns early while the mic module reports a pending request, so
        // a second seat action is not sent while one is in flight.
        readyModuleView.setRoomReadyCallback(object : SudRoomOwnerReadyModuleView.ReadyCallback {
            override fun onReady() {
                if (micModuleView.isRequesting()) {
                    return
                }
                micModuleView.setReady(true)
            }

            override fun onInvite() {
                requestShareRoom(8240)
            }

            override fun getSelfMicId(): Int {
                // 0 when the user holds no mic seat.
                return micModuleView.getSelfMic()?.id ?: 0
            }

            override fun onStandUp() {
                if (micModuleView.isRequesting()) {
                    return
                }
                // A ready user must confirm through the stand-up popup; a seated user who is not
                // ready goes straight to sitAndReady.
                if (micModuleView.isSelfReady()) {
                    showStandUpPopup()
                } else {
                    sitAndReady()
                }
            }

            override fun onStartGame() {
                if (micModuleView.isRequesting()) {
                    return
                }
                // The loading overlay shows only if the game is not loaded yet; the gameLoaded
                // observer hides it again.
                if (roomState.isGameLoaded().not()) {
                    viewBinding.gameLoadingView.visibility = View.VISIBLE
                }
                // Returns without a request if ddRid is null, though the overlay may already be
                // showing.
                RoomGameRequest.startVoiceGame(this@SudRoomOwnerActivity, roomLoginInfo?.ddRid ?: return)
            }
        })
        micModuleView.setRoomGameMicCallback(object : BaseMicModuleView.RoomMicCallback {
            override fun onAvatarClick(userId: Long) {
                avatarHelper.showUserCard(userId)
            }

            override fun onInvite() {
                requestShareRoom(8240)
            }

            override fun onMicStateChanged(open: Boolean) {
                viewBinding.roomBottomView.setMicOpen(open)
            }

            override fun onMicLoaded() {
                // Messages are refreshed once mic data exists, since message items carry seat
                // indexes taken from the mic module.
                viewBinding.roomMsgView.refreshMessages()
                if (invitePlay && micModuleView.isSelfOnMic().not() && roomState.isPlaying().not()) {
                    micModuleView.sitDown()
                }
            }

            // Every seat change refreshes all views that depend on seats: gift targets, the top
            // bar, the ready panel and the loading overlay.
            override fun onMicChanged() {
                giftHelper.updateData()
                viewBinding.roomTopView.updateMicInfo()
                viewBinding.roomTopView.refreshRoomInfo()
                updateReadyState()
                updateStartButton()
            }

            override fun onUserLeave(userName: String?) {
                // Kotlin's string template prints a null name as "null".
                val notification = "${userName}已离开，若长时间未连接会收到惩罚"
                appendSystemMessage(notification)
            }

            override fun isSelfTempOwner(): Boolean {
                // The qualified this reaches the activity's isTempOwner and selfUserId rather than
                // the anonymous callback's own members.
                return this@SudRoomOwnerActivity.isTempOwner(this@SudRoomOwnerActivity.selfUserId)
            }

            override fun isSelfRoomSuper(): Boolean {
                return isRoomSuper()
            }
        })
        viewBinding.roomMsgView.setRoomMessageCallback(object : RoomChatMessageView.ChatMessageCallback {

            override fun getCreatedAt(): Long {
                val openTime = gameRoom?.room?.openTime
                // Converts the room's open-time string to milliseconds with TimeUtils' default
                // pattern.
                return TimeUtils.string2Millis(openTime)
            }

            override fun onRoomClosed() {
                finish()
            }

            override fun getSeatIndex(userId: Long): Int {
                return micModuleView.getSeatIndex(userId)
            }

            override fun onLoginSuccess() {
                // Next stage after roomMsgView.login in onRoomLoaded: only once chat login
                // succeeds are the mics loaded and the voice channel joined.
                refreshMicInfo()
                joinAgoraChannel()
                viewBinding.roomTopView.refreshRoomInfo()
            }

            override fun onRefreshMembers() {
                // Does nothing if ddRid is unknown.
                requestRoomMembers(roomLoginInfo?.ddRid ?: return)
            }

            override fun onSystemMessage(content: String) {
                appendSystemMessage(content)
            }

            override fun sendNotice() {
                val notice = announcementText
                // An empty announcement adds no system line.
                if (notice.isNotEmpty()) {
                    appendSystemMessage(notice)
                }
            }

            override fun onAvatarClick(userId: Long) {
                avatarHelper.showUserCard(userId)
            }

            override fun isSuperUser(userId: Long?): Boolean {
                return isRoomSuper(userId)
            }

            override fun onInviteSitDown() {
                showInvitePopup()
            }

            override fun onMicStateChanged(open: Boolean) {
                viewBinding.roomBottomView.setMicOpen(open)
            }

            override fun onSettleClosed() {
                // Settlement data is cleared before the ready panel is recomputed, so the panel
                // reflects the state after the game.
                settleHelper.clearSettlement()
                updateReadyState()
            }

            override fun onMicUpdate() {
                micModuleView.refresh()
            }

            override fun onGiftMessage(json: JsonObject, data: CustomData) {
                giftHelper.notifyShowGiftAnimation(json)
            }

            override fun onKicked() {
                finish()
            }

            override fun onRoomInfoUpdate() {
                viewBinding.roomTopView.refreshRoomInfo()
            }

            override fun onGameSettle(chatRoomId: String?) {
                // The game end comes in as a chat message: the playing flag is cleared, the mics
                // reload, the settlement's follow status is fetched for that chat room, and other
                // screens get a refresh event through the event bus.
                roomState.setPlaying(false)
                micModuleView.refresh()
                settleHelper.requestFollowStatus(chatRoomId)
                EventBusUtil.post(EventMessage("EVENT_REFRESH_GAME_PLAY_INFO"))
            }

            override fun onNoticeMessage(customData: CustomData) {
                viewBinding.roomNoticeView.showNotice(customData)
            }

            override fun onNormalAnim(customData: CustomData) {
                viewBinding.roomAnimView.showAnim(customData)
            }
        })
        viewBinding.roomBottomView.setRoomGameBottomCallback(object : RoomGameBottomView.GameBottomCallback {
            override fun onGiftClick() {
                showGiftPopup()
            }

            override fun onInputClick() {
                viewBinding.roomInputView.showInput()
            }

            override fun isOnMic(userId: Long): Boolean {
                return micModuleView.isOnMic(userId)
            }

            override fun isMicClosed(userId: Long): Boolean {
                return micModuleView.isMicClosed(userId)
            }
        })
        viewBinding.roomInputView.setRoomInputMsgCallback(object : RoomInputMsgView.InputMsgCallback {
            // Both send paths hide the input as soon as the send starts, without waiting for the
            // send result.
            override fun onSendText(text: String) {
                sendRoomMsg(text)
                viewBinding.roomInputView.hideInput()
            }

            override fun onSendFace(faceName: String, faceUrl: String) {
                sendRoomMsg(faceName, faceUrl)
                viewBinding.roomInputView.hideInput()
            }
        })
        viewBinding.roomAnimView.setRoomNormalAnimCallback(object : RoomNormalAnimView.NormalAnimCallback {
            override fun isSuperUser(userId: Long?): Boolean {
                return isRoomSuper(userId)
            }
        })
    }

    override fun initView() {
        super.initView()
        val topParams = viewBinding.roomTopView.layoutParams as ViewGroup.MarginLayoutParams
        // Under the immersive status bar, pushes the top bar down by the status bar height so it
        // does not sit under it.
        topParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        viewBinding.roomTopView.layoutParams = topParams

        // These first accesses create the lazy module views from the subclass factories.
        viewBinding.micContainer.addView(micModuleView)
        viewBinding.readyContainer.addView(readyModuleView)

        // Sets up the game view and its observers before the room views are first shown and the
        // back handler is registered.
        initGameView()
        showRoomViews()
        setupBackPressCallback()
    }

    /**
     * Used as the exit path. Four cases: game playing and user seated shows the ESCAPE confirm;
     * game playing and user not seated leaves; no game and user ready shows the QUIT confirm;
     * otherwise it leaves. For example, a ready player in the lobby sees QUIT, while a spectator
     * during a game leaves at once.
     */
    override fun initData2() {
        if (roomState.isPlaying()) {
            if (micModuleView.isSelfOnMic()) {
                showConfirmPopup(ConfirmPopupType.ESCAPE)
            } else {
                leaveRoom()
            }
            return
        }
        if (micModuleView.isSelfReady()) {
            showConfirmPopup(ConfirmPopupType.QUIT)
        } else {
            leaveRoom()
        }
    }

    @Throws(JSONException::class)
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent) {
            is RefreshGiftPopupEvent -> {
                giftHelper.updateData()
            }

            is QuitRoomByAppEvent -> {
                // Compares the exact runtime class, so only the activity subclass named in the
                // event finishes.
                if (messageEvent.activityClass == this::class.java) {
                    finish()
                }
            }
        }
    }

    /**
     * Releases the reward layout, chat view, logo animation, voice channel, game state and
     * settlement helper, and unregisters from the event bus.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        viewBinding.roomAnimView.getRewardLayout().onDestroy()
        viewBinding.roomMsgView.release()
        AnimUtil.releaseController(viewBinding.gameLogoDynamic)
        AgoraManagerV2.getInstance().leaveChannel()
        roomState.release()
        settleHelper.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming are forwarded to the game state and to the reward layout's
        // animations.
        roomState.pause()
        viewBinding.roomAnimView.getRewardLayout().onPause()
    }

    override fun onResume() {
        super.onResume()
        roomState.resume()
        viewBinding.roomAnimView.getRewardLayout().onResume()
    }

    override fun onStop() {
        super.onStop()
        // Same call as in onRoomLoaded, made again whenever the room screen stops.
        GameFloatBallManager.getInstance().hideFloatBall(remove = true)
    }

    override fun getRoomId(): String? {
        return roomLoginInfo?.ddRid
    }

    /**
     * Needs loaded room info. A null loc skips setMLoc so the helper keeps its previous value,
     * while the default 0 resets it.
     */
    private fun showGiftPopup(loc: Int? = 0, targetUserId: Long? = null) {
        if (gameRoom == null) {
            return
        }
        loc?.let {
            giftHelper.setMLoc(it)
        }
        giftHelper.showGiftPopup(targetUserId)
    }

    /**
     * faceUrl stays empty for plain text. The sent message is appended to the list only inside the
     * send callback, not before sending.
     */
    private fun sendRoomMsg(content: String, faceUrl: String = "") {
        roomLoginInfo?.let { loginInfo ->
            val roomId = loginInfo.ddRid ?: return
            val imMessage = ChatMessageUtil.createTextMessage(roomId, content)
            putFaceUrl(imMessage, faceUrl)
            ChatMessageUtil.sendMessage(imMessage) { message ->
                appendMessage(message)
            }
        }
    }

    private fun appendMessage(it: IMMessage) {
        // Own messages are built locally: userId falls back to 0 without a logged-in user, and the
        // seat index is read now, before the profile lookup, which may finish later.
        val userId = AppUtil.getUser()?.uid ?: 0L
        val micIndex = micModuleView.getSelfSeatIndex()
        val faceUrl = readFaceUrl(it.remoteExtension)
        UserProfileUtil.getInstance().getProfile(userId) { userProfile ->
            val item = IMessageBean(
                it.content,
                userProfile,
                if (faceUrl.isEmpty()) 0 else 1,
                it,
                Bundle().apply {
                    putInt("micIndex", micIndex)
                    putString("faceUrl", faceUrl)
                }
            )
            viewBinding.roomMsgView.addMessage(item)
            // The message text is also handed to roomState once the item has been added.
            roomState.onRoomMessage(it.content)
        }
    }

    private fun appendSystemMessage(content: String) {
        // Type 2 marks a system line with no sender profile.
        val item = IMessageBean(content, type = 2)
        viewBinding.roomMsgView.addMessage(item)
    }

    override fun isTempOwner(userId: Long?): Boolean {
        return micModuleView.isTempOwner(userId)
    }

    /**
     * Defaults to the current user; a null id or an unloaded admin list gives false.
     */
    private fun isRoomSuper(userId: Long? = selfUserId): Boolean {
        return adminUserIds?.contains(userId) == true
    }

    override fun requestShareRoom(roomType: Int) {
        val roomId = roomLoginInfo?.ddRid ?: return
        HttpUtil.requestShareInfo(
            this,
            roomId.toLong(),
            4,
            roomType,
            Bundle().apply {
                putSerializable("gameRoomBean", gameRoom)
            })
    }

    /**
     * Seated and no game: owner gets START_GAME, a ready player CANCEL_READY, others READY; while
     * a game plays the panel is left as is. Not seated: SIT_AND_READY_UNABLE when the seats are
     * full or getEmptySeatIndex returns -1, else SIT_AND_READY. The bottom mic button shows only
     * when seated.
     */
    private fun updateReadyState() {
        val isMicFull = micModuleView.isMicFull()

        if (micModuleView.isSelfOnMic()) {
            viewBinding.roomBottomView.setMicVisible(true)
            if (roomState.isPlaying().not()) {
                if (micModuleView.isOwner()) {
                    readyModuleView.setViewType(ReadyViewType.START_GAME)
                } else if (micModuleView.isSelfReady()) {
                    readyModuleView.setViewType(ReadyViewType.CANCEL_READY)
                } else {
                    readyModuleView.setViewType(ReadyViewType.READY)
                }
            }
        } else {
            viewBinding.roomBottomView.setMicVisible(false)
            if (isMicFull) {
                readyModuleView.setViewType(ReadyViewType.SIT_AND_READY_UNABLE)
            } else if (micModuleView.getEmptySeatIndex() == -1) {
                readyModuleView.setViewType(ReadyViewType.SIT_AND_READY_UNABLE)
            } else {
                readyModuleView.setViewType(ReadyViewType.SIT_AND_READY)
            }
        }
    }

    fun sitAndReady() {
        // Blocked with a toast while a game is playing.
        if (roomState.isPlaying()) {
            ToastUtil.show("游戏已开始，无法站起")
            return
        }
        // The panel is set to SIT_AND_READY before the mic module's stand-up request, which will
        // later fire onMicChanged and recompute the panel.
        readyModuleView.setViewType(ReadyViewType.SIT_AND_READY)
        micModuleView.standUp()
    }

    private fun updateStartButton() {
        // Covers the case where the mic module says a game is starting (for example, started by
        // another user) before the local game has finished loading.
        if (micModuleView.isGameStarting() && roomState.isGameLoaded().not()) {
            viewBinding.gameLoadingView.visibility = View.VISIBLE
        }
    }

    private fun observeViewModel() {
        roomState.loadProgress().observe(this) {
            // Only pairs whose first value is 0 update the overlay; the second value is the
            // progress passed to it.
            if (it.first == 0) {
                viewBinding.gameLoadingView.setProgress(it.second)
            }
        }
        roomState.gameLoaded().observe(this) {
            viewBinding.gameLoadingView.visibility = View.GONE
            applyGameSoundSetting()
        }
        roomState.chatMessage().observe(this) {
            viewBinding.roomMsgView.addMessage(it)
        }
        // 0: game view shown; 1 and 2: game running
        roomState.gameState().observe(this) { status ->
            if (status == 0) {
                // Restoring the room views is delayed by 300 ms, while the playing flag below
                // changes at once.
                viewBinding.gameContainer.postDelayed({
                    dismissPopups()
                    showRoomViews()
                }, 300L)
                // isPlaying must be read before it is cleared: the settle-wait popup shows only
                // when a running game has just returned to state 0.
                if (roomState.isPlaying()) {
                    settleHelper.showSettleWaitPopup()
                }
                roomState.setPlaying(false)
            } else if (status == 1 || status == 2) {
                // Entering a running state closes popups, hides the room views, resets the
                // settlement-received mark for this game and sets playing.
                dismissPopups()
                hideRoomViews()
                settleHelper.resetSettlementReceived()
                roomState.setPlaying(true)
            }
        }
        roomState.playerClick().observe(this) { seatId ->
            val userId = micModuleView.findUserId(seatId) ?: 0L
            if (userId != 0L) {
                avatarHelper.showUserCard(userId)
            } else {
                showToast("玩家已逃跑，无法查看哦")
            }
        }
        roomState.roomViewsHidden().observe(this) { hidden ->
            if (!roomState.isPlaying()) {
                if (hidden) {
                    hideRoomViews()
                } else {
                    showRoomViews()
                }
            }
        }
    }

    private fun initGameView() {
        // A null view clears the container; a non-null one is added at MATCH_PARENT size (-1, -1).
        roomState.gameViewLiveData.observe(this) { gameView ->
            if (gameView == null) {
                viewBinding.gameContainer.removeAllViews()
            } else {
                viewBinding.gameContainer.addView(gameView, -1, -1)
            }
        }

        val gameRectModel = GameViewInfoModel.GameViewRectModel()
        val game = viewBinding.gameContainer
        // The subclass fills the rect before roomState receives it and builds the game config from
        // it.
        attachGameView(game, gameRectModel)

        roomState.gameViewRect = gameRectModel
        val cfg = roomState.createGameConfig()
        // Turns off the SDK's own loading background and enables custom loading, which
        // gameLoadingView supplies.
        SudMGP.getCfg().setShowLoadingGameBg(false)
        SudMGP.getCfg().setShowCustomLoading(true)
        SudGameConfigHelper.applyConfig(cfg)
        // Observers are attached last, after the game config is applied.
        observeViewModel()
    }

    fun applyGameSoundSetting() {
        // Applies the saved sound preference; it is called when the game finishes loading, since
        // the setting is applied to the game itself.
        roomState.setGameSound(SharedPreferenceUtil.isGameSoundOn())
    }

    private fun applyGameTheme() {
        val gameId = gameRoom?.game?.id ?: return
        // -1 stays the colour for subclasses not listed; returns with no setup if the game id is
        // unknown.
        var bgColor = -1
        if (this is FlightChessGameActivity) {
            bgColor = Color.parseColor("#30383D")
        } else if (this is LinkGameActivity) {
            bgColor = Color.parseColor("#734040")
        } else if (this is FunExpungeGameActivity) {
            bgColor = Color.parseColor("#734040")
        }
        viewBinding.gameLoadingView.setup(gameId.toString(), bgColor)
    }

    /**
     * Settlement callbacks read serial numbers and game ids from the current gameRoom, so they
     * return null or an empty game code before room info loads.
     */
    private fun createSettleHelper(): GameSettleHelper {
        return GameSettleHelper(this).apply {
            settleController = object : GameSettleCallback {
                override fun onAvatarClick(userId: Long) {
                    avatarHelper.showUserCard(userId)
                }

                override fun getRoomSerial(): String? {
                    return gameRoom?.room?.roomSerial
                }

                override fun getSerialNo(): String? {
                    return gameRoom?.room?.serialNo
                }

                override fun onRefreshMic() {
                    micModuleView.refresh()
                }

                override fun getGameId(): String? {
                    return gameRoom?.game?.id?.toString()
                }

                override fun getGameCode(): String {
                    return gameRoom?.game?.gameCode ?: ""
                }

                override fun onSettleDismiss() {
                    // 游戏结算弹窗消失 判断当前是否是房主，并准备显示相应界面
                    if (!micModuleView.isOwner() && !roomState.isPlaying()) {
                        // The owner is skipped because the owner's panel shows START_GAME rather
                        // than a ready toggle.
                        readyModuleView.resetReadyState()
                    }
                }
            }
        }
    }

    private fun createAvatarHelper(): RoomAvatarHelper {
        return RoomAvatarHelper(this).apply {
            setCallback(object : AvatarCallback {

                override fun getRoomBean() = gameRoom

                override fun isSuperUser(userId: Long?): Boolean = isRoomSuper(userId)

                override fun isRoomTempOwner(userId: Long?): Boolean = isTempOwner(userId)

                override fun isOnMic(userId: Long): Boolean = micModuleView.isOnMic(userId)

                override fun getMikeBean(userId: Long): MikeListBean.MikeBean? {
                    // Searches the built list, so a seated user without a cached profile is not
                    // found.
                    return buildMikeList()?.firstOrNull { it.userId != null && it.userId == userId }
                }
            })
        }
    }

    /**
     * Keeps only seats with userId > 0 and a cached full profile; a seated user whose profile is
     * not cached is dropped. With three occupied seats and one uncached profile, two beans are
     * returned. Returns null when the mic module has no list.
     */
    private fun buildMikeList(): MutableList<MikeListBean.MikeBean>? {
        val mikeList = micModuleView.getMikeList()
            ?.filter { it.userId > 0 }
            ?.mapNotNull { microPresent ->
                val userInfo = UserProfileUtil.getInstance()
                    .getCachedProfile(microPresent.userId, ProfileVersion.ALL) ?: return@mapNotNull null
                MikeListBean.MikeBean().apply {
                    id = microPresent.mikeId.toInt()
                    userId = microPresent.userId
                    avatar = userInfo.avatar
                    position = microPresent.position
                    this.userProfile = UserProfile().apply {
                        id = userInfo.userid
                        avatar = userInfo.avatar
                        nickname = userInfo.displayName
                        avatarFrame = userInfo.avatarFrame
                        displayName = userInfo.displayName
                    }
                }
            }?.toMutableList()
        return mikeList
    }

    private fun createSendGiftHelper(): SendGiftHelper {
        return SendGiftHelper(this).apply {
            setSendGiftHelperCallback(object : SendGiftCallback {
                override fun getMikeList() = buildMikeList()

                override fun onAddMessage(imMessage: IMessageBean) {
                    viewBinding.roomMsgView.addMessage(imMessage)
                }

                override fun getMicViews(userIds: List<Long>?): MutableList<View?> {
                    // One entry per user id, which may be null when that user has no mic view; a
                    // null list gives an empty one.
                    return userIds?.map { micModuleView.getMicView(it) }?.toMutableList() ?: mutableListOf()
                }

                override fun getRoomBean() = gameRoom

                override fun getRewardView(): RewardLayout {
                    return viewBinding.roomAnimView.getRewardLayout()
                }

                override fun getGiftAnimView(): GiftAnimPlayView {
                    return viewBinding.pGifImageView
                }
            })
        }
    }

    /**
     * Downloads game resources for the game id, or 0 without login info. On success it hides the
     * progress view, requests members and reloads the background now that the resource directory
     * exists; on failure the activity finishes.
     */
    private fun initResLoadProgress() {
        viewBinding.resLoadView.setResLoadCallback(object :
            GameResLoadProgressView.ResLoadCallback {
            override fun onLoadSuccess(dirPath: String) {
                viewBinding.resLoadView.visibility = View.GONE
                roomLoginInfo?.ddRid?.let {
                    requestRoomMembers(it)
                    loadGameBackground()
                }
            }

            override fun onLoadFailed() {
                finish()
            }

        })
        viewBinding.resLoadView.startLoad(roomLoginInfo?.gameId ?: 0L)
    }

    private fun loadGameBackground() {
        val gameId = roomLoginInfo?.gameId ?: 0L
        // Without the resource directory nothing is loaded; the download callback calls this again
        // later.
        if (GameResourceUtil.getGameResDir(gameId.toString()) == null) {
            return
        }

        readyModuleView.loadResource(gameId)

        // Each resource is looked up by a fixed name; a missing file passes null and leaves the
        // image empty.
        viewBinding.roomBg.setImageURI(
            GameResourceUtil.getResourceFile(gameId.toString(), "bg_game_room_bg")?.let { Uri.fromFile(it) }
        )

        viewBinding.gameLogo.setImageURI(
            GameResourceUtil.getResourceFile(gameId.toString(), "bg_game_logo")?.let { Uri.fromFile(it) }
        )

        AnimUtil.playAnim(
            viewBinding.gameLogoDynamic,
            GameResourceUtil.getResourceFile(gameId.toString(), "bg_game_logo_dynamic")
        )
    }

    fun openDrawer(checkedIds: Int = 0) {
        // Does nothing if the drawer is already open, so the tab is not changed then.
        if (viewBinding.root.isDrawerOpen(Gravity.END)) {
            return
        }
        // The menu is initialised with the window's decor view on every open, before the tab is
        // selected.
        viewBinding.roomMenuView.initMenu(window.decorView)
        viewBinding.root.openDrawer(Gravity.END)
        val gameId = gameRoom?.game?.id ?: 0L
        viewBinding.roomMenuView.selectTab(checkedIds, gameId)
    }

    private fun setupBackPressCallback() {
        // Always enabled, so back never finishes the activity directly; leaving goes through the
        // menu's exit and then initData2.
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    openDrawer(1)
                }
            }
        )
    }

    private fun openGameTutorial() {
        gameRoom?.let {
            // Needs a game id; the rule path is empty when the tutorial resource file is missing.
            val gameId = it.game?.id ?: return
            val gameName = gameRoom?.game?.name
            val gameRule = GameResourceUtil.getResourceFile(gameId.toString(), "youxijiaocheng")?.absolutePath ?: ""
            GameExplainActivity.start(
                this,
                "「${gameName}」游戏教程",
                gameRule
            )
        }
    }

    private fun loadRoomInfo(roomDdRid: String) {
        HttpRequestHelper.loadRoomInfo(this, roomDdRid)
    }

    fun onSocietyLoaded(it: ResponseItem<MySocietyBean>?) {
        this.mySociety = it?.data
    }

    /**
     * Does nothing until the room has a game; the room type and room bean go to updateShare in a
     * Bundle, along with the society loaded earlier (possibly null).
     */
    fun shareRoom(it: ResponseItem<JsonObject>?, lable: Int, roomType: Int) {
        gameRoom?.game?.let { game ->
            val gameId = game.id
            updateShare(gameId, it, lable, mySociety, Bundle().apply {
                putInt("roomType", roomType)
                putSerializable("gameRoomBean", gameRoom)
            })
        }
    }

    override fun requestGameLabels(gameId: Long, labelType: Int) {
        HttpRequestHelper.requestGameLabels(this, gameId, labelType)
    }

    fun onRoomLoaded(it: ResponseItem<GameRoomBean>?) {
        // Replaces gameRoom on every response, with null if the response has no data.
        gameRoom = it?.data
        GameFloatBallManager.getInstance().hideFloatBall(remove = true)

        if (!roomInitialized) {
            applyGameTheme()

            val ddRid = roomLoginInfo?.ddRid ?: return
            // The SDK game id comes from gameCode, not game.id. A code of "1004" gives 1004L,
            // while a non-numeric code returns here before roomInitialized is set and before
            // labels load, so a later response can retry.
            val gameId = gameRoom?.game?.gameCode?.toLongOrNull() ?: return

            roomState.loadGame(this, ddRid, gameId)

            viewBinding.roomTopView.bindRoom(ddRid, gameRoom)

            // 初始化消息列表
            viewBinding.roomMsgView.login(
                ddRid,
                roomLoginInfo?.imUsername,
                roomLoginInfo?.impassword
            )
            // Set only after every one-time step has been started.
            roomInitialized = true
        }

        // Labels are requested on every response, not just the first.
        gameRoom?.game?.let { game ->
            loadGameLabels(game.id)
        }
    }

    fun onUserIdsLoaded(it: ResponseItem<List<Long>>?) {
        // A failed response keeps the previous list.
        if (it?.isSuccess == true) {
            adminUserIds = it.data
        }
    }

    fun onRequestError(e: Throwable?) {
        // Only ApiException messages are shown; other errors are ignored here.
        if (e is ApiException) {
            showTipPopup(e.message)
        }
    }

    fun onRoomQuit() {
        finish()
    }

    private fun requestRoomDetail() {
        HttpUtil.getRoomDetail(this, gameRoom?.room?.roomSerial)
    }

    private fun requestRoomRecord() {
        HttpUtil.getRoomRecord(this, gameRoom?.room?.roomSerial)
    }

    private fun requestRoomMembers(roomDdRid: String) {
        HttpUtil.requestRoomMembers(this, roomDdRid)
    }

    private fun refreshMicInfo() {
        val ddRid = roomLoginInfo?.ddRid ?: return
        // The game id is 0 if room info has not loaded yet.
        micModuleView.loadMicInfo(ddRid, gameRoom?.game?.id ?: 0L)
    }

    /**
     * Each show method returns silently without a game id, and stores the popup so dismissPopups
     * can close it later.
     */
    private fun showTipPopup(content: String?) {
        val gameId = gameRoom?.game?.id ?: return
        tipPopup = createConfirmPopup(gameId.toString(), ConfirmPopupType.TIP, content)
        XPopup.Builder(this)
            .setPopupView(tipPopup)
            .show()
    }

    private fun showInvitePopup() {
        val gameId = gameRoom?.game?.id ?: return
        invitePopup = createConfirmPopup(gameId.toString(), ConfirmPopupType.INVITE_SIT_DOWN, null)
        XPopup.Builder(this)
            .setPopupView(invitePopup)
            .show()
    }

    private fun showConfirmPopup(confirmPopupType: ConfirmPopupType) {
        val gameId = gameRoom?.game?.id ?: return
        quitPopup = createConfirmPopup(gameId.toString(), confirmPopupType, null)
        XPopup.Builder(this)
            .setPopupView(quitPopup)
            .show()
    }

    private fun showStandUpPopup() {
        val gameId = gameRoom?.game?.id ?: return
        standUpPopup = createConfirmPopup(gameId.toString(), ConfirmPopupType.STAND_UP, null)
        XPopup.Builder(this)
            .setPopupView(standUpPopup)
            .show()
    }

    abstract fun createConfirmPopup(gameId: String, type: ConfirmPopupType, message: String?): CenterPopupView
    abstract fun attachGameView(gameContainer: ViewGroup, gameViewInfo: GameViewInfoModel.GameViewRectModel)
    abstract fun createMicModuleView(): SudRoomOwnerMicModuleView<*>
    abstract fun createReadyModuleView(): SudRoomOwnerReadyModuleView

    /**
     * Safe-call dismissal, since each field stays null until its popup is first shown.
     */
    private fun dismissPopups() {
        invitePopup?.dismiss()
        standUpPopup?.dismiss()
        quitPopup?.dismiss()
        tipPopup?.dismiss()
    }

    private fun hideRoomViews() {
        // INVISIBLE keeps the views' layout space, so nothing shifts while the game covers them.
        viewBinding.micContainer.visibility = View.INVISIBLE
        viewBinding.readyContainer.visibility = View.INVISIBLE
        viewBinding.gameLogo.visibility = View.INVISIBLE
        viewBinding.gameLogoDynamic.visibility = View.INVISIBLE
    }

    private fun showRoomViews() {
        viewBinding.micContainer.visibility = View.VISIBLE
        viewBinding.readyContainer.visibility = View.VISIBLE
        viewBinding.gameLogo.visibility = View.VISIBLE
        viewBinding.gameLogoDynamic.visibility = View.VISIBLE
    }

    private fun joinAgoraChannel() {
        // Joins the voice channel with ddRid as the channel id and swToken as the token; it runs
        // after chat login succeeds.
        val channelBean = AgoraChannelBean().apply {
            id = roomLoginInfo?.ddRid
            swToken = roomLoginInfo?.swToken
        }
        AgoraManagerV2.getInstance().joinChannel(applicationContext, channelBean, null)
    }

    private fun leaveRoom() {
        val ddRid = roomLoginInfo?.ddRid

        // Without a ddRid there is no room to quit on the server, so the activity finishes at
        // once; otherwise it is not finished here.
        if (ddRid.isNullOrEmpty()) {
            finish()
            return
        }

        HttpUtil.quitRoom(this, ddRid)
    }

}
