package com.valvavia.sly.android.activity

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.valvavia.sly.android.R
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.eventbus.EventMessage
import com.valvavia.sly.android.exception.ApiException
import com.valvavia.sly.android.util.LoadingRequestListener
import com.valvavia.sly.android.util.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Root of the app's activities: the page's hooks in the order onCreate runs them (onDataCleared,
 * onExtraDataReceived, onDataPrepared, onStatusReset), the request callbacks with a loading
 * dialog, and the two bus subscriptions a page overrides.
 */
abstract class SlyActivity : AppCompatActivity(), LoadingRequestListener {

    val className: String = javaClass.simpleName

    /** Whether this page joins the event bus. */
    open fun isAllowed(): Boolean = true

    val mainHandler = Handler(Looper.getMainLooper())

    private var loadingDialog: Dialog? = null

    /** Requests still running that show the loading dialog. */
    private val loadingRequests = HashSet<Int>()

    private var tagName: String? = null

    /** The page's tag in the log: the class name unless the page names itself ([setSimpleName]). */
    val logTag: String get() = tagName ?: className
    val simpleName: String get() = logTag
    val simpleName2: String get() = logTag

    fun setSimpleName(name: String) {
        tagName = name
    }

    @JvmName("logTagOf")
    fun getLogTag(): String = logTag

    /** Whether the page writes its debug lines to the log (debuggable builds only). */
    val isLoggingEnabled: Boolean
        get() = applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmName("loggingEnabled")
    fun isLoggingEnabled(): Boolean = isLoggingEnabled

    /** A popup with [message] and one button that closes it. */
    fun showMessagePopup(message: String?) {
        if (isFinishing || isDestroyed) return
        CommonPopupV2(this, "", message, "", getString(R.string.i_know)).showPopup()
    }

    /**
     * Opens the page a [target] code names, with [args] as its extras: 1 a game's detail (mobile
     * games, associated_type 2, have their own), 2 the outfit settings (args nested under "args",
     * as its own start puts them and it reads them), 4 a user's medal wall,
     * 5 the game library, 6 the intimate friends, 9 the purse, 1000 the society honor page,
     * 100003 a party game's room (its login info), 100004 a party game's page (its game_id and
     * game_detail), anything else the main page.
     */
    @JvmOverloads
    fun routeTarget(target: Int, args: Bundle? = null) {
        when (target) {
            1 -> if (args?.getInt("associated_type") == 2) MobileGameDetailActivity.start(this, args.getLong("gameId"))
                 else GameDetailActivity.start(this, args?.getLong("gameId"), others = args)
            2 -> com.valvavia.sly.android.activity.outfit.MineOutfitSettingActivity.start(this, args)
            4 -> openScreen("person.PersonMedalWallActivity", args)
            5 -> CommonActivity2.launch(this, CommonActivity2.KEY_ALL_GAME, args)
            6 -> CommonActivity2.launch(this, CommonActivity2.KEY_MINE_INTIMATE, args)
            9 -> openScreen("DaiDaiPurseActivity", args)
            1000 -> openScreen("society.SocietyPersonalHonorActivity", args)
            100003 -> startActivity(android.content.Intent().setClassName(this, "com.valvavia.sly.android.thirdgame." +
                if (args?.getString("game_code") == "1676069429630722049") "sud.GoBangGameActivity" else "valvavia.SharkGameActivity").putExtras(args ?: Bundle()))
            100004 -> com.valvavia.sly.android.thirdgame.valvavia.PartyRoomDetailActivity.start(this, (args?.getLong("game_id") ?: 0L).toString(),
                args?.getSerializable("game_detail") as? com.valvavia.sly.android.bean.game.PartyGameDetailBean)
            else -> openScreen("MainActivity", args)
        }
    }

    open fun onDataCleared() {}

    open fun onExtraDataReceived(savedInstanceState: Bundle?) {}

    open fun onDataPrepared() {}

    open fun onStatusReset() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMessage(eventMessage: EventMessage) {
    }

    /** A result that came back OK goes on the bus for the popups, fragments and views that started its picker or crop. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage("EVENT_ON_ACTIVITY_RESULT", Pair(requestCode, data)))
    }

    override fun start(requestId: Int) {
        if (isLoadingEnable(requestId)) startLoading(requestId)
    }

    override fun end(requestId: Int) {
        endLoading(requestId)
    }

    override fun error(e: Throwable?, requestId: Int) {
        endLoading(requestId)
        // A dead token (20119) signs out once, as MyBaseActivity.error does: only while a token is stored.
        if (e is ApiException && e.errorCode == 20119) {
            if (com.valvavia.sly.android.util.SharedPreferenceUtil.getToken().isNotEmpty()) {
                ToastUtil.showUnusualTip(e.message)
                (this as? BaseActivity)?.forceLogout()
            }
            return
        }
        // The backend's own message is shown as it is; anything else gets the generic text.
        ToastUtil.showUnusualTip(if (e is ApiException) e.message else getString(R.string.service_error))
    }

    open fun startLoading(requestId: Int) {
        loadingRequests.add(requestId)
        showLoading()
    }

    open fun endLoading(requestId: Int) {
        loadingRequests.remove(requestId)
        if (loadingRequests.isEmpty()) dismissLoading()
    }

    open fun showLoading() {
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        loadingDialog = dialog
        if (!dialog.isShowing) dialog.show()
    }

    open fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    open fun hideLoading() = dismissLoading()

    /** Shows the loading dialog after [delay] ms unless the page ends first. */
    open fun showLoadingDelayed(delay: Long = 750L) {
        mainHandler.postDelayed({ showLoading() }, delay)
    }

