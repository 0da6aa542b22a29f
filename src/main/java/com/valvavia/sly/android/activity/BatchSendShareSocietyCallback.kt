/*
 * Handles the server reply for one society share recipient. On success the activity sends the
 * society invite card to that single user, a PartyRoomInviteEvent is posted and the thread pauses;
 * on failure a non-blank server message is shown as a tip.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.activity.society.sendSocietyInviteCard
import com.valvavia.sly.android.bean.RoomAvatarInfoBean
import com.valvavia.sly.android.bean.nimmessage.CardGiveBean
import com.valvavia.sly.android.event.room.PartyRoomInviteEvent
import com.valvavia.sly.android.http.ResponseItem
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.ToastHelper
import org.greenrobot.eventbus.EventBus

class BatchSendShareSocietyCallback(
    private val activity: BaseActivity, private val cardGiveBean: CardGiveBean,
    private val avatarInfo: RoomAvatarInfoBean,
) :
    (Long, ResponseItem<Any>?) -> Unit {
    override fun invoke(p1: Long, value: ResponseItem<Any>?) {
        if (value != null && value.isSuccess()) {
            // No message is built here; the society's invite card goes to the user.
            sendSocietyInviteCard(activity, listOf(avatarInfo), cardGiveBean)
            EventBus.getDefault().post(PartyRoomInviteEvent(0, avatarInfo.userProfile?.id))
            // Blocks the calling thread for 50 ms after each successful recipient, as the other
            // batch callbacks do.
            Thread.sleep(50)
        } else {
            if (!JsonTextUtils.isBlankOrNull(value?.getMessage()))
                ToastHelper.showUnusualTip(value?.getMessage().toString())
        }

    }

}
