package com.valvavia.sly.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import popup.PopupAction
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.l_2
import com.google.gson.JsonObject
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.lxj.xpopup.core.BasePopupView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.CommunityGroupActivity
import com.valvavia.sly.android.activity.society.SocietyDetailActivity
import com.valvavia.sly.android.activity.society.SocietyMainActivity
import com.valvavia.sly.android.activity.society.SocietyRecommendationActivity
import com.valvavia.sly.android.bean.SignPlanListBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.NativePayHelper
import com.valvavia.sly.android.dialog.CommonGiftInputPopup
import com.valvavia.sly.android.dialog.ShareCardConfirmPopup
import com.valvavia.sly.android.dialog.game.YsGamePopup
import com.valvavia.sly.android.event.IntimateFriendEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.BaseAndroidInterface
import com.valvavia.sly.android.util.SharedPreferenceUtil
import com.valvavia.sly.android.util.ShareHelper
import com.valvavia.sly.android.util.ToastHelper
import com.valvavia.sly.android.view.GameFloatManager
import com.valvavia.sly.android.view.widget.H5GameFloat
import org.greenrobot.eventbus.EventBus as EventHub

/**
 * Hosts web pages and carries their JavaScript bridge. The bridge methods hand their work to the
 * UI thread, and the network callbacks below route society, share and sign-task results.
 */
open class WebViewActivity : BaseActivity() {
    var gameFloat: H5GameFloat? = null
    var startTime: Long = 0
    var mySociety: MySocietyBean? = null
    var fileChooserCallback: ValueCallback<Uri>? = null

    var filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>? = null

    var agentWeb: AgentWeb? = null
    var lastTime: Long = 0
    var giftInputPopup: CommonGiftInputPopup? = null
    var shareCardConfirmPopup: ShareCardConfirmPopup? = null
    var ysGamePopup: YsGamePopup? = null

    var actionType = 1

    /**
     * 要打开的社团号
     */
    var currentUrl2 = ""
    var uiFlags = 4113
    val pendingRunnable = Runnable {

    }
    val reloadRunnable: ReloadRunnable by lazy { ReloadRunnable() }


    override fun <T> updateData(response: ResponseItem<T>?, requestCode: Int) {
        super.updateData(response, requestCode)
        // Request code 1 is handled only on result code 0: toast, post IntimateFriendEvent, then
        // close. Any other response leaves the page open and silent.
        if (requestCode == 1) {
            if (response != null && response.getCode() == 0) {
                ToastHelper.show("解绑成功")
                EventHub.getDefault().post(IntimateFriendEvent())
                finish()
            }
        }
    }
    override fun getLayoutResId(): Int = R.layout.activity_web_view

    var currentUrl: String? = null

    fun updateGrowthLevel(data: ResponseItem<JsonObject>?) {
        // A missing growthLevel counts as level 0, so checkSocietyCreation still runs.
        var levelStr: Int = data?.getData()?.get("growthLevel")?.asInt ?: 0
        checkSocietyCreation(levelStr)
    }

