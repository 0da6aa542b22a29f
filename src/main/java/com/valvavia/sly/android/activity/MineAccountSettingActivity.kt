/*
 * Account-settings screen that shows whether a phone, a login password, WeChat and QQ are bound,
 * and lets the user bind, unbind or start deleting the account. On setup it posts
 * UnRegisterWXBDEvent for two other screens, registers its own local receiver, and starts two
 * background loads whose results fill in the WeChat, QQ and password subtitles. Binding takes two
 * steps. First, a QQ authorization callback or a WeChat "wx_login" broadcast sets loginFlowTag and
 * calls authorizeToken with request id 3. Then handleTokenResponse passes the returned token to
 * bindToken with id 4. The bind-or-unbind choice reads the subtitle text, so those labels also act
 * as the binding state.
 */
package com.valvavia.sly.android.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.listener.ClickListener

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.valvavia.analytics.android.sdk.util.Base64Coder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.BindingStateBean
import com.valvavia.sly.android.bean.UserOtherBindInfoBean
import com.valvavia.sly.android.databinding.ActivityMineAccountSettingBinding
import com.valvavia.sly.android.dialog.CommonPopupV2
import com.valvavia.sly.android.event.MessageEvent
import com.valvavia.sly.android.event.NoticeH5Event
import com.valvavia.sly.android.event.UnRegisterWXBDEvent
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus

/**
 * Uses binding, commonPopup, wxApi, loginFlowTag and requestTag from VbBaseActivity; the
 * on...Loaded and on...Success methods take the parsed responses.
 */
class MineAccountSettingActivity : VbBaseActivity<ActivityMineAccountSettingBinding>() {

