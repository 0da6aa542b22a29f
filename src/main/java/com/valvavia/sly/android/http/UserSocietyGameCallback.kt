/*
 * Sends a user's society and game info to a room activity's banner or to the personal-page playing
 * list.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.UserSocietyAndGame
import com.valvavia.sly.android.view.personalpage.ViewItemPlaying

class UserSocietyGameCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<UserSocietyAndGame>>(target, requestCode) {
    override fun onSuccess(response:  ResponseItem<UserSocietyAndGame>?, callTarget: BaseView?) {
        // Branches are checked in order. A target of neither type, or null, receives nothing.
        if (callTarget is BaseRoomActivity) {
            callTarget.updateSocietyBanner(response)
        }else if(callTarget is ViewItemPlaying){
            callTarget.showPlayingList(response)
        }
    }
}
