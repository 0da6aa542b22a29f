/*
 * Turns a click on a relay list row into entering that row's room. With no stored token, the top
 * activity is asked to require login. Otherwise the room is entered on the UI thread through
 * openRelayRoom.
 */
package com.valvavia.sly.android.adapter.society

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.room.RoomRelayListAdapter
import com.valvavia.sly.android.bean.RoomRelayListBean
import com.valvavia.sly.android.util.SharedPreferenceUtil

// 转播跳转直播间
class RelayRoomClickListener(private val relayAdapter: RoomRelayListAdapter) :
    StBaseAdapter.ItemClickListener() {
    override fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The click is ignored unless ActivityUtils.getTopActivity() is a BaseActivity.
        val activity: BaseActivity? = ActivityUtils.getTopActivity() as? BaseActivity
        if (activity == null) {
            return
        }
        // TextUtils.isEmpty treats both a null and an empty token as logged out.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getToken())) {
            activity.requireLogin()
        } else {
            activity.runOnUiThread {
                openRelayRoom(
                    activity,
                    relayAdapter,
                    i
                )
            }
        }
    }

    companion object {
        fun openRelayRoom(aty: BaseActivity, thisApply: RoomRelayListAdapter, i: Int) {
            // Reads row i from the given RoomRelayListAdapter rather than from the clicked
            // adapter. The index i must be valid and the row must be a RoomRelayListBean.Rows, or
            // this throws.
            aty.enterRoom(
                "2",
                (thisApply.data[i] as RoomRelayListBean.Rows).ddRid
            )
        }
    }
}
