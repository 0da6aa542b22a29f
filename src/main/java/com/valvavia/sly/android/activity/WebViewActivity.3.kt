package com.valvavia.sly.android.activity

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import app.listener.IMMessageCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.c0_2
import com.blankj.utilcode.util.l_2
import com.blankj.utilcode.util.p1_2
import com.blankj.utilcode.util.z_2
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.community.TopicAllListActivity
import com.valvavia.sly.android.activity.im.P2PChatActivity
import com.valvavia.sly.android.api.ShareCardAttachment
import com.valvavia.sly.android.bean.SignPlanListBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.dialog.RealNameAuthPopup
import com.valvavia.sly.android.event.NoticeH5ReloadEvent
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.NimMessageSendUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import yr.c_2
import java.io.File

open class WebViewActivity : BaseActivity() {

    private lateinit var chromeClient: com.just.agentweb.WebChromeClient
    private var agentWeb: AgentWeb? = null
    private var currentUrl: String? = null
    private lateinit var pendingRunnable: Runnable
    private var startTime: Long = 0
    private var mySociety: MySocietyBean? = null
    private var fileChooserCallback: ValueCallback<Uri>? = null

    private var uiFlags = 4113

    override fun onDataPrepared() {
        //webView的设置
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                findViewById(R.id.web_container),
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            .closeIndicator()
            .setAgentWebWebSettings(agentWebSettings)
            .setWebViewClient(webViewClient)
            .setWebChromeClient(chromeClient)
            .setPermissionInterceptor { url, permissions, action ->
                isAllowedUrl(url, permissions, action)
            }
            .setMainFrameErrorView(com.valvavia.sly.android.R.layout.load_error_view, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(currentUrl).apply {
                // Page scripts reach AndroidInterface under the name "android", so that string is
                // the contract with the web pages and must not change on one side only.
                this?.jsInterfaceHolder?.addJavaObject(
                    "android",
                    AndroidInterface()
                )
            }

        // Both sizes are in CSS pixels and apply to every page loaded in this WebView.
        agentWeb?.webCreator?.webView?.let { webView ->
            webView.settings.minimumFontSize = 6
            webView.settings.defaultFontSize = 10
        }
        agentWeb?.webCreator?.webView?.overScrollMode =
            View.OVER_SCROLL_NEVER

        // Pages cannot get the device location through this WebView.
        agentWeb?.webCreator?.webView?.settings?.setGeolocationEnabled(false)

        val indicatorController = agentWeb?.indicatorController
        // The private field name must match AgentWeb's own member; if it is renamed or cannot be
        // set, the exception is swallowed and the default progress indicator stays.
        try {
            indicatorController?.let { controller ->
                val field =
                    controller.javaClass.getDeclaredField("mBaseIndicatorSpec")
                field.isAccessible = true
                field[controller] = indicatorSpec
            }

        } catch (e: Exception) {
            // the default indicator stays when the field can't be replaced
        }
    }

    fun giveCard(cardGiveBean: CardGiveBean, selectedFriend: String?) {
        // The NIM login check comes first; when it fails, a DoNimLoginEvent is posted and nothing
        // is sent, even if a friend is selected.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            LogUtils.l("WebViewActivity -> NIMClient.getStatus() is not login")
            showTextToast(getString(R.string.nim_not_login))
            c_2.f()
                .q(DoNimLoginEvent(MainActivity::class.java))
            return
        }
        if (TextUtils.isEmpty(selectedFriend)) {
            LogUtils.l("$className -> no select user")
            showTextToast("请选择一个用户！")
            return
        }
        // The message goes to an id built from the selected friend and this device's NIM account,
        // while the attachment below still carries the unmodified selectedFriend.
        val receiver = AppUtil.replaceLastUnderscoreSegment(
            selectedFriend!!, (l_2.c(
                "nim_login_account"
            ) as LoginInfo).account
        )
        // This must run before the title is overwritten, because the original title is kept as the
        // description.
        cardGiveBean.description = cardGiveBean.title
        // actionType 1 names a card; every other value names a coupon.
        cardGiveBean.title = "${AppUtil.currentUser?.display_name}送了一张${
            when (actionType) {
                1 -> {
                    "卡"
                }
                else -> "优惠券"
            }
        }"

