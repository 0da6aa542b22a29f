/*
 * Adapter entry pairing a title with a selected flag that is false by default.
 */
package com.valvavia.sly.android.bean.outfit

import com.valvavia.sly.android.adapter.StBaseAdapter

data class ShopTypeBean(
        val title: String,
        var localSelected: Boolean = false
) : StBaseAdapter.AdapterItem()
