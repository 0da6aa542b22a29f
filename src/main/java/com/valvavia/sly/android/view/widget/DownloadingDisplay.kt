/*
 * Shows a full-screen download overlay with a background image, a progress bar and text, a back
 * button and an error container. onFinishInflate looks up the child views by id, and the other
 * methods skip any view that was not found. updateLayout sizes the background and sets margins for
 * the given orientation once, then ignores further calls until reset clears the ready flag.
 * setProgress reports download progress, and setError shows a retry screen whose button is routed
 * through one reused ClickListenerHolder.
 */
package com.valvavia.sly.android.view.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ProgressBean
import com.valvavia.sly.android.util.FormatUtils
import com.valvavia.sly.android.util.ViewUtils
import kotlin.math.max

class DownloadingDisplay @JvmOverloads constructor(context: Context, attrs: AttributeSet?,
                                                   defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var backgroundView: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var backButton: ImageView? = null
    private var errorView: View? = null
    private val clickListenerLazy = lazy { ClickListenerHolder() }
    /**
     * Gate for updateLayout; true until its first call and true again after reset.
     */
    private var ready = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        backgroundView = findViewById(R.id.background)
        progressBar = findViewById(R.id.progress_bar)
        progressText = findViewById(R.id.progress_des)
        backButton = findViewById(R.id.toolbar_back)
        errorView = findViewById(R.id.error)
    }

    @Synchronized
    fun updateLayout(landscape: Boolean, metaData: Bundle? = null, callback: Consumer<Any>? = null) {
        // Together with @Synchronized, this lets only one call through until reset, even when
        // calls come from several threads.
        if (!ready) return
        ready = false
        visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        val windowPoint = ViewUtils.queryRealDisplaySize()
        // The longer screen side, used both for the background height and for the progress bar
        // margins.
        val maxSize = max(windowPoint.x, windowPoint.y)
        backgroundView?.also { img: ImageView ->
            if (landscape) {
                // On displays whose longer side is at most 720 dp, the image is centered without
                // scaling.
                if (maxSize <= SizeUtils.dp2px(720f)) {
                    img.scaleType = ImageView.ScaleType.CENTER
                }
                ViewUtils.setHeight(img, maxSize)
                // In both branches, memory and disk caching are turned off, so the image is
                // fetched again on every load.
                Glide.with(img.context)
                        .load(metaData?.getString("downloadBgPortrait"))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .priority(Priority.IMMEDIATE)
                        .into(img)
            } else {
                ViewUtils.setSize(img, -1, -1)
                img.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(img.context)
                        .load(metaData?.getString("downloadBgLandscape"))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .priority(Priority.IMMEDIATE)
                        .into(img)
            }
        }
        progressBar?.also {
            // The side margin grows linearly from 60 dp at a 640 dp long side to 140 dp at 800 dp;
            // at density 1, a 720 px side gives (720 − 640) / 2 + 60 = 100, and landscape always
            // uses 20 dp.
            val progressPadding = when {
                landscape -> SizeUtils.dp2px(20f)
                maxSize >= SizeUtils.dp2px(800f) -> SizeUtils.dp2px(140f)
                maxSize <= SizeUtils.dp2px(640f) -> SizeUtils.dp2px(60f)
                else -> (maxSize - SizeUtils.dp2px(640f)) / 2 + SizeUtils.dp2px(60f)
            }
            ViewUtils.setMargins(it, progressPadding, 0, progressPadding, if (landscape) SizeUtils.dp2px(80f) else SizeUtils.dp2px(40f))
        }
        backButton?.run {
            // Uses the same bottom margins as setError: 35 dp in portrait and 55 dp in landscape.
            ViewUtils.updateMargins(this, bottom = if (landscape) SizeUtils.dp2px(55f) else SizeUtils.dp2px(35f))
            setOnClickListener(::onBackClick)
        }
    }

    fun setError(onClickListener: View.OnClickListener) {
        visibility = View.VISIBLE
        errorView?.also { errorContainer: View ->
            errorContainer.setBackgroundColor(Color.WHITE)
            errorContainer.visibility = View.VISIBLE
            val emptyImg = errorContainer.findViewById<ImageView?>(R.id.empty_img)
            emptyImg?.run {
                setImageResource(R.mipmap.no_network)
                // Puts the image half the screen height down, less 30 dp.
                ViewUtils.updateMargins(emptyImg, top = ViewUtils.getScreenHeight() / 2 - SizeUtils.dp2px(30f))
            }
            errorContainer.findViewById<TextView?>(R.id.empty_message)?.run {
                text = errorContainer.resources.getString(R.string.load_error_text)
            }
            errorContainer.findViewById<TextView?>(R.id.empty_btn)?.run {
                text = "点击重试"
                // The holder is created on first use and kept, so each call replaces the listener
                // it forwards to and the button runs the latest one.
                val clickListener = clickListenerLazy.value.apply {
                    setItem(onClickListener)
                }
                setOnClickListener(clickListener)
            }
        }
        backButton?.also {
            // Here the orientation comes from the top activity's configuration, not from a
            // parameter as in updateLayout.
            val isPortrait = ActivityUtils.getTopActivity().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            ViewUtils.updateMargins(it, bottom = if (isPortrait) SizeUtils.dp2px(35f) else SizeUtils.dp2px(55f))
            it.setOnClickListener { ActivityUtils.getTopActivity().onBackPressed() }
        }
    }

    fun setProgress(progressBean: ProgressBean?) {
        // A null bean changes only the text; the bar keeps its last value.
        if (progressBean == null) {
            progressText?.run { text = "资源更新中..." }
        } else {
            val progress = progressBean.progress.toInt()
            progressBar?.run { setProgress(progress) }
            progressText?.run {
                text = "正在下载...${FormatUtils.formatMegabytes(
                        progressBean.readByte)}M/${FormatUtils.formatMegabytes(progressBean.totalByte)}M"
            }
        }
    }

    private fun onBackClick(view: View) {
        ActivityUtils.getTopActivity().onBackPressed()
    }

    fun reset() {
        // Lets the next updateLayout call run again.
        ready = true
    }

    fun isReady() = ready
}