    companion object {
        /**
         * Request id of the delete-account call; error() checks for it and opens
         * CancelAccountActivity with false instead of running the generic error handling.
         */
        const val CANCEL_ACCOUNT_REQUEST_ID = 266

        fun start(activity: Activity) {
            val intent = Intent(activity, MineAccountSettingActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Created in registerWxReceiver and set back to null in unregisterWxReceiver, so a second
     * unregister call does nothing.
     */
    private var wxReceiver: BhuWxBroadcast? = null
    /**
     * Stays null until onBindingStateLoaded gets non-null data; openPasswordSetting treats null as
     * having no password.
     */
    private var bindingState: BindingStateBean? = null
    /**
     * Replaced on every onOtherBindInfoLoaded call, even by null.
     */
    private var otherBindInfo: UserOtherBindInfoBean? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ActivityMineAccountSettingBinding {
        return ActivityMineAccountSettingBinding.inflate(inflater, container, true)
    }

    override fun onDataPrepared() {
        // 通知其他页面注销微信广播接收器
        EventBus.getDefault().post(UnRegisterWXBDEvent(BaseStartGameActivity::class.java))
        EventBus.getDefault().post(UnRegisterWXBDEvent(BaseActivity::class.java))

        refreshAccountInfo()
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        wxApi!!.registerApp("YOUR_WX_APP_ID")
        // Runs after the UnRegisterWXBDEvent posts and listens for the "wx_login" broadcast that
        // carries the WeChat authorization result.
        registerWxReceiver()

        // Requires authorization before the share SDK returns user info; authorizeQq reads
        // access_token from that info.
        UMShareConfig().apply {
            this.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(this@MineAccountSettingActivity).setShareConfig(this)
        }
        // Both loads use request id 5, for which isLoadingEnable returns false.
        loadOtherBindInfo()
        loadBindingState()
    }

    override fun onStatusReset() {
        binding?.accountPhone?.setOnClickListener { goBindPhone() }
        binding?.accountPassword?.setOnClickListener { openPasswordSetting() }
        // The WeChat row passes "3"; the QQ row relies on the default "1".
        binding?.accountWeixin?.setOnClickListener { bindOrUnbindPlatform("3") }
        binding?.accountQq?.setOnClickListener { bindOrUnbindPlatform() }
        binding?.accountLogout?.setOnClickListener { cancelAccount() }
    }

    override fun onDataCleared() {
        super.onDataCleared()
        setupTitleBar(resources.getString(R.string.mine_setting_account), backVisible = true, dividerVisible = true)
    }

    /**
     * The receiver is removed before super.onDestroy, and the share SDK is released last.
     */
    override fun onDestroy() {
        KeyboardUtils.fixSoftInputLeaks(this)
        unregisterWxReceiver()
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    /**
     * Only a NoticeH5Event aimed at this class refreshes anything, and only the phone row and
     * password state; WeChat and QQ info is not reloaded here.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is NoticeH5Event) {
            if (MineAccountSettingActivity::class.java == messageEvent.activityClass) {
                LogUtils.d("MineAccountSettingActivity -> NoticeH5Event")
                refreshAccountInfo()
                loadBindingState()
            }
        }
    }

    /**
     * A null response or a missing "token" gives an empty token, which is still sent to bindToken;
     * loginFlowTag must already hold "1" or "3" from the authorization step.
     */
    override fun handleTokenResponse(baseresult: ResponseItem<JsonObject>?) {
        var tmpToken = ""
        baseresult?.apply {
            tmpToken = this.data?.get("token")?.asString ?: ""
        }
        requestTag = tmpToken
        HttpUtil.bindToken(this, requestTag, loginFlowTag, 4)
    }

    /**
     * Only the delete-account request is handled here; every other request id goes to the base
     * class.
     */
    override fun error(throwable: Throwable?, requestId: Int) {
        if (requestId == CANCEL_ACCOUNT_REQUEST_ID) {
            CancelAccountActivity.start(this, false)
        } else {
            super.error(throwable, requestId)
        }
    }

    /**
     * Setting the field to null makes later calls no-ops and lets registerWxReceiver build a new
     * instance.
     */
    private fun unregisterWxReceiver() {
        if (wxReceiver != null) LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(wxReceiver!!)
        wxReceiver = null
    }

    /**
     * Reads the current user locally, without a request. When a phone is bound, the subtitle shows
     * the cellphone and ivNewAccountPhone is hidden; otherwise the unbind label shows and that
     * view becomes visible.
     */
    fun refreshAccountInfo() {
        val hasBoundPhone = AppUtil.hasBoundPhone()
        if (hasBoundPhone) {
            binding?.accountPhoneSub?.text = AppUtil.getCurrentUser()?.cellphone
            binding?.ivNewAccountPhone?.visibility = View.GONE
        } else {
            binding?.accountPhoneSub?.text =
                resources.getString(R.string.setting_account_other_unbind)
            binding?.ivNewAccountPhone?.visibility = View.VISIBLE
        }
    }

    /**
     * A bound phone opens BindPhoneFirstStepActivity; an unbound one calls onMessageConfirmed, the
     * same call the confirm button of the bind-phone tip makes.
     */
    fun goBindPhone() {
        val hasBoundPhone = AppUtil.hasBoundPhone()
        if (hasBoundPhone) {
            BindPhoneFirstStepActivity.launch(this)
        } else {
            onMessageConfirmed()
        }
    }

    /**
     * Needs a user with a non-empty cellphone; otherwise the bind-phone tip appears.
     */
    fun openPasswordSetting() {
        val user = AppUtil.getCurrentUser()
        if (user != null && !TextUtils.isEmpty(user.cellphone)) {
            // Example: if the binding-state load has not returned yet, bindingState is null, null
            // == true is false, and the "设置登录密码" title is used even when a password exists.
            if (bindingState?.password == true) {
                SettingPasswordStepOneActivity.launch(
                    this,
                    user.cellphone,
                    "修改登录密码"
                )
            } else {
                SettingPasswordStepOneActivity.launch(
                    this,
                    user.cellphone,
                    "设置登录密码"
                )
            }
        } else {
            showBindPhoneTip("需绑定手机号后才可设置登录密码哦~")
        }
    }

    /**
     * Sent under CANCEL_ACCOUNT_REQUEST_ID; if it fails, error() opens CancelAccountActivity.
     */
    fun startCancelAccount() {
        HttpUtil.requestDeleteAccount(this, CANCEL_ACCOUNT_REQUEST_ID)
    }

    fun cancelAccount() {
        startCancelAccount()
    }

    /**
     * 显示绑定手机号的温馨提示
     */
    fun showBindPhoneTip(tip: String) {
        // Stored in the shared commonPopup field and replaces any earlier popup reference.
        commonPopup = CommonPopupV2(
            this,
            "温馨提示",
            tip,
            "取消",
            "绑定手机"
        )

        commonPopup?.setClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                // Only the btn_ok button acts; other clicks do nothing in this listener.
                if (v?.id == R.id.btn_ok) {
                    onMessageConfirmed()
                }
            }
        })
        // Touching outside or pressing back does not dismiss the popup, so the user must pick a
        // button.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this.commonPopup).show()
    }

    /**
     * 显示解除绑定的确认弹窗
     */
    fun showUnbindConfirm(platform: String = "1") {
        // Has no message body; the platform code captured by the listener is passed on to
        // unbindPlatform.
        commonPopup = CommonPopupV2(
            this,
            "确定解除绑定吗？",
            null,
            "取消",
            "解除绑定"
        )
        commonPopup?.setClickListener(object : ClickListener {
            override fun onClick(v: View?) {
                if (v?.id == R.id.btn_ok) {
                    unbindPlatform(platform)
                }
            }
        })
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this.commonPopup).show()
    }

