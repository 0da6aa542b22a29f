/*
 * On success, posts two refresh events and then hands the reply to GameDetailActivity. The view is
 * cast without a check, so this callback must be built for a GameDetailActivity; any other view
 * throws ClassCastException.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.activity.MainActivity
import com.valvavia.sly.android.activity.MyCollectActivity
import com.valvavia.sly.android.event.RefreshMyCollectionGameListEvent
import com.valvavia.sly.android.event.UserInfoRequestEvent
import app.base.BaseView
import org.greenrobot.eventbus.EventBus

class GameDetailCallback2(view: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<JsonObject?>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject?>?, baseView: BaseView?) {
        // Both events are posted before the cast, so they still go out even if the cast fails.
        EventBus.getDefault().post(UserInfoRequestEvent(MainActivity::class.java))
        EventBus.getDefault().post(RefreshMyCollectionGameListEvent(MyCollectActivity::class.java))
        (baseView as GameDetailActivity).onCollectSuccess(item.cast())
    }
}
