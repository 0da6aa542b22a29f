/*
 * Binds one hot-topic card in a nested list, with a style chosen once per adapter by type. Type 1
 * loads the topic's background image. Type 2 hides the background layers and applies a flat
 * drawable and dark text colours; it uses getViewOrNull, so layouts without those views are
 * tolerated. Both styles then fill in the avatar, the "#name" title, the abbreviated discussion
 * and participant counts, and up to three flag icons parsed from a comma-separated flag string.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil

/**
 * type is fixed for the adapter's lifetime, so every row takes the same branch and the type 2
 * styling never has to be undone on a reused holder. Values other than 1 and 2 apply neither
 * style.
 */
class HotTopicHomeSubAdapter(
    layoutResId: Int,
    data: MutableList<TopicHotListBean.DataBean>?,
    val type: Int = 1,
) :
    BaseQuickAdapter<TopicHotListBean.DataBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(baseViewHolder: BaseViewHolder, dataBean: TopicHotListBean.DataBean) {
        when (type) {
            1 -> {

                GlideImageLoader.instance.loadImage(
                    context,
                    dataBean.background,
                    baseViewHolder.getView(R.id.riv_bg)
                )
            }

            2 -> {
                // getViewOrNull returns null when the layout has no view with that id, so these
                // lines skip that view instead of throwing.
                baseViewHolder.getViewOrNull<View>(R.id.riv_bg)?.visibility = View.GONE
                baseViewHolder.getViewOrNull<View>(R.id.riv_cover_bg)?.visibility =
                    View.GONE
                baseViewHolder.getViewOrNull<View>(R.id.riv_cover_right_bg)?.visibility =
                    View.GONE
                baseViewHolder.getViewOrNull<FrameLayout>(R.id.ll_item_bg)?.background =
                    context.resources.getDrawable(R.drawable.shape_hottopic_item_bg)

                baseViewHolder.getViewOrNull<TextView>(R.id.topic_name)
                    ?.setTextColor(context.resources.getColor(R.color.color_333333))
                baseViewHolder.getViewOrNull<TextView>(R.id.tv_discuss_num)
                    ?.setTextColor(context.resources.getColor(R.color.color_666666))
                baseViewHolder.getViewOrNull<TextView>(R.id.tv_user_num)
                    ?.setTextColor(context.resources.getColor(R.color.color_666666))
            }
        }
        //头像
        GlideImageLoader.instance.loadImage(
            context,
            dataBean.avatar,
            baseViewHolder.getView(R.id.topic_avatar),
            R.mipmap.place_holder
        )
        //标题
        baseViewHolder.setText(R.id.topic_name, "#${dataBean.name}")
        //讨论数、参与人数
        baseViewHolder.setText(
            R.id.tv_discuss_num,
            "${AppUtil.formatCountAbbrev(dataBean.discuss_num)} 条讨论"
        )
        // Both counts go through AppUtil.formatCountAbbrev before a fixed suffix is added, so
        // their display format is decided there and not in this adapter.
        baseViewHolder.setText(
            R.id.tv_user_num,
            "${AppUtil.formatCountAbbrev(dataBean.user_num)} 人参与"
        )

        //flag
        baseViewHolder.setGone(R.id.iv_tag, true)
        // All three tags are hidden first because holders are reused, so a row without flags shows
        // none.
        baseViewHolder.setGone(R.id.iv_tag2, true)
        baseViewHolder.setGone(R.id.iv_tag3, true)
        // TextUtils.isEmpty returns true for null, so the !! below only runs on a non-empty
        // string.
        if (!TextUtils.isEmpty(dataBean.flag)) {
            // An entry's position in the split list picks its icon slot. For example, "2,1" shows
            // the hot icon in the first tag and the new icon in the second, and the third tag
            // stays hidden. Entries after the third are ignored.
            val flags = dataBean.flag!!.split(",").toTypedArray()
            for (index in flags.indices) {
                val flag = flags[index]
                if (index == 0) {
                    // Codes "1", "2" and "3" select the new, hot and activity icons.
                    when (flag) {
                        "1" -> baseViewHolder.setImageResource(R.id.iv_tag, R.mipmap.icon_topic_tag_new)
                        "2" -> baseViewHolder.setImageResource(R.id.iv_tag, R.mipmap.icon_topic_tag_hot)
                        "3" -> baseViewHolder.setImageResource(R.id.iv_tag, R.mipmap.icon_topic_tag_activity)
                    }
                    baseViewHolder.setGone(R.id.iv_tag, false)
                }

                if (index == 1) {
                    when (flag) {
                        "1" -> baseViewHolder.setImageResource(R.id.iv_tag2, R.mipmap.icon_topic_tag_new)
                        "2" -> baseViewHolder.setImageResource(R.id.iv_tag2, R.mipmap.icon_topic_tag_hot)
                        "3" -> baseViewHolder.setImageResource(R.id.iv_tag2, R.mipmap.icon_topic_tag_activity)
                    }
                    baseViewHolder.setGone(R.id.iv_tag2, false)
                }

                if (index == 2) {
                    when (flag) {
                        "1" -> baseViewHolder.setImageResource(R.id.iv_tag3, R.mipmap.icon_topic_tag_new)
                        "2" -> baseViewHolder.setImageResource(R.id.iv_tag3, R.mipmap.icon_topic_tag_hot)
                        "3" -> baseViewHolder.setImageResource(R.id.iv_tag3, R.mipmap.icon_topic_tag_activity)
                    }
                    baseViewHolder.setGone(R.id.iv_tag3, false)
                }
            }
        }

    }

}
