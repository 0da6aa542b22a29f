/*
 * Hosts a Cocos game surface inside a drawer layout and, when the game asks, a chat room on top of
 * it. The game calls in through the bridge listener methods, which mostly switch to the UI thread
 * and open popups, pages or voice features; results go back to the game through CocosApiManager
 * dispatchAction and dispatchMessage. Room state (login info, room bean, mic list, society, friend
 * ids, world channel) is filled by game login and HTTP callbacks, and most room actions return
 * early while roomLoginInfo is null. The lazy helpers read these fields through callbacks, and
 * onDestroy tears down IM, voice and ASR before an optional relaunch.
 */
package com.valvavia.sly.android.thirdgame.valvavia

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.TimeUtils
import com.cocos.lib.CocosActivity
import com.cocos.lib.CocosHelper
import com.google.gson.JsonObject
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.cocos.CocosApiManager
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.ArtGalleryActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.community.TopicGroupActivity
import com.valvavia.sly.android.activity.community.showReportPopup as showRoomReportPopup
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.bean.GameFloatBean
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.JoinWorldChannelBean
import com.valvavia.sly.android.bean.room.AgoraChannelBean
import com.valvavia.sly.android.bean.room.AsrInfoBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.bean.room.RoomLoginInfo
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.ActivityCocosGameBinding
import com.valvavia.sly.android.db.ProfileVersion
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.dialog.IMPopup
import com.valvavia.sly.android.enum_.KickOutRoomType
import com.valvavia.sly.android.event.AgoraVolumeEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.PartyGameNotification
import com.valvavia.sly.android.event.PopupDismissEvent
import com.valvavia.sly.android.event.QuitRoomByAppEvent
import com.valvavia.sly.android.event.RefreshGiftPopupEvent
import com.valvavia.sly.android.event.RefreshUserInfo
import com.valvavia.sly.android.event.SwitchPartyGameEvent
import com.valvavia.sly.android.event.WorldChannelMessageEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.helper.RoomUserPopupHelper
import com.valvavia.sly.android.helper.SendGiftHelper
import com.valvavia.sly.android.helper.AsrHelper
import com.valvavia.sly.android.helper.NetworkHelper
import com.valvavia.sly.android.helper.AvatarCallback
import com.valvavia.sly.android.helper.UserPopupCallback
import com.valvavia.sly.android.helper.setCallback
import com.valvavia.sly.android.helper.showUserListPopup
import com.valvavia.sly.android.helper.SendGiftCallback
import com.valvavia.sly.android.helper.RoomAvatarHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.http.HttpRequestHelper
import com.valvavia.sly.android.nim.bean.CustomData
import com.valvavia.sly.android.thirdgame.bean.BridgeAction
import com.valvavia.sly.android.thirdgame.bean.ChatRoomAction
import com.valvavia.sly.android.thirdgame.bean.ClickEventBean
import com.valvavia.sly.android.thirdgame.bean.CommonAction
import com.valvavia.sly.android.thirdgame.bean.DrawSaveBean
import com.valvavia.sly.android.thirdgame.bean.KeyboardBean as KeyboardHeightBean
import com.valvavia.sly.android.thirdgame.bean.LoginUserBean
import com.valvavia.sly.android.thirdgame.bean.MallBuyBean
import com.valvavia.sly.android.thirdgame.bean.MessageDataBean
import com.valvavia.sly.android.thirdgame.bean.ResCompleteBean
import com.valvavia.sly.android.thirdgame.bean.ShareActionBean
import com.valvavia.sly.android.thirdgame.bean.UserStateBean
import com.valvavia.sly.android.thirdgame.dialog.PropsBuyPopup
import com.valvavia.sly.android.thirdgame.dialog.SaveDrawActionPopup
import com.valvavia.sly.android.thirdgame.utils.ReLaunchHelper
import com.valvavia.sly.android.thirdgame.utils.RoomMessageHelper
import com.valvavia.sly.android.thirdgame.utils.RoomEventListener
import com.valvavia.sly.android.thirdgame.view.RoomNormalAnimView
import com.valvavia.sly.android.thirdgame.view.ViewRoomDrawerMenu
import com.valvavia.sly.android.util.AgoraManagerV2
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.IMLoginController
import com.valvavia.sly.android.util.KeyboardHeightProvider
import com.valvavia.sly.android.util.ProgressCallback
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.SettleTrackHelper
import com.valvavia.sly.android.util.ChatMessageUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.view.GiftAnimPlayView
import com.zhangyf.gift.RewardLayout

import org.greenrobot.eventbus.EventBus
import com.permissionx.guolindev.PermissionX

import java.util.ArrayList

import org.json.JSONException

import bridge.CocosBridgeListener
import contract.RoomPageContract
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import app.push.getId

/**
 * Cocos 小游戏页面，同时承载游戏内的聊天室房间
 */
