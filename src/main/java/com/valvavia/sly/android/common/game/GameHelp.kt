package com.valvavia.sly.android.common.game

import com.valvavia.sly.android.bean.RecommendShareVk
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.base.BaseView
import app.listener.ClickListener
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.ConnectDetail
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.dialog.FloatSetPopup
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.dialog.game.MousePointerGuidePopupV2
import com.valvavia.sly.android.dialog.game.TimeIsUpPopup
import com.valvavia.sly.android.dialog.TimeNoEnoughPopup
import com.valvavia.sly.android.sdk.bean.GameFileBean
import com.valvavia.sly.android.sdk.listener.EventObserver
import com.valvavia.sly.android.view.game.GameLoadingView
import org.json.JSONObject
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.sdk.bean.VbBean
import com.valvavia.sly.android.util.ShareUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.db.MyAccountDBInfo
import com.valvavia.sly.android.db.MyAccountDBManager
import com.valvavia.sly.android.dialog.AddAccountPopup
import com.valvavia.sly.android.dialog.SelectAccountPopup
import com.valvavia.sly.android.dialog.WebrtcConnectLoading

/**
 * Drives one cloud game screen: binds the game view's delay, menu and loading views, reports the
 * stream's events to the screen and holds the popups shown over the game.
 */
class GameHelp(val activity: BaseActivity) : BaseView, EventObserver {

    private var mConnectDetail: ConnectDetail? = null
    private var mRoomId: Long = 0L
    private var mFloatSetPopup: FloatSetPopup? = null
    private var mySociety: MySocietyBean? = null

    val connectDetail: ConnectDetail? get() = mConnectDetail
    val roomId: Long get() = mRoomId
    var popupView: BasePopupView? = null
    var gameFiles: ArrayList<GameFileBean> = ArrayList()

    fun setConnectDetail(detail: ConnectDetail?) {
        mConnectDetail = detail
    }

    fun setRoomId(roomId: Long) {
        mRoomId = roomId
    }

    fun getFloatSetPopup(): FloatSetPopup? = mFloatSetPopup

