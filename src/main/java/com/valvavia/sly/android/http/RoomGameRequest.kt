package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.HttpRequester
import com.valvavia.sly.android.util.RequestSigner

/** The game rooms' own requests. */
object RoomGameRequest {

    /** The owner starts the game of room [ddRid]; the room's players learn of the start through the room's messages. */
    @JvmStatic
    fun startGame(view: BaseView, ddRid: String) {
        val params = HashMap<String, String>()
        params["ddRid"] = ddRid
        HttpRequester.post(
            HttpUtil.buildApiUrl("/japi/yoo/partyGame/start"),
            RequestSigner.addCommonParamsOptional(params, true),
            object : ResultHandler<Any>(view, 0) {}
        )
    }

    /** As [startGame], for a voice room's game. */
    @JvmStatic
    fun startVoiceGame(view: BaseView, ddRid: String) = startGame(view, ddRid)
}
