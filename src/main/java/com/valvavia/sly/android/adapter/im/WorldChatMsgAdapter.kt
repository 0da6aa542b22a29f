/*
 * Shows world-chat messages in a multi-type list. Each message's msgType picks the row provider
 * whose view type matches. Every provider is built with the same click listener, select-mode flag
 * and highlight set before it is registered.
 */
package com.valvavia.sly.android.adapter.im

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.valvavia.sly.android.adapter.im.provider.world.AttachmentProvider
import com.valvavia.sly.android.adapter.im.provider.world.BaseMsgProvider
import com.valvavia.sly.android.adapter.im.provider.world.GiftMsgProvider
import com.valvavia.sly.android.adapter.im.provider.world.ImageMsgProvider
import com.valvavia.sly.android.adapter.im.provider.world.SystemTextMsgProvider
import com.valvavia.sly.android.adapter.im.provider.world.UnknownMsgProvider
import com.valvavia.sly.android.nim.bean.IMessageBean
import listener.ClickListener
import java.util.HashSet

class WorldChatMsgAdapter(clickListener: ClickListener? = null, selectMode: Boolean = false
, highlightUserIds: HashSet<String>? = null) : BaseProviderMultiAdapter<IMessageBean>(), UpFetchModule {

    init {
        listOf(
            UnknownMsgProvider(),
            BaseMsgProvider(clickListener),
            ImageMsgProvider(clickListener),
            SystemTextMsgProvider(),
            GiftMsgProvider(clickListener),
            AttachmentProvider(clickListener),
        ).forEach {
            // Both settings are assigned before addItemProvider, so each provider already holds
            // them when its first row binds.
            it.isSelectMode = selectMode
            it.highlightUserIds = highlightUserIds
            addItemProvider(it)
        }
    }

    /**
     * The returned msgType must equal some provider's getItemViewType; AttachmentProvider, for
     * example, answers 4.
     */
    override fun getItemType(data: List<IMessageBean>, position: Int): Int {
        return data[position].msgType
    }
}
