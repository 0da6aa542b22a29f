package com.valvavia.sly.android.util

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import java.io.File

/** Team (society) chat helpers. */
object TeamMessageUtil {

    /** A voice message of [file], [duration] ms long. */
    fun createAudioMessage(sessionId: String, sessionType: SessionTypeEnum, file: File, duration: Long): IMMessage =
        MessageBuilder.createAudioMessage(sessionId, sessionType, file, duration)

    /** Mutes the notifications of team [teamId], or lets all of them through again. */
    fun setMessageMute(teamId: String, mute: Boolean) {
        NIMClient.getService(TeamService::class.java)
            .muteTeam(teamId, if (mute) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All)
    }
}
