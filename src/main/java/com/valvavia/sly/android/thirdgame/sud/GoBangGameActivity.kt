/*
 * Hosts a two-player board-game room, combining an embedded game view, seats (mics), a ready and
 * countdown panel, chat, gifts and a voice channel. initData parses the login info from the
 * intent, starts the resource download and requests the room detail. The first complete room
 * response in onRoomResponse logs into the game and the chat service. Chat login success then sets
 * up the seats and joins the voice channel. The views talk to each other only through the
 * callbacks wired in applyEvent, while game-state LiveData from viewModel drives start, settle and
 * the loading mask. settleWaitPending carries a countdown that ended before the game loaded over
 * to the readyLive observer.
 */
package com.valvavia.sly.android.thirdgame.sud

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.AgoraChannelBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.ActivityGoBangGameBinding
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.QuitRoomByAppEvent
import com.valvavia.sly.android.event.RefreshGiftPopupEvent
import com.valvavia.sly.android.helper.GameSettleHelper
import com.valvavia.sly.android.helper.SendGiftHelper
import com.valvavia.sly.android.helper.GameSettleCallback
import com.valvavia.sly.android.helper.GamePopupHelper
import com.valvavia.sly.android.helper.PopupCallback
import com.valvavia.sly.android.helper.AvatarCallback
import com.valvavia.sly.android.helper.SendGiftCallback
import com.valvavia.sly.android.helper.RoomAvatarHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpRequestHelper
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.nim.bean.CustomData
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.thirdgame.BaseModuleActivity
import com.valvavia.sly.android.thirdgame.constant.ReadyTimer
import com.valvavia.sly.android.thirdgame.constant.ReadyViewType
import com.valvavia.sly.android.thirdgame.dialog.GoBangGameConfirmPopup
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
import com.valvavia.sly.android.thirdgame.view.gobang.RoomGameGoBangReadyView
import com.valvavia.sly.android.util.AgoraManagerV2
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.KeyboardHeightProvider
import com.valvavia.sly.android.util.KeyboardHeightCallback
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ChatMessageUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.view.GameResLoadProgressView
import com.valvavia.sly.android.view.GiftAnimPlayView
import com.zhangyf.gift.RewardLayout
import contract.RoomPageContract
import org.greenrobot.eventbus.EventBus
import app.push.getFaceUrl
import app.push.putFaceUrl as setFaceUrl
import tech.sud.mgp.SudMGPWrapper.model.GameViewInfoModel
import tech.sud.mgp.core.SudMGP
import com.lxj.xpopup.XPopup

/**
 * 五子棋页
 */
class GoBangGameActivity : BaseModuleActivity<ActivityGoBangGameBinding>(), RoomPageContract {

    /**
     * Wraps the game SDK. Its LiveData streams are observed in observeViewModel, and it is also
     * handed to the seat view in initRoomMic.
     */
    private val viewModel = SudGameViewModel()
    /**
     * Each helper is created on first use by lazy. Its callbacks read the live view state at call
     * time rather than capturing a snapshot.
     */
    private val mGameVsPopupHelper by lazy { createPopupHelper() }
    private val mSendGiftHelper by lazy { createSendGiftHelper() }
    private val mRoomAvatarHelper by lazy { createAvatarHelper() }
    private val mGameSettleHelper by lazy { createSettleHelper() }

    private var societyBean: MySocietyBean? = null
    /**
     * Stays null until onFollowListResponse gets a successful response. While it is null,
     * isFollowedOrSelf answers false for every user.
     */
    private var followedUserIds: List<Long>? = null
    /**
     * Both confirm popups are kept so dismissPopups can close them when the game state turns to
     * started.
     */
    private var upSeatPopup: GoBangGameConfirmPopup? = null
    private var exitPopup: GoBangGameConfirmPopup? = null
    /**
     * Read from the intent in initData. When true, onMikeListLoaded seats the user automatically,
     * but only if they are not already seated and no game has started.
     */
    private var invitePlay = false

    /**
     * onRoomResponse can run more than once. This flag limits game login, top-view setup and chat
     * login to the first response that has a room id, a game id and a numeric game code. Volatile
     * makes a write visible to reads on any thread.
     */
    @Volatile
    private var roomJoined = false
    /**
     * Set by onCountdown when the last second arrives before the game has loaded. The readyLive
     * observer then shows the VS popup late and clears the flag.
     */
    private var settleWaitPending = false

