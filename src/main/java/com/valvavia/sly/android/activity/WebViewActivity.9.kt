package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.c0_2
import com.blankj.utilcode.util.l_2
import com.blankj.utilcode.util.v_2
import com.just.agentweb.AgentWeb
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.society.SocietyRankingActivity
import com.valvavia.sly.android.activity.society.SocietyRecommendationActivity
import com.valvavia.sly.android.bean.GiftExchangeBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.event.TianyiSelectedSuccessEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.BaseAndroidInterface
import com.valvavia.sly.android.util.SharedPreferenceUtil
import yr.c_2

class WebViewActivity : BaseActivity() {

    companion object COMPANION {
        /**
         * 开启webView
         * @param                   url 页面的url
         * @others                  可选
         * @proxyUrl                可选
         * @byPassRule              可选
         */
        fun startWebView(activity: Activity, url: String?, title: String? = "",fitsSystemWindows: Int = 0, others: Bundle? = null, proxyUrl: String? = "", byPassRule: String? = "", screenImagePath: String? = "") {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("fits_system_windows", fitsSystemWindows)
            intent.putExtra("others", others)
            intent.putExtra("proxy_url", proxyUrl)
            intent.putExtra("by_pass_rule", byPassRule)
            intent.putExtra("screen_image_path", screenImagePath)
            activity.startActivity(intent)
        }

    }

    private val lazyHolder by lazy { ReloadRunnable() }

    private var startTime: Long = 0L
    /**
     * 所属社团
     */
    private var mySociety: MySocietyBean? = null

    private class ReloadRunnable : Runnable {
        var agentWeb: AgentWeb? = null
        var showAnimation: Boolean = false
        override fun run() {
            Log.i("WebViewActivity", "reload call $showAnimation")
            if (showAnimation) {
                val map = HashMap<String, String>()
                map["showAnimation"] = "true"
                agentWeb?.jsAccessEntrace?.quickCallJs("refreshCurrentPage(${try { c0_2.v(map) }catch (e: Exception){""}})")
                Log.i("WebViewActivity", "reload call js")
            } else {
                agentWeb?.urlLoader?.reload()
            }
        }
    }

