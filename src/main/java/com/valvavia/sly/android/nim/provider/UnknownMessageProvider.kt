/*
 * Fallback row bound to view type -1: it shows a static layout, and convert writes nothing into
 * it, so every item of that type looks the same.
 */
package com.valvavia.sly.android.nim.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.nim.bean.IMessageBean

class UnknownMessageProvider : BaseItemProvider<IMessageBean>() {

    override fun convert(helper: BaseViewHolder, item: IMessageBean) {
        // Unsupported message types show the static layout only
    }

    override fun getItemViewType(): Int {
        // -1 keeps this row apart from the 0, 1 and 2 of the other providers.
        return -1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_room_msg_unknow
    }
}
