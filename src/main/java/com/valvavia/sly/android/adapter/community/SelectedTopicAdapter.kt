/*
 * Shows each item's name in the fixed topic_tag2 layout and applies no selection styling or
 * spacing, so the layout decides how the tag looks.
 */
package com.valvavia.sly.android.adapter.community

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.community.post.TopicHotListBean

class SelectedTopicAdapter(data: MutableList<TopicHotListBean.DataBean>?) :
    BaseQuickAdapter<TopicHotListBean.DataBean, BaseViewHolder>(R.layout.topic_tag2, data) {

    override fun convert(holder: BaseViewHolder, item: TopicHotListBean.DataBean) {
        holder.setText(R.id.tv_name, item.name)
    }
}