class CocosGameActivity : CocosActivity<ActivityCocosGameBinding>(),
    CocosBridgeListener,
    RoomPageContract {

    /**
     * Inflates with attachToRoot true, so viewBinding.root, used as a DrawerLayout throughout, is
     * already placed in the container the base activity passes in.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityCocosGameBinding {
        return ActivityCocosGameBinding.inflate(inflater, container, true)
    }

    /**
     * Intent extra keys shared by start and the lazy readers below, plus the two share types that
     * openShareOrMike sends and shareGame matches.
     */
    companion object {
        private const val GAME_ID_KEY = "gameId"
        private const val COCOS_PATH_KEY = "cocosPath"
        private const val ROOM_SCENE_KEY = "roomScene"
        private const val INVITE_PLAY_KEY = "invitePlay"

        private const val SHARE_TYPE_MIKE = 1
        private const val SHARE_TYPE_TOPIC = 2

        /**
         * A single main-thread handler in the companion serves every call of start, so one call's
         * cleanup also cancels retries queued by earlier calls.
         */
        private var mainHandler = Handler(Looper.getMainLooper())
        /**
         * When the shared manager reports the game neither active nor released, the start is
         * retried once after 300 ms with force set, and that retry always launches. Pending
         * retries are cleared first, so three calls within 300 ms give one delayed start with the
         * last call's arguments.
         */
        fun start(
            context: Context,
            gameId: String,
            cocosPath: String,
            isRoomScene: Boolean = true,
            invitePlay: Boolean = false,
            force: Boolean = false,
        ) {
            if (!force && !CocosApiManager.shared().isGameActive() && !CocosApiManager.shared().isGameReleased()) {
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed(
                    { start(context, gameId, cocosPath, isRoomScene, invitePlay, true) },
                    300
                )
                return
            }
            val intent = Intent(context, CocosGameActivity::class.java)
            intent.putExtra(GAME_ID_KEY, gameId)
            intent.putExtra(COCOS_PATH_KEY, cocosPath)
            intent.putExtra(ROOM_SCENE_KEY, isRoomScene) //是否为房间场景
            intent.putExtra(INVITE_PLAY_KEY, invitePlay) //是否为邀请玩法
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first use; 0 when no user is logged in, and this is the id isFriend checks by
     * default.
     */
    private val mSelfUserId: Long by lazy {
        AppUtil.currentUser()?.uid ?: 0L
    }
    /**
     * The id arrives as a string extra; a missing or non-numeric value such as "abc" becomes 0.
     */
    private val mGameId: Long by lazy {
        intent.getStringExtra(GAME_ID_KEY)?.toLongOrNull() ?: 0
    }
    private val mCocosPath: String? by lazy {
        intent.getStringExtra(COCOS_PATH_KEY)
    }
    /**
     * Defaults to false when the extra is absent, although start itself defaults to true and
     * always writes the extra.
     */
    private val mRoomScene: Boolean by lazy {
        intent.getBooleanExtra(ROOM_SCENE_KEY, false)
    }
    private val mIsInvitePlay: Boolean by lazy {
        intent.getBooleanExtra(INVITE_PLAY_KEY, false)
    }
    /**
     * roomLoginInfo is set on game login and cleared on leave; it gates sharing, reporting, chat,
     * the back key and the mic path. The beans below stay null until their HTTP responses arrive,
     * and the helper callbacks read whatever they hold at that moment.
     */
    private var roomLoginInfo: RoomLoginInfo? = null
    private var mySocietyBean: MySocietyBean? = null
    private var friendIds: List<Long>? = null
    private var roomJoinTime: String? = null
    private var gameRoomBean: GameRoomBean? = null
    private var mikeListBean: MikeListBean? = null
    private var shareActionBean: ShareActionBean? = null
    private var shareTopicId: Long = 0
    private var worldChannelBean: JoinWorldChannelBean? = null
    /**
     * Set only when a QuitRoomByAppEvent targets this page; doDestroy then skips the relaunch
     * check.
     */
    private var exitRequested: Boolean = false
    /**
     * The last purchase popup shown, kept so balance refreshes and clearRoomPopups can reach it.
     */
    private var propsBuyPopup: PropsBuyPopup? = null

    /**
     * Wires view callbacks: keyboard height goes to the game, the drawer menu loads room data when
     * opened, and menu buttons map to game actions or local pages.
     */
    override fun applyEvent() {
        // Height is divided by three before it reaches the game, and visibility is height > 0: a
        // 900 px keyboard is sent as 300 with visible true, a closed one as 0 with visible false.
        KeyboardHeightProvider(this, object : ProgressCallback {
            override fun onProgress(height: Int) {
                val isVisible = height > 0
                val targetHeight = height / 3
                CocosApiManager.shared().dispatchAction(
                    CommonAction.KEYBOARD_HEIGHT.actionName,
                    KeyboardHeightBean(targetHeight, isVisible)
                )
            }
        })
        // The animation view asks whether a user is VIP; the answer given is whether the id is in
        // friendIds.
        viewBinding.roomNormalAnimView.roomNormalAnimCallback = object : RoomNormalAnimView.RoomNormalAnimCallback {
            override fun isVipUser(userId: Long?): Boolean {
                return isFriend(userId)
            }
        }
        // Menu data reloads on every opening, and only once a room has been logged in, since ddRid
        // comes from roomLoginInfo.
        viewBinding.root.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                val ddRid = roomLoginInfo?.ddRid ?: return
                val gameName = gameRoomBean?.game?.name ?: ""
                viewBinding.roomMenuView.loadData(ddRid, mGameId, gameName)
            }

            // Raises the drawer in the layout's z-order at each slide step so it is drawn over the
            // game surface.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                viewBinding.root.bringChildToFront(drawerView)
            }
        })
        viewBinding.roomMenuView.viewRoomDrawerMenuCallback = object : ViewRoomDrawerMenu.ViewRoomDrawerMenuCallback {
            // The sound toggle reaches the game as 1 for on and 0 for off.
            override fun onSoundChanged(state: Boolean) {
                CocosApiManager.shared()
                    .dispatchAction(CommonAction.MUSIC_STATE.actionName, if (state) 1 else 0)
            }

            override fun getDrawerLayout(): DrawerLayout {
                return viewBinding.root
            }

            override fun onRuleClickCallback() {
                CocosApiManager.shared().dispatchAction(BridgeAction.RULE.actionName, null)
            }

            override fun onReportClickCallback() {
                showReportPopup()
            }

            override fun onShareClickCallback() {
                openShareOrMike(SHARE_TYPE_MIKE)
            }

            override fun onMinimizeClickCallback() {
                this@CocosGameActivity.minimizeGame()
            }

            override fun closeMenu() {
                viewBinding.root.closeDrawer(Gravity.END)
            }

            // Exit is handed to the game through invokeAction; the activity is not finished here.
            override fun exit() {
                CocosApiManager.shared().invokeAction(BridgeAction.EXIT.actionName, null)
            }
        }
    }

    /**
     * Only ApiException messages are shown as a toast; other errors are dropped.
     */
    override fun error(throwable: Throwable?, requestId: Int) {
        if (throwable is ApiException) {
            ToastUtil.show(throwable.message)
        }
    }

    /**
     * Bridge callbacks are wrapped in runOnUiThread, which runs at once on the main thread and
     * posts otherwise, so they work from the game thread as well.
     */
    override fun goBack() {
        runOnUiThread {
            finish()
        }
    }

    /**
     * Joins the world channel for this game id as soon as data is initialised, for room and
     * non-room scenes alike.
     */
    override fun initData() {
        requestJoinWorldChannel(mGameId)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.white)
            .init()
    }

    /**
     * A zero scrim color leaves the game unshaded under the open drawer; setDrawerLocked(false)
     * starts the drawer closed and locked until a room login unlocks it.
     */
    override fun initView() {
        viewBinding.root.setScrimColor(0)
        setDrawerLocked(false)
    }

    override fun setRoomJoinTime(time: String?) {
        roomJoinTime = time
    }

    /**
     * In a room scene the game is told at once with state 1; otherwise requestGameFloat is sent,
     * and onGameFloatLoaded chooses the state from float-ball data.
     */
    override fun onGameResReady() {
        if (mRoomScene) {
            notifyResComplete(1)
        } else {
            requestGameFloat()
        }
    }

    override fun openRoomUserList() {
        runOnUiThread {
            mRoomUserPopupHelper.showUserListPopup()
        }
    }

    override fun setLandscape(landscape: Boolean) {
        runOnUiThread {
            requestedOrientation = if (landscape) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * Null before login and again after onRoomLeave.
     */
    override fun getRoomId(): String? = roomLoginInfo?.ddRid

    override fun dismissRoomPopups() {
        runOnUiThread {
            clearRoomPopups()
        }
    }

    /**
     * The new list is only stored once user profiles are fetched; see generateMikeBeanData.
     */
    override fun updateMikeList(bean: MikeListBean?) {
        runOnUiThread {
            generateMikeBeanData(bean)
        }
    }

    override fun changeVoiceState(state: Int) {
        runOnUiThread {
            setVoiceState(state)
        }
    }

    /**
     * The bean is kept even when neither branch matches, because shareGame puts it into the topic
     * share bundle. The share board needs a logged-in room; the draw-picture path reads the stored
     * topic id and requests a topic share.
     */
    override fun onShareAction(shareActionBean: ShareActionBean) {
        this.shareActionBean = shareActionBean
        if (shareActionBean.isPullUpShareBoard()) {
            pullUpShareBoard()
        } else if (shareActionBean.isDrawPictureShare()) {
            shareTopicId = drawGuessTopicId()
            openShareOrMike(SHARE_TYPE_TOPIC)
        }
    }

    /**
     * The open path passes an empty callback to enableAsr; closing uses the overload without one.
     */
    override fun asrOpen(open: Boolean) {
        if (open) {
            AgoraManagerV2.getInstance().enableAsr(true) { }
        } else {
            AgoraManagerV2.getInstance().enableAsr(false)
        }
    }

    /**
     * Enabling first requests an ASR url, and updateOnlineAsr starts the helper with it; disabling
     * stops the helper at once.
     */
    override fun setOnlineAsrEnabled(enabled: Boolean) {
        if (enabled) {
            requestOnlineAsr()
        } else {
            AsrHelper.getInstance().stop()
        }
    }

    override fun showPartyHome() {
        runOnUiThread {
            openPartyHome()
        }
    }

    override fun minimizeGame() {
        runOnUiThread {
            moveToBackground()
        }
    }

    /**
     * The id is asserted non-null, so a call with null throws NullPointerException before any chat
     * opens.
     */
    override fun openP2PChat(userId: Long?) {
        openP2PChatOf(userId!!)
    }

    override fun openRoomMenu() {
        runOnUiThread {
            openRoomDrawer(0)
        }
    }

    override fun onMallBuy(mallBuyBean: MallBuyBean) {
        runOnUiThread {
            showPropsBuyPopup(mallBuyBean)
        }
    }

    override fun onDrawSave(drawSaveBean: DrawSaveBean) {
        runOnUiThread {
            showDrawSavePopup(drawSaveBean)
        }
    }

    override fun sendMessage(message: String) {
        runOnUiThread {
            sendChatMessage(message)
        }
    }

    override fun openDrawGuessTopic() {
        runOnUiThread {
            openTopicGroup()
        }
    }

    /**
     * 1 opens the mic after a permission request; any other value closes it.
     */
    override fun switchMic(openMic: Int) {
        runOnUiThread {
            requestMicPermission(openMic)
        }
    }

    /**
     * Forwards id and type to HttpRequestHelper without a UI-thread hop.
     */
    override fun onGameAction(id: Long, type: Int) {
        HttpRequestHelper.requestGameAction(this, id, type)
    }

    override fun showArtGallery() {
        runOnUiThread {
            openArtGallery()
        }
    }

    /**
     * Entry point for room mode; onRoomLoginSuccess sets up IM, room data and voice in order.
     */
    override fun loginChatRoom(info: RoomLoginInfo?) {
        runOnUiThread {
            onRoomLoginSuccess(info)
        }
    }

    override fun refreshRoomUser(userId: Long?) {
        onUserKicked(userId!!)
    }

    override fun shareRoom() {
        runOnUiThread {
            openShareOrMike(8240)
        }
    }

    /**
     * A single image path is reported; with no room id the popup is not shown.
     */
    override fun reportImage(path: String) {
        runOnUiThread {
            showReportPopup(listOf(path))
        }
    }

    override fun logoutChatRoom() {
        runOnUiThread {
            onRoomLeave()
        }
    }

    override fun showRecharge(type: Int) {
        runOnUiThread {
            mSendGiftHelper.showYunBeiRecharge()
        }
    }

    override fun openGameShop() {
        runOnUiThread {
            jumpToGameShop()
        }
    }

    /**
     * Stores the world channel bean for opening and sharing, then logs into its chat room through
     * IMLoginController with the channel's IM account. Without a ddRid no login is sent, although
     * the bean is still stored.
     */
    override fun onJoinWorldChannel(item: ResponseItem<JoinWorldChannelBean>?, requestCode: Int) {
        super<RoomPageContract>.onJoinWorldChannel(item, requestCode)
        worldChannelBean = item?.data
        val ddRid = worldChannelBean?.ddRid ?: return
        IMLoginController.getInstance().sendActionAfterLogin(
            ddRid,
            SessionTypeEnum.ChatRoom,
            worldChannelBean?.imUsername,
            worldChannelBean?.impassword
        )
    }

    /**
     * 0 selects adjustNothing and any other value adjustPan; see applySoftInputMode.
     */
    override fun changeSoftInputMode(mode: Int) {
        runOnUiThread {
            applySoftInputMode(mode)
        }
    }

    /**
     * Opens the world channel as a group chat; does nothing until onJoinWorldChannel has stored a
     * ddRid.
     */
    override fun openWorldChannel() {
        val ddRid = worldChannelBean?.ddRid ?: return
        IMPopup.show(this, IMPopup.Type.GROUP_CHAT, ddRid)
    }

    /**
     * Forwards the game's click category, label and value to SettleTrackHelper without a page.
     */
    override fun onClickEvent(eventBean: ClickEventBean) {
        SettleTrackHelper.onEvent(this, null, eventBean.category, eventBean.label, eventBean.value)
    }

    override fun openGiftPopup() {
        runOnUiThread {
            showGiftPopup()
        }
    }

    /**
     * Sends uid, avatar and display name to the game; with no current user nothing is dispatched.
     */
    override fun sendLoginUserInfo() {
        val user = AppUtil.currentUser() ?: return
        val loginUserBean = LoginUserBean(user.uid, user.avatar, user.display_name)
        CocosApiManager.shared().dispatchAction(CommonAction.LOGIN_USER_INFO.actionName, loginUserBean)
    }

    override fun showWelfareCenter() {
        runOnUiThread {
            openWelfareCenter()
        }
    }

    /**
     * Posted on EventBus, so the switch is performed by whichever subscriber handles
     * SwitchPartyGameEvent.
     */
    override fun switchPartyGame(ddRid: String) {
        EventBus.getDefault().post(SwitchPartyGameEvent(ddRid))
    }

    /**
     * Work arriving after the activity starts finishing or is destroyed is not posted to the game
     * thread.
     */
    override fun runOnGLThread(runnable: Runnable?) {
        if (!isFinishing && !isDestroyed) {
            CocosHelper.runOnGameThread(runnable)
        }
    }

    /**
     * The topic id is stored as a string; a missing or non-numeric value gives 0, which
     * openTopicGroup treats as no topic.
     */
    private fun drawGuessTopicId(): Long {
        return com.blankj.utilcode.util.SPStaticUtils.getString("draw_guess_topic_id", null)?.toLongOrNull() ?: 0L
    }

    /**
     * The resource root and bridge listener are set before the surface is added, so the game finds
     * both in place; mSurfaceView must already exist here, as built in onCreateSurfaceView. The
     * network helper is registered here and unregistered in doDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CocosHelper.setDefaultResRootPath(mCocosPath)
        CocosApiManager.shared().setBridgeListener(this)

        viewBinding.cocosContainer.addView(mSurfaceView)
        viewBinding.cocosContainer.requestFocus()
        mNetworkHelper.register()
        HttpUtil.requestFriendIdList(this)
    }

    /**
     * The surface keeps the screen on while shown, and the activity itself is its holder callback.
     */
    override fun onCreateSurfaceView() {
        contentViewId = R.id.cocos_container
        mSurfaceView = SurfaceView(this)
        mSurfaceView.keepScreenOn = true
        mSurfaceView.holder.addCallback(this)
    }

    /**
     * The manager hears setActivityState(false) as soon as finish is called, ahead of the true
     * sent from onDestroy.
     */
    override fun finish() {
        super.finish()
        CocosApiManager.shared().setActivityState(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        CocosApiManager.shared().setActivityState(true)
        doDestroy()
    }

    /**
     * Releases everything the page took: EventBus, reward animations, network listener, room IM,
     * user popups, voice channel and ASR. The relaunch check runs unless the app itself asked the
     * page to quit.
     */
    fun doDestroy() {
        EventBus.getDefault().unregister(this)
        viewBinding.roomNormalAnimView.getRewardLayout().onDestroy()
        mNetworkHelper.unregister()
        roomMessageHelper?.logout()
        mRoomUserPopupHelper.release()
        AgoraManagerV2.getInstance().leaveChannel()
        AsrHelper.getInstance().stop()
        if (!exitRequested) {
            ReLaunchHelper.getInstance().relaunchIfNeeded()
        }
    }

    /**
     * Back inside a room opens the drawer with open type 1 instead of leaving; outside a room it
     * finishes. The key is consumed either way, and a press while the drawer is already open does
     * nothing because openRoomDrawer returns early.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (roomLoginInfo != null) {
                openRoomDrawer(1)
            } else {
                finish()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Routes app-wide events to the game or views. A custom world-channel message has its
     * attachStr parsed as JSON and is sent as channelCustomMessage; any other type goes as
     * channelMessage with the raw message. A quit event acts only when it targets this class.
     */
    @Throws(JSONException::class)
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event is PopupDismissEvent) {
            hideSystemBar()
        } else if (event is AgoraVolumeEvent) {
            onAgoraVolume(event)
        } else if (event is RefreshGiftPopupEvent) {
            mSendGiftHelper.updateData()
            propsBuyPopup?.updateMoneyDisplay()
            CocosApiManager.shared().dispatchAction(CommonAction.UPDATE_BALANCE.actionName, null)
        } else if (event is PartyGameNotification) {
            CocosApiManager.shared().dispatchAction(CommonAction.GAME_NOTIFY.actionName, event)
        } else if (event is WorldChannelMessageEvent) {
            if (event.message.msgType == MsgTypeEnum.custom) {
                val jsonObject: JSONObject = JSON.parseObject(event.message.attachStr)
                CocosApiManager.shared().dispatchMessage("channelCustomMessage", jsonObject)
            } else {
                CocosApiManager.shared().dispatchMessage("channelMessage", event.message)
            }
        } else if (event is QuitRoomByAppEvent) {
            if (event.activityClass == CocosGameActivity::class.java) {
                exitRequested = true
                finish()
            }
        }
    }

    /**
     * Coming back through a new intent clears the background flag set by moveToBackground.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        CocosApiManager.shared().setInBackground(false)
    }

    /**
     * The float ball is removed whenever the page pauses, and reward animations are paused until
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        viewBinding.roomNormalAnimView.getRewardLayout().onPause()
        GameFloatBallManager.getInstance().hideFloatBall(isRemove = true)
    }

    override fun onResume() {
        super.onResume()
        viewBinding.roomNormalAnimView.getRewardLayout().onResume()
    }

    override fun onStop() {
        super.onStop()
        ReLaunchHelper.getInstance().onPageStop()
    }

    /**
     * Only state 1 enables voice; the raw state is echoed to the game so it sees the value it
     * sent.
     */
    private fun setVoiceState(state: Int) {
        AgoraManagerV2.getInstance().enableVoice(state == 1)
        CocosApiManager.shared().dispatchAction(CommonAction.VOICE_STATE.actionName, state)
    }

    //sendGiftHelper
    private val mSendGiftHelper: SendGiftHelper by lazy {
        createSendGiftHelper()
    }

    /**
     * The gift helper reads room state through callbacks at each use, so it always sees the
     * current mikeListBean and gameRoomBean. Empty seats are left out: seats with ids 5, 0 and
     * null give only user 5. Sent gift messages are echoed to the game as customMessage, converted
     * from Gson to fastjson through their string form.
     */
    private fun createSendGiftHelper(): SendGiftHelper {
        return SendGiftHelper(this).apply {
            setSendGiftHelperCallback(object : SendGiftCallback {
                override fun getMikeList(): List<MikeListBean.MikeBean>? {
                    return mikeListBean?.mikeList?.filter { (it.userId ?: 0L) > 0L }?.toMutableList()
                }

                override fun getRoomBean(): GameRoomBean? {
                    return gameRoomBean
                }

                override fun getGiftAnimView(): GiftAnimPlayView {
                    return viewBinding.pGifImageView
                }

                override fun getRewardLayout(): RewardLayout {
                    return viewBinding.roomNormalAnimView.getRewardLayout()
                }

                override fun onGiftMessageSent(data: JsonObject) {
                    CocosApiManager.shared().dispatchMessage("customMessage", JSON.parseObject(data.toString()))
                }

                override fun getMicViews(userIds: List<Long>?): List<View>? = null
            })
        }
    }

    /**
     * Needs loaded room data; RefreshUserInfo is posted before the popup so subscribers can
     * refresh user info first.
     */
    private fun showGiftPopup() {
        if (gameRoomBean == null) return
        EventBus.getDefault().post(RefreshUserInfo())
        mSendGiftHelper.showGiftPopup()
    }

    /**
     * Unlike showGiftPopup it does not check gameRoomBean; location and session id are written to
     * the helper before showing and stay set for later shows.
     */
    fun showGiftPopupWith(loc: Int = 0, targetUserId: Long? = null, sessionId: String? = null) {
        EventBus.getDefault().post(RefreshUserInfo())
        mSendGiftHelper.mLoc = loc
        mSendGiftHelper.mSessionId = sessionId
        mSendGiftHelper.showGiftPopup(targetUserId)
    }

    /**
     * Needs a room id; in the send callback the text is echoed to the game as a message from the
     * local user with fromSelf true.
     */
    private fun sendChatMessage(message: String) {
        val roomId = roomLoginInfo?.ddRid ?: return
        val textMessage = ChatMessageUtil.createTextMessage(roomId, message)
        ChatMessageUtil.sendMessage(textMessage) {
            CocosApiManager.shared().dispatchMessage("message", MessageDataBean(mSelfUserId, 0, message, true))
        }
    }

    //roomAvatarHelper
    private val mRoomAvatarHelper: RoomAvatarHelper by lazy {
        createRoomAvatarHelper()
    }

    /**
     * A user counts as on mic whenever they appear in mikeListBean, whatever the seat; follow
     * state is answered from friendIds.
     */
    private fun createRoomAvatarHelper(): RoomAvatarHelper {
        return RoomAvatarHelper(this).apply {
            setCallback(object : AvatarCallback {
                override fun getRoomBean(): GameRoomBean? {
                    return gameRoomBean
                }

                override fun isOnMic(userId: Long): Boolean {
                    return findMikeBean(userId) != null
                }

                override fun getMikeBean(userId: Long): MikeListBean.MikeBean? {
                    return findMikeBean(userId)
                }

                override fun isFollowed(userId: Long?): Boolean {
                    return isFriend(userId)
                }
            })
        }
    }

    fun onUserKicked(userId: Long) {
        runOnUiThread {
            mRoomAvatarHelper.refreshUser(userId)
        }
    }

    /**
     * The float ball is removed, the room view shown and info stored even when info is null. With
     * a ddRid it then enters the IM room, requests room and society data, joins voice, schedules
     * the menu background and unlocks the drawer; a null info or ddRid stops before these, leaving
     * the drawer locked.
     */
    private fun onRoomLoginSuccess(info: RoomLoginInfo?) {
        GameFloatBallManager.getInstance().hideFloatBall(isRemove = true)
        showRoomView()
        roomLoginInfo = info
        val ddRid = roomLoginInfo?.ddRid ?: return
        roomMessageHelper?.enterRoom(
            ddRid,
            roomLoginInfo?.imUsername,
            roomLoginInfo?.impassword
        ) { }
        joinRoomServices(ddRid)
        joinRoomInfo(ddRid)
        joinAgoraChannel()
        scheduleRoomMenu()
        setDrawerLocked(true)
    }

    private fun onRoomLeave() {
        // Clearing roomLoginInfo closes the gate for room actions again and makes the back key
        // finish the page.
        hideRoomView()
        //复位信息
        roomLoginInfo = null
        //复位礼物
        mSendGiftHelper.dismissGiftPopup()
        //复位Agora信息
        AgoraManagerV2.getInstance().leaveChannel()
        //复位消息实例
        roomMessageHelper?.logout()
        // 关闭抽屉
        setDrawerLocked(false)
    }

    private fun hideRoomView() {
        viewBinding.roomNormalAnimView.isVisible = false
    }

    private fun showRoomView() {
        viewBinding.roomNormalAnimView.isVisible = true
    }

    /**
     * Called when popups show or are dismissed, so the game returns to full screen.
     */
    private fun hideSystemBar() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    /**
     * The drawer background is taken from the game surface 350 ms later; login and each drawer
     * opening schedule it again.
     */
    private fun scheduleRoomMenu() {
        viewBinding.roomMenuView.postDelayed({
            viewBinding.roomMenuView.updateBackground(mSurfaceView)
        }, 350)
    }

    // true 时抽屉可手势打开，false 时关闭并锁定
    private fun setDrawerLocked(isAllow: Boolean) {
        if (isAllow) {
            viewBinding.root.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNDEFINED,
                Gravity.END
            )
        } else {
            viewBinding.root.closeDrawer(Gravity.END)
            viewBinding.root.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.END
            )
        }
    }

    /**
     * Dismisses each room popup the page owns; a purchase popup that was never shown is skipped by
     * the null check.
     */
    fun clearRoomPopups() {
        propsBuyPopup?.dismiss()
        mSendGiftHelper.dismissGiftPopup()
        mRoomUserPopupHelper.dismissPopup()
        mRoomAvatarHelper.dismissPopup()
    }

    //networkHelper
    private val mNetworkHelper: NetworkHelper by lazy {
        createNetworkHelper()
    }

    /**
     * Registered in onCreate and unregistered in doDestroy.
     */
    private fun createNetworkHelper(): NetworkHelper {
        return NetworkHelper(this).apply {
            setCallback(object : NetworkHelper.NetworkChangeCallback {
                override fun onMobileConnected() {
                }

                override fun onWifiConnected() {
                }
            })
        }
    }

    //roomUserPopupHelper
    private val mRoomUserPopupHelper: RoomUserPopupHelper by lazy {
        createRoomUserPopupHelper()
    }

    /**
     * The room owner id comes from mikeListBean's tempHownerId and the room type from
     * gameRoomBean; a user change refreshes the avatar helper so both popups agree.
     */
    private fun createRoomUserPopupHelper(): RoomUserPopupHelper {
        return RoomUserPopupHelper(this).apply {
            setCallback(object : UserPopupCallback {
                override fun onUserChanged(userId: Long) {
                    mRoomAvatarHelper.refreshUser(userId)
                }

                override fun roomType(): Int? = gameRoomBean?.room?.type

                override fun roomId(): String? = roomLoginInfo?.ddRid

                override fun roomOwnerId(): Long? = mikeListBean?.tempHownerId
            })
        }
    }

    /**
     * Needs a logged-in room; the room id is passed through as a string.
     */
    fun pullUpShareBoard() {
        val roomId = roomLoginInfo?.ddRid ?: return
        HttpUtil.requestShareBoard(this, roomId)
    }

    /**
     * ddRid must parse as a Long, since toLong throws NumberFormatException otherwise; the current
     * gameRoomBean travels in the bundle.
     */
    private fun openShareOrMike(shareType: Int = 0) {
        val roomId = roomLoginInfo?.ddRid ?: return
        val bundle = Bundle()
        bundle.putSerializable("gameRoomBean", gameRoomBean)
        HttpUtil.requestRoomShare(this, roomId.toLong(), 4, shareType, bundle)
    }

    /**
     * The first seat with this user id; a missing list means not on mic.
     */
    private fun findMikeBean(userId: Long): MikeListBean.MikeBean? {
        return mikeListBean?.mikeList?.firstOrNull { it.userId == userId }
    }

    /**
     * Collects user ids of filled seats, so seats 7, null and 0 give [7]. The new list replaces
     * mikeListBean only in the profile callback, so the helpers keep seeing the previous list
     * until profiles load; a bean without a list is ignored.
     */
    private fun generateMikeBeanData(mikeListBean: MikeListBean?) {
        val mikeList = mikeListBean?.mikeList ?: return
        val userIds = mikeList.asSequence()
            .filter { (it.userId ?: 0L) > 0L }
            .map { it.userId ?: 0L }
            .toList()
        UserProfileUtil.getInstance().getUserProfiles(
            userIds,
            version = ProfileVersion.V1,
            callback = { this.mikeListBean = mikeListBean }
        )
    }

    /**
     * Avatar urls of seats that have one, in seat order; null when no list is loaded, and that
     * null goes into the share bundle as it is.
     */
    private fun generateMikeUserAvatars(): ArrayList<String>? {
        val mikeList = mikeListBean?.mikeList ?: return null
        return mikeList.asSequence()
            .filter { !it.avatar.isNullOrEmpty() }
            .map { it.avatar.orEmpty() }
            .toCollection(ArrayList())
    }

    /**
     * Each call builds a new popup and overwrites the stored reference.
     */
    private fun showPropsBuyPopup(mallBuyBean: MallBuyBean) {
        EventBus.getDefault().post(RefreshUserInfo())
        propsBuyPopup =
            PropsBuyPopup(this, mGameId, mallBuyBean.useUid, mallBuyBean.serialNo).apply {
                showPopup()
            }
    }

    /**
     * Passes the game-item label and this game's id to jumpTo.
     */
    private fun jumpToGameShop() {
        val jumpType = 2
        val bundle = Bundle()
        bundle.putString("outfitType", resources.getString(R.string.shop_game_item))
        bundle.putLong("jump_to_game_id", mGameId)
        jumpTo(jumpType, bundle)
    }

    /**
     * An id of 0 or below opens nothing.
     */
    private fun openTopicGroup() {
        val tid = drawGuessTopicId()
        if (tid > 0) {
            TopicGroupActivity.start(this, tid)
        }
    }

    /**
     * Channel id is the room's ddRid and token its swToken; the join uses the application context.
     */
    private fun joinAgoraChannel() {
        val agoraChannelBean = AgoraChannelBean().apply {
            id = roomLoginInfo?.ddRid
            swToken = roomLoginInfo?.swToken
        }
        AgoraManagerV2.getInstance().joinChannel(applicationContext, agoraChannelBean, null)
    }

    //roomMessageHelper
    private var roomMessageHelper: RoomMessageHelper? = createRoomMessageHelper()

    /**
     * Built once when the activity object is created and reused across logins: enterRoom on login,
     * logout on leave and in doDestroy. A kick by a manager is forwarded to the game; any other
     * kick type, or a closed room, finishes the page.
     */
    private fun createRoomMessageHelper(): RoomMessageHelper {
        return RoomMessageHelper().apply {
            listener = object : RoomEventListener {
                override fun onCustomMessage(message: IMMessage) {
                    // Custom IM attachments are parsed as JSON and passed to the game as
                    // customMessage.
                    CocosApiManager.shared().dispatchMessage("customMessage", JSON.parseObject(message.attachStr))
                }

                override fun onGiftMessage(jsonData: JsonObject, customData: CustomData) {
                    // 通知动画
                    mSendGiftHelper.notifyShowGiftAnimation(jsonData)
                }

                override fun onKickOut(type: KickOutRoomType) {
                    when (type) {
                        KickOutRoomType.KICK_OUT_BY_MANAGER -> {
                            CocosApiManager.shared()
                                .dispatchAction(ChatRoomAction.KICK_OUT_ROOM.actionName, null)
                        }

                        else -> {
                            finish()
                        }
                    }
                }

                override fun onRoomClosed() {
                    finish()
                }

                override fun onRoomNormalAnim(data: CustomData) {
                    viewBinding.roomNormalAnimView.showEnterAnimation(data)
                }

                // Messages without a remote extension, or whose extension yields no id through
                // getId, are dropped.
                override fun onTextMessage(message: IMMessage, fromSelf: Boolean) {
                    val remoteExtension = message.remoteExtension ?: return
                    val userId = getId(remoteExtension) ?: return
                    val content = message.content
                    val messageDataBean = MessageDataBean(userId, 0, content, fromSelf)
                    CocosApiManager.shared().dispatchMessage("message", messageDataBean)
                }

                // 未设置进房时间时取当前时间
                override fun joinRoomTime(): Long {
                    val time = roomJoinTime
                    return if (time.isNullOrEmpty()) {
                        System.currentTimeMillis()
                    } else {
                        TimeUtils.string2Millis(time)
                    }
                }
            }
        }
    }

    /**
     * The popup can only close from inside, because back presses and outside touches are disabled;
     * system bars are hidden once it shows.
     */
    private fun showDrawSavePopup(drawSaveBean: DrawSaveBean) {
        val popup = SaveDrawActionPopup(this, mGameId, drawSaveBean)
        XPopup.Builder(this)
            .setShowListener(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                    hideSystemBar()
                }
            })
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .asCustom(popup)
            .show()
    }

    private fun openArtGallery() {
        ArtGalleryActivity.start(this, mGameId)
    }

    private fun openPartyHome() {
        jumpTo(7)
    }

    private fun openWelfareCenter() {
        // The welfare page opens in the web view with a url built from its path by HttpUtil.
        WebViewActivity.start(this, HttpUtil.buildWebUrl("/welfareCenter"))
    }

    /**
     * Public and self-contained, so it can be called from any thread; the id is passed as a
     * string.
     */
    fun openP2PChatOf(userId: Long) {
        runOnUiThread {
            P2PChatActivity.start(this, userId.toString())
        }
    }

    /**
     * Without a room id nothing is shown; the drawer menu passes no list, reportImage a single
     * path.
     */
    private fun showReportPopup(list: List<String>? = null) {
        val ddRid = roomLoginInfo?.ddRid ?: return
        showRoomReportPopup(1, ddRid, imageList = list)
    }

    //onAgoraVolumeEvent
    private fun onAgoraVolume(event: AgoraVolumeEvent) {
        // uid 0 is mapped to the current user, or 0 when none; volume 20 or below counts as
        // silent. A report of uid 0 at volume 35 sends (selfUid, 1), while uid 42 at volume 20
        // sends (42, 0).
        val volumeInfo = event.audioVolumeInfo
        val originUid = volumeInfo.uid
        val userId = if (originUid == 0) {
            AppUtil.currentUser()?.uid ?: 0L
        } else {
            originUid.toLong()
        }
        if (volumeInfo.volume <= 20) {
            CocosApiManager.shared().dispatchAction(
                CommonAction.SOUND_WAVE_STATE.actionName,
                UserStateBean(userId, 0)
            )
        } else {
            //提示状态为“正在说话”
            CocosApiManager.shared().dispatchAction(
                CommonAction.SOUND_WAVE_STATE.actionName,
                UserStateBean(userId, 1)
            )
        }
    }

    private fun applySoftInputMode(softMode: Int) {
        if (softMode == 0) { // adjustNothing模式
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        } else { // adjustPan模式
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * The task goes to the back without finishing; onNewIntent clears the background flag again.
     */
    private fun moveToBackground() {
        moveTaskToBack(true)
        CocosApiManager.shared().setInBackground(true)
    }

    /**
     * openType is passed on to the open report: 0 when the game asks for the menu, 1 from the back
     * key.
     */
    private fun openRoomDrawer(openType: Int = 0) {
        // An already open drawer is left as it is, so its opening is not reported again.
        if (viewBinding.root.isDrawerOpen(Gravity.END)) {
            return
        }
        scheduleRoomMenu()
        viewBinding.root.openDrawer(Gravity.END)
        viewBinding.roomMenuView.reportRetainPageOpen(openType, mGameId)
    }

    /**
     * Chooses the state for notifyResComplete: 1 only when the stored online room belongs to this
     * game and its status is above 0. Room game 12, current game 12, status 2 gives 1; another
     * game, no room or status 0 gives 0.
     */
    fun onGameFloatLoaded(responseItem: ResponseItem<GameFloatBean>?) {
        val manager = GameFloatBallManager.getInstance()
        manager.handleBallResponse(responseItem, 0)
        // Reads the data back from the manager after the update, so the state reflects what
        // handleBallResponse stored rather than the raw response.
        val onlineRoom = GameFloatBallManager.getInstance().currentFloatData()?.onlineRoom
        val gameStatus = onlineRoom?.gameStatus ?: 0
        val isSameGame = onlineRoom != null && onlineRoom.gameId == mGameId
        notifyResComplete(if (isSameGame && gameStatus > 0) 1 else 0)
    }

    /**
     * Bundles game id, environment, state, app type, music flag and invite flag into RES_COMPLETE;
     * music is 1 when the saved game-music preference is on.
     */
    private fun notifyResComplete(state: Int) {
        val musicOn = if (SharedPreferenceUtil.isGameMusicOn()) 1 else 0
        val env = if ("pro" == "pre") "qa" else "pro"
        val resCompleteBean = ResCompleteBean(
            mGameId,
            env,
            state,
            CocosApiManager.getAppType(),
            0,
            1,
            musicOn,
            mIsInvitePlay
        )
        CocosApiManager.shared().dispatchAction(CommonAction.RES_COMPLETE.actionName, resCompleteBean)
    }

    /**
     * Kept for the updateShare call in shareGame; a failed or empty response stores null.
     */
    fun onMySocietyLoaded(responseItem: ResponseItem<MySocietyBean>?) {
        mySocietyBean = responseItem?.data
    }

    /**
     * A null response clears the room bean, which then blocks showGiftPopup and shareGame.
     */
    fun onGameRoomLoaded(responseItem: ResponseItem<GameRoomBean>?) {
        gameRoomBean = responseItem?.data
    }

    /**
     * Stores the list at once, without the profile fetch used by updateMikeList, and then requests
     * a mike share.
     */
    fun onMikeListLoaded(responseItem: ResponseItem<MikeListBean>?) {
        mikeListBean = responseItem?.data
        openShareOrMike(SHARE_TYPE_MIKE)
    }

    /**
     * Only successful responses replace friendIds; a failure keeps the previous list, which is
     * null at start, so isFriend answers false until one succeeds.
     */
    fun onFriendIdsLoaded(responseItem: ResponseItem<List<Long>>?) {
        if (responseItem?.isSuccess == true) {
            friendIds = responseItem.data
        }
    }

    /**
     * With no asrUrl in the response, ASR is not started.
     */
    fun updateOnlineAsr(responseItem: ResponseItem<AsrInfoBean>?) {
        val asrUrl = responseItem?.data?.asrUrl ?: return
        AsrHelper.getInstance().start(asrUrl) { }
    }

    /**
     * By default checks the user's own id; a null id or an unloaded list both give false.
     */
    private fun isFriend(userId: Long? = mSelfUserId): Boolean {
        val ids = friendIds
        return ids != null && ids.contains(userId)
    }

    /**
     * Mike shares carry the owner id, seat avatars and world channel; topic shares carry the topic
     * id, the last share action and the world channel. Any other share type gets only roomType and
     * the room bean, and without a loaded game id nothing is shared.
     */
    fun shareGame(responseItem: ResponseItem<JsonObject>?, wxVisible: Int, roomType: Int, shareType: Int) {
        val gameId = gameRoomBean?.game?.id ?: return
        val bundle = Bundle()
        bundle.putInt("roomType", roomType)
        bundle.putSerializable("gameRoomBean", gameRoomBean)
        when (shareType) {
            SHARE_TYPE_MIKE -> {
                bundle.putInt("shareType", SHARE_TYPE_MIKE)
                bundle.putLong(
                    "tempHownerId",
                    mikeListBean?.tempHownerId ?: 0
                )
                bundle.putStringArrayList("userAvatars", generateMikeUserAvatars())
                bundle.putString("worldChannelId", worldChannelBean?.ddRid)
            }
            SHARE_TYPE_TOPIC -> {
                bundle.putInt("shareType", SHARE_TYPE_TOPIC)
                bundle.putLong("shareTopicId", shareTopicId)
                bundle.putSerializable("shareActionBean", shareActionBean)
                bundle.putString("worldChannelId", worldChannelBean?.ddRid)
            }
        }
        updateShare(gameId, responseItem, wxVisible, mySocietyBean, bundle)
    }

    private fun requestOnlineAsr() {
        HttpUtil.requestAsrInfo(this)
    }

    private fun requestGameFloat() {
        HttpRequestHelper.requestGameFloat(this)
    }

    /**
     * The tip shows only when permission is missing and is hidden in the result callback either
     * way. Before login the choice is stored for the coming join; after login the mic is toggled
     * live. The game hears MIC_STATE only when the change applies; on denial a toast shows
     * instead.
     */
    private fun requestMicPermission(openMic: Int) {
        if (openMic == 1) {
            //true：已经获取录音权限
            if (!PermissionX.isGranted(this, "android.permission.RECORD_AUDIO")) {
                val tips1 = getString(R.string.permission_audio_float_title)
                val tips2 = getString(R.string.permission_audio_float_desc)
                AppUtil.showPermissionTip(tips1, tips2)
            }
            PermissionX.init(this)
                .permissions("android.permission.RECORD_AUDIO")
                .request { allGranted, _, _ ->
                    AppUtil.hidePermissionTip()
                    if (allGranted) {
                        if (roomLoginInfo == null) {
                            AgoraManagerV2.getInstance().setMicEnabledBeforeJoin(true)
                        } else {
                            AgoraManagerV2.getInstance().enableMicrophone(true)
                        }
                        CocosApiManager.shared().dispatchAction(CommonAction.MIC_STATE.actionName, openMic)
                    } else {
                        showToast(getString(R.string.permission_audio))
                    }
                }
        } else {
            //closeMic
            if (roomLoginInfo == null) {
                AgoraManagerV2.getInstance().setMicEnabledBeforeJoin(false)
            } else {
                AgoraManagerV2.getInstance().enableMicrophone(false)
            }
            CocosApiManager.shared().dispatchAction(CommonAction.MIC_STATE.actionName, openMic)
        }
    }

    private fun joinRoomServices(ddRid: String) {
        HttpUtil.requestGameRoom(this, ddRid)
    }

    /**
     * Requests society info for the room; mySocietyBean is later passed to updateShare.
     */
    private fun joinRoomInfo(ddRid: String) {
        HttpRequestHelper.requestSocietyInfo(this, ddRid)
    }

}
