/*
 * Holds one user entry for an adapter list, with a mutable isSelected flag; handleKey defaults to
 * -1.
 */
package com.valvavia.sly.android.dialog.room

import com.valvavia.sly.android.adapter.StBaseAdapter

data class ControlSwitchBean(
    val userId: Long?,
    val userName: String?,
    val avatar: String?,
    val handleKey: Int = -1,
    val people: Int = 1,
    var isSelected: Boolean = false
) : StBaseAdapter.AdapterItem()