    /**
     * 实现webView与android的交互
     */
    inner class AndroidInterface : BaseAndroidInterface(this@WebViewActivity) {
        /**
         * 登录游戏
         */
        @JavascriptInterface
        fun startGame(json: String) {
            val map: Map<*, *> = c0_2.i(json, Map::class.java) ?: return
            LogUtils.l("WebViewActivity --> startGame json:$json")
            runOnUiThread { startGame2(this@WebViewActivity, map) }
        }

        /**
         * 浏览器跳转
         */
        @JavascriptInterface
        fun startActivity(json: String) {
            val map: Map<*, *> = c0_2.i(json, Map::class.java) ?: return
            LogUtils.l("url:${map["url"] as String? ?: ""},title:${map["title"] as String? ?: ""}, fitsSystemWindows：${map["fitsSystemWindows"] as String? ?: ""}")
            WebViewActivity.startWebView(this@WebViewActivity, HttpUtil.toMobileH5Url(map["url"] as String? ?: ""), map["title"] as String? ?: "", (map["fitsSystemWindows"] as String?)?.toInt() ?: 0)
        }

        @JavascriptInterface
        fun startActivityV2(json: String) {
            val map: Map<*, *> = c0_2.i(json, Map::class.java) ?: return
            LogUtils.l("url:${map["url"] as String? ?: ""},title:${map["title"] as String? ?: ""}, fitsSystemWindows：${map["fitsSystemWindows"] as String? ?: ""}, proxyUrl:${map["proxyUrl"] as String?}")
            WebViewActivity.startWebView(this@WebViewActivity, map["url"] as String? ?: "", map["title"] as String? ?: "", (map["fitsSystemWindows"] as String?)?.toInt() ?: 0, proxyUrl = map["proxyUrl"] as String? ?: "", byPassRule = map["byPassRule"] as String?)
        }

        /**
         * 浏览器跳转-带steam代理配置
         */
        @JavascriptInterface
        fun startActivityWithProxy(json: String) {
            LogUtils.l("WebViewActivity --> startActivityWithProxy json:$json")
            val map: Map<*, *> = c0_2.i(json, Map::class.java) ?: return

            if (TextUtils.isEmpty(SharedPreferenceUtil.getThirdMarketConfig())) return
            val marketMap: Map<*, *> = c0_2.i(SharedPreferenceUtil.getThirdMarketConfig(), Map::class.java) ?: return
            val mSteamProxyUrl = marketMap["steam_proxy_addr"] as String? ?: ""
            val mByPassRule = marketMap["by_pass_rule"] as String? ?: ""
            LogUtils.l("WebViewActivity --> startActivityWithProxy mSteamProxyUrl:$mSteamProxyUrl， mByPassRule：$mByPassRule")
            WebViewActivity.startWebView(this@WebViewActivity, map["url"] as String? ?: "", map["title"] as String? ?: "", (map["fitsSystemWindows"] as String?)?.toInt() ?: 0, proxyUrl = mSteamProxyUrl, byPassRule = mByPassRule)
        }

        /**
         * 游戏库-游戏详情跳转
         */
        @JavascriptInterface
        fun subToGameDetail(json: String) {
            val map: Map<*, *> = c0_2.i(json, Map::class.java) ?: return
            val gameId = (map["gameId"] as String?)?.toLong() ?: 0L
            LogUtils.l("subToGameDetail -----> $gameId")
            GameDetailActivity.Companion.start(this@WebViewActivity, gameId)
        }

        /**
         * 开启H5小游戏
         */
        @JavascriptInterface
        fun startH5Game(json: String) {
            val map: Map<*, *> = c0_2.i(json, Map::class.java) ?: return
            LogUtils.l("$simpleName2 --> startGame json:$json")
            runOnUiThread { launchGameWithLoading(this@WebViewActivity, map) }
        }

        // 游戏超市跳转
        @JavascriptInterface
        fun supermarketBuy(json: String) {
            val map: Map<*, *> = c0_2.i(json, Map::class.java) ?: return
            LogUtils.l("$className -> supermarketBuy json:$json")
            if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
                goLogin()
                return
            }

            if (TextUtils.isEmpty(SharedPreferenceUtil.getThirdMarketConfig())) {
                // 第三方交易平台不存在, 重新请求供应商配置
                HttpUtil.getThirdMarketConfig(this@WebViewActivity, 12299, map["url"] as String?)
            }else{
                openThirdPartyMarket(map["url"] as String?)
            }
        }

        // 结交亲密关系
        @JavascriptInterface
        fun signFriendShip(json: String) {
           try {
               val map: Map<*, *> = c0_2.i(json, Map::class.java) ?: return
               InviteConcludeFriendshipActivity.start(
                   this@WebViewActivity,
                   (map["shipUserId"] as String?)?.toLong() ?: 0L
               )
           }catch (e:Exception){
                e.printStackTrace()
            }
        }

        // 解除亲密关系
        @JavascriptInterface
        fun unBindFriendShip(json: String) {
           try {
               val map: Map<*, *> = c0_2.i(json, Map::class.java) ?: return
               val context: Activity = ActivityUtils.getTopActivity()
               val typePopup = CommonPopupV2(
                    context,
                    "解绑亲密关系",
                    "解绑后你与Ta亲密关系的所有数据将被清空，确定要解绑吗？",
                    "取消",
                    "解绑"
                )
               typePopup.setClickListener(DeleteFriendClickListener(this@WebViewActivity, map))
               typePopup.showPopup()
           }catch (e:Exception){
               e.printStackTrace()
           }
        }

        /**
         * 激活游戏成功
         */
        @JavascriptInterface
        fun showActivateGiftSuccessDialog(json: String) {
            val giftExchangeBean = c0_2.h(json, GiftExchangeBean::class.java) ?: return
            showGiftExchange(giftExchangeBean)
        }

        /**
         * 显示绑定手机弹框
         */
        @JavascriptInterface
        fun showBindPhone() {
            LogUtils.l("$className -> showBindPhone()")
            showMessagePopup(getString(R.string.bind_phone_popup_hint))
        }

        /**
         * 打开社区页面
         */
        @JavascriptInterface
        fun openCommunity() {
           MainActivity.start(this@WebViewActivity, false, false, false, false, true)
        }