    /**
     * 请求社团信息后的回调
     */
    fun dispatchMySocietyAction(
        data: ResponseItem<MySocietyBean>?,
        actionType: Int = 0
    ) {
        // Overwritten even with null, so branch 5 and updateGameShareInfo always see the latest
        // response. This actionType parameter shadows the property; the default 0 falls to the
        // else branch.
        mySociety = data?.data
        when (actionType) {
            2 -> {//打开社团主页或者加入社团
                if (data?.data?.existSociety == true) {
                    //1-2 存在社团 社团信息和当前社团号一致
                    if (mySociety?.societyInfoResult?.society?.societyNo == currentUrl2) {
                        SocietyMainActivity.start(
                            this,
                            currentUrl2
                        )
                    } else {
                        SocietyDetailActivity.start(
                            this,
                            currentUrl2
                        )
                    }
                } else {
                    //1-1 不存在社团
                    SocietyDetailActivity.start(
                        this,
                        currentUrl2
                    )
                }
                // Cleared so a later response cannot reopen the same society.
                this.currentUrl2 = ""
            }

            3 -> {//进入社团主页或推荐页
                if (data?.data?.existSociety == true) {
                    // Any missing level in the chain gives null, which is passed on unchanged.
                    val societyNo = mySociety?.societyInfoResult
                        ?.society
                        ?.societyNo
                    SocietyMainActivity.start(
                        this,
                        societyNo
                    )
                } else {//不存在社团，跳转到推荐页
                    SocietyRecommendationActivity.jump(this)
                }
            }


            4 -> {//请求分享游戏信息
                // A value that is not a positive number, e.g. "abc" or "0", sends no request and
                // l_2.n is called with the same key.
                val gameLong: String? = l_2.e("webview_share_game_id", "0")
                val gameId: Long? = gameLong?.toLongOrNull()
                if (gameId != null && gameId > 0L) {
                    HttpUtil.requestGameShareInfo(this, gameId, 2)
                } else {
                    l_2.n("webview_share_game_id")
                }
            }

            5 -> {//邀请加入社团
                LogUtils.l("$className -> inviteJoinSociety updatemysociety")
                if (mySociety?.existSociety == true) {
                    HttpUtil.requestSocietyInfo(this, mySociety?.societyInfoResult?.society?.societyNo)
                } else {
                    showToast("你当前不在社团里，请加入一个社团！")
                }
            }

            else -> {
                val paramsJson = l_2.c<String>(
                    "webview_act_share_param"
                )
                // Called before parsing, so the params serve one callback even when parsing or the
                // response fails.
                l_2.n(
                    "webview_act_share_param"
                )
                // A null parse result ends here, and no dialog is shown.
                val shareMap = GsonUtils.fromJson(
                    paramsJson,
                    Map::class.java
                ) as MutableMap<String?, String?>?
                                    ?: return

                data?.data?.let { result ->
                    val existSociety: Boolean = result.existSociety == true
                    val realUrl =
                        if (TextUtils.isEmpty(
                                shareMap["page"] ?: ""
                            )
                        ) shareMap["url"] ?: ""
                        else "https://web.example${shareMap["page"]}"
                    val cardBean = CardGiveBean()
                    cardBean.url = shareMap["url"] ?: ""
                    cardBean.title = shareMap["title"] ?: ""
                    cardBean.image = shareMap["imgUrl"] ?: ""
                    cardBean.description = shareMap["description"] ?: ""
                    // The title is shown unless the page sends another value.
                    cardBean.showTitle = shareMap["showTitle"] ?: "1"
                    // Added before reportShare, so the report carries it on this same map.
                    shareMap["localShareType"] = "活动"
                    ShareHelper.reportShare(shareMap)
                    ShareHelper.showShareDialog(
                        this,
                        shareMap["url"] ?: "",
                        shareMap["title"] ?: "",
                        shareMap["description"] ?: "",
                        shareMap["imgUrl"] ?: "",
                        ShareHandler(cardBean, realUrl, this, result),
                        existSociety, "分享到"
                    )
                }
            }
        }
    }

    /**
     * 更新分享游戏的其它信息
     */
    fun updateGameShareInfo(data: ResponseItem<JsonObject>?, actionType: Int) {
        val gameLong: String? = l_2.e("webview_share_game_id", "0")
        val gameId: Long = gameLong?.toLongOrNull() ?: 0L
        // A zero or unparsable id shows no dialog, but the key below is cleared in both cases.
        if (gameId > 0) {
            showGameShareDialog(
                gameId,
                data,
                actionType,
                mySociety
            )
        }
        l_2.n("webview_share_game_id")
    }

    /**
     * 处理签到任务更新结果
     */
    fun handleSignTaskUpdate(data: ResponseItem<SignPlanListBean.Tasks>?) {
        if (data != null && data.getData() != null) {
            LogUtils.l("WebViewActivity -> updateSignPlanReceiveSuccess")
            // The page refreshes its task list only when the response has data. The notice toast
            // does not depend on that.
            agentWeb?.jsAccessEntrace?.quickCallJs("refreshTask")
        }
        if (!TextUtils.isEmpty(data?.data?.notice)) {
            showToast(data?.data?.notice, 0)
        }
    }

