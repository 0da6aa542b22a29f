/*
 * Hosts the app's bottom-tab shell: five tab fragments share one container and are created on
 * first use, then hidden and shown inside a single transaction. Startup work begins in onCreate,
 * which registers a network listener, and continues in initData, which fires the signed-in
 * requests and schedules a NIM login retry through the main-thread handler. Server replies come
 * back through public methods such as handleNimAuth, updateMyRoom, updateCouponNotice and
 * parseUserInfoResponse. Startup dialogs form a chain: each step posts a MainActDialogEvent whose
 * priority selects the next step in onMessageEvent. Launch intents and a cached router URI choose
 * which tab or screen opens.
 */
package com.valvavia.sly.android.activity

import com.lxj.xpopup.XPopup

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentTransaction
import com.airbnb.lottie.LottieDrawable
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.baidu.mobads.action.BaiduAction
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Priority
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.lxj.xpopup.core.CenterPopupView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.bean.CouponNoticeBean
import com.valvavia.sly.android.bean.FloatWindowRoomInfo
import com.valvavia.sly.android.bean.MessageUnReadBean
import com.valvavia.sly.android.bean.MyRoomBean
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.bean.RoomFollowFanListBean
import com.valvavia.sly.android.bean.SectionImageBean
import com.valvavia.sly.android.bean.home.RoomSelfOnlineBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.ActivityCollector
import com.valvavia.sly.android.common.AppPackageReceiver
import com.valvavia.sly.android.common.BottomNavAnimations
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.common.LottieAnimation
import com.valvavia.sly.android.common.ScreenshotManager
import com.valvavia.sly.android.common.ScreenshotObserver
import com.valvavia.sly.android.common.home.ReturnGiftBagHelp
import com.valvavia.sly.android.databinding.ActivityMainBinding
import com.valvavia.sly.android.dialog.BaseCenterPopupView
import com.valvavia.sly.android.dialog.ExitPopup
import com.valvavia.sly.android.dialog.PrivacyIndexPopup
import com.valvavia.sly.android.dialog.ScreenShotSharePopup
import com.valvavia.sly.android.dialog.YouthModelPopup
import com.valvavia.sly.android.event.GameReserveStatusEvent
import com.valvavia.sly.android.event.LogoutSuccessEvent
import com.valvavia.sly.android.event.MainActDialogEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.MessageNewReadEvent
import com.valvavia.sly.android.event.NoticeH5Event
import com.valvavia.sly.android.event.PublishDiscussSuccessEvent
import com.valvavia.sly.android.event.RefreshGiftPopupEvent
import com.valvavia.sly.android.event.RefreshRealNameAuthEvent
import com.valvavia.sly.android.event.RefreshUserInfo
import com.valvavia.sly.android.event.SignPlanActionSuccessEvent
import com.valvavia.sly.android.event.SwitchPartyGameEvent
import com.valvavia.sly.android.event.community.CommunityGroupFollowEvent
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.event.nim.RefreshNimUnReadNumEvent
import com.valvavia.sly.android.event.outfit.OutfitUpdateEvent
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.extend.showConfirmDialog
import com.valvavia.sly.android.fragment.HomeFragment
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.fragment.MyFragment
import com.valvavia.sly.android.fragment.RoomFragmentV2
import com.valvavia.sly.android.fragment.community.CommunityFragment
import com.valvavia.sly.android.helper.ApkNotificationManager
import com.valvavia.sly.android.helper.ScenePushHelper
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.HttpUtilV2
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.service.GlobalFloatBallService
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ChannelUtil
import com.valvavia.sly.android.util.IMFloatController
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.NimMessageSendUtil
import com.valvavia.sly.android.util.ServiceUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.view.FloatWindowManager
import com.valvavia.sly.android.work.workers.ClearRoomVideosCacheWork
import com.valvavia.sly.android.work.workers.MemberExpireWork
import com.valvavia.sly.android.work.workers.ShareConfigWork
import com.tencent.bugly.crashreport.CrashReport
import app.listener.ClickListener
import app.listener.ViewClickListener
import org.json.JSONArray
import app.work.WorkScheduler
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import com.permissionx.guolindev.PermissionX

/**
 * Each of the five fragment fields starts null and is filled by setTabSelection. After recreation
 * they are null again, because onSaveInstanceState strips the saved fragment state.
 */
class MainActivity : VbBaseActivity<ActivityMainBinding>() {

    /**
     * Null means this tab has not been shown in this activity instance. setTabSelection creates
     * the fragment and adds it under the tag "home", "room", "message", "community" or "my".
     */
    private var homeFragment: HomeFragment? = null
    private var roomFragment: RoomFragmentV2? = null
    private var messageCenterFragment: MessageCenterNewFragment? = null
    private var communityFragment: CommunityFragment? = null
    private var myFragment: MyFragment? = null
    /**
     * Restored from BOTTOM_INDEX_KEY in onCreate and written back in onSaveInstanceState. initData
     * opens this tab through setTabSelection(currentTab).
     */
    var currentTab = TAB_HOME // 默认选中
    /**
     * Time of the last back press that started the exit window. updateExitPopup compares it
     * against 2000 ms, and its starting value of 0 means the first press always opens a new
     * window.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Assigned only by initPreloadWebView, and only when web preload is enabled; otherwise it
     * stays null.
     */
    var preloadWebView: WebView? = null

    // 场景化推送相关
    private var returnGiftBagHelper: ReturnGiftBagHelp? = null
    /**
     * Created on first use. It serves the "appNotStartGame" request from initData and the
     * "appExit" request from updateExitPopup.
     */
    private val mScenePushHelper by lazy { ScenePushHelper() }
    /**
     * Becomes true once the "appExit" scene push reports that it opened. After that, the first
     * back press in a window shows only the exit toast and no longer requests the push.
     */
    private var appExitPushShown = false

    // App首页弹框
    var appHomePopup: CenterPopupView? = null

    var canShowDialog = true

    // App监听
    val mAppPackageReceiver by lazy { AppPackageReceiver() }

    // 跳转俱乐部页面
    var pendingSocietyId: String = ""

    /**
     * The private helpers here take the activity as an explicit parameter, so the delayed handler
     * lambdas can call them with this@MainActivity.
     */
    companion object {
        /**
         * Bundle key that carries currentTab across recreation.
         */
        const val BOTTOM_INDEX_KEY = "bottom_index"

        // 底部 导航目录 Tab索引
        const val TAB_HOME = 0
        /**
         * The tab indices also serve as menu item ids and as menu positions, because
         * setupBottomNavigation adds item i with id i. They must therefore match the order of
         * R.array.main_nav and of the animation list.
         */
        const val TAB_ROOM = 1
        const val TAB_MESSAGE = 2
        const val TAB_COMMUNITY = 3
        const val TAB_MY = 4

        //是否跳转至 接力游戏直播间界面
        const val IS_OPEN_RELAY_ROOM_KEY = "is_open_relay_room"

        //是否跳转至 边肝边聊界面
        const val IS_OPEN_COMMUNITY_KEY = "is_open_community"

        //是否跳转至 首页界面
        const val IS_OPEN_MAIN_KEY = "is_open_main"

        //是否跳转至 我的界面
        const val IS_OPEN_MY_KEY = "is_open_my"

        //是否跳转至 游戏库界面
        const val IS_OPEN_MOBILE_GAME_KEY = "is_open_mobile_game"

        //是否跳转至 消息列表界面
        const val IS_OPEN_MESSAGE_CENTER_KEY = "is_open_message_center"

        /**
         * The handler's handleMessage acts on this message id and no other.
         */
        const val MSG_DO_NIM_LOGIN = 8194 // 登录云信
        /**
         * These request ids let error() pick which failures to hide. REQUEST_SOCIETY is also
         * checked by handleMySociety, so only membership replies for a router "society" link open
         * a society screen.
         */
        const val REQUEST_USER_CLEAR_TOKEN = 12289
        const val REQUEST_APP_HOME_DIALOG = 12290
        const val REQUEST_SHOP_CARD = 12291
        const val REQUEST_NIM_AUTH = 12292
        const val REQUEST_SILENT = 12293
        const val REQUEST_SOCIETY = 2457

        /**
         * The numbers label the dialog steps; they do not order them. MEMBER_EXPIRE is 6 while
         * DONE is 5, and the sequence comes from which handler posts the next MainActDialogEvent.
         * For example, updatePrivacyInfo posts PRIVACY, handleLaunchDialog posts YOUTH_MODE, and
         * updateCouponNotice posts COUPON_EXPIRE.
         */
        const val DIALOG_PRIORITY_PRIVACY = 1
        const val DIALOG_PRIORITY_YOUTH_MODE = 2
        const val DIALOG_PRIORITY_MEMBER_EXPIRE = 6
        const val DIALOG_PRIORITY_MEMBER_WORK = 3
        const val DIALOG_PRIORITY_COUPON_EXPIRE = 4
        const val DIALOG_PRIORITY_DONE = 5

        /**
         * 启动首页
         */
        fun start(
            activity: Activity,
            isOpenLogin: Boolean = false,
            isOpenGameLib: Boolean = false,
            isOpenRelayRoom: Boolean = false,
            showSortPopup: Boolean = false,
            isOpenCommunity: Boolean = false,
            isOpenMain: Boolean = false,
            isOpenMy: Boolean = false,
            isOpenMobileGame: Boolean = false,
            isOpenMessageCenter: Boolean = false,
            args: Bundle? = null,
            needLoginCheck: Boolean = false
        ) {
            // Every flag is written, even when false, so onNewIntent's getBoolean checks read a
            // real value. The bundle under "args" is what onNewIntent forwards to switchToRoom,
            // switchToCommunity or switchToMain.
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("isOpenLogin", isOpenLogin)
            intent.putExtra("isOpenGameLib", isOpenGameLib)
            intent.putExtra("show_sort_popup", showSortPopup)
            intent.putExtra(IS_OPEN_RELAY_ROOM_KEY, isOpenRelayRoom)
            intent.putExtra(IS_OPEN_COMMUNITY_KEY, isOpenCommunity)
            intent.putExtra(IS_OPEN_MAIN_KEY, isOpenMain)
            intent.putExtra(IS_OPEN_MY_KEY, isOpenMy)
            intent.putExtra(IS_OPEN_MOBILE_GAME_KEY, isOpenMobileGame)
            intent.putExtra(IS_OPEN_MESSAGE_CENTER_KEY, isOpenMessageCenter)
            intent.putExtra("args", args)
            // Set after a login confirmed from another device (plainest form: the flag rides in the intent).
            intent.putExtra("needLoginCheck", needLoginCheck)
            activity.startActivity(intent)
        }

        /**
         * 恢复悬浮球和当前游戏
         */
        private fun restoreFloatBallAndGame(activity: MainActivity) {
            // On reconnect, a signed-in user gets a throttled float-ball refresh and a fresh
            // MSG_DO_NIM_LOGIN pass. The game switch request runs whether or not a token exists.
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                // 刷新悬浮球
                GameFloatBallManager.getInstance().requestThrottled()
                activity.handler.sendEmptyMessage(MSG_DO_NIM_LOGIN)
            }
            GameManager.getInstance().requestGameSwitch()
        }

