// Stand-in for utilcode's SpanUtils: builds styled text segment by
// segment, each style applying to the segment appended last; create() sets it on the TextView.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

public class SpanUtils {
    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int segmentStart;
    private boolean clickable;

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        segmentStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    public SpanUtils appendLine(CharSequence text) {
        append(text);
        builder.append('\n');
        return this;
    }

    private void span(Object what) {
        builder.setSpan(what, segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpanUtils setForegroundColor(int color) {
        span(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setUnderline() {
        span(new android.text.style.UnderlineSpan());
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        clickable = true;
        span(clickSpan);
        return this;
    }

    public SpanUtils setBold() {
        span(new StyleSpan(Typeface.BOLD));
        return this;
    }

    public SpanUtils setClickSpan(int color, boolean underline, View.OnClickListener listener) {
        clickable = true;
        span(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }

            @Override
            public void onClick(View widget) {
                if (listener != null) listener.onClick(widget);
            }
        });
        return this;
    }

    public SpanUtils appendImage(Drawable drawable, int align) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        append("\u200b");
        span(new ImageSpan(drawable, align == ALIGN_CENTER ? ImageSpan.ALIGN_CENTER : align));
        return this;
    }

    /** As the library: a null drawable adds no image. */
    public SpanUtils appendImage(Drawable drawable) {
        return drawable == null ? this : appendImage(drawable, ALIGN_BOTTOM);
    }

    public SpanUtils appendImage(Bitmap bitmap, int align) {
        return appendImage(new BitmapDrawable(Utils.getApp().getResources(), bitmap), align);
    }

    public SpanUtils appendImage(int resourceId) {
        return appendImage(resourceId, ALIGN_BOTTOM);
    }

    public SpanUtils appendImage(int resourceId, int align) {
        return appendImage(Utils.getApp().getResources().getDrawable(resourceId, null), align);
    }

    /** Appends a blank of the given width in pixels. */
    public SpanUtils appendSpace(int size) {
        append("\u200b");
        span(new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                return size;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            }
        });
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        span(new AbsoluteSizeSpan(size, isSp));
        return this;
    }

    /** Aligns the last text segment in its line (ALIGN_CENTER between the line's top and bottom, ALIGN_BOTTOM
     *  on its bottom, ALIGN_BASELINE as it is); an image segment keeps the alignment it was appended with. */
    public SpanUtils setVerticalAlign(int align) {
        if (align == ALIGN_BASELINE || builder.getSpans(segmentStart, builder.length(), ImageSpan.class).length > 0) return this;
        span(new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                return (int) paint.measureText(text, start, end);
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                int baseline = align == ALIGN_CENTER ? (top + bottom - fm.ascent - fm.descent) / 2 : bottom - fm.descent;
                canvas.drawText(text, start, end, x, baseline, paint);
            }
        });
        return this;
    }

    public SpannableStringBuilder create() {
        if (textView != null) {
            if (clickable) textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(builder);
        }
        return builder;
    }
}
