package com.valvavia.sly.android.activity

import com.lxj.xpopup.XPopup

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.gyf.immersionbar.ImmersionBar
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.showReportPopup
import com.valvavia.sly.android.common.ActivityCollector
import com.valvavia.sly.android.dialog.CommonPopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * Base of the app's screens: the content (a layout or a view the subclass builds into the root
 * container), the start and login navigation, the title bar and the empty view.
 */
abstract class BaseActivity : SlyActivity() {

    /** Request id of the page's own first request. */
    val requestCode = 0x1001

    private var activityRef: WeakReference<android.app.Activity>? = null

    /** Layout of the content, or 0 when [onCreateContentView] builds it. */
    @LayoutRes
    open fun getLayoutResId(): Int = getLayoutId()

    @LayoutRes
    open fun getLayoutId(): Int = 0

    // The page's own steps, which onCreate runs in this order once the content is built.
    open fun initStatusBar() {}
    open fun initImmersionBar() {}
    open fun initStatus() {}
    open fun onInit() {}
    open fun initView() {}
    open fun initViews() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun setupListeners() {}
    open fun bindListeners() {}
    open fun onBindListener() {}
    open fun applyEvent() {}
    open fun initData() {}
    open fun onUIPrepared() {}
    open fun onContentViewReady(view: View?) {}
    open fun initTextWatcher() {}
    open fun tryStartAction() {}

    /** The page's part of the title bar on the right: its layout (0 for none), handed back once inflated. */
    @LayoutRes open fun getDefaultLayoutId(): Int = 0
    @LayoutRes open fun getToolbarRightLayoutId(): Int = 0
    @LayoutRes open fun getRightViewLayoutId(): Int = 0
    @LayoutRes open fun getRightLayoutId(): Int = 0
    @LayoutRes open fun getToolbarRightLayout(): Int = 0
    @LayoutRes open fun getToolbarLayoutId(): Int = 0
    @LayoutRes open fun getRightViewLayout(): Int = 0
    open fun setupRightAction(rightView: View?) {}
    open fun bindRightView(rightView: View?) {}
    open fun onRightViewCreated(view: View?) {}
    open fun configRightView(contentView: View?) {}
    open fun setRightView(rightView: View?) {}

    /** The title bar's back button. */
    open fun onActionBarBackClick() = onBackPressed()

    open fun closeActivity() = finish()

    /** Called once the user has logged in on this page. */
    open fun loginSuccessEvent() {}

    private fun createRightView(): View? {
        val layoutId = listOf(getDefaultLayoutId(), getToolbarRightLayoutId(), getRightViewLayoutId(),
            getRightLayoutId(), getToolbarRightLayout(), getToolbarLayoutId(), getRightViewLayout()).firstOrNull { it != 0 } ?: return null
        val parent = findViewById<ViewGroup?>(R.id.toolbar_action_container)
        val rightView = layoutInflater.inflate(layoutId, parent, false)
        parent?.addView(rightView)
        bindRightView(rightView)
        onRightViewCreated(rightView)
        configRightView(rightView)
        setRightView(rightView)
        setupRightAction(rightView)
        return rightView
    }

