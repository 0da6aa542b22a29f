/*
 * Runs one cloud game session from the ConnectDetail passed in the launch intent. When the base
 * class reports its data ready, the activity reads that detail, hands it to gameHelp and then
 * starts the connection, so those steps must stay in that order. A virtual-keypad connection
 * starts the stream at once and shows only a close button. Any other connection first refreshes
 * the float-ball data and starts only if its online-game record matches this detail and the
 * current user; otherwise the activity finishes. Bus events from elsewhere either close the screen
 * or show popups through gameHelp.
 */
package com.valvavia.sly.android.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eventbus.EventBusHub
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.activity.game.VbGameActivity
import com.valvavia.sly.android.bean.ConnectDetail
import com.valvavia.sly.android.bean.GameFloatBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.databinding.ActivityPlayGameBinding
import com.valvavia.sly.android.event.ExitGameEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.MousePointerGuideEvent
import com.valvavia.sly.android.event.NoticeH5PayEvent
import com.valvavia.sly.android.event.RefreshRealNameAuthEvent
import com.valvavia.sly.android.event.society.ShowTimeUpPopupEvent
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.view.game.SlyGameView
import app.listener.ViewClickListener

class PlayGameActivity : VbGameActivity<ActivityPlayGameBinding>() {


    companion object {
        const val TAG = "PlayGameActivity"
        const val EXTRA_CONNECT_DETAIL = "connect_detail"


        fun start(context: Context, connectDetail: ConnectDetail) {
            context.startActivity(
                Intent(context, PlayGameActivity::class.java)
                    .putExtra(EXTRA_CONNECT_DETAIL, connectDetail)
            )
        }
    }

    /**
     * Stays null until onDataPrepared reads the extra, and remains null if the extra is missing or
     * is not a ConnectDetail; on the non-keypad path a null here makes the screen finish.
     */
    private var connectDetail: ConnectDetail? = null

    override fun createGameView(): SlyGameView? {
        // Returns null when the binding is not yet inflated, so every getGameView() call below is
        // null-safe.
        return binding?.gameView
    }

    // 游戏中不响应返回键
    override fun onBackPressed() {
    }

    /**
     * Every condition must hold. For example, matching gameId and id with status 3 returns false,
     * and a null connectInfo makes the user check fail.
     */
    private fun isOnlineGameMatch(connectDetail: ConnectDetail, onlineGameBean: GameFloatBean.OnlineGameBean?): Boolean {
        if (onlineGameBean == null) {
            return false
        }
        // 1.存在在玩游戏；2.当前登录用户在玩游戏；
        // 3.游戏id相同；4.游戏房间id相同；
        // 5.游戏处于游戏中；6.有token信息
        return onlineGameBean.isHasGameOnline &&
                onlineGameBean.gameId == connectDetail.gameId &&
                onlineGameBean.id == connectDetail.id &&
                (onlineGameBean.status == 4 || onlineGameBean.status == 5)
                && (!TextUtils.isEmpty(onlineGameBean.token) && !TextUtils.isEmpty(onlineGameBean.serial))
                && (connectDetail.connectInfo?.let { it.userId == (AppUtil.getCurrentUser()?.uid ?: 0L) } ?: false)
    }