    companion object {
        const val LOGIN_INFO = "login_info"
        /**
         * Copies only the login JSON and the invite flag into the intent. With a null bundle both
         * extras are null, so initData reads invitePlay as false.
         */
        fun start(context: Context, bundle: Bundle? = null) {
            val intent = Intent(context, GoBangGameActivity::class.java)
            intent.putExtra(LOGIN_INFO, bundle?.getString(LOGIN_INFO))
            intent.putExtra("invite_play", bundle?.getBoolean("invite_play"))
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): ActivityGoBangGameBinding {
        return ActivityGoBangGameBinding.inflate(inflater, container, true)
    }

    /**
     * Every room-dependent step runs only when the parsed login info has a ddRid.
     * loadGameBackground runs here and again after the resources finish loading, because it does
     * nothing while the resource directory is absent.
     */
    override fun initData() {
        val lodinInfoStr = intent.getStringExtra(LOGIN_INFO)
        invitePlay = intent.getBooleanExtra("invite_play", false)
        roomLoginInfo = GsonUtils.fromJson(lodinInfoStr, RoomLoginInfo::class.java)
        roomLoginInfo?.ddRid?.let { roomId ->
            loadGameBackground()
            initResLoad()
            requestGameInfo(roomId)
            HttpUtil.getFollowUserIds(this)
        }
    }

    /**
     * Pushes the top bar below the status bar and sizes the game container before the game view is
     * attached.
     */
    override fun initView() {
        super.initView()
        val topParams = viewBinding.roomTopView.layoutParams as ViewGroup.MarginLayoutParams
        topParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        viewBinding.roomTopView.layoutParams = topParams
        val bParams = viewBinding.gameContainer.layoutParams
        // Container height keeps a 1240:1080 ratio to ScreenUtils.getAppScreenWidth(). For example 1080 gives 1240, and
        // 720 gives 826 after truncation.
        bParams.height = (ScreenUtils.getAppScreenWidth() * 1240f / 1080).toInt()
        viewBinding.gameContainer.layoutParams = bParams
        // initGameView must come before any game login so the viewLive observer is already
        // attached when the SDK produces its view.
        initGameView()
        showGameViews()
        registerBackCallback()
    }

    /**
     * Wires every child view's callback. The views never reference each other directly, so any
     * cross-view effect goes through this activity.
     */
    override fun applyEvent() {
        KeyboardHeightProvider(this, object : KeyboardHeightCallback {
            override fun onHeightChanged(height: Int) {
                viewBinding.roomInputView.onKeyboardHeightChanged(height)
            }
        })
        viewBinding.root.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            // Refreshes the menu's room info on every open, using "" and 0 while no room detail
            // has arrived.
            override fun onDrawerOpened(drawerView: View) {
                viewBinding.roomMenuView.setRoomInfo(
                    gameRoom?.room?.ddRid ?: "",
                    gameRoom?.game?.id ?: 0,
                    gameRoom?.game?.name ?: ""
                )
            }

            // Keeps the drawer drawn above its siblings while it slides, since the layout's
            // z-order is otherwise the XML order.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                viewBinding.root.bringChildToFront(drawerView)
            }
        })
        viewBinding.roomMenuView.setViewRoomDrawerMenuCallback(object : ViewRoomDrawerMenu.DrawerMenuCallback {
            override fun getDrawerLayout(): DrawerLayout {
                return viewBinding.root
            }

            override fun closeDrawer() {
                viewBinding.root.closeDrawer(GravityCompat.END)
            }

            override fun onMuteChanged(isAvoid: Boolean) {
                viewModel.setMute(isAvoid)
            }

            override fun onBackClick() {
                onExitRoom()
            }

            override fun onReportClick() {
                showRoomReport()
            }

            override fun onTutorialClick() {
                showGameTutorial()
            }

            override fun onShareClick() {
                requestShareRoom()
            }

            override fun exit() {
                onExitRoom()
            }
        })
        viewBinding.roomTopView.setRoomGameTopCallback(object : RoomTopView.RoomTopCallback {
            override fun onAvatarClick(userId: Long) {
                mRoomAvatarHelper.showUserCard(userId)
            }

            override fun isOnMic(userId: Long): Boolean {
                return viewBinding.roomMicView.isOnMic(userId)
            }

            override fun isMicOpen(): Boolean {
                return viewBinding.roomBottomView.isMicOpen()
            }

            override fun onMenuClick() {
                openRoomMenu(0)
            }

            override fun canUpMic(): Boolean {
                return !viewBinding.roomMicView.isMicFull()
            }

            override fun onBackClick() {
                // Goes through the dispatcher so the callback from registerBackCallback handles
                // it, opening menu tab 1 instead of finishing the activity.
                onBackPressedDispatcher.onBackPressed()
            }

            override fun getOnMicCount(): Int {
                return viewBinding.roomMicView.getOnMicCount()
            }
        })
        viewBinding.roomReadyView.setRoomReadyCallback(object : RoomGameGoBangReadyView.ReadyCallback {

            // Ready presses are ignored while a game is playing, so the ready state cannot change
            // mid-game.
            override fun onReadyClick() {
                if (viewBinding.roomMicView.isGamePlaying()) {
                    return
                }
                viewBinding.roomMicView.changeReady(true)
            }

            override fun onShareClick() {
                requestShareRoom(8240)
            }

            override fun onReadyTimerStart() {
                sendSystemMessage("游戏即将开始，请大家尽快准备")
            }

            // A ready player must confirm before leaving the seat. An unready player stands up at
            // once.
            override fun onSeatClick() {
                if (viewBinding.roomMicView.isGamePlaying()) {
                    return
                }
                if (viewBinding.roomMicView.isSelfReady()) {
                    upSeatConfirmPopup()
                } else {
                    standUp()
                }
            }

            // Returns 0 when the user holds no seat.
            override fun getSelfMicId(): Int {
                val action = viewBinding.roomMicView.getSelfMic()
                return action?.id ?: 0
            }

            // When the ready timer runs out before a game starts, a seated user who is not ready
            // loses the seat and their mic is switched off.
            override fun onTimerFinish(timerType: ReadyTimer) {
                if (timerType == ReadyTimer.TIMER_READY && !viewModel.isGameStarted()) {
                    if (!viewBinding.roomMicView.isSelfReady()) {
                        viewBinding.roomMicView.leaveSeat(true)
                        viewBinding.roomBottomView.setMicOpen(false)
                    }
                }
            }

            // Posts each second as a system message. At one second left the VS popup shows only if
            // the game has loaded. Otherwise the flag is set and the loading mask appears, and the
            // readyLive observer later shows the popup.
            override fun onCountdown(leftTime: Int) {
                sendSystemMessage("游戏开始倒计时，$leftTime~")
                if (leftTime == 1) {
                    if (viewModel.isGameLoaded()) {
                        mGameVsPopupHelper.showVsPopup()
                    } else {
                        settleWaitPending = true
                        viewBinding.gameLoadingView.visibility = View.VISIBLE
                    }
                }
            }
        })
        viewBinding.roomMicView.setRoomGameMicCallback(object : BaseMicModuleView.RoomMicCallback {
            override fun onAvatarClick(userId: Long) {
                mRoomAvatarHelper.showUserCard(userId)
            }

            // Any seat change refreshes the gift targets, the top bar, the ready panel and the
            // loading mask, in that order.
            override fun onMikeListChanged() {
                mSendGiftHelper.updateData()
                viewBinding.roomTopView.refreshRoomInfo()
                viewBinding.roomTopView.refreshMicUsers()
                refreshReadyView()
                showGameMask()
            }

            override fun onMicStateChanged(checked: Boolean) {
                viewBinding.roomBottomView.setMicOpen(checked)
            }

            // Chat messages are refreshed once seats are known, presumably so mic indices can be
            // resolved. The invite case then takes a seat for the user.
            override fun onMikeListLoaded() {
                viewBinding.roomMsgView.refreshMessages()
                if (invitePlay && !viewBinding.roomMicView.isSelfOnMic() && !viewModel.isGameStarted()) {
                    viewBinding.roomMicView.upMic()
                }
            }

            // All players ready starts the start-game timer. Losing that state stops it,
            // cancelling a pending start.
            override fun onAllReadyChanged(ready: Boolean) {
                if (ready) {
                    viewBinding.roomReadyView.startTimer(ReadyTimer.TIMER_START_GAME)
                } else {
                    viewBinding.roomReadyView.stopTimer(ReadyTimer.TIMER_START_GAME)
                }
            }

            override fun onPlayerOffline(fullname: String?) {
                sendSystemMessage("$fullname" + "已离开，若长时间未连接会收到惩罚")
            }

            // Calls isFollowedOrSelf with its default argument, the current user's id.
            override fun isSelfFollowed(): Boolean {
                return isFollowedOrSelf()
            }

            override fun onShareClick() {
                requestShareRoom(8240)
            }
        })
        viewBinding.roomMsgView.setRoomMessageCallback(object : RoomChatMessageView.ChatMessageCallback {

            override fun getMicIndex(userId: Long): Int {
                return viewBinding.roomMicView.getMicIndex(userId)
            }

            override fun isFollowed(userId: Long?): Boolean {
                return isFollowedOrSelf(userId)
            }

            override fun onMikeListChanged() {
                viewBinding.roomMicView.refreshMikeList()
            }

            override fun onMicStateChanged(isLike: Boolean) {
                viewBinding.roomBottomView.setMicOpen(isLike)
            }

            override fun onRoomInfoChanged() {
                // Re-requests the room detail. A new response updates gameRoom but does not repeat
                // login, because roomJoined is set.
                roomLoginInfo?.ddRid?.let { reportRoom(it) }
            }

            override fun onAvatarClick(userId: Long) {
                mRoomAvatarHelper.showUserCard(userId)
            }

            override fun onKickOut() {
                finish()
            }

            override fun onRoomDismiss() {
                finish()
            }

            override fun onGiftMessage(jsonData: JsonObject, customData: CustomData) {
                mSendGiftHelper.notifyShowGiftAnimation(jsonData)
            }

            // Closes the settlement popup and re-enables ready, which onGameSettle had disabled.
            override fun onGameRestart() {
                mGameSettleHelper.dismissSettlePopup()
                viewBinding.roomReadyView.setReadyEnable(true)
                refreshReadyView()
            }

            override fun onNormalAnim(customData: CustomData) {
                viewBinding.roomAnimView.showAnim(customData)
            }

            override fun onShowWelcome() {
                val content = getAnnouncementText()
                if (content.isNotEmpty()) {
                    sendSystemMessage(content)
                }
            }

            // Runs after chat login. Seats are built from gameRoom, which holds the room detail
            // from the first response. Then the voice channel is joined.
            override fun onLoginSuccess() {
                initRoomMic()
                enterRoomGame()
                viewBinding.roomTopView.refreshMicUsers()
            }

            override fun getRoomOpenTime(): Long {
                val createTime = TimeUtils.string2Millis(gameRoom?.room?.openTime)
                return createTime
            }

            override fun onNoticeMessage(msg: CustomData) {
                viewBinding.roomNoticeView.showNotice(msg)
            }

            // Marks the game as stopped and keeps ready disabled until onGameRestart. It then
            // refreshes the seats and asks the settle helper for follow status under the given
            // serial number.
            override fun onGameSettle(serialNo: String?) {
                viewModel.setGameStarted(false)
                viewBinding.roomReadyView.setReadyEnable(false)
                viewBinding.roomReadyView.hideCountdown()
                viewBinding.roomMicView.refreshMikeList()
                mGameSettleHelper.requestFollowStatus(serialNo)
            }

            override fun onSystemMessage(content: String) {
                sendSystemMessage(content)
            }

            override fun onOnlineChanged() {
                viewBinding.roomTopView.refreshMicUsers()
            }
        })
        viewBinding.roomBottomView.setRoomGameBottomCallback(object : RoomGameBottomView.BottomCallback {
            override fun isMicMuted(userId: Long): Boolean {
                return viewBinding.roomMicView.isMicMuted(userId)
            }

            override fun isOnMic(userId: Long): Boolean {
                return viewBinding.roomMicView.isOnMic(userId)
            }

            override fun onInputClick() {
                viewBinding.roomInputView.showInput()
            }

            override fun onGiftClick() {
                showGiftPopup()
            }
        })
        viewBinding.roomInputView.setRoomInputMsgCallback(object : RoomInputMsgView.InputMsgCallback {
            override fun onSendFace(faceName: String, faceUrl: String) {
                sendRoomMsg(faceName, faceUrl)
                viewBinding.roomInputView.hideInput()
            }

            override fun onSendText(text: String) {
                sendRoomMsg(text)
                viewBinding.roomInputView.hideInput()
            }

        })
        viewBinding.roomAnimView.setRoomNormalAnimCallback(object : RoomNormalAnimView.NormalAnimCallback {
            override fun isFollowed(userId: Long?): Boolean {
                return isFollowedOrSelf(userId)
            }
        })
    }

    /**
     * Does nothing if the end drawer is already open. The blur source is bound before opening, and
     * the tab is selected afterwards. Tab 0 comes from the top-bar menu button and tab 1 from the
     * back gesture.
     */
    private fun openRoomMenu(defTab: Int = 0) {
        if (viewBinding.root.isDrawerOpen(GravityCompat.END)) {
            return
        }
        viewBinding.roomMenuView.bindBlurView(window.decorView)
        viewBinding.root.openDrawer(GravityCompat.END)
        viewBinding.roomMenuView.selectTab(defTab, gameRoom?.game?.id ?: 0)
    }

    /**
     * Needs room detail. A null loc keeps the helper's previous mLoc, while the default of 0
     * overwrites it.
     */
    private fun showGiftPopup(loc: Int? = 0, targetUserId: Long? = null) {
        gameRoom ?: return
        if (loc != null) {
            mSendGiftHelper.mLoc = loc
        }
        mSendGiftHelper.showGiftPopup(targetUserId)
    }

    /**
     * Refused while a game is running. Otherwise timers stop and the panel returns to the sit-down
     * state before the seat is released.
     */
    private fun standUp() {
        if (viewModel.isGameStarted()) {
            ToastUtil.show("游戏已开始，无法站起")
            return
        }
        viewBinding.roomReadyView.stopAllTimers()
        viewBinding.roomReadyView.setViewType(ReadyViewType.SIT_AND_READY)
        viewBinding.roomMicView.downMic()
    }

    private fun upSeatConfirmPopup() {
        // Type 1 selects the stand-up variant of the confirm popup, and type 0 is used for exit.
        // Nothing is shown without a game id.
        val gameId = gameRoom?.game?.id?.toString() ?: return
        val popup = GoBangGameConfirmPopup(this, gameId, 1).apply {
            onConfirmClick = {
                dismiss()
                standUp()
            }
        }
        upSeatPopup = popup
        XPopup.Builder(this).asCustom(popup).show()
    }

    /**
     * Seated users see the mic button. Before a game starts, their ready state picks CANCEL_READY,
     * which also stops the ready timer, or READY. During a game the panel type is left unchanged.
     * Unseated users have all timers stopped, and the panel shows the disabled sit option when
     * every seat is taken.
     */
    private fun refreshReadyView() {
        val isUnable = viewBinding.roomMicView.isMicFull()
        if (viewBinding.roomMicView.isSelfOnMic()) {
            viewBinding.roomBottomView.setMicVisible(true)
            if (!viewModel.isGameStarted()) {
                if (viewBinding.roomMicView.isSelfReady()) {
                    viewBinding.roomReadyView.setViewType(ReadyViewType.CANCEL_READY)
                    viewBinding.roomReadyView.stopTimer(ReadyTimer.TIMER_READY)
                } else {
                    viewBinding.roomReadyView.setViewType(ReadyViewType.READY)
                }
            }
        } else {
            viewBinding.roomReadyView.stopAllTimers()
            viewBinding.roomBottomView.setMicVisible(false)
            if (isUnable) {
                viewBinding.roomReadyView.setViewType(ReadyViewType.SIT_AND_READY_UNABLE)
            } else {
                viewBinding.roomReadyView.setViewType(ReadyViewType.SIT_AND_READY)
            }
        }
    }

    /**
     * A null view from viewLive clears the container, and a non-null one is added filling it. The
     * game view rect is zero on three sides, with only a bottom inset of SizeUtils.dp2px(50f).
     */
    private fun initGameView() {
        viewModel.viewLive.observe(this) {
            if (it == null) {
                viewBinding.gameContainer.removeAllViews()
            } else {
                viewBinding.gameContainer.addView(
                    it,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
        val rect = GameViewInfoModel.GameViewRectModel()
        rect.left = 0
        rect.top = 0
        rect.right = 0
        rect.bottom = SizeUtils.dp2px(50f)
        viewModel.gameViewRect = rect
        // The SDK's own loading background is turned off and custom loading is turned on, so load
        // progress appears in gameLoadingView through countdownLive. The global config is set
        // before applyConfig, and observers are attached last.
        val configModel = viewModel.getGameConfigModel()
        SudMGP.getCfg().setShowLoadingGameBg(false)
        SudMGP.getCfg().setShowCustomLoading(true)
        SudGameConfigHelper.applyConfig(configModel)
        observeViewModel()
    }

    /**
     * INVISIBLE rather than GONE keeps the layout space, so the game container does not shift when
     * these views are hidden during play.
     */
    private fun showGameViews() {
        viewBinding.roomMicView.visibility = View.VISIBLE
        viewBinding.roomReadyView.visibility = View.VISIBLE
        viewBinding.ivGameLogo.visibility = View.VISIBLE
    }

    private fun hideGameViews() {
        viewBinding.roomMicView.visibility = View.INVISIBLE
        viewBinding.roomReadyView.visibility = View.INVISIBLE
        viewBinding.ivGameLogo.visibility = View.INVISIBLE
    }

    private fun observeViewModel() {
        // Only pairs whose first value is 0 update the loading progress, with the second value as
        // the progress.
        viewModel.countdownLive.observe(this) {
            if (it.first == 0) {
                viewBinding.gameLoadingView.setProgress(it.second)
            }
        }
        // Game readiness hides the mask and completes a VS popup deferred by onCountdown. It also
        // reapplies the saved mute preference, since the SDK was not ready to take it earlier.
        viewModel.readyLive.observe(this) {
            viewBinding.gameLoadingView.visibility = View.GONE
            if (settleWaitPending) {
                mGameVsPopupHelper.showVsPopup()
                settleWaitPending = false
            }
            applyUserSetting()
        }
        viewModel.messageLive.observe(this) {
            viewBinding.roomMsgView.addMessage(it)
        }
        // State 0 brings the lobby views back after a 300 ms delay and clears the started flag.
        // States 1 and 2 close confirm popups, hide the lobby views, reset the settlement-received
        // flag and mark the game started. Any other value is ignored.
        viewModel.gameStateLive.observe(this) {
            when (it) {
                0 -> {
                    val gameView = viewBinding.gameContainer
                    gameView.postDelayed({ showGameViews() }, 300)
                    viewModel.setGameStarted(false)
                }

                1, 2 -> {
                    dismissPopups()
                    hideGameViews()
                    mGameSettleHelper.resetSettlementReceived()
                    viewModel.setGameStarted(true)
                }
            }
        }
        viewModel.tapPlayerLive.observe(this) {
            // Maps the tapped game player to a user id through the seat view. A null or 0 id means
            // the player is no longer seated, and a toast is shown instead of the card.
            val userId = viewBinding.roomMicView.findUserId(it) ?: 0L
            if (userId != 0L) {
                mRoomAvatarHelper.showUserCard(userId)
            } else {
                showToast("玩家已逃跑，无法查看哦")
            }
        }
        // Only a seated player uploads the result, but every viewer gets the settle-wait popup.
        viewModel.settleLive.observe(this) {
            if (isGamePlayer(selfUserId)) {
                reportGameResult()
            }
            mGameSettleHelper.showSettleWaitPopup()
        }
    }

    private fun createPopupHelper(): GamePopupHelper {
        val gHelper = GamePopupHelper(this)
        gHelper.setCallback(object : PopupCallback {

            override fun getMikeList(): MutableList<MikeListBean.MikeBean>? {
                return viewBinding.roomMicView.getMikeList()
            }

            override fun getDdRid(): String? {
                return roomLoginInfo?.ddRid
            }

            // Returns the same fixed id string as the settle helper's getMgId.
            override fun getMgId(): String {
                return "1676069429630722049"
            }

            override fun getGameId(): String? {
                return gameRoom?.game?.id?.toString()
            }
        })
        return gHelper
    }

    private fun createSendGiftHelper(): SendGiftHelper {
        val helper = SendGiftHelper(this)
        helper.setSendGiftHelperCallback(object : SendGiftCallback {
            override fun getRewardLayout(): RewardLayout {
                return viewBinding.roomAnimView.getRewardLayout()
            }

            override fun getMikeList(): MutableList<MikeListBean.MikeBean>? {
                return viewBinding.roomMicView.getMikeList()
            }

            override fun getRoomBean(): GameRoomBean? {
                return gameRoom
            }

            override fun getGiftAnimView(): GiftAnimPlayView {
                return viewBinding.pGifImageView
            }

            // Returns one seat view per id, in the given order. A null id list gives an empty
            // list.
            override fun getMicViews(userIds: List<Long>?): MutableList<View> {
                val list = arrayListOf<View>()
                userIds?.forEach { userId ->
                    list.add(viewBinding.roomMicView.getMicView(userId))
                }
                return list
            }

            override fun addMessage(iMessageBean: IMessageBean) {
                viewBinding.roomMsgView.addMessage(iMessageBean)
            }
        })
        return helper
    }

    private fun createAvatarHelper(): RoomAvatarHelper {
        val aHelper = RoomAvatarHelper(this)
        aHelper.setCallback(object : AvatarCallback {

            override fun isFollowed(userId: Long?): Boolean {
                return isFollowedOrSelf(userId)
            }

            override fun isOnMic(userId: Long): Boolean {
                return viewBinding.roomMicView.isOnMic(userId)
            }

            override fun getRoomBean(): GameRoomBean? {
                return gameRoom
            }

            override fun getMikeBean(userId: Long): MikeListBean.MikeBean? {
                return viewBinding.roomMicView.getMikeBean(userId)
            }
        })
        return aHelper
    }

    private fun createSettleHelper(): GameSettleHelper {
        val sHelper = GameSettleHelper(this)
        sHelper.settleController = object : GameSettleCallback {
            // Lets the settle helper request a seat refresh and open user cards through this
            // activity.
            override fun onMikeListChanged() {
                viewBinding.roomMicView.refreshMikeList()
            }

            override fun onAvatarClick(userId: Long) {
                mRoomAvatarHelper.showUserCard(userId)
            }

            override fun getRoomSerial(): String? {
                return gameRoom?.room?.roomSerial
            }

            override fun onContinueClick() {
                viewBinding.roomReadyView.resetState()
            }

            override fun getMgId(): String {
                return "1676069429630722049"
            }

            override fun getSerialNo(): String? {
                return gameRoom?.room?.serialNo
            }

            override fun getGameId(): String? {
                return gameRoom?.game?.id?.toString()
            }
        }
        return sHelper
    }

    /**
     * Needs a ddRid. Game id and minimum ready count fall back to 0 if the room detail is missing
     * when chat login completes.
     */
    private fun initRoomMic() {
        roomLoginInfo?.ddRid?.let { roomId ->
            val gameId = gameRoom?.game?.id ?: 0L
            val minReadyCount = gameRoom?.minReadyCount ?: 0
            viewBinding.roomMicView.initRoom(roomId, gameId, minReadyCount)
            viewBinding.roomMicView.setGameViewModel(viewModel)
        }
    }

    private fun initResLoad() {
        // After a successful download, the loader is hidden, the room detail is requested again
        // and the background is reloaded now that the files exist. A failed download closes the
        // activity.
        viewBinding.resLoadView.setResLoadCallback(object : GameResLoadProgressView.ResLoadCallback {
            override fun onLoadSuccess(dirPath: String) {
                viewBinding.resLoadView.visibility = View.GONE
                roomLoginInfo?.ddRid?.let { roomId ->
                    reportRoom(roomId)
                    loadGameBackground()
                }
            }

            override fun onLoadFail() {
                finish()
            }
        })
        // Uses game id 0 when the login info has none.
        viewBinding.resLoadView.startLoad(roomLoginInfo?.gameId ?: 0L)
    }

    private fun showGameMask() {
        // Shows the loading mask when everyone is ready but the game has not loaded. The readyLive
        // observer hides it.
        if (viewBinding.roomMicView.isAllReady() && !viewModel.isGameLoaded()) {
            viewBinding.gameLoadingView.visibility = View.VISIBLE
        }
    }

    /**
     * Every response stores the room and refreshes the float ball. The elvis returns leave the
     * whole method, so until all three ids are present neither the login block nor the
     * world-channel join runs. Once joined, each later response with a game id joins the world
     * channel again.
     */
    fun onRoomResponse(item: ResponseItem<GameRoomBean>?) {
        setRoomGameRoom(item?.data)
        GameFloatBallManager.getInstance().updateFloatBall(inGame = true)
        if (!roomJoined) {
            val roomId = roomLoginInfo?.ddRid ?: return
            val gameId = gameRoom?.game?.id ?: return
            val gameCode = gameRoom?.game?.gameCode?.toLongOrNull() ?: return
            viewBinding.gameLoadingView.setGameInfo(gameId.toString(), Color.parseColor("#734040"))
            viewModel.loginGame(this, roomId, gameCode)
            viewBinding.roomTopView.setRoomInfo(roomId, gameRoom)
            viewBinding.roomMsgView.login(
                roomId,
                roomLoginInfo?.imUsername,
                roomLoginInfo?.impassword
            )
            roomJoined = true
        }
        gameRoom?.game?.id?.let { joinWorldChannel(it) }
    }

    /**
     * A confirmation is required only when leaving would drop a ready or playing user. Otherwise
     * the user exits directly.
     */
    override fun onExitRoom() {
        if (viewBinding.roomMicView.isSelfReady() || viewBinding.roomMicView.isGamePlaying()) {
            exitGameConfirmPopup()
        } else {
            exitRoom()
        }
    }

    private fun sendSystemMessage(content: String) {
        // Message type 2 marks a system line in the chat view.
        val msg = IMessageBean(content, msgType = 2)
        viewBinding.roomMsgView.addMessage(msg)
    }

    /**
     * Returns early if the game's resource directory does not exist yet. A missing individual file
     * passes a null URI to setImageURI.
     */
    private fun loadGameBackground() {
        val gameId = roomLoginInfo?.gameId ?: 0L
        if (GameResourceUtil.getGameResDir(gameId.toString()) == null) {
            return
        }
        viewBinding.roomReadyView.loadRes(gameId)
        viewBinding.ivRoomBg.setImageURI(
            GameResourceUtil.getResourceFile(
                gameId.toString(),
                "bg_game_room_bg"
            )?.let { Uri.fromFile(it) })
        viewBinding.ivGameLogo.setImageURI(
            GameResourceUtil.getResourceFile(
                gameId.toString(),
                "bg_game_logo"
            )?.let { Uri.fromFile(it) })
    }

    /**
     * The order is EventBus first, then the gift animation, chat logout, voice channel, SDK and
     * finally the popup helpers. The lazy helpers are created here if they were never used.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        viewBinding.roomAnimView.getRewardLayout().onDestroy()
        viewBinding.roomMsgView.logout()
        AgoraManagerV2.getInstance().leaveChannel()
        viewModel.destroy()
        mGameSettleHelper.release()
        mGameVsPopupHelper.release()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is RefreshGiftPopupEvent) {
            mSendGiftHelper.updateData()
        } else if (messageEvent is QuitRoomByAppEvent) {
            // Only a quit event aimed at this activity class finishes it.
            if (messageEvent.activityClass == GoBangGameActivity::class.java) {
                finish()
            }
        }
    }

    /**
     * Pauses the game and the gift animations together, and onResume resumes both.
     */
    override fun onPause() {
        super.onPause()
        viewModel.pause()
        viewBinding.roomAnimView.getRewardLayout().onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
        viewBinding.roomAnimView.getRewardLayout().onResume()
    }

    override fun onStop() {
        super.onStop()
        // Keeps the floating ball in its in-game state when the activity leaves the screen.
        GameFloatBallManager.getInstance().updateFloatBall(inGame = true)
    }

    /**
     * A null id is checked against the list as is. The result is false whenever the follow list
     * has not been loaded.
     */
    private fun isFollowedOrSelf(userId: Long? = selfUserId): Boolean {
        val ids = followedUserIds
        return ids != null && ids.contains(userId)
    }

    private fun dismissPopups() {
        upSeatPopup?.dismiss()
        exitPopup?.dismiss()
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    openRoomMenu(1)
                }
            }
        )
    }

    private fun exitGameConfirmPopup() {
        val gameId = gameRoom?.game?.id?.toString() ?: return
        // Type 0 is the exit variant of the confirm popup. Confirming dismisses it before leaving
        // the room.
        val popup = GoBangGameConfirmPopup(this, gameId, 0).apply {
            onConfirmClick = {
                dismiss()
                exitRoom()
            }
        }
        exitPopup = popup
        XPopup.Builder(this).asCustom(popup).show()
    }

    /**
     * Without a room id the activity finishes at once. Otherwise only the quit request is sent
     * from here.
     */
    private fun exitRoom() {
        val roomId = roomLoginInfo?.ddRid
        if (roomId.isNullOrEmpty()) {
            finish()
            return
        }
        HttpUtil.quitGameRoom(this, roomId)
    }

    /**
     * The type defaults to 0, the only value passed in this activity.
     */
    private fun reportGameResult(type: Int = 0) {
        roomLoginInfo?.ddRid?.let { roomId ->
            HttpUtil.uploadGameResult(this, roomId, type)
        }
    }

    override fun follow(followUserId: Long, optType: Int) {
        HttpRequestHelper.followUser(this, followUserId, optType)
    }

    fun onFollowListResponse(responseItem: ResponseItem<List<Long>>?) {
        // A failed response keeps the previous list, including null.
        if (responseItem?.isSuccess == true) {
            followedUserIds = responseItem.data
        }
    }

    private fun reportRoom(roomId: String) {
        HttpUtil.getRoomInfo(this, roomId)
    }

    /**
     * Needs ddRid to be numeric, because toLong throws on other text. The current room bean goes
     * along in the bundle.
     */
    override fun requestShareRoom(position: Int) {
        val roomId = roomLoginInfo?.ddRid ?: return
        HttpUtil.getShareInfo(
            this,
            roomId.toLong(),
            4,
            position,
            Bundle().also { it.putSerializable("gameRoomBean", gameRoom) }
        )
    }

    private fun requestGameInfo(roomId: String) {
        HttpRequestHelper.getGameRoomDetail(this, roomId)
    }

    fun onSocietyResponse(myRoom: ResponseItem<MySocietyBean>?) {
        societyBean = myRoom?.data
    }

    /**
     * Reads the stored mute setting and pushes it to the game.
     */
    private fun applyUserSetting() {
        val avoid = SharedPreferenceUtil.isGameMute()
        viewModel.setMute(avoid)
    }

    fun finishActivity() {
        finish()
    }

    /**
     * Plain text passes an empty face URL. The message is echoed locally only from the send
     * callback.
     */
    private fun sendRoomMsg(text: String, faceUrl: String = "") {
        val roomId = roomLoginInfo?.ddRid ?: return
        val message = ChatMessageUtil.createTextMessage(roomId, text)
        setFaceUrl(message, faceUrl)
        ChatMessageUtil.sendMessage(message) { chatMessage ->
            appendMessage(chatMessage)
        }
    }

    /**
     * The seat index is read before the asynchronous profile lookup, so the message uses the seat
     * held at send time. The content is also forwarded to the game.
     */
    private fun appendMessage(message: IMMessage) {
        val userId = AppUtil.getLoginUser()?.uid ?: 0L
        val micIndex = viewBinding.roomMicView.getSelfMicIndex()
        val faceUrl = getFaceUrl(message.remoteExtension)
        UserProfileUtil.getInstance().getUserProfile(userId) { user ->
            val msg = message.content
            val data = IMessageBean(
                msg,
                user,
                if (faceUrl.isNotEmpty()) 1 else 0,
                message,
                Bundle().also {
                    it.putInt("micIndex", micIndex)
                    it.putString("faceUrl", faceUrl)
                }
            )
            viewBinding.roomMsgView.addMessage(data)
            viewModel.sendChatToGame(message.content)
        }
    }

    override fun getRoomId(): String? {
        return roomLoginInfo?.ddRid
    }

    private fun showGameTutorial() {
        val gameId = gameRoom?.game?.id?.toString() ?: return
        val gameName = gameRoom?.game?.name
        // The tutorial page gets an empty path when the resource file is missing.
        val url = GameResourceUtil.getResourceFile(gameId, "youxijiaocheng")?.absolutePath ?: ""
        GameExplainActivity.start(this, "「${gameName}」游戏教程", url)
    }

    /**
     * Joins the voice channel for this room using the token from the login info.
     */
    private fun enterRoomGame() {
        val bean = AgoraChannelBean()
        bean.id = roomLoginInfo?.ddRid
        bean.swToken = roomLoginInfo?.swToken
        AgoraManagerV2.getInstance().joinChannel(applicationContext, bean, null)
    }

    /**
     * Needs room detail. The room type and room bean go along in the bundle passed to updateShare.
     */
    fun shareRoom(item: ResponseItem<JsonObject>?, id: Int, roomType: Int) {
        val gameId = gameRoom?.game?.id ?: return
        updateShare(
            gameId,
            item,
            id,
            societyBean,
            Bundle().also {
                it.putInt("roomType", roomType)
                it.putSerializable("gameRoomBean", gameRoom)
            }
        )
    }

    /** A player of the game: seated on the mic. */
    private fun isGamePlayer(userId: Long) = viewBinding.roomMicView.isOnMic(userId)
}
