/*
 * Builds the settings screen as a list of rows, where most rows open another screen, a web page or
 * a popup, and a few rows hold their own logic. The work begins in onDataPrepared, which sets
 * labels and row visibility from stored preferences, the global game config and the login state,
 * and then starts network requests. The public handle methods take those responses and update the
 * rows. The event handler reruns the refresh after a login, after a phone binding aimed at this
 * screen, or after a real-name auth change. The field ddRid links the room-id response to the
 * room-info editor.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.ClickListener
import app.listener.ViewClickListener
import com.allenliu.versionchecklib.utils.FileHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.JsonObject
import com.just.agentweb.AgentWebConfig
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.room.RoomSpecialEffectSettingActivity
import com.valvavia.sly.android.bean.RealNameTaskDetailBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.databinding.ActivityMineSettingListBinding
import com.valvavia.sly.android.dialog.CommonPopup
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.dialog.room.RoomEditPopup
import com.valvavia.sly.android.event.BindPhoneSuccessEvent
import com.valvavia.sly.android.event.LoginSuccessEvent
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.RefreshRealNameAuthEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.sdk.SlySdk
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ToastHelper
import com.lxj.xpopup.XPopup
import java.io.File

/**
 * Settings activity built on VbBaseActivity. The binding can be null, so every view access goes
 * through safe calls.
 */
class MineSettingListActivity : VbBaseActivity<ActivityMineSettingListBinding>() {

    /**
     * Stays null until handleDdRidResponse receives a ddRid. The room-info row passes its current
     * value to RoomEditPopup.
     */
    private var ddRid: String? = null

    /**
     * Request code that onActivityResult compares against, so it can rerun the float-ball
     * visibility check when the overlay settings screen returns.
     */
    private var overlayPermissionRequestCode = 0x111

