package com.valvavia.sly.android.activity

import android.os.Bundle
import app.listener.ShareBoardListener
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.valvavia.sly.android.bean.GameRoomBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.dialog.ShareSocietyConfirmPopup
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.ToastHelper

class UpdateShareBoardListener(
    private val shareType: Int, private val bundle: Bundle?,
    private val url: String, private val shareJson: JsonObject,
    private val roomPageBean: GameRoomBean?, private val baseActivity: BaseActivity,
    private val shareId: Long, private val shareTarget: Int,
    private val mySocietyBean: MySocietyBean?
) : ShareBoardListener {

    override fun showSocietyConfirmPopup() {
        val societyName = mySocietyBean?.societyInfoResult?.society?.name
        // Without a society name there is nothing to confirm, so no popup is shown.
        if (mySocietyBean == null || societyName == null) return
        // shareTarget 0 labels the share as a game, and any other value labels it as a room.
        val societyConfirmPopup = ShareSocietyConfirmPopup(
            baseActivity, if (shareTarget == 0) "游戏" else "房间",
            societyName
        )
        societyConfirmPopup.setOnMyClickListener(
            ShareConfirmClickListener(
                baseActivity, url, shareJson, shareType,
                roomPageBean, mySocietyBean, shareId
            )
        )
        societyConfirmPopup.showPopup()
    }

    override fun sendShareCard() {
        // Type 5 passes the bundle with an empty card, id 0 and target 1. It does nothing when the
        // bundle is null.
        if (shareType == 5) {
            if (bundle != null) baseActivity.showChooseFollowPopup(
                0L,
                CardGiveBean(), 1, bundle
            )
        } else {
            val cardBean = CardGiveBean()
            cardBean.url = url
            // This card is built the same way as in ShareConfirmClickListener, so these three keys
            // must exist or asString throws.
            cardBean.title = shareJson.get("chatTitle").asString
            cardBean.image = shareJson.get("gameLogo").asString
            cardBean.description = shareJson.get("chatDescription").asString
            // Falls back to 1 when associatedType is missing or not numeric
            val associatedTypeElement = shareJson.get("associatedType")
            val associatedType =
                if (associatedTypeElement is JsonArray || associatedTypeElement is JsonPrimitive) {
                    try {
                        associatedTypeElement?.asInt
                    } catch (e: Exception) {
                        null
                    }
                } else null
            cardBean.associatedType = associatedType ?: 1
            if (shareType == 4) {
                cardBean.gameId = roomPageBean?.game?.id?.toString() ?: ""
                cardBean.gameName = roomPageBean?.game?.name ?: ""
                cardBean.gameLogo = roomPageBean?.game?.logo ?: ""
                cardBean.gameLevel = AppUtil
                    .transJsonToZL(shareJson.get("gameLevel"), "")
                cardBean.gameLevelId = AppUtil
                    .transJsonToZL(shareJson.get("gameLevelId"), "")
                cardBean.associatedType = roomPageBean?.game?.associatedType ?: 1
                cardBean.gameCode = roomPageBean?.game?.gameCode ?: ""
            }
            baseActivity.showChooseFollowPopup(shareId, cardBean, shareTarget, bundle)
        }
    }

    override fun shareToWorld() {
        val worldChannelId = bundle?.getString("worldChannelId")
        val ddRid = roomPageBean?.room?.ddRid
        // Sharing to the world channel needs both the channel id from the bundle and the room's
        // ddRid. If either is missing, nothing happens and no message is shown.
        if (worldChannelId != null && ddRid != null) {
            // The success toast runs only from the callback passed to shareRoomMessage.
            baseActivity.shareRoomMessage(worldChannelId, ddRid) {
                ToastHelper.showSuccessTip("分享成功")
            }
        }
    }

}
