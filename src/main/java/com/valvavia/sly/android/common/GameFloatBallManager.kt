/*
 * Holds one shared copy of the latest game-and-room state from the server and drives the float
 * ball from it. Requests go to HttpUtilV2 with this object as the listener. handleBallResponse
 * stores the bean and stamps its time, then posts GameStatusEvent. It also starts or stops polling
 * and GlobalFloatBallService, and may connect the game or load mini-game picks. Polling is a
 * chain: each end of REQUEST_BALL posts the next request 5 seconds later while isPolling is true.
 * The tap, close and room handlers read the same gameFloatBean to pick a screen or dialog, and
 * every refresh alias ends in requestThrottled.
 */
package com.valvavia.sly.android.common

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.bean.GameFloatBean
import com.valvavia.sly.android.bean.SectionGameBean
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.GameStatusEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.extend.showConfirmDialog
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.service.GlobalFloatBallService
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

/**
 * 游戏悬浮球管理
 */
class GameFloatBallManager private constructor() : LoggingRequestListener() {
    /**
     * Main-looper handler, made on first use, that carries the delayed poll requests; startPolling
     * clears every pending message on it.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The JVM names are needed because getGameFloatBean() below would otherwise clash with the
     * property's default getter signature.
     */
    @set:JvmName("putGameFloatBean")
    @get:JvmName("gameFloatBeanValue")
    var gameFloatBean: GameFloatBean? = null

    /**
     * Returns the same field as the property; getFloatBean, bean, currentFloatData and
     * getFloatBallData return it too.
     */
    fun getGameFloatBean(): GameFloatBean? = gameFloatBean

    fun getFloatBean(): GameFloatBean? = gameFloatBean
    /**
     * Renamed getter so it does not clash with the explicit getMiniGameList() below.
     */
    @get:JvmName("miniGameListValue")
    var miniGameList: List<SectionGameBean.Game>? = null

    fun getMiniGameList(): List<SectionGameBean.Game>? = miniGameList

    fun bean(): GameFloatBean? = gameFloatBean

    /** Whether the float ball shows, as [shouldShowBall]. */
    val isShowing: Boolean get() = shouldShowBall()

    /** Whether a game of the user runs, as [isGameRunning]. */
    val isInGame: Boolean get() = isGameRunning()

    /** Whether the user's running room is a game room (game type 2), which the ball leads back to. */
    fun isInGameRoom(): Boolean = isRoomRunning() && gameFloatBean?.onlineRoom?.gameType == 2

    /** Back to the running game, as a tap on the float ball. */
    fun backToGame() = clickGameFloatBall()

    /**
     * Same action as backToGame.
     */
    fun returnToGame() = clickGameFloatBall()

    /** Forgets the ball's state, so the next request loads it again. */
    fun reset() {
        gameFloatBean = null
        miniGameList = null
        // With a zero time, the next throttled refresh always passes, since the elapsed time is at
        // least THROTTLE_MS.
        lastRequestTime = 0L
    }

    /**
     * Written by startPolling, stopPolling and handleBallResponse, and read by the posted poll
     * runnable when it fires, so the value must be seen across threads.
     */
    @Volatile
    private var isPolling: Boolean = false

    /**
     * Becomes true once checkIsInRoom has run past the top-activity lookup, so the restore-room
     * dialog appears at most once; reset does not clear it.
     */
    private var hasCheckedRoom: Boolean = false

    /** 上次节流刷新的时间 */
    private var lastRequestTime: Long = 0L

