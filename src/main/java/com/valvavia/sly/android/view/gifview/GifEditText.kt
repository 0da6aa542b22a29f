/*
 * Keeps animated drawables inside DrawableImageSpans redrawing in an editable text view. setText
 * detaches the old spans' drawables, makes this view the callback of each new span's drawable and
 * records those spans. It then attaches a single GifTextWatcher over the whole text. When a
 * recorded drawable asks to be redrawn, invalidateDrawable re-sets its span in place so the text
 * updates; other drawables fall through to the default handling.
 */
package com.valvavia.sly.android.view.gifview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.util.AttributeSet

import com.valvavia.sly.android.ait.AitWatcherEditView

import kotlin.jvm.JvmOverloads

/**
 * It is an EditText that supports Gif
 */
class GifEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AitWatcherEditView(context, attrs, defStyleAttr) {

    private var gifTextWatcher: GifTextWatcher? = null
    /**
     * Spans of the last non-empty Spannable text given to setText. invalidateDrawable matches
     * drawables against this array by identity.
     */
    private var gifSpans: Array<DrawableImageSpan> = emptyArray()

    init {
        initTextWatcher()
    }

    private fun findSpanByDrawable(drawable: Drawable): DrawableImageSpan? {
        return gifSpans.findLast { span -> span.drawable === drawable }
    }

    private fun initTextWatcher() {
        // Listening to add Gif
        gifTextWatcher = GifTextWatcher(this)
        addTextChangedListener(gifTextWatcher)
    }

    override fun invalidateDrawable(drawable: Drawable) {
        val span = findSpanByDrawable(drawable)
        if (span != null) {
            val text: Editable? = text
            if (text == null || text.isEmpty()) {
                return
            }

            // A span no longer in the text reports -1, and then nothing is redrawn.
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            if (spanStart < 0 || spanEnd < 0) {
                return
            }
            val spanFlags = text.getSpanFlags(span)

            // Removing and re-adding the span with its old range and flags makes the Editable
            // report a span change, which prompts the view to redraw.
            text.removeSpan(span)
            text.setSpan(span, spanStart, spanEnd, spanFlags)
        } else {
            super.invalidateDrawable(drawable)
        }
    }

    override fun setText(text: CharSequence, type: BufferType) {
        val spannableText = this.text
        if (null != spannableText) {
            val spans = spannableText.getSpans(0, spannableText.length, DrawableImageSpan::class.java)
            for (span in spans) {
                // Old drawables stop calling back into this view, so frames from replaced text no
                // longer reach invalidateDrawable.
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
            if (null == gifTextWatcher) {
                gifTextWatcher = GifTextWatcher(this)
            }

            // INCLUSIVE_INCLUSIVE keeps the watcher spanning text typed at either end. Priority
            // 100 orders it ahead of lower-priority spans when span watchers are notified.
            text.setSpan(gifTextWatcher, 0, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE or (100 shl Spannable.SPAN_PRIORITY_SHIFT))
        }
        super.setText(text, type)
    }
}
