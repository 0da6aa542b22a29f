/*
 * Binds topic rows for a load-more list: avatar, name prefixed with #, an optional description,
 * discussion and participant counts, and up to three tag icons decoded from a comma-separated flag
 * string. The caller's list is copied on construction, so later changes to that list do not reach
 * the adapter. showDivider is read on each bind to hide or show the divider view.
 */
package com.valvavia.sly.android.adapter.community

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.community.post.TopicHotListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils

class InsertTopicAdapter(
    layoutResId: Int,
    data: List<TopicHotListBean.DataBean>?
) :
    BaseQuickAdapter<TopicHotListBean.DataBean, BaseViewHolder>(layoutResId, data?.toMutableList()), LoadMoreModule {
    /**
     * Shared by all rows; changing it only affects rows bound afterwards unless the list is
     * refreshed.
     */
    var showDivider = true

    override fun convert(
        baseViewHolder: BaseViewHolder,
        dataBean: TopicHotListBean.DataBean
    ) {
        baseViewHolder.setGone(
            R.id.v_divider,
            !showDivider
        )

        GlideImageLoader.getInstance()
            .load(context, dataBean.avatar, baseViewHolder.getView<ImageView>(R.id.topic_avatar))
        baseViewHolder.setText(R.id.topic_name, "#" + dataBean.name)
        // The description view is optional in the layout. When it is present, it is hidden for a
        // null or blank description.
        baseViewHolder.getViewOrNull<TextView>(R.id.topic_des)?.apply {
            visibility = if (JsonTextUtils.isBlankOrNull(dataBean.description)
            ) View.GONE else View.VISIBLE
            text = dataBean.description
        }
        baseViewHolder.setText(
            R.id.tv_discuss_num,
            AppUtil.formatCount(dataBean.discuss_num) + " 条讨论"
        )
        baseViewHolder.setText(
            R.id.tv_user_num,
            AppUtil.formatCount(dataBean.user_num) + " 人参与"
        )
        // All three tag views start hidden on every bind, so a reused row does not keep tags from
        // its previous topic. Only slots that receive a flag entry are shown again.
        baseViewHolder.setGone(R.id.iv_tag, true)
        baseViewHolder.setGone(R.id.iv_tag2, true)
        baseViewHolder.setGone(R.id.iv_tag3, true)
        if (!TextUtils.isEmpty(dataBean.flag)) {
            // Entry i of the split string fills slot i, and entries past the third are ignored.
            // Codes 1, 2 and 3 map to the new, hot and activity icons. For flag "2,1", the first
            // slot shows the hot icon, the second shows the new icon, and the third stays hidden.
            dataBean.flag.split(",").forEachIndexed { index, str ->
                if (index == 0) {
                    when (str) {
                        "1" ->
                            baseViewHolder.setImageResource(
                                R.id.iv_tag,
                                R.mipmap.icon_topic_tag_new
                            )

                        "2" ->
                            baseViewHolder.setImageResource(
                                R.id.iv_tag,
                                R.mipmap.icon_topic_tag_hot
                            )

                        "3" ->
                            baseViewHolder.setImageResource(
                                R.id.iv_tag,
                                R.mipmap.icon_topic_tag_activity
                            )
                    }
                    // The slot is shown for any entry, including a code outside 1 to 3. In that
                    // case it keeps whatever image the view already had.
                    baseViewHolder.setGone(R.id.iv_tag, false)
                }
                if (index == 1) {
                    when (str) {
                        "1" ->
                            baseViewHolder.setImageResource(
                                R.id.iv_tag2,
                                R.mipmap.icon_topic_tag_new
                            )

                        "2" ->
                            baseViewHolder.setImageResource(
                                R.id.iv_tag2,
                                R.mipmap.icon_topic_tag_hot
                            )

                        "3" ->
                            baseViewHolder.setImageResource(
                                R.id.iv_tag2,
                                R.mipmap.icon_topic_tag_activity
                            )
                    }
                    baseViewHolder.setGone(R.id.iv_tag2, false)
                }
                if (index == 2) {
                    when (str) {
                        "1" ->
                            baseViewHolder.setImageResource(
                                R.id.iv_tag3,
                                R.mipmap.icon_topic_tag_new
                            )

                        "2" ->
                            baseViewHolder.setImageResource(
                                R.id.iv_tag3,
                                R.mipmap.icon_topic_tag_hot
                            )

                        "3" ->
                            baseViewHolder.setImageResource(
                                R.id.iv_tag3,
                                R.mipmap.icon_topic_tag_activity
                            )
                    }
                    baseViewHolder.setGone(R.id.iv_tag3, false)
                }
            }
        }
    }
}