    companion object {
        private const val TAG = "GameFloatBallManager"

        private const val LONG_DELAY_MS = 10000L

        private const val STOP_SERVICE_DELAY_MS = 5000L

        /** 节流间隔 */
        private const val THROTTLE_MS = 1000L

        const val CODE_THROTTLED_FLOAT = 1000
        const val CODE_THROTTLED_FLOAT_ALT = 1001

        /**
         * Request ids travel with each request and come back in end, error and handleBallResponse.
         * Only REQUEST_REFRESH is throttled, only REQUEST_BALL re-arms the poll, and any other id
         * always connects the game in handleBallResponse.
         */
        private const val REQUEST_REFRESH = 4098
        /** 轮询请求 */
        private const val REQUEST_BALL = 4097
        private const val REQUEST_ROOM = 4099

        /**
         * Values of onlineGame.status; the code also compares that field with the bare literals 1,
         * 3, 4 and 5.
         */
        private const val STATUS_NONE = 0
        private const val STATUS_WAITING = 1
        private const val STATUS_ONLINE = 2
        private const val STATUS_PLAYING = 3
        private const val STATUS_ENDED = 4

        /**
         * TYPE_ROOM_A (3) and TYPE_ROOM_B (4) are matched against onlineRoom.gameType, not
         * onlineRoom.type.
         */
        private const val TYPE_GAME = 1
        private const val TYPE_ROOM_A = 3
        private const val TYPE_ROOM_B = 4
        private const val TYPE_ROOM_C = 5

        private const val ASSOCIATED_A = 11
        private const val ASSOCIATED_B = 12
        private const val ASSOCIATED_C = 13
        private const val ASSOCIATED_D = 14
        private const val ASSOCIATED_E = 15
        private const val ASSOCIATED_F = 16

        /**
         * instance, get and shareInstance all return this same object.
         */
        fun getInstance(): GameFloatBallManager {
            return SingletonHolder.holder
        }

        val instance: GameFloatBallManager
            @JvmName("instanceValue") get() = getInstance()

        fun get(): GameFloatBallManager = getInstance()

        fun shareInstance(): GameFloatBallManager = getInstance()
    }

    /**
     * The JVM runs this holder's initializer once, on first access, so only one manager is ever
     * built.
     */
    private object SingletonHolder {
        val holder = GameFloatBallManager()
    }

    /**
     * 启动游戏信息轮询
     */
    fun startPolling() {
        // A second call while polling would start a second parallel chain, so it returns early.
        if (isPolling) return
        // Drops any pending delayed re-request, so only the chain started by the request below
        // stays alive.
        mHandler.removeCallbacksAndMessages(null)
        requestFloatBall(REQUEST_BALL)
        isPolling = true
    }

    /**
     * 停止游戏信息轮询
     */
    private fun stopPolling() {
        // Only clears the flag. A runnable already posted still fires, sees false and skips the
        // request, which ends the chain.
        isPolling = false
    }

    /**
     * 请求游戏悬浮球信息
     * @param onResult 刷新完成回调
     */
    fun requestFloatBall(requestId: Int, onResult: (() -> Unit)? = null) {
        // This manager is the listener; onResult goes along with the request unchanged.
        HttpUtilV2.getGameFloatBall(this, requestId, onResult)
    }

    /**
     * 刷新悬浮球状态。
     *
     * @param force true = 绕过节流立即请求，false = [REQUEST_REFRESH] 在 [THROTTLE_MS] 内只请求一次。
     */
    fun requestThrottled(requestId: Int = REQUEST_REFRESH, force: Boolean = false) {
        // 只有 REQUEST_REFRESH 走节流
        if (requestId != REQUEST_REFRESH) {
            // Ids other than REQUEST_REFRESH go out at once and do not move lastRequestTime.
            requestFloatBall(requestId)
            return
        }
        val now = System.currentTimeMillis()
        val elapsed = now - lastRequestTime
        // Example: lastRequestTime 10000 and now 10600 give elapsed 600, which is under 1000, so
        // the call is dropped. At 11000 it passes and starts a new window. force passes at any
        // time and also restarts the window.
        if (force || elapsed >= THROTTLE_MS) {
            lastRequestTime = now
            requestFloatBall(requestId)
        }
    }

    /**
     * 数据超过 60 秒时重新请求，否则直接回调
     */
    fun refreshIfExpired(onResult: (() -> Unit)?) {
        val now = System.currentTimeMillis()
        // With no bean, responseTime counts as 0, so any current time is past 60000 and a request
        // goes out. Example: responseTime 100000 and now 150000 give 50000, so onResult runs at
        // once.
        if (now - (gameFloatBean?.responseTime ?: 0L) > 60000L) {
            requestFloatBall(REQUEST_REFRESH, onResult)
        } else {
            onResult?.invoke()
        }
    }

    /**
     * 游戏信息请求结束
     */
    override fun end(requestId: Int) {
        // The parent's handling runs first, for every request id.
        super.end(requestId)
        // Only the poll chains itself. The isPolling check is made when the runnable fires, so
        // stopping between posting and firing ends the loop.
        if (requestId == REQUEST_BALL) {
            // 轮询中时 5 秒后再次请求
            mHandler.postDelayed({ if (isPolling) requestFloatBall(requestId) }, 5000L)
        }
    }

