/*
 * One personality label, an id and a name, usable as an adapter item.
 */
package com.valvavia.sly.android.bean.personal

import com.valvavia.sly.android.adapter.StBaseAdapter

data class PersonalityLabelBean(
    val id: Int,
    val name: String,
    ) : StBaseAdapter.AdapterItem()
