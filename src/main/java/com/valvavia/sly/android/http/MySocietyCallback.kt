package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.room.BaseRoomActivity
import com.valvavia.sly.android.bean.society.MySocietyBean
import com.valvavia.sly.android.view.personalpage.ViewItemPlaying

class MySocietyCallback(target: BaseView, requestType: Int) : BaseHttpCallback<ResponseItem<MySocietyBean>>(target, requestType) {
    /**
     * A room activity opens the room society view, a ViewItemPlaying and the personal page their own. Other
     * targets get nothing.
     */
    override fun onSuccess(response: ResponseItem<MySocietyBean>?, target: BaseView?) {
        if (target is BaseRoomActivity) {
            target.openRoomSociety(response)
        } else if(target is ViewItemPlaying) {
            target.openSociety(response)
        } else if (target is com.valvavia.sly.android.activity.PersonMainActivity) {
            target.openSociety(response)
        }
    }
}