    /**
     * 游戏信息获取失败
     */
    override fun error(exception: Throwable?, requestId: Int) {
        super.error(exception, requestId)
        // On the poll only, error code 20119 forces a logout through a BaseActivity on top;
        // otherwise polling stops. The logout branch leaves isPolling as it is.
        if (requestId == REQUEST_BALL && exception is ApiException && exception.errorCode == 20119) {
            val act = ActivityUtils.getTopActivity()
            if (act is BaseActivity) {
                act.forceLogout()
            } else {
                stopPolling()
            }
        }
    }

    /**
     * 处理游戏悬浮球信息
     */
    fun handleBallResponse(response: ResponseItem<GameFloatBean>?, requestId: Int) {
        // A null response or null data clears the bean. shouldShowBall and isBallEnabled then
        // return false, so polling and the service both stop below.
        gameFloatBean = response?.data
        // This stamp is what refreshIfExpired measures against.
        gameFloatBean?.responseTime = System.currentTimeMillis()
        // Runs before the polling and service decisions, so the restore dialog sees the new bean.
        checkIsInRoom()

        // Posted for every response, including an empty one.
        EventBus.getDefault().post(GameStatusEvent())

        // startPolling returns early while already polling, so a poll response does not restart
        // its own chain.
        if (shouldShowBall()) {
            startPolling()
        } else {
            stopPolling()
        }

        // Looser than shouldShowBall: the service keeps running whenever either ball flag is 1,
        // even with no active game or room.
        if (isBallEnabled()) {
            startFloatBallService()
        } else {
            stopFloatBallService()
        }

        // closeAdFloatTime1 is compared with the room id. It is cleared when it is non-blank and
        // differs from the current ddRid, including when there is no room.
        val sp = SharedPreferenceUtil
        // 保存的房间 ID 与当前房间不一致时清空
        if (!JsonTextUtils.isBlankOrNull(sp.closeAdFloatTime1) &&
            !TextUtils.equals(sp.closeAdFloatTime1, gameFloatBean?.onlineRoom?.ddRid)
        ) {
            sp.closeAdFloatTime1 = ""
        }

        // authStatus 为 1 且未实名时显示实名提示
        if (isGameOnAndroid() && gameFloatBean?.onlineGame?.status == 1 && gameFloatBean?.onlineGame?.authStatus == 1) {
            if (!sp.isRealNameAuthStatus()) {
                val activity = ActivityUtils.getTopActivity() ?: return
                if (activity is BaseActivity) {
                    // 已有弹窗在显示时不再提示
                    if (activity.getRealNameAuthPopup()?.isShow == true) return
                    if (activity.getCommonPopupV2()?.isShow == true) return
                    activity.showRealNameNotice()
                }
                return
            }
        }

        // 轮询请求只在 Android 端游戏中且 status 为 3 时连接游戏，其他请求总是连接
        if ((requestId == REQUEST_REFRESH || requestId == REQUEST_BALL) && (!isGameOnAndroid() || gameFloatBean?.onlineGame?.status != 3)) {} else {
            gameFloatBean?.onlineGame?.gameId?.let { gameId ->
                GameManager.getInstance().startConnectGame(
                    gameId.toLong(), gameFloatBean?.onlineGame?.modId, requestId
                )
            }
        }

        // 小游戏推荐
        val activity = ActivityUtils.getTopActivity() ?: return
        // With no Android game, any fast-in popup on the top BaseActivity is dismissed.
        if (!isGameOnAndroid()) {
            if (activity is BaseActivity) {
                activity.dismissFastInPopup()
            }
        } else {
            // A missing queue duration becomes -1, below any non-negative delay, which takes the
            // clearing branch.
            val queDuration = gameFloatBean?.onlineGame?.queDuration ?: -1
            if (queDuration >= sp.getMiniGameDelay()) {
                // A non-null miniGameList means picks were already loaded, so the section request
                // goes out once per queue.
                if (miniGameList == null) {
                    Log.i(TAG, "miniGame: queDuration=${gameFloatBean?.onlineGame?.queDuration}, ${sp.getMiniGameDelay()}")
                    // This return also skips the popup-connect step at the end of the method.
                    if (AppUtil.isTyMember(false) && gameFloatBean?.onlineGame?.isFast != 2) {
                        Log.i(TAG, "miniGame: ty member,but not in ty-fast")
                        return
                    }
                    HttpUtil.getSectionGames(this, arrayOf("mini_game_recommend"))
                }
            } else {
                // Clearing the list and the popup item lets the next crossing of the delay load
                // picks again.
                if (miniGameList != null) {
                    miniGameList = null
                    if (activity is BaseActivity) {
                        activity.getFastInBottomPopup()?.removeMiniGameItem()
                    }
                }
            }
        }

        // 加速弹窗显示时连接游戏
        if (requestId == REQUEST_BALL && isGameOnAndroid() &&
            gameFloatBean?.onlineGame?.status == 1 && activity is BaseActivity
        ) {
            // During polling, an Android game at status 1 connects only while the fast-in bottom
            // popup is showing.
            val view = activity.getFastInBottomPopup()
            if (view?.isShow == true) {
                gameFloatBean?.onlineGame?.gameId?.let { gameId ->
                    GameManager.getInstance().startConnectGame(
                        gameId.toLong(), gameFloatBean?.onlineGame?.modId, requestId
                    )
                }
            }
        }
    }

