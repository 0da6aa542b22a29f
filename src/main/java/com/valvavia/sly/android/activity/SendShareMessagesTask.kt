/*
 * Sends a share card as a one-to-one instant message to each listed room member, then shows a
 * result toast on the UI thread. For each entry it derives the session account from the member's
 * profile id and the cached login account. It builds a game attachment when type is 0 and a room
 * attachment otherwise, then hands the custom message to the activity's static share method.
 * ShowShareResultToast reads this task's type and activity back to choose its text.
 */
package com.valvavia.sly.android.activity

import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.api.CustomAttachment
import com.valvavia.sly.android.api.ShareGameAttachment
import com.valvavia.sly.android.api.ShareRoomAttachment
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.util.AppUtil as UserManager
import com.blankj.utilcode.util.CacheMemoryStaticUtils
class SendShareMessagesTask(
    val activity: BaseStartGameActivity,
    val list: List<RoomAvatarInfoBean>,
    val type: Int,
    val bean: CardGiveBean
) : Runnable {

    override fun run() {
        for (roomAvatar in list) {
            // When the profile or its id is null, this string is the text "null".
            val fromAccount = roomAvatar.userProfile?.id.toString()
            val toAccount =
                UserManager.getSessionAccount(fromAccount, (CacheMemoryStaticUtils.get("nim_login_account") as LoginInfo?)?.account)
            val shareAttachment: CustomAttachment? = if (type == 0) {
                ShareGameAttachment(
                    bean.title,
                    bean.description,
                    bean.image,
                    activity.lastRoomId.toString(),
                    "game"
                )
            } else {
                ShareRoomAttachment(
                    bean.url,
                    activity.gameRoom?.game?.image,
                    bean.title,
                    bean.description,
                    activity.gameRoom?.room?.ddRid,
                    activity.gameRoom?.game?.id.toString(),
                    activity.gameRoom?.game?.name
                )
            }
            val shareMessage = MessageBuilder.createCustomMessage(
                toAccount,
                SessionTypeEnum.P2P,
                bean.title,
                shareAttachment
            )
            BaseStartGameActivity.shareMessage(
                activity,
                toAccount,
                shareMessage,
                null
            )
            // Spaces out the sends by 50 ms each, so ten recipients add about half a second before
            // the toast appears.
            Thread.sleep(50)
        }

        // runOnUiThread puts the toast on the main thread whichever thread runs this task; an
        // empty list still produces the toast.
        activity.runOnUiThread(ShowShareResultToast(this))
    }
}
