/*
 * Fallback row for messages with type -1. It shows its static layout and binds no message data.
 */
package com.valvavia.sly.android.adapter.im.provider.world

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.nim.bean.IMessageBean

class UnknownMsgProvider : BaseItemProvider<IMessageBean>() {
    override fun getLayoutId(): Int {
        return R.layout.item_world_msg_unknow
    }

    override fun getItemViewType(): Int {
        return -1
    }

    /**
     * Left empty: the row shows only what the layout itself defines.
     */
    override fun convert(helper: BaseViewHolder, item: IMessageBean) {
    }

}