    /**
     * 处理小游戏推荐
     */
    fun updateMiniGameRecommend(sectionKey: String, response: ResponseItem<SectionGameBean>?, requestId: Int) {
        // Logged before the null check, so an empty response still shows here.
        Log.i(TAG, "miniGame: updateMiniGameRecommend=$sectionKey, ${response?.data?.games?.size}")
        response?.data?.let { data ->
            val displayList = mutableListOf<SectionGameBean.Game>()

            data.games?.let {
                // Only games with associated_type 2 are kept, and at most the first four of them.
                // Example: types [2,1,2,2,2,2] keep the 1st, 3rd, 4th and 5th games.
                val list = it.filter { game -> game.associated_type == 2 }
                displayList.addAll(list.take(4))
            }
            // Set even when the list is empty, which stops handleBallResponse from loading picks
            // again until the queue drops below the delay. If data is null, nothing changes and
            // the list stays null.
            miniGameList = displayList
            val activity = ActivityUtils.getTopActivity() ?: return
            if (activity is BaseActivity) {
                activity.getFastInBottomPopup()?.updateMiniGame(displayList)
            } else {
                Log.e(TAG, "unknown on $activity")
            }
        }
    }

    /**
     * 处理小游戏推荐
     */
    fun updateMiniGameRecommendList(sectionKey: String, response: ResponseItem<List<SectionGameBean.Game>>?, requestId: Int) {
        Log.i(TAG, "miniGame: updateMiniGameRecommend2=$sectionKey, ${response?.data?.size}")
        response?.data?.let { data ->
            val displayList = arrayListOf<SectionGameBean.Game>()

            // Unlike updateMiniGameRecommend, there is no associated_type filter here; only the
            // count is capped at four.
            displayList.addAll(data.take(4))

            miniGameList = displayList
            val activity = ActivityUtils.getTopActivity() ?: return
            if (activity is BaseActivity) {
                activity.getFastInBottomPopup()?.updateMiniGame(displayList)
            } else {
                Log.e(TAG, "unknown on $activity")
            }
        }
    }

    /**
     * 是否显示游戏悬浮球
     */
    fun shouldShowBall(): Boolean {
        // Either ball flag must be 1. An online game at status 1 then shows the ball; otherwise a
        // room gameStatus above 0 does. Example: ballStatus 1, game status 3 and room gameStatus 0
        // give false. A null bean gives false.
        if (gameFloatBean?.ballStatus == 1 || gameFloatBean?.roomBallStatus == 1) {
            if (gameFloatBean?.onlineGame?.status == 1) return true
            return (gameFloatBean?.onlineRoom?.gameStatus ?: 0) > 0
        } else {
            return false
        }
    }

    /**
     * 是否开启悬浮球
     */
    fun isBallEnabled(): Boolean {
        // Reads only the two flags, not any game or room status.
        if (gameFloatBean?.ballStatus == 1 || gameFloatBean?.roomBallStatus == 1) {
            return true
        }
        return false
    }

