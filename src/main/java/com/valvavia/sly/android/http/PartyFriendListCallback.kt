/*
 * Delivers a friend list to the party friend list activity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.valvavia.sly.android.activity.PartyFriendListActivity
import com.valvavia.sly.android.bean.community.group.Data

class PartyFriendListCallback(view: BaseView?,  reqId:Int) :
    JsonResponseCallback<ResponseItem<List<Data>?>?>(view, reqId) {

    override fun onSuccess(response: ResponseItem<List<Data>?>?, view: BaseView?) {
        // Only a PartyFriendListActivity receives the list, and the response is passed through
        // cast() on the way. Views of any other type get nothing.
        if (view is PartyFriendListActivity) {
            (view as PartyFriendListActivity).updateFriendPostList(response.cast())
        }
    }
}
