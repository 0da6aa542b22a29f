/*
 * Tracks the user's online game session from server status responses and drives the current screen
 * through queueing, ready, connecting and playing states. The request methods send calls with this
 * object as the RequestCallback. updateGameStatus, handleStatusError, updateNodesData and
 * updateGameItem take the matching responses and act on the activity returned by a.O(). Shared
 * state is gameStatusBean, a Timer that re-requests status every 8 s while queued, pingResultList,
 * and CacheMemoryStaticUtils keys. Those keys are "game_item_bean", "web_view_start_game",
 * "connectDetail" and "isAutoStart". The methods that read gameStatusBean ids need a status to
 * have been stored first.
 */
package com.valvavia.sly.android.util

import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.bean.ConnectDetail
import com.valvavia.sly.android.bean.GameItemBean
import com.valvavia.sly.android.bean.GameStatusBean
import com.valvavia.sly.android.bean.NodeBean
import com.valvavia.sly.android.bean.NodePingResult
import com.valvavia.sly.android.event.GameErrorProcessEvent
import com.valvavia.sly.android.event.GameStatusEvent
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.http.ResponseItemV2
import com.valvavia.sly.android.sdk.bean.ConnectInfo

import f.b.a.c.a
import f.b.a.c.c0
import f.b.a.c.g0
import f.b.a.c.i1
import lib.app.core.base.api.ApiService
import lib.app.core.base.util.ChannelUtil
import lib.app.core.base.util.PingUtil
import com.valvavia.sly.android.util.AppUtil as UserManager
import lib.http.request.callback.RequestCallback

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors

import m.a.a.c_2

class GameStatusManager private constructor() : RequestCallback {

    companion object {
        /**
         * The instance is created once, on first access, under synchronization, so every caller
         * shares the same gameStatusBean, timer and ping executor.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GameStatusManager()
        }

        /**
         * updateGameStatus compares gameStatusBean.status against these values; any other value,
         * such as 2, reaches its else branch and starts nothing.
         */
        const val STATUS_SORTING = 1
        const val STATUS_READY = 3
        const val STATUS_CONNECTING = 4
        const val STATUS_PLAYING = 5

    }

    private val TAG = GameStatusManager::class.simpleName

    /**
     * This is in milliseconds: 8 * 1000 = 8000, so while the game is queued RefreshSortTask runs
     * every 8 seconds.
     */
    private val TIMER_INTERVAL = 8 * 1000


    /**
     * This holds the last status data given to updateGameStatus. The request methods read its id
     * or gameId with !!, so calling them before a status is stored throws NullPointerException.
     */
    var gameStatusBean: GameStatusBean? = null
    /**
     * Only nodes whose ping succeeded get an entry, and it is written from the ping executor's
     * thread.
     */
    var pingResultList: MutableList<NodePingResult> = mutableListOf()

    /**
     * This is non-null only while a queue-refresh schedule runs. STATUS_SORTING starts a new Timer
     * only when it is null, so each cancel below is paired with setting it back to null.
     */
    private var mTimer: Timer? = null

    private val pingExecutor = Executors.newSingleThreadExecutor()

    private fun pingNodes(nodes: List<NodeBean>) {
        // Clearing first means results from an earlier node list never mix with the new one.
        // One shared single-thread executor runs each call in turn. Nodes are pinged one after
        // another off the calling thread, and pingResultList is cleared and filled from that thread.
        pingExecutor.execute {
            pingResultList.clear()
            for (bean in nodes) {
                PingUtil(
                    object : PingUtil.OnPingListener {
                        override fun onPingResult(avgRtt: Double) {
                            // avgRtt == 0.0    各种情况的拼接 ping 失败
                            // avgRtt > 0.0     ping 成功
                            val result =
                                String.format("id:%s,ping:%s", bean.id, if (avgRtt > 0.0) String.format("%sms", avgRtt) else "unknown host or network error or timeout")

                            g0.l(result)
                            // A failed ping (avgRtt 0.0) gets only the failure text and no list
                            // entry. A success such as 12.7 for id 7 gives "id:7,ping:12.7ms" and
                            // an entry with ping 12, because toLong truncates.
                            if (avgRtt > 0.0) {
                                val nodePingResult = NodePingResult()
                                nodePingResult.id = bean.id
                                nodePingResult.ping = avgRtt.toLong()
                                pingResultList.add(nodePingResult)
                            }
                        }
                    }, 1
                ).ping(bean.pingIp, false)

            }
            g0.l("GameStatusManager -> pingResult:${c0.v(pingResultList)}")
        }
    }

