/*
 * Provides a danmaku view that sets itself up once when constructed and starts playback when the
 * library reports it is prepared. Each public add method builds one danmaku in the same order. It
 * installs a cache stuffer on the shared context, creates the danmaku, and fills in text,
 * priority, a start time 1200 ms after currentTime, size and colors. It then passes the danmaku to
 * addDanmaku. The gift methods first wait for Glide to load the gift image, which is scaled to a
 * 20dp square and drawn in place of the placeholder text "bitmap" by DrawableImageSpan. The
 * CustomData variant also waits for UserProfileUtil to return the receivers' profiles.
 */
package com.valvavia.sly.android.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Display
import android.view.WindowManager

import androidx.annotation.ColorInt

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.R
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.nim.bean.CustomData

import java.lang.ref.WeakReference

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView





class MyDanmakuView : DanmakuView {
    /**
     * Delegates to the two-argument constructor, so initDanmaku runs however the view is created.
     */
    constructor(context: Context?) : this(context, null)

    /**
     * Created in initDanmaku and nullable, so every add method reaches it through safe calls and
     * returns without adding anything when it or its factory yields null.
     */
    private var danmakuContext: DanmakuContext? = null
    private var danmakuParser: BaseDanmakuParser? = null
    /**
     * One shared instance, passed as the second argument of setCacheStuffer by the icon and gift
     * paths; the text and gradient paths pass null there instead.
     */
    private val cacheStuffer = DefaultCacheStuffer()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initDanmaku()
    }

    /**
     * Configures the context, creates the parser, registers the callback and only then calls
     * prepare, so the prepared notification reaches a callback that calls start().
     */
    private fun initDanmaku() {
        danmakuContext = DanmakuContext.create()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display? = windowManager.defaultDisplay
        val overlappingEnablePair = HashMap<Int, Int>()
        overlappingEnablePair[1] = 4
        // The frame interval set below divides 1000 by the display refresh rate and truncates: 60
        // Hz gives 16 ms, 90 Hz gives 11 ms, and a null display falls back to 60 Hz.
        danmakuContext?.let {
            it.setDanmakuStyle(
                2,
                3f
            ) //描边的厚度
            it.setDuplicateMergingEnabled(false)
            it.setScrollSpeedFactor(1.6f) //设置弹幕运动速度
            it.setScaleTextSize(1.2f)
            //设置滚动弹幕最大显示4行
            it.setMaximumLines(overlappingEnablePair)
            it.preventOverlapping(null)
            it.setMaximumVisibleSizeInScreen(40)
            // 按屏幕刷新率计算每帧间隔（毫秒），取不到屏幕时按 60Hz
            it.setFrameInterval((1000 / (display?.refreshRate ?: 60f)).toInt())
        }

        danmakuParser = DefaultDanmakuParser()

        // The callback is registered before prepare is called, since prepared() is what starts
        // playback.
        setCallback(object : DrawHandler.Callback {
            override fun danmakuShown(danmaku: BaseDanmaku?) {
            }

            override fun drawingFinished() {
            }

            override fun updateTimer(item: DanmakuTimer?) {
            }

            // Only prepared() acts, by calling start(); the other callbacks ignore their arguments.
            override fun prepared() {
                start()
            }
        })

        // Hands the parser and the configured context to the library; start() follows later
        // through the callback.
        prepare(danmakuParser, danmakuContext)
        enableDanmakuDrawingCache(true)
        showFPS(false)
    }

    /**
     * 发送一条纯文本弹幕
     */
    fun addTextDanmaku(content: String) {
        // Installs a plain SpannedCacheStuffer with no proxy, replacing whatever stuffer an
        // earlier add call set on the shared context.
        danmakuContext?.setCacheStuffer(SpannedCacheStuffer(), null)
        // A null context, null factory or null result ends the call silently with nothing added.
        val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(1) ?: return
        danmaku.text = content
        // Priority 0 here, while the spannable, gift and icon danmaku all use 1. Every add method
        // starts its danmaku 1200 ms after currentTime, so at a currentTime of 5000 the danmaku is
        // timed at 6200.
        danmaku.priority = 0
        // 设置是否显示背景颜色   true为显示
        danmaku.isLive = true
        // 设置弹幕出现的时间
        danmaku.setTime(currentTime + 1200)
        // 设置字体的大小
        danmaku.textSize = ConvertUtils.sp2pxFloat(14f)
        //设置字体的颜色
        danmaku.textColor = Color.WHITE
        // 设置描边颜色
        danmaku.textShadowColor = Color.BLACK
        addDanmaku(
            danmaku,
        )
    }

    /**
     * 发送新的弹幕
     */
    fun addSpannableDanmaku(
        sequence: CharSequence?,
        @ColorInt
        startColor: Int,
        @ColorInt
        endColor: Int
    ) {
        // A null sequence returns before the context is touched, so the installed stuffer stays as
        // it was.
        if (sequence == null) {
            return
        }
        // A new GradientCacheStuffer is built on each call, carrying this call's two colors for
        // the background fill.
        danmakuContext?.setCacheStuffer(GradientCacheStuffer(startColor, endColor), null)

        val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(1) ?: return

        // Copies the caller's text and spans into a new builder, so the danmaku holds its own
        // instance.
        val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder(sequence)

        val textSize: Float = ConvertUtils.sp2pxFloat(14f)

        danmaku.text = spannableStringBuilder
        danmaku.priority = 1
        // 设置是否显示背景颜色   true为显示
        danmaku.isLive = false
        // 设置弹幕出现的时间
        danmaku.setTime(currentTime + 1200)
        // 设置字体的大小
        danmaku.textSize = textSize
        //设置字体的颜色
        danmaku.textColor = Color.WHITE
        // 设置描边颜色
        danmaku.textShadowColor = Color.TRANSPARENT
        addDanmaku(
            danmaku,
        )
    }

    //通过 Span 加载图
    class DrawableImageSpan(drawable: Drawable?) : ImageSpan(drawable!!) {
        /**
         * The drawable is cached only through a weak reference; once it is cleared, loadDrawable
         * fetches it again from getDrawable() and stores a new reference.
         */
        private var drawableRef: WeakReference<Drawable?>? = null

        private fun loadDrawable(): Drawable? {
            var drawable: Drawable? = drawableRef?.get()
            if (null == drawable) {
                drawable = getDrawable()
                drawableRef = WeakReference(drawable)
            }
            return drawable
        }

        /**
         * Places the image bottom-aligned, then shifts it by half the gap between its intrinsic
         * height and the font height. For example, with bottom 60 and bounds.bottom 40 it starts
         * at 20. With intrinsicHeight 40 and a font height of 48 (descent 10, ascent -38), integer
         * division gives an offset of -4, so transY is 16.
         */
        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val drawable = loadDrawable()
            canvas.save()


            // Starts from the offset that puts the bounds' bottom edge on the line's bottom.
            var transY = bottom - drawable!!.bounds.bottom

            // 获取绘制区域的高度
            val drawableHeight = drawable.intrinsicHeight
            val paintFontMetricsHeight = (paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent)

            // 计算垂直居中的偏移量
            val offsetY = (drawableHeight - paintFontMetricsHeight) / 2

            transY += offsetY

            // The drawable paints at its own bounds, so the translate alone sets where it lands on
            // the line.
            canvas.translate(x, transY.toFloat())

            drawable.draw(canvas)
            // Restoring undoes the translate so later drawing on the canvas is not shifted.
            canvas.restore()
        }

        /**
         * Reports bounds.right as the span width, which equals the width when bounds start at 0 as
         * set by the callers. It copies the paint's own font metrics into fm, so the image does
         * not change the line height.
         */
        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val drawable = loadDrawable()
            val rect: Rect = drawable!!.bounds
            if (fm != null) {
                fm.ascent = paint.fontMetricsInt.ascent
                fm.descent = paint.fontMetricsInt.descent
                fm.top = paint.fontMetricsInt.top
                fm.bottom = paint.fontMetricsInt.bottom
            }
            return rect.right
        }
    }


    /**
     * A SpannedCacheStuffer that fills a rounded rect with a horizontal two-color gradient and
     * draws no stroke.
     */
    class GradientCacheStuffer(
        val startColor: Int,
        val endColor: Int, // 结束颜色
    ) : SpannedCacheStuffer() {
        /**
         * A single Paint reused for every background draw; its shader is replaced on each call.
         */
        private val paint: Paint
        override fun measure(danmaku: BaseDanmaku?, paint: TextPaint?, fromWorkerThread: Boolean) {
            // padding is set before super.measure runs, so super.measure sees this value.
            danmaku?.padding = SizeUtils.dp2px(6f)
            super.measure(danmaku, paint, fromWorkerThread)
        }


        init {
            paint = Paint()
        }

        override fun drawBackground(
            danmaku: BaseDanmaku?,
            canvas: Canvas?,
            left: Float,
            top: Float,
        ) {
            paint.style = Paint.Style.FILL

            // This value is in raw pixels, unlike the dp-converted top and bottom insets.
            val borderWidth = 2f

            // The rect is inset by 2 on each side horizontally and by SizeUtils.dp2px(5f) at top and
            // bottom; at left 10 with paintWidth 200 it spans x 12 to 208.
            val rect = RectF(
                left + borderWidth,
                top + SizeUtils.dp2px(5f),
                left + danmaku!!.paintWidth - borderWidth,
                top + danmaku.paintHeight - SizeUtils.dp2px(5f)
            )

            // The gradient runs from canvas x 0 to rect.right, not from rect.left, and CLAMP holds
            // the end colors outside that span. With the rect from 12 to 208, the left edge is
            // already about 6% of the way toward endColor.
            paint.shader = LinearGradient(
                0f,
                0f,
                rect.right,
                0f,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )

            paint.isAntiAlias = true
            // A corner radius of 12.5dp on both axes.
            canvas?.drawRoundRect(rect, SizeUtils.dp2px(12.5f).toFloat(), SizeUtils.dp2px(12.5f).toFloat(), paint)

            canvas?.save()
        }

        /**
         * This override is empty, so nothing from SpannedCacheStuffer.drawStroke runs for this stuffer.
         */
        override fun drawStroke(
            danmaku: BaseDanmaku?,
            lineText: String?,
            canvas: Canvas?,
            left: Float,
            top: Float,
            paint: Paint?,
        ) {
        }
    }

    /**
     * 发送自定义礼物弹幕
     */
    fun addGiftDanmakuFromJson(
        data: JsonObject,
    ) {
        // Loads the URL string under "giftImage" as a bitmap tied to this view, caching source
        // data on disk. All other work happens in onResourceReady, so no danmaku appears unless
        // the load succeeds. The keys giftImage, giver.displayName, receiver.displayName and
        // giftNum are read with non-null calls.
        Glide.with(this).asBitmap().load(data.get("giftImage").asString).diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                ) {
                    // The stuffer is installed when the bitmap arrives, not when the method is
                    // called, so it replaces whatever an add call made in the meantime installed.
                    danmakuContext?.setCacheStuffer(BackgroundCacheStuffer(), cacheStuffer)
                    val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(1) ?: return

                    val sourceWidth = resource.width
                    val sourceHeight = resource.height

                    val matrix = Matrix()
                    // Scales each axis to 20dp independently, so the aspect ratio is not kept. A
                    // 100x50 source at density 3 (60px target) gets scaleX 0.6 and scaleY 1.2,
                    // giving 60x60.
                    val scaleX = SizeUtils.dp2px(20f).toFloat() / sourceWidth
                    val scaleY = SizeUtils.dp2px(20f).toFloat() / sourceHeight
                    matrix.postScale(scaleX, scaleY)

                    val newBitmap = Bitmap.createBitmap(
                        resource,
                        0, 0,
                        sourceWidth, sourceHeight,
                        matrix, true
                    )

                    val drawable = BitmapDrawable(resources, newBitmap)
                    // DrawableImageSpan reads these bounds for its width and vertical placement,
                    // so they must match the 20dp bitmap.
                    drawable.setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))

                    // 获取发送者和接收者昵称
                    val giver = data.getAsJsonObject("giver")
                    val receiver = data.getAsJsonObject("receiver")
                    val giverName = giver.get("displayName").asString
                    // The trailing space separates the receiver's name from the image that
                    // follows.
                    val receiverText = receiver.get("displayName").asString + " "

                    val spannableStringBuilder = SpannableStringBuilder()

                    spannableStringBuilder.append(giverName)
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFF338")),
                        0,
                        giverName.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.append(" 送给 ")

                    spannableStringBuilder.append(receiverText)
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFF338")),
                        giverName.length + " 送给 ".length,
                        giverName.length + " 送给 ".length + receiverText.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The indices follow the appends exactly. For giver "Ann" (3) and " 送给 " (4),
                    // the giver is yellow over 0..3. With receiverText "Bob " (4), the receiver
                    // span is 7..11, startIndex is 11, and the image covers 11..17.
                    val startIndex = giverName.length + " 送给 ".length + receiverText.length
                    // The 6 is the length of the "bitmap" placeholder appended next; the two must
                    // stay equal, or the image span will not cover the placeholder.
                    val endIndex = startIndex + 6
                    // "bitmap" 作为占位文本，由图片 Span 替换显示
                    spannableStringBuilder.append("bitmap")
                    spannableStringBuilder.setSpan(
                        DrawableImageSpan(drawable),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // For giftNum 2 this is " x 2", four characters, so both styling spans cover
                    // 17..21 in the example above.
                    val giftQuantityText = " x ${data.get("giftNum").asInt}"
                    spannableStringBuilder.append(giftQuantityText)
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FE6806")),
                        endIndex,
                        endIndex + giftQuantityText.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        StyleSpan(Typeface.BOLD_ITALIC),
                        endIndex,
                        endIndex + giftQuantityText.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    danmaku.text = spannableStringBuilder
                    danmaku.priority = 1
                    danmaku.isLive = false
                    danmaku.setTime(currentTime + 1200)
                    danmaku.textSize = ConvertUtils.sp2pxFloat(14f)
                    danmaku.textColor = Color.WHITE
                    danmaku.textShadowColor = Color.TRANSPARENT

                    // Qualified because this code runs inside the anonymous Glide target, not the
                    // view.
                    this@MyDanmakuView.addDanmaku(danmaku)
                }

                // Left empty; a danmaku that was already added keeps its own scaled bitmap copy.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    fun addGiftDanmaku(
        jsonString: CustomData?,
    ) {
        // Logs the receiver count, or null when the data or its list is null.
        LogUtils.d("MyDanmakuView", "addGiftDanmaku receiverIds:${jsonString?.receiverIds?.size}")
        // Nothing happens when the data or its gift image is null.
        jsonString?.giftImage?.let { giftImage ->
            Glide.with(this).asBitmap().load(giftImage).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        // A null receiverIds list means no danmaku, even after the bitmap has
                        // loaded. The ids are handed over as a mutable copy, and the rest runs in
                        // the fetchProfiles callback.
                        jsonString.receiverIds?.let { targets ->
                            UserProfileUtil.getInstance().fetchProfiles(targets.toMutableList()) { userInfos ->
                                LogUtils.d("MyDanmakuView", "addGiftDanmaku userInfos:" + userInfos.size)
                                danmakuContext?.setCacheStuffer(BackgroundCacheStuffer(), cacheStuffer)
                                // return@fetchProfiles leaves only the profile callback, not the
                                // Glide target.
                                val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(1) ?: return@fetchProfiles


                                val sourceWidth = resource.width
                                val sourceHeight = resource.height

                                val matrix = Matrix()
                                val targetWidthPx = SizeUtils.dp2px(20f).toFloat()
                                val targetHeightPx = SizeUtils.dp2px(20f).toFloat()
                                val scaleX = targetWidthPx / sourceWidth
                                val scaleY = targetHeightPx / sourceHeight
                                matrix.postScale(scaleX, scaleY)

                                val newBitmap = Bitmap.createBitmap(
                                    resource,
                                    0, 0,
                                    sourceWidth, sourceHeight,
                                    matrix, true
                                )


                                // 将缩放后的 Bitmap 转为 Drawable，用于替换占位文本 bitmap
                                val drawable = BitmapDrawable(resources, newBitmap)
                                drawable.setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))

                                // 获取发送者和接收者昵称
                                val giver = jsonString.giver
                                // A null giver gives an empty name, so the yellow giver span
                                // becomes 0..0.
                                val giverName = giver?.displayName ?: ""
                                // Names are joined with the default ", ", so two receivers give
                                // "Bob, Cy ". An empty profile list gives a single " ", which
                                // shifts every later index by one.
                                val receiverText = userInfos.joinToString { it.displayName } + " "

                                // 创建 SpannableStringBuilder 来添加图片视
                                val spannableStringBuilder = SpannableStringBuilder()

                                // 添加发送者昵称
                                spannableStringBuilder.append(giverName)

                                // 设置"送给"前面字体颜色（黄色）
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FFF338")),
                                    0,
                                    giverName.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                // 设置"送给"文本颜色为白色
                                spannableStringBuilder.append(" 送给 ")

                                // 设置接收者文本颜色（黄色）
                                spannableStringBuilder.append(receiverText)
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FFF338")),
                                    giverName.length + " 送给 ".length,
                                    giverName.length + " 送给 ".length + receiverText.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                val drawableImageSpan = DrawableImageSpan(drawable)
                                // 设置起始位置和结束位置
                                val startIndex = giverName.length + " 送给 ".length + receiverText.length
                                // As in the JSON variant, 6 must equal the length of the "bitmap"
                                // placeholder appended on the next line.
                                val endIndex = startIndex + 6
                                spannableStringBuilder.append("bitmap")
                                spannableStringBuilder.setSpan(
                                    drawableImageSpan,
                                    startIndex,
                                    endIndex,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )

                                // 添加礼物数量文本
                                val giftQuantityText = " x ${jsonString.giftNum}"
                                spannableStringBuilder.append(giftQuantityText)

                                // 设置"x 1"的字体颜色（橙色）和其他样式
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FE6806")),
                                    endIndex,
                                    endIndex + giftQuantityText.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )

                                // 设置"x 1"的字体为粗斜体
                                spannableStringBuilder.setSpan(
                                    StyleSpan(Typeface.BOLD_ITALIC),
                                    endIndex,
                                    endIndex + giftQuantityText.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )

                                // 设置弹幕相关属性
                                danmaku.text = spannableStringBuilder
                                danmaku.priority = 1
                                danmaku.isLive = false
                                danmaku.setTime(currentTime + 1200)
                                danmaku.textSize = ConvertUtils.sp2pxFloat(14f)
                                danmaku.textColor = Color.WHITE
                                danmaku.textShadowColor = Color.TRANSPARENT

                                // 将弹幕添加到视图中
                                this@MyDanmakuView.addDanmaku(danmaku)
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }

    /**
     * Draws a dark rounded background behind the danmaku and no stroke; it is used by the gift and
     * icon paths.
     */
    class BackgroundCacheStuffer : SpannedCacheStuffer() {
        private val paint: Paint = Paint()

        // 设置背景 和距离
        override fun measure(danmaku: BaseDanmaku?, paint: TextPaint?, fromWorkerThread: Boolean) {
            // In dp; converted to pixels before being stored as the danmaku padding ahead of
            // super.measure.
            val leftRightPadding = 6f

            danmaku?.padding = SizeUtils.dp2px(leftRightPadding)

            super.measure(danmaku, paint, fromWorkerThread)
        }

        override fun drawBackground(
            danmaku: BaseDanmaku?,
            canvas: Canvas?,
            left: Float,
            top: Float
        ) {
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#B3000000")
            val borderWidth = 2f

            // Inset 2px on each side horizontally and 5dp at top and bottom, the same geometry as
            // the gradient stuffer.
            val rect = RectF(
                left + borderWidth,
                top + SizeUtils.dp2px(5f),
                left + danmaku!!.paintWidth - borderWidth,
                top + danmaku.paintHeight - SizeUtils.dp2px(5f)
            ) // 构建一个圆角矩陈

            paint.isAntiAlias = true
            // A 100dp radius is far above half the rect's height, so the ends are drawn as
            // semicircles.
            canvas?.drawRoundRect(rect, SizeUtils.dp2px(100f).toFloat(), SizeUtils.dp2px(100f).toFloat(), paint)

            canvas?.save()
        }


        override fun drawStroke(
            danmaku: BaseDanmaku?,
            lineText: String?,
            canvas: Canvas?,
            left: Float,
            top: Float,
            paint: Paint?
        ) {
        }

    }

    /**
     * 加载图片资源并进行缩放处理
     * @param resId 图片资源的ID
     * @return 缩放后的Bitmap对象，如果加载失败则返回null
     */
    fun loadScaledBitmap(resId: Int): Bitmap? {
        // 解码图片资源
        var bitmap = BitmapFactory.decodeResource(resources, resId)
        // decodeResource returns null when the resource cannot be decoded, and that null is
        // returned unchanged.
        if (bitmap != null) {
            // 获取图片宽度和高度
            val width = bitmap.width
            val height = bitmap.height

            // 创建一个矩阵对象
            val matrix = Matrix()
            // 定义目标宽度和高度（像素）
            val targetSize = SizeUtils.dp2px(16f).toFloat()

            // 计算缩放比例
            val scaleWidth: Float = targetSize / width
            // Each axis is scaled to 16dp independently. A 48x32 source at density 2 (32px target)
            // gets factors 0.667 and 1.0, giving 32x32.
            val scaleHeight: Float = targetSize / height

            // 设置矩阵的缩放比例
            matrix.postScale(scaleWidth, scaleHeight)

            // 使用矩阵创建缩放后的Bitmap
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        }
        return bitmap
    }

    /**
     * The placeholder "bitmap" spans 0..6 and is shown as the icon. Non-empty content follows
     * after one space, trimmed, so "  hi " gives "bitmap hi". Whitespace-only content passes the
     * emptiness check and yields "bitmap ".
     */
    fun createIconSpannable(icon: Drawable, originalContent: String): SpannableStringBuilder {
        val content = "bitmap"  // 占位字符串
        val contentSpannable = SpannableStringBuilder(content)
        contentSpannable.setSpan(DrawableImageSpan(icon), 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        
        // 添加文本内容
        if (!TextUtils.isEmpty(originalContent)) {
            // 在图标和文本之间添加一个空格
            contentSpannable.append(" ")
            contentSpannable.append(originalContent.trim())
        }
        
        return contentSpannable
    }

    fun addIconDanmaku(content: String,type:Int = 0) {
        danmakuContext?.setCacheStuffer(BackgroundCacheStuffer(), cacheStuffer)
        val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(1) ?: return
        
        // A type of 1 selects the no_enough icon and the color below; every other value uses the
        // message icon and white.
        val bitmap = loadScaledBitmap(if (type == 1) R.drawable.icon_no_enough else R.drawable.icon_danmaku_message)
        val iconDrawable = BitmapDrawable(resources, bitmap)
        // The 16dp bounds set the span's width and placement through DrawableImageSpan.
        iconDrawable.setBounds(0, 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))  // 设置图标大小

        val spannableContent = createIconSpannable(iconDrawable, content)

        danmaku.text = spannableContent
        danmaku.priority = 1
        danmaku.isLive = false  // 不显示背景色
        danmaku.setTime(currentTime + 1200)  // 设置弹幕出现的时间
        danmaku.textSize = ConvertUtils.sp2pxFloat(14f)  // 设置字体大小
        danmaku.textColor = if (type == 1) Color.parseColor("#FFBC2A") else Color.WHITE  // 设置字体颜色
        danmaku.textShadowColor = Color.TRANSPARENT  // 不设置描边    
        
        addDanmaku(danmaku)
    }
}
