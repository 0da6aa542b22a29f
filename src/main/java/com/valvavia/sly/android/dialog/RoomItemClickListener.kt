/*
 * Toggles the isSelected flag of the tapped user, then redraws the list and enables the popup's ok
 * button only while some user in controlList is selected.
 */
package com.valvavia.sly.android.dialog

import android.view.View
import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valvavia.sly.android.R

import lib.common.base.core.model.RoomControlUser

class RoomItemClickListener(
    val quickAdapter: BaseQuickAdapter<RoomControlUser, *>,
    val popup: RoomControlSwitchPopup
) : OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // With type 1 and at most one user, taps are ignored, so the preselected sole user cannot
        // be cleared.
        if (popup.type == 1 && quickAdapter.data.size <= 1) {
            return
        }
        quickAdapter.data.getOrNull(position)?.also {
            it.isSelected = !it.isSelected
            if (popup.type == 1) {
                // Type 1 is single select: every other user is cleared, so at most one flag stays
                // set.
                quickAdapter.data.forEach { controlUser ->
                    if (controlUser != it) {
                        controlUser.isSelected = false
                    }
                }
            }
            quickAdapter.notifyDataSetChanged()
            popup.findViewById<Button>(R.id.room_control_ok)?.isEnabled = popup.userIds.size > 0
        }
    }
}
