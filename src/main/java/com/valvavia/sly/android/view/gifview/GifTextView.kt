/*
 * Displays text with DrawableImageSpans whose drawables animate, running GIF drawables only while
 * the view is attached to a window. setText gives each span's drawable this view as its callback,
 * records the spans and attaches one GifTextWatcher over the text. invalidateDrawable re-sets a
 * recorded span in place to redraw a frame, and setGifsRunning starts or stops the recorded
 * GifDrawables. Text is always stored with a Spannable buffer, so spans can be re-set later.
 */
package com.valvavia.sly.android.view.gifview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.jvm.JvmOverloads

import pl.droidsonroids.gif.GifDrawable

/**
 * Support Gif Textview
 */
class GifTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var textWatcher: GifTextWatcher? = null
    /**
     * Updated only when setText receives non-empty Spannable text; setGifsRunning and
     * invalidateDrawable both work from it.
     */
    private var gifSpans: Array<DrawableImageSpan> = emptyArray()

    init {
        initTextWatcher()
    }

    private fun findSpanByDrawable(drawable: Drawable): DrawableImageSpan? {
        return gifSpans.findLast { span -> span.drawable === drawable }
    }

    private fun initTextWatcher() {
        //Listening to add Gif
        textWatcher = GifTextWatcher(this)
        addTextChangedListener(textWatcher)
    }

    /**
     * Only GifDrawable instances are started or stopped; other drawables in the recorded spans are
     * left as they are.
     */
    fun setGifsRunning(isRun: Boolean) {
        if (gifSpans.isNotEmpty()) {
            for (gifImageSpan in gifSpans) {
                val drawable = gifImageSpan.drawable
                if (drawable is GifDrawable) {
                    if (isRun) {
                        drawable.start()
                    } else {
                        drawable.stop()
                    }
                }
            }
        }

    }

    override fun invalidateDrawable(drawable: Drawable) {
        // Identity match: the last recorded span that holds this exact drawable object.
        val span = findSpanByDrawable(drawable)
        if (span != null) {
            val text = text
            // Only Spannable text lets the span be re-set in place. Otherwise the frame update is
            // dropped.
            if (TextUtils.isEmpty(text) || text !is Spannable) {
                return
            }
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            val spanFlags = text.getSpanFlags(span)

            // Re-setting the span with the same range and flags signals a change to the text, so
            // the new frame gets drawn.
            text.removeSpan(span)
            text.setSpan(span, spanStart, spanEnd, spanFlags)
        } else {
            super.invalidateDrawable(drawable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Animation follows attachment: it starts here after the super call and stops on detach,
        // so detached views do not keep animating.
        setGifsRunning(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setGifsRunning(false)
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // A null text is ignored and the current text stays.
        if (text == null) {
            return
        }

        val spannableText = this.text
        if (!TextUtils.isEmpty(spannableText) && spannableText is Spannable) {
            val spans = spannableText.getSpans(0, spannableText.length, DrawableImageSpan::class.java)
            for (span in spans) {
                span.drawable.callback = null
            }
            val textWatchers = spannableText.getSpans(0, spannableText.length, GifTextWatcher::class.java)
            for (textWatcher in textWatchers) {
                spannableText.removeSpan(textWatcher)
            }
        }

        if (!TextUtils.isEmpty(text) && text is Spannable) {
            val spans = text.getSpans(0, text.length, DrawableImageSpan::class.java)
            for (span in spans) {
                span.drawable.callback = this
            }
            gifSpans = spans

            val textWatchers = text.getSpans(0, text.length, GifTextWatcher::class.java)
            for (textWatcher in textWatchers) {
                text.removeSpan(textWatcher)
            }
            if (textWatcher == null) {
                textWatcher = GifTextWatcher(this)
            }
            text.setSpan(textWatcher, 0, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE or (100 shl Spannable.SPAN_PRIORITY_SHIFT))
        }
        // SPANNABLE is used whatever type the caller passed, which is what lets invalidateDrawable
        // find a Spannable later.
        super.setText(text, BufferType.SPANNABLE)
    }
}