    fun loadOtherBindInfo() {
        HttpUtil.requestOtherBindInfo(this, 5)
    }

    fun loadBindingState() {
        HttpUtil.requestBindingState(this, 5)
    }

    /**
     * Starts QQ authorization through the share SDK. Only a QQ result continues: it sets
     * loginFlowTag to "1" and sends access_token to authorizeToken with request id 3. Cancel and
     * error only show a toast.
     */
    private fun authorizeQq(platform: SHARE_MEDIA) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, object : UMAuthListener {
            override fun onStart(p0: SHARE_MEDIA?) {
            }

            override fun onComplete(p0: SHARE_MEDIA?, p1: Int, data: MutableMap<String, String>?) {
                LogUtils.d("第三方登录授权成功")
                // qq登录
                when (p0) {
                    SHARE_MEDIA.QQ -> {
                        // Must be set before authorizeToken, because handleTokenResponse later
                        // passes this tag to bindToken.
                        loginFlowTag = "1"
                        HttpUtil.authorizeToken(
                            this@MineAccountSettingActivity,
                            data?.get("access_token"),
                            loginFlowTag,
                            3
                        )
                    }
                    else -> {}
                }

            }

            override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                showToast("用户取消登录")
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                showToast(p2?.message)
            }

        })
    }

    /**
     * "1" is QQ and "3" is WeChat; any other code does nothing.
     */
    fun bindOrUnbindPlatform(platform: String = "1") {
        when (platform) {
            "1" -> {
                // Example: after onOtherBindInfoLoaded writes the unbind label, a tap checks that
                // QQ is installed and then authorizes. Any other text, including the empty text of
                // a bound QQ account without a nickname, leads to the unbind confirmation.
                if (binding?.accountQqSub?.text == resources.getString(R.string.setting_account_other_unbind)) {
                    when {
                        UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ) -> {
                            authorizeQq(SHARE_MEDIA.QQ)
                        }
                        else -> {
                            showToast("未发现\"QQ客户端\"，请安装后重试")
                        }
                    }

                } else {
                    // 解除绑定,弹窗提示
                    showUnbindConfirm(platform)
                }
            }
            "3" -> {
                // Same rule as QQ, except that the bind path calls sendWechatLoginRequest instead
                // of share SDK authorization.
                if (binding?.accountWeixinSub?.text == resources.getString(R.string.setting_account_other_unbind)) {
                    when {
                        UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN) -> {
                            sendWechatLoginRequest()
                        }
                        else -> {
                            showToast("未发现\"微信客户端\"，请安装后重试")
                        }
                    }
                } else {
                    // 解除绑定,弹窗提示
                    showUnbindConfirm(platform)
                }
            }
        }
    }

    /**
     * The type is the same platform code that bindOrUnbindPlatform uses; the request id is 2.
     */
    fun unbindPlatform(type: String = "1") {
        HttpUtil.unbindAuthorize(this, type, 2)
    }

    /**
     * Returns false only for id 5, which both background loads use; every other request id returns
     * true.
     */
    override fun isLoadingEnable(requestId: Int): Boolean {
        return requestId != 5
    }

    /**
     * Reuses an existing receiver instance; the filter has one action, "wx_login".
     */
    private fun registerWxReceiver() {
        if (wxReceiver == null) wxReceiver = BhuWxBroadcast()
        val intentFilter = IntentFilter()
        intentFilter.addAction("wx_login")
        LocalBroadcastManager.getInstance(this).registerReceiver(wxReceiver!!, intentFilter)
    }

    /**
     * Reloads only the WeChat and QQ info, so the subtitles move off the unbind label; the
     * password state is not fetched again.
     */
    fun onBindSuccess(it: ResponseItem<JsonObject>?) {
        LogUtils.d("绑定成功")
        showToast(resources.getString(R.string.setting_account_other_bind_success), R.mipmap.icon_tips_success)
        loadOtherBindInfo()
    }

    /**
     * A null response leaves the rows unchanged but still sets otherBindInfo to null.
     */
    fun onOtherBindInfoLoaded(it: ResponseItem<UserOtherBindInfoBean>?) {
        otherBindInfo = it?.data
        otherBindInfo?.let {
            // A bound WeChat account shows the Base64-decoded nickname in the highlight color, or
            // "已绑定" when the nickname is empty. An unbound one shows the unbind label in the other
            // color.
            if (it.wx_bind_status == true) {
                if (!TextUtils.isEmpty(otherBindInfo?.wx_nick_name)) {
                    binding?.accountWeixinSub?.text =
                        Base64Coder.decodeString(otherBindInfo?.wx_nick_name)
                } else {
                    binding?.accountWeixinSub?.setText("已绑定")
                }
                binding?.accountWeixinSub?.setTextColor(resources.getColor(R.color.font_color_hit))
            } else {
                binding?.accountWeixinSub?.text =
                    resources.getString(R.string.setting_account_other_unbind)
                binding?.accountWeixinSub?.setTextColor(resources.getColor(R.color.message_new_count))
            }
            if (otherBindInfo?.qq_bind_status == true) {
                if (!TextUtils.isEmpty(otherBindInfo?.qq_nick_name)) {
                    binding?.accountQqSub?.text =
                        Base64Coder.decodeString(otherBindInfo?.qq_nick_name)
                    binding?.accountQqSub?.setTextColor(resources.getColor(R.color.font_color_hit))
                } else {
                    // A bound QQ account without a nickname gets empty text and keeps its previous
                    // color. Because empty text differs from the unbind label, a tap offers
                    // unbinding.
                    binding?.accountQqSub?.text = ""
                }
            } else {
                binding?.accountQqSub?.text =
                    resources.getString(R.string.setting_account_other_unbind)
                binding?.accountQqSub?.setTextColor(resources.getColor(R.color.message_new_count))
            }
        }
    }

    /**
     * A null response or null data keeps the previous bindingState.
     */
    fun onBindingStateLoaded(it: ResponseItem<BindingStateBean>?) {
        it?.apply {
            data?.apply {
                bindingState = this
                val hasPassword = this.password
                if (hasPassword) {
                    binding?.accountPasswordSub?.text =
                        resources.getString(R.string.setting_account_password_set)
                } else {
                    binding?.accountPasswordSub?.text =
                        resources.getString(R.string.setting_account_password_unset)
                }

            }
        }
    }

    /**
     * Runs the same reload as onBindSuccess, so the unbound row goes back to the unbind label.
     */
    fun onUnbindSuccess(it: ResponseItem<JsonObject>?) {
        showToast(
            resources.getString(R.string.setting_account_other_unbind_success),
            R.mipmap.icon_tips_success
        )
        loadOtherBindInfo()
    }

    /**
     * Ignores the response content and opens CancelAccountActivity with the one-argument start.
     */
    fun onCancelAccountCheck(it: ResponseItem<JsonObject>?) {
        CancelAccountActivity.start(this)
    }

    /**
     * An inner class, so it can set loginFlowTag and call authorizeToken on this activity.
     */
    inner class BhuWxBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("wx_login".equals(
                    intent.action,
                    ignoreCase = true
                )
            ) { // 得到微信回复
                // A missing extra gives -1, which matches none of the three handled codes, so
                // nothing happens; any other unhandled code is ignored the same way.
                val resultMsg = intent.getIntExtra("wx_state", -1)
                when (resultMsg) {
                    BaseResp.ErrCode.ERR_OK -> {
                        // 微信请求回调
                        val code = intent.getStringExtra("wx_code")
                        LogUtils.d("onReceive")
                        // Set before authorizeToken so that handleTokenResponse binds with the
                        // WeChat tag.
                        loginFlowTag = "3"
                        HttpUtil.authorizeToken(
                            this@MineAccountSettingActivity,
                            code,
                            loginFlowTag,
                            3
                        )
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        showToast("用户取消授权")
                    }
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        showToast("用户拒绝授权")
                    }
                }
            }
        }
    }
}