    /**
     * 点击游戏悬浮球
     */
    fun clickGameFloatBall() {
        // With no online game, the tap only hides the game entry in the pending popup; a room
        // alone does nothing here.
        if (gameFloatBean?.onlineGame?.isHasGameOnline != true) {
            val activity = ActivityUtils.getTopActivity() ?: return
            if (activity is BaseActivity) activity.getPendingPopup()?.setGameVisible(false)
            return
        }

        val activity = ActivityUtils.getTopActivity() ?: return

        // A type 4 room wins over any game state. BaseStartGameActivity is checked first, so it
        // gets the game-side entry.
        if (gameFloatBean?.onlineRoom?.type == 4) {
            if (activity is BaseStartGameActivity) {
                activity.enterRoomFromGame("32", gameFloatBean?.onlineRoom?.ddRid)
            } else if (activity is BaseActivity) {
                activity.enterRoom("32", gameFloatBean?.onlineRoom?.ddRid)
            }
        }
        else if (gameFloatBean?.onlineGame?.status == STATUS_WAITING || gameFloatBean?.onlineGame?.status == STATUS_PLAYING) {
            // Waiting or playing: a game-type-2 room with an id goes to the room; otherwise the
            // game detail page opens.
            if (!gameFloatBean?.onlineRoom?.ddRid.isNullOrEmpty() && gameFloatBean?.onlineRoom?.gameType == 2) {
                clickRoomFloatBall()
            } else {
                GameDetailActivity.start(activity, gameFloatBean?.onlineGame?.gameId, true)
            }
        }
        else if (gameFloatBean?.onlineGame?.status == 4 || gameFloatBean?.onlineGame?.status == 5) {
            // Status 4 or 5. On Android, status 5 with a room id goes to the room; anything else
            // relaunches the game as a return.
            if (isGameOnAndroid()) {
                if (gameFloatBean?.onlineGame?.status == 5 && !gameFloatBean?.onlineRoom?.ddRid.isNullOrEmpty()) {
                    clickRoomFloatBall()
                } else {
                    LogUtils.d("SlyApp-GameFloatBallManager", "clickGameFloatBall GameDetailActivity.actionStart() backGame")
                    gameFloatBean?.onlineGame?.gameId?.let { gameId ->
                        GameManager.getInstance().launchGame(gameId.toLong(), isReturnGame = true)
                    }
                }
            } else {
                // On another client, status 5 with a room of gameType 3 or 4 goes to the room.
                // Every other case opens the cross-screen dialog with 259. Statuses 0, 2 or null
                // do nothing.
                if (gameFloatBean?.onlineGame?.status == 5 && !gameFloatBean?.onlineRoom?.ddRid.isNullOrEmpty()) {
                    when (gameFloatBean?.onlineRoom?.gameType) {
                        TYPE_ROOM_A, TYPE_ROOM_B -> clickRoomFloatBall()
                        else -> GameManager.getInstance().showCrossScreenDialog(gameFloatBean, 259)
                    }
                } else {
                    GameManager.getInstance().showCrossScreenDialog(gameFloatBean, 259)
                }
            }
        }
    }

    /**
     * 点击关闭，退出游戏
     */
    fun exitGameFromBall() {
        // With no online game, the game entry is hidden. Any status other than waiting asks
        // through the exit dialog tagged "float_ball_exit_game". While waiting, the choice depends
        // on gameMode and isFast.
        if (gameFloatBean?.onlineGame?.isHasGameOnline != true) {
            val activity = ActivityUtils.getTopActivity() ?: return
            if (activity is BaseActivity) activity.getPendingPopup()?.setGameVisible(false)
        } else if (gameFloatBean?.onlineGame?.status != STATUS_WAITING) {
            GameManager.getInstance().showExitGameDialog("float_ball_exit_game")
        } else {
            val activity = ActivityUtils.getTopActivity() ?: return

            // Waiting with gameMode 32 uses the untagged exit dialog. Otherwise a BaseActivity
            // with isFast 0 stores is_from_float and returns to the floating game, and any other
            // isFast leaves the queue.
            if (gameFloatBean?.onlineGame?.gameMode == 32) {
                GameManager.getInstance().showExitGameDialog()
            } else if (activity is BaseActivity) {
                val isQQSource = gameFloatBean?.onlineGame?.isFast == 0
                if (isQQSource) {
                    CacheMemoryStaticUtils.put("is_from_float", true)
                    activity.returnToFloatingGame()
                } else {
                    activity.exitSortQueue(true)
                }
            }
        }
    }