    /**
     * Sets up click handling only. Which of these rows can be seen is decided later by
     * onDataPrepared and handleDdRidResponse.
     */
    override fun applyEvent() {
        //悬浮球设置
        binding?.settingSortBall?.setOnClickListener { btn ->
            CommonActivity.start(this, "floatBallSetting")
        }
        //账号
        binding?.settingAccount?.setOnClickListener {
            MineAccountSettingActivity.start(this)
        }
        //隐私
        binding?.settingPrivacy?.setOnClickListener {
            MinePrivacySettingActivity.start(this)
        }

        binding?.settingYoungModel?.setOnClickListener {
            // The youth-mode row opens the service link instead of YouthModelActivity. Its status
            // label is filled in by refreshYouthModeStatus.
            HttpUtil.openServiceLink(this)
        }


        binding?.settingCleanCache?.setOnClickListener { v -> postShowClearCacheConfirm() }
        binding?.settingLogout?.setOnClickListener { btn -> postShowLogoutConfirm() }

        binding?.settingRealNameAuth?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // Starts a request and does not open a screen here. What happens next is handled
                // by handleRealNameAuthClick, depending on the stored auth status.
                HttpUtil.getRealNameAuthInfo(this@MineSettingListActivity)
            }
        })


        binding?.newMessageNotify?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                MineNewMessageNofity.start(this@MineSettingListActivity)
            }
        })

        binding?.settingAssistant?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                AssistantActivity.start(this@MineSettingListActivity)
            }
        })

        binding?.settingPersonInfo?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                WebViewActivity.launch(
                        this@MineSettingListActivity,
                        HttpUtil.toCommonH5Url("/collectionChecklist")
                )
            }
        })

        binding?.settingPersonInfoThird?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // The fixed agreement URL is passed through AppUtil.appendPrivacySettingId before
                // it is loaded.
                WebViewActivity.launch(this@MineSettingListActivity, AppUtil.appendPrivacySettingId("https://agreement.example/reveal/privacy-third-party"))
            }
        })

        binding?.settingRoomEffect?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                RoomSpecialEffectSettingActivity.launch(this@MineSettingListActivity)
            }
        })

        //选择解码方式
        binding?.settingGameDecode?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                showDecodeTypeDialog()
            }
        })

        binding?.settingRoomInfo?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // The popup gets ddRid as it is at click time. The row is only made visible after
                // ddRid is set, so in normal use the value is non-null.
                RoomEditPopup(this@MineSettingListActivity, ddRid) {
                    ToastHelper.showSuccessTip("房间信息设置成功")
                }.showRoomEditor()
            }
        })
    }

    override fun isLoadingEnable(eventId: Int): Boolean {
        // Returns true for every event id, so the base class's loading indicator is on for all of
        // them.
        return true
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ActivityMineSettingListBinding {
        // Passing attachToParent as true adds the inflated layout straight into the container the
        // base class supplies.
        return ActivityMineSettingListBinding.inflate(inflater, container, true)
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MineSettingListActivity::class.java))
        }
    }

    private fun jumpOverlayPermission() {
        try {
            startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")),
                    overlayPermissionRequestCode
            )
        } catch (e: Exception) {
            LogUtils.d("MineSettingListActivity", "jumpOverlayPermission exception:" + e.message)
        }
    }

    private fun postShowClearCacheConfirm() {
        // Runs on the UI thread because the popup and its listener are created here. commonPopup2
        // is a field outside this file and is replaced on each click.
        runOnUiThread {
            commonPopup2 = CommonPopup(this, "确定清空缓存吗？", null, "取消", "确定")
            commonPopup2?.setOnMyClickListener(object : ClickListener {
                override fun onClick(v: View?) {
                    when (v?.id) {
                        // Only the ok_tv view triggers clearing. Any other id, including cancel,
                        // does nothing in this listener.
                        R.id.ok_tv -> {
                            clearCache()
                        }
                    }
                }
            })
            // Touching outside or pressing back does not close the dialog, so only its buttons can
            // end it.
            XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(commonPopup2)
                    .show()
        }
    }

    private fun postShowLogoutConfirm() {
        runOnUiThread {
            // Picks between two confirm texts. When a game is running on the device, confirming
            // also calls quitGame(1) before logging out.
            if (GameFloatBallManager.getInstance().isGameOnAndroid()) {
                commonPopupV2 = CommonPopupV2(
                        this,
                        "退出登录",
                        "当前有游戏正在运行，确定要退出登录吗？",
                        "取消",
                        "确定",
                )

                commonPopupV2?.setClickListener(object : ClickListener {
                    override fun onClick(v: View?) {
                        when (v?.id) {
                            R.id.btn_ok -> {
                                // The game is quit first, then the server logout request is sent,
                                // then the local forced logout runs, all inside the same click.
                                GameManager.getInstance().quitGame(1)
                                HttpUtil.logout(this@MineSettingListActivity)
                                forceLogout()
                            }

                            else -> {
                            }
                        }
                    }
                })
            } else {
                commonPopupV2 = CommonPopupV2(
                        this,
                        "退出登录",
                        "确定要退出登录吗？",
                        "取消",
                        "确定",
                )
                commonPopupV2?.setClickListener(object : ClickListener {
                    override fun onClick(v: View?) {
                        when (v?.id) {
                            R.id.btn_ok -> {
                                // There is no running game in this branch, so logout goes straight
                                // to the server request and the local forced logout.
                                HttpUtil.logout(this@MineSettingListActivity)
                                forceLogout()
                            }
                        }
                    }
                })
            }

            XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(commonPopupV2)
                    .show()
        }
    }

    /**
     * Only state 2 (SDK below M) hides the float-ball row. States 0 and 1 both show it, whether or
     * not the permission is granted.
     */
    private fun updateFloatBallItemVisibility() {
        val overlayPermissionState = getOverlayPermissionState()
        if (overlayPermissionState == 2) {
            // 系统版本低于 M 时隐藏悬浮球设置
            binding?.settingSortBall?.visibility = View.GONE
        } else {
            binding?.settingSortBall?.visibility = View.VISIBLE
        }
    }

    /**
     * 获取悬浮窗功能权限状态
     */
    private fun getOverlayPermissionState(): Int {
        // Returns 1 when the overlay permission is granted on M or newer, 0 when it is not, and 2
        // when the SDK is below M. For example, API 22 always gives 2, whatever the permission.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AppUtil.hasOverlayPermission(this)) {
                1
            } else 0
        } else {
            2
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the superclass call above.
        if (requestCode == overlayPermissionRequestCode) {
            updateFloatBallItemVisibility()
        }
    }

    /**
     * Runs at start-up and again two seconds after a login event or a phone-binding event that
     * targets this class. Each run recomputes everything, so repeated calls are harmless.
     */
    override fun onDataPrepared() {
        updateFloatBallItemVisibility()
        // cacheSize walks several directories on the calling thread, each time it is read.
        binding?.settingCacheMessage?.setText(cacheSize)

        val decodeType = SlySdk.getGlobalGameConfig()?.decodeType
        // Maps stored decode types to labels: 2 is hardware, 3 is software, and anything else is
        // adaptive, including 1, null or a missing config. applyDecodeType writes the same values.
        binding?.settingGdMessage?.text = when (decodeType) {
            2 -> "硬解码"
            3 -> "软解码"
            else -> "自适应"
        }

        // A logged-in user (non-null user info) sees the account-related rows. Otherwise they are
        // hidden.
        if (AppUtil.getUserInfo() != null) {
            binding?.settingAccount?.visibility = View.VISIBLE
            binding?.settingLogout?.visibility = View.VISIBLE
            binding?.settingPrivacy?.visibility = View.VISIBLE
            binding?.settingRealNameAuth?.visibility = View.VISIBLE
            binding?.settingYoungModel?.visibility = View.VISIBLE
            binding?.settingAssistant?.visibility = View.VISIBLE
            binding?.newMessageNotify?.visibility = View.VISIBLE
            binding?.settingRoomEffect?.visibility = View.VISIBLE
        } else {
            binding?.settingAccount?.visibility = View.GONE
            binding?.settingLogout?.visibility = View.GONE
            binding?.settingRealNameAuth?.visibility = View.GONE
            binding?.settingYoungModel?.visibility = View.GONE
            binding?.settingAssistant?.visibility = View.GONE
            binding?.newMessageNotify?.visibility = View.GONE
            binding?.settingRoomEffect?.visibility = View.GONE
        }

        // Local status refreshes run first, so labels fill in right away from preferences. The two
        // requests after them may update the screen later.
        refreshRealNameStatus()
        refreshYouthModeStatus()
        requestRealNameInfo()
        requestGlobalConfig()
    }


    private fun requestRealNameInfo() {
        HttpUtil.requestRealNameInfo(this)
    }


    override fun onDataCleared() {
        super.onDataCleared()
        // Sets up the title bar with the settings string and a divider line after the base class
        // clears its data.
        initTitleBar(resources.getString(R.string.setting), true, showLine = true)
    }

    /**
     * The first four sizes are taken from File objects and the last two from path strings. The sum
     * is passed to ConvertUtils.byte2FitMemorySize and the result is shown as the cache label.
     */
    private val cacheSize: String
        get() = ConvertUtils.byte2FitMemorySize(((FileUtils.getLength(Utils.getApp().cacheDir)
                + FileUtils.getLength(Utils.getApp().filesDir)
                + FileUtils.getLength(Utils.getApp().externalCacheDir)
                + FileUtils.getLength(File(Utils.getApp().filesDir.parent, "databases"))
                + FileUtils.getLength(FileHelper.getDownloadApkCachePath(this))
                + FileUtils.getLength(AgentWebConfig.getCachePath(this)))))

    /**
     * Each cleaning step runs in order. If one throws, the steps after it are skipped and the
     * exception is only logged.
     */
    private fun clearCache() {
        try {
            CleanUtils.cleanInternalCache()
            CleanUtils.cleanInternalFiles()
            CleanUtils.cleanExternalCache()
            CleanUtils.cleanCustomDir(FileHelper.getDownloadApkCachePath(this))
            AgentWebConfig.clearDiskCache(this)
            CacheDiskUtils.getInstance().clear()
        } catch (ex: Exception) {
            LogUtils.d("MineSettingListActivity -> cleanCache ex:" + ex.message)
        } finally {
            // The finally block runs whether or not a step threw, so the success toast and the 0MB
            // label appear in both cases.
            showToast("缓存已清除", R.mipmap.icon_tips_success)
            binding?.settingCacheMessage?.setText("0MB")
        }
    }

    private fun showDecodeTypeDialog() {
        // The list order is adaptive, software, hardware. With no preselected item (-1), the
        // chosen text is handed on to applyDecodeType.
        XPopup.Builder(this)
                .isLightStatusBar(true)
                .asCenterList(null,
                        arrayOf<String>("自适应", "软解码", "硬解码"),
                        null,
                        -1,
                        { position, text -> applyDecodeType(text!!) },
                        R.layout.bottom_list_view,
                        R.layout.bottom_list_item_view
                )
                .show()
    }

    /**
     * Matches the exact list texts. Adaptive stores 1, software stores 3, hardware stores 2. For
     * example, picking the software item sets decodeType to 3, and on the next onDataPrepared the
     * label mapping turns 3 back into the same text.
     */
    private fun applyDecodeType(text: String) {
        val config = SlySdk.getGlobalGameConfig()
        when (text) {
            "自适应" -> {
                config?.decodeType = 1
            }

            "软解码" -> {
                config?.decodeType = 3
            }

            "硬解码" -> {
                config?.decodeType = 2
            }
        }
        // Saves the config even when no branch matched. A null config is passed on to
        // saveGlobalGameConfig as it is.
        SlySdk.saveGlobalGameConfig(config)
        binding?.settingGdMessage?.text = text
        ToastHelper.showSuccessTip("已切换为$text")
    }

    private fun requestGlobalConfig() {
        // The response is handed to handleDdRidResponse, which reveals the room-info row once a
        // ddRid arrives.
        HttpUtil.getRoomRid(this, -4)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is RefreshRealNameAuthEvent) {
            refreshRealNameStatus()
        } else if (messageEvent is LoginSuccessEvent) {
            // The two-second delay posts a full onDataPrepared through mainHandler. If mainHandler
            // is null, nothing is scheduled.
            mainHandler?.postDelayed({ onDataPrepared() }, 2000)
        } else if (messageEvent is BindPhoneSuccessEvent
            && messageEvent.activityClass == MineSettingListActivity::class.java
        ) {
            mainHandler?.postDelayed({ onDataPrepared() }, 2000)
        }
    }


    /**
     * A stored status of 0 means off, and any other value means on. Passing true also opens
     * YouthModelActivity after the label is updated.
     */
    fun refreshYouthModeStatus(openYouthModel: Boolean = false) {
        binding?.settingYmMessage?.text =
            if (SharedPreferenceUtil.getYouthModeStatus() == 0) "未开启" else "已开启"
        if (openYouthModel) {
            YouthModelActivity.start(this)
        }
    }


    /**
     * Public wrapper, so the private refresh can be called from outside this class.
     */
    fun refreshRealNameState() {
        refreshRealNameStatus()
    }


    /**
     * Sets the real-name label and its new-item dot from preferences, then the account row's dot
     * from the phone-binding state, which is checked whether or not the user is verified.
     */
    private fun refreshRealNameStatus() {
        if (SharedPreferenceUtil.isRealNameAuthStatus()) {
            binding?.ivNewRealname?.visibility = View.GONE
            binding?.realNameAuthStatus?.text = "已认证"
        } else {
            binding?.ivNewRealname?.visibility = View.VISIBLE
            binding?.realNameAuthStatus?.text = "未认证"
            // For an unverified user with a stored task whose status is 0, the label becomes a
            // reward offer built from the first reward's faceValue. For example, a faceValue of 30
            // gives the label 免费领30分钟游戏时长.
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getRealNameTaskDetail())) {
                val item =
                    GsonUtils.fromJson(SharedPreferenceUtil.getRealNameTaskDetail(), RealNameTaskDetailBean::class.java)
                if (item != null && item.status == 0) {
                    binding?.realNameAuthStatus?.text = "免费领${item.rewards?.get(0)?.faceValue}分钟游戏时长"
                }
            }
        }
        if (!AppUtil.hasBoundPhone()) {
            binding?.ivNewAccount?.visibility = View.VISIBLE
        } else {
            binding?.ivNewAccount?.visibility = View.GONE
        }
    }

    /**
     * Refreshes the labels first. A verified user goes to the success screen with real_name, id_no
     * and update_auth_times from the response, and update_auth_times defaults to 0 when missing.
     * An unverified user gets the auth popup.
     */
    fun handleRealNameAuthClick(responseItem: ResponseItem<JsonObject>?) {
        refreshRealNameStatus()
        if (SharedPreferenceUtil.isRealNameAuthStatus()) {
            val realName = responseItem?.data?.get("real_name")?.asString
            val idNo = responseItem?.data?.get("id_no")?.asString
            val updateAuthTimes = responseItem?.data?.get("update_auth_times")?.asInt ?: 0
            RealNameAuthSuccessActivity.start(this, realName, idNo, updateAuthTimes)
        } else {
            // The popup is attached to whatever activity is on top, which may not be this one.
            val activity = ActivityUtils.getTopActivity()
            val realNameAuthPopup = RealNameAuthPopup(activity)
            realNameAuthPopup.showPopup()
        }
    }

    fun handleDdRidResponse(responseItem: ResponseItem<JsonObject>?) {
        // Only a non-null ddRid string updates the field and shows the row. A missing or null
        // response leaves both as they were.
        responseItem?.data?.get("ddRid")?.asString?.let {
            ddRid = it
            binding?.settingRoomInfo?.visibility = View.VISIBLE
        }
    }
}
