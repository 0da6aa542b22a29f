/*
 * Item-click listener that ignores the view and data and always calls HttpUtil.enterRoom with the
 * activity and true.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ItemClickListener
import com.valvavia.sly.android.http.HttpUtil

class EnterRoomHttpCallback(private val activity: BaseActivity) : ItemClickListener<Any>() {
    override fun onItemClick(view: View?, data: Any?) {
        HttpUtil.enterRoom(activity, true)
    }

}
