package com.valvavia.sly.android.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.allenliu.versionchecklib.utils.FileHelper
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.c0_2
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.n_2
import com.blankj.utilcode.util.p1_2
import com.blankj.utilcode.util.t_2
import com.blankj.utilcode.util.v0_2
import com.blankj.utilcode.util.y_2
import com.blankj.utilcode.util.z_2
import com.just.agentweb.AgentWebConfig
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SignPlanListBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.SteamUnbindSuccessEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.BaseAndroidInterface
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.tencent.smtt.sdk.QbSdk
import java.io.File
import kotlinx.coroutines.launch

open class WebViewActivity : BaseActivity() {

    @JvmField
    var startTime = 0L
    @JvmField
    var uiFlags : Int = 4113

    @JvmField
    val pendingRunnable: Runnable = PendingRunnable(this)

    inner class AndroidInterface : BaseAndroidInterface() {

        fun openLoginPage(activity: WebViewActivity) {
            activity.goToLoginPage()
        }

        fun startPayment(activity: WebViewActivity, json: String) {
            // Payment starts only for a real-name-authenticated user; otherwise the params are
            // kept on the activity and nothing is paid yet.
            if (SharedPreferenceUtil.isRealNameAuthStatus()) {
                NativePayHelper.getInstance().startGoodsPay(activity, json)
            } else {
                activity.savePayParams(json)
            }
        }

        fun startGame2(activity: WebViewActivity, params: Map<String, String>) {
            // Without a token the user is sent to log in and no game is started.
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.requireLogin()
            } else {
                params["gameId"]?.let {
                    // toLong throws NumberFormatException for a non-numeric gameId, while
                    // launchGameWithLoading uses toLongOrNull and ignores such ids. A missing
                    // gameId does nothing.
                    GameManager.getInstance().startGameById(it.toLong())
                }
            }
        }

