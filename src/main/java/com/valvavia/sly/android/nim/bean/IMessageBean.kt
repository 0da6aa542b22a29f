/*
 * Wraps one chat row with its display content, sender info, NIM IMMessage and extra Bundle args;
 * msgType decides which provider GameRoomMsgAdapter uses.
 */
package com.valvavia.sly.android.nim.bean

import android.os.Bundle
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valvavia.sly.android.db.UserProfile3
import java.io.Serializable

data class IMessageBean(var content: String = "",
                        var userInfo: UserProfile3? = null,
                        var msgType: Int = 0,
                        var message: IMMessage? = null,
                        var args: Bundle? = null) : Serializable
