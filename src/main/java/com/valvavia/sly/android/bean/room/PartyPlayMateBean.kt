package com.valvavia.sly.android.bean.room

import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.UserProfile

data class PartyPlayMateBean(
    var userId: Long = 0L,
    var gameName: String = "",
    var localEnable: Boolean = false,
    var localUserProfile: UserProfile? = null
) : StBaseAdapter.AdapterItem()
