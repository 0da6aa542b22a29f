/*
 * Binds wall cards in one of two layouts chosen at construction: a small layout with square cards,
 * or a large one sized from ViewUtils.getMinSize(). Each bind computes cardWidth once and reuses
 * it in pre-draw callbacks that size the card, the 336:188 video area and the game container. The
 * video player gets the item's first clip and a newly built cover view, and taps on either are
 * passed on to the card's own click. The game block fills in the icon, name, a horizontal tag list
 * and a start button that records a click before it starts the game. The quote text is measured by
 * hand to fit two lines, cut with an ellipsis when too long, and given one manual line break.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.AlWallListBean
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.util.MiniGameTracker
import com.valvavia.sly.android.util.ViewUtils
import com.valvavia.sly.android.util.htmlTextEncode
import com.valvavia.sly.android.view.player.VideoPlayer2
import com.valvavia.sly.android.listener.ActionClickListener as BaseClickListener
import videocache.VideoCacheProxy
import kotlin.math.roundToInt

/**
 * The layout is fixed here from isSmallCard, and the list starts as null until data is supplied
 * through the base adapter.
 */
class AmwayWallAdapter(isSmallCard: Boolean = false) : BaseQuickAdapter<AlWallListBean.DataItem, BaseViewHolder>(
    if (isSmallCard)
        R.layout.item_home_amway_wall else
        R.layout.item_view_al_wall, null) {

    /**
     * Read on every bind for sizing only; changing it later does not swap the layout, which the
     * constructor argument already chose.
     */
    var smallCard: Boolean = isSmallCard // 是不是小的样式，小的样式用于首页，大的用于安利墙

    override fun convert(holder: BaseViewHolder, item: AlWallListBean.DataItem) {

        // Small cards are a fixed 298dp wide; large cards take the ViewUtils.getMinSize() value
        // less 12dp on each side.
        val cardWidth = if(smallCard)
                SizeUtils.dp2px(298f) else
                ViewUtils.getMinSize() - SizeUtils.dp2px(12f) * 2
        holder.itemView.let {
            // Sizing waits for the pre-draw pass so the view already has layout params to change.
            it.doOnPreDraw { _ ->
                // 按比例设置卡片尺寸，小卡片为正方形
                ViewUtils.setSizeByRatio(it, if (smallCard) 1f else 0.98214287f, cardWidth, true)
            }
        }


        holder.getViewOrNull<View>(R.id.al_game_container)?.let { container ->
            // 比例是336:188
            container.doOnPreDraw { _ ->
                val lp = container.layoutParams
                val fl = lp as? FrameLayout.LayoutParams
                fl?.let {
                    // The margin is the video height less 13dp; with cardWidth 840px the height is
                    // 840 × 188 / 336 = 470px, so the margin is 470px minus 13dp in px.
                    it.topMargin = ((cardWidth * 188 / 336f).roundToInt() - SizeUtils.dp2px(13f))
                }
                container.layoutParams = fl
            }
        }

        // 视频图片
        var videoItem: AlWallListBean.VideoItem? = null
        holder.getViewOrNull<VideoPlayer2>(R.id.video_player)?.let {
            it.setMPlayingLoc(VideoPlayer2.PlayLocation.AL_WALL)

            // Taps on the player go to the card's own click listener, so the card has a single
            // click action.
            it.setOnClickListener2 {
                holder.itemView.callOnClick()
            }

            // Only the first video is shown. With no video, the player is set up without a source,
            // so a recycled card does not keep the previous item's clip.
            videoItem = item.video?.getOrNull(0)
            val url = videoItem?.src
            // The cache directory comes from the application context, so it does not hold on to
            // the activity.
            it.setUp(
                url, true, VideoCacheProxy.getCacheDir(it.context.applicationContext), ""
            )
            // The cover falls back to the game logo. When both are null, the thumb shows its
            // placeholder.
            val coverUrl = videoItem?.cover ?: item.game?.logo
            // A new cover view is built on every bind and replaces the player's thumb, so a
            // recycled card does not keep the old cover.
            val imageView = RoundedImageView(it.context)
            // The cover also passes its taps to the card, like the player above.
            imageView.setOnClickListener {
                holder.itemView.callOnClick()
            }

            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            GlideImageLoader.getInstance().loadWithPlaceholder(
                it.context,
                coverUrl,
                imageView,
                ColorDrawable(it.context.resources.getColor(R.color.white_10))
            )
            it.thumbImageView = imageView
            // The Wi-Fi tip is turned off for these inline players.
            it.setNeedShowWifiTip(false)


            // 图片区域
            it.doOnPreDraw { _ ->
                ViewUtils.setSizeByRatio(it, 188f / 336, cardWidth, true)
            }

        }

        // 文案1
        holder.getViewOrNull<TextView>(R.id.al_label)?.let {
            // An empty or null label clears the text, so a recycled card does not show the
            // previous label.
            if (!TextUtils.isEmpty(item.title_label)) {
                it.text = item.title_label
            } else {
                it.text = ""
            }
        }

        // 文案2
        holder.getViewOrNull<TextView>(R.id.al_recommend_reason)?.let {
            it.text = item.title
        }

        // game icon
        GlideImageLoader.getInstance().loadIcon(
            context,
            item.game?.image_vertical,
            holder.getViewOrNull<ImageView>(R.id.al_game_icon)
        )


        // game name
        holder.getViewOrNull<TextView>(R.id.al_game_name)?.let {
            // A null game leaves the name empty.
            it.text = item.game?.name
        }


        // game label
        holder.getViewOrNull<RecyclerView>(R.id.al_game_tags)?.let {
            val tagAdapter: TagAdapter
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            // Tags come as one comma-separated string; a null game or null tags gives a null list,
            // and an empty string gives one empty tag.
            val data = item.game?.tags?.split(",")?.toMutableList()

            // A new TagAdapter and LinearLayoutManager are made on every bind; they are not reused
            // across recycled cards.
            tagAdapter = TagAdapter(
                R.layout.tag_item_view_al, data,
                R.drawable.shape_black_4_4,
                it.resources.getColor(R.color.color_666666)
            )
            it.adapter = tagAdapter
        }

        // game开始游戏的按钮
        holder.getViewOrNull<TextView>(R.id.al_game_start)?.let {
            it.setOnClickListener(object : BaseClickListener() {
                override fun onViewClick(view: View?) {
                    // Nothing happens when the game or its id is null; otherwise the click is
                    // tracked first and then the game is started.
                    item.game?.id?.let { gameId ->

                        MiniGameTracker.trackClick(ActivityUtils.getTopActivity(), null, "主页层", "安利墙", gameId.toString())

                        GameManager.getInstance().startGame(gameId)
                    }
                }
            })
        }

        // game推荐语录
        holder.getViewOrNull<TextView>(R.id.al_game_recommend_des)?.let {
            if (TextUtils.isEmpty(item.content)) {
                // INVISIBLE keeps the empty quote's space, so card heights stay the same.
                it.visibility = View.INVISIBLE
            } else {

                it.visibility = View.VISIBLE

                // Runs in pre-draw because it.width is needed as the line width; all measurements
                // use a 13sp text size.
                it.doOnPreDraw { _ ->
                    // 超出两行时截断并添加省略号，超出一行时手动换行
                    val message = JsonTextUtils.formatText(item.content.htmlTextEncode())
                    var newMessage =  message // 最终展示的画面
                    var paint: Paint? = it.paint
                    if (paint == null) {
                        paint = Paint()
                    }

                    paint!!.textSize = SizeUtils.sp2px(13f).toFloat()
                    val layoutWidth = it.width

                    // 开始引号的的宽度
                    val quoteLeftWidth = SizeUtils.dp2px(10f)

                    // 字符串的宽度
                    val messageWidth = paint.measureText(message)


                    // 两个空格的宽度
                    val charWidth = paint.measureText("  ")

                    // 结束引号的的宽度
                    val quoteRightWidth = SizeUtils.dp2px(10f)

                    val boldPaint = Paint(paint)
                    boldPaint.typeface = Typeface.DEFAULT_BOLD
                    // Measuring an empty string gives 0, so boldWidth drops out of every width sum
                    // below.
                    val boldWidth = boldPaint.measureText("")

                    // Text fits when it is narrower than two lines less both 10dp quotes and four
                    // two-space gaps; with layoutWidth 600, quotes of 30 each and charWidth 10 the
                    // limit is 1200 − 60 − 40 = 1100.
                    if (messageWidth < layoutWidth * 2 - boldWidth
                        - (quoteLeftWidth + quoteRightWidth)
                        - 4 * charWidth
                    ) {
                        // 长度不太多
                    } else {
                        // 两行放不下整个数据了
                        val messageWidth2 = layoutWidth * 2 - boldWidth -
                            (quoteLeftWidth + quoteRightWidth) -
                            4 * charWidth - paint.measureText("...").roundToInt()

                        // 找不到截断位置时为空
                        newMessage = ""
                        val widths = FloatArray(message.length)
                        paint.getTextWidths(message, widths)
                        val end = message.length
                        var width = 0f
                        // Character widths are added until the sum passes the limit, and the cut
                        // is made before that character; with widths of 10 each and a limit of 95,
                        // the sum passes at i = 9, so 9 characters are kept.
                        for (i in 0 until end) {
                            width += widths[i]
                            if (width > messageWidth2) {
                                val subMessage = message.substring(0, i)    // 获取截断的之后，需要手动添加一个省略号
                                newMessage = "$subMessage..."
                                break
                            }
                        }
                    }




                    // One line's room is the view width less the right quote and one two-space
                    // gap.
                    val paddingRightWidth = layoutWidth - boldWidth - quoteRightWidth
                    val paddingRight = paddingRightWidth - charWidth
                    // Widths come from the full message; up to any cut, the display text has the
                    // same characters at the same positions.
                    val widths = FloatArray(message.length)
                    paint.getTextWidths(message, widths)

                    // 在展示数据之前将超出一行的数据进行分割
                    val messageDisPlay = newMessage
                    var start = 0
                    var end = messageDisPlay.length
                    var width = 0f
                    var isFind = false

                    var messageDisPlayCopy = messageDisPlay
                    // The first index whose running width passes one line's room is where a
                    // newline is inserted; only one break is ever added.
                    for (i in 0 until end) {
                        width += widths[i]
                        if (width > paddingRight) {
                            isFind = true
                            start = i
                            break
                        }
                    }
                    if (isFind) {
                        // 需要换行的
                        val subMessage = messageDisPlay.substring(0, start)
                        val subMessage2 = messageDisPlay.substring(start, messageDisPlay.length)  // 获取非截断的之后，需要多换一行
                        messageDisPlayCopy = "$subMessage\n$subMessage2"
                    }

                    // The spans are a left quote image, two spaces, an empty bold black span, the
                    // text, two spaces and a right quote; create() puts the result into the view
                    // given to with().
                    SpanUtils.with(it)
                        .appendImage(
                            R.drawable.ic_quotation_left,
                            ImageSpan.ALIGN_CENTER
                        )
                        .append("  ")
                        .append("").setBold().setForegroundColor(Color.BLACK)
                        .append(messageDisPlayCopy)
                        .append("  ")
                        .appendImage(
                            R.drawable.ic_quotation_right,
                            ImageSpan.ALIGN_CENTER
                        )
                        .setVerticalAlign(2)
                        .create()
                }
            }
        }




    }
}
