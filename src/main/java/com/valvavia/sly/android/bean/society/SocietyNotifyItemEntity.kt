/*
 * Wraps a NotifyItem for a multi-type list and derives its view type from msgType.
 */
package com.valvavia.sly.android.bean.society

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SocietyNotifyItemEntity(val notifyItem: NotifyItem
): MultiItemEntity {

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_NEW_REQUEST = 1 // 新请求入社
        const val TYPE_SOCIETY_16 = 16
    }

    /**
     * msgType 1, 2 and 16 all give TYPE_NEW_REQUEST; any other value, such as 5, gives
     * TYPE_DEFAULT.
     */
    override fun getItemType(): Int {
        if (notifyItem.msgType == 1 ||
                notifyItem.msgType == 2 ||
                notifyItem.msgType == 16) return TYPE_NEW_REQUEST
        return TYPE_DEFAULT
    }

}