        /**
         * 打开游戏库页面
         */
        @JavascriptInterface
        fun openGameLibrary() {
            MainActivity.start(this@WebViewActivity,  false,  true)
        }

        /**
         * 显示自定义的H5页面的导航栏
         */
        @JavascriptInterface
        fun showNav() {
            LogUtils.l("WebViewActivity -> showNav")
            runOnUiThread { showNavBar(this@WebViewActivity) }
        }

        /**
         * 隐藏自定义的H5页面的导航栏
         */
        @JavascriptInterface
        fun hideNav() {
            runOnUiThread { hideNavBar(this@WebViewActivity) }
        }

        /**
         * 打开我的账单
         */
        @JavascriptInterface
        fun openMyBill() {
            runOnUiThread { openMyBillPage(this@WebViewActivity) }
        }

        /**
         * 打开青少年模式设置页面
         */
        @JavascriptInterface
        fun launchYouthModel() {
            runOnUiThread { openYouthModel(this@WebViewActivity) }
        }

        /**
         * 显示实名认证弹框
         */
        @JavascriptInterface
        fun showRealNameAuthPopup() {
            runOnUiThread { showRealNameAuth() }
        }

        /**
         * 调用发布动态
         */
        @JavascriptInterface
        fun openPublishPost(json: String?) {
            val map: Map<*, *>? = try { c0_2.i(json, Map::class.java) }catch (e: Exception){ null }
            runOnUiThread { openTopicPublish(map, this@WebViewActivity) }
        }

        /**
         * 显示实名认证弹框
         */
        private fun showRealNameAuth() {
            // 实名认证
            val context: Activity = ActivityUtils.getTopActivity()
            RealNameAuthPopup(context).showPopup()
        }

        /**
         * 打开游戏超市
         */
        @JavascriptInterface
        fun openSuperMarket() {
            runOnUiThread { openLoginPage(this@WebViewActivity) }
        }

        /**
         * 申请权限
         */
        @JavascriptInterface
        fun askForPermission() {
            runOnUiThread { requestStoragePermission(this@WebViewActivity, this) }
        }

        /**
         * 检查版本更新
         */
        @JavascriptInterface
        fun checkUpdate() {
            runOnUiThread { updateState(this@WebViewActivity) }
        }

        /**
         * 刷新用户资料
         */
        @JavascriptInterface
        fun refreshUserInfo() {
            // 刷新用户资料
            c_2.f().q(UserInfoRequestEvent(MainActivity::class.java))
        }

        /**
         * 退出
         */
        @JavascriptInterface
        fun exitLogin() {
            runOnUiThread { showLogoutDialog(this@WebViewActivity) }
        }

        /**
         * 是否新版本
         */
        @JavascriptInterface
        fun isNewVersion(): Int = l_2.e("is_new_version", 0)

        /**
         * 获取当前手机型号
         */
        @JavascriptInterface
        fun getDeviceModel(): String? {
            return v_2.k()
        }

        /**
         * 开启房间
         */
        @JavascriptInterface
        fun openRoom() {
            runOnUiThread { enterOnlineGame(this@WebViewActivity) }
        }

        /**
         * 开启房间
         */
        @JavascriptInterface
        fun openRoomV2() {
            runOnUiThread { enterOnlineRoom(this@WebViewActivity) }
        }

        @JavascriptInterface
        fun callCrefreshEsurf() {
            c_2.f().q(TianyiSelectedSuccessEvent(WebViewActivity::class.java))
        }

        @JavascriptInterface
        fun getNotificationsEnabled(): Boolean {
           return NotificationUtils.areNotificationsEnabled()
        }

        /**
         * 打开社团加入页面
         */
        @JavascriptInterface
        fun openSocietyJoin() {
            SocietyRecommendationActivity.start(this@WebViewActivity)
        }

        /**
         * 打开社团排行榜页面
         */
        @JavascriptInterface
        fun openSocietyRanking() {
            SocietyRankingActivity.Companion.start(this@WebViewActivity)
        }

        /**
         * 赠品兑换
         */
        @JavascriptInterface
        fun giftExchange() {
            reloadOnUiThread()
        }

    }
}