    /** The face check's confirm popup while it shows, and the face check it runs. */
    var faceCertifyPopup: com.valvavia.sly.android.dialog.FaceCertifyConfirmPopup? = null
    private var certifyId = ""

    /**
     * The backend asks for a face check (codes 20156/20157) before [scene] ("recharge",
     * "sendGift", "gameRelay"): its confirm popup starts it (the start and retry buttons), asks for
     * the verdict again (refresh) or closes.
     */
    open fun showFaceCertify(code: Int, scene: String = "") {
        if (isFinishing || isDestroyed) return
        faceCertifyPopup = com.valvavia.sly.android.dialog.FaceCertifyConfirmPopup(this).apply {
            mErrorCode = code
            mSceneType = scene
            mClickFastListener = object : app.listener.ViewClickListener() {
                override fun onViewClick(view: android.view.View?) {
                    when (view?.id) {
                        R.id.btn_start_face_certify -> com.valvavia.sly.android.http.HttpUtilV2.initFaceAuth(this@SlyActivity, mSceneType)
                        R.id.refresh -> com.valvavia.sly.android.http.HttpUtilV2.queryFaceAuth(this@SlyActivity, certifyId, mSceneType)
                        R.id.contact_cs -> (this@SlyActivity as? BaseActivity)?.openHelpPage()
                        else -> {
                            dismiss()
                            faceCertifyPopup = null
                        }
                    }
                }
            }
        }.show2()
    }

    /**
     * Opens one of the app's screens (in this package) by name. The base classes name the
     * screens they lead to this way, since those screens are built on the base classes.
     */
    fun openScreen(name: String, extras: Bundle? = null) {
        val intent = android.content.Intent().setClassName(this, "com.valvavia.sly.android.activity.$name")
        if (extras != null) intent.putExtras(extras)
        startActivity(intent)
    }

    fun showLoadingDialog() = showLoading()

    fun showLoadingView() = showLoading()

    /** A backend error [code] met before [scene]; the face check codes (20156/20157) lead to it, as [showFaceCertify]. */
    fun handleErrorCode(code: Int, scene: String) = showFaceCertify(code, scene)

    /** Opens the page a [target] code names, as [routeTarget]. */
    fun openPage(target: Int, args: Bundle?) = routeTarget(target, args)

    /** Opens the page a [target] code names, as [routeTarget]. */
    @JvmOverloads
    fun startPage(target: Int, args: Bundle? = null) = routeTarget(target, args)

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /** Outfit (dress) image urls by dress id, filled as messages bring them. */
        val dressUrlMap = HashMap<Long?, String?>()

        /** Downloaded outfit files by dress id. */
        val dressListMap = HashMap<Long?, String?>()

        @JvmStatic
        @JvmName("dressUrls")
        fun getDressUrlMap(): HashMap<Long?, String?> = dressUrlMap

        /** The outfit (dress) infos as JSON by dress id, filled as rooms bring them. */
        private val dressInfos = HashMap<String, String?>()

        @JvmStatic
        fun getDressInfos(): HashMap<String, String?> = dressInfos