    // 虚拟键盘连接时直接连接云游戏，否则先刷新悬浮球数据，校验在玩游戏后再连接
    private fun startConnectGame() {
        // gameHelp is copied into a local once so the null checks below apply to a single value.
        val gameBean = gameHelp
        val helpConnectDetail = gameBean?.connectDetail
        val connectInfo = helpConnectDetail?.connectInfo
        // True only when gameHelp exists, it carries a connectInfo, and that info is flagged as a
        // keypad connection.
        val isConnectVkPad = (gameBean != null
                && connectInfo != null
                && connectInfo.isConnectVkPad)
        if (isConnectVkPad) {
            // 虚拟键盘连接，只显示关闭按钮，开启云游戏串流连接
            binding?.vkpCloseImg?.run {
                visibility = View.VISIBLE
                setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(view: View?) {
                        EventBusHub.post(EventMessage("EVENT_CLOSE_CONNECT_VK_PAD_ACTIVITY"))
                        finish()
                    }
                })
            }
            // The keypad path hides the network delay view and shows no loading view before
            // starting.
            getGameView()?.gameNetworkDelayView?.visibility = View.GONE
            val supplier: Int = connectDetail?.supplier ?: 0
            // If the game view or cloud view is missing, the call is skipped and success defaults
            // to true, so the reset below does not run.
            val success: Boolean = getGameView()?.cloudGameView?.startGame(supplier, connectDetail?.connectInfo,
                gameHelp, false) ?: true
            // The loading view is reset only when the start call failed while the cloud view
            // already reports a connection.
            if (!success && getGameView()?.cloudGameView?.isConnected() == true) {
                getGameView()?.gameLoadingView?.reset()
            }
            // Returns early so the float-ball check below never runs for keypad connections.
            return
        }
        // The lambda reads gameFloatBean after the refresh call, so the match check uses the
        // refreshed online-game data.
        GameFloatBallManager.getInstance().refreshIfExpired {
            val onlineGameBean = GameFloatBallManager.getInstance().gameFloatBean?.onlineGame
            // A null connectDetail makes the let yield null, which is not true, so the else branch
            // finishes the activity.
            if (connectDetail?.let { isOnlineGameMatch(it, onlineGameBean) } == true) {
                getGameView()?.cloudGameView?.setDmVisibility(View.VISIBLE)
                // A missing gameId falls back to 0L for the loading view.
                getGameView()?.gameLoadingView?.show(connectDetail?.gameId ?: 0L,
                    connectDetail?.gameName, connectDetail?.smallImageUrl,
                    connectDetail?.bigImageUrl)

                val supplier: Int = connectDetail?.supplier ?: 0
                val success: Boolean = getGameView()?.cloudGameView?.startGame(supplier, connectDetail?.connectInfo,
                    gameHelp, false)
                    ?: true
                if (!success && getGameView()?.cloudGameView?.isConnected() == true) {
                    getGameView()?.gameLoadingView?.reset()
                }
            } else {
                // With no matching online game, the activity closes instead of connecting.
                finish()
            }

        }
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ActivityPlayGameBinding {
        // Passing true attaches the inflated layout to the container directly.
        return ActivityPlayGameBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        super.onDataPrepared()
        connectDetail = intent.getSerializableExtra(EXTRA_CONNECT_DETAIL) as? ConnectDetail
        // gameHelp must receive the detail before startConnectGame, which reads connectDetail from
        // gameHelp on the keypad path.
        syncGameHelp()
        startConnectGame()
    }


    override fun setupViews() {
        //使用gyf的库来隐藏导航栏和状态栏
        ImmersionBar.with(this).fitsSystemWindows(false).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Only exit events aimed at this activity class close it; exit events for other classes
        // fall through and are ignored.
        if (messageEvent is ExitGameEvent && PlayGameActivity::class.java == messageEvent.activityClass) {
            finish()
        } else if (messageEvent is RefreshRealNameAuthEvent) {
            gameHelp?.dismissRealNameAuthPopup()
        } else if (messageEvent is NoticeH5PayEvent) {
            gameHelp?.handlePurchaseDurationSuccess()
        } else if(messageEvent is MousePointerGuideEvent){
            gameHelp?.showMousePointerGuide()
        } else if (messageEvent is ShowTimeUpPopupEvent) {  // 时长用完
            gameHelp?.showPlayTimeIsUpPopup(messageEvent.duration)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The bar-hiding setup runs again whenever the window regains focus, not only when the
            // views are first set up.
            setupViews()
        }
    }

    private fun syncGameHelp() {
        gameHelp?.setConnectDetail(connectDetail)
        // The room id is set from gameId, or 0L when there is no detail.
        gameHelp?.setRoomId(connectDetail?.gameId ?: 0L)
    }
}