    fun openPartyGame() {
        // Nothing happens without a match status, a SlyActivity on top or a gameId. Only
        // associatedType 6 routes, and it passes the id as "game_id".
        if (gameFloatBean?.partyGameMatchStatus == null) return
        val activity = ActivityUtils.getTopActivity() as? SlyActivity ?: return
        val gameId = gameFloatBean?.partyGameMatchStatus?.gameId ?: return
        val associatedType = gameFloatBean?.partyGameMatchStatus?.associatedType
        if (associatedType == 6) {
            val bundle = Bundle()
            bundle.putLong("game_id", gameId)
            activity.routeTarget(100004, bundle)
        }
    }

    fun requestPartyGameStatus() {
        if (gameFloatBean?.partyGameMatchStatus == null) return
        // Skipped when no match status is held, so the first party status must come from the ball
        // response.
        HttpUtilV2.getPartyGameMatchStatus(this, gameFloatBean?.partyGameMatchStatus?.gameId)
    }

    /**
     * 点击房间悬浮球
     */
    fun clickRoomFloatBall() {
        LogUtils.d("Valvavia-Sly", "GameFloatBallManager clickRoomFloatBall type=${gameFloatBean?.onlineRoom?.type}")
        // No room id means nothing to open.
        if (gameFloatBean?.onlineRoom?.ddRid.isNullOrEmpty()) return
        val activity = ActivityUtils.getTopActivity() ?: return
        // A type 4 room enters with "32". For other types, gameType 3 or 4 rooms not on Android
        // are joined through GameManager. All remaining cases join with "2" through whichever base
        // activity is on top, and do nothing on any other activity.
        if (gameFloatBean?.onlineRoom?.type == 4) {
            if (activity is BaseStartGameActivity) {
                activity.enterRoomFromGame("32", gameFloatBean?.onlineRoom?.ddRid)
            } else if (activity is BaseActivity) {
                activity.enterRoom("32", gameFloatBean?.onlineRoom?.ddRid)
            }
        } else {
            when (gameFloatBean?.onlineRoom?.gameType) {
                // 房间不在 Android 端时由 GameManager 加入
                TYPE_ROOM_A, TYPE_ROOM_B -> {
                    if (!isRoomOnAndroid()) {
                        GameManager.getInstance().joinRoom("2", gameFloatBean?.onlineRoom?.ddRid)
                        return
                    }
                }
            }
            if (activity is BaseStartGameActivity) {
                activity.joinRoomFromGame("2", gameFloatBean?.onlineRoom?.ddRid)
            } else if (activity is BaseActivity) {
                activity.joinRoom("2", gameFloatBean?.onlineRoom?.ddRid)
            }
        }
    }

    /**
     * 退出房间
     */
    fun exitRoom() {
        // Only a gameType 3 room with an id asks first, in a popup that ignores outside taps and
        // back. Associated types 4, 5 and 6 get the escape warning; others get room text chosen by
        // isRoomOnAndroid. Every other case quits the room directly.
        if (!gameFloatBean?.onlineRoom?.ddRid.isNullOrEmpty() && gameFloatBean?.onlineRoom?.gameType == TYPE_ROOM_A) {
            val activity = ActivityUtils.getTopActivity() ?: return
            val popup = when (gameFloatBean?.onlineRoom?.associatedType) {
                4, 5, 6 -> CommonPopupV2(activity, "退出游戏", "逃跑将无法重连，并可能受到惩罚。确定退出？", "确定退出", "再玩一会")
                else -> CommonPopupV2(
                    activity, "退出房间", if (isRoomOnAndroid()) "你正在与好友一起玩，退出房间后会结束一起玩" else "你正在其他设备上与好友一起玩，退出房间后会结束一起玩", "立即退出", "再玩一会"
                )
            }
            popup.setClickListener(CancelClickListener())
            XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show()
            return
        }
        GameManager.getInstance().quitRoom()
    }

    /**
     * 获取退出提示
     */
    fun getExitHint(): String {
        // The hint depends only on whether the online game's client is Android.
        val string = if (isGameOnAndroid()) Utils.getApp().resources.getString(R.string.exit_game_hint)
        else Utils.getApp().resources.getString(R.string.exit_game_hint_other_client)
        return string
    }

