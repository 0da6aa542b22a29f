/*
 * Handles the result of a room quit request and routes it to the screen that should react. On
 * success, the room activity branches are checked first. Otherwise, request codes 278 and 277
 * choose between starting a game and opening a user profile, using values read from extras. After
 * every success, whichever branch ran, the handler forces a throttled float ball request and posts
 * QuitRoomByAppEvent. A failure sends a null result to a PartyRoomActivity found on top or held as
 * the view.
 */
package com.valvavia.sly.android.http

import android.os.Bundle
import app.base.BaseView
import app.base.FailureAwareCallback
import com.blankj.utilcode.util.ActivityUtils
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.room.PartyRoomActivity
import com.valvavia.sly.android.bean.LiveEndCountBean
import com.valvavia.sly.android.common.GameFloatBallManager
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.event.QuitRoomByAppEvent
import org.greenrobot.eventbus.EventBus

class QuitRoomCallback(private val view: BaseView, private val requestCode: Int,
                       private val extras: Bundle?) : FailureAwareCallback<ResponseItem<LiveEndCountBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<LiveEndCountBean>, target: BaseView?) {
        // The activity from ActivityUtils.getTopActivity() is checked before target, so a PartyRoomActivity there wins
        // over the target.
        val top = ActivityUtils.getTopActivity()
        if (top is PartyRoomActivity) {
            top.handleRoomResult(response, requestCode = requestCode)
        } else if (target is PartyRoomActivity) {
            target.handleRoomResult(response, requestCode = requestCode)
        } else if (requestCode == 278 && target is GameManager) {
            GameFloatBallManager.getInstance().gameFloatBean = null
            // Missing extras or a missing key give id 0, which is still passed to startGame.
            val gameId = extras?.getLong("gameId") ?: 0L
            target.startGame(gameId)
        } else if (requestCode == 277 && top is BaseActivity) {
            val userNumber = extras?.getLong("gameId") ?: 0L
            top.openUserProfile(userNumber.toString())
        }
        GameFloatBallManager.getInstance().requestThrottled(force = true)
        EventBus.getDefault().post(QuitRoomByAppEvent(PartyRoomActivity::class.java))
    }

    override fun onFailure(call: retrofit2.Call<okhttp3.ResponseBody>?, t: Throwable?) {
        // The base failure handling runs before the null result is delivered.
        super.onFailure(call, t)
        val top = ActivityUtils.getTopActivity()
        if (top is PartyRoomActivity) {
            top.handleRoomResult(null, requestCode = requestCode)
        } else if (view is PartyRoomActivity) {
            view.handleRoomResult(null, requestCode = requestCode)
        }
    }
}
