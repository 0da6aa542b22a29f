/*
 * Takes protobuf WebSocket messages and filtered IM remind messages and turns them into UI
 * reactions: EventBus posts, calls on the current top activity, popups, toasts and deferred HTTP
 * requests. onWebSocketMessage is the single dispatcher; it moves work onto the main thread and
 * branches first on message type and then, for notifications, on the numeric code or the
 * authorization status. The parse methods act on ActivityUtils' top activity, while the provider
 * activity is used only for liveness checks, the intent extra and login resets. The destroyed
 * flag, the nullable references and the main-looper handler are shared by every path. After
 * destroy, each public entry point and each delayed task becomes a no-op.
 */
package com.valvavia.sly.android.helper.home

import com.lxj.xpopup.XPopup

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.base.BaseView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.cloud.suileyoo.echo.protos.Authorization.AuthorizationBanData
import com.valvavia.cloud.suileyoo.echo.protos.Authorization.AuthorizationNotification
import com.valvavia.cloud.suileyoo.echo.protos.Authorization.AuthorizationNotification.Status
import com.valvavia.cloud.suileyoo.echo.protos.Medal.MedalDoneNotification
import com.valvavia.cloud.suileyoo.echo.protos.MessageOuterClass
import com.valvavia.cloud.suileyoo.echo.protos.NotificationOuterClass.Notification
import com.valvavia.cloud.suileyoo.echo.protos.Task.TaskAwardNotification
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.activity.LoginActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.PlayGameActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewLandscapeActivity
import com.valvavia.sly.android.activity.game.BaseGameActivity
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.activity.room.RaceRoomActivity
import com.valvavia.sly.android.activity.room.RoomDetailActivityV2
import com.valvavia.sly.android.activity.room.RoomLiveEndActivity
import com.valvavia.sly.android.activity.search.SearchActivity
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.bean.TaskAwardBean
import com.valvavia.sly.android.bean.person.MedalBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.MinorPopup
import com.valvavia.sly.android.dialog.person.PersonMedalShowPopup
import com.valvavia.sly.android.enum_.WebSocketNotification
import com.valvavia.sly.android.event.ExitGameEvent
import com.valvavia.sly.android.event.KickOutAppEvent
import com.valvavia.sly.android.event.QuitRoomByAppEvent
import com.valvavia.sly.android.event.RefreshRealNameAuthEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.event.person.PersonMedalUpdateEvent
import com.valvavia.sly.android.event.society.ShowTimeUpPopupEvent
import com.valvavia.sly.android.extend.showConfirmDialog
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.RewardNoticeManager
import org.greenrobot.eventbus.EventBus

/**
 * WebSocket 协议消息处理：
 * 1. 通知消息解析（parseNotification）
 * 2. 鉴权通知解析（parseAuthorization）
 * 3. 任务奖励处理（parseTask）
 * 4. 勋章弹窗展示
 * 5. Remind Mode 3 消息处理（processRemindMode3）
 */