    /**
     * Returns null when the screen has no delay view, so the binds chained after it are skipped.
     */
    fun bindNetworkDelayView(): GameHelp? {
        val delayView = activity.getGameView()?.gameNetworkDelayView ?: return null
        delayView.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    // The microphone goes to the game as the button now reads ("闭麦": it is open); the stream connects again with it.
                    R.id.game_microphone_tv -> {
                        delayView.toggleMic()
                        activity.getGameView()?.cloudGameView?.setAudioEnabled(v?.isSelected == true, this@GameHelp)
                    }
                    R.id.keyboard_tv -> activity.getGameView()?.cloudGameView?.showKeyboard()
                    R.id.text_tv -> activity.getGameView()?.cloudGameView?.showSoftInput()
                }
            }
        })
        return this
    }

    /** The quick menu entries of the delay view show only while a game view is bound. */
    fun bindMenuView(): GameHelp? {
        val delayView = activity.getGameView()?.gameNetworkDelayView ?: return null
        delayView.setExtraVisible(true)
        return this
    }

    fun bindLoadingView(): GameHelp? {
        val loadingView = activity.getGameView()?.gameLoadingView ?: return null
        loadingView.mGameLoadingListener = object : GameLoadingView.GameLoadingListener {
            override fun onLoadingFinished() {
                loadingView.visibility = View.GONE
            }

            override fun onClick(v: View?) {
                if (v?.id == R.id.exit_game_tv) exitGame()
            }
        }
        return this
    }

    /** Ends the stream and closes the screen. */
    fun exitGame() {
        activity.getGameView()?.cloudGameView?.exitGame()
        activity.finish()
    }

    /** Leaves the game from its popups and float ball; [type] is the callers' exit kind, the stream ends the same way for all. */
    fun leaveGame(type: Int = 0) = exitGame()

    /** Starts the game's stream again (after the number assistant was added). */
    fun resetGame() {
        activity.getGameView()?.cloudGameView?.restartGame()
    }

    /** Asks for the game list; the answer goes to this screen. */
    fun requestGameList() = HttpUtil.requestGameList(this)

    fun reset() {
        popupView?.dismiss()
        popupView = null
        mFloatSetPopup?.dismiss()
        mFloatSetPopup = null
        activity.getGameView()?.gameLoadingView?.cancelMessages()
    }

    /** Hands the phone's clipboard text to the game. */
    fun sendCopyContent() {
        val text = getClipboardData() ?: return
        activity.getGameView()?.cloudGameView?.copyToClipboard(text)
    }

    override fun getClipboardData(): String? {
        val manager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager
        return manager?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(activity)?.toString()
    }

    fun dismissRealNameAuthPopup() {
        (popupView as? RealNameAuthPopup)?.dismiss()
    }

    fun checkRealNameAuth() = dismissRealNameAuthPopup()

    /** Bought time closes the time-is-up popup and lets the game go on. */
    fun handlePurchaseDurationSuccess() {
        (popupView as? TimeIsUpPopup)?.dismiss()
        activity.getGameView()?.cloudGameView?.continueGame()
    }

    fun checkH5Pay() = handlePurchaseDurationSuccess()

    fun showMousePointerGuide() {
        MousePointerGuidePopupV2(activity).also { popupView = it }.showPopup()
    }

    fun showMouseGuide() = showMousePointerGuide()

    /** duration is in seconds; the game exits when it runs out while the popup still shows. */
    fun showPlayTimeIsUpPopup(duration: Long) {
        val popup = TimeIsUpPopup(activity)
        popup.applySpan = PlayTimeIsUpAction(duration, popup, this)
        popup.onClickListener = object : ClickListener {
            override fun onClick(v: View?) {
                popup.dismiss()
                if (v?.id == R.id.cancel_btn) exitGame()
            }
        }
        popupView = popup
        popup.showPopup()
    }

    fun showTimeUpPopup(duration: Long) = showPlayTimeIsUpPopup(duration)

    /**
     * The started game [gameId] has play time for [duration] seconds only: when it is this game, the time-short popup
     * counts down (the game is left at zero); its charge button opens the pay page of the game's consume goods.
     */
    fun updateGameTimer(duration: Int, gameId: Long) {
        val detail = mConnectDetail
        if (detail != null && detail.gameId != gameId) return
        popupView?.dismiss()
        val popup = TimeNoEnoughPopup(activity)
        popup.applySpan = TimeNoEnoughCountdownStarter(duration.toLong(), popup, this)
        popup.onClickListener = object : ClickListener {
            override fun onClick(v: View?) {
                popup.dismiss()
                if (v?.id == R.id.tv_charge) HttpUtil.requestSectionConfig(this@GameHelp, "game_consume")
            }
        }
        popupView = popup
        popup.showPopup()
    }

    /** Closes the popup shown over the game; [content], when given, is shown as a toast. */
    fun dismissTipPopup(content: String?) {
        popupView?.dismiss()
        popupView = null
        if (!content.isNullOrEmpty()) activity.showToast(content)
    }

    fun showFloatSetPopup(tab: Int) {
        (mFloatSetPopup ?: createFloatSetPopup(tab)).let {
            it.showPopup()
            it.switchFragmentTab(tab)
        }
    }

    fun onSocietyInfoLoaded(item: ResponseItem<MySocietyBean?>?, type: Int) {
        mySociety = item?.data
    }

    /** Opens the pay page of the first consume goods. */
    fun openConsumPage(item: ResponseItem<SectionGoodBean>?) {
        val code = item?.data?.goods?.firstOrNull()?.code ?: return
        activity.openUrlPage("/fastPay?key=$code")
    }

    /** After following the sharer, the recommended keys are offered again from the float menu. */
    fun shareRecommendVk(requestCode: Int) {
        showFloatSetPopup(3)
    }

    override fun onSuccess(json: JSONObject) {
        activity.getGameView()?.gameLoadingView?.visibility = View.GONE
    }

    override fun onFailed(json: JSONObject) {
        connectLoading?.dismiss()
        activity.showToast(json.optString("message"))
        exitGame()
    }

    override fun onStartUpSuccess(json: JSONObject) {
        activity.getGameView()?.gameLoadingView?.animateTo(100)
        mConnectDetail?.id?.takeIf { it > 0 }?.let { com.valvavia.sly.android.common.GameManager.getInstance().confirmStart(it) }
        showFloatBall(true)
        // The game started: its popups (sign-in, recommended keys, guides) are asked for and shown.
        popupListHelper.requestPopupList(needCheck = true)
    }

    override fun onGameLoadFileSuccess(files: List<GameFileBean>?, path: String?) {
        gameFiles = ArrayList(files ?: emptyList())
    }

    override fun onConfigInfoSuccess(json: JSONObject) {}

    override fun onConnectFailed(json: JSONObject) = onFailed(json)

    override fun onOtherException(json: JSONObject) {
        activity.showToast(json.optString("message"))
    }

    override fun onNetworkDelay(json: JSONObject) {}

    override fun onWebrtcConnected(json: JSONObject) {
        activity.getGameView()?.gameLoadingView?.visibility = View.GONE
        connectLoading?.dismiss()
    }

    override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {}

    /**
     * The keyboard's number assistant for the game ([json]: gameId, platformId): its terms are agreed to once
     * (NumAssistantClickListener); then an account kept for the game logs the game in, or one is added.
     */
    override fun onClickNumAssistant(json: JSONObject) {
        if (SharedPreferenceUtil.isFirstAddNumberAssistant()) {
            AddAccountCommonPopup(activity).setClickListener(NumAssistantClickListener(this)).showPopup()
            return
        }
        val accounts = MyAccountDBManager.fetchInstance()?.queryByGameAndPlatform(json.optLong("gameId"), json.optLong("platformId"))
        if (accounts.isNullOrEmpty()) return showAddAccountPopup()
        val popup = SelectAccountPopup(activity, accounts)
        popup.setOnSelectAccountClickListener(object : SelectAccountPopup.OnSelectAccountClickListener {
            override fun onAccountSelected(accountInfo: MyAccountDBInfo) {
                activity.getGameView()?.cloudGameView?.startGameWithAccount(accountInfo)
            }

            override fun onFooterClick() = showAddAccountPopup()
        })
        popup.showPopup()
    }

    private fun showAddAccountPopup() {
        val popup = AddAccountPopup(activity)
        popup.setOnMyClickListener(AddAccountClickListener(popup, this))
        popup.showPopup()
    }

    override fun onSaveMyVb(json: JSONObject) {}

    override fun onDeleteMyVb(json: JSONObject) {
        activity.getGameView()?.cloudGameView?.deleteVbSuccess()
    }

    override fun onShowHideFloatBall(show: Boolean) {
        activity.getGameView()?.gameNetworkDelayView?.visibility = if (show) View.VISIBLE else View.GONE
        showFloatBall(show)
    }

    /** The game's float ball over the screen: a tap on the ball opens the game's panel (as the start tip's tutorial opens it). */
    private var floatBall: com.valvavia.sly.android.view.FloatBallRightView? = null

    /** The float ball shows while the game plays (or, in a room, its live shows) here, and hides when the stream hides it. */
    private fun showFloatBall(show: Boolean) {
        if (!show) return floatBall?.hide() ?: Unit
        (floatBall ?: com.valvavia.sly.android.view.FloatBallRightView(activity).also { ball ->
            floatBall = ball
            ball.loadGameLogo(mConnectDetail?.smallImageUrl)
            ball.setOnMyClickListener(object : listener.OnMyClickListener {
                override fun onClick(v: View?) {
                    if (v?.id == R.id.ball_fl) showFloatSetPopup(3)
                }
            })
        }).show()
    }

    override fun onStartPlayerVideo(json: JSONObject) = showFloatBall(true)

    override fun onLongTimeNoOperation(json: JSONObject) = exitGame()

    override fun onRestartGameStart(json: JSONObject) {
        activity.getGameView()?.gameLoadingView?.visibility = View.VISIBLE
    }

    /** The loading shown while the stream connects again, when the SDK asks for it; the connection closes it. */
    private var connectLoading: WebrtcConnectLoading? = null

    override fun onReconnectGameStart(json: JSONObject) {
        onRestartGameStart(json)
        if (!json.optBoolean("showWebrtcConnectLoading")) return
        connectLoading?.dismiss()
        connectLoading = WebrtcConnectLoading(activity).also { it.showPopup() }
    }

    override fun onLoadPersonalData(json: JSONObject) {}

    override fun onFirstFrameRendered(json: JSONObject) {
        activity.getGameView()?.gameLoadingView?.visibility = View.GONE
    }

    /** The game's share info arrived: its link is shared, as the start-game screens do. */
    fun handleGameResponse(item: ResponseItem<JsonObject>?, requestCode: Int) {
        val data = item?.data ?: return
        val link = data.get("links")?.asString ?: return
        ShareUtil.shareWebLink(activity, link, data.get("title")?.asString, data.get("description")?.asString, data.get("gameLogo")?.asString)
    }

    /** A shared key was saved to the user's keys. */
    fun saveVbToMyKeys(response: ResponseItem<VbBean>?, position: Int, vbId: String, requestCode: Int) {
        val vb = response?.data
        if (vb == null) activity.showToast(response?.msg) else ToastUtil.showSuccessTip("${vb.name ?: ""}已保存到我的按键")
    }

    /** The room's info arrived: the room screen keeps it. */
    fun updateRoomInfo(response: ResponseItem<GameRoomBean.RoomInfoBean>?) {
        (activity as? BaseRoomActivity)?.updateRoomInfo(response)
    }

    /** The name of a key was set on the server. */
    fun saveKeyMapping(response: ResponseItem<JsonObject>?, keyCode: Int, keyLabel: String, keyId: Long?, name: String) {
        if (response?.code == 0) ToastUtil.showSuccessTip("设置按键名称成功") else activity.showToast(response?.msg)
    }

    /** The user's keys, as last loaded. */
    var myVbList: List<VbBean> = emptyList()

    fun handleVbList(response: ResponseItem<List<VbBean>>?, requestId: Int) {
        response?.data?.let { myVbList = it }
    }

    /** The shared keys recommended for the game, as last loaded. */
    var recommendShareList: List<RecommendShareVk> = emptyList()

    fun updateRecommendShareList(response: ResponseItem<MutableList<RecommendShareVk>>?) {
        response?.data?.let { recommendShareList = it }
    }

    // The answers the float panel's requests bring back (their callbacks are in http/). Where no
    // caller shows what the panel does with one, it is kept here: the plainest form of its use.

    /** The game's key layout, as last loaded. */
    var vbConfig: com.valvavia.sly.android.sdk.bean.VbConfig? = null

    fun applyVbConfig(data: ResponseItem<com.valvavia.sly.android.sdk.bean.VbConfig>?, info: com.valvavia.sly.android.sdk.bean.GameConfigInfo, requestCode: Int) {
        data?.data?.let { vbConfig = it }
    }

    fun onVbConfigResult(item: ResponseItem<com.valvavia.sly.android.sdk.bean.VbConfig?>?) {
        item?.data?.let { vbConfig = it }
    }

    /** A key of the user's was deleted or saved: the user's keys load again. */
    fun onKeyDeleted(item: ResponseItem<JsonObject>?) {
        if (item?.isSuccess == true) com.valvavia.sly.android.http.HttpUtil.requestVbList(this, roomId, 0) else activity.showToast(item?.msg)
    }

    /** The room's state was reset on the server: the panels close. */
    fun resetState() = reset()

    /** The queue's wait time and the stream's resolution, as last switched on the server. */
    var waitTime: Int = 0
    var resolution: Int = 0

    fun showWaitTimeSwitched(waitTime: Int, requestCode: Int) {
        this.waitTime = waitTime
    }

    fun switchResolution(resolution: Int, requestType: Int) {
        this.resolution = resolution
    }

    /** What the game's assist hook may do, as last opened. */
    var hookInfo: JsonObject? = null

    fun handleHookInfo(response: ResponseItem<JsonObject>?, requestCode: Int) {
        if (response?.isSuccess == true) hookInfo = response.data else activity.showToast(response?.msg)
    }

    /** The titles of the scene images, as last loaded. */
    var sceneImages: com.valvavia.sly.android.bean.SectionImageBean? = null

    fun showImageTitles(response: ResponseItem<com.valvavia.sly.android.bean.SectionImageBean>?) {
        response?.data?.let { sceneImages = it }
    }

    /** The room's settings were applied: the room's info loads again. */
    fun refreshGameState() = com.valvavia.sly.android.http.HttpUtil.requestRoomInfo(this, roomId.toString())

    /** The start the room's owner confirmed, and the room's status, as last answered. */
    var confirmStart: JsonObject? = null
    var roomStatus: JsonObject? = null

    fun updateConfirmStart(response: ResponseItem<JsonObject?>?) {
        confirmStart = response?.data
    }

    fun handleRoomStatus(response: ResponseItem<JsonObject>?) {
        response?.data?.let { roomStatus = it }
    }

    /** The society archive picked for the game, and the archives shared in the room. */
    var societyRow: com.valvavia.sly.android.bean.society.RowX? = null
    var sharedArchives: List<com.valvavia.sly.android.bean.society.RowX?>? = null

    fun onSocietyRowLoaded(item: ResponseItem<com.valvavia.sly.android.bean.society.RowX>?) {
        item?.data?.let { societyRow = it }
    }

    fun setShareArchiveList(list: List<com.valvavia.sly.android.bean.society.RowX?>?) {
        if (list != null) sharedArchives = list
    }

    /** An archive was loaded into the game: the shared archives load again. */
    fun refreshShareArchiveList() = com.valvavia.sly.android.http.HttpUtil.requestShareList(this, roomId, -1)

    /** The official archives of the game, as last loaded. */
    var officialArchives: List<com.valvavia.sly.android.bean.game.OfficalBean>? = null

    fun onOfficialArchives(data: ResponseItem<List<com.valvavia.sly.android.bean.game.OfficalBean>>?) {
        data?.data?.let { officialArchives = it }
    }

    /** The config of the shared key picked to try, as last loaded. */
    var shareVkConfig: com.valvavia.sly.android.bean.ShareVkConfig? = null

    fun onShareConfigLoaded(response: ResponseItem<com.valvavia.sly.android.bean.ShareVkConfig>?) {
        response?.data?.let { shareVkConfig = it }
    }

    /** The customer service opens on its help page. */
    fun openCustomerService(item: ResponseItem<com.valvavia.sly.android.bean.HelpKFBean>?) = activity.openHelpPage()

    /** Closes the popup shown over the game (the time badge's pay page or drag), as [dismissTipPopup]. */
    fun dismissSecondaryPopup() = dismissTipPopup(null)
    /** The game of this screen ended (answered under [code]): its stream ends and the screen closes, as after a long idle. */
    fun onLiveEndCount(code: Int, data: ResponseItem<com.valvavia.sly.android.bean.LiveEndCountBean>) = exitGame()

    // The tool panel's (FloatSetPopup with FloatSetCallback) members.

    /** The user's place in the running game (identity, type, serial); null until the screen sets it. */
    var onlineInfo: com.valvavia.sly.android.bean.OnlineInfo? = null

    /** The post shown in a floating window over the game. */
    var settingsView: com.valvavia.sly.android.view.PostDetailFloatView? = null

    /** The scene's owner and mode, as the panel last set them. */
    var userId: String? = null
    var sceneMode: Int = 0

    private var floatSetCallback: FloatSetCallback? = null

    /** The game's popups (sign-in, recommended keys, guides); a recommended key goes to the panel's share. */
    val popupListHelper: com.valvavia.sly.android.helper.GamePopupListHelper by lazy {
        com.valvavia.sly.android.helper.GamePopupListHelper(activity, roomId).also { helper ->
            helper.recommendClickListener = { tab, bean -> floatSetCallback?.shareRecommend(tab, bean) }
        }
    }

    /** Builds the panel for this game on first use, its callback opening [tab]; in a room it is the room's panel (a party room's its own). */
    private fun createFloatSetPopup(tab: Int): FloatSetPopup {
        val callback = FloatSetCallback(this, tab).also { floatSetCallback = it }
        val detail = mConnectDetail
        val config = activity.getGameView()?.cloudGameView?.gameConfigInfo
        val pad = detail?.connectInfo?.supportGamePad == true
        val archiveType = detail?.archiveType ?: 0
        val identity = onlineInfo?.identity ?: 1
        val type = onlineInfo?.type ?: 1
        val supplier = detail?.supplier ?: 0
        return when (activity) {
            is com.valvavia.sly.android.activity.room.PartyRoomActivity -> com.valvavia.sly.android.dialog.room.PartFloatSetPopup(
                activity, config, pad, archiveType, identity, type, supplier, gameId = roomId)
            is BaseRoomActivity -> com.valvavia.sly.android.dialog.room.BaseRoomFloatSetPopup(
                activity, config, pad, archiveType, identity, type, supplier, gameId = roomId)
            else -> FloatSetPopup(activity, config, pad, archiveType, identity, type, supplier, gameId = roomId)
        }.also { it.callback = callback; mFloatSetPopup = it }
    }

    /** The panel closed: the game goes on. */
    fun resumeGame() {
        activity.getGameView()?.cloudGameView?.continueGame()
    }

    fun applyCustomKey(customKeyBean: com.valvavia.sly.android.sdk.bean.CustomKeyBean) {
        mFloatSetPopup?.dismiss()
        activity.getGameView()?.cloudGameView?.setCustomKey(customKeyBean)
    }

    fun applyGameConfig(config: com.valvavia.sly.android.sdk.bean.GameConfigInfo?) {
        activity.getGameView()?.cloudGameView?.onVirtualKeyboardChanged(config)
    }

    /** Opens a room of this game from the panel with its name, notice and password; seats limited to humanCount. */
    fun sendRoomModeRequest(roomName: String, roomNotice: String, roomPassword: String, limitedSeat: Boolean, humanCount: Int) {
        HttpUtil.requestCreateRoom(this, roomId, if (limitedSeat) humanCount else 0, 0, roomName, roomNotice, true, 0L, roomPassword.toIntOrNull() ?: 0, 0)
    }

    /** Asks before following the sharer of a recommended key (requestCode: the follow's type). */
    fun showRecommendShare(bean: RecommendShareVk, requestCode: Int) {
        com.valvavia.sly.android.dialog.CommonPopupV2(activity, bean.name, "关注分享者后即可试用TA的按键", "取消", "关注")
            .setClickListener(RecommendShareClickListener(bean, this, requestCode)).showPopup()
    }

    /** A scale the surface can't take itself needs the stream anew: it reconnects at [scaleType] (plainest form). */
    fun sendConnectRequestAlt(scaleType: Int, requestCode: Int, serial: String?) {
        mFloatSetPopup?.selectScaleType(scaleType)
        activity.getGameView()?.cloudGameView?.run { setScreenScaleType(scaleType); reconnectGame() }
    }

    /** The panel's connect entry: the stream connects again (plainest form). */
    fun sendConnectRequest(type: Int, requestCode: Int, serial: String?) {
        activity.getGameView()?.cloudGameView?.reconnectGame()
    }

    /** The panel's machine action: the game restarts (plainest form). */
    fun sendActionRequest(type: Int, requestCode: Int, serial: String?) {
        activity.getGameView()?.cloudGameView?.restartGame()
    }

    fun showHookTip(message: String) {
        activity.showToast(message)
    }

    fun showHookDurationTip() = showHookTip("游戏运行满30分钟后才可开启挂机模式")

    /** Starts the relay task relayId (shareNo's archive) of this game, as the relay's entry does (plainest form: the share is used). */
    fun sendGameRequest(shareNo: Long, relayId: Int, relayTaskId: Int, relayName: String, mapId: String?, skipAutoStart: Boolean, openSource: Int, requestCode: Int) {
        HttpUtil.requestShareGame(this, roomId, shareNo.toString())
    }
}
