/*
 * Handles the confirm button of a society share. It first requires a logged-in NIM client, then
 * fills a CardGiveBean from the share JSON and, for share type 4, from the room's game. Type 4
 * becomes a PartyGameInviteAttachment, and any other type becomes a ShareGameAttachment tagged
 * "game" with the share id. The message goes to the society's team through
 * BaseActivity.sendTeamMessage and is then stored with PartyInviteUtils.saveMessages.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ViewClickListener
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.R
import com.valvavia.sly.android.api.CustomAttachment
import com.valvavia.sly.android.api.PartyGameInviteAttachment
import com.valvavia.sly.android.api.ShareGameAttachment
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.PartyInviteUtils
import org.greenrobot.eventbus.EventBus

class ShareConfirmClickListener(
    private val baseActivity: BaseActivity,
    private val url: String,
    private val shareJson: JsonObject,
    private val shareType: Int,
    private val roomPageBean: GameRoomBean?,
    private val mySocietyBean: MySocietyBean,
    private val shareId: Long
) : ViewClickListener() {

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            // When not logged in, the user sees a toast and a DoNimLoginEvent naming MainActivity
            // is posted on the default EventBus. The click then ends without building or sending
            // anything.
            if (NIMClient.getStatus() != StatusCode.LOGINED) {
                LogUtils.d("BaseStartGameActivity -> batchSendShareRoom NIMClient.getStatus() is not login")
                baseActivity.showToast(
                    baseActivity.getString(R.string.nim_not_login)
                )
                EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
                return
            }
            val cardBean = CardGiveBean()
            cardBean.url = url
            // These three keys must be present with string-convertible values, because get returns
            // null for an absent key and the asString call then throws.
            cardBean.title = shareJson.get("chatTitle").asString
            cardBean.image = shareJson.get("gameLogo").asString
            cardBean.description = shareJson.get("chatDescription").asString
            // Falls back to 1 when associatedType is missing or not numeric
            val associatedTypeElement = shareJson.get("associatedType")
            // asInt accepts a primitive such as 3 or "3", or a one-element array like [3]. A value
            // like "abc" or a longer array throws and is caught, and an object or JsonNull fails
            // the type check, so each of those ends as 1.
            val associatedType =
                if (associatedTypeElement is JsonArray || associatedTypeElement is JsonPrimitive) {
                    try {
                        associatedTypeElement?.asInt
                    } catch (e: Exception) {
                        null
                    }
                } else null
            cardBean.associatedType = associatedType ?: 1
            // For type 4 the game fields come from roomPageBean, and each defaults to an empty
            // string when the room or its game is null.
            if (shareType == 4) {
                cardBean.gameId = roomPageBean?.game?.id?.toString() ?: ""
                cardBean.gameName = roomPageBean?.game?.name ?: ""
                cardBean.gameLogo = roomPageBean?.game?.logo ?: ""
                cardBean.gameLevel = AppUtil
                    .transJsonToZL(shareJson.get("gameLevel"), "")
                cardBean.gameLevelId = AppUtil
                    .transJsonToZL(shareJson.get("gameLevelId"), "")
                // For type 4 the room game's associatedType replaces the value parsed from JSON,
                // again defaulting to 1.
                cardBean.associatedType = roomPageBean?.game?.associatedType ?: 1
                cardBean.gameCode = roomPageBean?.game?.gameCode ?: ""
            }
            // societyNo serves as both the team session id and the sendTeamMessage target. It is
            // null if any link in the chain is null.
            val societyId = mySocietyBean.societyInfoResult?.society?.societyNo
            val partyGameInviteAttachment: CustomAttachment =
                if (shareType == 4) {
                    PartyGameInviteAttachment(
                        cardBean.gameId, cardBean.gameName, cardBean.gameLogo,
                        cardBean.gameLevelId, cardBean.gameLevel,
                        cardBean.associatedType, cardBean.gameCode
                    )
                } else {
                    ShareGameAttachment(
                        cardBean.title, cardBean.description,
                        cardBean.image, shareId.toString(), "game"
                    ).also { it.associated_type = cardBean.associatedType.toString() }
                }
            // The card title doubles as the message text.
            val shareMessage =
                MessageBuilder.createCustomMessage(
                    societyId, SessionTypeEnum.Team,
                    cardBean.title, partyGameInviteAttachment
                )
            baseActivity.sendTeamMessage(
                societyId, shareMessage,
                mySocietyBean.societyInfoResult?.society, true
            )
            // The same message object is saved right after the send call returns.
            PartyInviteUtils.saveMessages(listOf(shareMessage))
        }
    }

}
