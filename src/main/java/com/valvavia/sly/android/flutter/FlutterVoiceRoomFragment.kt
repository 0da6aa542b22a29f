/*
 * Hosts the voice-room Flutter UI and bridges it to native services over a single MethodChannel.
 * configureFlutterEngine registers the platform-view plugins and installs a handler that
 * dispatches each Flutter call by method name; grouped calls also dispatch on the "name" argument
 * and carry their payload under "para". When an access token exists, it then sends the setup call.
 * Login stores the room ids, builds a RoomMessageHelper whose listener pushes IM traffic back to
 * Flutter, and joins the Agora channel; logout and onDestroyView undo this. EventBus events and
 * Sud game LiveData become further Flutter calls, and gift state pushed from Flutter feeds the
 * lazily built SendGiftHelper.
 */
package com.valvavia.sly.android.flutter

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.permissionx.guolindev.PermissionX
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.PersonalPageActivity
import com.valvavia.sly.android.activity.SlyActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.activity.community.showReportPopup
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.room.AgoraChannelBean
import com.valvavia.sly.android.bean.room.MikeListBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.dialog.MinorPopup
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.enum_.KickOutRoomType
import com.valvavia.sly.android.event.AgoraVolumeEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.MicrophoneEvent
import com.valvavia.sly.android.event.RefreshGiftPopupEvent
import com.valvavia.sly.android.event.flutter.CallFlutterMethodEvent
import com.valvavia.sly.android.flutter.bean.FlutterMethod
import com.valvavia.sly.android.flutter.bean.NativeMethod
import com.valvavia.sly.android.helper.SendGiftCallback
import com.valvavia.sly.android.helper.SendGiftHelper
import com.valvavia.sly.android.nim.bean.CustomData
import com.valvavia.sly.android.thirdgame.sud.SudGameViewModel
import com.valvavia.sly.android.thirdgame.utils.RoomEventListener
import com.valvavia.sly.android.thirdgame.utils.RoomMessageHelper
import com.valvavia.sly.android.thirdgame.utils.SudGameConfigHelper
import com.valvavia.sly.android.util.AgoraManagerV2
import com.valvavia.sly.android.util.AppLogger
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ChatMessageUtil
import com.valvavia.sly.android.util.SettleTrackHelper
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil
import com.valvavia.sly.android.view.GiftAnimPlayView
import com.zhangyf.gift.RewardLayout
import config.SudConfigHolder
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import platformview.GiftAnimViewPlugin
import platformview.NativeViewPlugin
import platformview.PlatformViewManager
import platformview.SudGameViewPlugin
import tech.sud.mgp.SudMGPWrapper.model.GameViewInfoModel
import tech.sud.mgp.core.SudMGP

/**
 * <p>
 *     语音房间内的Flutter内容Fragment.
 * </p>
 */
class FlutterVoiceRoomFragment : FlutterFragment() {


    companion object {

        /**
         * Log tag used by LogUtils.d and Log.e calls in this class.
         */
        const val TAG = "VoiceRoomFragment"

        /**
         * Channel name shared with the Dart side; both ends must use the same string or no calls
         * are delivered.
         */
        const val CHANNEL_NAME = "com.mityoo.stns.voice"

        /**
         * Grouped calls carry the sub-method name under KEY_NAME and its payload under KEY_PARA.
         */
        const val KEY_NAME = "name"
        const val KEY_PARA = "para"

        /**
         * Plain string replies sent back through MethodChannel.Result; only the audio permission
         * path ever replies with RESULT_FAILURE.
         */
        const val RESULT_SUCCESS = "success"
        const val RESULT_FAILURE = "failure"
    }



    /**
     * 与Flutter的通信Channel.
     */
    private var methodChannel: MethodChannel? = null

    /**
     * 当前语音房ID.
     */
    private var chatRoomId: String? = null

    /**
     * 当前IM聊天室ID.
     */
    private var ddRoomId: String? = null

    /**
     * 当前声网频道ID.
     */
    private var agoraChannelId: String? = null

    /**
     * 当前房间流水ID.
     */
    private var currentRoomSerial: String? = null

    /**
     * 当前房间基础信息.
     */
    private var gameRoomBean: GameRoomBean? = null

    /**
     * 当前麦位信息.
     */
    private var mikeList: MutableList<MikeListBean.MikeBean>? = null

    /**
     * 房间内消息的处理器.
     */
    private var roomMessageHelper: RoomMessageHelper? = null

    /**
     * A plain instance, not obtained from a ViewModelProvider, so its lifecycle is driven by hand:
     * observers attach in onCreate, pause and resume follow the fragment, and destroy runs in
     * onDestroy or on DESTROY_SUD_GAME.
     */
    private val sudGameViewModel = SudGameViewModel()

    /**
     * 直播间内礼物的处理类.
     */
    private val sendGiftHelperLazy: SendGiftHelper by lazy {
        // Built on first access, from the handler, an EventBus event or logoutChatRoom, using
        // whatever activity ActivityUtils reports on top at that moment.
        createSendGiftHelper()
    }

