/*
 * Callback that, once profiles are loaded, shows an intimate-relation icon for each ship in the
 * bean inside the avatar popup. It pairs ships with the view ids in list by index.
 */
package com.valvavia.sly.android.dialog.room

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listener.EntityListCallback
import com.blankj.utilcode.util.SizeUtils
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.IntimateFriendBean
import com.valvavia.sly.android.bean.IntimateFriendsBean
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.view.widget.IntimateIcon

class ShipIconBinder(private val bean: IntimateFriendsBean?, private val list: List<Int>, private val popup: RoomAvatarInfoPopup) : EntityListCallback {
    override fun onEntitiesLoaded(result: List<UserProfile3>) {
        // A null bean or ships list does nothing. Ships past the end of list, and ids not found in
        // the popup, are skipped, and those views are left as they were.
        bean?.ships?.forEachIndexed { i, shipBean ->
            list.getOrNull(i)?.let {
                popup.findViewById<IntimateIcon>(it)
            }?.apply {
                visibility = View.VISIBLE
                setUp(shipBean)
                findViewById<TextView?>(R.id.des)?.apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    text = "LV${shipBean.level}"
                    setBackgroundResource(R.drawable.ic_intimate_level)
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    // The level badge is sized in dp, converted to pixels here.
                    params?.width = SizeUtils.dp2px(36.43f)
                    params?.height = SizeUtils.dp2px(12.86f)
                    layoutParams = params
                }
            }
        }
    }
}
