/*
 * Binds live-room history records into item_room_live_record rows and supports paged loading
 * through LoadMoreModule. The adapter starts with no data, so items are supplied later.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.LiveRecordItem
import com.valvavia.sly.android.util.AppUtil

class LiveRecordAdapter : BaseQuickAdapter<LiveRecordItem, BaseViewHolder>(R.layout.item_room_live_record,
    null), LoadMoreModule {

    /**
     * Registering tv_detail sends taps on that view to the adapter's child-click listener instead
     * of the item click.
     */
    init {
        // 绑定点击事件
        addChildClickViewIds(R.id.tv_detail)
    }

    override fun convert(holder: BaseViewHolder, item: LiveRecordItem) {
        holder.setText(R.id.tv_record_id, "记录编号：${item.roomSerial}")
        holder.setText(R.id.tv_mode, item.showName)
        holder.setText(R.id.tv_start_time, item.startAt)
        holder.setText(R.id.tv_end_time, item.endAt)
        // liveDuration is shown through formatMinutesCn.
        holder.setText(R.id.tv_total_time, AppUtil.instance.formatMinutesCn(item.liveDuration))
    }
}