        /** Opens the user's society: a member's its main page, else its detail page ([inviteCode] and [autoApplyJoin] 1 go to its join step); the society square without a society number. */
        @JvmStatic
        fun openSociety(activity: android.app.Activity, mySociety: com.valvavia.sly.android.bean.society.MySocietyBean?, inviteCode: String?, autoApplyJoin: Int) {
            val no = mySociety?.societyInfoResult?.society?.societyNo?.takeIf { it.isNotEmpty() } ?: mySociety?.societyNo?.takeIf { it.isNotEmpty() }
                ?: return com.valvavia.sly.android.activity.society.SocietySquareActivity.start(activity)
            if (mySociety?.existSociety == true) return com.valvavia.sly.android.activity.society.SocietyMainActivity.NAVIGATOR.navigate(activity, no)
            com.valvavia.sly.android.activity.society.SocietyDetailActivity.start(activity, no, inviteCode, autoApplyJoin == 1)
        }
    }

    /** The page's cloud game view, when it shows a game. */
    open fun getGameView(): com.valvavia.sly.android.view.game.SlyGameView? = null

    /** The header's colour at [ratio] (0..1) of its scroll: the title bar colour, fading in from transparent. */
    fun calcHeaderColor(ratio: Float): Int =
        (getColor(R.color.title_bar_color) and 0xFFFFFF) or ((ratio.coerceIn(0f, 1f) * 255).toInt() shl 24)

    /** The loading dialog shown after args' LOADING_TIME ms and closed after its DISMISS_TIME ms. */
    open fun showLoadingDialog(args: Bundle) {
        showLoadingDelayed(args.getLong("LOADING_TIME"))
        mainHandler.postDelayed({ dismissLoading() }, args.getLong("DISMISS_TIME"))
    }

    /**
     * Runs the captcha; once passed, its result (lot_number, captcha_output, pass_token, gen_time)
     * goes to [onResult]. A failed captcha shows the generic error.
     */
    fun verifyCaptcha(onResult: (com.valvavia.sly.android.bean.gt4.GTCaptcha4Bean?) -> Unit) {
        com.valvavia.sly.android.util.CaptchaUtils.createCaptchaClient(this)
            .addOnSuccessListener { status, response ->
                if (status) onResult(com.blankj.utilcode.util.GsonUtils.fromJson(response, com.valvavia.sly.android.bean.gt4.GTCaptcha4Bean::class.java))
            }
            .addOnFailureListener { ToastUtil.showUnusualTip(getString(R.string.service_error)) }
            .verifyWithCaptcha()
    }

    /** Whether the page is in the foreground (resumed). */
    fun isActive(): Boolean = lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)

    /** The loading dialog, while one was made. */
    fun getLoadingDialog2(): Dialog? = loadingDialog

    /** The user's society (null on failure) asked for under [requestCode]; the screens that ask override it. */
    open fun updateMySociety(item: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.society.MySocietyBean>?, requestCode: Int = 0) {}

    /** A party game's detail arrived: its detail page opens, with [extra] as its game id. */
    open fun handlePartyGameDetail(item: com.valvavia.sly.android.http.ResponseItem<com.valvavia.sly.android.bean.game.PartyGameDetailBean>?, extra: String, requestCode: Int) {
        val detail = item?.data ?: return
        CommonActivity.LAUNCHER.start(this, "RoomPartyGameDetail", Bundle().apply {
            putSerializable("partyGameDetail", detail)
            putString("gameId", extra)
        })
    }

    /** Opens a page of the shop: 2 the card bag (its card tab), else the outfit shop. */
    fun switchTab(tab: Int) = com.valvavia.sly.android.util.AppUtil.openGoods(this, 0, tab == 2)

    /** The guide of [event]'s type over its views, once per user (GuidePopupCompleteListener records it done). */
    fun showGuidePopup(event: com.valvavia.sly.android.event.GuidePopupEvent) {
        if (com.blankj.utilcode.util.CacheDiskUtils.getInstance().getString("${com.valvavia.sly.android.util.AppUtil.getCurrentUser()?.uid}_guide_popup_${event.type}") == "1") return
        val guides = event.views.filterNotNull().map { view ->
            com.valvavia.sly.android.bean.GuideBean(rect = android.graphics.Rect().also { view.getGlobalVisibleRect(it) })
        }
        if (guides.isEmpty()) return
        com.valvavia.sly.android.dialog.GuidePopup(this, guides).showPopup(GuidePopupCompleteListener(event))
    }

    /** A face check was started for scene [sceneType]: the face SDK runs it by its certify_id, then the backend is asked for the verdict. */
    open fun handleFaceAuthInit(item: com.valvavia.sly.android.http.ResponseItem<com.google.gson.JsonObject>?, sceneType: String?) {
        val id = item?.data?.get("certify_id")?.takeIf { !it.isJsonNull }?.asString ?: return
        certifyId = id
        faceCertifyPopup?.updateState(1)
        com.alipay.mobile.android.verify.sdk.MPVerifyService.startVerifyService(this, id) {
            com.valvavia.sly.android.http.HttpUtilV2.queryFaceAuth(this, id, sceneType.orEmpty())
        }
    }

    /** The face check's result, as the backend gives it: the popup shows it, else a tip. */
    open fun handleFaceAuthResult(response: com.valvavia.sly.android.http.ResponseItem<Any>?) {
        val passed = response?.isSuccess() == true
        val popup = faceCertifyPopup
        if (popup != null) popup.updateState(if (passed) 2 else 3)
        else if (passed) ToastUtil.showSuccessTip("认证成功") else ToastUtil.showUnusualTip(response?.msg)
    }

    /** A report ([reportId], of [type] on [targetId], ...) was sent: a success says so, as ReportSuccessCallback does; a refusal shows its text. */
    fun handleReportResult(
        response: com.valvavia.sly.android.http.ResponseItem<Any>?, reportId: Int?, type: Int, targetId: String, reportType: Int,
        content: String, images: List<String>, startTime: String, endTime: String, lotNumber: String, captchaOutput: String,
        passToken: String, genTime: String, confirm: Int?, requestCode: Int
    ) {
        if (response?.isSuccess() == true) ToastUtil.showSuccessTip("举报成功") else ToastUtil.showUnusualTip(response?.msg)
    }
}
