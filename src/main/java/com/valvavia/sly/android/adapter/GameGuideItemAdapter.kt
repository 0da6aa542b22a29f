/*
 * Binds second-level guide rows in three forms chosen by item.type. Type 257 is a text tip that
 * collapses to a few lines with an expand toggle, type 258 is a tutorial block whose header shows
 * or hides a cover and video shortcut, and any other type is a plain numbered row. Both special
 * rows read a GameStartTipBean cached in CacheMemoryStaticUtils under "game_start_tip", so it must
 * be cached before they bind. Collapsing goes through showEllipsizedText, which posts
 * ellipsizeText to run once the TextView is laid out. onExtendClick switches between the full text
 * and a fresh collapse.
 */
package com.valvavia.sly.android.adapter

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.VideoPlayerLanscapeActivity
import com.valvavia.sly.android.bean.GameGuideBean
import com.valvavia.sly.android.bean.GameStartTipBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * 游戏介绍列表，二级适配器
 * @param data List<GameGuideBean>?
 */
class GameGuideItemAdapter(data: MutableList<GameGuideBean>?) :
    BaseMultiItemQuickAdapter<GameGuideBean, BaseViewHolder>(data) {
    init {
        addItemType(257, R.layout.item_game_guide_03)
        addItemType(258, R.layout.item_game_guide_04)
        // Type 2 reuses the plain-row layout; in convert it falls to the else branch along with
        // any unlisted type.
        addItemType(2, R.layout.item_game_guide_02)
    }

    override fun convert(holder: BaseViewHolder, item: GameGuideBean) {
        when (item.type) {
            257 -> {
                holder.setText(R.id.normal_name, item.title)
                // With no cached bean or no tip, an empty string is measured; it fits within
                // maxLines, so the expand control ends up hidden.
                val tipBean: GameStartTipBean? = CacheMemoryStaticUtils.get("game_start_tip") as GameStartTipBean?
                val tip = tipBean?.tip ?: ""
                showEllipsizedText(holder, tip)
            }

            258 -> {
                holder.setText(R.id.normal_name, item.title)
                val tipBean: GameStartTipBean? = CacheMemoryStaticUtils.get("game_start_tip") as GameStartTipBean?
                val map = GsonUtils.fromJson(tipBean?.gameTutorial, MutableMap::class.java)
                // gameTutorial is parsed as a JSON object, and "cover" and "url" are used only if
                // they are strings. A missing cover skips the image load but still lets the video
                // open, with a null cover.
                val cover = map?.get("cover") as? String
                if (cover != null) {
                    GlideImageLoader.getInstance().loadImage(context, cover, holder.getView(R.id.cover_img))
                }

                val videoPlayLl = holder.getView<View>(R.id.video_play_ll)
                videoPlayLl.setOnClickListener {
                    // The landscape player opens only when ActivityUtils.getTopActivity() returns non-null; otherwise the
                    // tap does nothing.
                    val activity = ActivityUtils.getTopActivity()
                    // url is read at tap time from the map parsed during bind; if it is not a
                    // string, the tap does nothing.
                    val url = map?.get("url") as? String
                    if (activity != null && url != null) {
                        VideoPlayerLanscapeActivity.launch(activity, url, cover)
                    }
                }

                val extendImg = holder.getView<ImageView>(R.id.expand_img)
                val headerLl = holder.getView<View>(R.id.header_ll)
                // The header flips the video block between VISIBLE and GONE and sets the arrow to
                // match. Bind never resets this, so a recycled holder keeps whatever state the
                // last toggle left.
                headerLl.setOnClickListener {
                    if (videoPlayLl.visibility == View.VISIBLE) {
                        videoPlayLl.visibility = View.GONE
                        extendImg.setImageResource(R.drawable.gm_arrow_down)
                    } else {
                        videoPlayLl.visibility = View.VISIBLE
                        extendImg.setImageResource(R.drawable.gm_arrow_up)
                    }
                }
            }

            else -> {
                // layoutPosition + 1 numbers rows from 1, for example "3.<title>" for the third
                // row. The count includes any 257 or 258 rows above it.
                holder.setText(R.id.normal_name, "${holder.layoutPosition + 1}.${item.title}")
            }
        }
    }

    /**
     * Posting defers the measurement until the TextView has a layout. It runs on bind and again
     * each time the text is collapsed.
     */
    fun showEllipsizedText(
        holder: BaseViewHolder,
        originalText: String,
        maxLines: Int = 3
    ) {
        val textView = holder.getView<TextView>(R.id.normal_content)
        textView.post {
            ellipsizeText(textView, originalText, holder, maxLines, this)
        }
    }

    /**
     * adapter is passed through so the expand toggle can call showEllipsizedText again when
     * collapsing.
     */
    private fun ellipsizeText(
        textView: TextView,
        originalText: String,
        holder: BaseViewHolder,
        maxLines: Int,
        adapter: GameGuideItemAdapter
    ) {
        // The full text goes in first so the layout reports how many lines it needs. If there is
        // still no layout, the method stops with the full text shown and the toggle untouched.
        textView.text = originalText
        val layout = textView.layout ?: return
        val extendFl = holder.getView<View>(R.id.extend_fl)
        // Example with maxLines 3: if the text needs 5 lines and line index 2 ends at character
        // 80, the view shows the first 73 characters followed by "...  ".
        if (layout.lineCount > maxLines) {
            extendFl.visibility = View.VISIBLE
            holder.getView<TextView>(R.id.extend_tv).text = "展开"
            holder.getView<ImageView>(R.id.extend_img).setImageResource(R.drawable.arrow_down_gt)
            // Each bind replaces the listener, so it always carries the current item's text.
            extendFl.setOnClickListener {
                onExtendClick(holder, originalText, textView, adapter)
            }
            // 计算第maxLines行的最后可见字符索引
            val endIndex = layout.getLineVisibleEnd(maxLines - 1)
            // 获取需要显示的文本（截断到最后7个字符前）
            val displayText = originalText.substring(0, endIndex - 7)+"...  "
            // 创建带省略号的 SpannableString
            val ellipsis = SpannableString(displayText)
            // 设置带省略号的文本
            textView.text = ellipsis
        } else {
            // The text fits, so no toggle is needed and the full text stays.
            extendFl.visibility = View.GONE
            textView.text = originalText
        }
    }

    private fun onExtendClick(
        holder: BaseViewHolder,
        originalText: String,
        textView: TextView,
        adapter: GameGuideItemAdapter
    ) {
        val extendTv = holder.getView<TextView>(R.id.extend_tv)
        val extendImg = holder.getView<ImageView>(R.id.extend_img)
        // The label itself holds the state: "展开" means collapsed, so a tap shows the full text
        // plus a newline. Otherwise the text is collapsed by re-running the posted truncation,
        // which resets the label.
        if (TextUtils.equals(extendTv.text, "展开")) {
            extendTv.text = "收起"
            extendImg.setImageResource(R.drawable.arrow_up_gt)
            textView.text = SpannableString(originalText+"\n")
        } else {
            extendTv.text = "展开"
            extendImg.setImageResource(R.drawable.arrow_down_gt)
            adapter.showEllipsizedText(holder, originalText)
        }
    }
}