    private fun runPageSteps(content: View) {
        initStatusBar()
        initImmersionBar()
        initStatus()
        onInit()
        initToolbar()
        val rightView = createRightView()
        initView()
        initViews()
        initListener()
        initListeners()
        setupListeners()
        bindListeners()
        onBindListener()
        applyEvent()
        initTextWatcher()
        initData()
        tryStartAction()
        onUIPrepared()
        // The pages that override it read the title bar's right view they asked for (their button, their
        // clear-all view); a page without one gets its content.
        onContentViewReady(rightView ?: content)
    }

    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) {}

    open fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtil.fixBundleClassLoader(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.container_common }
        setContentView(container)
        if (getLayoutResId() != 0) {
            layoutInflater.inflate(getLayoutResId(), container, true)
        } else {
            onCreateContentView(layoutInflater, container)
        }
        activityRef = WeakReference(this)
        ActivityCollector.addActivity(activityRef)
        if (isAllowed() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupViews()
        // The extras are read before the page steps, whose loads (initData) use what they give.
        onExtraDataReceived(savedInstanceState)
        runPageSteps(container)
        onDataCleared()
        onDataPrepared()
        onStatusReset()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityCollector.removeActivityRef(activityRef)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Where the app goes after the splash (first = true) or from a page that needs the start again:
     * the guide with the privacy popup until the user has entered once, then login without a token,
     * else the splash ad when one is cached (only at the first start) or the main page.
     */
    @JvmOverloads
    fun navigateToStartPage(first: Boolean = false) {
        if (SharedPreferenceUtil.isFirstEntryApp() || SharedPreferenceUtil.isShowPrivacyAuthorization()) {
            openScreen("GuideActivity")
        } else if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            navigateToLogin()
        } else if (first && !TextUtils.isEmpty(AppUtil.getAvailableSplashAd()?.image)) {
            openScreen("SplashAdActivity")
        } else {
            openScreen("MainActivity")
        }
        if (first) {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Colours the status and navigation bars ([navigationBarColor] follows the status bar unless
     * given), picks dark or light status text, and whether the content stays below the bars.
     */
    @JvmOverloads
    fun setStatusBar(
        @ColorRes statusBarColor: Int = android.R.color.white,
        @ColorRes navigationBarColor: Int = statusBarColor,
        darkFont: Boolean = true,
        fitsSystemWindows: Boolean = true,
        keyboardEnable: Boolean = false,
        isDarkFont: Boolean = darkFont,
        isFitsSystemWindows: Boolean = fitsSystemWindows,
        isFullScreen: Boolean = !isFitsSystemWindows
    ) {
        ImmersionBar.with(this)
            .statusBarColor(statusBarColor)
            .navigationBarColor(navigationBarColor)
            .statusBarDarkFont(isDarkFont)
            .fitsSystemWindows(!isFullScreen)
            .keyboardEnable(keyboardEnable)
            .init()
    }

    /** Login starts at the one-tap page, which gives way to the app's own login page when the carrier gives no number. */
    fun navigateToLogin() {
        openScreen("OneKeyActivity")
    }

    fun toLogin() = navigateToLogin()

    fun goLogin() = navigateToLogin()

    /** A toast with [iconRes] (0 for none), the warning icon by default. */
    @JvmOverloads
    fun showToast(message: String?, @DrawableRes iconRes: Int = R.mipmap.icon_tips_unusual) =
        ToastUtil.showToastWithIcon(message, iconRes)

    /** A plain toast, no icon. */
    fun showMessage(message: String?) = ToastUtil.showToast(message)

    fun showTips(message: String?, @DrawableRes iconRes: Int = R.mipmap.icon_tips_unusual) =
        ToastUtil.showToastWithIcon(message, iconRes)

    /**
     * Fills the page's title bar (views title_tv, back_img, view_line, tv_menu_right of its
     * layout): the title, the back button that closes the page, the divider, the right button
     * (with [rightIconRes]), or no bar at all. The alias parameters are the same settings under
     * the names the screens use; [immersiveStatusLight] also gives light bars with dark text and
     * [softInputByAdjustPan] pans the page over the keyboard.
     */
    fun initTitleBar(
        title: String? = null,
        showBack: Boolean = true,
        showLine: Boolean = false,
        showRight: Boolean = false,
        @DrawableRes rightIconRes: Int = 0,
        whiteMode: Boolean = false,
        showTitleBar: Boolean = true,
        showDivider: Boolean = showLine,
        showBottomLine: Boolean = showDivider,
        showRightButton: Boolean = showRight,
        showRightIcon: Boolean = showRightButton,
        showRightText: Boolean = showRightIcon,
        @DrawableRes rightIcon: Int = rightIconRes,
        isShowRightText: Boolean = showRightText,
        isShowTitleRightMsg: Boolean = isShowRightText,
        isMenuDisplay: Boolean = isShowTitleRightMsg,
        showQrCode: Boolean = isMenuDisplay,
        showLeftButton: Boolean = showBack,
        hasLeftIcon: Boolean = showLeftButton,
        isShowLeftImageView: Boolean = hasLeftIcon,
        isShowTitleLeftBack: Boolean = isShowLeftImageView,
        isBackDisplay: Boolean = isShowTitleLeftBack,
        immersiveStatusLight: Boolean = false,
        softInputByAdjustPan: Boolean = false
    ) {
        val titleView = findViewById<TextView?>(R.id.title_tv)
        val backView = findViewById<View?>(R.id.back_img)
        val rightView = findViewById<TextView?>(R.id.tv_menu_right)
        (titleView?.parent as? View)?.visibility = if (showTitleBar) View.VISIBLE else View.GONE
        if (title != null) titleView?.text = title
        if (whiteMode) titleView?.setTextColor(android.graphics.Color.WHITE)
        setTitle(title)
        backView?.visibility = if (isBackDisplay) View.VISIBLE else View.GONE
        backView?.setOnClickListener { onActionBarBackClick() }
        findViewById<View?>(R.id.view_line)?.visibility = if (showBottomLine) View.VISIBLE else View.GONE
        if (rightIcon != 0) rightView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0)
        rightView?.visibility = if (showQrCode || rightIcon != 0) View.VISIBLE else View.GONE
        if (immersiveStatusLight) setStatusBar(android.R.color.white, darkFont = true)
        if (softInputByAdjustPan) window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /** The page's own title bar; by default a bar with a back button. */
    open fun initTitleBar() = initTitleBar(null, true)

    fun setTitleBar(title: String?, showBack: Boolean = true) = initTitleBar(title, showBack)

    /** The page shows no title bar. */
    fun hideToolbar() = initTitleBar(showTitleBar = false)

    /** The title bar with [title], shown when [isShowActionbar], with the back button when [isShowLeftBack]. */
    fun initActionBar(title: String?, isShowActionbar: Boolean = true, isShowLeftBack: Boolean = true) =
        initTitleBar(title, isShowLeftBack, showTitleBar = isShowActionbar)

    /** Whether a user is logged in (a token is stored). */
    @get:JvmName("userLoggedInValue")
    val isUserLoggedIn: Boolean
        get() = !TextUtils.isEmpty(SharedPreferenceUtil.getToken())

    fun isUserLoggedIn(): Boolean = isUserLoggedIn

    /** The empty view of a list, as [createEmptyView]. */
    fun showEmptyView(@DrawableRes iconRes: Int, message: String?): View = createEmptyView(iconRes, message)

    fun showTipToast(message: String?, @DrawableRes iconRes: Int = R.mipmap.icon_tips_unusual) = showToast(message, iconRes)

    /** The bind phone page, from the float that asks for it. */
    fun onBindPhoneClick() = openScreen("BindPhoneActivity")

    /** Enters room [roomId] of [roomType] to watch it, as [joinRoom]. */
    fun start2Mode(roomType: String?, roomId: String?) = joinRoom(roomType, roomId)

    /** The screens' confirm popups, kept so a second click or onDestroy can reach them. */
    var commonPopup: CommonPopupV2? = null
    var commonPopupV2: CommonPopupV2? = null
    var commonPopup2: CommonPopup? = null

    @JvmName("commonPopupOf")
    fun getCommonPopup(): CommonPopupV2? = commonPopup

    @JvmName("commonPopupTo")
    fun setCommonPopup(popup: CommonPopupV2?) {
        commonPopup = popup
    }

    /** The social-login flow ("1" QQ, "3" WeChat) the screen started. */
    var loginFlowTag: String? = null

    fun openLogin() = navigateToLogin()
    fun startLogin() = navigateToLogin()
    fun launcherLogin() = navigateToLogin()
    fun requireLogin() = navigateToLogin()
    fun showLogin() = navigateToLogin()
    fun go2Login() = navigateToLogin()

    /** Opens login; [finishSelf] closes this page behind it. */
    @JvmOverloads
    fun goToLogin(finishSelf: Boolean = false) {
        navigateToLogin()
        if (finishSelf) finish()
    }

    /** The game's fast-in popup while it exists, so a notification can close it. */
    private var fastInBottomPopup: com.valvavia.sly.android.dialog.FastInBottomPopup? = null

    /** The float ball waiting on this page, if any. */
    private var pendingPopup: com.valvavia.sly.android.view.FloatBallView2? = null

    /** Shows the awards of finished tasks on this page. */
    var sceneView: com.valvavia.sly.android.view.RewardNoticeManager? = null

    /** A message that waits for the game it concerns ([pendingGameId]) to be shown. */
    var pendingMessage: String? = null
    var pendingGameId: Long = 0

    fun getFastInBottomPopup() = fastInBottomPopup

    fun setFastInBottomPopup(popup: com.valvavia.sly.android.dialog.FastInBottomPopup?) {
        fastInBottomPopup = popup
    }

    fun dismissFastInPopup() {
        fastInBottomPopup?.dismiss()
    }

    fun getPendingPopup() = pendingPopup

    fun setPendingPopup(popup: com.valvavia.sly.android.view.FloatBallView2?) {
        pendingPopup = popup
    }

    /** The page's cloud game view, when it shows a game. */
    override fun getGameView(): com.valvavia.sly.android.view.game.SlyGameView? = null

    /** Shows a bullet comment over the page's game ([type] 1 for the room's own notices). */
    fun sendDanmakuToGame(content: String?, type: Int = 0) {
        if (content.isNullOrEmpty()) return
        getGameView()?.cloudGameView?.sendDanmaku(content, type = type)
    }

    /** Tells that the room closes in [seconds]. */
    fun showRoomCountDown(seconds: Long) {
        ToastUtil.showToast(getString(R.string.room_count_down, seconds))
    }

    /** Shows a message of the server in a popup. */
    fun showPendingMessage(message: String?) {
        pendingMessage = null
        if (!message.isNullOrEmpty()) showMessagePopup(message)
    }

    /** Keeps [message] about game [gameId] and shows it. */
    fun setPendingMessageAndLoad(message: String?, gameId: Long) {
        pendingMessage = message
        pendingGameId = gameId
        showPendingMessage(message)
    }

    /** The session is no longer valid: forget the token and open login. */
    fun resetOneLoginState() {
        SharedPreferenceUtil.setToken("")
        navigateToLogin()
    }

    /** The backend refused the token (20119): sign out here and open login. */
    fun forceLogout() = resetOneLoginState()

    /** The real-name popup while it shows, so a second prompt is not stacked on it. */
    private var realNameAuthPopup: com.valvavia.sly.android.dialog.RealNameAuthPopup? = null

    fun getRealNameAuthPopup() = realNameAuthPopup

    @JvmName("commonPopupV2Of") fun getCommonPopupV2() = commonPopupV2

    /** Asks for the real-name check that the running game needs. */
    fun showRealNameNotice() {
        if (isFinishing || isDestroyed) return
        val popup = com.valvavia.sly.android.dialog.RealNameAuthPopup(this)
        realNameAuthPopup = popup
        XPopup.Builder(this).asCustom(popup).show()
    }

    /** The account has signed in on another device: say so, then sign out here. */
    fun showLoginConflictPopup() {
        if (isFinishing || isDestroyed) return
        CommonPopupV2(this, "", getString(R.string.login_conflict_message), "", getString(R.string.i_know))
            .setClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    resetOneLoginState()
                }
            }).showPopup()
    }

    /** Asks the user to log in first; the confirm button opens login. */
    fun showLoginPopup() {
        if (isFinishing || isDestroyed) return
        CommonPopupV2(this, getString(R.string.login_popup_title), getString(R.string.login_popup_message),
            getString(R.string.cancel), getString(R.string.login_popup_ok))
            .setClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    if (view?.id == R.id.btn_ok) navigateToLogin()
                }
            }).showPopup()
    }

    fun showLoginDialog() = showLoginPopup()

    fun showTipsToast(message: String?, @DrawableRes iconRes: Int) = showToast(message, iconRes)

    fun showSuccessToast(message: String?, @DrawableRes iconRes: Int = R.mipmap.icon_tips_success) =
        showToast(message, iconRes)

    /**
     * Enters room [roomId] of [roomType] ("2" relay, "32" party, ...): the room page is opened
     * with the id, the type and whether it starts at once ([fastStartRoom]).
     */
    @JvmOverloads
    fun joinRoom(roomType: String?, roomId: String?, fastStartRoom: Boolean = false, skipCheck: Boolean = false, isRing: Boolean = false) {
        if (roomId.isNullOrEmpty()) return
        // A relay room is logged into first (after the leave-your-game check); its answer opens it.
        if (roomType == "2" || roomType == "16") {
            roomToEnter = roomId
            roomPassword = null
            EnterRoomCheckAction(skipCheck, EnterRoomHttpCallback(this)).invoke()
            return
        }
        openScreen("room.RoomDetailActivityV2", Bundle().apply {
            putString(EXTRA_ROOM_ID, roomId)
            putString(EXTRA_ROOM_TYPE, roomType)
            putBoolean(EXTRA_FAST_START, fastStartRoom)
            putBoolean("skipCheck", skipCheck)
            putBoolean("isRing", isRing)
        })
    }

    /** As [joinRoom]; [fromCreate] tells the room page it was just created. */
    fun enterRoom(roomType: String?, roomId: String? = null, fromCreate: Boolean = false) {
        if (roomId.isNullOrEmpty()) return
        if (roomType == "2" || roomType == "16") return joinRoom(roomType, roomId)
        openScreen("room.RoomDetailActivityV2", Bundle().apply {
            putString(EXTRA_ROOM_ID, roomId)
            putString(EXTRA_ROOM_TYPE, roomType)
            putBoolean(EXTRA_FROM_CREATE, fromCreate)
        })
    }

    /** Back to the room the user left running ([joinRoom]). */
    fun resumeRoom(roomType: String?, roomId: String?) = joinRoom(roomType, roomId)

    fun openRoomPage(roomType: String?, roomId: String?) = joinRoom(roomType, roomId)

    /** An app H5 route ("/roomPay?...") in the web page, as [openPage]. */
    @JvmOverloads
    fun openRoute(path: String, mode: Int = 0) = openPage(path, null, mode)

    /** Whether the user is logged in; if not, login opens. */
    fun judgeAndLogin(): Boolean {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            navigateToLogin()
            return false
        }
        return true
    }

    @JvmName("sceneViewTo")
    fun setSceneView(view: com.valvavia.sly.android.view.RewardNoticeManager?) {
        sceneView = view
    }

    /** Back to the room the user queues or plays in, to see the queue. */
    fun goToQueueStatus(roomType: String?, roomId: String?) = joinRoom(roomType, roomId)

    /** Opens an app H5 page ([path] under the common H5 host) in the web page. */
    @JvmOverloads
    fun openPage(path: String, args: Bundle? = null, mode: Int = 0) {
        WebViewActivity.start(this, com.valvavia.sly.android.http.HttpUtil.toCommonH5Url(path), others = args, type = mode)
    }

    @JvmOverloads
    fun openUrlPage(path: String, mode: Int = 0, openType: Int = mode, requestCode: Int = openType) = openPage(path, null, requestCode)

    /**
     * Status and navigation bars under the names the screens call them by; the alias parameters
     * ([isDarkFont], [lightMode], [isFitsSystemWindows], ...) are the same settings.
     */
    fun initStatusBar(
        @ColorRes color: Int = android.R.color.white,
        @ColorRes navigationColor: Int = color,
        darkFont: Boolean = true,
        fitsSystemWindows: Boolean = true,
        statusBarDarkFont: Boolean = darkFont,
        isColorLightMode: Boolean = statusBarDarkFont,
        lightMode: Boolean = isColorLightMode,
        fits: Boolean = fitsSystemWindows
    ) = setStatusBar(color, navigationColor, lightMode, fits)

    @JvmOverloads
    fun setStatusBarStyle(
        @ColorRes color: Int = android.R.color.white,
        @ColorRes navigationColor: Int = color,
        darkFont: Boolean = true,
        fitsSystemWindows: Boolean = true,
        isLightStatusBar2: Boolean = darkFont,
        navigationBarDarkMode: Boolean = isLightStatusBar2
    ) = setStatusBar(color, navigationColor, navigationBarDarkMode, fitsSystemWindows)

    @JvmOverloads
    fun setupStatusBar(
        @ColorRes statusBarColorId: Int = android.R.color.white,
        @ColorRes navigationBarColorId: Int = statusBarColorId,
        isDarkFont: Boolean = true,
        fitsSystemWindows: Boolean = true,
        dark: Boolean = isDarkFont,
        isBlackFont: Boolean = dark,
        hidesBar: Boolean = false,
        isLandscape: Boolean = hidesBar
    ) = setStatusBar(statusBarColorId, navigationBarColorId, isBlackFont, fitsSystemWindows && !isLandscape)

    fun initSystemBars(@ColorRes color: Int, @ColorRes navigationColor: Int, darkFont: Boolean, fitsSystemWindows: Boolean) =
        setStatusBar(color, navigationColor, darkFont, fitsSystemWindows)

    fun setStatusBarActionResId(@ColorRes color: Int, @ColorRes navigationColor: Int, darkFont: Boolean, fitsSystemWindows: Boolean) =
        setStatusBar(color, navigationColor, darkFont, fitsSystemWindows)

    /**
     * The title bar under the names the screens call it by: [title], the back button, the divider
     * (view_line) and the right button (tv_menu_right); the alias parameters are the same settings.
     */
    open fun initToolbar() {}

    @JvmOverloads
    fun initToolbar(
        title: String?,
        showBack: Boolean = true,
        showLine: Boolean = false,
        showRightView: Boolean = false,
        hideToolbar: Boolean = false,
        center: Boolean = true,
        showRightExtraView: Boolean = showRightView,
        checkDuplicateClick: Boolean = false,
        enableMenu: Boolean = showRightExtraView,
        // the bar shows even with hideToolbar: its one caller (society/ClubMemberActivity) keeps its sort and more there
        showTitle: Boolean = true
    ) = applyTitleBar(title, showBack, showLine, enableMenu, showTitle)

    fun setupToolbar(title: String?, showBack: Boolean, showRightView: Boolean = false) =
        applyTitleBar(title, showBack, false, showRightView, true)

    fun setBaseActivityTitle(title: String?, showBack: Boolean, showRightView: Boolean = false) =
        applyTitleBar(title, showBack, false, showRightView, true)

    @JvmOverloads
    fun showToolbar(title: String? = null, showLine: Boolean = false, showClose: Boolean = false) =
        applyTitleBar(title, true, showLine, showClose, true)

    @JvmOverloads
    fun setupTitleBar(
        title: String?,
        showBack: Boolean = true,
        showDivider: Boolean = false,
        showRightButton: Boolean = false,
        isBackImage: Boolean = showBack,
        showRightIcon: Boolean = showRightButton,
        backVisible: Boolean = isBackImage,
        dividerVisible: Boolean = showDivider,
        isShowBackBtn: Boolean = backVisible,
        isShowRightBtn: Boolean = showRightIcon
    ) = applyTitleBar(title, isShowBackBtn, dividerVisible, isShowRightBtn, true)

    private fun applyTitleBar(title: String?, showBack: Boolean, showLine: Boolean, showRight: Boolean, showBar: Boolean) =
        initTitleBar(title, showBack, showLine, showRight, showTitleBar = showBar)

    /**
     * The view a list shows when it has nothing: an icon, a message and, when [buttonText] is
     * given, a button with [listener]. [emptyType] (also named [style], [layoutType]) is the layout version: 2 the v2 layout, any
     * other value the original one.
     */
    @JvmOverloads
    fun createEmptyView(
        @DrawableRes iconRes: Int,
        message: String?,
        buttonText: String? = null,
        listener: ViewClickListener? = null,
        emptyType: Int = 1,
        style: Int = emptyType,
        layoutType: Int = style
    ): View {
        val emptyView = LayoutInflater.from(this).inflate(if (layoutType == 2) R.layout.empty_view_v2 else R.layout.empty_view, null)
        emptyView.findViewById<ImageView>(R.id.empty_img)!!.setImageResource(iconRes)
        emptyView.findViewById<TextView>(R.id.empty_message)!!.text = message
        val button = emptyView.findViewById<TextView>(R.id.empty_btn)!!
        if (TextUtils.isEmpty(buttonText)) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
            button.text = buttonText
            button.setOnClickListener(listener)
        }
        return emptyView
    }

    companion object {
        @JvmStatic
        fun getScenePushHelperOf(activity: BaseActivity) = activity.getScenePushHelper()

        /** Extras of the room page that joinRoom/enterRoom open. */
        const val EXTRA_ROOM_ID = "login_room_ddid"
        const val EXTRA_ROOM_TYPE = "roomType"
        const val EXTRA_FAST_START = "fastStartRoom"
        const val EXTRA_FROM_CREATE = "fromCreate"
        /** The room login's answer for a locked room entered without its password, or with a wrong one. */
        const val ROOM_PASSWORD_CODE = 30002
    }

    /** Where the page goes on once an update check ends without showing a dialog; a page that waits on it overrides this. */
    open fun forwardJudgeOneKeyLogin() {}

    /**
     * Asks the server for a newer build and offers it in a dialog. A silent check shows no loading and no
     * "up to date" toast and skips a version the user passed over; [isInternal] offers the internal build
     * even when it was skipped.
     */
    @JvmOverloads
    fun checkAppUpdate(isSilent: Boolean, isInternal: Boolean = false) {
        if (!isSilent) start(-3)
        // The build's version code goes with the request, signed as the backend's other requests, for the answer to compare.
        val url = android.net.Uri.parse(com.valvavia.sly.android.http.HttpUtil.buildApiUrl("/upgrade")).buildUpon().apply {
            com.valvavia.sly.android.util.RequestSigner.addCommonParamsOptional(mapOf("version" to com.blankj.utilcode.util.AppUtils.getAppVersionCode()), false)
                .forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build().toString()
        com.allenliu.versionchecklib.v2.AllenVersionChecker.getInstance().requestVersion()
            .setRequestUrl(url)
            .request(UpgradeRequestCallback(isSilent, this, isInternal, ""))
            .executeMission(this)
    }

    /** [setStatusBar] as some pages call it, all six set; a [navigationBarColor] of 0 follows the status bar. */
    fun setStatusBarColor(@ColorRes statusBarColor: Int, @ColorRes navigationBarColor: Int, darkFont: Boolean,
                          fitsSystemWindows: Boolean, keyboardEnable: Boolean, isDarkFont: Boolean) =
        setStatusBar(statusBarColor, if (navigationBarColor == 0) statusBarColor else navigationBarColor,
            darkFont, fitsSystemWindows, keyboardEnable, isDarkFont)

    /** The membership (VIP) centre page. */
    fun openVip() = WebViewActivity.startWebView(this, com.valvavia.sly.android.http.HttpUtil.toCommonH5Url("/vipCenter"))

    /** The help centre page (with the user's id once logged in). */
    fun openHelpPage() {
        val path = if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) "/helpCenter/new"
            else "/helpCenter/new?partnerId=${AppUtil.getCurrentUser()?.uid}"
        WebViewActivity.launch(this, com.valvavia.sly.android.http.HttpUtil.toCommonH5Url(path))
    }

    /**
     * The step to create a society at the user's [growthLevel]: with a level the creation page opens,
     * at level 0 (none, or not loaded yet) a popup shows the stored text on what creating a society needs.
     */
    fun checkSocietyCreation(growthLevel: Int) {
        if (growthLevel > 0) openScreen("society.SocietyCreationActivity")
        else showMessagePopup(com.blankj.utilcode.util.CacheDiskUtils.getInstance().getString("society_creation_explain", ""))
    }

    /** Puts user [userId] on the blacklist; the page hears of it through ChatRefreshCallback. */
    fun addUserToBlacklist(userId: String) {
        com.valvavia.sly.android.http.HttpUtil.run {
            app.base.HttpRequester.post(buildApiUrl("/japi/social/black/add"),
                com.valvavia.sly.android.util.RequestSigner.addCommonParamsOptional(hashMapOf("uid" to userId), true),
                com.valvavia.sly.android.http.ChatRefreshCallback(this@BaseActivity, 0))
        }
    }

    fun addToBlacklist(userId: String) = addUserToBlacklist(userId)

    fun blackUser(userId: String) = addUserToBlacklist(userId)

    /** The customer service, in the help centre ([openHelpPage]). */
    fun openCustomerService() = openHelpPage()

    /** Enters room [roomId] in mode [roomType], as [joinRoom]. */
    fun openRoom(roomType: String?, roomId: String?) = joinRoom(roomType, roomId)

    fun goToRoom(roomType: String?, roomId: String?) = joinRoom(roomType, roomId)

    fun addToBlackList(userId: String) = addUserToBlacklist(userId)

    /** Takes user [userId] off the blacklist; the page hears of it through BlackListRemoveCallback. */
    fun removeFromBlacklist(userId: String) {
        val rows = com.valvavia.sly.android.bean.BlackListBean.Rows().apply { blackUserId = userId.toLongOrNull() ?: 0L }
        com.valvavia.sly.android.http.HttpUtil.run {
            app.base.HttpRequester.post(buildApiUrl("/japi/social/black/del"),
                com.valvavia.sly.android.util.RequestSigner.addCommonParamsOptional(hashMapOf("uid" to userId), true),
                com.valvavia.sly.android.http.BlackListRemoveCallback(this@BaseActivity, 0, rows))
        }
    }

    fun removeFromBlackList(userId: String) = removeFromBlacklist(userId)

    /** Asks before taking user [userId] off the blacklist. */
    fun showRemoveBlacklistPopup(userId: String) {
        if (isFinishing || isDestroyed) return
        CommonPopupV2(this, "", getString(R.string.remove_blacklist_confirm), getString(R.string.cancel), getString(R.string.confirm))
            .setClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    if (view?.id == R.id.btn_ok) removeFromBlacklist(userId)
                }
            }).showPopup()
    }

    /** The personal page of user [userId]. */
    fun openUserProfile(userId: String) = PersonalPageActivity.start(this, userId)

    /** Back to the game the float ball waits for: its detail page with the queue. */
    fun returnToFloatingGame() {
        GameDetailActivity.start(this, com.valvavia.sly.android.common.GameFloatBallManager.getInstance().gameFloatBean?.onlineGame?.gameId, true)
    }

    /** Leaves the queue of the float ball's game; with [confirm] the queue-exit popup (with games to play meanwhile) asks first. */
    fun exitSortQueue(confirm: Boolean) {
        if (!confirm) {
            com.valvavia.sly.android.common.GameManager.getInstance().REQUEST_CODE_CANCEL_MATCH()
            return
        }
        if (isFinishing || isDestroyed) return
        val args = Bundle().apply {
            putString("message", getString(R.string.exit_queue_confirm))
            putString("cancelMsg", getString(R.string.cancel))
            putString("okMsg", getString(R.string.confirm))
            com.valvavia.sly.android.common.GameFloatBallManager.getInstance().gameFloatBean?.onlineGame?.gameId?.let { putLong("gameId", it) }
        }
        com.valvavia.sly.android.dialog.GameSortQueueExitPopup(this, args).run {
            mClickFastListener = object : app.listener.ViewClickListener() {
                override fun onViewClick(view: View?) {
                    if (view?.id == R.id.btn_ok) com.valvavia.sly.android.common.GameManager.getInstance().REQUEST_CODE_CANCEL_MATCH()
                }
            }
            showPopup()
        }
    }

    /** The ad [bean] offered when the user leaves a payment unfinished. */
    fun showGiveUpPayPopup(bean: com.valvavia.sly.android.bean.SectionImageBean.SectionBean) {
        if (isFinishing || isDestroyed) return
        com.valvavia.sly.android.dialog.GiveUpPayADPopup(this, bean).showWithListener()
    }

    /** The token a third-party sign-in ([loginFlowTag]) gave back. */
    var requestTag: String = ""

    /** The WeChat API a page registers for its WeChat sign-in. */
    var wxApi: com.tencent.mm.opensdk.openapi.IWXAPI? = null

    /** A third-party sign-in answered with its token; a page that binds or logs in with it overrides this. */
    open fun handleTokenResponse(response: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject>?) {
        requestTag = response?.data?.get("token")?.asString ?: ""
    }

    /**
     * A login answered with its token (the one-tap token's, through LoginTokenCallback): the token and the
     * login's answer are kept, the one-tap auth page closes, the main page opens and this page ends.
     */
    open fun onLoginSuccess(response: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject>?) {
        SharedPreferenceUtil.setToken(response?.data?.get("access_token")?.asString ?: "")
        com.blankj.utilcode.util.CacheMemoryStaticUtils.put("login_result", response?.data)
        com.geetest.onelogin.OneLoginHelper.with().dismissAuthActivity()
        MainActivity.start(this)
        finish()
    }

    /** Asks WeChat for a sign-in code; the answer comes back through the "wx_login" broadcast. */
    fun sendWechatLoginRequest() {
        loginFlowTag = "3"
        wxApi?.sendReq(com.tencent.mm.opensdk.modelmsg.SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wx_login"
        })
    }

    /** The bind-phone prompt was confirmed: the bind-phone page opens. */
    fun onMessageConfirmed() = openScreen("BindPhoneActivity")

    /** The coupons about to expire, counted down from the server time [serverTime] (seconds); the main page's dialog queue goes on after it. */
    fun showNearExpireCoupons(coupons: List<com.valvavia.sly.android.bean.CouponNoticeBean.NearExpBean>?, serverTime: Long) {
        if (coupons.isNullOrEmpty() || isFinishing || isDestroyed) return
        com.lxj.xpopup.XPopup.Builder(this).setPopupCallback(MainActDialogPopupCallback())
            .asCustom(com.valvavia.sly.android.dialog.CouponExpireNoticePopup(this, coupons, serverTime)).show()
    }

    /** The goods given to the user lately; the main page's dialog queue goes on after it. */
    fun showNewestGiveGoods(goods: List<com.valvavia.sly.android.bean.GiveGoodBean>?) {
        if (isFinishing || isDestroyed) return
        com.lxj.xpopup.XPopup.Builder(this).setPopupCallback(MainActDialogPopupCallback())
            .asCustom(com.valvavia.sly.android.dialog.CouponNoticePopup(this, goods)).show()
    }

    /** Sends [message] to the team [sessionId] with the sender's and [society]'s info; with [notify] a toast says it went out. */
    fun sendTeamMessage(sessionId: String?, message: com.netease.nimlib.sdk.msg.model.IMMessage, society: com.valvavia.sly.android.bean.society.Society?, notify: Boolean) {
        if (sessionId.isNullOrEmpty()) return
        com.valvavia.sly.android.util.NimMessageSendUtil.attachPushInfo(message, society)
        com.valvavia.sly.android.util.NimMessageSendUtil.sendMessageSafely(message, object : app.listener.IMMessageCallback {
            override fun onMessageResend(message: com.netease.nimlib.sdk.msg.model.IMMessage) {
                if (notify) showToast("分享成功", R.mipmap.icon_tips_success)
            }

            override fun onMessageSendError(message: com.netease.nimlib.sdk.msg.model.IMMessage, exception: Int, msg: String) {
                if (!TextUtils.isEmpty(msg)) showMessage(msg)
            }
        })
    }

    /** Shares [attachment] (made from [card]) with a follower the user picks, as a private message. */
    fun shareCard(card: com.valvavia.sly.android.bean.nimmessage.CardGiveBean, attachment: com.netease.nimlib.sdk.msg.attachment.MsgAttachment) {
        if (isFinishing || isDestroyed) return
        val popup = com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup(this, 1)
        popup.setOnMyClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                if (view?.id != R.id.btn_send) return
                val userId = popup.clickUserData?.userProfile?.id ?: return
                val account = com.blankj.utilcode.util.CacheMemoryStaticUtils.get<com.netease.nimlib.sdk.auth.LoginInfo>("nim_login_account")?.account ?: ""
                val message = com.netease.nimlib.sdk.msg.MessageBuilder.createCustomMessage(
                    AppUtil.getP2PSessionId(userId.toString(), account),
                    com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, card.title, attachment
                )
                com.valvavia.sly.android.util.NimMessageSendUtil.attachPushInfo(message, null)
                com.valvavia.sly.android.util.NimMessageSendUtil.sendMessageSafely(message, object : app.listener.IMMessageCallback {
                    override fun onMessageResend(message: com.netease.nimlib.sdk.msg.model.IMMessage) {
                        showToast("分享成功", R.mipmap.icon_tips_success)
                        popup.dismiss()
                    }

                    override fun onMessageSendError(message: com.netease.nimlib.sdk.msg.model.IMMessage, exception: Int, msg: String) {
                        if (!TextUtils.isEmpty(msg)) showMessage(msg)
                    }
                })
            }
        })
        com.lxj.xpopup.XPopup.Builder(this).asCustom(popup).show()
    }

    /**
     * The game supermarket: the market page of the stored third-market config, through its steam proxy (as the
     * home page's market entry opens it when the server names no address); nothing without a stored config.
     */
    fun openSupermarket() {
        val config = SharedPreferenceUtil.getThirdMarketConfig()
        if (TextUtils.isEmpty(config)) return
        val map = com.blankj.utilcode.util.GsonUtils.fromJson(config, Map::class.java) ?: return
        val marketUrl = map["market_url_pro"] as String? ?: return
        BridgeWebViewActivity.openPage(this, marketUrl, proxyAddr = map["steam_proxy_addr"] as String? ?: "")
    }

    /** A game was booked: a popup says so, closed only by its button. */
    open fun showBookedSuccessPopup() {
        if (isFinishing || isDestroyed) return
        com.lxj.xpopup.XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                com.valvavia.sly.android.dialog.CommonPopupCenter(
                    this, "预约成功", "恭喜你预约成功\n游戏上架后会即时通知你", "", getString(R.string.i_know)
                )
            ).show()
    }

    /** Shows [message] as the page's toast. */
    fun toast(message: String?) = showToast(message)

    /** Opens the report popup for the user [userId] (report target 0, a user). */
    fun reportUser(userId: String) = showReportPopup(0, userId)

    /** The game's wait-to-connect popup, once a screen has opened it. */
    var waitConnectPopup: com.lxj.xpopup.core.BasePopupView? = null

    fun getWaitConnectDialog(): com.lxj.xpopup.core.BasePopupView? = waitConnectPopup

    /** The card count and the card supplier the fast-in popup last reported. */
    var roomCardTotal = 0
    var roomCardSupplier = 0

    /** Asks for the user's cards of [type] (as the fast-in popup does on showing); the answer reaches [handleMyCardListResponse]. */
    fun refreshState(type: Int) = com.valvavia.sly.android.http.HttpUtil.requestBagGoods(this, type)

    /** The card list of [type] arrived: the fast-in popup shows it. */
    open fun handleMyCardListResponse(response: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.MyCardListBean>?, type: Int, id: Long) {
        if (response?.isSuccess() == true) fastInBottomPopup?.updateCardTotal(response.data)
    }

    /** The fast-in popup's card count [total] and card [supplier], kept for the screen. */
    open fun refreshRoomState(total: Int, supplier: Int) {
        roomCardTotal = total
        roomCardSupplier = supplier
    }

    /** Asks for the page [page] of relay rooms of the game [gameId]. */
    fun requestRoomRelays(gameId: Long, page: Int) = com.valvavia.sly.android.http.HttpUtil.requestGameRelayRooms(this, gameId, page)

    /** The game's share info (links, title, description, gameLogo, chat texts) on the share board; with a society, its team entry sends the card there. */
    fun showGameShareDialog(gameId: Long, data: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject>?, actionType: Int, society: com.valvavia.sly.android.bean.society.MySocietyBean?) {
        val info = data?.data ?: return
        val link = info.get("links")?.asString ?: return
        val card = com.valvavia.sly.android.bean.nimmessage.CardGiveBean().apply {
            url = link
            title = info.get("chatTitle")?.asString ?: info.get("title")?.asString
            image = info.get("gameLogo")?.asString
            description = info.get("chatDescription")?.asString ?: info.get("description")?.asString
        }
        com.valvavia.sly.android.util.ShareUtil.shareWebPage(
            this, link, info.get("title")?.asString, info.get("description")?.asString, info.get("gameLogo")?.asString,
            society?.let { WebViewActivity.ShareHandler(kotlin.jvm.internal.Ref.ObjectRef<com.valvavia.sly.android.bean.nimmessage.CardGiveBean>().apply { element = card }, link, this, it) },
            society?.existSociety == true, "分享到"
        )
    }

    /** The third-market config came back (the callback stored it): the market page [tag] asked for opens through it. */
    open fun handleMarketResponse(response: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject>?, tag: String) {
        if (TextUtils.isEmpty(tag)) return
        val map = com.blankj.utilcode.util.GsonUtils.fromJson(SharedPreferenceUtil.getThirdMarketConfig(), Map::class.java) ?: return
        val host = map["market_url_pro"] as String? ?: ""
        val parts = host.split("?")
        val url = if (tag.startsWith("http")) tag else if (parts.size == 1) host + tag else if (parts.size == 2) parts[0] + tag + "&" + parts[1] else ""
        BridgeWebViewActivity.start(this, url, null, false, map["steam_proxy_addr"] as String? ?: "")
    }

    /** The goods offered to keep the user in the game queue, as last loaded. */
    var detainmentGoods: com.valvavia.sly.android.bean.SectionGoodBean? = null

    fun handleSectionGoods(item: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.SectionGoodBean>?) {
        if (item?.code == 0) detainmentGoods = item.data
    }

    /** The section images (gift game dialog, countdown, play time used up) by section key, as last loaded. */
    val sectionImagesByKey = HashMap<String, com.valvavia.sly.android.bean.SectionImageBean>()

    fun handleSectionImages(item: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.SectionImageBean>?, key: String) {
        if (item?.code == 0) item.data?.let { sectionImagesByKey[key] = it }
    }

    /** The room [roomId] was created: the user enters it. */
    fun handleRoomCreateResponse(data: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject>?, roomId: Long) {
        if (data?.code == 0) enterRoom(null, roomId.toString(), fromCreate = true) else showToast(data?.msg)
    }

    /** The empty view of a list, as [createEmptyView]. */
    @JvmOverloads
    fun getEmptyView(@DrawableRes iconRes: Int, message: String?, layoutType: Int = 1): View = createEmptyView(iconRes, message, layoutType = layoutType)

    fun initTitle(title: String?, showBack: Boolean = true, showBottomLine: Boolean = false) =
        initTitleBar(title, showBack, showBottomLine)

    /** The title bar with the right menu shown when [isMenuRightShow], its text black or white by [isMenuRightBlack]. */
    fun setUpToolbar(title: String?, showBack: Boolean = true, isMenuRightShow: Boolean = false, isMenuRightBlack: Boolean = true) {
        applyTitleBar(title, showBack, false, isMenuRightShow, true)
        findViewById<TextView?>(R.id.tv_menu_right)?.setTextColor(if (isMenuRightBlack) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
    }

    /** The bars as [setStatusBar] sets them; a navigation color of 0 takes the status bar's. */
    fun setImmersionBar(@ColorRes color: Int, @ColorRes navigationColor: Int = color, statusBarDarkFont: Boolean = true, fitsSystemWindows: Boolean = true) =
        setStatusBar(color, if (navigationColor == 0) color else navigationColor, statusBarDarkFont, fitsSystemWindows)

    /** A full-screen page: transparent bars over the content. */
    fun initWindowStyle() = setStatusBar(android.R.color.transparent, darkFont = false, fitsSystemWindows = false)

    /** Login for a page that needs a user (the login page asks for the one-tap token first). */
    fun oneLoginRequestToken() = navigateToLogin()

    /** Whether the page is in the foreground (resumed). */
    fun isForeground(): Boolean = lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)

    fun requestOneLoginToken() = navigateToLogin()

    fun enterGameRoom(mode: String, ddRid: String?) = enterRoom(mode, ddRid)

    /** A login that answered with a token: the token is stored and the page goes on as after a login. */
    fun handleLoginToken(item: com.valvavia.sly.android.http.ResponseItem<out com.google.gson.JsonObject?>?) {
        val token = item?.data?.get("token")?.takeIf { !it.isJsonNull }?.asString
        if (token.isNullOrEmpty()) {
            showTips(item?.msg)
            return
        }
        SharedPreferenceUtil.setToken(token)
        loginSuccessEvent()
    }

    fun onLoginSuccessAlt(item: com.valvavia.sly.android.http.ResponseItem<out com.google.gson.JsonObject?>?) = handleLoginToken(item)

    /** The customer service answered: its help page opens. */
    fun openHelpKf(item: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.HelpKFBean>?) = openHelpPage()

    /** A live room ended: its count page opens when the end is to be shown. */
    fun showLiveEndResult(response: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.LiveEndCountBean>?, notifyEnd: Boolean) {
        val bean = response?.data ?: return
        if (notifyEnd) openScreen("LiveEndCountActivity", Bundle().apply { putSerializable("live_end_count", bean) })
    }

    /** The queue place the backend last gave for a game (relay race or rally). */
    var preSort: com.valvavia.sly.android.bean.PreSortBean? = null

    fun handlePreSortResponse(response: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.PreSortBean>?, requestCode: Int) {
        response?.data?.let { preSort = it }
    }

    /** The page's scene pushes (the recommendations shown at a scene such as leaving a pay page). */
    private val scenePushes by lazy { com.valvavia.sly.android.helper.ScenePushHelper() }

    fun getScenePushHelper(): com.valvavia.sly.android.helper.ScenePushHelper = scenePushes

    /** The share info of game [gameId] came back: the share board shows it, as [showGameShareDialog]. */
    fun updateShare(
        gameId: Long, shareRes: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject>?, actionType: Int,
        society: com.valvavia.sly.android.bean.society.MySocietyBean? = null, args: Bundle? = null
    ) = showGameShareDialog(gameId, shareRes, actionType, society)

    /** Opens the page a [target] code names, as [routeTarget]. */
    fun jumpTo(target: Int, args: Bundle? = null) = routeTarget(target, args)

    /** The loading dialog, as [showLoading]; [message], [cancelable] and [delayed] are the callers' settings (one dialog serves all). */
    fun showLoading(message: String?, cancelable: Boolean, delayed: Boolean) = showLoading()
    /** Sends [message] to the one-to-one session [account]; [callback] hears how it went. */
    fun sendImMessage(account: String, message: com.netease.nimlib.sdk.msg.model.IMMessage, callback: app.listener.IMMessageCallback?) {
        com.valvavia.sly.android.util.NimMessageSendUtil.attachPushInfo(message, null)
        com.valvavia.sly.android.util.NimMessageSendUtil.sendMessageSafely(message, callback)
    }

    /** The bundle of the share the follow chooser was opened for (its roomType), if any. */
    var cardShareArgs: Bundle? = null

    /**
     * Lets the user pick a follow to get the share [card] of [shareId] ([shareTarget] 0: a game, else a room; also the
     * chooser's kind): the landscape chooser on a landscape screen, else the portrait one.
     */
    open fun showCardGivePopup(shareId: Long, card: com.valvavia.sly.android.bean.nimmessage.CardGiveBean, shareTarget: Int, args: Bundle?) {
        if (isFinishing || isDestroyed) return
        cardShareArgs = args
        val popup: com.lxj.xpopup.core.BasePopupView =
            if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                com.valvavia.sly.android.dialog.ChooseFollowHorizontalPopup(this, shareTarget).also {
                    it.setOnMyClickListener(ShareCardClickListener(it, this, shareId, card, shareTarget))
                }
            } else {
                com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup(this, shareTarget).also {
                    it.setOnMyClickListener(CardSendClickListener(it, this, shareId, card, shareTarget))
                }
            }
        com.lxj.xpopup.XPopup.Builder(this).asCustom(popup).show()
    }

    /** Sends the share [card] of [targetId] to each of [users] the backend has not had it shared to yet. */
    fun sendCardToUsers(targetId: Long, users: List<com.valvavia.sly.android.bean.RoomAvatarInfoBean>, card: com.valvavia.sly.android.bean.nimmessage.CardGiveBean, shareType: Int) {
        val roomType = cardShareArgs?.getInt("roomType") ?: 0
        users.forEach { user ->
            val uid = user.userProfile?.id ?: return@forEach
            val send = BatchSendShareRoomCallback(user, roomType, card, shareType, targetId, this)
            @Suppress("UNCHECKED_CAST")
            com.valvavia.sly.android.http.HttpUtilV2.checkShared(this, uid, false) { id, item ->
                send(id, item as com.valvavia.sly.android.http.ResponseItem<Any>?)
            }
        }
    }

    /** Shares the room [ddRid] into the world channel (the chat room [worldChannelId]); [onSent] runs once it is sent. */
    fun shareRoomMessage(worldChannelId: String, ddRid: String, onSent: () -> Unit = {}) {
        val message = com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder.createChatRoomCustomMessage(
            worldChannelId, com.valvavia.sly.android.api.ShareRoomAttachment(roomID = ddRid)
        )
        com.valvavia.sly.android.util.ChatMessageUtil.sendMessage(message) { onSent() }
    }

    /** Sends the room invite [message] to [account]; once it is sent, the follow lists mark [inviteUserId] invited. */
    fun sendInviteMessage(account: String, message: com.netease.nimlib.sdk.msg.model.IMMessage, inviteUserId: Long) {
        sendImMessage(account, message, object : app.listener.IMMessageCallback {
            override fun onMessageResend(message: com.netease.nimlib.sdk.msg.model.IMMessage) {
                EventBus.getDefault().post(com.valvavia.sly.android.event.room.PartyRoomInviteEvent(0, inviteUserId))
            }

            override fun onMessageSendError(message: com.netease.nimlib.sdk.msg.model.IMMessage, exception: Int, msg: String) {
                if (!TextUtils.isEmpty(msg)) showMessage(msg)
            }
        })
    }
    /** The user's game time changed (a sign-in reward): the user's data, with the time, is read again. */
    fun refreshDuration() = com.valvavia.sly.android.http.HttpUtil.requestUserInfo(this, 0)

    /** The version answer [item] of a check asked with [request] (plainest form: kept; the update dialog runs in [checkAppUpdate]). */
    var appVersionInfo: com.google.gson.JsonObject? = null

    open fun checkAppVersion(item: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject>?, request: com.google.gson.JsonObject?) {
        appVersionInfo = item?.data
    }

    /** A room request's answer under [requestCode]: a failed one is shown; true when it went through. */
    open fun handleRoomResponse(item: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject>?, requestCode: Int): Boolean {
        if (item == null) return false
        if (item.code != 0) {
            showToast(item.msg)
            return false
        }
        return true
    }

    /** The friendship invite the page was last told of (plainest form: kept; FriendShipRecClickListener answers it). */
    var friendShipRec: com.google.gson.JsonObject? = null

    fun handleFriendShipRecItem(response: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject>?) {
        response?.data?.let { friendShipRec = it }
    }

    /** The phone was bound: the tip shows and the user's info is asked for again. */
    open fun onBindPhoneSuccess(item: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject?>?) {
        showToast(getString(R.string.bind_phone_success), R.mipmap.icon_tips_success)
        EventBus.getDefault().post(com.valvavia.sly.android.event.UserInfoRequestEvent(MainActivity::class.java))
    }

    /** The game account login the backend gave for the game (plainest form: kept for the game that asked). */
    var jyqstLogin: com.valvavia.sly.android.bean.JYQSTLoginBean? = null

    fun saveJyqstLogin(item: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.JYQSTLoginBean>?) {
        item?.data?.let { jyqstLogin = it }
    }

    /** A party room was entered: the game's party page opens, as the party room list does. */
    fun onRoomPartyEnter(data: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.room.RoomPartyEnterBean>?) {
        routeTarget(100004, Bundle().apply { putLong("game_id", data?.data?.gameId ?: 0L) })
    }

    /** Play time was received: its popup shows how much. */
    fun onPlayTimeResponse(response: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.PLayTimeReceiveBean>?) {
        if (response?.isSuccess() != true || isFinishing) return
        com.lxj.xpopup.XPopup.Builder(this).asCustom(com.valvavia.sly.android.dialog.PlayTimeReceiveSuccessPopup(this, response.data)).show()
    }

    /** The relay room being entered ([joinRoom]) and the (encoded) password given for it, for its login. */
    var roomToEnter: String? = null
    var roomPassword: String? = null

    /**
     * The room login answered (null: it failed): a locked room asks its password (a wrong one is
     * refused and asked again), a relay room opens with its login info, another room as the party
     * game page opens one.
     */
    fun handleRoomLoginResult(item: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.room.RoomLoginInfo>?) {
        if (item == null) return
        if (item.code == ROOM_PASSWORD_CODE) {
            if (roomPassword != null) showToast(item.msg)
            val popup = com.valvavia.sly.android.dialog.CheckRoomPasswordPopup(this)
            popup.setOnMyClickListener(object : ClickListener {
                override fun onClick(view: View?) {
                    val password = popup.getRoomPassword()
                    popup.dismiss()
                    if (view?.id != R.id.ok_tv) return
                    roomPassword = password
                    com.valvavia.sly.android.http.HttpUtil.enterRoom(this@BaseActivity, true)
                }
            })
            com.lxj.xpopup.XPopup.Builder(this).asCustom(popup).show()
            return
        }
        if (!item.isSuccess()) {
            showToast(item.msg)
            return
        }
        val data = item.data ?: return
        if (data.type == 2 || data.type == 16) {
            val info = com.google.gson.JsonParser.parseString(com.blankj.utilcode.util.GsonUtils.toJson(data)).asJsonObject
            com.valvavia.sly.android.activity.room.RoomDetailActivityV2.actionStart(this, data.ddRid, info, data.type ?: 2, data.gameId)
            return
        }
        startPage(100003, Bundle().apply {
            putString("login_room_ddid", data.ddRid)
            putInt("launch_mode", data.type ?: 32)
            putInt("associated_type", data.gameAssociatedType ?: 1)
            putString("game_code", data.gameCode)
            putLong("game_id", data.gameId)
            putString("login_info", com.blankj.utilcode.util.GsonUtils.toJson(data))
        })
    }

    /** A page of relay rooms of game [gameId] (null: the request failed) for the fast-in popup. */
    fun updateRoomRelayList(response: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.RoomRelayListBean>?, gameId: Long) {
        fastInBottomPopup?.updateRoomRelays(response?.data?.rows, response?.data?.totalRows ?: 0)
    }

    /** A hook for pages that lead back to a room when they close; nothing here. */
    open fun openRoomDetailIfNeeded() {}
}
