/*
 * Binds hot-post rows, turning each item's position in the adapter list into a displayed rank.
 * That rank also decides the badge styling and whether the heat icon is highlighted. rankMode and
 * rankOffset are read on every bind, so changing them affects only rows bound afterwards. Each
 * bind resets every style it touches, because rows are reused for different posts.
 */
package com.valvavia.sly.android.adapter.community

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.community.post.HotPostBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.view.widget.DrawableText

//热门帖子列表
class HotPostAdapter : StBaseAdapter<HotPostBean, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<HotPostBean>?) : super(layoutResId, data) {
        rankMode = true
        rankOffset = 0
    }

    //显示列表index模式
    var rankMode: Boolean = true

    //如果显示index序号的偏移
    var rankOffset: Int = 0

    override fun convert(holder: BaseViewHolder, item: HotPostBean) {
        //热门帖子list index
        val indexInData = data.indexOf(item)
        // In rank mode the offset is ignored; otherwise it shifts the count, so with rankOffset 10
        // the third item (index 2) shows 13. indexOf compares by equality and returns the first
        // match, so equal beans share a number. An item missing from data gives index -1, which
        // becomes rank 0 in rank mode.
        val indexVal = if (rankMode) indexInData + 1 else rankOffset + indexInData + 1
        holder.getViewOrNull<TextView>(R.id.hot_post_index)?.let { indexView ->
            indexView.setTextColor(indexView.resources.getColor(R.color.white))
            indexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // Only ranks 1 to 3 in rank mode get a badge background with white 12dp text. Every
            // other row is set back to grey 14dp text with no background, so a reused row loses
            // its old badge.
            if (rankMode && indexVal == 1) {
                indexView.setBackgroundResource(R.drawable.ic_hot_post_bg1)
            } else if (rankMode && indexVal == 2) {
                indexView.setBackgroundResource(R.drawable.ic_hot_post_bg2)
            } else if (rankMode && indexVal == 3) {
                indexView.setBackgroundResource(R.drawable.ic_hot_post_bg3)
            } else {
                indexView.setTextColor(indexView.resources.getColor(R.color.color_959AA5))
                indexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                indexView.background = null
            }
            indexView.text = indexVal.toString()
        }

        //帖子title
        holder.getViewOrNull<TextView>(R.id.hot_post_content)?.let { postView ->
            postView.text =
                JsonTextUtils.trimLines(JsonTextUtils.normalize(item.title)).let {
                    // The normalized, trimmed title only decides whether the title counts as
                    // blank. When it is not blank, the raw item.title is what gets displayed.
                    if (JsonTextUtils.isBlankOrNull(it)) {
                        //标题为空时显示摘要
                        item.summ
                    } else {
                        item.title
                    }
                }
        }

        //热度值，Hot
        holder.getViewOrNull<DrawableText>(R.id.hot_post_value)?.let { valueView ->
            valueView.isActivated = indexVal <= 3 && rankMode
            // isActivated, set just above, is true only for ranks 1 to 3 in rank mode, and it
            // picks the coloured rather than the grey flame icon below. A null popularity is
            // formatted as 0.
            valueView.text = AppUtil.formatCountAbbrev(item.popularity ?: 0L)
            //图标drawable
            val leftState =
                      DrawableText.DrawableState(16)
                      leftState.visible = true
                      leftState.drawable = ResourcesCompat.getDrawable(
                          valueView.resources,
                          if (valueView.isActivated) R.drawable.ic_hot1
                          else R.drawable.ic_hot1_gray,
                          null
                      )
            leftState.setSize(
                 SizeUtils.dp2px(14f),
                 SizeUtils.dp2px(14f)
            )
            valueView.setLeftState(leftState)
        }
        //帖子预览图
        holder.getViewOrNull<ImageView>(R.id.host_post_icon)?.let { post_icon ->
            post_icon.visibility =
                if (JsonTextUtils.isBlankOrNull(item.image)
                ) View.GONE else View.VISIBLE
            // The load is requested even when the image is blank and the view has just been
            // hidden.
            GlideImageLoader.getInstance().load(post_icon.context, item.image, post_icon)
        }

        //帖子content
        holder.getViewOrNull<TextView>(R.id.host_post_des)?.let { post_des ->
            post_des.text = item.summ
        }

    }
}
