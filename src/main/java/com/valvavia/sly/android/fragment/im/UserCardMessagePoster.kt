/*
 * Posts each given message on the default EventBus as a SendMessageEvent tagged with
 * P2PChatFragment's class, so subscribers to that event receive it.
 */
package com.valvavia.sly.android.fragment.im

import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.event.SendMessageEvent
import org.greenrobot.eventbus.EventBus

object UserCardMessagePoster : (IMMessage) -> Unit {
    override fun invoke(message: IMMessage) {
        EventBus.getDefault().post(SendMessageEvent(P2PChatFragment::class.java, message))
    }
}
