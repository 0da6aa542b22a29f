/*
 * Posts a kick event aimed at ClubSettingActivity on the default EventBus; being stateless, one
 * instance serves every delayed post.
 */
package com.valvavia.sly.android.activity

import com.valvavia.sly.android.event.SocietyMemberKickEvent
import org.greenrobot.eventbus.EventBus
import com.valvavia.sly.android.activity.society.ClubSettingActivity

//向ClubSettingActivity发送成员踢出事件
object KickEventRunnable : java.lang.Runnable {
    override fun run() {
        EventBus.getDefault()
            .post(SocietyMemberKickEvent(ClubSettingActivity::class.java))
    }
}