        val customAttachment = ShareCardAttachment(
            cardGiveBean.url,
            cardGiveBean.image,
            cardGiveBean.title,
            cardGiveBean.description,
            selectedFriend,
        )
        customAttachment.gift_log_id = cardGiveBean.gift_log_id
        // card_id is only set for a positive id; zero or negative ids leave the attachment's
        // default.
        if (cardGiveBean.id > 0) {
            customAttachment.card_id = "${cardGiveBean.id}"
        }
        val message = MessageBuilder.createCustomMessage(
            receiver,
            SessionTypeEnum.P2P,
            cardGiveBean.title,
            customAttachment
        )
        // Push info must be attached before sending, since the message is handed off on the next
        // call.
        NimMessageSendUtil.attachPushInfo(message, null)
        NimMessageSendUtil.sendMessageSafely(message,  object :
            IMMessageCallback {
            // This callback is the success path: it shows the success toast and posts
            // NoticeH5ReloadEvent for this class.
            override fun onMessageResend(message: IMMessage) {
                LogUtils.l("WebViewActivity -> sendTextMessage: onSuccess")
                showToast(
                    "赠送成功",
                    R.mipmap.icon_tips_success
                )
                c_2.f()
                    .q(NoticeH5ReloadEvent(WebViewActivity::class.java))
            }

            override fun onMessageSendError(
                message: IMMessage,
                code: Int,
                errorMessage: String
            ) {
                // An empty error message produces no toast, so such failures are silent to the
                // user.
                if (!TextUtils.isEmpty(errorMessage)) {
                    showTextToast(errorMessage)
                }
            }
        })
    }

    open fun prepareImageUri(imagePath: String): Uri? {
        if (TextUtils.isEmpty(imagePath)) return null
        val lastDotIndex = imagePath.lastIndexOf(".")
        // The suffix keeps the dot, so "/x/pic.png" gives ".png" and a target of
        // "<cache>/<timestamp>.png"; a path with no dot gives a target with no extension.
        val targetPath = if (lastDotIndex >= 0) {
            val suffix = imagePath.substring(lastDotIndex)
            "${p1_2.a().externalCacheDir?.path}${File.separator}${getTimestamp()}${suffix}"
        } else {
            "${p1_2.a().externalCacheDir?.path}${File.separator}${getTimestamp()}"
        }
        val imageFile = Uri.fromFile(File(imagePath))
        // The encoded path is longer only when the path has characters that Uri percent-encodes.
        // For example, "a b.jpg" becomes "a%20b.jpg", two characters more. Only then, and only if
        // z_2.c returns true for the two paths, is the timestamp-named target returned; otherwise
        // the original file's Uri is.
        return if (imageFile.encodedPath!!.length != imageFile.path!!.length && z_2.c(
                imagePath,
                targetPath
            )
        ) {
            Uri.fromFile(File(targetPath))
        } else imageFile
    }

    override fun hideLoading() {
        super.hideLoading()
        // pendingRunnable is lateinit and must be assigned before hideLoading runs, otherwise this
        // line throws. It is removed before the container is shown so that it cannot fire
        // afterwards.
        mainHandler.removeCallbacks(pendingRunnable)
        mainHandler.post {
            showWebContainer(this)
        }
    }

    fun openThirdPartyMarket(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (SharedPreferenceUtil.thirdMarketConfig == null) {
            return;
        }
        // A null result ends the call without opening anything.
        val rechargeMap = c0_2.i(SharedPreferenceUtil.thirdMarketConfig, Map::class.java)
            ?: return
        // Missing keys fall back to empty strings, so a missing host leaves jumpUrl equal to the
        // relative url itself.
        var host = rechargeMap["market_url_pro"] as String? ?: ""
        var jumpUrl = ""
        var proxyUrl = rechargeMap["steam_proxy_addr"] as String? ?: ""
        // Any url starting with "http", including "https", is opened as given and the host is
        // ignored.
        if (url!!.startsWith("http")) {
            jumpUrl = url
        } else {
            // Only a host with exactly one "?" is handled. For a host "H?Q" and url "/p", the url
            // is spliced in before the query: "H/p&Q". With more than one "?", jumpUrl stays
            // empty.
            if (host.contains("?")) {
                val hostList = host.split("?")
                if (hostList.size == 2) {
                    jumpUrl = hostList?.get(0) + url + "&" + hostList?.get(1)
                }
            } else {
                jumpUrl = host + url
            }
        }
        LogUtils.l("$className -> doOpenThirdMarket jumpUrl:$jumpUrl")
        BridgeWebViewActivity.start(this, jumpUrl, null, false, proxyUrl)
    }

    private var actionType = 1

    var currentUrl2 = ""

    fun doTask(params: SignPlanListBean.Tasks) {
        val type = params.taskType ?: ""
        val status = params.status
        val targetType = params.targetType
        val targetValue = params.targetValue

        // A non-empty targetType takes precedence over status and taskType. It must be numeric,
        // because toInt throws NumberFormatException otherwise.
        if (!targetType.isNullOrEmpty()) {
            AppUtil.jumpToTarget(
                this,
                targetType.toInt(),
                null,
                targetValue
            )
            return
        }

        // Status 0 routes to the page for the task, status 1 calls HttpUtil.receiveTask, and any
        // other status is only logged.
        when (status) {
            0 -> {
                LogUtils.E("WebViewActivity", "taskType:" + type)
                when (type) {
                    "followUser" -> {
                        // 关注用户
                        MainActivity.start(
                            this,
                            false,
                            false,
                            true,
                            false,
                            false,
                            false,
                            false,
                            false,
                            false,
                            Bundle().also {
                                it.putString(
                                    "bundle_tab_name",
                                    this.resources.getString(R.string.tab_party)
                                )
                                it.putString(
                                    "locStr",
                                    "scrollToPartyFriend"
                                )
                            }
                        )
                    }

                    "upAvatar" -> {
                        // 更新头像
                        MinePersonSettingActivity.toActivity(this)
                    }

                    "upNickname" -> {
                        // 更新昵称
                        MinePersonSettingActivity.toActivity(this)
                    }

                    "bindQq" -> {
                        // qq授权验证
                        MineAccountSettingActivity.toActivity(this)
                    }

                    "bindWx" -> {
                        // 微信授权验证
                        MineAccountSettingActivity.toActivity(this)
                    }

                    "userIdAuthed" -> {
                        // 验证身份证
                        val popup = RealNameAuthPopup(ActivityUtils.getTopActivity())
                        popup.showPopup()
                    }

                    "playPartyGame" -> {
                        // 开黑房互动
                        when (params.playConfig?.playIdent) {
                            "oneself" -> {
                                MainActivity.start(
                                    this,
                                    false,
                                    false,
                                    true,
                                    false,
                                    false,
                                    false,
                                    false,
                                    false,
                                    false,
                                    Bundle().also {
                                        it.putString(
                                            "bundle_tab_name",
                                            this.resources.getString(R.string.tab_party)
                                        )
                                    }
                                )
                            }

                            "with_friend" -> {
                                ContactsActivity.start(this)
                            }
                        }
                    }

                    "drawGuessGame" -> {
                    }

                    "signIn" -> {
                        // 签到
                        if (TextUtils.isEmpty(SharedPreferenceUtil.token)) {
                            // Without a token, the login flow starts and no sign-in request is
                            // made.
                            startLogin()
                            return
                        }
                        HttpUtil.requestLatestSignin(this, 2)
                    }

                    "societySign" -> {
                        // 圈子签到
                        HttpUtil.getSocietyMembership(this, 3)
                    }

                    "privateChat" -> {
                        // 私聊
                        if (TextUtils.isEmpty(params.shipUserId)) {
                            // With no shipUserId, the contacts list opens instead of a chat.
                            ContactsActivity.start(this)
                        } else
                            P2PChatActivity.startWithUserId(this, params.shipUserId!!)
                    }

                    "addFan" -> {
                        // 添加粉丝 或者好友
                        MainActivity.start(
                            this, false,
                            false, true, false,
                            false, false, false,
                            false, false, Bundle().also {
                                it.putString(
                                    "bundle_tab_name",
                                    this.resources.getString(R.string.tab_party)
                                )
                            }
                        )
                    }

                    "giveFlower", "relayControl", "givePaidGift" -> //跳转到接力
                        MainActivity.start(
                            this, false,
                            false, true, false,
                            false, false, false,
                            false, false, Bundle().also {
                                it.putString("bundle_tab_name", "接力")
                            }
                        )

                    "goodFriends" -> //选择好友
                        ContactsActivity.start(this)
                    "getFriend" ->
                        ContactsActivity.start(this, 2)
                    "answerQuestion" -> {
                    }
                    "receiveGoldCoin" -> {
                        //免费领取金币
                        if (GameFloatBallManager.instance.isRoomOnAndroid) {
                            //房间在前台时，返回房间
                            GameFloatBallManager.instance.clickRoomFloatBall()
                            return
                        }
                        GameManager.instance
                            .enterGame(0, 262);
                    }
                    "gameLive", "barrageInteractive", "relayInteractive", "giveGift" -> {
                        // While a room is active, the user is returned to it instead of opening
                        // the main page.
                        if (GameFloatBallManager.instance.isRoomOnAndroid) {
                            //房间在前台时，返回房间
                            GameFloatBallManager.instance.clickRoomFloatBall()
                            return
                        }
                        MainActivity.start(this, false, false, true)
                    }
                    "gameRelay" -> {
                        //游戏机接力
                        if (GameFloatBallManager.instance.isRoomOnAndroid) {
                            //房间在前台时，返回房间
                            GameFloatBallManager.instance.clickRoomFloatBall()
                            return
                        }
                        GameManager.instance
                            .enterGame(0, 262);
                    }
                    "gameStart" -> {
                        //游戏机启动游戏
                        MainActivity.start(this, false, true)
                    }
                    "gamePlay" -> {
                        MainActivity.start(this, false, true)
                    }
                    "userStars" -> {
                        //去领取评分多少星奖励
                        MainActivity.start(this, false, true)
                    }
                    "collectGame" -> {
                        //去领取收藏了多少星奖励
                        MainActivity.start(this, false, true)
                    }
                    "share" -> {
                        //去领取分享获得喵币
                        MainActivity.start(this, false, true)
                    }
                    "discuss" -> {
                    //去讨论获取喵币
                    MainActivity.start(this, false, true)
                    }
                    "comment" -> {
                        //去评论获取喵币
                        MainActivity.start(this, false, true)
                    }
                    "pay" -> {
                        //去购买
                        WebViewActivity.startWebView(this,HttpUtil.toCommonH5Url("/vipCenter"))
                    }
                    "order" -> {
                        //去购买
                        WebViewActivity.startWebView(this,HttpUtil.toCommonH5Url("/vipCenter"))
                    }
                    "orderSuccess" -> {
                        WebViewActivity.startWebView(this,HttpUtil.toCommonH5Url("/vipCenter"))
                    }
                    "shareTopic" -> {
                        //去参加话题
                        TopicAllListActivity.toActivity(this)
                    }
                    "browsePost" -> {
                        //去逛帖
                        LogUtils.E("WebViewActivity","postFlags = " + params.postFlags)
                        MainActivity.start(
                            this, false,
                            false, false, false,
                            true, false, false,
                            false, false, if (params.postFlags?.contains(4) == true) Bundle().apply {
                                putInt("guide_first", 1)
                            } else null
                        )
                    }
                    "post" -> {
                        //去发帖
                        MainActivity.start(
                            this, false,
                            false, false, false,
                            true
                        )
                    }
                    else -> {
                        // Unknown task types are only logged, so the user sees no response.
                        Log.e(className, "doTask unknown taskType = $type")
                    }
                }
            }
            1 -> {
                // Missing taskClass or taskCode is sent as an empty string, not skipped.
                val taskClass = params.taskClass ?: ""
                val taskCode = params.taskCode ?: ""
                HttpUtil.receiveTask(
                    this,
                    taskClass,
                    taskCode,
                    2
                )
            }
            else -> {
                Log.e(className, "doTask unknown status = $status")
            }
        }
    }

    companion object {
        const val KEY_URL = "url"
    }
}