        fun launchGameWithLoading(activity: WebViewActivity, params: Map<String, String>) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.requireLogin()
            } else {
                params["gameId"]?.toLongOrNull()?.let { gameId ->
                    val bundle = Bundle()
                    bundle.putLong("LOADING_TIME", 0L)
                    bundle.putLong("DISMISS_TIME", 1200)
                    activity.showLoadingDialog(bundle)

                    GameManager.getInstance().launchGame(gameId, 2)
                }
            }
        }

        fun showNavBar(activity: WebViewActivity) {
            // Pages whose url holds /vipCenter or /user/assets use nav_member, all others nav_ll;
            // hideNavBar must apply the same test so the same view is hidden.
            if (activity.intent.getStringExtra("url")?.contains("/vipCenter") == true 
                || activity.intent.getStringExtra("url")?.contains("/user/assets") == true) {
                activity.findViewById<View>(R.id.nav_member).visibility = View.VISIBLE
            } else {
                activity.findViewById<View>(R.id.nav_ll).visibility = View.VISIBLE
            }
        }

        fun hideNavBar(activity: WebViewActivity) {
            if (activity.intent.getStringExtra("url")?.contains("/vipCenter") == true 
                || activity.intent.getStringExtra("url")?.contains("/user/assets") == true) {
                activity.findViewById<View>(R.id.nav_member).visibility = View.GONE
            } else {
                activity.findViewById<View>(R.id.nav_ll).visibility = View.GONE
            }
        }

        fun openHomePage(activity: WebViewActivity) {
            HttpUtil.getSocietyMembership(activity, 0)
        }

        fun openRankPage(activity: WebViewActivity) {
            HttpUtil.getSocietyMembership(activity, 5)
        }

        fun openSettingsPage(activity: WebViewActivity) {
            HttpUtil.getSocietyMembership(activity, 4)
        }

        fun openSociety2(activity: WebViewActivity, params: Map<String, String>) {
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                activity.requireLogin()
            } else {
                params["societyId"]?.let {
                    activity.setCurrentUrl(it)
                    HttpUtil.getSocietyMembership(activity, 2)
                }
            }
        }

        fun exchangeCode(activity: WebViewActivity, params: Map<String, String>) {
            HttpUtil.exchangeCode(
                activity,
                params["code"],
                params["level"],
                params["type"]?.toInt() ?: 0,
                -3
            )
        }

        fun updateState(activity: WebViewActivity) {
            activity.jumpToSection(false)
        }

        fun enterOnlineGame(activity: WebViewActivity) {
            val bean = GameFloatBallManager.getInstance().getGameFloatBean()
            // 如果有挂着的游戏，并且有可重连的房间
            if (bean != null
                && bean.onlineGame?.isHasGameOnline == true
                && bean.onlineGame?.status == 5
                && !TextUtils.isEmpty(bean.onlineRoom?.ddRid)
            ) {
                // When isGameOnAndroid() is true, the queue status for the room is opened instead
                // of starting again from the float bean.
                if (GameFloatBallManager.getInstance().isGameOnAndroid()) {
                    activity.goToQueueStatus("2", bean.onlineRoom?.ddRid)
                } else {
                    GameManager.getInstance().startGameFromFloat(bean)
                }
            } else {
                GameManager.getInstance().startGameByRequest(requestCode = 0x106)
            }
        }

        fun enterOnlineRoom(activity: WebViewActivity) {
            val bean = GameFloatBallManager.getInstance().getGameFloatBean()
            // 如果有可重连的房间
            if (!TextUtils.isEmpty(bean?.onlineRoom?.ddRid)) {
                // 投屏游戏进入房间问题
                if (bean?.onlineRoom?.gameType == 2
                    && GameFloatBallManager.getInstance().isGameOnAndroid() == false
                ) {
                    GameManager.getInstance().startGameFromFloat(bean)
                }
                // 判断是否在房间
                else if (bean?.onlineRoom?.gameType == 3
                    || bean?.onlineRoom?.gameType == 4
                ) {

                    if (GameFloatBallManager.getInstance().isRoomOnAndroid() == false) {
                        GameManager.getInstance().enterRoomFromManager("2", bean.onlineRoom?.ddRid)
                    } else {
                        activity.goToQueueStatus("2", bean.onlineRoom?.ddRid)
                    }
                } else {
                    activity.goToQueueStatus("2", bean?.onlineRoom?.ddRid)
                }
            } else {
                // With no room id to rejoin, the main screen is opened instead.
                MainActivity.start(activity, switchTab = true)
            }
        }

        fun shareLink(activity: WebViewActivity, params: Map<String, String>) {
            activity.shareBill2(
                params["url"] ?: "",
                params["title"] ?: "",
                params["description"] ?: ""
            )
        }

        fun showLogoutDialog(activity: WebViewActivity) {
            // The confirmation text warns of the running game only when isGameOnAndroid() is true;
            // the two branches also attach different listeners.
            if (GameFloatBallManager.getInstance().isGameOnAndroid()) {
                activity.commonPopup = CommonPopupV2(
                    activity,
                    "退出登录",
                    "当前有游戏正在运行，确定要退出登录吗？",
                    "取消",
                    "确定"
                )
                activity.commonPopup?.setOnPopupClickListener(GameRunningLogoutListener(activity))
            } else {
                activity.commonPopup = CommonPopupV2(
                    activity,
                    "退出登录",
                    "确定要退出登录吗？",
                    "取消",
                    "确定"
                )
                activity.commonPopup?.setOnPopupClickListener(LogoutListener(activity))
            }
            kb.b_2.b_3(activity).N(false).M(false).r(activity.commonPopup).show()
        }

        fun openDefaultUrl(activity: WebViewActivity) {
            AppUtil.joinQqGroup(activity, AppUtil.getQqGroupKey())
        }

        // Unlike the other handlers the map comes first, and nothing happens when "key" is absent.
        fun openUrlByKey(map: Map<String?, String?>, activity: WebViewActivity) {
            map["key"]?.let {
                AppUtil.joinQqGroup(activity, it)
            }
        }

        fun openYouthModel(activity: WebViewActivity) {
            YouthModelActivity.STARTER.start(activity)
        }

        fun requestStoragePermission(activity: WebViewActivity) {

            // The explanation window appears only if either storage permission is missing. It is
            // hidden in the result callback whatever the outcome.
            if (!kc.c_2.d(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                || !kc.c_2.d(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                AppUtil.showMsgFloatWindow(activity.getString(R.string.permission_storage_float_title),
                    activity.getString(R.string.permission_storage_float_desc))
            }

            kc.c_2.c(activity)
                .b(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).r { allGranted, _, _ ->

                    AppUtil.hideMsgFloatWindow()

                    if (allGranted) {
                        showToast("恭喜您，权限授予成功！")
                    } else {
                        showToast(activity.getString(R.string.permission_storage))
                    }
                }
        }

        @JavascriptInterface
        fun getOverlaysPermission(): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Returns 1 or 0 from API 23 on, where overlay permission is granted at runtime;
                // below that it returns 2, which the page must treat as a third state.
                if (AppUtil.hasOverlayPermission(this@WebViewActivity)) 1 else 0
            } else 2
        }

        @JavascriptInterface
        fun finish() {
            LogUtils.l("WebViewActivity --> JavascriptInterface:finish()")
            // The bridge method is itself named finish, so the activity's finish must be qualified
            // here; an unqualified call would resolve to this method and recurse.
            this@WebViewActivity.finish()
        }

        @JavascriptInterface
        fun callPhone(json: String) {
            (c0_2.i(json, Map::class.java) as Map<*, *>?)
                ?.apply {
                    // JavaScript bridge methods are called on a WebView background thread, so the
                    // work is posted to the UI thread.
                    this@WebViewActivity.runOnUiThread {
                        v0_2.b(this["number"] as String?)
                    }
                }
        }

        @JavascriptInterface
        fun activatedAll(jsonDes: String) {
            this@WebViewActivity.runOnUiThread {
                // The key is the current uid and the intent title joined by an underscore, e.g.
                // uid 42 and title "Sign" give "42_Sign"; with no current user the template yields
                // "null_Sign".
                h_2.d0("${AppUtil.getCurrentUser()?.uid}_${intent.getStringExtra("title")}", jsonDes)
            }
        }

        @JavascriptInterface
        fun enterRoom(json: String) {
            (c0_2.i(json, Map::class.java) as Map<*, *>?)
                ?.apply {
                    this@WebViewActivity.runOnUiThread {
                        try {
                            // roomMode defaults to "2" when absent, and a failure while joining is
                            // printed rather than thrown back into the bridge call.
                            this@WebViewActivity.joinRoom(this["roomMode"] as String? ?: "2", this["ddRid"] as String?)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
        }

        @JavascriptInterface
        fun bindSteamAccountNotify() {
            yr.c_2.f().q(SteamUnbindSuccessEvent(WebViewActivity::class.java))
            // Inside this inner class an unqualified finish() resolves to the bridge finish()
            // above, so the activity is closed through that method and its log line is written
            // too.
            finish()
        }

        @JavascriptInterface
        fun getImageData(): String? {
            val res = HashMap<String, String>()
            intent.getStringExtra("screen_image_path")?.let { imagePath ->

                var filePath = imagePath
                val file = File(imagePath)

                LogUtils.l("WebViewActivity -> getImageData imageSize = ${file.length()}")

                // A file over 1 MiB (1,048,576 bytes) is only logged; the whole file is still read
                // and encoded below.
                if (file.length() > 1024 * 1024) {
                    lifecycleScope.launch {
                        LogUtils.l("WebViewActivity -> getImageData large image, imageSize = ${file.length()}")
                    }
                }

                var type = "jpeg"
                val reqPrefix = "data:image/%s;base64,%s"
                // The result is always labelled jpeg whatever the file holds, e.g.
                // "data:image/jpeg;base64,...". NO_WRAP keeps line breaks out of the data URL.
                // When the intent has no screen_image_path, res stays empty.
                val results = String.format(
                    reqPrefix,
                    type,
                    Base64.encodeToString(
                        y_2.g(filePath),
                        Base64.NO_WRAP
                    )
                )
                res["image"] = results
            }
            return c0_2.v(res)
        }

        /**
         * 应用缓存清除
         * */
        @JavascriptInterface
        fun cleanCache() {
            try {
                n_2.c()
                n_2.f()
                n_2.e()
                n_2.b()
                n_2.a(FileHelper.getDownloadApkCachePath(this@WebViewActivity))

                // 调用AgentWeb的clearCache方法，清除WebView的资源和缓存文件
                getAgentWeb()?.clearWebCache()

                // 清除WebView缓存
                QbSdk.clearAllWebViewCache(this@WebViewActivity, true)

            } catch (ex: Exception) {
                LogUtils.l("WebViewActivity -> cleanCache ex:${ex.message}")
            } finally {
                // The toast is shown even when a step throws, and any exception skips every step
                // after the one that failed.
                this@WebViewActivity.showToast("缓存已清除", R.mipmap.icon_tips_success)
            }
        }

        /**
         * 清除H5页面缓存
         * */
        @JavascriptInterface
        fun clearWebCache(h5VersionName : String) {
            LogUtils.l("WebViewActivity -> clearWebCache:${h5VersionName}")

            if (TextUtils.equals(h5VersionName, SharedPreferenceUtil.getH5VersionName())) return
            else {
                // The new version is stored before the reload so that the reloaded page, calling
                // again with the same version, returns at the check above instead of clearing and
                // reloading in a loop.
                SharedPreferenceUtil.setH5VersionName(h5VersionName)

                getAgentWeb()?.clearWebCache()
                getAgentWeb()?.urlLoader?.reload()
            }
        }

        /**
         * 显示缓存大小
         */
        @JavascriptInterface
        fun getCacheSize(): String? {

            var size = z_2.Y(p1_2.a().cacheDir) +
                z_2.Y(p1_2.a().filesDir) +
                z_2.Y(p1_2.a().externalCacheDir) +
                z_2.Y(File(p1_2.a().filesDir.parent, "databases")) +
                z_2.Z(FileHelper.getDownloadApkCachePath(this@WebViewActivity)) +
                z_2.Z(AgentWebConfig.getCachePath(this@WebViewActivity))

            return t_2.e(size)
        }

        @JavascriptInterface
        fun completeTask(json: String) {
            try {
                // Malformed JSON throws inside the try and is only logged; doTask runs only for a
                // non-null Tasks instance.
                c0_2.h(json, SignPlanListBean.Tasks::class.java)
                    ?.takeIf { it is SignPlanListBean.Tasks }
                    ?.apply {
                        LogUtils.l("${this@WebViewActivity.className} -> completeTask json:${json}")
                        doTask(this)
                    }
            } catch (ex : Exception) {
                LogUtils.l("${this@WebViewActivity.className} -> completeTask json:${ex.message}")
            }
        }

        /**
         * 上报数据接口
         * */
        @JavascriptInterface
        fun clickReport(json: String) {
            LogUtils.l("WebViewActivity -> clickReport():${json}")
            MiniGameTracker.reportClickH5(json)
        }

        @JavascriptInterface
        fun customizeReport(json: String) {
            LogUtils.l("WebViewActivity -> customizeReport():${json}")
            MiniGameTracker.reportCustomizeH5(json)
        }
    }
}