        /**
         * 悬浮窗，显示网络断开
         */
        private fun showNetworkDisconnectedToast(mainActivity: MainActivity) {
            // The disconnect message goes to the floating window, so it is shown only while
            // GlobalFloatBallService is running. Otherwise the disconnect passes silently.
            if (ServiceUtil.isServiceRunning(
                    mainActivity.applicationContext,
                    GlobalFloatBallService::class.java.simpleName
                )
            ) {
                FloatWindowManager.getInstance(mainActivity.applicationContext).showMessage(
                    mainActivity.resources.getString(R.string.float_network_disconnect)
                )
            }
        }

        /**
         * 处理router
         */
        private fun processRouterDelayed(activity: MainActivity) {
            // Posted 1 s after onNewIntent finds a cached router URI; processRouter then consumes
            // that URI.
            LogUtils.d("MainActivity --> onNewIntent() processRouter")
            activity.processRouter()
        }

        /**
         * 处理云信离线消息
         */
        private fun processOfflineNimMessage(activity: MainActivity) {
            // The "offline" tag is passed when parseNotifyIntent finds no message in the intent
            // but a body is already cached under CATCH_NIM_OFFLINE_MESSAGE_BODY.
            LogUtils.d("MainActivity --> parseNotifyIntent() processNimPushMessage")
            AppUtil.handleNimPushMessage(activity, "offline")
        }

        /**
         * 处理云信在线消息
         */
        private fun processOnlineNimMessage(activity: MainActivity) {
            // The "online" tag is passed right after parseNotifyIntent has cached the body built
            // from the tapped message's remote extension.
            LogUtils.d("MainActivity --> parseNotifyIntent() processNimPushMessage")
            AppUtil.handleNimPushMessage(activity, "online")
        }

        /**
         * 云信离线消息,跳转聊天界面
         */
        private fun processOfflineNimMessageInitData(activity: MainActivity) {
            // Posted 1 s into initData when a cached offline push body exists at startup, so a
            // cold start from a notification still opens its target.
            LogUtils.d("MainActivity --> initData() processNimPushMessage")
            AppUtil.handleNimPushMessage(activity, "offline")
        }

        /**
         * Refresh MyFragment
         */
        private fun refreshMyFragment(activity: MainActivity) {
            // Posted 50 ms after the "my" fragment is added, once the add transaction has been
            // committed. If myFragment is null by then, nothing happens.
            activity.myFragment?.refreshSociety()
        }

        /**
         * 首页 预加载WebView
         */
        private fun initPreloadWebView(activity: MainActivity) {
            // Reached only through delayedInitPreload, 5 s after that call. It loads the H5
            // "/index" page with JavaScript on and keeps the view in preloadWebView for the life
            // of the activity.
            if (AppUtil.isWebPreloadEnabled()) {
                val webView = WebView(activity)
                activity.preloadWebView = webView
                AppUtil.initWebView(webView)
                webView.settings.javaScriptEnabled = true
                webView.loadUrl(HttpUtil.toMobileH5Url("/index"))
            }
        }

        /**
         * 延迟请求云信账号
         */
        private fun requestUserInfoDelayed(activity: MainActivity) {
            // Despite its name, this helper requests NIM credentials. initData posts it 100 ms
            // after start; the reply goes to handleNimAuth.
            activity.requestNimAuth()
        }

        /**
         *  画中画悬浮框
         */
        private fun updateFloatWindowRoom(response: ResponseItem<MyRoomBean>, activity: MainActivity) {
            // Copies ddRid, mode and avatar from the reply. A null data object still installs a
            // FloatWindowRoomInfo whose three fields are null.
            val info = FloatWindowRoomInfo()
            info.ddRid = response.data?.ddRid
            info.mode = response.data?.mode
            info.avatar = response.data?.avatar
            FloatWindowManager.getInstance(activity.applicationContext).setFloatWindowRoom(info)
        }

        /**
         * 画中画悬浮框
         */
        private fun clearFloatWindowRoom(activity: MainActivity) {
            // Clears the picture-in-picture room only when one is set, so an empty state is left
            // as it is.
            if (FloatWindowManager.getInstance(activity.applicationContext)
                    .floatWindowRoom != null
            ) {
                FloatWindowManager.getInstance(activity.applicationContext)
                    .setFloatWindowRoom(null)
            }
        }

