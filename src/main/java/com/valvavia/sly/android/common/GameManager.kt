package com.valvavia.sly.android.common

import com.valvavia.sly.android.bean.room.RoomParamBean
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.base.BaseView
import app.listener.ItemClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.bean.MarketGameInfoBean
import com.valvavia.sly.android.bean.ScenePushBean
import com.valvavia.sly.android.helper.ScenePushHelper
import com.valvavia.sly.android.http.cast
import com.valvavia.sly.android.bean.GameFloatBean
import com.valvavia.sly.android.bean.GameStatusBean
import com.valvavia.sly.android.bean.NodePingResult
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.R
import com.valvavia.sly.android.sdk.listener.OnMyClickListener
import com.valvavia.sly.android.sdk.popup.GamePopup
import com.valvavia.sly.android.R as AppR
import app.listener.ClickListener
import com.lxj.xpopup.XPopup
import com.valvavia.sly.android.activity.PlayGameActivity
import com.valvavia.sly.android.bean.ConnectDetail
import com.valvavia.sly.android.dialog.GameTipPopup
import com.valvavia.sly.android.dialog.SelectNodePopup
import com.valvavia.sly.android.dialog.WaitConnectPopup
import com.valvavia.sly.android.sdk.bean.ConnectInfo
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ChannelUtil
import com.valvavia.sly.android.util.PingUtil

/**
 * Starts cloud games for every screen: a start goes to the backend (HttpUtilV2.startGame) with
 * the request code that picks its variant; the node pings gathered by requestGameSwitch go along.
 */
class GameManager private constructor() : BaseView {

    private val pingResults = mutableListOf<NodePingResult>()

    /** The latest status the backend gave of the user's running game. */
    var gameStatus: GameStatusBean? = null
        private set

    fun getPingResults(): MutableList<NodePingResult> = pingResults

    /** Asks the backend for the game nodes to ping before the next start. */
    fun requestGameSwitch() {
        HttpUtilV2.requestGameNodes(this, REQUEST_GAME_NODES)
    }

    /**
     * Starts [gameId]. [archive] starts from the shared cloud archive stored under
     * "archive_share_no"; [modId] runs the game with that mod.
     */
    @JvmOverloads
    fun startGame(
        gameId: Long,
        gameType: Int = 1,
        source: String? = null,
        pageDesc: String? = null,
        vkName: String? = null,
        modId: Long = 0L,
        startPlay: Boolean = false,
        archive: Boolean = false
    ) {
        if (modId > 0) CacheMemoryStaticUtils.put("associated_mod_id", modId)
        refreshButtonAction(false)
        startCode = if (archive) REQUEST_START_ARCHIVE else REQUEST_START_GAME
        HttpUtilV2.requestGameInfo(this, gameId, REQUEST_START_INFO)
    }

    /** The request code the start goes on under once the game's info (its supplier) is in. */
    private var startCode = REQUEST_START_GAME

    /** As [startGame]; a return to a running game starts it the same way. */
    @JvmOverloads
    fun launchGame(
        gameId: Long,
        gameType: Int = 1,
        isReturnGame: Boolean = false,
        pageName: String? = null,
        channelEntryCode: String? = null
    ) {
        if (isReturnGame) startConnectGame(gameId, null, REQUEST_QUICK_START) else startGame(gameId, gameType, pageDesc = pageName)
    }

    /** Ends the running game; [force] 1 ends it at once (as on logout). */
    fun quitGame(force: Int) {
        val id = gameStatus?.id ?: return
        HttpUtilV2.finishGame(this, id, force)
    }

