/*
 * Binds each wall entry to a card: a video player with a cover thumbnail, the game's image, name,
 * comma-separated tags and start button, plus a quoted description clipped to two lines. Most
 * sizing is deferred through OneShotPreDrawListener, so it runs once, after layout has given the
 * views real widths and before the first frame is drawn. Taps on the player and its thumbnail are
 * forwarded to the row itself, so the item click listener set by the hosting fragment handles them
 * like any other row tap.
 */
package com.valvavia.sly.android.fragment.home

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewClickListener
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.adapter.TagAdapter
import com.valvavia.sly.android.bean.AlWallListBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.HtmlTextUtil
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.util.unicodeToUtf8
import com.valvavia.sly.android.view.player.VideoPlayer2
import videocache.VideoCacheProxy
import kotlin.math.roundToInt

/**
 * Rows are inflated from item_view_al_wall and the list starts empty. Data arrives later through
 * setList or addData from the host.
 */
class AlWallAdapter : StBaseAdapter<AlWallListBean.DataItem, BaseViewHolder>(
    R.layout.item_view_al_wall,
    null
) {

    /**
     * Simulates a tap on the whole row so the adapter's item click listener runs; the view
     * argument is not used.
     */
    private fun clickHolderItem(holder: BaseViewHolder, view: View?) {
        holder.itemView.callOnClick()
    }

    /**
     * Forwards taps on the video thumbnail to the row in the same way as clickHolderItem.
     */
    private fun clickHolderThumb(holder: BaseViewHolder, view: View?) {
        holder.itemView.callOnClick()
    }

    override fun convert(holder: BaseViewHolder, item: AlWallListBean.DataItem) {
        // Largest size the card may take: the value from ViewUtils.getMinSize less 12dp on each
        // side. For example, 1080px minus 2 × 36px at 3x density gives 1008px.
        val maxSize = ViewUtils.getMinSize() - SizeUtils.dp2px(12.0f) * 2

        holder.itemView.let {
            // Deferred until the row is about to draw, so the ratio-based sizing acts on a
            // laid-out view. The listener removes itself after running once.
            OneShotPreDrawListener.add(it) {
                ViewUtils.setSizeByRatio(it,
                    0.98214287f,
                    maxSize,
                    true
                )
            }
        }

        holder.getViewOrNull<View>(R.id.al_game_container)?.let { container ->
            OneShotPreDrawListener.add(container) {
                val margin = container.layoutParams as? FrameLayout.LayoutParams
                // Places the game panel 188/336 of the way down the card, pulled up by 13dp. With
                // maxSize 1008px and 13dp as 39px, round(564.0) − 39 = 525px.
                margin?.topMargin =
                    (maxSize * 188 / 336f).roundToInt() - SizeUtils.dp2px(13.0f)
                container.layoutParams = margin
            }
        }

        holder.getViewOrNull<VideoPlayer2>(R.id.video_player)?.let {
            // Marks the player as belonging to the wall list.
            it.mPlayingLoc = VideoPlayer2.PlayLocation.AL_WALL
            // A tap on the player is treated as a row tap.
            it.setOnClickListener2 { view ->
                clickHolderItem(holder, view)
            }

            // Only the first video is used; items without one set the player up without a source,
            // so a recycled row does not keep the previous item's clip.
            item.video?.getOrNull(0)?.src.let { url ->

                it.setUp(
                    url,
                    true,
                    VideoCacheProxy.getCacheDir(it.context.applicationContext),
                    ""
                )
            }
            // Falls back to the game logo when the first video has no cover; with neither, the
            // thumbnail shows its placeholder.
            (item.video?.getOrNull(0)?.cover ?: item.game?.logo).let { url ->
                val thumbView = RoundedImageView(it.context)
                // Thumbnail taps also open the item, through the same row click.
                thumbView.setOnClickListener { view ->
                    clickHolderThumb(holder, view)
                }
                thumbView.scaleType = ImageView.ScaleType.CENTER_CROP
                // A new RoundedImageView is built on every bind and replaces the player's previous
                // thumbnail, so a recycled row never keeps the old cover. While the image loads,
                // the thumbnail shows the white_10 colour.
                GlideImageLoader.instance.loadWithPlaceholder(
                    it.context,
                    url,
                    thumbView,
                    ColorDrawable(
                        it.context.resources.getColor(
                            R.color.white_10
                        )
                    )
                )
                it.setThumbImageView(thumbView)
            }
            // Turns off the player's wifi prompt for wall clips.
            it.setNeedShowWifiTip(false)
            // Sizes the player from maxSize with its own ratio, again only once layout is known.
            OneShotPreDrawListener.add(it) {
                ViewUtils.setSizeByRatio(
                    it,
                    0.5595238f,
                    maxSize,
                    true
                )
            }
        }

        holder.getViewOrNull<TextView>(R.id.al_label)?.let {
            // An empty label clears the text, since the view may be a recycled one.
            if (!TextUtils.isEmpty(item.title_label)) {
                it.text = item.title_label
            } else {
                it.text = ""
            }
        }
        // The title is assigned even when it is null, which clears text left by a recycled row.
        holder.getViewOrNull<TextView>(R.id.al_recommend_reason)?.let {
            it.text = item.title
        }

        // The game's vertical image goes into the icon view. A missing view or image is handed to
        // GlideImageLoader as is.
        GlideImageLoader.instance.load(
            context,
            item.game?.image_vertical,
            holder.getViewOrNull<ImageView>(R.id.al_game_icon)
        )
        holder.getViewOrNull<TextView>(R.id.al_game_name)?.let {
            it.text = item.game?.name
        }
        holder.getViewOrNull<RecyclerView>(R.id.al_game_tags)?.let {
            it.apply {
                setHasFixedSize(true)
                // A fresh horizontal layout manager and TagAdapter are attached on every bind.
                // Tags come from one comma-separated string, so "a,b" gives two chips and an
                // absent string passes null.
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = TagAdapter(
                    R.layout.tag_item_view_al,
                    item.game?.tags?.split(",")?.toMutableList(),
                    R.drawable.shape_black_4_4,
                    resources.getColor(
                        R.color.color_666666
                    )
                )
            }
        }

        holder.getViewOrNull<TextView>(R.id.al_game_start)?.let {
            // With no game attached the tap does nothing. Otherwise the click is tracked first and
            // then the game is launched by its id.
            it.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View?) {
                    item.game?.let { game ->
                        MiniGameTracker.trackClick(
                            ActivityUtils.getTopActivity(),
                            null,
                            "主页层",
                            "安利墙",
                            game.id.toString()
                        )
                        GameManager.instance.startGame(game.id)
                    }
                }
            })
        }

        holder.getViewOrNull<TextView>(R.id.al_game_recommend_des)?.let {
            if (TextUtils.isEmpty(item.content)) {
                // INVISIBLE rather than GONE keeps the description's space, so the card layout
                // stays the same with or without text.
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                // Measuring needs the view's real width, which is zero before layout, hence the
                // pre-draw listener.
                OneShotPreDrawListener.add(it) {
                    // Unicode escapes are converted and HTML tags stripped before any width is
                    // measured, so the widths match the text that is shown.
                    val content = HtmlTextUtil.removeHtmlLabel(item.content.unicodeToUtf8())
                    var body: String

                    val measurePaint = it.paint ?: Paint()
                    // Measurement always uses 13sp, on the view's own paint when it has one.
                    measurePaint.textSize = SizeUtils.sp2px(13.0f).toFloat()
                    val width = measurePaint.measureText(content)
                    val boldPaint = Paint(measurePaint)
                    boldPaint.typeface = Typeface.DEFAULT_BOLD
                    val titleWidth = boldPaint.measureText("")
                    val symbolSpacing =
                        measurePaint.measureText("  ") * 4
                    // Budget for two lines: twice the view width minus titleWidth, 10dp on each
                    // side and four double spaces for the quote marks and gaps. With a 300px view,
                    // 30px per 10dp and 40px of spaces, 600 − 0 − 60 − 40 = 500px.
                    var maxVtWordsWidth = (it.width * 2) - titleWidth - SizeUtils.dp2px(10.0f) * 2 - symbolSpacing
                    // Limit the text to two lines, ending with "..." when it is cut.
                    if (width >= maxVtWordsWidth) {
                        // Room for the ellipsis is reserved first. Per-character widths are then
                        // summed, and the text is cut before the character that crosses the limit.
                        // For example, with a 500px budget, 30px for "..." and 20px characters,
                        // the sum passes 470 at index 23, so the first 23 characters plus "..."
                        // remain.
                        maxVtWordsWidth -= measurePaint.measureText("...").roundToInt()
                        val array = FloatArray(content.length)
                        measurePaint.getTextWidths(content, array)
                        body = ""
                        var w = 0F
                        for (index in content.indices) {
                            w += array[index]
                            if (w > maxVtWordsWidth) {
                                body = content.substring(
                                    0,
                                    index
                                ) + "..."
                                break
                            }
                        }
                    } else {
                        body = content
                    }

                    // One-line budget: one view width minus titleWidth, 10dp and one double space.
                    // A newline is inserted before the first character that crosses it, so the
                    // first line ends there.
                    maxVtWordsWidth = it.width - titleWidth - SizeUtils.dp2px(10.0f) - measurePaint.measureText("  ")

                    // Break the text where the first line is full.
                    val array = FloatArray(content.length)
                    // Widths are taken from the untruncated content. Characters before the cut are
                    // identical in body, so the prefix sums match.
                    measurePaint.getTextWidths(content, array)
                    var w = 0F
                    for (index in body.indices) {
                        w += array[index]
                        if (w > maxVtWordsWidth) {
                            val part1 = body.substring(
                                0,
                                index
                            )
                            val part2 = body.substring(
                                index,
                                body.length
                            )
                            body =
                                part1 + "\n" + part2
                            break
                        }
                    }

                    // Builds the final text from a left quote image, spacing, an empty bold black
                    // span, the body, spacing and a right quote image. This replaces any text the
                    // view held.
                    SpanUtils.with(it)
                        .appendImage(
                            R.drawable.ic_quotation_left,
                            2
                        )
                        .append("  ")
                        .append("")
                        .setBold()
                        .setForegroundColor(Color.BLACK)
                        .append(body)
                        .append("  ")
                        .appendImage(
                            R.drawable.ic_quotation_right,
                            2
                        )
                        .setVerticalAlign(2)
                        .create()
                }
            }
        }
    }
}