    fun requestGrowthInfo(actionType: Int = 0) {
        // With no token, no request is made and no callback follows.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            HttpUtil.requestGrowthInfo(this, actionType)
        }
    }

    fun generateAction(
        view: BasePopupView?,
        map: Map<String, String>?,
        runnable: Runnable? = null,
        runnable1: Runnable? = null
    ): PopupAction? {
        // No popup view means no action object.
        return if (view == null) null else PopupActionHandler(runnable, map, runnable1, this)
    }

    inner class AndroidInterface : BaseAndroidInterface() {
        @JavascriptInterface
        fun payGame(info: String) { //跳转到支付页面
            // JavaScript interface methods run on a WebView background thread, so activity and UI
            // work is posted to the main thread.
            runOnUiThread {
                NativePayHelper.instanceLazy().startExternalPay(
                    this@WebViewActivity,
                    info,
                    "game"
                )
            }
        }

        @JavascriptInterface
        fun showShareCard(cardId: String?, cardInfo: Map<String, String>) {//出现分享卡片
            runOnUiThread {
                // Missing card fields become empty strings; only a null id stops the share.
                if (cardId!= null ) {
                    val shareUrl = cardInfo["url"] ?: ""
                    val shareTitle = cardInfo["title"] ?: ""
                    val shareContent = cardInfo["description"] ?: ""
                    ShareHelper.shareCard(this@WebViewActivity,
                        cardId,
                        shareUrl,
                        shareTitle,
                        shareContent,
                        CardActionCallback(this@WebViewActivity)
                    )
                } else {
                    LogUtils.l("$className --> onShareCard card_id is empty")
                }
            }
        }

        @JavascriptInterface
        fun openCommunityZone(info: Map<String?, String?>) {
            runOnUiThread {
                // A missing or non-numeric zoneId is ignored without notice.
                info["zoneId"]?.toLongOrNull()?.let { id -> CommunityGroupActivity.start(this@WebViewActivity, id) }
            }
        }

        @JavascriptInterface
        fun closeGameFloat() {
            runOnUiThread {
                // Without the "others" bundle nothing happens and the page stays open. getLong
                // gives 0 when gameId is absent.
                val bundle = intent.getBundleExtra("others")
                if (null != bundle) {
                    val gameId = bundle.getLong("gameId")
                    GameFloatManager
                        .getInstance().removeGame(gameId)
                    finish()
                }
            }
        }

        @JavascriptInterface
        fun openMyBillPage() {//打开自己的账单页面
            runOnUiThread {
                openMyBill2()
            }
        }


        @JavascriptInterface
        fun openPersonalPage(info: Map<String, String>) {//打开个人页面
            runOnUiThread {
                PersonalPageActivity.start(this@WebViewActivity, info["uid"])
            }
        }


        @JavascriptInterface
        fun openPublishDiscuss() {
            runOnUiThread {
                PublishDiscussActivity.start(this@WebViewActivity)
            }
        }


        @JavascriptInterface
        fun openTopicPublish(info: Map<String, String>?) {//打开话题发布页面
            runOnUiThread {
                val topicId = info?.get("topicId")
                val bundle = Bundle()
                // With no topicId an empty bundle is sent, so needDefaultZone keeps the default of
                // the opened screen.
                topicId?.let {
                    bundle.putString("topic_group", it)
                    bundle.putBoolean("needDefaultZone", false)
                }
                PublishDiscussActivity.start(this@WebViewActivity, bundle = bundle)
            }
        }
    }

    override fun closeActivity() {
        // Runs BaseActivity's onBackPressed directly, so any onBackPressed override in this class
        // or a subclass is skipped.
        callSuperBackPressed()
    }

    fun openMyBill2() {//打开自己的账单页面
        startActivity(Intent(this, MyBillActivity::class.java))
    }

    private val chromeClient = WebChromeClient()

    override fun isAllowed(): Boolean = true

    open fun showH5GamePopup(bundle: Bundle? = null) {//显示H5游戏弹窗

    }

    /**
     * 切换到主线程执行
     */
    fun reloadOnUiThread() {
        // loadInit must run on the main thread whichever thread calls this.
        runOnUiThread {
            loadInit()
        }
    }

    companion object {
        const val BY_PASS_RULE: String = "by_pass_rule"
        const val PERMISSION_REQUEST_CODE = 23
        const val SCREEN_IMAGE_PATH_KEY: String = "screen_image_path"
        const val KEY_PROXY_URL: String = "proxy_url"
        const val TITLE: String = "title"
        private fun runReload(act: WebViewActivity) {
            act.requestStoragePermission()
        }

        private fun runBackPressed(ac: WebViewActivity) {
            ac.callSuperBackPressed()
        }

        private fun isAllowedUrl(url: String?, allowedUrls: Array<String?>,
                                 baseUrl: String): Boolean {
            return false
        }

        private fun ignoreClick(v: View) {
        }

        private fun ignoreTask(r: Runnable) {
        }
    }

    fun callSuperBackPressed() {
        super.onBackPressed()
    }
}
