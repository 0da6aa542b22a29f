/*
 * Shows the game room chat as a list of IMessageBean rows, handing each row to the registered
 * provider whose item type equals the row's msgType. The init block registers five providers, and
 * getItemType supplies the key the base adapter matches against them. UpFetchModule adds upward
 * loading to the list.
 */
package com.valvavia.sly.android.nim.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.nim.provider.RoomGiftTextProvider
import com.valvavia.sly.android.nim.provider.RoomImageProvider
import com.valvavia.sly.android.nim.provider.RoomSystemTextProvider
import com.valvavia.sly.android.nim.provider.RoomTextProvider
import com.valvavia.sly.android.nim.provider.UnknownMessageProvider
import listener.ClickListener

/**
 * The clickListener is optional and goes only to the text, image and gift-text providers;
 * unknown-message and system-text rows get no listener.
 */
class GameRoomMsgAdapter(clickListener: ClickListener? = null) :
    BaseProviderMultiAdapter<IMessageBean>(), UpFetchModule {
    init {
        //添加不同的 provider
        addItemProvider(UnknownMessageProvider())
        addItemProvider(RoomTextProvider(clickListener))
        addItemProvider(RoomImageProvider(clickListener))

        addItemProvider(RoomSystemTextProvider())
        addItemProvider(RoomGiftTextProvider(clickListener))
    }

    /**
     * 是根据数据的参数返回 item type
     */
    override fun getItemType(data: List<IMessageBean>, position: Int): Int {
        // The position must lie within data.
        return data[position].msgType
    }
}
