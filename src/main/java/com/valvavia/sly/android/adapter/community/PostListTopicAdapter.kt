/*
 * Binds topic name chips and sets each row's start margin, so that the gaps appear between items.
 */
package com.valvavia.sly.android.adapter.community

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.community.group.TopicSimple

class PostListTopicAdapter : BaseQuickAdapter<TopicSimple, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<TopicSimple>?) : super(layoutResId, data) {
    }

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: TopicSimple) {
        baseViewHolder.getViewOrNull<TextView>(R.id.tv_name)?.setText(dataBean.name)
        (baseViewHolder.getView<LinearLayout>(R.id.ll_topic).layoutParams
                as RecyclerView.LayoutParams).run {
            // The first row gets no start margin and every later row gets 10dp. Both branches
            // assign the margin because rows are reused. The cast requires ll_topic to be the
            // item's root view, whose layout params belong to RecyclerView.
            if (baseViewHolder.bindingAdapterPosition == 0) {
                marginStart = 0
            } else {
                marginStart = SizeUtils.dp2px(10f)
            }
        }
    }
}
