/*
 * Binds game library entries into cards for a two-column grid list with load-more support. On each
 * bind, convert sizes the cover from the column width, loads the cover and any mark image, and
 * picks a member badge from member_type. It then rebuilds the tag row, fitting tags by measured
 * text width. The pixel values and the tag paint are taken from the adapter's context on first use
 * and then reused for every later bind.
 */
package com.valvavia.sly.android.adapter

import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil
import kotlin.math.ceil

/**
 * 描述：带标签的带网格游戏列表适配器
 */
class GameTagGridAdapter(data: MutableList<GameLibraryBean.DataBean>?) :
    BaseQuickAdapter<GameLibraryBean.DataBean, BaseViewHolder>(R.layout.item_game_card_grid, data),
    LoadMoreModule {

    /**
     * Computed once on first use. Four 6dp margins are taken off and the rest split into two
     * columns: with ScreenUtils.getScreenWidth() at 1080 and density 3, (1080 - 4*18) / 2 = 504px.
     */
    private val columnWidthPx by lazy {
        val horizontalMarginPx = (6 * context.resources.displayMetrics.density).toInt()
        val contentWidthPx = ScreenUtils.getScreenWidth() - horizontalMarginPx * 4
        contentWidthPx / 2
    }

    /**
     * Measures tag text at font_size_xxsmall, so fitting is decided before any tag view is
     * inflated.
     */
    private val tagPaint by lazy {
        val tagTextSize = context.resources.getDimension(R.dimen.font_size_xxsmall)
        TextPaint().apply {
            textSize = tagTextSize
        }
    }

    /**
     * Horizontal padding added to each measured tag width; 30px at density 3.
     */
    private val tagPaddingHPx by lazy {
        (10 * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Gap counted after every tag, including the last one; 9px at density 3.
     */
    private val tagMarginEndPx by lazy {
        (3 * context.resources.displayMetrics.density).toInt()
    }

    override fun convert(holder: BaseViewHolder, item: GameLibraryBean.DataBean) {
        val imageView = holder.getView<ImageView>(R.id.item_game_img)
        imageView.layoutParams = imageView.layoutParams.apply {
            // Keeps a 162:86 cover ratio: a 504px column gives 504 * 86 / 162 = 267.5, truncated
            // to 267px.
            height = (columnWidthPx * 86f / 162f).toInt()
        }
        GlideImageLoader.getInstance().load(context, item.image, imageView)
        holder.setText(R.id.item_name, item.name)
        val flagIv = holder.getView<ImageView>(R.id.item_flag)
        // With no mark image, the flag view is shown only when AppUtil.hasFlag(item.attr, 1) is
        // true.
        if (TextUtils.isEmpty(item.mark_image)) {
            // A recycled holder may still show, or still be loading, the previous item's mark image.
            Glide.with(context).clear(flagIv)
            flagIv.visibility = if (
                AppUtil.hasFlag(
                    item.attr,
                    1
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            flagIv.visibility = View.VISIBLE
            GlideImageLoader.getInstance().load(context, item.mark_image, flagIv)
        }
        val memberTypeIv = holder.getView<ImageView>(R.id.member_type_icon)
        // "hvip" and "vvip" share one badge, and any other value hides it.
        when (item.member_type) {
            "vip" -> {
                memberTypeIv.visibility = View.VISIBLE
                memberTypeIv.setImageResource(R.drawable.icon_vip_54)
            }
            "hvip", "vvip" -> {
                memberTypeIv.visibility = View.VISIBLE
                memberTypeIv.setImageResource(R.drawable.icon_vvip_54)
            }
            else -> {
                memberTypeIv.visibility = View.GONE
            }
        }
        // getViewOrNull lets binding go on when the card layout has no tvGameStatus view.
        holder.getViewOrNull<View>(R.id.tvGameStatus)?.let {
            it.visibility = if (item.start_status == 0) View.VISIBLE else View.GONE
        }
        (holder.getView<View>(R.id.ll_tags) as LinearLayout).run {
            // Recycled holders keep the tags of their previous item, so without this the rows
            // would pile up.
            removeAllViews()
            if (TextUtils.isEmpty(item.tags)) {
                visibility = View.GONE
            } else {
                // Split without trimming, so "a,,b" yields an empty tag whose width is only the
                // padding.
                val tags = item.tags?.split(",") ?: emptyList()
                var tagsWidthPx = 0
                // 最多显示 3 个标签，超出列宽则停止添加
                for (tag in tags.take(3)) {
                    // Example at density 3: text measuring 40.2px becomes 41 + 30 = 71, and with
                    // the 9px gap it uses 80 of the 504px budget.
                    val tagWidthPx = ceil(tagPaint.measureText(tag)).toInt() + tagPaddingHPx
                    if (tagsWidthPx + tagWidthPx + tagMarginEndPx <= columnWidthPx) {
                        tagsWidthPx += tagWidthPx + tagMarginEndPx
                        addView(
                            LayoutInflater.from(context).inflate(R.layout.tag_item_view, this, false)
                                .let { it as TextView }
                                .apply {
                                    text = tag
                                }
                        )
                    } else {
                        // Stops at the first tag that does not fit, so shorter tags after it are
                        // not tried.
                        break
                    }
                }
                run {
                    // Hidden when even the first tag was too wide to fit.
                    visibility = if (childCount > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
    }
}
