/*
 * Binds hot-topic items to tag views and styles each one as selected or unselected from its check
 * flag. It also gives every item after the first a start margin.
 */
package com.valvavia.sly.android.adapter.community

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.community.post.TopicHotListBean

class RecommendTopicAdapter(
    layoutResId: Int,
    data: MutableList<TopicHotListBean.DataBean>?
) :
    BaseQuickAdapter<TopicHotListBean.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: TopicHotListBean.DataBean) {
        // Both branches set the background, the icon and the text colour. RecyclerView reuses
        // holders, so any property left unset would keep the look of the item bound before.
        if (dataBean.check) {
            baseViewHolder.getViewOrNull<LinearLayout>(R.id.ll_topic)?.setBackgroundResource(R.drawable.tag_topic_bg_shape)
            baseViewHolder.getViewOrNull<ImageView>(R.id.iv_topic_tag)?.setImageResource(R.mipmap.topic_select)
            baseViewHolder.setTextColorRes(R.id.tv_name, R.color.colorAccent)
        } else {
            baseViewHolder.getViewOrNull<LinearLayout>(R.id.ll_topic)?.setBackgroundResource(R.drawable.tag_topic_bg_shape_default)
            baseViewHolder.getViewOrNull<ImageView>(R.id.iv_topic_tag)
                ?.setImageResource(R.mipmap.topic_gray)
            baseViewHolder.setTextColorRes(R.id.tv_name, R.color.color_777777)

        }
        // The delete icon is always hidden in this adapter.
        baseViewHolder.getViewOrNull<ImageView>(R.id.iv_delete)?.visibility = View.GONE

        baseViewHolder.getViewOrNull<TextView>(R.id.tv_name)?.text = dataBean.name

        val layoutParams = baseViewHolder.getView<LinearLayout>(R.id.ll_topic).layoutParams
        // This cast only works when ll_topic is the item's root view, because only root views
        // carry RecyclerView.LayoutParams; otherwise it throws ClassCastException. getView also
        // throws if the id is missing, unlike getViewOrNull.
        val resultLayoutParams = layoutParams as RecyclerView.LayoutParams
        // Only position 0 has no leading gap; positions 1, 2, and so on get 6dp.
        if (baseViewHolder.bindingAdapterPosition == 0) {
            resultLayoutParams.marginStart = 0
        } else {
            resultLayoutParams.marginStart = SizeUtils.dp2px(6f)
        }
    }
}