    /**
     * Acts only when the activity is a BaseStartGameActivity. The "web_view_start_game" flag is
     * removed whenever it is found true, so one request opens the popup at most once. With no
     * popup, one is created only if the flag is set. An existing popup always takes the new sort.
     */
    private fun processSort(gameId: Long, sort: Long) {
        g0.l("GameStatusManager -> sortProcess enter")
        val activity = a.O()
        if (activity is BaseStartGameActivity) {
            // 显示弹窗
            val hasWebviewStartGameAction =
                CacheMemoryStaticUtils.get("web_view_start_game", false) as Boolean
            if (activity.getFastInBottomPopup() == null) {
                if(hasWebviewStartGameAction){
                    CacheMemoryStaticUtils.remove("web_view_start_game")
                    activity.showFastInBottomPopup(gameId, sort)
                }
            } else {
                activity.getFastInBottomPopup()?.sort = sort

                if (hasWebviewStartGameAction) {
                    CacheMemoryStaticUtils.remove("web_view_start_game")
                    if (activity.getFastInBottomPopup()?.isShow == false) {
                        activity.getFastInBottomPopup()?.refresh()
                        activity.getFastInBottomPopup()?.show()
                        // Returning here skips the refresh below, which would repeat the refresh
                        // just done for the newly shown popup.
                        return
                    }
                }
                if (activity.getFastInBottomPopup()?.isShow == true) {
                    activity.getFastInBottomPopup()?.refresh()
                }
            }
        }
    }

    /**
     * Nodes are requested only for a signed-in user; updateNodesData takes that response and
     * starts the pings.
     */
    fun cacheNodePing() {
        if (UserManager.getUser() != null) {
            ApiService.requestNodes(this, 0L)
        } else {
            g0.l("GameStatusManager -> cacheNodePingValue user is null")
        }
    }

    fun isGameOnlineForClient(): Boolean {
        // The client type comparison ignores case, so "android" and "ANDROID" match.
        if (gameStatusBean != null && gameStatusBean?.hasGameOnline!! && gameStatusBean?.clientType.equals(ApiService.getClientType(), true)) {
            return true
        }
        return false
    }

    /**
     * No request from this callback shows a loading indicator.
     */
    override fun isLoadingEnable(requestCode: Int): Boolean {
        return false
    }

    override fun start(requestCode: Int) {
    }

    override fun end(requestCode: Int) {

    }

    /**
     * A foreground BaseActivity is checked first. Failing that, a BaseStartGameActivity gets the
     * same toast whether or not it is in the foreground. An ApiException shows its own message,
     * and any other Throwable shows the service_error string. Other activities show nothing.
     */
    override fun error(t: Throwable?, requestId: Int) {
        g0.o("GameStatusManager --> error($requestId, ${t?.message})")
        val activity = a.O()

        if (activity is BaseActivity && activity.isForeground()) {
            if (t is ApiException) {
                activity.showToast(t.message)

            } else {
                activity.showToast(activity.resources.getString(R.string.service_error))

            }

            return
        }

        if (activity is BaseStartGameActivity) {
            if (t is ApiException) {
                activity.showToast(t.message)

            } else {
                activity.showToast(activity.resources.getString(R.string.service_error))

            }

            return
        }

    }


    /**
     * Status is requested with isStartGame false, so a connecting or playing status refreshes
     * state without building a connection. Nothing happens without a user.
     */
    fun refreshStatus() {
        if (UserManager.getUser() != null) {
            requestGameStatus(false)
            cacheNodePing()
        }
    }

    fun requestGameDetail() {
        ApiService.requestGameDetail(this, gameStatusBean?.id!!, 0)
    }

    fun requestGameItem() {
        ApiService.requestGameItem(this, gameStatusBean?.id!!, 0)
    }

    fun requestGameRecord() {
        ApiService.requestGameRecord(this, gameStatusBean?.id!!, 0)
    }

    fun requestGameArchive() {
        // Unlike its neighbours, this passes gameId rather than id.
        ApiService.requestGameArchive(gameStatusBean?.gameId!!, this, 0)

    }

    fun requestGameStatusById(force: Int = 0) {
        ApiService.requestGameStatusById(this, gameStatusBean?.id!!, force, 0)
    }

