/*
 * Receives the result of an IM SDK login started by MainActivity. On success it stores the
 * account's first login time in SPUtils and posts one NimLoginSuccessEvent for each of seven
 * screen classes on the default EventBus. It then applies push settings from cached JSON, or asks
 * for them over HTTP when none are cached. A 302 failure asks the activity to request IM auth
 * again, guarded by its canShowDialog flag; other failures and exceptions are only logged.
 */
package com.valvavia.sly.android.activity

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.valvavia.sly.android.bean.NewMessageNotifyBean
import com.valvavia.sly.android.event.nim.NimLoginSuccessEvent
import com.valvavia.sly.android.fragment.HomeFragment
import com.valvavia.sly.android.fragment.MessageCenterFragment
import com.valvavia.sly.android.fragment.MessageCenterNewFragment
import com.valvavia.sly.android.fragment.im.P2PChatFragment
import com.valvavia.sly.android.fragment.im.SocietyChatFragment
import com.valvavia.sly.android.http.HttpUtil
import com.valvavia.sly.android.util.NimMessageSendUtil
import com.valvavia.sly.android.util.SharedPreferenceUtil
import org.greenrobot.eventbus.EventBus

class NimLoginCallback(private val info: LoginInfo, private val activity: MainActivity) : RequestCallback<LoginInfo> {
    override fun onSuccess(loginInfo: LoginInfo?) {
        LogUtils.d("MainActivity doNimLogin: login success")
        // The key is the account from the constructor's LoginInfo, not the loginInfo argument; the
        // default of -1 marks an account with no stored time.
        var time: Long = SPUtils.getInstance().getLong(info.account, -1L)
        LogUtils.d(String.format("%s -> MainActivity doNimLogin,time:$time", this))
        // remember the first successful login time for this account
        if (time < 0) {
            time = System.currentTimeMillis()
            SPUtils.getInstance().put(info.account, time)
        }

        // Sends one NimLoginSuccessEvent per waiting class, so each event is tagged with its own
        // target. All are sent before push settings are handled.
        EventBus.getDefault().post(NimLoginSuccessEvent(
                MessageCenterNewFragment::class.java
        ))
        EventBus.getDefault().post(NimLoginSuccessEvent(
                MessageCenterFragment::class.java
        ))
        EventBus.getDefault().post(NimLoginSuccessEvent(
                HomeFragment::class.java
        ))
        EventBus.getDefault().post(NimLoginSuccessEvent(
                P2PChatFragment::class.java
        ))
        EventBus.getDefault().post(NimLoginSuccessEvent(
                TeamMessageActivity::class.java
        ))
        EventBus.getDefault().post(NimLoginSuccessEvent(
                SocietyChatFragment::class.java
        ))
        EventBus.getDefault().post(NimLoginSuccessEvent(
                P2PMessageActivity::class.java
        ))
        // Push settings are cached as JSON text; null and empty strings both count as missing.
        val newMessageNotify: String? = SharedPreferenceUtil.newMessageNotify
        if (TextUtils.isEmpty(newMessageNotify)) {
            // no cached push settings yet, ask the server for them
            HttpUtil.getPushConfig(activity, 12293)
        } else {
            val newMessageNotifyBean: NewMessageNotifyBean? = GsonUtils.fromJson(newMessageNotify, NewMessageNotifyBean::class.java)
            // If parsing yields null, the push settings stay as they were.
            newMessageNotifyBean?.let {
                // Each switch is on only when its field is exactly 1, so 0 or 2 both turn it off.
                NimMessageSendUtil.enableNimPush(it.msgPush == 1, it.bannerRemind == 1)
            }
        }
    }

    override fun onFailed(code: Int) {
        if (code == 302) {
            LogUtils.d("MainActivity doNimLogin: 账号密码错误")
            // The flag is cleared before the request, so repeated 302 failures open only one auth
            // prompt until the activity sets the flag again.
            if (activity.canShowDialog) {
                activity.canShowDialog = false
                activity.requestNimAuth(true)
            }
        } else {
            LogUtils.d("MainActivity doNimLogin: error:$code")
        }
    }

    override fun onException(exception: Throwable?) {
        // A null exception is logged as the text null after the label.
        LogUtils.d("MainActivity doNimLogin: onException："+exception?.message)
    }
}
