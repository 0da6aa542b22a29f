/*
 * Carries a medal's fields as nullable, mutable properties with no defaults, so callers pass all
 * nine, and extends StBaseAdapter.AdapterItem.
 */
package com.valvavia.sly.android.bean.person

import com.valvavia.sly.android.adapter.StBaseAdapter.AdapterItem

data class MedalBean(
        var condition: String?,
        var done_at: String?,
        var id: Long?,
        var image: String?,
        var description: String?,
        var kind: Int?,
        var name: String?,
        var progress: Float?,
        var quota: Float?
) : AdapterItem()
