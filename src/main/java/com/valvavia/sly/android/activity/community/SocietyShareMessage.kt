package com.valvavia.sly.android.activity.community

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.bean.society.Society

/**
 * Sends a share card into the user's society team chat (teamId; nothing without one). With
 * showResult the user is told once it is sent; a failure is told always.
 */
fun BaseActivity.sendMessage(teamId: String?, message: IMMessage, society: Society?, showResult: Boolean) {
    if (teamId.isNullOrEmpty()) return
    NIMClient.getService(MsgService::class.java).sendMessage(message, false).setCallback(object : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
            if (showResult) showToast("已分享到${society?.name ?: "社团"}", 0)
        }

        override fun onFailed(code: Int) {
            showToast("分享失败（$code）")
        }

        override fun onException(exception: Throwable) {
            showToast(exception.message)
        }
    })
}