class HomeProtocolMessageHandler(
    requestHost: BaseView,
    activityProvider: () -> FragmentActivity?,
    showToast: (title: String, type: Int) -> Unit
) {

    /**
     * LOG_TAG is the prefix of every log line written by this class, so filtering logs by it shows
     * the whole message flow.
     */
    companion object {
        const val LOG_TAG = "HomeProtocolMessageHandler"
    }

    /**
     * The three constructor values are held in nullable vars so destroy can drop them; every later
     * use goes through ?. and silently does nothing once they are cleared.
     */
    private var requestHost: BaseView? = requestHost
    private var activityProvider: (() -> FragmentActivity?)? = activityProvider
    private var showToast: ((title: String, type: Int) -> Unit)? = showToast
    /**
     * One main-looper handler serves both the thread hop in runOnMainThread and every delayed task
     * (100 ms, 500 ms, 1000 ms), so a single removeCallbacksAndMessages call in destroy cancels
     * all of them.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Volatile because onWebSocketMessage may run on a socket thread while destroy runs on the
     * main thread; posted lambdas re-read it when they execute.
     */
    @Volatile
    private var destroyed = false

    /**
     * 销毁：标记已销毁，清除所有待执行的消息并释放引用。
     */
    fun destroy() {
        // The flag is set before callbacks are removed, so a runnable that has already been
        // dequeued still sees destroyed and returns.
        destroyed = true
        // Passing null removes every pending runnable and message on this handler, not just one
        // token.
        handler.removeCallbacksAndMessages(null)
        requestHost = null
        activityProvider = null
        showToast = null
    }

    // ══════════════════════════════════════════════════════════
    // 0. 安全调度辅助 — 在主线程执行，自动跳过已销毁的 Activity
    // ══════════════════════════════════════════════════════════

    /**
     * 在主线程安全执行任务。如果当前线程已是主线程，则在当前线程直接执行，
     * 否则 post 到主线程。执行前会检查 Activity 是否仍存活，
     * 已销毁则不执行。
     */
    private fun runOnMainThread(action: () -> Unit) {
        // These checks run on the calling thread; when the work is posted they are repeated inside
        // the lambda, because the activity can finish or destroy can run between post and
        // execution.
        if (destroyed) return
        val activity = getActivity()
        if (activity == null) return
        // On the main thread the action runs synchronously, so it completes before
        // onWebSocketMessage returns; from any other thread it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            handler.post {
                if (!destroyed && getActivity() != null) {
                    action()
                }
            }
        }
    }

    /**
     * 获取仍存活的 Activity，已结束或已销毁时返回 null。
     */
    private fun getActivity(): FragmentActivity? {
        // Yields null when the provider has been cleared, returns null, or returns an activity
        // that is finishing or destroyed, so callers can treat every one of these cases as "no
        // live screen".
        val activity = activityProvider?.invoke()
        return if (activity != null && !activity.isFinishing && !activity.isDestroyed) activity else null
    }

    /**
     * 获取字符串资源：Activity 不可用时降级到 Utils.getApp()。
     */
    private fun getString2(id: Int): String {
        // Falls back to the application context, so string lookups still work after destroy or
        // while no activity is alive.
        val ctx = getActivity()
        return ctx?.getString(id) ?: Utils.getApp().getString(id)
    }

    // ══════════════════════════════════════════════════════════
    // 1. WebSocket 消息过滤 & 分发
    // ══════════════════════════════════════════════════════════

    /**
     * 处理 WebSocket 文本协议消息。
     * 只处理项目业务相关的 case，未关注的 type 直接忽略。
     *
     * @param message 从 WebSocket 收到的原始消息
     */
    fun onWebSocketMessage(message: MessageOuterClass.Message?) {
        // 过滤掉 PONG 心跳响应日志
        if (message?.type != MessageOuterClass.Message.Type.PONG) {
            // Logging happens before the thread hop and the null check; a null message has a null
            // type, which is not PONG, so it is logged too.
            LogUtils.d("$LOG_TAG -> onWebSocketMessage:$message")
        }

        // If no live activity exists at this moment, the message is dropped rather than queued for
        // later.
        runOnMainThread {
            // The null check sits inside the lambda, so a null message is logged and then ignored
            // without side effects.
            if (message == null) return@runOnMainThread
            when (message.type) {
                MessageOuterClass.Message.Type.NOTIFICATION -> {
                    // The try covers both parsing and everything parseNotification does, so a cast
                    // failure on JSON data, a null top activity or a bad number in content ends
                    // the branch with at most a log line; exceptions whose message is null are not
                    // logged.
                    try {
                        val notification = Notification.parseFrom(message.content)
                        parseNotification(notification)
                    } catch (e: Exception) {
                        if (e.message != null) {
                            LogUtils.d("$LOG_TAG -> onWebSocketMessage,exception:${e.message}")
                        }
                    }
                }

                // Party-game notifications reuse the Notification proto but are routed to
                // handleWebSocketNotification instead of the code table in parseNotification.
                MessageOuterClass.Message.Type.PARTY_GAME_NOTIFICATION -> {
                    val notification = Notification.parseFrom(message.content)
                    handleWebSocketNotification(notification)
                }

                // Authorization messages carry their own proto with a status enum, handled by
                // parseAuthorization.
                MessageOuterClass.Message.Type.AUTHORIZATION_NOTIFICATION -> {
                    val notification = AuthorizationNotification.parseFrom(message.content)
                    parseAuthorization(notification)
                }

                // ── 触发余额/用户信息/成长信息刷新 ──────────
                MessageOuterClass.Message.Type.RECHARGE_NOTIFICATION -> {
                    // Recharge notifications are only logged; unlike the following types they post
                    // no refresh event.
                    LogUtils.d("$LOG_TAG -> onWebSocketMessage:RECHARGE_NOTIFICATION")
                }

                MessageOuterClass.Message.Type.BALANCE_NOTIFICATION -> {
                    // Balance, user-info response, user-info notification and growth notifications
                    // all post the same UserInfoRequestEvent addressed to MainActivity.
                    EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
                }

                MessageOuterClass.Message.Type.USER_INFO_RESPONSE -> {
                    LogUtils.d("$LOG_TAG -> onWebSocketMessage:USER_INFO_RESPONSE")
                    EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
                }

                MessageOuterClass.Message.Type.USER_INFO_NOTIFICATION -> {
                    EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
                }

                MessageOuterClass.Message.Type.GROWTH_INFO_NOTIFICATION -> {
                    LogUtils.d("$LOG_TAG -> onWebSocketMessage:GROWTH_INFO_NOTIFICATION")
                    EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
                }

                // ── 任务奖励 → parseTask ────────────────────
                MessageOuterClass.Message.Type.TASK_AWARD_NOTIFICATION -> {
                    // Task awards go to parseTask, which may show a popup 500 ms later.
                    val notification = TaskAwardNotification.parseFrom(message.content)
                    parseTask(notification)
                }

                // ── 勋章通知 → 请求勋章信息 ──
                MessageOuterClass.Message.Type.MEDAL_DONE_NOTIFICATION -> {
                    // The notification is parsed immediately, but the medal-info request is
                    // deferred 100 ms; requestHost is read inside the runnable, so a destroy in
                    // between skips the request. PersonMedalUpdateEvent is posted right away,
                    // before the request is sent.
                    val notification = MedalDoneNotification.parseFrom(message.content)
                    handler.postDelayed({
                        if (destroyed) return@postDelayed
                        val host = requestHost
                        if (host != null) {
                            HttpUtil.requestMedalInfo(host, notification.id, notification.kind)
                        }
                    }, 100)

                    // 通知勋章页面刷新
                    EventBus.getDefault().post(PersonMedalUpdateEvent())
                }

                else -> {}
            }
        }
    }

    // ══════════════════════════════════════════════════════════
    // 2. 通知消息解析
    // ══════════════════════════════════════════════════════════

    /**
     * 解析通知消息，按 code 分发处理。
     */
    private fun parseNotification(notification: Notification) {
        // This runs on the main thread via onWebSocketMessage, and every branch acts on
        // ActivityUtils' top activity rather than the provider activity.
        LogUtils.d("$LOG_TAG -> parseNotification,notification.code:${notification.code}")
        when (notification.code) {
            // Any code not listed in this when, including 130447, falls through to the blocking
            // popup in the else branch.
            130122 -> {
                GameFloatBallManager.getInstance().requestThrottled()
            }
            130123 -> {
                LogUtils.d("$LOG_TAG -> parseNotification,130123,notification.data:${notification.data}")
                // Gson maps untyped JSON numbers to Double, so values are cast to Double and then
                // narrowed; for example {"duration":300,"gameId":12} gives 300 and 12L. A null
                // parse result returns early, and a missing key fails the cast and is caught by
                // the caller.
                val data =
                    GsonUtils.fromJson(notification.data, Map::class.java) as Map<String, Any?>? ?: return
                // The order of the checks matters: a BaseGameActivity always updates its timer, a
                // room activity does so only while its cloud game is full screen, and any other
                // BaseActivity stores the content with the gameId as a pending message. A top
                // activity that is not a BaseActivity gets nothing.
                val activity = ActivityUtils.getTopActivity()
                if (activity is BaseActivity) {
                    if (activity is BaseGameActivity) {
                        val gameHelp = activity.gameHelp
                        if (gameHelp != null) gameHelp.updateGameTimer(
                            (data["duration"] as Double).toInt(),
                            (data["gameId"] as Double).toLong()
                        )
                    } else if (activity is BaseRoomActivity && activity.getGameView()?.cloudGameView?.isFullScreen() == true) {
                        val gameHelp = activity.gameHelp
                        if (gameHelp != null) gameHelp.updateGameTimer(
                            (data["duration"] as Double).toInt(),
                            (data["gameId"] as Double).toLong()
                        )
                    } else {
                        // Non-game screens keep the message together with gameId instead of
                        // updating a timer.
                        activity.setPendingMessageAndLoad(
                            notification.content,
                            (data["gameId"] as Double).toLong()
                        )
                    }
                }
            }
            // Both codes post ExitGameEvent to four activity classes, one event per class, and
            // then show the content on the top activity if it is a BaseActivity.
            130124, 130441 -> {
                EventBus.getDefault().post(ExitGameEvent(BaseStartGameActivity::class.java))
                EventBus.getDefault().post(ExitGameEvent(SearchActivity::class.java))
                EventBus.getDefault().post(ExitGameEvent(PlayGameActivity::class.java))
                EventBus.getDefault().post(ExitGameEvent(WebViewLandscapeActivity::class.java))
                val activity = ActivityUtils.getTopActivity()
                if (activity is BaseActivity) activity.showPendingMessage(notification.content)
            }
            // This is like the branch above, but it skips SearchActivity, needs JSON data with a
            // gameId, and stores the content as a pending message instead of showing it directly.
            130125 -> {
                LogUtils.d("$LOG_TAG -> parseNotification,130125,notification.data:${notification.data}")
                val data =
                    GsonUtils.fromJson(notification.data, Map::class.java) as Map<String, Any?>? ?: return
                EventBus.getDefault().post(ExitGameEvent(BaseStartGameActivity::class.java))
                EventBus.getDefault().post(ExitGameEvent(PlayGameActivity::class.java))
                EventBus.getDefault().post(ExitGameEvent(WebViewLandscapeActivity::class.java))
                // The tick_offline flag is put in the static memory cache and left set; nothing in
                // this class clears it.
                CacheMemoryStaticUtils.put("tick_offline", true)
                val t = ActivityUtils.getTopActivity()
                if (t is BaseActivity) {
                    t.setPendingMessageAndLoad(
                        notification.content,
                        (data["gameId"] as Double).toLong()
                    )
                }
            }
            // Posts exit and quit events for game and room screens before showing the content in a
            // MinorPopup with mode 1.
            130131 -> {
                EventBus.getDefault().post(ExitGameEvent(BaseStartGameActivity::class.java))
                EventBus.getDefault().post(QuitRoomByAppEvent(RoomDetailActivityV2::class.java))
                EventBus.getDefault().post(QuitRoomByAppEvent(RaceRoomActivity::class.java))
                EventBus.getDefault().post(ExitGameEvent(PlayGameActivity::class.java))
                EventBus.getDefault().post(ExitGameEvent(WebViewLandscapeActivity::class.java))
                MinorPopup(
                    ActivityUtils.getTopActivity(),
                    1,
                    notification.content,
                    ""
                )
                    .showPopup()
            }
            // While a cloud game is full screen the content goes into the game as danmaku;
            // otherwise it is shown as a mode-1 MinorPopup.
            130132, 130133 -> {
                val activity = ActivityUtils.getTopActivity()
                if (activity is BaseActivity && activity.getGameView()?.cloudGameView?.isFullScreen() == true) {
                    activity.sendDanmakuToGame(notification.content)
                } else MinorPopup(
                    ActivityUtils.getTopActivity(),
                    1,
                    notification.content,
                    ""
                )
                    .showPopup()
            }
            // Quits both room activity types and then shows the content in a mode-1 MinorPopup.
            130134 -> {
                EventBus.getDefault().post(QuitRoomByAppEvent(RoomDetailActivityV2::class.java))
                EventBus.getDefault().post(QuitRoomByAppEvent(RaceRoomActivity::class.java))
                MinorPopup(
                    ActivityUtils.getTopActivity(),
                    1,
                    notification.content,
                    ""
                )
                    .showPopup()
            }
            // Here the popup text comes from the JSON data, msg and remark, not from content; both
            // must be strings, or the cast throws and the caller catches it.
            130135 -> {
                LogUtils.d("$LOG_TAG -> parseNotification,130135,notification.data:${notification.data}")
                val data =
                    GsonUtils.fromJson(notification.data, Map::class.java) as Map<String, Any?>? ?: return
                var activity = ActivityUtils.getTopActivity()
                if (activity is BaseActivity) {
                    // The fast-in popup is dismissed first; the top activity is then read again
                    // and passed to MinorPopup with mode 0.
                    activity.dismissFastInPopup()
                }
                activity = ActivityUtils.getTopActivity()
                MinorPopup(
                    activity,
                    0,
                    data["msg"] as String,
                    data["remark"] as String
                )
                    .showPopup()
            }
            // Only room and game activities have a gameHelp tip popup to dismiss; other screens
            // ignore this code.
            130140 -> {
                val activity = ActivityUtils.getTopActivity()
                if (activity is BaseRoomActivity) {
                    activity.gameHelp?.dismissTipPopup(notification.content)
                } else if (activity is BaseGameActivity) {
                    activity.gameHelp?.dismissTipPopup(notification.content)
                }
            }
            // Content must be a plain integer string such as "60", which becomes 60L; any other
            // text throws NumberFormatException, which the caller catches.
            130440 -> {
                LogUtils.d("$LOG_TAG -> parseNotification,130440, content:${notification.content}")
                val t = ActivityUtils.getTopActivity()
                if (t is BaseActivity) {
                    t.showRoomCountDown(notification.content.toLong())
                }
            }
            // Delivered only during a full-screen cloud game, as danmaku with the extra argument
            // 1; otherwise the notification is dropped.
            130467 -> {
                val activity = ActivityUtils.getTopActivity()
                if (activity is BaseActivity) {
                    if (activity.getGameView()?.cloudGameView?.isFullScreen() == true) {
                        activity.sendDanmakuToGame(notification.content, 1)
                    }
                }
            }
            // The duration from the JSON data is narrowed from Double to Long and passed to
            // ShowTimeUpPopupEvent.
            132211 -> {
                val data =
                    GsonUtils.fromJson(notification.data, Map::class.java) as Map<String, Any?>? ?: return
                EventBus.getDefault().post(ShowTimeUpPopupEvent((data["duration"] as Double).toLong()))
            }
            // Shows a fixed game toast with an icon; the notification payload is not used.
            132212 -> {
                ToastHelper.showGameToast(getString2(R.string.game_start_bill), R.drawable.syw_start_bill)
            }
            // Content must be a JSON object with a string nickname field; it is used only while a
            // room's cloud game is full screen.
            140028 -> {
                val activity = ActivityUtils.getTopActivity()
                if (activity is BaseRoomActivity && activity.getGameView()?.cloudGameView?.isFullScreen() == true) {
                    activity.handleFollowNotify(
                        JsonParser.parseString(
                            notification.content
                        ).asJsonObject.get("nickname").asString
                    )
                }
            }
            else -> {
                // 130447：先关闭当前房间页面
                if (notification.code == 130447) {
                    // For 130447 the room page is finished before the popup; the top activity is
                    // then looked up again for the popup below.
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is BaseRoomActivity) {
                        topActivity.finish()
                    }
                }
                // The !! throws when no activity is on top; the exception is caught in
                // onWebSocketMessage and no popup appears.
                val activity = ActivityUtils.getTopActivity()!!
                val popup = CommonPopupV2(activity, "", notification.content, "", getString2(R.string.i_know))
                // Both touch-outside and back-press dismissal are disabled, so the user can close
                // this popup only with its button.
                XPopup.Builder(activity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(popup)
                    .show()
            }
        }
    }

    /**
     * 处理组队游戏通知。
     */
    private fun handleWebSocketNotification(notification: Notification) {
        // Every party-game notification forces a throttled float-ball request, whatever its code;
        // only PARTY_GAME_UNREADY_KICK_OUT also shows a dialog.
        GameFloatBallManager.getInstance().requestThrottled(force = true)
        when (WebSocketNotification.fromCode(notification.code)) {
            WebSocketNotification.PARTY_GAME_UNREADY_KICK_OUT -> {
                // This call is not wrapped in a try, so it throws when no activity is on top.
                val activity = ActivityUtils.getTopActivity()!!
                activity.showConfirmDialog(
                    "",
                    notification.content,
                    "",
                    ""
                )
            }
            else -> {}
        }
    }

    // ══════════════════════════════════════════════════════════
    // 3. 鉴权通知解析
    // ══════════════════════════════════════════════════════════

    /**
     * 解析鉴权通知消息。
     */
    private fun parseAuthorization(notification: AuthorizationNotification) {
        // Status values not matched below are ignored.
        when (notification.status) {
            Status.SUCCESS -> {
                LogUtils.d("$LOG_TAG -> parseAuthorization -> 认证成功")
                // On success the user-info refresh waits 1000 ms and is skipped if destroy runs
                // first, while the float-ball request is sent immediately.
                handler.postDelayed({
                    if (destroyed) return@postDelayed
                    EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
                }, 1000)

                GameFloatBallManager.getInstance().requestThrottled()
                // Intent 带 show_sort_popup 时，延迟再请求一次
                val activity = getActivity()
                // The extra is read from the provider activity's intent, not the top activity's;
                // when it is true, a second request with argument 4099 follows 1000 ms later.
                if (activity?.intent?.getBooleanExtra("show_sort_popup", false) == true) {
                    handler.postDelayed({
                        if (destroyed) return@postDelayed
                        GameFloatBallManager.getInstance().requestThrottled(4099)
                    }, 1000)
                }
            }

            // Resets the one-login state only when the provider activity is a live BaseActivity;
            // otherwise nothing happens.
            Status.EXPIRED -> {
                LogUtils.d("$LOG_TAG -> parseAuthorization -> 认证过期")
                (getActivity() as? BaseActivity)?.resetOneLoginState()
            }

            // KickOutAppEvent is posted first, then the conflict popup is shown on the top
            // activity. BaseStartGameActivity is checked first and has its own branch, and a
            // LoginActivity keeps its fast-in popup but still shows the conflict popup.
            Status.KICK_OUT -> {
                LogUtils.d("$LOG_TAG -> parseAuthorization -> 被踢出")
                EventBus.getDefault().post(KickOutAppEvent())
                val topActivity = ActivityUtils.getTopActivity()

                if (topActivity is BaseStartGameActivity) {
                    topActivity.dismissFastInPopup()
                    topActivity.showLoginConflictPopup()
                } else if (topActivity is BaseActivity) {
                    if (topActivity !is LoginActivity) {
                        topActivity.dismissFastInPopup()
                    }
                    topActivity.showLoginConflictPopup()
                }
            }

            // Handled the same way as EXPIRED: a login-state reset on the provider activity.
            Status.INVALID -> {
                LogUtils.d("$LOG_TAG -> parseAuthorization -> Token无效")
                (getActivity() as? BaseActivity)?.resetOneLoginState()
            }

            // Shows a toast through the injected callback, then resets the login state; after
            // destroy both calls are skipped.
            Status.DESTROYED -> {
                LogUtils.d("$LOG_TAG -> parseAuthorization -> 账号注销")
                showToast?.invoke("", R.mipmap.icon_tips_success)
                (getActivity() as? BaseActivity)?.resetOneLoginState()
            }

            Status.BAN -> {
                LogUtils.d("$LOG_TAG -> parseAuthorization -> 账号封禁")
                // Ban details are nested as bytes in the data field and parsed into
                // AuthorizationBanData before display.
                val data = AuthorizationBanData.parseFrom(notification.data.value)
                parseAuthorizationBanData(data)
            }

            else -> {}
        }
    }

    /**
     * 处理封禁数据。
     */
    private fun parseAuthorizationBanData(data: AuthorizationBanData) {
        // Each of reason, punish and endTime is wrapped in a font tag; a missing key concatenates
        // as the text "null". For example, the template "Banned: ${reason}" with reason "spam"
        // becomes "Banned: <font color='#F56F28'>spam</font>".
        LogUtils.d("$LOG_TAG -> parseAuthorizationBanData -> ${data.template}")
        val reason = "<font color='#F56F28'>" + data.valuesMap["reason"] + "</font>"
        val punish = "<font color='#F56F28'>" + data.valuesMap["punish"] + "</font>"
        val endTime = "<font color='#F56F28'>" + data.valuesMap["endTime"] + "</font>"
        LogUtils.d("$LOG_TAG -> parseAuthorizationBanData -> $reason, $punish, $endTime")
        val activity = ActivityUtils.getTopActivity()

        // The \$ escapes make these literal "${...}" placeholders rather than Kotlin string
        // templates, and replace substitutes every occurrence of each one.
        val content = data.template
            .replace("\${reason}", reason)
            .replace("\${punish}", punish)
            .replace("\${endTime}", endTime)

        // fromHtml = true makes the popup render the font tags as colored text.
        val popup = CommonPopupV2(
            activity, "", content,
            "", getString2(R.string.i_know), fromHtml = true
        )
        // The popup is always shown; only a ban data status of 0 also resets the login state.
        popup.showPopup()

        if (data.status == 0) {
            (getActivity() as? BaseActivity)?.resetOneLoginState()
        }
    }

    // ══════════════════════════════════════════════════════════
    // 4. 任务奖励处理
    // ══════════════════════════════════════════════════════════

    /**
     * 解析任务奖励通知。
     */
    private fun parseTask(notification: TaskAwardNotification) {
        // Any exception in this block, for example from stored settings that fail to parse, is
        // swallowed, and no popup is scheduled.
        LogUtils.d("$LOG_TAG -> parseTask -> ${notification.tips}")
        try {
            val messageNotify =
                GsonUtils.fromJson(SharedPreferenceUtil.getNewMessageNotify(), NewMessageNotifyBean::class.java)
            val tips = notification.tips
            if (
                tips != null && tips.contains("", ignoreCase = true)
            ) {
                // The message refresh goes through requestHost with argument 1; after destroy the
                // host is null and the request is skipped.
                requestHost?.let { HttpUtil.requestMessageRefresh(it, 1) }
            }
            // The award popup appears only when the stored windowRemind equals 1; the refresh
            // request above is sent either way.
            if (messageNotify.windowRemind != 1) return
            // 延迟 500ms 展示任务奖励弹窗
            handler.postDelayed({ showTaskAward(notification) }, 500)
        } catch (ignored: Exception) {
            // 静默忽略
        }
    }

    /**
     * 将任务奖励数据交给 [RewardNoticeManager] 展示。
     */
    private fun showTaskAward(notification: TaskAwardNotification) {
        // This runs 500 ms after scheduling, so destroyed and the top activity are checked again
        // at that time; with no activity on top the award is dropped.
        if (destroyed) return
        val activity = ActivityUtils.getTopActivity() ?: return
        // Awards are not shown over a room's full-screen cloud game, and they are not saved for
        // later.
        if (activity is BaseRoomActivity) {
            if (activity.getGameView()?.cloudGameView?.isFullScreen() == true) {
                return
            }
        }
        // 优先复用 Activity 已有的实例
        val manager = when (activity) {
            is BaseActivity -> activity.sceneView
            is BaseStartGameActivity -> activity.sceneView
            else -> null
        } ?: RewardNoticeManager(activity) // 兜底
        // Each award is queued on the chosen manager; the value is passed as its string form. When
        // no sceneView is available, a new RewardNoticeManager is created for this single award.
        manager.enqueueAward(TaskAwardBean(notification.taskClass, notification.tips, notification.value.toString()))
        LogUtils.d("$LOG_TAG -> parseTask -> addData")
    }

    // ══════════════════════════════════════════════════════════
    // 5. 实名认证刷新 & 勋章弹窗
    // ══════════════════════════════════════════════════════════

    /**
     * 通知刷新实名认证状态。
     */
    fun refreshRealNameAuth() {
        // Only posts RefreshRealNameAuthEvent; it does nothing after destroy.
        if (destroyed) return
        EventBus.getDefault().post(RefreshRealNameAuthEvent())
    }

    /**
     * 从勋章列表中找出 id 与 kind 匹配的勋章，在当前页面允许时展示勋章弹窗。
     */
    fun showMedalDonePopup(
        item: ResponseItem<List<MedalBean>>?,
        medalId: Long,
        kind: Int,
        extraId: Long?,
        extraType: Int
    ) {
        // A null response or null data returns early without showing anything.
        if (destroyed) return
        val medals = item?.data ?: return
        // Every bean is checked, so several beans with the same id and kind each open a popup; the
        // top activity is read again for each match.
        for (bean in medals) {
            if (bean.id != medalId) continue
            if (bean.kind != kind) continue
            // When the top activity is not a SlyActivity, this match is skipped and the loop moves
            // on.
            val slyActivity = ActivityUtils.getTopActivity() as? SlyActivity ?: continue
            // 房间页全屏游戏中不弹出
            val notFullScreen =
                !(slyActivity is BaseRoomActivity && slyActivity.getGameView()?.cloudGameView?.isFullScreen() == true)
            // Reads the game_scene_is_show flag from the memory cache; an absent value counts as
            // false, which allows the popup.
            val gameSceneShowing =
                CacheMemoryUtils.getInstance().get<Boolean>("game_scene_is_show") ?: false
            // The popup needs all three conditions: no full-screen room game, no game scene
            // showing, and a top activity that is not RoomLiveEndActivity.
            if (notFullScreen && !gameSceneShowing && slyActivity !is RoomLiveEndActivity) {
                val popup = PersonMedalShowPopup(
                    slyActivity,
                    0,
                    AppUtil.getCurrentUser()?.uid,
                    bean,
                    null
                )
                // The popup receives the current user's uid, or null if no user is available.
                popup.showConfirmDialog()
            }
        }
    }

    // ══════════════════════════════════════════════════════════
    // 6. Remind Mode 3 消息处理
    // ══════════════════════════════════════════════════════════

    /**
     * 处理 REMIND MODE 3 消息（客户端 token 和 type 过滤）。
     *
     * @param item 收到的消息体
     */
    fun processRemindMode3(item: IMMessage) {
        // Unlike onWebSocketMessage, this entry point does its own work on the calling thread
        // until it re-dispatches.
        if (destroyed) return
        // 客户端 token 和 type 过滤，不是发给我的消息不能处理
        val accessToken = item.remoteExtension["accessToken"] as? String ?: ""
        val clientType = item.remoteExtension["clientType"] as? String ?: ""
        LogUtils.d("$LOG_TAG -> processWebSocketMessage,remindMode3,accessToken:$accessToken,clientType:$clientType")

        if (clientType.isNotEmpty() && !clientType.contains("android")) {
            LogUtils.d("$LOG_TAG -> processWebSocketMessage,remindMode3, not my client message, return")
            return
        }
        // The token filter is also a substring match, so an accessToken field listing several
        // tokens passes if any part contains this device's stored token.
        if (accessToken.isNotEmpty() && !accessToken.contains(SharedPreferenceUtil.getToken())) {
            LogUtils.d("$LOG_TAG -> processWebSocketMessage,remindMode3, not my token message, return")
            return
        }

        LogUtils.d("$LOG_TAG -> processWebSocketMessage,remindMode3,attachStr:${item.attachStr}")
        // A null parse result is logged and dropped, and a parsed proto of any other type is
        // dropped without a log.
        val msgProto = AppUtil.parseProtoMessage(item.attachStr)
        if (msgProto == null) {
            LogUtils.d("$LOG_TAG -> processWebSocketMessage,remindMode3, protocal message is null")
            return
        }

        // 解析结果是 MessageOuterClass.Message 时，交给主入口分发
        if (msgProto is MessageOuterClass.Message) {
            LogUtils.d("$LOG_TAG -> processWebSocketMessage,remindMode3, protocal message is MessageOuterClass.Message")
            // Re-entering onWebSocketMessage reuses its main-thread hop, its liveness checks and
            // its type dispatch.
            onWebSocketMessage(msgProto)
        }
    }
}
