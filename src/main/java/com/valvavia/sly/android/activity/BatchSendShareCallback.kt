/*
 * Handles the server reply for one recipient of a batch share. On success it sends that recipient
 * a custom peer-to-peer IM message with the given attachment, posts a PartyRoomInviteEvent and
 * pauses 50 ms. On failure it shows the server's message as a tip.
 */
package com.valvavia.sly.android.activity

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.api.CustomAttachment
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.event.room.PartyRoomInviteEvent
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper
import org.greenrobot.eventbus.EventBus

class BatchSendShareCallback(
    private val avatarInfo: RoomAvatarInfoBean, private val cardGiveBean: CardGiveBean,
    private val attachment: CustomAttachment, private val activity: BaseActivity
) : (Long, ResponseItem<Any>?) -> Unit {
    /**
     * p1 is not read; a null value takes the failure branch.
     */
    override fun invoke(p1: Long, value: ResponseItem<Any>?) {
        if (value != null && value.isSuccess()) {
            // Built from the recipient's profile id and the logged-in IM account read from the
            // in-memory cache key "nim_login_account"; a missing entry passes a null account.
            val account: String = AppUtil
                .getSessionAccount(
                    avatarInfo.userProfile?.id.toString(),
                    (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?)?.account
                )
            val iMmessage: IMMessage = MessageBuilder.createCustomMessage(
                account, SessionTypeEnum.P2P,
                cardGiveBean.title, attachment
            )
            activity.sendImMessage(account, iMmessage, null)
            EventBus.getDefault().post(PartyRoomInviteEvent(0, avatarInfo.userProfile?.id))
            Thread.sleep(50)
        } else {
            if (!JsonTextUtils.isBlankOrNull(value?.getMessage()))
                ToastHelper.showUnusualTip(value?.getMessage().toString())
        }

    }

}