    /**
     * Sud游戏内嵌视图.
     */
    private val sudPlatformViewLazy: FrameLayout by lazy { FrameLayout(context) }

    /**
     * 礼物动画播放控件.
     */
    private val giftAnimPlayViewLazy: GiftAnimPlayView by lazy {
        // Needs an attached context; the first access happens in configureFlutterEngine, where the
        // same instance is handed to GiftAnimViewPlugin and later returned by the gift callback.
        GiftAnimPlayView(context!!)
    }


    /**
     * Runs when the engine is attached, so the plugins and handler are in place before the setup
     * call at the end is sent to Dart.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // 注册扩展接口.
        flutterEngine.plugins.add(NativeViewPlugin())
        // The gift animation view and the Sud container are shared objects: the plugins embed them
        // in Flutter while native code fills them (gift animations, Sud game view).
        flutterEngine.plugins.add(GiftAnimViewPlugin(giftAnimPlayViewLazy))
        flutterEngine.plugins.add(SudGameViewPlugin(sudPlatformViewLazy))
        // Held in a field so later EventBus events, IM callbacks and Sud LiveData can call into
        // Dart; it stays null until this point, and every use goes through ?. so earlier calls are
        // dropped.
        methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
        methodChannel?.setMethodCallHandler { call, result ->
            // 聊天室调用的参数中含有登录令牌, 不输出到日志.
            val loggedArguments = if (NativeMethod.findByName(call.method) == NativeMethod.CHAT_ROOM_HANDLER) "***" else call.arguments
            LogUtils.d(TAG, "configureFlutterEngine -> ${call.method}, $loggedArguments")
            when (NativeMethod.findByName(call.method)) {
                NativeMethod.CHAT_ROOM_HANDLER -> {
                    // Chat-room calls: an unknown sub-name (null lookup) is answered
                    // notImplemented, while known names without a branch fall to else and get no
                    // reply.
                    when (NativeMethod.ChatRoomMethod.findByName(call.argument<String>(KEY_NAME))) {
                        NativeMethod.ChatRoomMethod.LOGIN_CHAT_ROOM -> {
                            // Login replies only after the IM room is entered; see loginChatRoom.
                            loginChatRoom(call.argument<HashMap<String, Any>>(KEY_PARA), result)
                        }
                        NativeMethod.ChatRoomMethod.LOGOUT_CHAT_ROOM -> {
                            logoutChatRoom(result)
                        }
                        NativeMethod.ChatRoomMethod.FETCH_HISTORY_MESSAGE -> {
                            // The serial stored here is what getRoomSerialId returns to the
                            // message helper, whose history then reaches onHistoryMessages.
                            currentRoomSerial = call.argument(KEY_PARA)
                            roomMessageHelper?.loadHistory()
                            result.success(RESULT_SUCCESS)
                        }
                        NativeMethod.ChatRoomMethod.SEND_MESSAGE -> {
                            sendMessage(call.argument<HashMap<String, Any>>(KEY_PARA), result)
                        }
                        null -> result.notImplemented()
                        else -> {}
                    }
                }
                // The MIC_STATUS_CHANGE name is routed to updateAudioStatus (permission request
                // plus setMicEnabled), and AUDIO_STATUS_CHANGE to updateMicStatus
                // (setAudioEnabled); a missing Boolean payload is treated as false, i.e. turn off.
                NativeMethod.VOICE_STATUS_CHANGE -> {
                    when (NativeMethod.AgoraMethod.findByName(call.argument<String>(KEY_NAME))) {
                        NativeMethod.AgoraMethod.MIC_STATUS_CHANGE -> {
                            updateAudioStatus(call.argument<Boolean>(KEY_PARA) ?: false, result)
                        }
                        NativeMethod.AgoraMethod.AUDIO_STATUS_CHANGE -> {
                            updateMicStatus(call.argument<Boolean>(KEY_PARA) ?: false, result)
                        }
                        null -> result.notImplemented()
                        else -> {}
                    }
                }
                NativeMethod.BACK -> {
                    AppLogger.log("Flutter Call Native Method Back, activity.finish")
                    // The reply is sent before finishing the activity, so Dart gets its answer
                    // while the engine is still attached.
                    result.success(RESULT_SUCCESS)
                    activity?.finish()
                }
                NativeMethod.SHARK_URL -> {
                    // Each web-game URL is read from SPStaticUtils storage under a fixed key; an
                    // unset key returns null to Dart.
                    result.success(SPStaticUtils.getString("care_shark_web_url", null))
                }
                NativeMethod.DUCK_URL -> {
                    result.success(SPStaticUtils.getString("bomb_duck_web_url", null))
                }
                NativeMethod.DRAW_AND_GUESS_URL -> {
                    result.success(SPStaticUtils.getString("draw_and_guess_web_url", null))
                }
                NativeMethod.SECRET_PAINTER_URL -> {
                    result.success(SPStaticUtils.getString("secret_painter_web_url", null))
                }
                NativeMethod.LIARS_BAR_URL -> {
                    result.success(SPStaticUtils.getString("liars_bar_web_url", null))
                }
                // Builds a prompt for Dart about leaving the current float-ball room or game; type
                // stays 0 (no prompt) unless a branch below sets it.
                NativeMethod.FLOAT_BALL_DATA -> {
                    val floatBallBean = GameFloatBallManager.getInstance().getFloatBallData()

                    val data: MutableMap<String, Any> = HashMap()
                    data["type"] = 0
                    // Example: an online room with a non-empty ddRid and gameType 3, plus an
                    // online game with status 4, gives the switch-room title with type 2; the same
                    // room with no online game gives type 1.
                    if (!TextUtils.isEmpty(floatBallBean?.onlineRoom?.ddRid)
                        && (floatBallBean?.onlineRoom?.gameType == 2 || floatBallBean?.onlineRoom?.gameType == 3)
                    ) {
                        data["title"] = "切换房间"
                        data["content"] = "进入他人房间就无法继续当前房间游戏了哦，确定要退出并切换新房间吗？"
                        if (floatBallBean?.onlineGame?.isHasGameOnline == true) {
                            if (floatBallBean?.onlineGame?.status == 5) {
                                data["type"] = 2
                            } else if (floatBallBean?.onlineGame?.status == 4) {
                                data["type"] = 2
                            } else {
                                data["type"] = 1
                            }
                        } else {
                            data["type"] = 1
                        }
                    } else if (floatBallBean?.onlineGame?.isHasGameOnline == true) {
                        if (floatBallBean.onlineGame?.status == 5 || floatBallBean.onlineGame?.status == 4) {
                            if (floatBallBean.onlineGame?.gameId != floatBallBean.onlineRoom?.gameId) {
                                data["title"] = "温馨提示"
                                data["content"] = "当前正在运行 ${floatBallBean.onlineGame?.gameName}，确定要退出游戏并进入房间吗？"
                                data["type"] = 2
                            }
                        }
                    }
                    result.success(data)
                }
                NativeMethod.OPEN_NATIVE_ROUTE -> {
                    when (NativeMethod.OpenMethod.findByName(call.argument<String>(KEY_NAME))) {
                        NativeMethod.OpenMethod.OPEN_PERSONAL_PAGE -> {
                            // Route calls return without replying when the payload or the userId
                            // is missing; the id is passed on as its toString form.
                            val paramsMap = call.argument<HashMap<String, Any>>(KEY_PARA) ?: return@setMethodCallHandler
                            val userId = paramsMap["userId"] ?: return@setMethodCallHandler

                            PersonalPageActivity.start(requireContext(), userId.toString())
                        }
                        NativeMethod.OpenMethod.OPEN_CHAT -> {
                            val paramsMap = call.argument<HashMap<String, Any>>(KEY_PARA) ?: return@setMethodCallHandler
                            val userId = paramsMap["userId"] ?: return@setMethodCallHandler

                            P2PChatActivity.start(requireActivity(), userId.toString())
                        }
                        NativeMethod.OpenMethod.OPEN_REPORT -> {
                            val paramsMap = call.argument<HashMap<String, Any>>(KEY_PARA) ?: return@setMethodCallHandler
                            val userId = paramsMap["userId"] ?: return@setMethodCallHandler
                            val type = paramsMap["type"] as Int
                            (activity as? SlyActivity ?: return@setMethodCallHandler).showReportPopup(type, userId.toString())
                        }
                        NativeMethod.OpenMethod.OPEN_SHARE -> {
                            val paramsMap = call.argument<HashMap<String, Any>>(KEY_PARA) ?: return@setMethodCallHandler
                            // Only share type 0 is handled; the five room fields are copied as-is
                            // (non-String values become null) and handed to the host activity.
                            if (paramsMap["type"] as? Int == 0) {
                                val bundle = Bundle().apply {
                                    putString("roomId", paramsMap["roomId"] as? String)
                                    putString("roomNo", paramsMap["roomNo"] as? String)
                                    putString("roomName", paramsMap["roomName"] as? String)
                                    putString("gameName", paramsMap["gameName"] as? String)
                                    putString("gameCode", paramsMap["gameCode"] as? String)
                                }
                                (activity as? FlutterVoiceRoomActivity)?.shareRoom(bundle)
                            }
                        }
                        // 礼物打开.
                        NativeMethod.OpenMethod.OPEN_GIFT -> {
                            val paramsMap = call.argument<HashMap<String, Any>>(KEY_PARA)
                            // A non-null Int target selects location 64 and opens the popup aimed
                            // at that user; without a target the location is 0 and the popup opens
                            // untargeted.
                            val targetUserId = paramsMap?.get("targetUserId") as? Int
                            if (targetUserId != null) {
                                sendGiftHelperLazy.mLoc = 64
                            } else {
                                sendGiftHelperLazy.mLoc = 0
                            }
                            sendGiftHelperLazy.showGiftPopup(targetUserId?.toLong(), true)
                        }
                        // 更新礼物弹窗所需要用到的一些静态参数.
                        NativeMethod.OpenMethod.UPDATE_GIFT_PARAMS -> {
                            val paramsMap = call.argument<HashMap<String, Any>>(KEY_PARA)
                            val roomSerial = paramsMap?.get("roomSerial") as? String
                            val roomInfoMap = paramsMap?.get("roomInfo") as? HashMap<*, *>

                            val roomInfoBean = GameRoomBean.RoomInfoBean().apply {
                                this.roomSerial = roomSerial
                                // A missing or non-Int ownerUid becomes 0L; the other room fields
                                // become null when absent or of another type.
                                this.userId = (roomInfoMap?.get("ownerUid") as? Int)?.toLong() ?: 0L
                                this.ddRid = roomInfoMap?.get("roomId") as? String
                                this.roomName = roomInfoMap?.get("roomName") as? String
                                this.mikeStyle = roomInfoMap?.get("mikeStyle") as? Int
                            }
                            // Replaces the whole bean each time, so only room info from the latest
                            // push is kept.
                            this.gameRoomBean = GameRoomBean().apply {
                                room = roomInfoBean
                            }
                            // Regular and VIP seats are merged into one list, regular ones first,
                            // before filtering and conversion.
                            val mikesResult = (paramsMap?.get("mikes") as? List<*>) ?: emptyList<Any?>()
                            val vipMikesResult = (paramsMap?.get("vipMikes") as? List<*>) ?: emptyList<Any?>()
                            val newMikesResult = mutableListOf<Any?>().apply {
                                addAll(mikesResult)
                                addAll(vipMikesResult)
                            }
                            this.mikeList = newMikesResult.filter {
                                val mikeMap = it as? HashMap<*, *>
                                (mikeMap?.get("userId") as? Int) ?: 0 > 0
                            }.map {
                                val mikeMap = it as? HashMap<*, *>
                                MikeListBean.MikeBean().apply {
                                    // Each kept entry becomes a MikeBean whose position defaults
                                    // to 0 and whose userId is widened from Int to Long.
                                    position = (mikeMap?.get("position") as? Int) ?: 0
                                    userId = (mikeMap?.get("userId") as? Int)?.toLong()
                                }
                            }.toMutableList()
                            // Called last, so the gift helper refreshes against the bean and seat
                            // list just assigned.
                            sendGiftHelperLazy.updateData()
                        }
                        NativeMethod.OpenMethod.OPEN_REAL_NAME_ALERT -> {
                            activity?.run {
                                RealNameAuthPopup(this).showPopup()
                            }
                        }
                        // Returns without showing anything when both msg and remark are null or
                        // empty; otherwise shows MinorPopup with 0 as the second argument.
                        NativeMethod.OpenMethod.YOUNG_LIMIT_ALERT -> {
                            val paramsMap = call.argument<HashMap<String, Any>>(KEY_PARA) ?: return@setMethodCallHandler
                            val msg = paramsMap["msg"] as? String
                            val remark = paramsMap["remark"] as? String
                            if (msg.isNullOrEmpty() && remark.isNullOrEmpty()) {
                                return@setMethodCallHandler
                            }
                            activity?.run {
                                MinorPopup(this, 0, msg, remark).showPopup()
                            }
                        }
                        // Same five room fields as the share branch, but with no type check, and
                        // passed to inviteShareRoom on the host activity.
                        NativeMethod.OpenMethod.OPEN_INVITE_ALERT -> {
                            val paramsMap = call.argument<HashMap<String, Any>>(KEY_PARA) ?: return@setMethodCallHandler
                            val bundle = Bundle().apply {
                                putString("roomId", paramsMap["roomId"] as? String)
                                putString("roomNo", paramsMap["roomNo"] as? String)
                                putString("roomName", paramsMap["roomName"] as? String)
                                putString("gameName", paramsMap["gameName"] as? String)
                                putString("gameCode", paramsMap["gameCode"] as? String)
                            }
                            (activity as? FlutterVoiceRoomActivity)?.inviteShareRoom(bundle)
                        }
                        null -> result.notImplemented()
                        else -> {}
                    }
                }
                NativeMethod.EXIT_RUNNING_GAME -> {
                    // Answers nothing to Dart; GameManager is asked to exit with argument 1.
                    GameManager.getInstance().exitRunningGame(1)
                }
                NativeMethod.OPEN_NATIVE_WEB_VIEW -> {
                    val paramsMap = call.argument<HashMap<String, Any>>(KEY_PARA)
                    // Missing url or title become empty strings; an empty url ends the call, and a
                    // non-empty one is appended to a fixed base before opening WebViewActivity.
                    val webUrl = paramsMap?.get("url")?.toString() ?: ""
                    val title = paramsMap?.get("title")?.toString() ?: ""
                    if (webUrl.isEmpty()) return@setMethodCallHandler
                    WebViewActivity.start(requireActivity(), "https://igame.example/$webUrl", title)
                }
                // 保存日志.
                NativeMethod.SAVE_LOG -> {
                    // A missing payload is logged as an empty line.
                    val logInfo = call.argument<String>(KEY_PARA) ?: ""
                    AppLogger.log(logInfo)
                }
                NativeMethod.SEND_STATISTICS_DATA -> {
                    val name = call.argument<String>(KEY_NAME)
                    val paramsMap = call.argument<HashMap<String, Any>>(KEY_PARA)
                    when (NativeMethod.StatisticsMethod.findByName(name)) {
                        // category is required; action defaults to "click" and label to "". value
                        // is passed on as given, possibly null.
                        NativeMethod.StatisticsMethod.EVENT -> {
                            paramsMap ?: return@setMethodCallHandler
                            val category = paramsMap["category"] as String? ?: return@setMethodCallHandler
                            val action = paramsMap["action"] as String? ?: "click"
                            val label = paramsMap["label"] as String? ?: ""
                            SettleTrackHelper.logEvent(
                                ActivityUtils.getTopActivity(),
                                null,
                                category,
                                action,
                                label,
                                paramsMap["value"] as String?
                            )
                        }
                        // Example: {eventName: "x", a: 1} is tracked as event "x" with JSON {"a":
                        // 1}; every key except eventName is copied.
                        NativeMethod.StatisticsMethod.EVENT_CUSTOM -> {
                            paramsMap ?: return@setMethodCallHandler
                            val eventName = paramsMap["eventName"] as String? ?: return@setMethodCallHandler
                            val jsonObject = JSONObject()
                            paramsMap.keys.forEach {
                                if (it != "eventName") {
                                    jsonObject.put(it, paramsMap[it])
                                }
                            }
                            SettleTrackHelper.trackEvent(
                                eventName,
                                jsonObject
                            )
                        }
                        else -> result.notImplemented()
                    }
                }
                NativeMethod.DISPOSE_PLATFORM_VIEW -> {
                    // Disposes the views held by the PlatformViewManager singleton and sends no
                    // reply.
                    PlatformViewManager.getInstance().dispose()
                }
                NativeMethod.NOTIFY_SHOW_GIFT_ANIMATION -> {
                    // The whole argument object is turned into a Gson JsonObject, which requires
                    // arguments to serialize to a JSON object, and is handed to the same animation
                    // entry used by IM gift messages.
                    val data = Gson().toJsonTree(call.arguments).asJsonObject
                    LogUtils.d(TAG, "NOTIFY_SHOW_GIFT_ANIMATION data=$data")
                    sendGiftHelperLazy.notifyShowGiftAnimation(data)
                }
                NativeMethod.PRELOAD_SUD_GAME -> {
                    val params = call.arguments as? HashMap<*, *> ?: return@setMethodCallHandler
                    // gameId goes through toString first, so an Int, a Long or a numeric String
                    // all parse; a missing id becomes the text "null", parses to null and skips
                    // loading.
                    val gameId = params["gameId"].toString().toLongOrNull()
                    val roomId = params["roomId"] as? String
                    val safeAreaTopInset = params["safeAreaTopInset"] as? Double
                    val safeAreaBottomInset = params["safeAreaBottomInset"] as? Double
                    if (gameId != null) {
                        // Only top and bottom come from the safe-area insets, truncated to Int
                        // (47.6 becomes 47); left and right are 0.
                        sudGameViewModel.gameViewRect = GameViewInfoModel.GameViewRectModel().apply {
                            left = 0
                            top = safeAreaTopInset?.toInt() ?: 0
                            right = 0
                            bottom = safeAreaBottomInset?.toInt() ?: 0
                        }
                        if (gameId.toString() == "1739914495960793090") {
                            // For this one game id the players UI is unhidden in the config model
                            // before login.
                            sudGameViewModel.getGameConfigModel().apply {
                                ui.game_players.hide = false
                            }
                        }
                        // A missing roomId is passed as an empty string.
                        sudGameViewModel.loginGame(requireActivity(), roomId ?: "", gameId)
                    }
                }
                NativeMethod.DESTROY_SUD_GAME -> {
                    sudGameViewModel.destroy()
                }
                NativeMethod.OPEN_SUD_GAME_SOUND -> {
                    // The Flutter flag means sound on, so it is inverted for setMute: true
                    // unmutes.
                    val enable = call.arguments as? Boolean ?: return@setMethodCallHandler
                    sudGameViewModel.setMute(!enable)
                }
                // Unknown method names are answered notImplemented; known names without a branch
                // fall to else and get no reply.
                null -> { result.notImplemented() }
                else -> {}
            }
        }
        // The setup call is sent only with a non-empty access token; otherwise Dart receives no
        // initial configuration from this method.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getAccessToken())) {
            val map = HashMap<String, Any>()
            map["config"] = SudConfigHolder.getConfig()
            map["accessToken"] = SharedPreferenceUtil.getAccessToken()
            val user = AppUtil.getCurrentUser()
            // userId falls back to 0L when no current user is available.
            map["userId"] = user?.uid ?: 0L

            // 带过来的参数.
            val routeUrl = arguments?.getString("route_url") ?: ""
            // Route, roomId and gameCode come from the fragment arguments and default to empty
            // strings.
            val roomId = arguments?.getString("roomId") ?: ""
            val gameCode = arguments?.getString("gameCode") ?: ""
            map["initRoute"] = routeUrl
            map["roomId"] = roomId
            map["gameCode"] = gameCode
            map["partyVersion"] = "250211"
            // Sent after setMethodCallHandler, so Dart can start calling back into native code
            // while it handles setup.
            methodChannel?.invokeMethod(FlutterMethod.VOICE_ROOM_SETUP.methodName, map)
        }
    }

    /**
     * Wraps the channel id and token in an AgoraChannelBean; both may be null when the login
     * payload lacked them.
     */
    private fun joinAgoraChannel(agoraChannelId: String?, agoraToken: String?) {
        val swBean = AgoraChannelBean().apply {
            id = agoraChannelId
            swToken = agoraToken
        }
        AgoraManagerV2.getInstance().joinChannel(requireContext(), swBean, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LiveData observers are bound to the fragment lifecycle here, before any Sud game can be
        // loaded from Flutter.
        observeSudViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the Sud game after the view has gone, in case Flutter never sent
        // DESTROY_SUD_GAME.
        sudGameViewModel.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaves the IM room and the Agora channel with no result to answer; calling this also
        // forces the gift helper to be built if it never was.
        logoutChatRoom()
        EventBus.getDefault().unregister(this)
        // Detaching the handler keeps late Flutter calls from reaching a fragment whose view is
        // gone.
        methodChannel?.setMethodCallHandler(null)
    }

    /**
     * Delivered on the main thread, which MethodChannel.invokeMethod requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is CallFlutterMethodEvent -> {
                // Generic pass-through: any native code can post this event to call a Dart method
                // by name with its params.
                methodChannel?.invokeMethod(messageEvent.method, messageEvent.params)
            }
            is MicrophoneEvent -> {
                // Nothing is sent until loginChatRoom has stored a channel id.
                val channelId = agoraChannelId ?: return
                val map = HashMap<String, Any>()
                map["channelId"] = channelId
                methodChannel?.invokeMethod(FlutterMethod.RTC_JOIN_CHANNEL_SUCCESS.methodName, map)
            }
            is AgoraVolumeEvent -> {
                val audioVolume = messageEvent.audioVolumeInfo
                // Volumes of 20 or less are ignored. Example: volume 21 from uid 1234 sends
                // userIds [1234].
                if (audioVolume.volume <= 20) return
                val otherUserId = when (audioVolume.uid) {
                    0 -> {
                        // uid 0 is reported for the local user; it maps to the current user's uid
                        // only while vad is 1, otherwise 0L is sent.
                        if (audioVolume.vad == 1) AppUtil.getCurrentUser()?.uid ?: 0L else 0L
                    }
                    else -> {
                        audioVolume.uid.toLong()
                    }
                }
                val map = HashMap<String, Any>()
                map["userIds"] = mutableListOf(otherUserId)
                methodChannel?.invokeMethod(FlutterMethod.RTC_REMOTE_AUDIO_STATS.methodName, map)
            }
            is RefreshGiftPopupEvent -> {
                sendGiftHelperLazy.updateData()
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Sud game state follows the fragment's visibility through pause and resume.
        sudGameViewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        sudGameViewModel.resume()
    }

    /**
     * 创建房间内消息的处理器.
     */
    private fun createRoomMessageHelper(): RoomMessageHelper {
        // A new helper with its own listener is built for each login; logoutChatRoom detaches the
        // listener again.
        return RoomMessageHelper().apply {
            this.listener = object : RoomEventListener {


                override fun shouldShowToast(): Boolean {
                    return false
                }

                override fun isSkipForward(): Boolean {
                    return false
                }

                override fun getRoomSerialId(): Long {
                    // Parses the serial stored by FETCH_HISTORY_MESSAGE as date-time text into
                    // milliseconds using TimeUtils' default pattern.
                    return TimeUtils.string2Millis(currentRoomSerial)
                }

                override fun onFinish() {
                    activity?.finish()
                }

                override fun onKickOut(type: KickOutRoomType) {
                    val map = HashMap<String, Any>()
                    // Flutter receives the kick-out reason as its code and message.
                    map["type"] = type.code
                    map["message"] = type.message
                    methodChannel?.invokeMethod(FlutterMethod.KICK_OUT.methodName, map)
                }

                override fun onHistoryMessages(messages: List<IMMessage>) {
                    val list = mutableListOf<MutableMap<String, Any>>().apply {
                        messages.forEach {
                            val userId = AppUtil.getUserIdByAccount(it.fromAccount)
                            // Messages with empty content are skipped. History sendTime is the
                            // IMMessage time divided by 1000, as for live messages.
                            if (it.content.isNullOrEmpty()) return@forEach
                            add(HashMap<String, Any>().apply {
                                put("userId", userId)
                                put("msgType", 0)
                                // time is in milliseconds, so 5432 ms is sent as 5.
                                put("sendTime", it.time / 1000)
                                put("content", it.content!!)
                            })
                        }
                    }
                    methodChannel?.invokeMethod(FlutterMethod.HISTORY_MESSAGE.methodName, list)
                }

                override fun onCustomMessage(message: IMMessage) {
                    // The attachment JSON is parsed with fastjson into a mutable map, stamped with
                    // sendTime in seconds, and forwarded as-is.
                    val obj = JSON.parseObject<MutableMap<String, Any>>(message.attachStr, Map::class.java as Type)
                    obj["sendTime"] = message.time / 1000
                    methodChannel?.invokeMethod(FlutterMethod.CUSTOM_MESSAGE.methodName, obj)
                    Log.e(TAG, "customMessage = ${GsonUtils.toJson(obj)}")
                }

                override fun onMessage(message: IMMessage, isSelf: Boolean) {
                    // Live text messages use the same shape as history entries; messages with
                    // empty content are dropped before anything is sent.
                    val userId = AppUtil.getUserIdByAccount(message.fromAccount)
                    if (message.content.isNullOrEmpty()) return
                    val map = HashMap<String, Any>()
                    map["userId"] = userId
                    map["msgType"] = 0
                    map["sendTime"] = message.time / 1000
                    map["content"] = message.content!!
                    methodChannel?.invokeMethod(FlutterMethod.MESSAGE.methodName, map)
                    Log.e(TAG, "message = ${GsonUtils.toJson(map)}")
                }

                override fun onCustomData(data: CustomData) {
                }

                override fun onShowGiftAnimation(jsonData: JsonObject, customData: CustomData) {
                    // Gift animations from IM take the same path as NOTIFY_SHOW_GIFT_ANIMATION
                    // from Flutter.
                    sendGiftHelperLazy.notifyShowGiftAnimation(jsonData)
                }

            }
        }
    }

    /**
     * 创建礼物的处理类.
     */
    private fun createSendGiftHelper(): SendGiftHelper {
        // Uses the activity on top when the lazy property is first read.
        return SendGiftHelper(ActivityUtils.getTopActivity()).apply {
            this.sendGiftHelperCallback = object : SendGiftCallback {
                override fun getRewardLayout(): RewardLayout? {
                    // No RewardLayout is supplied; animations go only through the shared
                    // GiftAnimPlayView.
                    return null
                }

                override fun getGiftAnimView(): GiftAnimPlayView {
                    return giftAnimPlayViewLazy
                }

                override fun getRoomBean(): GameRoomBean? {
                    // Returns the bean set by UPDATE_GIFT_PARAMS, which is null until Flutter has
                    // sent that call once.
                    return this@FlutterVoiceRoomFragment.gameRoomBean
                }

                override fun getMikeList(): MutableList<MikeListBean.MikeBean>? {
                    // Seat list from UPDATE_GIFT_PARAMS, likewise null before the first push.
                    return mikeList
                }
            }
        }
    }

    private fun observeSudViewModel() {
        sudGameViewModel.apply {
            // Each LiveData is bridged to a Flutter call or to the platform-view container.
            readyLive.observe(this@FlutterVoiceRoomFragment) { load ->
                onSudGameLoadFinished(load)
            }
            tapPlayerLive.observe(this@FlutterVoiceRoomFragment) { uid ->
                onSudAvatarClick(uid)
            }
            gameStateLive.observe(this@FlutterVoiceRoomFragment) { state ->
                onSudGameStateChanged(state)
            }
            viewLive.observe(this@FlutterVoiceRoomFragment) { view ->
                updateSudPlatformView(view)
            }
        }

        // Sud游戏的配置.
        sudGameViewModel.getGameConfigModel().run {
            // The SDK's default loading background is turned off and custom loading is turned on;
            // the shared SudGameConfigHelper settings are then applied to this view model's
            // config.
            SudMGP.getCfg().showLoadingGameBg = false
            SudMGP.getCfg().showCustomLoading = true
            SudGameConfigHelper.applyConfig(this)
        }

    }

    private fun loginChatRoom(paramsMap: HashMap<String, Any>?, result: MethodChannel.Result) {
        // 令牌不输出到日志.
        AppLogger.log("loginChatRoom param = ${GsonUtils.toJson(paramsMap?.filterKeys { it != "swToken" && it != "nimToken" })}")
        // voiceRoomId is required; without it the call returns and Dart gets no reply.
        val voiceRoomId = paramsMap?.get("voiceRoomId")?.toString() ?: return
        chatRoomId = voiceRoomId
        ddRoomId = paramsMap["ddRid"]?.toString()
        agoraChannelId = paramsMap["swChannelId"]?.toString()
        // Tokens are read here but kept only for the enter and join calls, never stored in fields.
        val agoraToken = paramsMap["swToken"]?.toString()
        val nimUid = paramsMap["nimUid"]?.toString()
        val nimToken = paramsMap["nimToken"]?.toString()
        // 设置IM房间消息回调.
        roomMessageHelper = createRoomMessageHelper()
        // The reply is sent from the enter-room callback, so Dart learns of success only once IM
        // entry completes.
        roomMessageHelper?.enterRoom(ddRoomId, nimUid, nimToken) {
            result.success(RESULT_SUCCESS)
        }
        // Join 声网.
        joinAgoraChannel(agoraChannelId, agoraToken)
    }

    private fun updateAudioStatus(isOpen: Boolean, result: MethodChannel.Result) {
        requestAudioPermission(isOpen, result)
    }

    private fun requestAudioPermission(isOpen: Boolean, result: MethodChannel.Result) {
        // Opening shows the permission tip only when the permission is not yet held, then always
        // runs the request; the callback dismisses the tip.
        if (isOpen) {
            if (!PermissionX.isGranted(requireContext(), Manifest.permission.RECORD_AUDIO)) {
                val title = getString(R.string.permission_audio_float_title)
                val msg = getString(R.string.permission_audio_float_desc)
                AppUtil.showPermissionTip(title, msg)
            }
            PermissionX.init(this).permissions(Manifest.permission.RECORD_AUDIO).request { granted, _, _ ->
                AppUtil.dismissPermissionTip()
                if (granted) {
                    // The microphone is enabled only after permission is granted; a denial replies
                    // RESULT_FAILURE and shows a toast.
                    AgoraManagerV2.getInstance().setMicEnabled(true)
                    result.success(RESULT_SUCCESS)
                } else {
                    result.success(RESULT_FAILURE)
                    ToastUtil.show(getString(R.string.permission_audio))
                }
            }
        } else {
            // Closing needs no permission and always succeeds.
            AgoraManagerV2.getInstance().setMicEnabled(false)
            result.success(RESULT_SUCCESS)
        }
    }

    private fun updateMicStatus(isOpen: Boolean, result: MethodChannel.Result) {
        // Toggles audio through setAudioEnabled and always replies success.
        AgoraManagerV2.getInstance().setAudioEnabled(isOpen)
        result.success(RESULT_SUCCESS)
    }

    /**
     * result is optional because onDestroyView calls this without a Flutter call to answer.
     */
    private fun logoutChatRoom(result: MethodChannel.Result? = null) {
        sendGiftHelperLazy.dismissGiftPopup()
        roomMessageHelper?.logout()
        // Clearing the listener keeps late IM callbacks from reaching Flutter after logout.
        roomMessageHelper?.listener = null
        AgoraManagerV2.getInstance().leaveChannel()
        // Clearing these ids makes sendMessage return early until the next login; agoraChannelId
        // is left as it was.
        chatRoomId = null
        ddRoomId = null
        result?.success(RESULT_SUCCESS)
        AppLogger.log("logoutChatRoom")
    }

    private fun sendMessage(paramsMap: HashMap<String, Any>?, result: MethodChannel.Result) {
        // Returns without replying when the payload is empty or no room is joined.
        if (paramsMap.isNullOrEmpty()) return
        val roomId = chatRoomId ?: return
        val ddRid = ddRoomId ?: return
        val text = paramsMap["content"].toString()
        val gameSerial = paramsMap["gameSerial"] as? String ?: ""
        val message = ChatMessageUtil.buildMessage(ddRid, text).apply {
            // The room id and game serial travel in the message's remote extension; gameSerial
            // defaults to "".
            remoteExtension = hashMapOf<String, Any>().apply {
                put("roomId", roomId)
                put("gameSerial", gameSerial) // 游戏局数ID.
            }
        }
        // Only after a successful send is the message echoed to Flutter as MESSAGE, without the
        // sendTime that received messages carry.
        ChatMessageUtil.sendMessage(message) {
            // 通知Flutter端消息发送成功.
            val map = HashMap<String, Any?>()
            map["userId"] = paramsMap["userId"].toString()
            // msgType is taken from the "messageType" key, defaulting to 0.
            map["msgType"] = paramsMap["messageType"] as? Int ?: 0
            map["content"] = text
            methodChannel?.invokeMethod(FlutterMethod.MESSAGE.methodName, map)
            result.success(RESULT_SUCCESS)
            AppLogger.log("sendMessage = ${GsonUtils.toJson(map)}")
        }
    }

    private fun onSudGameStateChanged(state: Int?) {
        // Only states 0 and 2 are forwarded, as close and playing; all other values, including
        // null, are ignored.
        when (state) {
            0 -> {
                methodChannel?.invokeMethod(FlutterMethod.SUD_GAME_CLOSE.methodName, null)
            }
            2 -> {
                // 游戏状态发生变化：2
                methodChannel?.invokeMethod(FlutterMethod.SUD_GAME_PLAYING.methodName, null)
            }
        }
    }

    private fun onSudAvatarClick(uid: String) {
        val map = HashMap<String, Any>()
        map["uid"] = uid
        // The Sud player uid is forwarded to Flutter as a string under "uid".
        methodChannel?.invokeMethod(FlutterMethod.SUD_AVATAR_CLICK.methodName, map)
    }

    private fun onSudGameLoadFinished(load: Boolean?) {
        // The load flag is ignored; every emission of readyLive sends the same notification.
        methodChannel?.invokeMethod(FlutterMethod.SUD_GAME_LOAD_FINISH.methodName, null)
    }

    private fun updateSudPlatformView(view: View?) {
        // A null view clears the container; a non-null one is added to fill it with MATCH_PARENT
        // width and height.
        if (view == null) {
            sudPlatformViewLazy.removeAllViews()
        } else {
            sudPlatformViewLazy.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

}
