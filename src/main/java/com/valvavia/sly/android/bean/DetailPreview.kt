/*
 * Wraps a preview item of any type, so a multi-type list can pick its layout from the runtime
 * class of pre.
 */
package com.valvavia.sly.android.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *<p>Description:房间详情封面滚动轮封面、视频封面</p>
 */
data class DetailPreview(
    val pre:Any
):MultiItemEntity{

    override fun getItemType(): Int {
        // Checked in order: Banner gives 1, Video gives 2, and Rows gives 3; anything else falls
        // back to 0.
        return when(pre){
            is Banner->{
                TYPE_BANNER
            }
            is Video->{
                TYPE_VIDEO
            }
            is RoomRelayListBean.Rows ->{
                TYPE_RELAY
            }
            else->{
                TYPE_DEFAULT
            }
        }
    }

    companion object{
        const val TYPE_DEFAULT = 0
        const val TYPE_BANNER = 1
        const val TYPE_VIDEO = 2
        const val TYPE_RELAY = 3
    }

}
