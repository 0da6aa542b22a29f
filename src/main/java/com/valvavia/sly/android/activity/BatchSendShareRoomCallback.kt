/*
 * Handles the server reply for one share recipient. On success it builds a custom P2P IM message
 * whose attachment depends on the room and share type, then sends it through the activity, posts a
 * PartyRoomInviteEvent and hands the message to PartyInviteUtils. On failure it only shows the
 * server's message as a tip.
 */
package com.valvavia.sly.android.activity

import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.api.CustomAttachment
import com.valvavia.sly.android.api.PartyGameInviteAttachment
import com.valvavia.sly.android.api.ShareGameAttachment
import com.valvavia.sly.android.api.ShareVbAttachment
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.event.room.PartyRoomInviteEvent
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.PartyInviteUtils
import com.valvavia.sly.android.util.ToastHelper
import org.greenrobot.eventbus.EventBus

class BatchSendShareRoomCallback(
    private val avatarInfo: RoomAvatarInfoBean, private val roomType: Int,
    private val cardGiveBean: CardGiveBean, private val shareType: Int, private val gameId: Long,
    private val activity: BaseActivity
) : (Long, ResponseItem<Any>?) -> Unit {
    /**
     * p1 is ignored. A null or unsuccessful value goes to the failure branch, which shows a tip
     * only when JsonTextUtils finds the message not blank.
     */
    override fun invoke(p1: Long, value: ResponseItem<Any>?) {
        if (value != null && value.isSuccess()) {
            val account: String = AppUtil.getSessionAccount(avatarInfo.userProfile?.id.toString(),
                (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?)?.account
                )
            // roomType 4 wins over shareType and gives a party-game invite built from
            // cardGiveBean's game fields. Otherwise shareType 2 gives a share attachment with the
            // title and shareId, and any other shareType gives a game share.
            val attachment: CustomAttachment = if (roomType == 4) {
                PartyGameInviteAttachment(
                    cardGiveBean.gameId, cardGiveBean.gameName,
                    cardGiveBean.gameLogo,
                    cardGiveBean.gameLevelId,
                    cardGiveBean.gameLevel, cardGiveBean.associatedType,
                    cardGiveBean.gameCode
                )
            } else {
                if (shareType == 2) {
                    ShareVbAttachment(
                        cardGiveBean.title,
                        cardGiveBean.shareId.toString()
                    )
                } else {
                    // Uses the constructor's gameId, not cardGiveBean.gameId; e.g. roomType 1,
                    // shareType 1 and gameId 17 give a game share with id "17" and kind "game".
                    ShareGameAttachment(
                        cardGiveBean.title,
                        cardGiveBean.description,
                        cardGiveBean.image,
                        gameId.toString(),
                        "game"
                    ).apply { setAssociated_type(cardGiveBean.associatedType.toString()) }
                }
            }
            val message: IMMessage = MessageBuilder.createCustomMessage(
                account, SessionTypeEnum.P2P,
                cardGiveBean.title, attachment
            )
            activity.sendImMessage(account, message, null)
            EventBus.getDefault().post(PartyRoomInviteEvent(0, avatarInfo.userProfile?.id))
            // Runs after sendImMessage and the event post, with a one-element list holding the
            // same message object.
            PartyInviteUtils.addMessages(arrayListOf(message))
            Thread.sleep(50)
        } else {
            if (!JsonTextUtils.isBlankOrNull(value?.getMessage()))
                ToastHelper.showUnusualTip(value?.getMessage().toString())
        }

    }

}
