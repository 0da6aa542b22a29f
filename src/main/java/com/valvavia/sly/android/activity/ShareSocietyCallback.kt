/*
 * Receives the two share choices for a game (type 0) or a room (any other type). Sharing to the
 * user's society first asks for confirmation in a popup, and ShareSocietyClickListener handles its
 * OK click by reading this callback's fields. Sharing as a card copies fields from the JSON into a
 * bean and passes it on.
 */
package com.valvavia.sly.android.activity

import com.google.gson.JsonObject
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.dialog.ShareSocietyConfirmPopup
import com.valvavia.sly.android.listener.ShareCallback

/**
 * @description 分享游戏和房间到家族回调
 */
class ShareSocietyCallback(
    val activity: BaseStartGameActivity,
    val jsonObject: JsonObject,
    val type: Int
) : ShareCallback {

    override fun onShareSociety() {
        //弹出确认弹窗
        val societyName = activity.societyBean?.societyInfoResult?.society?.name
        // With no society name, no popup is built and the safe calls below skip showing it.
        val exitPopDialog = societyName?.let {
            ShareSocietyConfirmPopup(
                activity,
                if (type == 0) "游戏" else "房间",
                it
            )
        }
        exitPopDialog?.setOnMyClickListener(ShareSocietyClickListener(this))
        exitPopDialog?.showPopup()
    }

    override fun onShareCard() {
        val giveBean = CardGiveBean()
        // Gson's get returns null for a missing key, so each of these four keys must be present or
        // asString throws.
        giveBean.url = jsonObject.get("links").asString
        giveBean.title = jsonObject.get("chatTitle").asString
        giveBean.image = jsonObject.get("gameLogo").asString
        giveBean.description = jsonObject.get("chatDescription").asString
        BaseStartGameActivity.handleCardGive(activity, giveBean, type)
    }
}