    fun startFloatBallService() {
        // The saved vertical offset is removed only when the service actually starts, so repeat
        // calls keep the ball where it was.
        if (!ServiceUtils.isServiceRunning(GlobalFloatBallService::class.java)) {
            LogUtils.d(TAG, "startGlobalFloatBallService")
            ServiceUtils.startService(GlobalFloatBallService::class.java)
            // 清除保存的悬浮球纵向偏移
            CacheMemoryStaticUtils.remove("in_app_fb_translation_y")
        }
    }

    fun stopFloatBallService() {
        // Stops the service only if it is running, so calling this repeatedly does nothing more.
        if (ServiceUtils.isServiceRunning(GlobalFloatBallService::class.java)) {
            LogUtils.d(TAG, "stopGlobalFloatBallService")
            ServiceUtils.stopService(GlobalFloatBallService::class.java)
        }
    }

    /**
     * 检查是否在房间中，如果是弹窗提示可以直接返回房间
     */
    private fun checkIsInRoom() {
        // Only a type 4 room with an id prompts: cancel calls exitRoom and confirm calls
        // clickRoomFloatBall.
        if (gameFloatBean?.onlineRoom?.type == 4) {
            if (!gameFloatBean?.onlineRoom?.ddRid.isNullOrEmpty() && !hasCheckedRoom) {
                // Returning here skips setting the flag, so the next response checks again.
                val activity = ActivityUtils.getTopActivity() ?: return
                val room = gameFloatBean?.onlineRoom
                activity.showConfirmDialog(
                    "恢复到上次的房间吗？", "点击确认返回${room?.gameName}-${room?.ddRid}房间。", "取消", "确认",
                    { exitRoom() }, { clickRoomFloatBall() }
                )
            }
        }

        // Set even with no room or a null bean, so a room that appears after the first checked
        // response never prompts.
        hasCheckedRoom = true
    }

    /**
     * 是否 Android 端在游戏中
     */
    fun isGameRunning(): Boolean = gameFloatBean?.onlineGame?.isHasGameOnline == true

    /**
     * True whenever a room id is present, on any client.
     */
    fun isRoomRunning(): Boolean = !gameFloatBean?.onlineRoom?.ddRid.isNullOrEmpty()

    /** [isGameOnAndroid] read as a property. */
    val isGameOnAndroid: Boolean
        /**
         * Renamed getter so it does not clash with the isGameOnAndroid() function below.
         */
        @JvmName("gameOnAndroidValue") get() = isGameOnAndroid()

    /**
     * clientType counts only while an online game exists; without one the result is false.
     */
    fun isGameOnAndroid(): Boolean {
        if (gameFloatBean?.onlineGame?.isHasGameOnline == true) {
            return TextUtils.equals(gameFloatBean?.onlineGame?.clientType, "android")
        }
        return false
    }

    /**
     * 房间是否在 Android 端
     */
    fun isRoomOnAndroid(): Boolean = TextUtils.equals(gameFloatBean?.onlineRoom?.clientType, "android")

    /** Whether the online game runs on the PC client, as [isGameOnAndroid] for "pc". */
    fun isGameOnPc(): Boolean =
        gameFloatBean?.onlineGame?.isHasGameOnline == true && TextUtils.equals(gameFloatBean?.onlineGame?.clientType, "pc")

    /** The float ball's game and room, as last loaded. */
    fun currentFloatData(): GameFloatBean? = gameFloatBean

    /**
     * Same field as the property.
     */
    fun getFloatBallData(): GameFloatBean? = gameFloatBean

    /** The ball's state asked for again now, as [requestThrottled]; a settle, a game or a room that ended or started calls it. */
    fun refresh() = requestThrottled()

    /**
     * Throttled unless force is set.
     */
    fun refreshFloatBall(force: Boolean = false) = requestThrottled(force = force)

    /**
     * Same path as refreshFloatBall.
     */
    fun requestStop(force: Boolean = false) = requestThrottled(force = force)

    /**
     * None of the three flags are read; every call forces a request.
     */
    fun updateFloatBall(settled: Boolean = false, inGame: Boolean = false, show: Boolean = false) = requestThrottled(force = true)

    /** The ball goes away while a game page covers the screen, as [stopFloatBallService]. */
    fun hideFloatBall(isRemove: Boolean = false, remove: Boolean = isRemove) = stopFloatBallService()

    /**
     * removeView is not read; the service stops whatever is passed.
     */
    fun dismiss(removeView: Boolean = false) = stopFloatBallService()
}

