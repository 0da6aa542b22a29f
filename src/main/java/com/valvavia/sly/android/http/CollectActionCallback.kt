/*
 * Handles the reply to a collect action by first requesting a user-info refresh and then notifying
 * either the collect list fragment or the game detail screen.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MyCollectActivity
import com.valvavia.sly.android.event.RefreshMyCollectionGameListEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import com.valvavia.sly.android.fragment.CollectFragment
import org.greenrobot.eventbus.EventBus

class CollectActionCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // This is posted before the type check, so the request event goes out for every target,
        // including ones no branch handles.
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        if(target is  CollectFragment){
            target.onCancelResult(response.cast())
        }else if(target is  GameDetailActivity){
            // Only the game-detail path also asks the my-collection list to refresh, and it posts
            // that event before the activity handles the result.
            EventBus.getDefault().post(RefreshMyCollectionGameListEvent(MyCollectActivity::class.java))
            target.onCancelCollectSuccess(response)
        }
    }
}
