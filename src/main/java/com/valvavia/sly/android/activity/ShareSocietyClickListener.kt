/*
 * Handles the OK button of the society share confirmation. It checks the instant-message login
 * and, for room shares, that the room data has loaded. It then builds a card from the callback's
 * JSON and sends it as a team message whose target id is the society number, through the
 * activity's static handleSocietyMessage. Any other view is ignored.
 */
package com.valvavia.sly.android.activity

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.api.CustomAttachment
import com.valvavia.sly.android.api.ShareGameAttachment
import com.valvavia.sly.android.api.ShareRoomAttachment
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.event.nim.DoNimLoginEvent
import com.valvavia.sly.android.listener.ActionClickListener
import org.greenrobot.eventbus.EventBus

/**
 * @description 分享消息到家族点击监听
 */
class ShareSocietyClickListener constructor(private val callback: ShareSocietyCallback) :
    ActionClickListener() {

    override fun onSingleClick(v: View?) {
        if (v?.id == R.id.btn_ok) {
            // Without an active login the share stops here. A toast explains why and a
            // DoNimLoginEvent naming MainActivity is posted on the default EventBus, so the user
            // has to tap again after logging in.
            if (NIMClient.getStatus() != StatusCode.LOGINED) {
                LogUtils.d("BaseStartGameActivity -> batchSendShareRoom NIMClient.getStatus() is not login")
                // This string belongs to the other R class, so it is fully qualified to avoid a
                // clash with the imported R.
                callback.activity.showToast(callback.activity.getString(com.valvavia.sly.android.R.string.nim_not_login))
                EventBus.getDefault().post(DoNimLoginEvent(MainActivity::class.java))
                return
            }
            // Only type 1 checks that the room has loaded, because the room attachment reads the
            // room's id; type 0 builds a game attachment and skips this check.
            if (callback.type == 1) {
                if (callback.activity.gameRoom?.room == null) {
                    callback.activity.showToast("正在初始化数据，请重试一次！")
                    return
                }
            }
            val giveBean = CardGiveBean()
            // These use the same JSON keys as ShareSocietyCallback.onShareCard, and a missing key
            // makes asString throw.
            giveBean.url = callback.jsonObject.get("links").asString
            giveBean.title = callback.jsonObject.get("chatTitle").asString
            giveBean.image = callback.jsonObject.get("gameLogo").asString
            giveBean.description = callback.jsonObject.get("chatDescription").asString
            val toId = callback.activity.societyBean?.societyInfoResult?.society?.societyNo
            val shareAttachment: CustomAttachment = if (callback.type == 0) {
                ShareGameAttachment(
                    giveBean.title,
                    giveBean.description,
                    giveBean.image,
                    callback.activity.lastRoomId.toString(),
                    "game"
                )
            } else {
                ShareRoomAttachment(
                    giveBean.url,
                    callback.activity.gameRoom?.game?.image,
                    giveBean.title,
                    giveBean.description,
                    callback.activity.gameRoom?.room?.ddRid,
                    callback.activity.gameRoom?.game?.id.toString(),
                    callback.activity.gameRoom?.game?.name
                )
            }
            val shareMessage = MessageBuilder.createCustomMessage(
                toId,
                SessionTypeEnum.Team,
                giveBean.title,
                shareAttachment
            )
            BaseStartGameActivity.handleSocietyMessage(
                callback.activity,
                toId,
                shareMessage,
                callback.activity.societyBean?.societyInfoResult?.society,
                true
            )
        }
    }

}