    fun requestGameStatus(isStartGame: Boolean = true) {
        // TextUtils.isEmpty is true for both null and "", so without a token no request is made
        // and nothing is reported.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            g0.l("GameStatusManager -> requestGetGameStatus enter ${isStartGame}")
            ApiService.requestGameStatus(this, 0, isStartGame)
        }
    }

    fun requestGameConnect(gameId: Long) {
        ApiService.requestGameConnect(this, gameId, 0)
    }

    fun requestGameQueue(gameId: Long) {
        ApiService.requestGameQueue(this, gameId, 0)
    }

    /**
     * Known error codes get specific handling. 130102 shows errmsg in an error dialog, and errmsg
     * must be non-null. 130115 and 130116 post a GameErrorProcessEvent only while
     * GameDetailActivity is shown. Any other code shows errmsg as a toast.
     */
    fun handleStatusError(response: ResponseItemV2<GameStatusBean>?) {

        if (response?.errcode == 130102) {

            val activity = a.O()
            if (activity is BaseActivity) {
                activity.showErrorDialog(response.errmsg!!)
            } else if (activity is BaseStartGameActivity) {
                activity.showErrorDialog(response.errmsg!!)
            }

        } else if (response?.errcode == 130115 || response?.errcode == 130116) {

            if (a.O() is GameDetailActivity) {
                c_2.f().q(GameErrorProcessEvent(BaseStartGameActivity::class.java, response!!.errcode))
            }
        } else if (response?.errcode == 130117) {
            // This code goes down the normal status path with isStartGame false, so the state is
            // updated but no connection is started.
            updateGameStatus(response, false)
        } else {

            val activity = a.O()

            if (activity is BaseActivity) {
                activity.showToast(response?.errmsg)
            } else if (activity is BaseStartGameActivity) {
                activity.showToast(response?.errmsg)
            }
        }
    }


    fun updateGameItem(response: ResponseItemV2<GameItemBean>?) {
        g0.l("updateGameItem-> enter")

        // The cached item is read and removed by the connecting branch of updateGameStatus.
        // Caching it before asking for status with isStartGame true lets that branch build the
        // connection. Null data throws here.
        CacheMemoryStaticUtils.put("game_item_bean", response?.data!!)
        requestGameStatus(true)
    }

    /**
     * Stores the new status, posts GameStatusEvent for BaseStartGameActivity and MainActivity,
     * then branches on status. It works only while hasGameOnline is true; otherwise it just stops
     * the timer.
     */
    fun updateGameStatus(response: ResponseItemV2<GameStatusBean>?, isStartGame: Boolean = true) {
        g0.l("GameStatusManager -> updateGameStatus enter")
        // This is replaced even when the data is null; the hasGameOnline check below then fails
        // and the timer is stopped.
        gameStatusBean = response?.data

        c_2.f().q(GameStatusEvent(BaseStartGameActivity::class.java))
        c_2.f().q(GameStatusEvent(MainActivity::class.java))

        val activity = a.O()
        g0.l("GameStatusManager -> updateGameStatus enter ${activity.javaClass.simpleName}")

        if (gameStatusBean?.hasGameOnline == true) {
            // 是否在队列中
            if (gameStatusBean == null || gameStatusBean?.status != STATUS_SORTING) {
                mTimer?.cancel()
                mTimer = null
            }

            when (gameStatusBean?.status) {
                STATUS_SORTING -> {
                    g0.l("GameStatusManager -> updateGameStatus STATUS_SORTING")
                    if (isGameOnlineForClient()) {
                        // Because RefreshSortTask keeps producing SORTING updates, a running timer
                        // is reused rather than stacked. Delay 0 makes the first request
                        // immediate.
                        if (mTimer == null) {
                            mTimer = Timer()
                            mTimer?.scheduleAtFixedRate(RefreshSortTask(), 0, TIMER_INTERVAL.toLong())
                        }
                        // Both gameId and sort must be non-null here.
                        processSort(gameStatusBean?.gameId!!, gameStatusBean?.sort!!)
                    } else {
                        // 非客户端在线的情况下，需要关闭 loading
                        mTimer?.cancel()
                        mTimer = null
                        if (activity is BaseStartGameActivity) {
                            // 隐藏弹窗
                            activity.hideLoading()
                        }
                    }
                }

                STATUS_READY -> {
                    g0.l("GameStatusManager -> updateGameStatus STATUS_READY")

                    // When the game is ready for this client, any visible sort popup is dismissed
                    // and a countdown is shown using connectCountdown and gameName, both of which
                    // must be non-null.
                    if (activity is BaseStartGameActivity && isGameOnlineForClient()) {

                        // 关闭排序
                        if (activity.getSortPopup() != null) {
                            if (activity.getSortPopup()?.isShow == true) {
                                activity.getSortPopup()?.dismiss()
                            }
                        }

                        activity.showConnectCountdown(
                            gameStatusBean?.connectCountdown!!,
                            gameStatusBean?.gameName!!
                        )

                        if (activity is BaseStartGameActivity) {
                            activity.hideLoading()
                        }
                    }

                    if (activity is BaseActivity && isGameOnlineForClient()) {
                        if (activity.getSortPopup() != null) {
                            if (activity.getSortPopup()?.isShow == true) {
                                activity.getSortPopup()?.dismiss()
                            }
                        }

                        (activity as BaseActivity).showConnectCountdown(
                            gameStatusBean?.connectCountdown!!,
                            gameStatusBean?.gameName!!
                        )
                    }
                }

                STATUS_CONNECTING, STATUS_PLAYING -> {
                    g0.l("GameStatusManager -> updateGameStatus STATUS_CONNECTING or STATUS_PLAYING")
                    // Updates from refreshStatus, RefreshSortTask or error 130117 pass false and
                    // leave this state alone.
                    if(isStartGame)
                    {
                        val connectDetail = ConnectDetail()
                        val connectInfo = ConnectInfo()
                        connectInfo.channelId = ChannelUtil.getChannelId(i1.a())



                        val gameItemBean =
                            CacheMemoryStaticUtils.get("game_item_bean") as GameItemBean?
                        connectInfo.acid = gameStatusBean?.acid!!.toLong()
                        connectInfo.serial = gameStatusBean?.serial
                        // This is true for STATUS_PLAYING (5) and false for STATUS_CONNECTING (4).
                        connectInfo.backGame = gameStatusBean?.status == STATUS_PLAYING

                        // With no cached item, the archive is requested and this update ends. The
                        // connectInfo filled so far is dropped, and no connection starts on this
                        // call.
                        if (gameItemBean == null) {
                            requestGameArchive()
                            return
                        }
                        connectInfo.supportGamePad = gameItemBean?.supportHandle == 1
                        connectInfo.gameName = gameItemBean?.name
                        connectDetail.gameName = gameItemBean?.name
                        connectDetail.smallImageUrl = gameItemBean?.imageVertical
                        connectDetail.bigImageUrl = gameItemBean?.bannerList
                        connectInfo.gameId = gameItemBean?.associatedId
                        connectDetail.archiveType = gameItemBean.archiveType


                        // Removing the key keeps a later status update from reusing this game's
                        // item data.
                        CacheMemoryStaticUtils.remove("game_item_bean")

                        connectInfo.token = gameStatusBean!!.token
                        val user = UserManager.getUser()

                            // Without a user, userId falls back to 0.
                            connectInfo.userId = user?.uid ?: 0

                        connectDetail.connectInfo = connectInfo
                        connectDetail.id = gameStatusBean?.id ?: 0



                       if (activity is BaseStartGameActivity) {
                            // A start screen already showing the same game connects at once. Any
                            // other screen gets connectDetail cached under "connectDetail" and
                            // GameDetailActivity opened for the gameId.
                            if (activity.getGameId() == gameStatusBean?.gameId) {
                                g0.l("GameStatusManager -> BaseStartGameActivity startConnectGame()")
                                // Orientation is forced to sensor landscape unless "isAutoStart"
                                // is true; a missing key counts as false.
                                if(!(CacheMemoryStaticUtils.get("isAutoStart", false) as Boolean))
                                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

                                Log.i("dev","开始连接游戏,从GameStatusManager入口，${ CacheMemoryStaticUtils.get("isAutoStart", false) as Boolean}")

                                 activity.startConnectGame(connectDetail)

                            } else {
                                g0.l("GameStatusManager -> BaseActivity startConnectGame()， gameID:${gameStatusBean?.gameId}")

                                CacheMemoryStaticUtils.put("connectDetail", connectDetail)
                                // 启动准备页
                                GameDetailActivity.start(activity, gameStatusBean?.gameId)
                            }
                        } else {
                            g0.l("GameStatusManager -> BaseActivity startConnectGame()， gameID:${gameStatusBean?.gameId}")

                            CacheMemoryStaticUtils.put("connectDetail", connectDetail)
                            // 启动准备页
                            GameDetailActivity.start(activity, gameStatusBean?.gameId)
                        }
                    }

                }

                else -> {
                    g0.l("GameStatusManager -> updateGameStatus unknow status")
                }
            }


        } else {
            mTimer?.cancel()
            mTimer = null
        }
    }

    fun updateNodesData(response: ResponseItemV2<List<NodeBean>>?) {
        g0.l("GameStatusManager -> updateNodesData")
        // Only a successful, non-empty node list starts pinging. An empty list leaves the previous
        // pingResultList as it was, and a null response throws.
        if (response!!.isSuccess() && response.data?.size!! > 0) {

            // ping
            pingNodes(response.data!!)
        }
    }


    /**
     * This runs on the Timer's own thread and asks for status with isStartGame false. The update
     * that follows keeps the timer if the status is still SORTING and cancels it otherwise.
     */
    inner class RefreshSortTask : TimerTask() {
        override fun run() {
            g0.l("GameStatusManager -> RefreshSortTask enter")
            requestGameStatus(false)
        }
    }
}