        /**
         * 延迟上报 TurboSDK 事件
         */
        private fun runTurboAgentEventDelayed(activity: MainActivity) {
            // Runs 2 s after initKsSdk, so the TurboSdk active event follows the SDK's init.
            activity.runTurboAgentEvent()
        }
    }

    /**
     * Drives NIM login in three cases. With no cached LoginInfo, it requests credentials, and
     * handleNimAuth caches them and logs in. With cached info but a client not yet LOGINED, it
     * logs in. When already logged in, it drops queued duplicates. The handler never re-posts the
     * message itself; retries come from initData's 5 s send, network reconnects and
     * DoNimLoginEvent.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_DO_NIM_LOGIN) {
                if (isLoggingEnabled()) {
                    LogUtils.d("MainActivity -> HANDLE_MSG_DO_NIM_LOGIN")
                }

                // 如果未获取到云信用户信息
                if (CacheMemoryStaticUtils.get<Any>("nim_login_account") == null) {
                    if (isLoggingEnabled()) {
                        LogUtils.d("MainActivity -> HANDLE_MSG_DO_NIM_LOGIN,requestNimAuth")
                    }
                    requestNimAuth() // 获取云信用户信息
                    return
                }

                if (NIMClient.getStatus() != StatusCode.LOGINED) {
                    if (isLoggingEnabled()) {
                        LogUtils.d("MainActivity -> HANDLE_MSG_DO_NIM_LOGIN，doNimLogin()")
                    }
                    // The cast relies on handleNimAuth being the only writer shown for this key,
                    // and it always stores a LoginInfo.
                    doNimLogin(CacheMemoryStaticUtils.get<Any>("nim_login_account") as LoginInfo) // 登录云信
                } else {
                    if (isLoggingEnabled()) {
                        LogUtils.d("MainActivity -> HANDLE_MSG_DO_NIM_LOGIN，nim has login")
                    }
                    // Removes any MSG_DO_NIM_LOGIN still queued, such as initData's delayed one,
                    // so an established session is not checked again.
                    removeMessages(MSG_DO_NIM_LOGIN)
                }

            }
        }
    }

    /**
     * 底部操作栏处理
     */
    private val navigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            updateSelectedMenuItem(item)
            // Item ids equal the tab constants because setupBottomNavigation assigns id i to title
            // i. Returning true lets the bar mark the item as checked; an unknown id returns false
            // and leaves the selection unchanged.
            when (item.itemId) {
                TAB_HOME -> {
                    setTabSelection(TAB_HOME, null)
                    return@OnNavigationItemSelectedListener true
                }

                TAB_ROOM -> {
                    setTabSelection(TAB_ROOM, null)
                    return@OnNavigationItemSelectedListener true
                }

                TAB_COMMUNITY -> {
                    setTabSelection(TAB_COMMUNITY, null)
                    return@OnNavigationItemSelectedListener true
                }

                TAB_MESSAGE -> {
                    setTabSelection(TAB_MESSAGE, null)
                    return@OnNavigationItemSelectedListener true
                }

                TAB_MY -> {
                    setTabSelection(TAB_MY, null)
                    return@OnNavigationItemSelectedListener true
                }
            }
            false
        }
    /**
     * A reselect only resets or records the Lottie icon state. The fragment is neither reloaded
     * nor re-shown.
     */
    val navigationItemReselectedListener =
        BottomNavigationView.OnNavigationItemReselectedListener { item ->
            updateSelectedMenuItem(item)
        }

    /**
     * The array's length sets how many tabs exist. applyMenuIcons reads animations[i] for the same
     * indices, so the animation list needs at least that many entries.
     */
    val mNavigationTitleList: Array<String> by lazy {
        resources.getStringArray(R.array.main_nav)
    }

    /**
     * Holds the id of the item whose Lottie icon is live. resetMenuItemIcon reads this old value
     * to rebuild that item's icon before updateSelectedMenuItem stores the new id.
     */
    private var selectedMenuItemId: Int = TAB_HOME // 当前选中的 Tab

    // 网络监听
    var networkStatusChangedListener: NetworkUtils.OnNetworkStatusChangedListener =
        object : NetworkUtils.OnNetworkStatusChangedListener {
            // Both callbacks hop onto the main-looper handler. onDestroy's
            // removeCallbacksAndMessages therefore also drops any that are still pending.
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                LogUtils.d("MainActivity -> onConnected()")
                handler.post { restoreFloatBallAndGame(this@MainActivity) }
            }

            override fun onDisconnected() {
                LogUtils.d("MainActivity -> onDisconnected()")
                handler.post { showNetworkDisconnectedToast(this@MainActivity) }
            }
        }

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): ActivityMainBinding {
        // The binding is attached to the parent as soon as it is inflated.
        return ActivityMainBinding.inflate(inflater, parent, true)
    }

    override fun setupViews() {
        // A transparent status bar with light text. Every tab except home calls this again from
        // setTabSelection, after showBottomPage has applied the same settings.
        setStatusBar(R.color.transparent, darkFont = false)
    }

    override fun isAllowed(): Boolean = true

    /**
     * currentTab is read from the saved state before super.onCreate runs, so the value is in place
     * for whatever setup that call starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.d("MainActivity -> onCreate")
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(BOTTOM_INDEX_KEY)
        }

        // 网络监听
        if (!NetworkUtils.isRegisteredNetworkStatusChangedListener(networkStatusChangedListener)) {
            NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener)
        }
        super.onCreate(savedInstanceState)

        // The video-cache cleanup job is queued with a 3 s delay so it does not compete with
        // startup.
        WorkScheduler.enqueueDelayed(ClearRoomVideosCacheWork::class.java, 3000L)
    }

    override fun onDestroy() {
        LogUtils.d("MainActivity -> onDestroy")
        // Unregisters only if the listener is registered, which mirrors the guard in onCreate.
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(networkStatusChangedListener)) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener)
        }

        // 取消apk下载任务（回收资源）
        AllenVersionChecker.getInstance().cancelAllMission()

        // Removes the screenshot listener that initScreenshotListener added, so saved screenshots
        // no longer reach this activity.
        ScreenshotManager.removeListener()

        // The same isApkManageEnabled condition that guards registerPackageReceiver and register2
        // guards the teardown of the receiver and the notification manager.
        if (AppUtil.isApkManageEnabled()) {
            ApkNotificationManager.unregister()
            unregisterReceiver(mAppPackageReceiver)
        }
        // Drops every delayed lambda and message, including NIM login, router handling,
        // notification handling and float-window updates, so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // With the default 0, a missing flag or any value other than 1 triggers an update check.
        // onStop removes the flag, so the check runs again on the next resume after the app was
        // stopped.
        val isNewVersion: Int? = CacheMemoryStaticUtils.get("is_new_version", 0)
        if (isNewVersion == null || isNewVersion != 1) {
            checkAppUpdate(true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selected tab so initData can restore it through setTabSelection after
        // recreation.
        outState.putInt(BOTTOM_INDEX_KEY, currentTab)
        // 不保存 Fragment 状态，重建时由 setTabSelection 重新添加
        outState.remove("android:support:fragments")
        outState.remove("android:fragments")
        // The loop also strips fragment state from bundles nested one level deep. Entries are
        // removed only from those child bundles, so outState's own key set is not changed while it
        // is iterated. Any fragment the manager still re-adds is removed by tag in
        // setTabSelection.
        for (key in outState.keySet()) {
            (outState.get(key) as? Bundle)?.remove("android:support:fragments")
            (outState.get(key) as? Bundle)?.remove("android:fragments")
        }
    }

    override fun onStop() {
        super.onStop()
        CacheMemoryStaticUtils.remove("is_new_version")
    }

    override fun onBackPressed() {
        // Back never reaches the default handling here. The exit flow starts with a request for
        // the "app_exit" section image, and closing happens only through updateExitPopup.
        HttpUtil.getSectionImageDetail(this, "app_exit", 1)
    }

    /**
     * Activity eventbus
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        // Most branches also check activityClass, so events addressed to other screens are
        // ignored. CommunityGroupFollowEvent, MainActDialogEvent, RefreshRealNameAuthEvent,
        // RefreshUserInfo, RefreshNimUnReadNumEvent, SwitchPartyGameEvent and OutfitUpdateEvent
        // are taken whatever their target.
        super.onMessageEvent(messageEvent)
        if (messageEvent is LogoutSuccessEvent && MainActivity::class.java == messageEvent.activityClass) {
            // 退出登录
            CacheMemoryStaticUtils.remove("nim_login_account")
            refreshFragments()
            myFragment?.refreshLoginState()
            setUnreadRedDot(false)
            FloatWindowManager.getInstance(applicationContext).release()
        } else if (messageEvent is DoNimLoginEvent && MainActivity::class.java == messageEvent.activityClass) {
            // A forced re-login: the cache is cleared first, so the queued message goes through
            // requestNimAuth and then handleNimAuth.
            CacheMemoryStaticUtils.remove("nim_login_account")
            handler.sendEmptyMessage(MSG_DO_NIM_LOGIN)
        } else if (messageEvent is MessageNewReadEvent && MainActivity::class.java == messageEvent.activityClass) {
            requestUnreadCount()
        } else if (messageEvent is OutfitUpdateEvent && messageEvent.args?.getBoolean("requestUserInfo") == true) {
            Log.i(simpleName, "messageEvent= " + JsonTextUtils.toJson(messageEvent))
            requestUserInfo()
        } else if (messageEvent is PublishDiscussSuccessEvent && MainActivity::class.java == messageEvent.activityClass) {
            communityFragment?.refreshFollowFragment()
        } else if (messageEvent is CommunityGroupFollowEvent) {
            communityFragment?.refreshFollowFragment()
        } else if (messageEvent is MainActDialogEvent) {
            val mainDialogEvent = messageEvent
            // The startup dialog chain. PRIVACY leads to the youth-mode check. YOUTH_MODE creates
            // ReturnGiftBagHelp once. MEMBER_WORK handles the login result and the coupon notice.
            // COUPON_EXPIRE asks for the app home dialog. MEMBER_EXPIRE queues MemberExpireWork
            // after 200 ms.
            when (mainDialogEvent.priority) {
                DIALOG_PRIORITY_PRIVACY -> {
                    LogUtils.d("MainActivity -> MainActDialogEvent DIALOG_PRIORITY_PRIVACY")
                    handleLaunchDialog()
                }

                DIALOG_PRIORITY_YOUTH_MODE -> {
                    LogUtils.d("MainActivity -> MainActDialogEvent DIALOG_PRIORITY_YOUTH_MODE")
                    // The helper is kept in a field and created only once per activity, even if
                    // YOUTH_MODE arrives again.
                    if (returnGiftBagHelper == null) {
                        returnGiftBagHelper = ReturnGiftBagHelp(this)
                    }
                }

                DIALOG_PRIORITY_MEMBER_WORK -> {
                    LogUtils.d("MainActivity -> MainActDialogEvent DIALOG_PRIORITY_MEMBER_EXPIRE")
                    // An event whose dismissType is 2 skips the whole step: no login-result
                    // handling and no coupon request.
                    if (mainDialogEvent.dismissType != 2) {
                        var isPlayingGame = false
                        // A top SlyActivity whose cloud game view reports connected counts as
                        // in-game. The coupon step is then only flagged in the cache under
                        // request_coupon_notice_later rather than run.
                        val topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                        if (topActivity is SlyActivity
                            && topActivity.getGameView()?.cloudGameView?.isConnected() == true
                        ) {
                            isPlayingGame = true
                        }

                        if (isPlayingGame) {
                            // 正在游戏中，稍后再拉取优惠券领取弹框
                            CacheMemoryStaticUtils.put("request_coupon_notice_later", true)
                        } else {
                            // handleLoginResult can set login_is_new_user, so it must run before
                            // that key is read. The key is removed afterwards, so only this one
                            // coupon request is marked as a new-user request.
                            handleLoginResult()
                            val isNewUser: Boolean = CacheMemoryStaticUtils.get("login_is_new_user", false)
                            requestCouponNotice(isNewUser)
                            CacheMemoryStaticUtils.remove("login_is_new_user")
                        }
                    }
                }

                DIALOG_PRIORITY_COUPON_EXPIRE -> {
                    Log.i(simpleName, "DIALOG_PRIORITY_COUPON_EXPIRE canShowAppHomeDialog")
                    //展示APP首页弹框
                    requestAppHomeDialog()
                }

                DIALOG_PRIORITY_MEMBER_EXPIRE -> {
                    // Member-expiry checking runs as a delayed background job instead of on the
                    // event thread.
                    WorkScheduler.enqueueDelayed(MemberExpireWork::class.java, 200L)
                }
            }

        } else if (messageEvent is RefreshRealNameAuthEvent) {
            showBottomGuide()
        } else if (messageEvent is RefreshUserInfo) {
            requestUserInfo()
        } else if (messageEvent is RefreshNimUnReadNumEvent) {
            LogUtils.d("MainActivity -> RefreshNimUnReadNumEvent")
            updateUnReadRedDot()
        } else if (messageEvent is SwitchPartyGameEvent) {
            // 当前游戏房和接力房是同一个房间，不重复进入
            val gameFloatBean = GameFloatBallManager.getInstance().gameFloatBean
            // A null float bean gives a null ddRid, which differs from any non-null target, so the
            // room is joined. Joining is skipped only when the float ball's online room already
            // matches the requested one.
            if (gameFloatBean?.onlineRoom?.ddRid != messageEvent.ddRid) {
                joinRoom("32", messageEvent.ddRid)
            }
        }
    }

    /**
     *  Activity message Event
     */
    override fun onEventMessage(eventMessage: EventMessage) {
        // Any sender can close this activity by posting this code.
        if (eventMessage.code == "EVENT_CLOSE_MAIN_ACTIVITY") {
            this.finish()
        }
    }

    /**
     * Activity-Network error
     */
    override fun error(t: Throwable?, requestId: Int) {
        // Failures for the silent request ids, and code 130221 from any request, are hidden. For
        // the clear-token and app-home-dialog requests, code 10001 also empties the stored
        // float-ad or home-dialog value. Everything else goes to the base error handling.
        LogUtils.d("$this-->error($requestId, ${t?.message})")
        if (requestId == REQUEST_USER_CLEAR_TOKEN) {
            if (t is ApiException) {
                if (t.errorCode == 10001) {
                    SharedPreferenceUtil.setFloatAd("")
                }
            }
            return
        } else if (requestId == REQUEST_APP_HOME_DIALOG) {
            if (t is ApiException) {
                if (t.errorCode == 10001) {
                    SharedPreferenceUtil.setAppHomeDialog("")
                }
            }
            return
        } else if (requestId == REQUEST_NIM_AUTH && t is ApiException && t.errorCode == 130462) {
            return
        } else if (requestId == REQUEST_SILENT) {
            return
        } else if (t is ApiException && t.errorCode == 130221) {
            return
        }
        super.error(t, requestId)
    }


    /**
     * Activity init MainActivity
     */
    override fun initData() {
        // The bottom menu must exist before setTabSelection and the switchTo methods run, so
        // setupBottomNavigation comes first.
        AppUtil.initOnMainStart()

        if (ChannelUtil.isChannelEnabled(this@MainActivity)) {
            // The SDK active event runs at start only when the channel is enabled and the cached
            // "init_ks_sdk" flag is true; the default is false.
            val shouldInit: Boolean = CacheMemoryStaticUtils.get("init_ks_sdk", false)
            if (shouldInit) {
                runTurboAgentEvent()
            }
        }

        setupBottomNavigation()
        // Opens the tab restored in onCreate, or TAB_HOME on a fresh start.
        setTabSelection(currentTab)
        // 注册 service
        if (AppUtil.isApkManageEnabled()) {
            ApkNotificationManager.register2()
        }

        // 登录相关的初始化
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            onLoginReady()
            updateRoomBallFromServer() // 请求直播间
            requestUnreadCount()
        }

        // A push body cached before this activity existed is handled 1 s later, giving the tab
        // setup time to finish.
        if (CacheMemoryStaticUtils.get<Any>("CATCH_NIM_OFFLINE_MESSAGE_BODY") != null) {
            // 处理云信离线消息,跳转聊天界面
            handler.postDelayed({ processOfflineNimMessageInitData(this@MainActivity) }, 1000L)

        }

        // Only "link" and "vkGamePad" are acted on here. "link" removes the cached URI. Every
        // other action, including vkGamePad, leaves the URI cached, and processRouter picks it up
        // once parseUserInfoResponse has stored the user.
        if (CacheMemoryStaticUtils.get<Any>("router_activity_uri") != null) {
            LogUtils.d("MainActivity -> initData(): process CATCH_MEMORY_ROUTER_ACTIVITY_URI ")
            val uri = CacheMemoryStaticUtils.get<Uri>("router_activity_uri")

            /**
             *  处理router跳转
             */
            val dyaction: String? = uri.getQueryParameter("Dyaction")
            // A missing Dyaction gives null, and a nullable String's equals(..., ignoreCase) with
            // a non-null argument is false, so nothing happens.
            if (dyaction.equals("link", ignoreCase = true)) {
                CacheMemoryStaticUtils.remove("router_activity_uri")
                val url: String? = uri.getQueryParameter("url")
                val title: String? = uri.getQueryParameter("title")
                LogUtils.d("MainActivity -> initData() dyaction is link，url:$url,title:$title")
                WebViewActivity.launch(this, url, title)
            } else if (dyaction.equals("vkGamePad", ignoreCase = true)) {
                VkPadActivity.start(this@MainActivity)
            }
        }

        // NIM credentials are requested 100 ms in. The 5 s MSG_DO_NIM_LOGIN is a follow-up pass
        // that logs in or confirms the session once the reply has arrived.
        handler.postDelayed({ requestUserInfoDelayed(this@MainActivity) }, 100L)
        handler.sendEmptyMessageDelayed(MSG_DO_NIM_LOGIN, 5 * 1000L)

        // 商城卡配置 预请求
        HttpUtil.requestSectionConfig(this, "shop_card_yoodo", requestId = REQUEST_SHOP_CARD)
        // A scheduling failure for the share-config job is swallowed, so startup continues without
        // it.
        try {
            WorkScheduler.enqueueDelayed(ShareConfigWork::class.java, 1500L)
        } catch (e: Exception) {
        }

        HttpUtil.requestAppConfig(this)
        HttpUtil.requestYouthModeDictionary(this)

        HttpUtil.requestNotices(this)

        GameManager.getInstance().requestGameSwitch()

        initScreenshotListener()

        requestStartGameScenePush()

        registerPackageReceiver()

        // The reply goes to updateRoomSelfOnline, which offers a way back to a voice room the user
        // is still in.
        HttpUtilV2.loadSelfOnlineRoom(this) { response: ResponseItem<RoomSelfOnlineBean>? ->
            updateRoomSelfOnline(response)
        }

        // 更新审核配置
        HttpUtil.requestMarketConfig(this)
    }

    /**
     * Clears the bottom bar's window-insets handling and zeroes its padding. WebView remote
     * debugging is then enabled only when the application's FLAG_DEBUGGABLE bit is set.
     */
    override fun onDataCleared() {
        super.onDataCleared()

        binding?.navView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
            it.setPaddingRelative(
                0, 0, 0, 0
            )
        }

        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    }

    /**
     * Returning true marks each tab's long press as handled, so it has no further effect.
     */
    private fun onTabLongClick(v: View): Boolean {
        return true
    }

    /**
     * Step 1 shows the youth-mode popup when the mode is off (status 0) and the popup was not
     * shown today, and then stops. Any other step, or a case that does not qualify, moves the
     * chain on with YOUTH_MODE.
     */
    fun showLaunchDialog(step: Int) {
        if (step == 1) {
            if (SharedPreferenceUtil.getYouthModeStatus() == 0
                && !DateUtils.isToday(SharedPreferenceUtil.getShowYouthModelTime())
            ) {
                showYouthModelPopup()
                return
            }
        }
        EventBus.getDefault().post(MainActDialogEvent(DIALOG_PRIORITY_YOUTH_MODE))
    }

    /**
     * Activity fragment
     */
    fun setTabSelection(index: Int, bundle: Bundle? = null) {
        // A single transaction first hides all existing tab fragments, then adds or shows the
        // chosen one. It is committed allowing state loss, so switching after onSaveInstanceState
        // does not throw; the fragment state is not saved anyway.
        val transaction = supportFragmentManager.beginTransaction()
        hideAllFragments(transaction)
        // currentTab is set before the branch. An index outside the five constants still hides
        // every fragment and shows none.
        currentTab = index

        when (index) {
            TAB_HOME -> {
                showBottomPage(useDarkText = false)
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance()
                    // A fragment the manager kept under the same tag is removed in the same
                    // transaction before the new instance is added, so the container does not end
                    // up with two.
                    val fragment = supportFragmentManager.findFragmentByTag("home")
                    if (fragment != null) {
                        transaction.remove(fragment)
                    }
                    transaction.add(R.id.fragment_container, homeFragment!!, "home")
                } else {
                    transaction.show(homeFragment!!)
                }

                // When both flags are set, jumpToH5Game wins. A null bundle, as sent by taps on
                // the bar, leaves the home fragment's inner tab unchanged.
                if (bundle != null && bundle.getBoolean("jumpToH5Game", false)) {
                    homeFragment?.selectTabByName("jumpToH5Game")
                } else if (bundle != null && bundle.getBoolean("jumpToMobileGameArea", false)) {
                    homeFragment?.selectMobileGameTab()
                }
            }

            TAB_ROOM -> {
                showBottomPage(useDarkText = false)
                setupViews()
                if (roomFragment == null) {
                    // The bundle reaches RoomFragmentV2 as creation arguments only the first time.
                    // On later switches, handleArguments delivers the tab name.
                    roomFragment = RoomFragmentV2.createFragment(bundle)
                    val fragment = supportFragmentManager.findFragmentByTag("room")
                    if (fragment != null) {
                        transaction.remove(fragment)
                    }
                    transaction.add(R.id.fragment_container, roomFragment!!, "room")
                } else {
                    transaction.show(roomFragment!!)
                }

                // 检查是否需要调整Tab
                if (!TextUtils.isEmpty(bundle?.getString("bundle_tab_name", ""))) {
                    val name = bundle?.getString("bundle_tab_name", "")
                    roomFragment?.handleArguments(name, bundle)
                }
            }

            TAB_MESSAGE -> {
                showBottomPage(useDarkText = false)
                setupViews()
                if (messageCenterFragment == null) {
                    messageCenterFragment = MessageCenterNewFragment.newInstance()
                    val fragment = supportFragmentManager.findFragmentByTag("message")
                    if (fragment != null) {
                        transaction.remove(fragment)
                    }
                    transaction.add(R.id.fragment_container, messageCenterFragment!!, "message")
                } else {
                    // Reopening the message tab refreshes its list before it is shown; the first
                    // open relies on the new fragment's own loading.
                    messageCenterFragment?.refreshMessages()
                    transaction.show(messageCenterFragment!!)
                }
            }

            TAB_COMMUNITY -> {
                showBottomPage(useDarkText = false)
                setupViews()
                if (communityFragment == null) {
                    communityFragment = CommunityFragment.newInstance(bundle)
                    val fragment = supportFragmentManager.findFragmentByTag("community")
                    if (fragment != null) {
                        transaction.remove(fragment)
                    }
                    transaction.add(R.id.fragment_container, communityFragment!!, "community")
                } else {
                    communityFragment?.reportPageView()
                    // "guide_first" defaults to -1, meaning no change. For example, a bundle with
                    // guide_first = 2 calls setRecommendIndex(2) on an existing fragment. A new
                    // fragment gets the bundle through newInstance instead.
                    var guideTabIndex = -1
                    if (bundle != null) {
                        guideTabIndex = bundle.getInt("guide_first", -1)
                    }
                    if (guideTabIndex > -1) {
                        communityFragment?.setRecommendIndex(guideTabIndex)
                    }
                    transaction.show(communityFragment!!)
                }
                // Opening the community tab clears its red dot.
                binding?.navView?.let {
                    AppUtil.setBottomTabRedDot(it, TAB_COMMUNITY, false)
                }
            }

            TAB_MY -> {
                showBottomPage(useDarkText = false)
                setupViews()
                if (myFragment == null) {
                    myFragment = MyFragment.newInstance()
                    val fragment = supportFragmentManager.findFragmentByTag("my")
                    if (fragment != null) {
                        transaction.remove(fragment)
                    }
                    transaction.add(R.id.fragment_container, myFragment!!, "my")
                    // The society refresh waits 50 ms, until after this transaction's commit.
                    handler.postDelayed({ refreshMyFragment(this) }, 50L)
                } else {
                    myFragment?.onTabShown()
                    transaction.show(myFragment!!)
                }

                binding?.navView?.let {
                    AppUtil.setBottomTabRedDot(it, TAB_MY, false)
                }
                // Marking the status as true means showBottomGuide returns early from now on, so
                // the mine-tab guide dot is not raised again.
                SharedPreferenceUtil.setBottomTabMyStatus(true)
            }
        }

        transaction.commitAllowingStateLoss()
    }

    /**
     * Fragments that were never created are skipped; hide is queued only for existing ones.
     */
    fun hideAllFragments(transaction: FragmentTransaction) {
        homeFragment?.let { transaction.hide(it) }
        roomFragment?.let { transaction.hide(it) }
        messageCenterFragment?.let { transaction.hide(it) }
        communityFragment?.let { transaction.hide(it) }
        myFragment?.let { transaction.hide(it) }
    }

    /**
     * Activity update data
     */
    fun handleLaunchDialog() {
        // A guest is checked locally: the popup is shown unless it was already shown today, in
        // which case the chain moves to YOUTH_MODE. A signed-in user's youth-mode state is
        // requested from the server instead.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            if (DateUtils.isToday(SharedPreferenceUtil.getShowYouthModelTime())) {
                EventBus.getDefault().post(MainActDialogEvent(DIALOG_PRIORITY_YOUTH_MODE))
            } else {
                showYouthModelPopup()
            }
        } else {
            HttpUtil.requestYouthModeInfo(this, 1)
        }
    }

    /**
     * The popup cannot be closed by an outside touch or by back, so PrivacyClickListener, which
     * gets the version number, is the only way out.
     */
    fun showPrivacyIndexPopup(showPopup: Boolean = false, versionNum: String = "") {
        val coinPopup = PrivacyIndexPopup(this, showPopup)
        coinPopup.setOnMyClickListener(PrivacyClickListener(showPopup, versionNum, this))

        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(coinPopup).show()
    }

    /**
     * 登录云信
     */
    private fun doNimLogin(info: LoginInfo) {
        LogUtils.d("MainActivity doNimLogin: enter")
        try {
            val callback = NimLoginCallback(info, this)
            // The callback holds both the credentials and this activity. Any exception from
            // starting the login is printed and dropped, and this method does not retry.
            NIMClient.getService(AuthService::class.java).login(info).setCallback(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 引导Tab 红点提示
     */
    fun showBottomGuide() {
        // The dot is shown only for a signed-in user who has not been marked yet and who lacks a
        // bound phone or real-name verification. Setting the flag means it appears at most once
        // while the flag stays true.
        if (AppUtil.getCurrentUser() == null) return

        if (SharedPreferenceUtil.isBottomTabMyStatus()) return
        // 1.未绑定手机号，2.未实名认证
        if (!AppUtil.hasBoundPhone() || !SharedPreferenceUtil.isRealNameAuthStatus()) {
            binding?.navView?.let {
                AppUtil.setBottomTabRedDot(it, TAB_MY, true)
            }
            SharedPreferenceUtil.setBottomTabMyStatus(true)
        }
    }

    fun showYouthModelPopup() {
        val coinPopup = YouthModelPopup(this)
        coinPopup.setOnMyClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.item_open_ym -> YouthModelActivity.start(this@MainActivity)
                }
            }

        })

        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(coinPopup).show()
        // Stores the time it was shown, so the DateUtils.isToday checks in handleLaunchDialog and
        // showLaunchDialog skip the popup for the rest of the day.
        SharedPreferenceUtil.setShowYouthModelTime(System.currentTimeMillis())
    }

    /**
     * Activity intent
     */
    override fun onNewIntent(intent: Intent?) {
        LogUtils.d("MainActivity --> onNewIntent()")
        super.onNewIntent(intent)
        // The bar is reset to item 0, TAB_HOME, before the extras are read. After that, only the
        // first flag that is true in the listed order takes effect.
        binding?.navView?.selectedItemId = 0
        // An intent with no extras only resets the bar.
        if (intent?.extras == null) {
            return
        } else if (intent.extras?.getBoolean("isOpenLogin", false) == true) {
            resetOneLoginState()
        } else if (intent.extras?.getBoolean("isOpenGameLib", false) == true) {
            refreshHomeFragment()
        } else if (intent.extras!!.getBoolean(IS_OPEN_RELAY_ROOM_KEY, false)) {
            switchToRoom(intent.extras?.getBundle("args"))
        } else if (intent.extras?.getBoolean(IS_OPEN_COMMUNITY_KEY, false) == true) {
            switchToCommunity(intent.extras?.getBundle("args"))
        } else if (intent.extras?.getBoolean(IS_OPEN_MAIN_KEY, false) == true) {
            switchToMain(intent.extras?.getBundle("args"))
        } else if (intent.extras?.getBoolean(IS_OPEN_MY_KEY, false) == true) {
            switchToMy()
        } else if (intent.extras?.getBoolean(IS_OPEN_MESSAGE_CENTER_KEY, false) == true) {
            switchToMessageCenter()
        } else if (CacheMemoryStaticUtils.get<Any>("router_activity_uri") != null) {
            // 解析router
            handler.postDelayed(
                { processRouterDelayed(this@MainActivity) }, 1000L
            )
        } else if (intent.extras!!.getBoolean("isGameReady", false)) {
            LogUtils.d("MainActivity --> onNewIntent() isGameReady")
            GameFloatBallManager.getInstance().requestThrottled()
        } else if (intent.extras!!.getBoolean("show_sort_popup", false)) {
            LogUtils.d("MainActivity --> onNewIntent() show_sort_popup")
            GameFloatBallManager.getInstance().requestThrottled(4099)
        } else {
            // When no known flag is set, the intent is treated as a possible NIM notification tap.
            LogUtils.d("MainActivity --> onNewIntent() parseNotifyIntent")
            // 处理云信通知
            parseNotifyIntent(intent)
        }
    }

    fun switchToRoom(args: Bundle?) {
        // getItem takes a position, and it matches TAB_ROOM because items were added in tab order.
        // Setting isChecked does not fire the bar's listeners, so the icon bookkeeping and the
        // fragment switch are done explicitly here.
        val item = binding?.navView?.menu?.getItem(TAB_ROOM) ?: return
        updateSelectedMenuItem(item)
        item.isChecked = true
        setTabSelection(TAB_ROOM, args)
    }

    fun switchToCommunity(args: Bundle? = null) {
        // Same order as switchToRoom: update the icon state, check the item, then show the tab
        // with args.
        val item = binding?.navView?.menu?.getItem(TAB_COMMUNITY) ?: return
        updateSelectedMenuItem(item)
        item.isChecked = true
        setTabSelection(TAB_COMMUNITY, args)
    }

    fun switchToMain(args: Bundle? = null) {
        // Same sequence for TAB_HOME; args may carry jumpToH5Game or jumpToMobileGameArea.
        val item = binding?.navView?.menu?.getItem(TAB_HOME) ?: return
        updateSelectedMenuItem(item)
        item.isChecked = true
        setTabSelection(TAB_HOME, args)
    }

    fun switchToMy() {
        // Same sequence for TAB_MY, with no args.
        val item = binding?.navView?.menu?.getItem(TAB_MY) ?: return
        updateSelectedMenuItem(item)
        item.isChecked = true
        setTabSelection(TAB_MY, null)
    }

    fun switchToMessageCenter() {
        // Same sequence for TAB_MESSAGE, with no args.
        val item = binding?.navView?.menu?.getItem(TAB_MESSAGE) ?: return
        updateSelectedMenuItem(item)
        item.isChecked = true
        setTabSelection(TAB_MESSAGE, null)
    }

    fun updateSelectedMenuItem(item: MenuItem) {
        // Choosing the current item again changes nothing. Otherwise the previous icon is reset
        // before the new id is stored.
        if (selectedMenuItemId == item.itemId) {
            return
        }
        resetMenuItemIcon(item)
        selectedMenuItemId = item.itemId
    }

    /**
     * 重置上一个选中 Tab 的动画图标
     */
    fun resetMenuItemIcon(item: MenuItem) {
        (item.icon as? LottieDrawable)?.cancelAnimation()
        // Runs while selectedMenuItemId still holds the old id. The previous item's drawable is
        // rebuilt from its animation at that index. For example, moving from home (0) to mine (4)
        // cancels item 4's running animation, rebuilds item 0's icon, and then
        // updateSelectedMenuItem stores 4.
        if (item.itemId != selectedMenuItemId) {
            binding?.navView?.let {
                val lastItem = it.menu.findItem(selectedMenuItemId)
                lastItem.icon = BottomNavAnimations.createDrawable(
                    BottomNavAnimations.getAnimations()[selectedMenuItemId], it
                )
            }
        }
    }

    /**
     * Activity parse intent
     */
    fun parseNotifyIntent(intent: Intent) {
        // Two notification formats are handled. One is a serialized list that must hold exactly
        // one message. The other is a JSON array of uuid objects that must hold exactly one entry,
        // looked up with a blocking local query. Any exception, such as a null list or malformed
        // JSON, is caught and logged, and the method simply ends.
        LogUtils.d("MainActivity --> parseNotifyIntent() enter")
        try {
            var msg: IMMessage? = null
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                // 云信单条在线消息
                LogUtils.d("MainActivity --> parseNotifyIntent() 1")
                val list = intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as ArrayList<IMMessage>?
                if (list!!.isNotEmpty() && list.size <= 1) { // 单条通知看有无消息，有则处理
                    msg = list[0]
                }
            } else if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT")) {
                // 云信单会话消息列表： uuid
                LogUtils.d("MainActivity --> parseNotifyIntent() 2")
                val uuidContent = intent.getStringExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT")
                val uuidsArray = JSONArray(uuidContent)
                if (uuidsArray.length() == 1) { // 单会话只会有一个消息
                    val uuid: MutableList<String?> = ArrayList(1)
                    uuid.add(uuidsArray.optJSONObject(0).optString("uuid"))
                    val messages =
                        NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(uuid)
                    if (messages!!.isNotEmpty()) {
                        msg = messages[0]
                    }
                }
            }
            // With no message in the intent, a body cached earlier is handled with the "offline"
            // tag 100 ms later. With no body either, nothing happens.
            if (msg == null) { // 解析不到消息时查看之前有无缓存消息
                LogUtils.d("MainActivity --> parseNotifyIntent() 3")
                if (CacheMemoryStaticUtils.get<Any>("CATCH_NIM_OFFLINE_MESSAGE_BODY") != null) {
                    handler.postDelayed(
                        { processOfflineNimMessage(this@MainActivity) }, 100L
                    )
                }
            } else {
                LogUtils.d("MainActivity --> parseNotifyIntent() 4,msg.remoteExtension:" + msg.remoteExtension)
                // The remote extension must be a map. It is turned into a push bean, cached under
                // the same key the offline path reads, and handled as "online" 100 ms later.
                val mapBody = msg.remoteExtension as Map<String, Any>
                CacheMemoryStaticUtils.put("CATCH_NIM_OFFLINE_MESSAGE_BODY", AppUtil.buildPushDataBean(mapBody))
                handler.postDelayed({ processOnlineNimMessage(this@MainActivity) }, 100L)

                // 进来之前要清空会话消息未读数
                LogUtils.d("MainActivity --> parseNotifyIntent() 5 msg.fromAccount:" + msg.fromAccount)
                // That session's unread count is cleared before its chat opens.
                NIMClient.getService(MsgService::class.java)
                    .clearUnreadCount(msg.sessionId, msg.sessionType)
            }
        } catch (e: Throwable) {
            LogUtils.d("MainActivity --> parseNotifyIntent() catch:" + e.message)
        }
    }

    fun refreshHomeFragment() {
        // Home's recommend list is reloaded unless the bar's selected item is the message tab.
        if (binding?.navView?.selectedItemId != TAB_MESSAGE) {
            homeFragment?.refreshRecommendFragment()
        }
    }

    /**
     * Reports app-active on every call. If a first-active time exists and exactly one whole day
     * lies between it and now, onNextDayStay is reported and the time is kept. Otherwise the time
     * is reset to now. For example, 25 h gives 1 and reports the stay, while 23 h gives 0 and
     * resets the clock.
     */
    fun runTurboAgentEvent() {
        LogUtils.d("TurboSDK", "turboAgentEvent()")
        turbo.TurboSdk.onAppActive()

        if (SharedPreferenceUtil.getKsFirstActiveTime() > 0L
            && TimeUtils.getTimeSpan(
                System.currentTimeMillis(),
                SharedPreferenceUtil.getKsFirstActiveTime(),
                86400000
            ) == 1L
        ) {
            turbo.TurboSdk.onNextDayStay()
        } else {
            SharedPreferenceUtil.setKsFirstActiveTime(System.currentTimeMillis())
        }
    }

    /**
     * 设置News icon 红点
     */
    fun updateUnReadRedDot() {
        // Both cached counts default to 0. The message tab's dot shows when their sum is above 0;
        // for example, 0 NIM plus 3 other messages shows it. The IM float controller receives only
        // the NIM count.
        val nimUnreadNum: Int = CacheMemoryStaticUtils.get("CATCH_MEMORY_NIM_MSG_UNREAD_NUM", 0)!!
        val slyUnreadNum: Int = CacheMemoryStaticUtils.get("CATCH_MEMORY_SLY_MSG_UNREAD_NUM", 0)
        if (slyUnreadNum + nimUnreadNum > 0) {
            LogUtils.d("MainActivity -> updateUnReadRedDot true")
            setUnreadRedDot(true)
        } else {
            LogUtils.d("MainActivity -> updateUnReadRedDot false")
            setUnreadRedDot(false)
        }
        IMFloatController.getInstance().updateStatus(0L, nimUnreadNum)
    }

    /**
     * Only the message tab's dot is changed; the other tabs' dots are left alone.
     */
    fun setUnreadRedDot(show: Boolean) {
        binding?.navView?.let {
            AppUtil.setBottomTabRedDot(it, TAB_MESSAGE, show)
        }
    }

    /**
     * 处理router 跳转链接
     */
    @SuppressLint("WrongConstant")
    fun processRouter() {
        LogUtils.d("MainActivity -> processRouter")
        // No stored user means the cached URI is left in place; parseUserInfoResponse calls this
        // method again after storing the user.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getUser())) {
            LogUtils.d("MainActivity -> processRouter SharedPreferenceUtil.user is null, return")
            return
        }

        ActivityCollector.finishActivity(RouterActivity::class.java.simpleName)
        if (CacheMemoryStaticUtils.get<Any>("router_activity_uri") != null) {
            val uri = CacheMemoryStaticUtils.get<Uri>("router_activity_uri")
            // The URI is removed before dispatch, so each link is handled once, even if the target
            // fails to open.
            CacheMemoryStaticUtils.remove("router_activity_uri")
            /**
             *  处理router跳转
             */
            val dyaction: String? = uri.getQueryParameter("Dyaction")
            if (dyaction.equals("game", ignoreCase = true)) {
                LogUtils.d("MainActivity -> processRouter dyaction:game")
                var associatedType = 1
                val associatedTypeStr = uri.getQueryParameter("AssociatedType")
                if (associatedTypeStr != null) {
                    // AssociatedType defaults to 1 and keeps that default when the value is not an
                    // integer; "3" gives 3 and "abc" gives 1.
                    associatedType = associatedTypeStr.toIntOrNull() ?: associatedType
                }
                val args = Bundle()
                args.putInt("associated_type", associatedType)

                val gameId: String? = uri.getQueryParameter("GameID")
                // A missing or non-numeric GameID is sent as 0. game_start is true only for a
                // case-insensitive "true", and null gives false.
                args.putLong("gameId", gameId?.toLongOrNull() ?: 0L)
                args.putBoolean("gameStart", java.lang.Boolean.parseBoolean(uri.getQueryParameter("game_start")))

                routeTarget(1, args)
            } else if (dyaction.equals("room", ignoreCase = true)) {
                LogUtils.d("MainActivity -> processRouter dyaction:room")
                val ddRid = uri.getQueryParameter("RoomID")!!
                joinRoom("2", ddRid)
            } else if (dyaction.equals("roomParty", ignoreCase = true)
                || dyaction.equals("roomSUD", ignoreCase = true)
            ) {
                LogUtils.d("MainActivity -> processRouter dyaction:room")
                // The invite_play flag is cached before the join, so the room entry can see that
                // it came from an invite link.
                CacheMemoryStaticUtils.put("invite_play", true)
                val ddRid = uri.getQueryParameter("RoomID")!!
                joinRoom("32", ddRid)
            } else if (dyaction.equals("link", ignoreCase = true)) {
                val url: String? = uri.getQueryParameter("url")
                val title: String? = uri.getQueryParameter("title")
                LogUtils.d("MainActivity -> dyaction is link，url:$url,title:$title")
                WebViewActivity.launch(this, url, title)
            } else if (dyaction.equals("post", ignoreCase = true)) {
                LogUtils.d("MainActivity -> dyaction is post")
                // A PostID that is missing or not a number opens nothing; the GroupID branch below
                // works the same way.
                val postId = uri.getQueryParameter("PostID")?.toLongOrNull()
                if (postId != null) {
                    PostDetailActivity.start(this@MainActivity, postId)
                }
            } else if (dyaction.equals("group", ignoreCase = true)) {
                LogUtils.d("MainActivity -> dyaction is group")
                val groupId = uri.getQueryParameter("GroupID")?.toLongOrNull()
                if (groupId != null) {
                    CommunityGroupActivity.start(this, groupId)
                }
            } else if (dyaction.equals("society", ignoreCase = true)) {
                // 分享页某俱乐部
                val societyId = uri.getQueryParameter("SocietyId")
                if (societyId != null) {
                    // The society id waits in pendingSocietyId until handleMySociety receives the
                    // membership reply for REQUEST_SOCIETY.
                    pendingSocietyId = societyId
                    HttpUtil.getSocietyMembership(this, REQUEST_SOCIETY)
                }
            }
        }
    }

    /**
     * Fragments that were never created are skipped. Logout calls this, and so does
     * loginSuccessEvent, so each fragment can update its signed-in view.
     */
    fun refreshFragments() {
        homeFragment?.reloadMobileGameTab()
        communityFragment?.refreshFragments()
        myFragment?.refreshLoginState()
        messageCenterFragment?.updateLoginView()
    }

    fun registerPackageReceiver() {
        if (AppUtil.isApkManageEnabled()) {
            val filter = IntentFilter()
            // Package add and remove broadcasts carry a package: data URI, so the filter must
            // declare the "package" scheme or it matches nothing.
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            filter.addAction(Intent.ACTION_PACKAGE_ADDED)
            filter.addDataScheme("package")
            registerReceiver(mAppPackageReceiver, filter)
        }
    }

    fun reportRegisterEvent() {
        // Called when handleLoginResult sees is_new_user. The Baidu REGISTER action is logged only
        // on the Baidu channel.
        ValvaviaDataAPI.sharedInstance().onEvent(
            this@MainActivity, null, "注册", "log", "注册", ChannelUtil.getChannel(this@MainActivity)
        )

        if (ChannelUtil.isBaiDuChannel(applicationContext)) {
            LogUtils.d("MainActivity -> baidu_action:logAction(ActionType.REGISTER)")
            BaiduAction.logAction("REGISTER")
        }
    }

    fun requestCouponNotice(isNewUser: Boolean = false) {
        // A guest has no coupons to fetch, so the chain moves straight on to COUPON_EXPIRE. A new
        // user sends "1"; everyone else sends an empty string.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            LogUtils.d("MainActivity -> requestCouponNotice login_is_new_user=$isNewUser")
            HttpUtil.requestCardNotice(this, if (isNewUser) "1" else "", 0)
        } else {
            EventBus.getDefault().post(MainActDialogEvent(DIALOG_PRIORITY_COUPON_EXPIRE))
        }
    }

    /** The signed-in user's info; the reply arrives in parseUserInfoResponse. */
    fun requestUserInfo() {
        // Guests are skipped; without a token no request is made.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtil.requestUserInfo(this@MainActivity, 0)
        }
    }

    /** A bottom-tab page: the navigation shows, the status bar text is dark or light ([useDarkText]). */
    private fun showBottomPage(useDarkText: Boolean) {
        // Every tab branch makes the bar visible and, as called, keeps light status-bar text.
        binding?.navView?.visibility = View.VISIBLE
        setStatusBar(R.color.transparent, darkFont = useDarkText)
    }

    fun requestBaseInfo() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            // A signed-in-only request for the user's login room, sent from loginSuccessEvent.
            HttpUtil.requestMyLoginRoom(this@MainActivity, 0)
        }
    }

    fun requestNimAuth(delay: Boolean = false) {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            LogUtils.d("MainActivity -> requestNimAuth")
            // With a token, the credentials request goes out under REQUEST_NIM_AUTH, so error()
            // can hide code 130462. Guests get no request.
            HttpUtil.requestNimAuth(this@MainActivity, delay, REQUEST_NIM_AUTH)
        }
    }

    fun requestUnreadCount() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            // Guests are skipped. The unread reply is handled in handleMessageUnread.
            HttpUtil.getUnreadCount(this@MainActivity, false, 0)
        }
    }

    /**
     * Items are appended with id i and order 0, so this must run only once per activity; a second
     * call would add a second full set.
     */
    fun setupBottomNavigation() {
        val navigationBarView = binding?.navView
        navigationBarView?.let {
            val menu = it.menu
            if (menu != null) {
                for (i in mNavigationTitleList.indices) {
                    menu.add(0, i, 0, mNavigationTitleList[i])
                }

                applyMenuIcons(menu, BottomNavAnimations.getAnimations())
            }
        }

        binding?.navView?.setOnNavigationItemReselectedListener(navigationItemReselectedListener) // 再次选择

        // Item 0 is selected before the click listener is attached, so this selection does not
        // trigger setTabSelection; initData makes that call itself.
        binding?.navView?.selectedItemId = 0
        binding?.navView?.let { bottomNavigation ->
            val menuView = bottomNavigation.getChildAt(0)
            val menu = bottomNavigation.menu
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                // Each item's view is looked up by its menu id in the bar's first child, so a
                // long-press listener can be attached to it.
                val menuItemView = menuView.findViewById<View>(menuItem.itemId)
                //绑定长按事件
                menuItemView.setOnLongClickListener { v: View ->
                    onTabLongClick(v)
                }
            }

            // 点击
            bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener)
        }
    }

    /**
     * Index i is both the menu id and the animations index. An id missing from the menu is
     * skipped.
     */
    fun applyMenuIcons(menu: Menu, animations: ArrayList<LottieAnimation>) {
        binding?.navView?.let {
            // 循环为每个Item设置图标
            for (i in mNavigationTitleList.indices) {
                val menuItem = menu.findItem(i)
                if (menuItem != null) {
                    val anim = animations[i]
                    menuItem.icon = BottomNavAnimations.createDrawable(anim, it)
                }
            }
        }
    }

    /**
     * Only "1" turns grayscale on. A saturation of 0, applied through a hardware-layer paint on
     * the decor view, grays the whole window, and nothing here turns it off again.
     */
    fun applyGrayscale(open: String?) {
        if (open == null) {
            return
        }

        if (open != "1") {
            return
        }

        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(0F) //值为0，灰度显示
        paint.setColorFilter(ColorMatrixColorFilter(cm))
        window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    /**
     * Always returns true. An error on REQUEST_APP_HOME_DIALOG with code 10001 clears the stored
     * home dialog in error().
     */
    fun requestAppHomeDialog(): Boolean {
        HttpUtil.getSectionImage(
            this, "app_home_dialog", REQUEST_APP_HOME_DIALOG
        )
        return true
    }

    /**
     * Does nothing when AppUtil has no float ad to show. A previous home popup is dismissed first,
     * so only one is ever shown.
     */
    fun showAppHomeDialog() {
        val bean = AppUtil.getAvailableFloatAd()
        if (bean == null) return

        appHomePopup?.dismiss()
        val popup = object : BaseCenterPopupView(this) {
            override fun getImplLayoutId(): Int {
                return R.layout.popup_app_home
            }
        }
        // A popup that has only just been constructed is not attached to a window yet. Its close
        // and content views are wired by SectionDialogAttachListener once they exist.
        if (ViewCompat.isAttachedToWindow(popup)) {
            val ivClose = popup.findViewById<ImageView>(R.id.app_home_dialog_close)
            ivClose?.setOnClickListener(PopupDismissListener(this))
            val ivContent = popup.findViewById<ImageView>(R.id.app_home_dialog_content)
            if (ivContent != null) {
                GlideImageLoader.getInstance().loadImage(
                    this, bean.image, ivContent, 0, Priority.HIGH
                )
                ivContent.setOnClickListener(SectionDialogClickListener(this, bean))
            }
        } else {
            popup.addOnAttachStateChangeListener(
                SectionDialogAttachListener(
                    popup, this, bean
                )
            )
        }
        appHomePopup = popup

        // The show callback receives the bean. Back and outside touches are disabled, so only the
        // close and content listeners end the popup.
        XPopup.Builder(this).setPopupCallback(SectionDialogShowListener(bean, this))
            .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(appHomePopup).show()
    }

    fun handleMessageUnread(response: ResponseItem<MessageUnReadBean>?) {
        // The reply's contents are not read here. A non-null data object just recomputes the dot
        // from the cached counts.
        if (response?.data != null) {
            updateUnReadRedDot()
        }
    }

    fun handleNewMessageNotify(response: ResponseItem<NewMessageNotifyBean>?) {
        // Each push setting is on only when its server value equals 1; any other value, including
        // 0, turns it off.
        response?.data?.let {
            NimMessageSendUtil.enableNimPush(
                it.msgPush == 1, it.bannerRemind == 1
            )
        }
    }

    fun handleNimAuth(response: ResponseItem<JsonObject>?) {
        LogUtils.d("MainActivity updateNimAuth: enter")
        // The account and token come from "imUsername" and "impassword". If either field is
        // missing, the LoginInfo is built with null. It is cached before logging in, so later
        // handler passes reuse it.
        val account = response?.data?.get("imUsername")?.asString
        val token = response?.data?.get("impassword")?.asString
        val appKey = AppUtil.getNimAppKey()
        val info: LoginInfo = LoginInfo.LoginInfoBuilder(account, token, 2, appKey).build()
        CacheMemoryStaticUtils.put("nim_login_account", info)

        doNimLogin(info)
    }

    fun updateMyRoom(response: ResponseItem<MyRoomBean>) {
        LogUtils.d("MainActivity -> updateMyRoom enter " + response.data?.mode)
        // 自己在房间里检查开启悬浮球
        if (response.data?.ddRid != "null" && !TextUtils.isEmpty(response.data?.ddRid)) {
            if (!ServiceUtil.isServiceRunning(
                    applicationContext, GlobalFloatBallService::class.java.simpleName
                )
            ) { // 悬浮球服务没有运行
                LogUtils.d("MainActivity -> startService:GlobalFloatBallService")
                // The float ball service is started only when it is not already running.
                startService(Intent(this, GlobalFloatBallService::class.java))
            }

            if (TextUtils.equals(response.data?.mode, "32")) {
                // 接力游戏 屏蔽画中画浮窗
                FloatWindowManager.getInstance(applicationContext).setFloatWindowRoom(null)
            } else {
                // 普通直播间 显示画中画浮窗
                handler.postDelayed(
                    { updateFloatWindowRoom(response, this@MainActivity) }, 200L
                )
            }
        } else { // 清除悬浮窗数据
            handler.postDelayed({ clearFloatWindowRoom(this@MainActivity) }, 200L)
        }
    }

    /**
     * Near-expiry coupons take priority over newly given goods. Either list is shown only if the
     * top activity is a BaseActivity, and the chain is not moved on in that case. With no data or
     * two empty lists, COUPON_EXPIRE is posted. For example, an empty near_exp_list and a
     * newest_list of 2 calls showNewestGiveGoods.
     */
    fun updateCouponNotice(response: ResponseItem<CouponNoticeBean>?) {
        LogUtils.d("updateCouponNotice")
        val data = response?.data
        if (data != null) {
            if ((data.near_exp_list?.size ?: 0) > 0) {
                LogUtils.d("updateCouponNotice it.near_exp_list?.size > 0")
                val topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                if (topActivity is BaseActivity) {
                    topActivity.showNearExpireCoupons(data.near_exp_list, response.ts)
                }
                return
            }
            if ((data.newest_list?.size ?: 0) > 0) {
                LogUtils.d("updateCouponNotice it.newest_list?.size > 0")
                val topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                if (topActivity is BaseActivity) {
                    topActivity.showNewestGiveGoods(data.newest_list)
                }
                return
            }
        }
        EventBus.getDefault().post(MainActDialogEvent(DIALOG_PRIORITY_COUPON_EXPIRE))
    }


    /**
     * 首页房间自己在线信息
     */
    private fun updateRoomSelfOnline(response: ResponseItem<RoomSelfOnlineBean>?) {
        // A non-empty roomId opens a confirm dialog. "退出" leaves the room through exitRoom, and
        // "前往" joins it in mode "32".
        response?.data?.roomId?.let {
            if (it.isNotEmpty()) showConfirmDialog("返回房间",
                "你正在语音房中",
                "退出",
                "前往",
                {
                    HttpUtilV2.exitRoom(this)
                },
                {
                    joinRoom("32", it)
                })
        }
    }

    /**
     * Same as initKsSdk.
     */
    fun initKsSdk2() = initKsSdk()

    fun initKsSdk() {
        // The SDK is set up only on enabled channels, and runTurboAgentEvent follows 2 s later.
        if (ChannelUtil.isChannelEnabled(applicationContext)) {
            LogUtils.d("TurboSDK", "initKsSdk()")
            turbo.TurboSdk.init(
                turbo.TurboConfig.Builder.create(this)
                    .setAppId("YOUR_TURBO_APP_ID")
                    .setAppName("YOUR_TURBO_APP_NAME")
                    .setDebug(false).build()
            )
            handler.postDelayed({ runTurboAgentEventDelayed(this@MainActivity) }, 2000L)
        }
    }

    fun handleMySociety(response: ResponseItem<MySocietyBean>?, requestId: Int = 0) {
        val data = response?.data
        // Only membership replies for a router "society" link are handled. If the user's own
        // society number matches pendingSocietyId, the society's main page opens; in any other
        // case, including no society, the detail page opens. pendingSocietyId is then cleared.
        if (requestId == REQUEST_SOCIETY) {
            if (data?.existSociety == true) {
                val myID = data.societyInfoResult?.society?.societyNo
                if (myID == pendingSocietyId) {
                    SocietyMainActivity.start(this, pendingSocietyId)
                } else {
                    SocietyDetailActivity.start(this, pendingSocietyId)
                }
            } else {
                SocietyDetailActivity.start(this, pendingSocietyId)
            }
            pendingSocietyId = ""
        }
    }

    fun onLoginReady() {
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            requestUserInfo()
            GameFloatBallManager.getInstance().requestThrottled()
            // The show_sort_popup extra from the launching intent, set by start, triggers the sort
            // popup 1 s later.
            if (intent?.getBooleanExtra("show_sort_popup", false) == true) {
                handler.postDelayed({ showSortPopup() }, 1000L)
            }
        }
    }

    private fun showSortPopup() {
        GameFloatBallManager.getInstance().requestThrottled(4099)
    }

    /**
     * The login result is removed before its flag is checked, so each stored result is handled
     * once. A new user gets login_is_new_user cached for requestCouponNotice and a register
     * report.
     */
    fun handleLoginResult() {
        val loginResult = CacheMemoryStaticUtils.get<JsonObject>("login_result") ?: return
        LogUtils.d("MainActivity -> handleLoginResult loginResult=$loginResult")
        CacheMemoryStaticUtils.remove("login_result")
        if (loginResult.get("is_new_user").asBoolean) {
            LogUtils.d("MainActivity -> handleLoginResult set login_is_new_user true")
            CacheMemoryStaticUtils.put("login_is_new_user", true)
            reportRegisterEvent()
        }
    }

    fun parseUserInfoResponse(user: JsonObject) {
        LogUtils.d("MainActivity -> parseUserInfoResponse")
        // The user must be stored before processRouter runs, because processRouter returns early
        // without a stored user.
        SharedPreferenceUtil.setUser(user.toString())
        processRouter()
        LogUtils.d(
            "MainActivity -> parseUserInfoResponse, uc_uid:" + AppUtil.getCurrentUser()?.uc_uid
                    + ", uid:" + AppUtil.getCurrentUser()?.uid
        )
        // The analytics login and business ids, and later the crash-report user id, are taken from
        // the user just stored.
        ValvaviaDataAPI.sharedInstance().login(AppUtil.getCurrentUser()?.uc_uid.toString())
        ValvaviaDataAPI.sharedInstance().setBusinessID(AppUtil.getCurrentUser()?.uid.toString())
        myFragment?.refreshUserInfo()
        myFragment?.refreshSociety()
        EventBus.getDefault().post(NoticeH5Event(WebViewActivity::class.java))
        EventBus.getDefault().post(NoticeH5Event(GameDetailActivity::class.java))
        EventBus.getDefault().post(NoticeH5Event(MineAccountSettingActivity::class.java))
        EventBus.getDefault().post(NoticeH5Event(PersonalPageActivity::class.java))
        EventBus.getDefault().post(NoticeH5Event(BridgeWebViewActivity::class.java))
        EventBus.getDefault().post(SignPlanActionSuccessEvent(WebViewActivity::class.java))
        val args = Bundle()
        args.putBoolean("refreshUserInfo", true)
        // This event carries "refreshUserInfo", not "requestUserInfo", so onMessageEvent does not
        // request user info again because of it.
        EventBus.getDefault().post(OutfitUpdateEvent(null, args))
        EventBus.getDefault().post(RefreshGiftPopupEvent())
        refreshUserStatus()
        CrashReport.setUserId(AppUtil.getCurrentUser()?.uid.toString())
        showBottomGuide()
    }

    /**
     * Runs the signed-in setup that initData skipped for a guest, plus NIM credentials, login-room
     * and fan requests, and then the base class's handling.
     */
    override fun loginSuccessEvent() {
        LogUtils.d("MainActivity -> loginSuccessEvent enter")
        onLoginReady()
        refreshFragments()
        EventBus.getDefault().post(GameReserveStatusEvent())
        HttpUtil.requestNotices(this)
        requestBaseInfo()
        requestNimAuth()
        requestUnreadCount()
        handleLoginResult()
        updateRoomBallFromServer()
        HttpUtil.requestFansManage(this)
        HttpUtil.getFollowFanList(this, callback = { response: ResponseItem<RoomFollowFanListBean>? ->
            // 关注数超过300时继续分页拉取
            val totalRows = response?.data?.totalRows ?: 0
            if (totalRows > 300) {
                // With more than 300 follows, pages 2 through totalPage are requested; for
                // totalPage = 4, that is pages 2, 3 and 4. Those extra requests pass no callback.
                var page = 1
                while (page < (response?.data?.totalPage ?: 0)) {
                    page++
                    HttpUtil.getFollowFanList(this, page)
                }
            }
        })
        super.loginSuccessEvent()
    }

    fun requestStartGameScenePush() {
        // 未启动游戏
        mScenePushHelper.requestScenePush("appNotStartGame")
    }

    fun requestStartGame() {
        // Only raises the mine-tab guide dot when it applies.
        showBottomGuide()
    }

    /** With the user's info in: the mine tab shows the signed-in state and the message tab its unread count. */
    private fun refreshUserStatus() {
        // Run from parseUserInfoResponse once the user is stored.
        myFragment?.refreshLoginState()
        updateUnReadRedDot()
    }

    fun updateRoomBallFromServer() {
        // Requests the user's current room.
        HttpUtil.getMyRoom(this)
    }

    fun delayedInitPreload() {
        try {
            // Handler() binds to the calling thread's looper, so this must be called from a looper
            // thread. A failure is swallowed, and the WebView is built 5 s later.
            Handler().postDelayed({ initPreloadWebView(this) }, 5000L)
        } catch (e: Exception) {
        }
    }

    fun initScreenshotListener() {
        ScreenshotManager.addListener(object : ScreenshotObserver.ScreenshotListener {
            override fun onScreenshotCreated(filePath: String?) {
                LogUtils.d("ScreenShotLister beganScreenShot")
            }

            override fun onScreenshotSaved(filePath: String?) {
                LogUtils.d("ScreenShotLister finishScreenShot -- $filePath")
                val activity = this@MainActivity
                // The saved-screenshot callback may arrive off the main thread, so showing the
                // popup is moved onto the UI thread.
                activity.runOnUiThread { onScreenshotDisplay(activity, filePath) }
            }
        })
    }

    private fun onScreenshotDisplay(activity: MainActivity, filePath: String?) {
        val topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        // The share popup attaches to whichever activity is on top; with no top activity, or on
        // the login page, nothing is shown.
        if (topActivity == null) return

        // The login page has no screenshot share.
        if (topActivity is LoginActivity) {
            return
        } else {
            // An explanatory floating window is shown while either storage permission is missing.
            // It is hidden when the request returns, whatever the outcome.
            if (!PermissionX.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                || !PermissionX.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                val title = activity.getString(R.string.permission_storage_float_title)
                val content = activity.getString(R.string.permission_storage_float_desc)
                AppUtil.showMsgFloatWindow(title, content)
            }

            PermissionX.init(activity)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).request { isGranted, _, _ ->
                    AppUtil.hideMsgFloatWindow()

                    // The share popup is shown only when permission is granted and a path exists;
                    // a refusal shows a toast instead.
                    if (isGranted) {
                        filePath?.let {
                            ScreenShotSharePopup(topActivity, it).showPopup()
                        }
                    } else {
                        activity.showToast(activity.getString(R.string.permission_storage))
                    }
                }
        }
    }

    fun updatePrivacyInfo(response: String?) {
        LogUtils.d("updatePrivacyCommonInfo -------> $response")
        if (response != null) {
            // A server version above the stored one shows the privacy popup with that number and
            // stops there. For example, stored 3 and server 4 shows the popup with "4". An equal
            // version, or a null response, moves the chain on with PRIVACY.
            val versionNum = response.toInt()
            val privacyVersionNum = SharedPreferenceUtil.getPrivacyCurrentVersionAlert().toInt()
            LogUtils.d(
                "updatePrivacyCommonInfo -------> versionNum:$versionNum, privacyVersionNum:$privacyVersionNum"
            )
            if (versionNum > privacyVersionNum) { //说明协议有更新
                showPrivacyIndexPopup(true, versionNum.toString())
                return
            }
        }

        EventBus.getDefault().post(MainActDialogEvent(DIALOG_PRIORITY_PRIVACY))
    }

    private fun getStatusBarHeight(): Int {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode()
    }

    fun accessStatusBarHeight(): Int = getStatusBarHeight()

    fun updateExitPopup(response: ResponseItem<SectionImageBean>?, key: String) {
        // The popup's updateSectionImage decides from the reply whether to show a confirm dialog.
        // Otherwise the double-back exit applies.
        val coinPopup = ExitPopup(this)
        val e = response?.data?.images?.firstOrNull()
        val isConfirmRequest = coinPopup.updateSectionImage(response?.data)
        coinPopup.mClickFastListener = object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                when (v?.id) {
                    R.id.btn_cancel -> {
                        try {
                            // Cancel closes every activity; if that throws, only this one is
                            // finished.
                            com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                        } catch (ex: Exception) {
                            finish()
                        }
                    }

                    R.id.anim_view -> {
                        // The image's target_type must parse as an integer; otherwise the tap does
                        // nothing.
                        e?.target_type?.toIntOrNull()?.let {
                            AppUtil.openTargetByType(
                                this@MainActivity,
                                it,
                                e.title,
                                e.target_value
                            )
                        }
                    }
                }
            }
        }
        if (isConfirmRequest) {
            coinPopup.showConfirmDialog()
        } else {
            // Two presses within 2000 ms exit. For example, a press at 10000 ms records 10000, and
            // a press at 11500 ms (1500 apart) closes all activities. A press at 12500 ms would
            // start a new window instead.
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                lastBackPressTime = System.currentTimeMillis()
                // Until a scene push reports that it opened, the first press of each window
                // requests the "appExit" push, and the toast appears only when the helper's result
                // asks for it.
                if (!appExitPushShown) {
                    mScenePushHelper.requestScenePush("appExit")
                    mScenePushHelper.resultCallback = { opened: Boolean, needsToast: Boolean ->
                        appExitPushShown = opened
                        if (needsToast) {
                            showToast(
                                "再按一次退出" + getString(R.string.app_name), 0
                            )
                        }
                    }
                } else {
                    showToast(
                        "再按一次退出" + getString(R.string.app_name), 0
                    )
                }
            } else {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
            }
        }
    }

    fun openSectionImage(
        response: ResponseItem<SectionImageBean>?,
        key: String,
        show: Int
    ) {
        // Only the first image is used. It opens the "H5Game" page with that image's target_value
        // as url and its title; without an image, nothing opens.
        response?.data?.images?.firstOrNull()?.let { bean ->
            val args = Bundle()
            args.putString("url", bean.target_value)
            args.putString("title", bean.title)
            CommonActivity2.launch(this, "H5Game", args)
        }
    }
}
