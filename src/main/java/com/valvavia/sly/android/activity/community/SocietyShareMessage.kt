package com.valvavia.sly.android.activity.community

import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.lxj.xpopup.XPopup
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.api.CustomAttachment
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.Society
import com.valvavia.sly.android.dialog.ChooseFollowPortraitPopup
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.util.AppUtil
import org.greenrobot.eventbus.EventBus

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

/**
 * Lets the user pick a friend and sends them the share card [attachment] (titled [bean].title) as a
 * one-to-one message. Without an IM login nothing is sent: the login is asked for.
 */
fun BaseActivity.showCardGiveDialog(bean: CardGiveBean, attachment: CustomAttachment) {
    if (NIMClient.getStatus() != StatusCode.LOGINED) {
        showToast(getString(R.string.nim_not_login))
        EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
        return
    }
    val popup = ChooseFollowPortraitPopup(this, ChooseFollowPortraitPopup.TYPE_SHARE)
    popup.setOnMyClickListener(object : ClickListener {
        override fun onClick(v: View?) {
            if (v?.id != R.id.btn_send) return
            val userId = popup.clickUserData?.userProfile?.id ?: return
            val account = CacheMemoryStaticUtils.get<LoginInfo>("nim_login_account")?.account ?: ""
            val session = AppUtil.getP2PSessionId(userId.toString(), account)
            val message = MessageBuilder.createCustomMessage(session, SessionTypeEnum.P2P, bean.title, attachment)
            NIMClient.getService(MsgService::class.java).sendMessage(message, false)
            popup.dismiss()
        }
    })
    XPopup.Builder(this).asCustom(popup).show()
}
