/*
 * Sends a party friend list response either to PartyFriendListView or to PartyFriendListActivity,
 * each through its own update method.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.PartyFriendListActivity
import com.valvavia.sly.android.bean.game.PartyFriendListBean
import com.valvavia.sly.android.view.partygametab.PartyFriendListView

class PartyFriendListCallback2(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<PartyFriendListBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<PartyFriendListBean>?, view: BaseView?) {
        // The view type is tested first, so a view that is both gets only bindResponse.
        if (view is PartyFriendListView) {
            view.bindResponse(response)
        } else if (view is PartyFriendListActivity) {
            view.updatePartyFriendList(response)
        }
    }
}