    /** Asks whether to end the running game; a yes ends it, reported under the screen's [scene]. */
    @JvmOverloads
    fun showExitGameDialog(scene: String? = null) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val popup = GamePopup(activity, "退出游戏", "确定要退出当前游戏吗？", "取消", "退出")
        popup.setOnMyClickListener(object : OnMyClickListener {
            override fun onClick(view: View?) {
                if (view?.id == R.id.ok_tv) {
                    gameStatus?.id?.let { HttpUtilV2.finishGame(this@GameManager, it, cScene = scene) }
                }
            }
        })
        popup.showPopup()
    }

    /** Joins room [roomId] of [roomType] from the screen on top. */
    fun joinRoom(roomType: String?, roomId: String?) {
        (ActivityUtils.getTopActivity() as? BaseActivity)?.joinRoom(roomType, roomId)
    }

    /** Enters room [roomId] of [roomType] from the screen on top. */
    fun enterRoomFromManager(roomType: String?, roomId: String?) {
        (ActivityUtils.getTopActivity() as? BaseActivity)?.enterRoom(roomType, roomId)
    }

    /** Leaves the room the user is in. */
    fun quitRoom() {
        HttpUtilV2.exitRoom(this)
    }

    /** Asks the backend whether the user may start a game now; the answer comes back under [requestCode]. */
    fun requestAuthorizePreCheck(gameId: Long = 0L, requestCode: Int = 0) {
        HttpUtilV2.preCheckAuthorize(this, gameId, requestCode)
    }

    /**
     * The float ball's game moved on (ready, or running here): its status is asked for and acted on, the ready
     * game offered in the connect popup, a running one connected unless [requestCode] is the ball's own refresh.
     */
    fun startConnectGame(gameId: Long, modId: Long?, requestCode: Int) {
        if ((modId ?: 0L) > 0) CacheMemoryStaticUtils.put("associated_mod_id", modId)
        connectCode = requestCode
        HttpUtil.requestOnlineGameStatus(this, REQUEST_CONNECT_STATUS)
    }

    /** Starts [gameId] with the caller's request code (room and party variants); a cloud phone game (supplier 4) as a mobile game. */
    fun requestStartGame(gameId: Long, code: Int) {
        // A room start (the codes the start-room popup takes) asks the room's settings first; the popup goes on with them.
        if (code in ROOM_START_CODES) return HttpUtilV2.requestRoomParam(this, gameId, code)
        if (gameInfo?.takeIf { it.id == gameId }?.supplier == 4) HttpUtilV2.startMobileGame(this, gameId, code)
        else HttpUtilV2.startGame(this, gameId, code)
    }

    /** The real-name check before a start: a passed check runs [func]. */
    fun onRealNameAuthResult(data: ResponseItem<JsonObject>?, code: Int, func: (() -> Unit)?) {
        if (data != null && data.isSuccess) func?.invoke()
    }

    /** A status answered: a connect request acts on it (ready: the connect popup; running: the game screen), a confirmed start refreshes the ball. */
    fun updateGameStatus(item: ResponseItem<GameStatusBean>?, type: Int) {
        val status = item?.data ?: return
        gameStatus = status
        when {
            type == REQUEST_CONFIRM_START -> GameFloatBallManager.getInstance().requestThrottled(force = true)
            type != REQUEST_CONNECT_STATUS || !status.hasGameOnline -> {}
            status.status == 3 && status.clientType == "android" -> showWaitConnectPopup(status)
            (status.status == 4 || status.status == 5) && connectCode !in BALL_REQUESTS -> connect(status)
        }
    }

    /** The start's answer: the queued game's status; the float ball, refreshed, shows the queue and drives the next step. */
    fun onGameStatusResult(response: ResponseItem<GameStatusBean>?, requestCode: Int, gameId: Long = 0L) {
        if (refused(response)) return
        refreshButtonAction(true)
        val status = response?.data ?: return
        if (status.gameId == gameId || gameId == 0L) gameStatus = status
        GameFloatBallManager.getInstance().requestThrottled(force = true)
    }

    /** A step of the start refused: its reason shows and the start button is enabled again. */
    private fun refused(item: ResponseItem<*>?): Boolean {
        if (item == null || item.isSuccess) return false
        refreshButtonAction(true)
        error(com.valvavia.sly.android.exception.ApiException(item.msg, item.code), 0)
        return true
    }

    /** The request code of the last connect request (the float ball's own refreshes connect no running game). */
    private var connectCode = 0
    private var waitConnectPopup: WaitConnectPopup? = null
    /** The connecting game waiting for its game info. */
    private var pendingConnect: GameStatusBean? = null

    /** The ready game asks to be entered before its countdown ends: yes confirms the connect, no leaves the queue. */
    private fun showWaitConnectPopup(status: GameStatusBean) {
        if (waitConnectPopup?.isShow == true) return
        val activity = ActivityUtils.getTopActivity() as? androidx.appcompat.app.AppCompatActivity ?: return
        val popup = WaitConnectPopup(activity, status.connectCountdown.toLongOrNull() ?: 0L, status.gameName, status.isFast)
        popup.setOnMyClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                when (view?.id) {
                    AppR.id.sure -> HttpUtilV2.confirmConnect(this@GameManager, status.id, REQUEST_CONFIRM_CONNECT)
                    AppR.id.cancel -> HttpUtilV2.cancelQueue(this@GameManager, status.id, REQUEST_CANCEL_MATCH)
                }
            }
        })
        waitConnectPopup = popup
        XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show()
    }

    /** The confirmed connect's answer: the connecting game opens on the game screen. */
    fun onGameStatus(data: ResponseItem<GameStatusBean>?, code: Int) {
        if (refused(data)) return
        val status = data?.data ?: return
        gameStatus = status
        if (status.status == 4 || status.status == 5) connect(status)
    }

    /** Opens the game screen on [status]'s session, with the game's info (asked for first when not loaded). */
    private fun connect(status: GameStatusBean) {
        val info = gameInfo?.takeIf { it.id == status.gameId }
        if (info == null) {
            pendingConnect = status
            HttpUtilV2.requestGameInfo(this, status.gameId, REQUEST_GAME_INFO)
            return
        }
        pendingConnect = null
        val connectInfo = ConnectInfo().apply {
            token = status.token
            serial = status.serial
            acid = status.acid.toLongOrNull() ?: 0L
            userId = AppUtil.getCurrentUser()?.uid ?: 0L
            channelId = ChannelUtil.getChannel(Utils.getApp())
            gameId = info.associatedId
            businessGameId = status.gameId
            gameName = info.name
            attr = info.attr
            supportGamePad = info.supportHandle == 1
            backGame = status.status == 5
        }
        val detail = ConnectDetail(status.gameId, status.id, connectInfo, info.supplier, info.name, info.imageVertical,
            info.getBannerList(), info.archiveType, info.zoneId.toLong())
        val activity = ActivityUtils.getTopActivity() ?: return
        // The ball's state is taken again, so the game screen checks the session against its connecting state.
        GameFloatBallManager.getInstance().reset()
        // A room's game plays on the room page, which takes the detail stored for it as it opens.
        if (status.ddRid.isNotEmpty() && activity is BaseActivity) {
            CacheMemoryStaticUtils.put("room_connect_detail", detail)
            activity.joinRoom("2", status.ddRid)
        } else {
            PlayGameActivity.start(activity, detail)
        }
    }

    /** The game screen's stream started up: the backend is told the game runs. */
    fun confirmStart(id: Long) = HttpUtilV2.confirmStart(this, id, REQUEST_CONFIRM_START)

    /** A live room of the user ended: the start it waited for goes out now. */
    fun handleGameStartRequest(type: Int) {
        gameStatus?.gameId?.takeIf { it > 0 }?.let { requestStartGame(it, type) }
    }

    /** Starts the H5 (mini) game [gameId]; [gameType] 2 is the mini-game kind. */
    fun startH5Game(gameId: Long, gameType: Int) {
        launchGame(gameId, gameType)
    }

    /** Starts the mini game picked in a popup, as [startH5Game]. */
    fun preLoad(gameId: Long, gameType: Int) {
        startH5Game(gameId, gameType)
    }

    /** Starts a relay game; the request code picks the variant (262 the quick start). */
    fun startRelayGame(gameId: Long = 0L, requestCode: Int = REQUEST_QUICK_START) {
        requestStartGame(gameId, requestCode)
    }

    /** Starts a quick game under the caller's request code [pageEvent]. */
    fun startQuickGame(pageEvent: Int = REQUEST_QUICK_START) {
        requestStartGame(0L, pageEvent)
    }

    /** Joins a random room; [gameMode] is the request code (262 relay, 263 the others). */
    fun quickJoinRoom(gameMode: Int = REQUEST_QUICK_START) {
        requestStartGame(0L, gameMode)
    }

    /** Continues on this device the game the float ball shows running on another one. */
    fun resumeGame(bean: GameFloatBean?) {
        val game = bean?.onlineGame ?: return
        val gameId = game.gameId ?: return
        startConnectGame(gameId, game.modId, REQUEST_QUICK_START)
    }

    /** Starts the float ball's game again here (a cast game entering its room). */
    fun startGameFromFloat(bean: GameFloatBean?) {
        resumeGame(bean)
    }

    /** Reconnects to the room game the float ball shows. */
    fun connectOnlineRoom(bean: GameFloatBean?) {
        resumeGame(bean)
    }

    /** The game runs in a room on another device: asks whether to move it here. */
    fun showSwitchRoomDialog(bean: GameFloatBean?) {
        showCrossScreenDialog(bean, REQUEST_QUICK_START)
    }

    /** The game runs on another device: asks whether to go on with it here, under [requestCode]. */
    fun showCrossScreenDialog(bean: GameFloatBean?, requestCode: Int) {
        val game = bean?.onlineGame ?: return
        val activity = ActivityUtils.getTopActivity() ?: return
        val popup = GamePopup(activity, "继续游戏", "${game.gameName ?: "游戏"}正在其他设备上运行，是否切换到本机继续？", "取消", "切换")
        popup.setOnMyClickListener(object : OnMyClickListener {
            override fun onClick(view: View?) {
                if (view?.id == R.id.ok_tv) game.gameId?.let { startConnectGame(it, game.modId, requestCode) }
            }
        })
        popup.showPopup()
    }

    /** Cancels the match (queue) of the user's game. */
    @Suppress("FunctionName")
    fun REQUEST_CODE_CANCEL_MATCH() {
        val id = GameFloatBallManager.getInstance().gameFloatBean?.onlineGame?.id ?: gameStatus?.id ?: return
        HttpUtilV2.cancelQueue(this, id, REQUEST_CANCEL_MATCH)
    }

    /** The games of a section asked for by the manager: one of them starts (the random mini game). */
    fun onSelectSectionGames(response: ResponseItem<SectionGameBean>?) {
        response?.data?.games?.randomOrNull()?.let { startH5Game(it.id, 2) }
    }

    /**
     * Before [type] (1 create room, 2 quick match, 3 join room) asks whether to leave the running
     * game or room; Int.MAX_VALUE shows the backend's "errorContent" of [bundle]. first is true
     * when the dialog shows: [listener] then runs on its confirm, else the caller goes on.
     */
    fun checkGameConflict(type: Int, bundle: Bundle? = null, listener: ItemClickListener<Any>?): Pair<Boolean, GamePopup?> =
        showConflictDialog(type, bundle) { listener?.onClick(it, null) }

    /** As [checkGameConflict]; the confirm goes to [tipSigned]'s onItemClick. */
    fun checkGameEntry(type: Int, extra: Bundle? = null, tipSigned: ItemClickListener<Any?>?): Pair<Boolean, GamePopup?> =
        showConflictDialog(type, extra) { tipSigned?.onItemClick(it, null) }

    /** As [checkGameConflict]; the confirm goes to [listener]'s onSuccess. */
    fun showGameDialog(type: Int, bundle: Bundle? = null, listener: ItemClickListener<Any>?): Pair<Boolean, GamePopup?> =
        showConflictDialog(type, bundle) { listener?.onSuccess(it, null) }

    private fun showConflictDialog(type: Int, bundle: Bundle?, onConfirm: (View?) -> Unit): Pair<Boolean, GamePopup?> {
        val bean = GameFloatBallManager.getInstance().gameFloatBean
        val busy = bean?.onlineGame?.isHasGameOnline == true || !bean?.onlineRoom?.ddRid.isNullOrEmpty()
        if (type != Int.MAX_VALUE && !busy) return Pair(false, null)
        val activity = ActivityUtils.getTopActivity() ?: return Pair(false, null)
        val message = bundle?.getString("errorContent") ?: when (type) {
            1 -> "创建房间将退出当前游戏或房间，是否继续？"
            2 -> "快速匹配将退出当前游戏或房间，是否继续？"
            else -> "进入房间将退出当前游戏或房间，是否继续？"
        }
        val popup = GamePopup(activity, "提示", message, "取消", "确定")
        popup.setOnMyClickListener(object : OnMyClickListener {
            override fun onClick(view: View?) {
                if (view?.id == R.id.ok_tv) onConfirm(view)
            }
        })
        popup.showPopup()
        return Pair(true, popup)
    }

    /** Asks for the status of the user's running game; the answer comes back under [requestId]. */
    fun requestGameStatus(requestId: Int) {
        HttpUtil.requestOnlineGameStatus(this, requestId)
    }

    /** With no game to resume on the float ball, the status of the user's game is asked for under [source]. */
    fun checkOnlineGame(source: Int) = requestGameStatus(source)

    /**
     * Before [type] (1 create room) asks whether to leave the running game or room, as
     * [checkGameConflict]; first is true when the dialog shows, and [onClickConfirm] runs on its confirm.
     */
    fun checkGameLevelLimit(type: Int, onClickConfirm: ItemClickListener<Any?>?): Pair<Boolean, GamePopup?> =
        showConflictDialog(type, null) { onClickConfirm?.onClick(it, null) }

    /** The goods of a game's consume section: the fast-pay page of its first goods opens on the top screen. */
    fun onConsumeResult(item: ResponseItem<SectionGoodBean>?) {
        val code = item?.data?.goods?.firstOrNull()?.code ?: return
        (ActivityUtils.getTopActivity() as? BaseActivity)?.openUrlPage("/fastPay?key=$code")
    }

    /** The third-market config asked for by the manager: the page on top opens the market page [tag] names. */
    fun onMarketUrlResult(response: ResponseItem<JsonObject>?, tag: String) {
        (ActivityUtils.getTopActivity() as? BaseActivity)?.handleMarketResponse(response, tag)
    }

    /** A game's market info: the game's detail page on top shows it. */
    fun onMarketGameInfo(data: ResponseItem<MarketGameInfoBean>?, gameId: Long, code: Int) {
        (ActivityUtils.getTopActivity() as? GameDetailActivity)?.handleMarketGameInfo(data)
    }

    /** The scene pushes of the game-over scene (the manager's request code): the scene push helper shows them. */
    fun showScenePushes(item: ResponseItem<List<ScenePushBean>?>?, time: Long?) {
        ScenePushHelper().dispatchScenePush(item.cast(), "gameOver", null)
    }

    /** A pay-auth answer: the web page on top handles it. */
    fun handleWebResponse(data: ResponseItem<JsonObject>?, code: Int) {
        (ActivityUtils.getTopActivity() as? WebViewActivity)?.handlePayAuthResult(data.cast())
    }

    /** The answer for the room [roomId]: the page on top enters it. */
    fun onNetworkAuthType(data: ResponseItem<JsonObject>?, roomId: Long, code: Int) {
        (ActivityUtils.getTopActivity() as? BaseActivity)?.handleRoomCreateResponse(data, roomId)
    }

    /** The room parameters (modes, limits) of game [gameId], as last loaded. */
    var roomParams: RoomParamBean? = null
        private set

    fun onRoomParamResult(response: ResponseItem<RoomParamBean?>, gameId: Long, type: Int) {
        val params = response.data ?: return
        roomParams = params
        if (type in ROOM_START_CODES) showStartRoomPopup(type, gameId, params)
    }

    /** The start-room popup over the page on top: its confirm stores the room's name, visibility and password and starts the game with the room. */
    private fun showStartRoomPopup(type: Int, gameId: Long, params: RoomParamBean) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val popup = com.valvavia.sly.android.dialog.StartRoomPopup(activity, type, gameId, params)
        popup.setOnMyClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                if (view?.id != AppR.id.btn_confirm) return
                val id = popup.checkAndGetGameId().takeIf { it > 0 } ?: return
                CacheMemoryStaticUtils.put("room_name", popup.getRoomName())
                CacheMemoryStaticUtils.put("room_public", popup.isRoomShown())
                CacheMemoryStaticUtils.put("room_password", popup.getPassword())
                popup.dismiss()
                startGame(id, false, false, false, false, true)
            }
        })
        popup.showPopup()
    }

    override fun error(e: Throwable?, type: Int) {
        e?.message?.takeIf { it.isNotEmpty() }?.let { Toast.makeText(Utils.getApp(), it, Toast.LENGTH_SHORT).show() }
    }


    /** Before entering a room ([type] 4) or creating one, as [checkGameConflict]. */
    fun checkExitTip(type: Int, bundle: Bundle? = null, listener: ItemClickListener<Any>?): Pair<Boolean, GamePopup?> =
        checkGameConflict(type, bundle, listener)

    fun checkLogin(type: Int, extraData: Bundle? = null, callback: ItemClickListener<Any>?): Pair<Boolean, GamePopup?> =
        checkGameConflict(type, extraData, callback)

    /** The user's game and room as the float ball knows them, asked for again now. */
    fun requestGameAndRoomInfo() = GameFloatBallManager.getInstance().requestThrottled(force = true)

    /** Ends the running game, as [quitGame]. */
    fun exitRunningGame(force: Int) = quitGame(force)

    /** An event [name] of the game flow, sent with no properties of its own. */
    fun logEvent(name: String) = com.valvavia.sly.android.util.MiniGameTracker.sendEvent(name, org.json.JSONObject())

    /** Opens the create-room page (the open-room flow) from the page on top; [source] goes along. */
    fun openRoom(source: Int) {
        (ActivityUtils.getTopActivity() as? com.valvavia.sly.android.activity.SlyActivity)
            ?.openScreen("room.CreateRoomActivityV2", Bundle().apply { putInt("source", source) })
    }

    /** The lowest delay (ms) of the last node pings, 0 before any answered. */
    fun getNetworkDelay(): Long = synchronized(pingResults) { pingResults.minOfOrNull { it.ping } ?: 0L }

    /** Clears the notifications [activity]'s wait for a game put up. */
    fun cancelNotification(activity: android.app.Activity) {
        (activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as? android.app.NotificationManager)?.cancelAll()
    }

    /** The last answers of the game requests, kept for the screens that read them. */
    var gameInfo: com.valvavia.sly.android.bean.GameItemBean? = null
        private set
    var miniGame: com.valvavia.sly.android.bean.MiniGameBean? = null
        private set
    var startTip: com.valvavia.sly.android.bean.GameStartTipBean? = null
        private set
    var nodes: List<com.valvavia.sly.android.bean.NodeBean?>? = null
        private set

    /** The game's info: a start goes on to its start tip, a connect waiting for it opens the game screen. */
    fun updateGameInfo(response: ResponseItem<com.valvavia.sly.android.bean.GameItemBean>?, requestCode: Int) {
        response?.data?.let { gameInfo = it }
        if (requestCode == REQUEST_START_INFO) response?.data?.let { HttpUtilV2.requestStartTip(this, it.id, startCode) }
        if (requestCode == REQUEST_GAME_INFO) pendingConnect?.takeIf { gameInfo?.id == it.gameId }?.let { connect(it) }
    }

    fun updateMiniGame(item: ResponseItem<com.valvavia.sly.android.bean.MiniGameBean?>?) {
        item?.data?.let { miniGame = it }
    }

    /** The start tip of game [id]: a tip shows in the tip popup (its start button leads on), none leads on to the zone. */
    fun onStartGameTip(item: ResponseItem<com.valvavia.sly.android.bean.GameStartTipBean?>?, id: Long, type: Int) {
        if (refused(item)) return
        val tip = item?.data
        startTip = tip
        if (tip == null || (tip.tip.isNullOrEmpty() && tip.yoodoText.isEmpty() && tip.gameTutorial.isEmpty())) {
            connectGameAction(id, type)
            return
        }
        val activity = ActivityUtils.getTopActivity() ?: return
        val popup = GameTipPopup(activity, tip)
        popup.setOnMyClickListener(GameTipClickListener(type, activity, this, id, tip))
        XPopup.Builder(activity).setPopupCallback(GameTipPopupCallback(type, tip)).asCustom(popup).show()
    }

    /** The nodes to ping: each is pinged off the main thread and its delay, when it answers, kept for the next start (nodeDelay). */
    fun onSelectNodeList(data: ResponseItem<List<com.valvavia.sly.android.bean.NodeBean>>?) {
        val list = data?.data ?: return
        nodes = list
        kotlin.concurrent.thread {
            val results = list.mapNotNull { node ->
                var result: NodePingResult? = null
                PingUtil({ avgRtt -> if (avgRtt > 0.0) result = NodePingResult(node.id, avgRtt.toLong()) }, 1).ping(node.pingIp, false)
                result
            }.sortedWith(PingComparator())
            synchronized(pingResults) {
                pingResults.clear()
                pingResults.addAll(results)
            }
        }
    }

    /** The zones of game [id]: with more than one, the zone popup picks the one the start goes to. */
    fun updateSelectNode(item: ResponseItem<List<com.valvavia.sly.android.bean.NodeBean?>?>?, id: Long, type: Int) {
        if (refused(item)) return
        val zones = item?.data?.filterNotNull().orEmpty()
        nodes = zones
        val activity = ActivityUtils.getTopActivity()
        if (zones.size <= 1 || activity == null) {
            requestStartGame(id, type)
            return
        }
        val popup = SelectNodePopup(activity, zones.toMutableList())
        popup.setOnMyClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                if (view?.id == AppR.id.btn_ok) requestStartGame(id, type) else refreshButtonAction(true)
            }
        })
        popup.showPopup()
    }

    /** A cloud archive action ([type]) on game [id] answered: a refusal shows the backend's message. */
    fun onArchiveResult(item: ResponseItem<Any?>?, id: Long, type: Int) {
        if (item != null && !item.isSuccess) item.msg?.takeIf { it.isNotEmpty() }?.let { Toast.makeText(Utils.getApp(), it, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Starts [gameId] to open a room with it: with [createRoom] the room's settings stored for the
     * start go with it (request 257). The other flags are the callers' (the start reads none).
     */
    fun startGame(gameId: Long, flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean, createRoom: Boolean) =
        HttpUtilV2.startGame(this, gameId, if (createRoom) 257 else REQUEST_START_GAME)
    // The start popups' steps (common/*ClickListener): the popup stores the game under "gameId" first.
    /** Whether the screen's start button is enabled again (plainest form: a stored value the flow sets). */
    var isButtonEnabled = true
        private set

    fun refreshButtonAction(enable: Boolean) {
        isButtonEnabled = enable
    }

    /** Picks the node of [gameId] for its start; the answer comes back under [isJump]. */
    fun requestSelectNodeAction(gameId: Long, isJump: Int) = HttpUtilV2.requestSelectNode(this, gameId, isJump)

    /** Goes on with the start of [gameId] under [requestCode]: its zone is asked for, then it starts. */
    fun connectGameAction(gameId: Long, requestCode: Int) = requestSelectNodeAction(gameId, requestCode)

    /** Goes on with the start of the game the popup stored, under the step's [code] (plainest form). */
    fun requestRoomOnline(code: Int) {
        val gameId = CacheMemoryStaticUtils.get<Long>("gameId") ?: return
        requestStartGame(gameId, code)
    }

    /** Goes on with the stored start under [code] after the popup ([flag] 1: confirmed; [online]: the room game runs online). */
    @JvmOverloads
    fun requestWithFlag(flag: Int, code: Int = 0, online: Boolean = false) {
        if (flag == 1) requestRoomOnline(code)
    }

    /** Ends the start flow the popups led: the stored game and tip are dropped and the button is enabled. */
    fun closeGameFlow() {
        CacheMemoryStaticUtils.remove("gameId")
        CacheMemoryStaticUtils.remove("gameTip")
        refreshButtonAction(true)
    }

    /** Opens the page that sells the game account [accountId] on the screen on top. */
    fun requestNetworkMonitor(accountId: String) {
        (ActivityUtils.getTopActivity() as? BaseActivity)?.openUrlPage("/buyAccount?accountId=$accountId")
    }

    /** Opens the page that binds the user's own account of game [gameId] on the screen on top. */
    fun addAccountAction(gameId: Long) {
        (ActivityUtils.getTopActivity() as? BaseActivity)?.openUrlPage("/bindAccount?gameId=$gameId")
    }

    companion object {
        const val REQUEST_START_GAME = 0x117
        const val REQUEST_START_ARCHIVE = 273
        const val REQUEST_GAME_NODES = 0x110
        const val REQUEST_QUICK_START = 262
        /** The room starts: 262/264 play together, 263 online play, 265/272 a game with only one of them. */
        val ROOM_START_CODES = setOf(262, 263, 264, 265, 272)
        const val REQUEST_CANCEL_MATCH = 0x111
        const val REQUEST_CONNECT_STATUS = 0x112
        const val REQUEST_CONFIRM_CONNECT = 0x113
        const val REQUEST_CONFIRM_START = 0x114
        const val REQUEST_GAME_INFO = 0x115
        const val REQUEST_START_INFO = 0x116
        /** The float ball's own requests (poll, refresh, queue popup) and the party page's. */
        private val BALL_REQUESTS = setOf(0, 4097, 4098, 4099)

        @get:JvmName("sharedInstance")
        val instance: GameManager by lazy { GameManager() }

        @JvmStatic
        fun getInstance(): GameManager = instance

        @JvmStatic
        fun instance(): GameManager = instance
    }

    /** The game ended (its end answered under [code]; the callback closed the game screens): no game runs now. */
    fun onLiveEndCount(code: Int, data: ResponseItem<com.valvavia.sly.android.bean.LiveEndCountBean>) {
        gameStatus = null
    }

    /** The room settings the callback stored, as last loaded for request [type] (plainest form: kept). */
    var roomSettings: JsonObject? = null
        private set

    fun onMiniGameResult(item: ResponseItem<JsonObject?>?, type: Int, extras: android.os.Bundle?) {
        item?.data?.let { roomSettings = it }
    }
}
