package com.valvavia.sly.android.activity.society

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.api.ShareTeamAttachment
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.util.AppUtil
import org.greenrobot.eventbus.EventBus

/**
 * Sends the society's invite card to each chosen user as a one-to-one message. Without an IM
 * login nothing is sent: the login is asked for and the user sends again.
 */
internal fun sendSocietyInviteCard(activity: BaseActivity, users: List<RoomAvatarInfoBean>, bean: CardGiveBean) {
    if (NIMClient.getStatus() != StatusCode.LOGINED) {
        activity.showToast(activity.getString(R.string.nim_not_login))
        EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
        return
    }
    val account = CacheMemoryStaticUtils.get<LoginInfo>("nim_login_account")?.account ?: ""
    users.forEach { user ->
        val session = AppUtil.getP2PSessionId(user.userId.toString(), account)
        val attachment = ShareTeamAttachment(bean.image, bean.title, bean.description, bean.societyNo)
        val message = MessageBuilder.createCustomMessage(session, SessionTypeEnum.P2P, bean.title, attachment)
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
    }
}
